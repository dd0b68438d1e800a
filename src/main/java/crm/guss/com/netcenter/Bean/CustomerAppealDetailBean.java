package crm.guss.com.netcenter.Bean;

public class CustomerAppealDetailBean {
}
