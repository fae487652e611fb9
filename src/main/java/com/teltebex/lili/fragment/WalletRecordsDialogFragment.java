/*
 * Shows the coach's wallet records as a paged list with pull to refresh. setupViews sets the
 * adapter, loads page 1, reloads page 1 on pull, and asks for the next page when the list is
 * scrolled to the bottom. loadRecords fetches a page and merges it into records, which the adapter
 * reads for count and rows. records and pageNo change only inside the response handler.
 */
package com.teltebex.lili.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerViewOnScrollListener;

import com.teltebex.lili.bean.BaseListsBean;
import com.teltebex.lili.bean.data.WalletRecord;
import com.teltebex.lili.bean.response.BaseListResponse;
import com.teltebex.lili.utils.CalendarUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import app.ui.ViewHolderHelper;

import java.text.MessageFormat;
import java.util.List;

/**
 * 业绩记录列表
 */
public class WalletRecordsDialogFragment extends BaseListDialogFragment {
    /**
     * Items per request, so page n holds items 15(n-1)+1 to 15n, e.g. page 3 is items 31 to 45.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * The last page shown, 0 before the first.
     */
    private int pageNo = 0;
    /**
     * Null until the first accepted page, and the adapter shows no rows while it is null.
     */
    private List<WalletRecord> records;

    /**
     * Requests the given page. Page 1, or an empty or absent list, replaces the records. The page
     * after pageNo is appended, e.g. page 2 adds items 16 to 30; any other page is dropped (asked
     * for twice, or from before a refresh).
     */
    private void loadRecords(final int page) {
        BaseListsBean param = new BaseListsBean();
        param.pageNo = page;
        param.pageSize = PAGE_SIZE;

        HttpClientUtil.get(getContext(), this,
                MessageFormat.format(ApiEndpoints.coachWalletRecordsPath, param.userId) + "?" + HttpClientUtil.toGetRequest(param),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String response) {
                        try {
                            BaseListResponse<WalletRecord> responseData = GsonUtil.parseDirectly(response, new TypeToken<BaseListResponse<WalletRecord>>() {
                            }.getType());
                            if (responseData.isResponseSuccess() && (page == 1 || page == pageNo + 1)) {
                                if (records == null || records.isEmpty() || page == 1) {
                                    records = responseData.data;
                                } else {
                                    records.addAll(responseData.data);
                                }
                                pageNo = page;
                                // The whole list is redrawn, since a page either replaces all rows
                                // or appends several.
                                adapter.notifyDataSetChanged();
                            }
                            // The spinner stops whether or not the page was accepted, and also
                            // when parsing fails below.
                            refreshLayout.setRefreshing(false);
                        } catch (Exception ex) {
                            refreshLayout.setRefreshing(false);
                            ex.printStackTrace();
                        }
                    }
                },
                new app.http.RequestErrorListener(getContext(), refreshLayout));
    }

    @Override
    protected void setupViews() {
        setTitle("业绩记录");
        setEmptyText("亲爱的教练，您还没收入，快去接单赚钱吧！");

        setAdapter(new RecordAdapter());

        // Loads the first page at once. Later loads come only from refresh or scrolling to the
        // bottom.
        loadRecords(1);
        setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(1);
            }
        });
        addScrollListener(new FamiliarRecyclerViewOnScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onScrolledToTop() {

            }

            // Each bottom scroll asks for the page after the last one shown; pageNo advances only
            // when it arrives, so a page that fails is asked for again.
            @Override
            public void onScrolledToBottom() {
                loadRecords(pageNo + 1);
            }
        });
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView dateView;
        TextView detailView;

        public RecordViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            detailView = (TextView) itemView.findViewById(R.id.tv_detail);
            // Applied to each new item view after its child views are looked up.
            ViewHolderHelper.adaptView(itemView);
        }
    }

    class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_account_detail_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            // Positions map straight onto records, whose size getItemCount reports.
            WalletRecord record = records.get(position);
            holder.titleView.setText(record.course);
            holder.dateView.setText(CalendarUtil.getDayAndMonth(record.date));
            // The amount is divided by 100 before formatting, e.g. 1234 becomes 12.34 and is shown
            // after the ￥ sign.
            holder.detailView.setText(String.format("￥%s", FormatUtils.float2String(record.performance / 100f)));
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }
    }
}
