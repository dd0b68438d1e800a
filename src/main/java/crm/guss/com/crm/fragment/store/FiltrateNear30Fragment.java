/*
 * Lets the user choose one of four sort orders, by the last 30 or 15 days, each ascending or
 * descending. The starting order is restored from the "currentSort" argument and drawn without a
 * callback. Each arrow tap stores its code, redraws, and passes the code to ClickCallBack.sure.
 * Taps on the outside areas only ask the host to hide the fragment.
 */
package crm.guss.com.crm.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseFragment;

/**
 * 最近30/15天排序筛选
 */
public class FiltrateNear30Fragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_near30;
    private TextView tv_near15;
    private ImageView iv_top30;
    private ImageView iv_down30;
    private ImageView iv_top15;
    private ImageView iv_down15;
    private View dialog_other;
    private View dialog_other1;
    private ClickCallBack clickCallBack;
    /**
     * Stays 0 when no order is chosen; only codes 1 to 4 change the highlighted views.
     */
    private int sort = 0;// 1: 近30天升序 2：近30天降序 3：近15天升序 4：近15天降序
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_filtrate_near30;
    }

    @Override
    protected void initView(View view) {
        dialog_other=view.findViewById(R.id.dialog_other);
        dialog_other.setOnClickListener(this);
        dialog_other1=view.findViewById(R.id.dialog_other1);
        dialog_other1.setOnClickListener(this);
        tv_near30 = view.findViewById(R.id.tv_near30);
        tv_near15 = view.findViewById(R.id.tv_near15);
        iv_top30 = view.findViewById(R.id.iv_top30);
        iv_down30 = view.findViewById(R.id.iv_down30);
        iv_top15 = view.findViewById(R.id.iv_top15);
        iv_down15 = view.findViewById(R.id.iv_down15);
        iv_top30.setOnClickListener(this);
        iv_down30.setOnClickListener(this);
        iv_top15.setOnClickListener(this);
        iv_down15.setOnClickListener(this);
    }

    @Override
    protected void customDestroy() {
    }


    @Override
    protected void initData() {
        // Bundle.getInt gives 0 for a missing key. With 0, setData changes no view, so the images
        // and colours from the layout remain.
        sort=getArguments().getInt("currentSort");
        // false, so restoring the saved order does not report it back to the host as a new choice.
        setData(false);
    }

    public FiltrateNear30Fragment setClickCallBack(ClickCallBack clickCallBack){
        this.clickCallBack=clickCallBack;
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_other:
            case R.id.dialog_other1:
                if (clickCallBack != null)clickCallBack.hindFrag();
                break;
            // Each arrow fixes its own code; tapping the same arrow again sends the same code
            // again.
            case R.id.iv_top30:
                sort=1;
                setData(true);
                break;
            case R.id.iv_down30:
                sort=2;
                setData(true);
                break;
            case R.id.iv_top15:
                sort=3;
                setData(true);
                break;
            case R.id.iv_down15:
                sort=4;
                setData(true);
                break;
        }
    }

    /**
     * Redraws the highlight for the current sort. The chosen period's label turns black, the other
     * period's label turns gray and both of its arrows reset to gray, and the one arrow that
     * matches the direction turns blue. Example: sort 2 gives black tv_near30, gray tv_near15,
     * gray 15-day arrows, a gray up arrow and a blue down arrow for 30 days.
     */
    private void setData( boolean isNeedCallback) {
        if (sort == 1 || sort == 2) {
            tv_near30.setTextColor(getResources().getColor(R.color.black));
            tv_near15.setTextColor(getResources().getColor(R.color.black_888888));
            iv_top15.setImageResource(R.mipmap.top_gray);
            iv_down15.setImageResource(R.mipmap.down_gray);
            if (sort == 1) {
                iv_top30.setImageResource(R.mipmap.top_blue);
                iv_down30.setImageResource(R.mipmap.down_gray);
            } else if (sort == 2) {
                iv_top30.setImageResource(R.mipmap.top_gray);
                iv_down30.setImageResource(R.mipmap.down_blue);
            }
        } else if (sort == 3 || sort == 4) {
            tv_near30.setTextColor(getResources().getColor(R.color.black_888888));
            tv_near15.setTextColor(getResources().getColor(R.color.black));
            iv_top30.setImageResource(R.mipmap.top_gray);
            iv_down30.setImageResource(R.mipmap.down_gray);
            if (sort == 3) {
                iv_top15.setImageResource(R.mipmap.top_blue);
                iv_down15.setImageResource(R.mipmap.down_gray);
            } else if (sort == 4) {
                iv_top15.setImageResource(R.mipmap.top_gray);
                iv_down15.setImageResource(R.mipmap.down_blue);
            }
        }
        // The callback fires only when isNeedCallback is true and a callback is set, which means
        // only on arrow taps.
        if (clickCallBack != null)if (isNeedCallback)clickCallBack.sure(sort);
    }

    /**
     * hindFrag asks the host to close the fragment; sure receives the chosen sort code, 1 to 4.
     */
    public interface ClickCallBack {
        void hindFrag();

        void sure(int sortType);
    }
}
