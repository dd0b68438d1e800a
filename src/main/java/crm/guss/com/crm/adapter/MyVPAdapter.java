/*
 * ViewPager adapter that pages through QR code images without end. getCount reports
 * Integer.MAX_VALUE for a non-empty list, and instantiateItem maps a page to position % size, so
 * page 7 of a 3-item list shows item 1. Each page is a new ImageView loaded by Glide with an error
 * placeholder, added to the container and later removed from it.
 */
package crm.guss.com.crm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.QRCodeBean;

import java.util.List;

/**
 * 首页二维码轮播（无限循环，页码对数量取余）
 */
public class MyVPAdapter extends PagerAdapter {
    private Activity activity;
    private List<? extends QRCodeBean> mList;

    public MyVPAdapter(Activity activity, List<? extends QRCodeBean> list) {
        this.activity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, which also keeps instantiateItem from taking a
        // modulo by zero.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so comparing identities is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(mList.get(position % mList.size()).getParamValue()).error(R.mipmap.error_qrcode_icon).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
