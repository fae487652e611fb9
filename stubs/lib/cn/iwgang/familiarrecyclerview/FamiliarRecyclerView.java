// Stand-in for FamiliarRecyclerView (not served from a registry): a RecyclerView whose layout manager comes from XML, with header and footer rows and item clicks.
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weidriving.henghe.R;

import java.util.ArrayList;
import java.util.List;

public class FamiliarRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FamiliarRecyclerView(Context context) {
        super(context);
    }

    public FamiliarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayoutManager(attrs);
    }

    /** frv_layoutManager: linear (default, vertical) or grid with frv_spanCount columns (default 2). */
    void setupLayoutManager(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FamiliarRecyclerView);
        if (a.getInt(R.styleable.FamiliarRecyclerView_frv_layoutManager, 0) == 1) {
            setLayoutManager(new GridLayoutManager(getContext(), a.getInt(R.styleable.FamiliarRecyclerView_frv_spanCount, 2)));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        a.recycle();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position);
    }

    /** Puts the header rows before and the footer rows after the caller's rows. */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int dataPosition = position - headerViews.size();
            if (dataPosition < 0) return TYPE_HEADER + position;
            if (dataPosition >= adapter.getItemCount()) return TYPE_FOOTER + dataPosition - adapter.getItemCount();
            return adapter.getItemViewType(dataPosition);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) view = headerViews.get(viewType - TYPE_HEADER);
            if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) view = footerViews.get(viewType - TYPE_FOOTER);
            if (view == null) return adapter.onCreateViewHolder(parent, viewType);
            // A view inflated without a parent has no layout params; it gets a full-width row.
            if (view.getLayoutParams() == null) view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            int dataPosition = position - headerViews.size();
            if (dataPosition < 0 || dataPosition >= adapter.getItemCount()) return;
            adapter.onBindViewHolder(holder, dataPosition);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(FamiliarRecyclerView.this, v, holder.getAdapterPosition() - headerViews.size());
                    }
                });
            }
        }
    }
}
