/*
 * Loads the invoicing notes text from the server and shows it in one TextView. initNetData sends a
 * description request with a fixed type and key, and only a reply with the success status code
 * sets the text.
 */
package crm.guss.com.crm.activity.invoice;

import android.view.View;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ProtocolBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 * 开票须知
 */

public class InvoiceNotesActivity extends BaseActivity {

    private TextView tv_notes;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_invoice_notes;
    }

    @Override
    protected void initView() {
        setTitle("开票须知");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       tv_notes = (TextView)findViewById(R.id.tv_notes);
    }

    @Override
    protected void initNetData() {
        // The type "gss_desc" and the key string are constants. The other arguments are the same
        // session token, source, signature and version name that the other requests send.
        getNetCenter().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).GetProtocol("gss_desc", "3301#KPSM-DESC",MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(this))
                , new crm.guss.com.netcenter.Event.Response() {

                    @Override
                    public void OK(Object result) {
                        ResultsData data = (ResultsData)result;
                        // An exception thrown here, for example while casting the payload or
                        // reading its text, is caught and printed. The notes view then keeps its
                        // layout text.
                        try {
                            if (data.getStatusCode().equals("100000")) {
                               ProtocolBean resultBean=(ProtocolBean)data.getData();
                                tv_notes.setText(resultBean.getDesc());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void Complete() {
                    }

                    // Fail is empty, so a network error leaves the page as it was.
                    @Override
                    public void Fail(Throwable msg) {

                    }
                });
    }

    @Override
    protected void customDestroy() {

    }
}
