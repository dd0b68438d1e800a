package crm.guss.com.crm.Bean;

/**
 * firm_statistics 的回复（公海页面用的名字），字段同 FirmStatisticsSelfBean
 */
public class FirmStatisticsBean extends FirmStatisticsSelfBean {
}
