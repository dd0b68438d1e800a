package crm.guss.com.crm.Bean;

/**
 * claim_firm 的回复（公海搜索页用的名字），字段同 SucessForOBJBean
 */
public class SucessBean extends SucessForOBJBean {
}
