/*
 * Sends a sea-area search through NetWorkRequest.selfSeaSer when the screen opens, using the ser
 * and startfId fields as its parameters, and logs the data that comes back. Both callbacks pass
 * control on to MySubscriber's own handling through their super calls.
 */
package crm.guss.com.crm.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import crm.guss.com.crm.Bean.SelfSea;
import crm.guss.com.crm.Bean.SelfSeaSer;
import crm.guss.com.crm.R;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;

import java.util.List;

//选海搜地图的Activity
public class SelSeaDituAcitivity extends AppCompatActivity {

    private String ser;
    private String startfId;

    private List<SelfSea.DataBean> dataBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_sea_ditu_acitivity);

        initData();


    }



    private void initData() {
        NetWorkRequest.selfSeaSer(ser, startfId, new MySubscriber<SelfSeaSer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(SelfSeaSer serSelfSeaBean) {
                super.onNext(serSelfSeaBean);
                // Only the result's data is logged here. Nothing is copied into dataBeanList or
                // shown on the screen.
                Log.e("这是所搜页面的内容","请求之后的内容为："+serSelfSeaBean.getData().toString());


            }
        });
    }
}
