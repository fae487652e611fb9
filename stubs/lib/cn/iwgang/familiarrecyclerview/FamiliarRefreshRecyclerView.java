// Stand-in for FamiliarRecyclerView (not served from a registry): a SwipeRefreshLayout holding a FamiliarRecyclerView, for pull to refresh.
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FamiliarRefreshRecyclerView extends SwipeRefreshLayout {
    private final FamiliarRecyclerView recyclerView;

    /** The list takes its layout manager from this view's frv_ attributes. */
    public FamiliarRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new FamiliarRecyclerView(context);
        recyclerView.setupLayoutManager(attrs);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setOnPullRefreshListener(final OnPullRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onPullRefresh();
            }
        });
    }

    public void pullRefreshComplete() {
        setRefreshing(false);
    }

    public interface OnPullRefreshListener {
        void onPullRefresh();
    }
}
