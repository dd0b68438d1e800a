/*
 * Base for fragments that build their own root view. onCreateView takes the view from initView and
 * binds ButterKnife fields to it. initData runs later, from onActivityCreated. The bindings are
 * released in onDestroyView.
 */
package crm.guss.com.crm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 旧版（N_* 页面）的 Fragment 基类：子类在 initView() 里建好并返回 view，initData() 里填数据
 */
public abstract class BaseFragment extends Fragment {
    protected View view;
    private Unbinder unbinder;

    protected abstract View initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = initView();
        // initView may return a view that still sits in an earlier parent, and a view with a
        // parent cannot be added again, so it is detached first.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void Toast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }
}
