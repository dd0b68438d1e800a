/*
 * Abstract base for screens. A subclass supplies getLayoutId; onCreate inflates that layout and
 * then binds ButterKnife fields, so bound views are usable only after super.onCreate returns.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 更早一版页面的基类：子类给出 getLayoutId()，在自己的 onCreate 里先调 super.onCreate
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ProgressDialog dialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the views to bind would not
        // exist yet.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    protected Context getContext() {
        return this;
    }

    protected void Toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
