package crm.guss.com.netcenter.Bean;

/** A public-sea store: the same fields as a private-sea one. */
public class PublicSeaBean extends SelfSeaBean {
}
