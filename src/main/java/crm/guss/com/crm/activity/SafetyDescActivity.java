/*
 * Shows one of two agreement texts, chosen by the "descType" intent extra. Type "2" fetches the
 * text from the server and shows it in a TextView; every other value hides that view and loads a
 * fixed privacy page into the WebView instead. descType is also sent as a request parameter, so it
 * must be set before gssSafetyDesc runs.
 */
package crm.guss.com.crm.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.SafetyDescBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;
import crm.guss.com.netcenter.Url.ServerAddress;

public class SafetyDescActivity extends BaseActivity{
    private WebView wb;
    private TextView tv_content;
    /**
     * Replaced in initView by the intent extra; the login screen passes "3".
     */
    private String descType="3";
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_safety_desc;
    }

    @Override
    protected void initView() {
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_content=findViewById(R.id.tv_content);
        wb=findViewById(R.id.wb);
        descType=getIntent().getStringExtra("descType");
        // Only "2" selects the server-fetched text; "3" or any other value falls through to the
        // web page.
        if (descType.equals("2")){
            setTitle("用户服务协议");
            gssSafetyDesc();
        }else {
            setTitle("隐私政策");
            setWebView();
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    private void gssSafetyDesc() {
        // Sends descType and a fixed "3" as separate parameters; on status "100000" the response's
        // desc string replaces the TextView text, otherwise the server message is shown.
        getNetCenter().GetNetCenter(SafetyDescActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).gssSafetyDesc("gss_safety_desc",descType, "3", DeviceUtils.getVersionName(SafetyDescActivity.this)), new Response() {
            @Override
            public void OK(Object data) {
                ResultsData baseData= (ResultsData) data;
                if (baseData.getStatusCode().equals("100000")){
                    SafetyDescBean safetyDescBean= (SafetyDescBean) baseData.getData();
                    tv_content.setText(safetyDescBean.getDesc());
                }else {
                    showToast(baseData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    private void setWebView() {
        wb.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
        //允许js代码
        wb.getSettings().setJavaScriptEnabled(true);

        wb.setWebViewClient(new WebViewClient(){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 26 the link is loaded into this same WebView by hand and true is
                // returned; from API 26 on, returning false lets the WebView load it itself, so
                // links stay in the app in both cases.
                if (Build.VERSION.SDK_INT < 26) {
                    //8.0以下
                    view.loadUrl(url);
                } else  {
                    //8.0+
                    return false;
                }
                return true;
            }
        });
        // The page address is passed through ServerAddress.host before it is loaded.
        wb.loadUrl(ServerAddress.host("http://app.crm.example/crm_privacy_desc02.html"));
        
    }
}
