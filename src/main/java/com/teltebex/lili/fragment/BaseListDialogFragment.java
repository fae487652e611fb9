/*
 * Dialog base for a titled, pull-to-refresh list screen. onCreateView lays out the shared list
 * layout and then calls setupViews, where a subclass sets the title, empty text, adapter and
 * listeners through the setters here. Those setters use the views looked up in initView, so they
 * are meant for setupViews or later. Page views are reported to Umeng analytics under the
 * subclass's simple name.
 */
package com.teltebex.lili.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerViewOnScrollListener;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.weidriving.henghe.R;

public abstract class BaseListDialogFragment extends BaseDialogFragment {


    protected TextView titleView;
    private TextView emptyView;
    protected SwipeRefreshLayout refreshLayout;
    protected FamiliarRecyclerView recyclerView;
    /**
     * Kept so that subclasses can notify it when their data changes.
     */
    protected RecyclerView.Adapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setContentView(inflater, container, R.layout.fragment_list_base);
        // Runs on every view creation, so the subclass's setup, including its first load, repeats
        // each time.
        setupViews();

        return mView;
    }


    @Override
    protected void initView() {
        titleView = mView.findViewById(R.id.title);
        emptyView = mView.findViewById(R.id.tv_empty);

        refreshLayout = mView.findViewById(R.id.mSwipeRefreshLayout);
        recyclerView = mView.findViewById(R.id.mRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The back button closes the whole dialog.
        mView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setRightButton(String realBtnTitle, View.OnClickListener listener) {
        // Looked up on every call; a null listener leaves any earlier click listener in place.
        TextView right = (TextView) mView.findViewById(R.id.right_but);
        right.setText(realBtnTitle);
        if (listener != null) {
            right.setOnClickListener(listener);
        }
    }

    public void setEmptyText(String msg) {
        emptyView.setText(msg);
    }

    public void setEmptyText(int msg) {
        emptyView.setText(msg);
    }

    public void setBackgroundColor2(int color) {
        mView.findViewById(R.id.layout_root).setBackgroundColor(color);
    }

    /**
     * Stores the adapter for subclasses and attaches it to the list in one step.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void addScrollListener(FamiliarRecyclerViewOnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setRefreshing(boolean refresh){
        // Null-guarded so it can be called before the views are looked up.
        if (null != refreshLayout){
            refreshLayout.setRefreshing(refresh);
        }
    }

    protected abstract void setupViews();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

}
