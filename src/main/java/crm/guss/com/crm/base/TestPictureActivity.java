/*
 * Shows a horizontal strip of up to three picture slots, where "+" marks an add slot and a value
 * containing "1" marks a filled slot with a delete button. Tapping a slot's image calls add and
 * tapping its delete button calls del. Both edit imagePaths in place and then redraw the whole
 * list through the CommonAdapter built on that same list.
 */
package crm.guss.com.crm.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.R;

import java.util.ArrayList;
import java.util.List;

public class TestPictureActivity extends Activity {
    private RecyclerView rv;
    private CommonAdapter imageAdapter;
    private List<String> imagePaths = new ArrayList<>();
    private String imagePath;
    /**
     * Set once del has appended a "+" slot, so that del appends one at most once per activity.
     */
    private boolean isHavaAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_test);
        initPictureView();
    }

    protected void initPictureView() {
        imagePaths.add("+");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new CommonAdapter<String>(this, R.layout.item_picture_test, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, String image, final int position) {
                // Items that are neither "+" nor contain "1" get no visibility or image set here.
                if (image.equals("+")) {
                    holder.setVisible(R.id.rl, true);
                    holder.setVisible(R.id.iv_del, false);
                    holder.setImageResource(R.id.iv, R.mipmap.img_add);
                } else if (image.contains("1")) {
                    holder.setVisible(R.id.rl, true);
                    holder.setVisible(R.id.iv_del, true);
                    holder.setImageResource(R.id.iv, R.mipmap.icon);
                }
                holder.setOnClickListener(R.id.iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        add(position);
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        del(position);
                    }
                });
            }
        };
        rv.setAdapter(imageAdapter);

    }


    private void add(int position) {


        // Starting from ["+"], tapping 0 appends "+" and then fills index 0, giving ["1","+"];
        // tapping 1 gives ["1","1","+"]; tapping 2 finds three items, appends nothing and gives
        // ["1","1","1"]. Tapping a filled slot appends nothing and leaves it as "1".
        if (imagePaths.size() < 3) {
            if (imagePaths.get(position).equals("+"))
                imagePaths.add("+");
        }
        imagePaths.set(position, "1");
        imageAdapter.notifyDataSetChanged();
    }

    private void del(int position) {
        imagePaths.remove(position);
        // From ["1","1","1"], deleting index 0 leaves two items and appends "+", giving
        // ["1","1","+"]; later deletions that leave two items append nothing, because isHavaAdd
        // stays true.
        if (imagePaths.size() == 2 && !isHavaAdd) {
            imagePaths.add("+");
            isHavaAdd = true;
        }
        imageAdapter.notifyDataSetChanged();
    }


}
