/*
 * Displays a single image in a zoomable PhotoView, loaded by Glide from the "imagePath" intent
 * extra; the back control only closes the screen.
 */
package crm.guss.com.crm.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;

/**
 * 查看图片
 */
public class ShowPicActivity extends BaseActivity {
    private PhotoView photo_view;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_pic;
    }

    @Override
    protected void initView() {
        setTitle("查看图片");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photo_view=findViewById(R.id.photo_view);
        // Glide is bound to this activity, so the image load follows the activity's lifecycle and
        // stops when the activity is destroyed.
        String imagePath=getIntent().getStringExtra("imagePath");
        //设置显示图片
        Glide.with(this)
                .load(imagePath)
                .into(photo_view);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

}
