// Stand-in for FamiliarRecyclerView (not served from a registry): a scroll listener that reports when a list scrolled to its first or its last row.
package cn.iwgang.familiarrecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class FamiliarRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int lastDy;

    public FamiliarRecyclerViewOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = (LinearLayoutManager) layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        lastDy = dy;
    }

    /** Checked once the scroll stops, in the direction it went. */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        if (lastDy < 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            onScrolledToTop();
        } else if (lastDy > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            onScrolledToBottom();
        }
        lastDy = 0;
    }

    public abstract void onScrolledToTop();

    public abstract void onScrolledToBottom();
}
