/*
 * Shows a paged list of push messages in an XRecyclerView and opens a full-screen popup for the
 * tapped one. initData and pull-to-refresh load page 1, while load-more increments currentPageNo
 * and appends the next page. Each request's onCompleted notifies the adapter and stops the
 * matching indicator. listData is created once in initData and handed to MyAdapter, so every
 * callback edits that one list in place. Opening a message whose status is not 1 asks the server
 * to change its status; on status code 100000 the row is set to 1, so the list shows it as read.
 */
package crm.guss.com.crm.new_activity;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.News;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.ChangeNewsStatusSubscriber;
import crm.guss.com.crm.network.NewsSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class N_NewsCenterActivity extends N_BaseActivity {
    private MyAdapter mMyAdapter;
    private XRecyclerView mRecyclerView;
    private ArrayList<News.DataEntity.ObjectsEntity> listData;
    private PopupWindow mPopupWindow;
    private TextView tv_msgTitle;
    private TextView tv_msgContent;
    private ImageView iv_close;
    /**
     * Static, so the page number is shared by every instance of this activity and outlives it;
     * initData and onRefresh set it back to 1.
     */
    private static int currentPageNo = 1;
    private int refreshTime = 0;
    private int times = 0;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_news_center;
    }

    @Override
    protected void initView() {
        setTitle("消息");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                N_NewsCenterActivity.this.finish();
            }
        });
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so the next load-more asks for page 2.
                currentPageNo = 1;
                NetMessageUtils.getInstance().getPushMsgList(currentPageNo, new NewsSubscriber.NewsCallback<News>() {
                    @Override
                    public void onSuccess(News news) {
                        // The list is cleared on any successful response before the status check,
                        // so a response without code 100000 leaves it empty.
                        listData.clear();
                        if ("100000".equals(news.getStatusCode())) {
                            List<News.DataEntity.ObjectsEntity> newsList = news.getData().getObjects();
                            listData.addAll(newsList);
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(N_NewsCenterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        mMyAdapter.notifyDataSetChanged();
                        // refreshComplete hides the pull-to-refresh header once the request ends.
                        mRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, for example from 1 to 2 on the first
                // load-more after a refresh.
                currentPageNo++;
                NetMessageUtils.getInstance().getPushMsgList(currentPageNo, new NewsSubscriber.NewsCallback<News>() {
                    @Override
                    public void onSuccess(News news) {
                        if ("100000".equals(news.getStatusCode())) {
                            List<News.DataEntity.ObjectsEntity> newsList = news.getData().getObjects();
                            // Rows are appended without a notify here; onCompleted does that and
                            // then ends the load-more footer.
                            listData.addAll(newsList);
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(N_NewsCenterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        mMyAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                    }
                });
            }
        });
        // initData must run before the adapter is built, since it creates listData. Its completion
        // callback also uses mMyAdapter, so the adapter has to be set before that response is
        // handled.
        initData();
        mMyAdapter = new MyAdapter(listData);
        mRecyclerView.setAdapter(mMyAdapter);
        mMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showPop(position);
            }
        });
        // Builds the popup and the text view fields that showPop writes to, so it must run before
        // any item click.
        initPopWindow();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    //推送消息体弹窗
    private void initPopWindow() {
        View view = View.inflate(N_NewsCenterActivity.this, R.layout.window_pushmsg, null);
        tv_msgTitle = (TextView) view.findViewById(R.id.msgTitle);
        tv_msgContent = (TextView) view.findViewById(R.id.msgContent);
        iv_close = (ImageView) view.findViewById(R.id.close_pop);
        // Only the first call creates the popup. On a later call the fields above would point into
        // a newly inflated view that the existing popup does not show.
        if (mPopupWindow == null) {
            // MATCH_PARENT on both axes makes the popup cover the screen, and the true flag makes
            // it focusable.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rebinding all rows on dismiss lets a status changed while the popup was open
                // show up as read.
                mMyAdapter.notifyDataSetChanged();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
    }

    private void showPop(final int position) {
        // position comes from the row binding in MyAdapter and indexes listData directly.
        News.DataEntity.ObjectsEntity entity = listData.get(position);
        tv_msgTitle.setText(entity.getNotifyMsgName());
        tv_msgContent.setText(entity.getNotifyMsgContent());
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        Log.e("2222", "推送id" + entity.getId() + "状态" + entity.getStatus());
        // Status 1 is treated as already read, so no request is sent; the adapter itself labels
        // only status 0 as unread.
        if (entity.getStatus() != 1) {
            // The id is stored as a string and parsed here; a non-numeric id throws
            // NumberFormatException before any request is made.
            NetMessageUtils.getInstance().changeNewsStatus(Integer.parseInt(entity.getId()), new ChangeNewsStatusSubscriber.ChangeNewsStatusCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        // string() reads the whole body once; an IOException from reading and a
                        // JSONException from parsing are only printed.
                        String json = responseBody.string();
                        JSONObject object = new JSONObject(json);
                        String statusCode = object.optString("statusCode");
                        object.optString("statusStr");
                        if ("100000".equals(statusCode)) {
                            // The entry at the captured position is marked as status 1, and all
                            // rows are rebound so its label turns to read.
                            listData.get(position).setStatus(1);
                            Log.e("2222", "修改成功，刷新列表");
                            mMyAdapter.notifyDataSetChanged();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int status, String errorMsg) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    /**
     * Implemented by the activity to receive the view and adapter position of a tapped row.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private void initData() {
        // A fresh list is made here and later passed to MyAdapter; callbacks mutate this same
        // object and never replace it.
        listData = new ArrayList<News.DataEntity.ObjectsEntity>();
        currentPageNo = 1;
        // Loads page 1; unlike onRefresh it does not clear the list first, because the list was
        // just created.
        NetMessageUtils.getInstance().getPushMsgList(currentPageNo, new NewsSubscriber.NewsCallback<News>() {
            @Override
            public void onSuccess(News news) {
                if ("100000".equals(news.getStatusCode())) {
                    List<News.DataEntity.ObjectsEntity> newsList = news.getData().getObjects();
                    listData.addAll(newsList);
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                Toast.makeText(N_NewsCenterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                mMyAdapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * Caches the content, read-state and time text views of one item_news row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_content;
        public TextView tv_isRead;
        public TextView tv_news_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_newscontent);
            tv_isRead = (TextView) itemView.findViewById(R.id.tv_isRead);
            tv_news_time = (TextView) itemView.findViewById(R.id.tv_news_time);
        }

    }

    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        /**
         * The same list object as the activity's listData, so additions made there appear after a
         * notify.
         */
        ArrayList<News.DataEntity.ObjectsEntity> datas;
        private OnItemClickListener mOnItemClickListener;

        public MyAdapter(ArrayList<News.DataEntity.ObjectsEntity> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The listener is replaced on each bind and captures that bind's position, which is
            // the value the activity passes to showPop.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            holder.tv_content.setText(datas.get(position).getNotifyMsgContent());
            holder.tv_news_time.setText(datas.get(position).getCreateTime());
            // Status 0 shows a red unread label; every other status, including the 1 set after
            // opening, shows a gray read label.
            if (datas.get(position).getStatus() == 0) {
                holder.tv_isRead.setText("未读");
                holder.tv_isRead.setTextColor(Color.RED);
            } else {
                holder.tv_isRead.setTextColor(Color.GRAY);
                holder.tv_isRead.setText("已读");
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
