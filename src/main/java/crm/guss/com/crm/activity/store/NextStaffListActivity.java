/*
 * Lists the logged-in staff member's subordinates and returns the tapped one's id to the caller.
 * initView sets up a one-column list bound to the adapter. initNetData fetches sub_businessstaff
 * using the staff id and website node from preferences, and on success copies the result into
 * arrayList, which the adapter shows and onItemClick indexes. The chosen id goes back under
 * "staffid" with RESULT_OK, and the screen closes.
 */
package crm.guss.com.crm.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NextStaffAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.NextStaffBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;

public class NextStaffListActivity extends BaseActivity implements NextStaffAdapter.OnItemClickLitener {

    private RecyclerView cacherv;

    private NextStaffAdapter nextStaffAdapter = new NextStaffAdapter();

    /**
     * Backing list for the adapter; item positions reported by the adapter index into it, so it
     * must hold the same entries passed to setData.
     */
    private ArrayList<NextStaffBean> arrayList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_nextstaff;
    }

    @Override
    protected void initView() {
        setTitle("分配给下属");
        setBackAndLeftTitle("返回").setOnClickListener(v -> finish());
        cacherv = findViewById(R.id.cacheRv);

        // A staggered grid with one span behaves as a plain vertical list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setAdapter(nextStaffAdapter);
        nextStaffAdapter.setOnItemClickLitener(this);
    }

    @Override
    protected void initNetData() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetNextStaffList("sub_businessstaff",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                SharedPreferencesUtils.getStringValue(SpCode.websiteNode),
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsList resultsList = (ResultsList) object;
                if (resultsList.getStatusCode().equals("100000")) {
                    // Clearing before adding keeps a repeated load from duplicating entries. An
                    // empty result shows the no-data state and leaves the adapter untouched, and a
                    // non-"100000" code only shows the server message.
                    arrayList.clear();
                    arrayList.addAll(resultsList.getData());
                    if (arrayList.size() > 0) {
                        nextStaffAdapter.setData(arrayList);
                    } else {
                        setNoData(true);
                    }
                } else {
                    showToast(resultsList.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                // A transport failure also shows the no-data state, with no message.
                setNoData(true);
            }

            @Override
            public void Complete() {

            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent data = new Intent();

        // The "staffid" key must match what FirmDetailActivity.onActivityResult reads.
        data.putExtra("staffid", arrayList.get(pos).getId());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
