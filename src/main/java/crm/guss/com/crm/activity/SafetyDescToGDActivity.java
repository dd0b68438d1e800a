/*
 * Displays a map SDK's privacy policy by loading a fixed external page into the WebView of the
 * shared safety-description layout; no network request is made and the text view is not used.
 */
package crm.guss.com.crm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;

public class SafetyDescToGDActivity extends BaseActivity{
    private WebView wb;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_safety_desc;
    }

    @Override
    protected void initView() {
        setTitle("高德地图SDK隐私协议");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wb=findViewById(R.id.wb);
        wb.setVisibility(View.VISIBLE);
        // Asks the WebView to open the page zoomed out to its overview.
        wb.getSettings().setLoadWithOverviewMode(true);
        //高德地图隐私网址
        wb.loadUrl("https://lbs.amap.com/home/privacy/");
        // A plain WebViewClient keeps link taps inside this WebView rather than handing them to an
        // external browser.
        wb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }


}
