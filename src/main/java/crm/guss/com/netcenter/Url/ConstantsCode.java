/*
 * Collects the endpoint names and the success code as String constants, which the interface makes
 * implicitly public, static and final. The class has no logic or state. Several constant names
 * differ from their values, so the string actually sent is the value, not the name. Numbered
 * variants of one endpoint coexist as separate constants, and code must pick the one matching the
 * server contract it expects.
 */
package crm.guss.com.netcenter.Url;

/**
 *
 * 功能:连接后缀地址常量定义
 */
public interface ConstantsCode {
    //成功标识
    String SUCCESS="100000";

    String version_check_android= "version_check_android"; //安卓APP版本检查

    String qr_code_show="qr_code_show"; //获取扫一扫 显示页面内容
    String obtain_coupon_list_two="obtain_coupon_list_two"; //扫描二维码 - 门店获取的优惠券列表
    String validate_position="validate_position"; //验证员工定位位置接口

    String staff_login="staff_login"; //员工登录
    String staff_logout="staff_logout"; //员工退出
    String notify_msg_show="notify_msg_show"; //消息详情
    String unread_msg_num="unread_msg_num"; //员工未读消息条数
    String sand_yl_constant="sand_yl_constant"; //查询参数接口（支付）
    String check_user_mobile="check_user_mobile"; //检查用户手机  1-是 0-用户不存在
    String main="main"; //首页列表
    String staff_achievements="staff_achievements"; //APP本月数据
    String staff_coupon_money="staff_coupon_money"; //员工可领取优惠券总金额
    String store_classification="store_classification"; //获取分类信息列表
    String gss_desc="gss_desc"; //平台简介
    String gss_safety_desc="gss_safety_desc"; //资金安全升级中，无法充值
    String system_config="system_config"; //APP 组集合

    String coupon_detail="coupon_detail"; //券详情
    /**
     * Value equals the name and has no description.
     */
    String lkl_pay="lkl_pay";
    String pay_method="pay_method"; //APP 支付方式选择
    String pay_method_default="pay_method_default"; //APP默认支付方式显示
    String pay_method_new="pay_method_new"; //APP支付方式选择

    String staff_update_pwd="staff_update_pwd"; //员工修改密码

    String firm_list_to_visit="firm_list_to_visit"; //店铺列表 - 待拜访店铺列表
    String firm_list_droped="firm_list_droped"; //成功放弃记录
    String drop_private_firm="drop_private_firm"; //放弃私海
    String firm_list_order_down="firm_list_order_down"; //未下单提醒列表
    String firm_details="firm_details"; //店铺详情
    String invoice_add="invoice_add"; //新增开票申请
    String invoice_cancel="invoice_cancel"; //取消开票申请
    String invoice_detail="invoice_detail"; //开票详情
    String invoice_firm_list="invoice_firm_list"; //获取开票门店列表
    String invoice_list="invoice_list"; //开票列表
    String invoice_order_list="invoice_order_list"; //获取可开票订单列表
    String firm_details_orders="firm_details_orders"; //店铺详情页面获取最新最大采购item
    String firm_details_visit_records="firm_details_visit_records"; //店铺详情 - 拜访记录
    /**
     * The name lacks a suffix but the value is firm_search2; firm_search3 further down is a
     * different constant.
     */
    String firm_search="firm_search2"; //门店模糊查询
    String sub_businessstaff="sub_businessstaff"; //商务专员私海列表
    /**
     * Separate endpoint from sub_businessstaff; the two values differ only by the trailing 2.
     */
    String sub_businessstaff2="sub_businessstaff2";
    String firm_to_close="firm_to_close"; //适宜停用店铺明细获取
    String agree_firm_audit="agree_firm_audit"; //停业店铺审批通过
    String reject_firm_audit="reject_firm_audit"; //停业店铺审批驳回
    String dropping_firm_list="dropping_firm_list"; //公海捡单列表
    String claim_firm="claim_firm"; //捡单确认认领
    String prepay_firm_add="prepay_firm_add"; //生成预订单

    String bring_back_goods="bring_back_goods"; //拜访退货

    String visit_plan_details="visit_plan_details"; //拜访计划详情
    String order_details="order_details"; //订单详情
    String order_list2="order_list2"; //店铺订单详情
    String goods_subject_detail="goods_subject_detail"; //订单品项查看

    String allocate_firm="allocate_firm"; //分配私海人员
    String firm_audit_detail="firm_audit_detail"; //审核记录详情


    String bring_back_order="bring_back_order"; //拜访退货申请
    String address_list="address_list"; //拜访退货库存地址


    String add_cuser_info="add_cuser_info"; //增加门店人员

    String firm_list_to_audit="firm_list_to_audit"; //待审核店铺
    /**
     * Shares its description with firm_list_to_audit, but the two values are distinct strings.
     */
    String firm_list_to_audit2="firm_list_to_audit2"; //待审核店铺
    /**
     * Sends firm_list_public2; firm_list_public4 and firm_list_public5 are declared separately
     * below.
     */
    String firm_list_public="firm_list_public2";//搜索页面


    String firm_info_data_by_paging="firm_info_data_by_paging"; //门店信息列表（按拜访时间倒序排列）
    String firm_coupon_list="firm_coupon_list"; //门店可领取优惠券列表

    String firm_list_to_close="firm_list_to_close"; //适宜店铺停用列表
    String firm_list_to_check="firm_list_to_check"; //临期店铺列表
    String firm_close_check="firm_close_check"; //已停用店铺检查


    String firm_info_improve="firm_info_improve"; //商务补充店铺信息
    /**
     * Has no description; the value matches the name.
     */
    String firm_base_info_save="firm_base_info_save";
    String get_pcc="get_pcc"; //获取省市县以及街道编号
    String get_street="get_street"; //获取街道

    String get_sand_yl_qr_code="get_sand_yl_qr_code"; //银联支付

    String yb_pay="yb_pay"; //易宝支付

    String select_coupon="select_coupon"; //选中可使用的券
    String use_post_coupon="use_post_coupon"; //使用商务提交优惠券
    /**
     * use_coupon_two and use_coupon_three are distinct values alongside use_post_coupon.
     */
    String use_coupon_two="use_coupon_two";
    String use_coupon_three="use_coupon_three";

    String update_firm_info="update_firm_info"; //修改额度

    String store_remind_info_list="store_remind_info_list"; //商务专员私海单
    String store_remind_by_staff="store_remind_by_staff"; //发起提醒

    String get_pay_qr_code = "get_pay_qr_code"; //支付密码 加密

    String get_request_protocol = "get_request_protocol"; //获取协议

    /**
     * From here on most constants carry no description, and each value matches its name unless
     * noted.
     */
    String staff_info_show = "staff_info_show";
    String add_visit_plan="add_visit_plan";

    String visit_plan_list="visit_plan_list";

    String visit_record_list="visit_record_list";
    String staff_stage_month = "staff_stage_month";

    String add_visit_record = "add_visit_record";

    /**
     * The value carries a 2 suffix that the name does not show.
     */
    String staff_ranking = "staff_ranking2";

    /**
     * The value ends in 3 although the name has no number.
     */
    String order_visit_percent="order_visit_percent3";

    String firm_level_list = "firm_level_list";

    /**
     * The value is distance_firm_list2.
     */
    String distance_firm_list= "distance_firm_list2";

    String staff_warn_notify_list= "staff_warn_notify_list";

    /**
     * The value is private_firm_list2, so the three private_firm_list constants send the suffixes
     * 2, 3 and 4.
     */
    String private_firm_list= "private_firm_list2";
    String private_firm_list3= "private_firm_list3";
    String private_firm_list4= "private_firm_list4";

    String face_img_upload= "face_img_upload";
    /**
     * A separate value from face_img_upload; the two endpoints are not interchangeable.
     */
    String face_img_upload3= "face_img_upload3";

    String get_position = "get_position";

    String record_app_mistakes_log = "record_app_mistakes_log";

    String bible_app_list = "bible_app_list";

    String private_app_record_list = "private_app_record_list";

    String private_app_record_add = "private_app_record_add";

    String private_app_record_detail = "private_app_record_detail";

    String private_app_record_revocation = "private_app_record_revocation";

    String bible_module_list = "bible_module_list";

    String firm_list_debt = "firm_list_debt";

    String bible_video_list = "bible_video_list";

    String bible_video = "bible_video";

    String dispatch_today = "dispatch_today";

    String firm_visit_order = "firm_visit_order";
    /**
     * firm_visit_order and firm_visit_order2 are different values, the second differing only by
     * the suffix.
     */
    String firm_visit_order2 = "firm_visit_order2";
    String firm_visit_order_all_staff = "firm_visit_order_all_staff";
    String firm_list_public4 = "firm_list_public4";
    String firm_list_public5 = "firm_list_public5";
    String firm_search3 = "firm_search3";
    String firm_info_vip_list = "firm_info_vip_list";
    String firm_close_history = "firm_close_history";

    String customer_complain_list = "customer_complain_list";
    /**
     * A variant of customer_complain_list, differing only by the trailing 2.
     */
    String customer_complain_list2 = "customer_complain_list2";
    String customer_complain_details = "customer_complain_details";
    String customer_complain_add = "customer_complain_add";
    String customer_complain_cancel = "customer_complain_cancel";
    //组合
    String goods_template_list = "goods_template_list";
    /**
     * Together with goods_template_list, this belongs to the group marked by the comment above.
     */
    String goods_template_detail = "goods_template_detail";
}
