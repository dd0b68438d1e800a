/*
 * Static entry points, each of which starts one request against the API returned by
 * NetWork.getApi(), passing a fixed action string first and then the caller's values. Every method
 * follows the same order: call rxUtils.unsubscribe(), build the call, run it on RxJava's io
 * scheduler, deliver results to the given Observer or Subscriber on the Android main thread, and
 * store the returned Subscription in the static rxUtils.subscription. Because every method writes
 * that one field, it holds only the most recently started request. Nothing is returned, so callers
 * get results only through the observer they pass in.
 */
package crm.guss.com.crm.network;

import androidx.annotation.NonNull;

import crm.guss.com.crm.Bean.AddBean;
import crm.guss.com.crm.Bean.HisLostBean;
import crm.guss.com.crm.Bean.LoginBean;
import crm.guss.com.crm.Bean.LoginOut;
import crm.guss.com.crm.Bean.MainBean;
import crm.guss.com.crm.Bean.MyInfomation;
import crm.guss.com.crm.Bean.PubSeaserBean;
import crm.guss.com.crm.Bean.PublicSeaBean;
import crm.guss.com.crm.Bean.UpPiture;
import crm.guss.com.crm.Bean.WaitToDo;
import crm.guss.com.crm.Bean.WillToLostBean;
import crm.guss.com.crm.utils.rxUtils;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorkRequest {
    /**
     * Takes a raw Observer, so the element type is not checked at compile time; the action string
     * is the only request argument.
     */
    public static void getercode(Observer  o) {
        // Runs before the assignment below, so it acts while rxUtils.subscription still refers to
        // the previous request.
        rxUtils.unsubscribe();
        // subscribeOn moves the network call onto the io scheduler and observeOn moves delivery to
        // the main thread, so the observer can update views directly; the Subscription that
        // subscribe returns replaces whatever the field held before.
        rxUtils.subscription =NetWork.getApi()
                .erCode("qr_code_show")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }
    /**
     * Sends the user id and password under the login action; the result arrives in subscriber as a
     * LoginBean.
     */
    public static void login(@NonNull String usedID, @NonNull String password,Subscriber<LoginBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .loginTo("staff_login",usedID, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Uses the same action string as login but goes through checkTokenIdTo, passing the token
     * first and the user id second.
     */
    public static void checkTokenId(@NonNull String tokenId,@NonNull String usedID, Subscriber<LoginBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .checkTokenIdTo("staff_login",tokenId, usedID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Fetches the profile for staffId, delivered as MyInfomation.
     */
    public static void getMyInformation(@NonNull String staffId,Subscriber<MyInfomation> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .myInformation("staff_info_show",staffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends only the token under the logout action; the response type is LoginOut.
     */
    public static void logOut( @NonNull String tokenid, Subscriber<LoginOut> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .loginOut("staff_logout",tokenid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The image travels as a String argument, so any encoding of it has to happen before this
     * call.
     */
    public static void upLoadPic(@NonNull String staffId,@NonNull String faceimg, Subscriber<UpPiture> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription = NetWork.getApi()
                .uploadImage("face_img_upload",staffId,faceimg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * The API call takes sort before orderBy, the reverse of this method's parameter order, so
     * callers should match this signature rather than the API's.
     */
    public static void getSelfSea(@NonNull String staffid, @NonNull String pageNo, @NonNull String pageSize, int orderBy, @NonNull int sort, Observer listener) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getMySelfSea("private_firm_list",staffid, pageNo, pageSize, sort, orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }

    /**
     * Fetches statistics for a single firm by id.
     */
    public static void get_firm_statistics(@NonNull String firmId, Observer listener){
        rxUtils.unsubscribe();
        rxUtils.subscription = NetWork.getApi()
                .get_firm_statistics("firm_statistics",firmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }
    /**
     * Sends the same action string as get_firm_statistics but through the separate API method
     * get_firm_self_statistics.
     */
    public static void get_firm_self_statistics(@NonNull String firmId, Observer listener){
        rxUtils.unsubscribe();
        rxUtils.subscription = NetWork.getApi()
                .get_firm_self_statistics("firm_statistics",firmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }
    /**
     * PageNo becomes a string by concatenation and the page size is fixed at ten, so page 3 sends
     * "3" and "10"; staffId is declared first here but goes last in the call.
     */
    public static void get_search_shop_list(@NonNull String staffId,String searchContent,int PageNo,String websit, Observer listener){
        rxUtils.unsubscribe();
        rxUtils.subscription=NetWork.getApi()
                .firm_search("firm_search",searchContent,websit,PageNo+"","10",staffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Unlike most methods here the observer is typed, so the compiler checks that it accepts
     * MainBean.
     */
    public static void GetMainData (@NonNull String staffId,Observer<MainBean>listenerRes){
        rxUtils.unsubscribe();
        rxUtils.subscription =  NetWork.getApi()
                .GetMainData("main",staffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listenerRes);

    }

    /**
     * The six string values pass to saveStoreBaseInfo in the same order they are declared here.
     */
    public static void saveBaseInfo(@NonNull String staffid, @NonNull String firmname, @NonNull String linkman, @NonNull String linTel
                                    , @NonNull String address, @NonNull String country, Subscriber<AddBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .saveStoreBaseInfo("firm_base_info_save",staffid, firmname, linkman, linTel, address, country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unlike getSelfSea, sort and orderBy are declared in the same order the API call takes them.
     */
    public static void PublicSea(@NonNull String staffid, @NonNull String pageNo, @NonNull String pageSize, @NonNull int sort, int orderBy, Subscriber<PublicSeaBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getPubSea("firm_list_public",staffid, pageNo, pageSize, sort, orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * sort sits between websiteNode and pageNo in both this signature and the API call; paging
     * values are strings.
     */
    public static void PublicSeaserSousuo(@NonNull String staffid, @NonNull String searchContent, @NonNull String websiteNode, @NonNull int sort, @NonNull String pageNo, @NonNull String pageSize, Subscriber<PubSeaserBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getPubSeaSeach3("public_firm_search3",staffid, searchContent, websiteNode, sort, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * isUse is passed as a string between staffid and the paging values.
     */
    public static void WaitTODo(@NonNull String staffid, @NonNull String isUse, @NonNull String pageNo, @NonNull String pageSize, Subscriber<WaitToDo> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getWaitToDo("to_handle_firm_list",staffid, isUse, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Same staffid, pageNo and pageSize shape as WillToLost and WillToCheck; only the action and
     * the API method differ.
     */
    public static void HisLost(@NonNull String staffid,@NonNull String pageNo,@NonNull String pageSize, Subscriber<HisLostBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getHisLost("firm_list_droped",staffid, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Issues the same request as WillToLostby; only the listener type differs, a typed Subscriber
     * here against a raw Observer there.
     */
    public static void WillToLost(@NonNull String staffid,@NonNull String pageNo,@NonNull String pageSize, Subscriber<WillToLostBean> subscriber) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getwillLost("dropping_firm_list",staffid, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Raw Observer variant of WillToLost, for callers that do not use a typed Subscriber.
     */
    public static void WillToLostby(@NonNull String staffid,@NonNull String pageNo,@NonNull String pageSize, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getwillLost("dropping_firm_list",staffid, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Paged list under its own action, with the same argument order as HisLost.
     */
    public static void WillToCheck(@NonNull String staffid,@NonNull String pageNo,@NonNull String pageSize, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getwillCheck("firm_list_to_audit",staffid, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Paged list that takes a raw Observer, with arguments in declared order.
     */
    public static void NeedWatch(@NonNull String staffid,@NonNull String pageNo,@NonNull String pageSize, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getNeedToWatch("firm_list_debt",staffid, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Adds staffMobile after the paging values, the only paged list here that sends it.
     */
    public static void Activity(@NonNull String staffid,@NonNull String pageNo,@NonNull String pageSize,@NonNull String staffMobile, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .getActivity("firm_list_order_down",staffid, pageNo, pageSize,staffMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Paged history request; arguments go to the API in the same order they are declared.
     */
    public static void FirmCloseHistory(@NonNull String staffid, @NonNull String pageNo, @NonNull String pageSize, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .FirmCloseHistory("firm_close_history",staffid, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends only the firm id; no staff id accompanies this request.
     */
    public static void deleteStore(@NonNull String firmId, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .deleteBean("drop_private_firm",firmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void closeStore(@NonNull String firmId,String staffid,String reason, Observer observer) {
        rxUtils.unsubscribe();
        rxUtils.subscription =NetWork.getApi()
                .closeStore("firm_to_close",firmId,staffid,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取下级业务员
    public static void nextstaff(@NonNull String staffId,@NonNull String websiteNode, Observer observer) {
        rxUtils.unsubscribe();
        // staffId is sent before websiteNode, matching the declared order.
        rxUtils.subscription =NetWork.getApi()
                .getnextyewuyuan("sub_businessstaff",staffId,websiteNode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //将店铺分配给下级业务员
    public static void sendnextstaff(@NonNull String firmId,@NonNull String subStaffId, Observer observer) {
        rxUtils.unsubscribe();
        // firmId goes before subStaffId in both the signature and the call.
        rxUtils.subscription =NetWork.getApi()
                .senToNext("allocate_firm",firmId,subStaffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //业务员认领店铺
    public static void renLin(@NonNull String firmId,@NonNull String StaffId, Observer observer) {
        rxUtils.unsubscribe();
        // firmId is sent first and StaffId second, the same order as the parameters.
        rxUtils.subscription =NetWork.getApi()
                .getRenLin("claim_firm",firmId,StaffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取条款说明
    public static void tiaoKuan(Observer observer) {
        rxUtils.unsubscribe();
        // Both arguments are fixed, so every call sends the same request and no caller value
        // reaches the API.
        rxUtils.subscription =NetWork.getApi()
                .gettiaokuan("gss_desc","3301#FWTK-DESC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //搜索私海店铺
    public static void selfSeaSer(@NonNull String searchContent,@NonNull String StaffId, Observer observer) {
        rxUtils.unsubscribe();
        // The API call takes StaffId before searchContent, the reverse of this method's parameter
        // order.
        rxUtils.subscription =NetWork.getApi()
                .getSelSeaSeach("private_firm_search",StaffId,searchContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getSelfSeaSerMessage(@NonNull String searchContent,@NonNull String StaffId, Observer observer) {
        rxUtils.unsubscribe();
        // Sends the same action and argument order as selfSeaSer but through
        // getSelSeaSeachMessage.
        rxUtils.subscription =NetWork.getApi()
                .getSelSeaSeachMessage("private_firm_search",StaffId,searchContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //搜索公海店铺
    public static void pubSeaSer(@NonNull String searchContent,@NonNull String websiteNode, Observer observer) {
        rxUtils.unsubscribe();
        // No staff id is sent; the search is scoped only by websiteNode.
        rxUtils.subscription =NetWork.getApi()
                .getPubSeaSeach("public_firm_search2",searchContent,websiteNode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //即将拜访的店铺列表
    public static void getWillToVisitDa(@NonNull String pageNo,@NonNull String pageSize,@NonNull String StaffId, Observer observer) {
        rxUtils.unsubscribe();
        // Parameters arrive as pageNo, pageSize, StaffId, but the API call sends StaffId first.
        rxUtils.subscription =NetWork.getApi()
                .getWillToVisit("visiting_firm_list",StaffId,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取版本更新
    public static void getVersion(Observer observer) {
        rxUtils.unsubscribe();
        // Only the action string is sent; no caller value goes with it.
        rxUtils.subscription =NetWork.getApi()
                .getVersion("version_check_android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * newPWD and newPWD2 are both forwarded unchanged, so no check that they match happens in this
     * method.
     */
    public static void changepws(@NonNull String tokenId,@NonNull String oldPwd,@NonNull String newPWD,
                                 @NonNull String newPWD2,@NonNull Observer observer){
        rxUtils.unsubscribe();
        rxUtils.subscription=NetWork.getApi()
                .changepws("staff_update_pwd",tokenId,oldPwd,newPWD,newPWD2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


}
