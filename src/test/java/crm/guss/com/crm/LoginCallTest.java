package crm.guss.com.crm;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import crm.guss.com.netcenter.Bean.LoginBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.NetCenter;
import crm.guss.com.netcenter.RetrofitBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginCallTest {

    private ResultsData<LoginBean> login(String mobile, String md5Password) {
        StubBackend.server.getPort();
        AtomicReference<ResultsData<LoginBean>> answer = new AtomicReference<>();
        new NetCenter<ResultsData<LoginBean>>().GetNetCenter(
                RetrofitBuilder.CreateApi(false).Login("staff_login", mobile, md5Password, "1.0"),
                new Response<ResultsData<LoginBean>>() {
                    public void OK(ResultsData<LoginBean> value) { answer.set(value); }
                    public void Fail(Throwable throwable) { throw new AssertionError(throwable); }
                    public void Complete() { }
                });
        StubBackend.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void staffLogsInThroughTheNetworkSpineAndAWrongPasswordIsRefused() {
        ResultsData<LoginBean> ok = login("13800000003", "e10adc3949ba59abbe56e057f20f883e");
        assertEquals("100000", ok.getStatusCode());
        assertEquals("1003", ok.getData().getStaffInfo().getId());
        assertFalse(ok.getData().getTokenId().isEmpty());

        ResultsData<LoginBean> refused = login("13800000003", "wrong");
        assertEquals("100001", refused.getStatusCode());
        assertEquals("密码错误", refused.getStatusStr());
    }
}
