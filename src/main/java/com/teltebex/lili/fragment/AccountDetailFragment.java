/*
 * Shows the coach's wallet bill history as a paged list in a dialog, fetching 15 entries per
 * request. setupViews picks the title, installs the adapter, loads page 1 and routes both
 * pull-to-refresh and scroll-to-bottom into loadBills. loadBills builds the URL from an endpoint
 * template and a query string, parses the reply into BillDetail items, then either replaces or
 * extends bills. The adapter reads that same bills field directly, so every change to it must be
 * followed by notifyDataSetChanged.
 */
package com.teltebex.lili.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerViewOnScrollListener;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.BaseListsBean;
import com.teltebex.lili.bean.data.BillDetail;
import com.teltebex.lili.bean.response.BaseListResponse;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.utils.CalendarUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import app.http.RequestErrorListener;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.List;

public class AccountDetailFragment extends BaseListDialogFragment {

    private static final int PAGE_SIZE = 15;
    /**
     * Null until the first page arrives; shared between the response callback and the adapter.
     */
    private List<BillDetail> bills;
    /**
     * The last page shown, 0 before the first; pages are numbered from 1. Page 1 replaces the list
     * and the page after this one is appended to it.
     */
    private int pageNo = 0;

    @Override
    protected void setupViews() {
        UserInfoData userInfoData = App.getInstance().getUserInfo();
        // "账单记录" is used only when cached user info exists and isImport is exactly "0"; a null
        // user or any other value gets "余额记录".
        if (userInfoData != null && "0".equals(userInfoData.isImport)) {
            setTitle("账单记录");
        } else {
            setTitle("余额记录");
        }
        setEmptyText("亲爱的教练，您还没有账单记录哦！");
        setAdapter(new AccountDetailAdapter());
        loadBills(1);

        setRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1, so the response replaces the list instead of appending to it.
                loadBills(1);
            }
        });
        addScrollListener(new FamiliarRecyclerViewOnScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToBottom() {
                // The page after the last one shown; pageNo advances only when it arrives, so a
                // page that fails is asked for again.
                loadBills(pageNo + 1);
            }
        });

    }

    /**
     * 加载账单
     */
    private void loadBills(final int page) {

        BaseListsBean param = new BaseListsBean();
        param.pageNo = page;
        param.pageSize = PAGE_SIZE;

        // MessageFormat fills the template's argument 0 with the user id carried by the request
        // bean.
        MessageFormat templates = new MessageFormat(ApiEndpoints.coachWalletBillsPath);
        Object[] objects = {param.userId};
        String url = templates.format(objects);

        // The paging parameters travel as a query string built from the same bean that supplied
        // the user id.
        HttpClientUtil.get(getContext(), this, url + "?" + HttpClientUtil.toGetRequest(param), new OkHttpManager.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseStr = (String) response;
                try {
                    Type type = new TypeToken<BaseListResponse<BillDetail>>() {
                    }.getType();
                    BaseListResponse result = GsonUtil.parseDirectly(responseStr, type);
                    // A page that is not the next one (asked for twice, or from before a refresh)
                    // is dropped.
                    if (result.isResponseSuccess() && (1 == page || page == pageNo + 1)) {
                        // A null or empty list is replaced even for a later page; for example, if
                        // page 1 came back empty and pageNo is 1, page 2 becomes the whole list.
                        if (bills == null || bills.isEmpty() || 1 == page) {
                            // The parsed list is kept by reference, so later pages are appended to
                            // this same object.
                            bills = result.data;
                        } else {
                            // If data is null here the call throws; the catch below stops the
                            // spinner and leaves pageNo unchanged.
                            bills.addAll(result.data);
                        }
                        pageNo = page;
                        adapter.notifyDataSetChanged();
                    }
                    // The spinner stops even when a page is dropped or the server reports failure.
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // Cast or parse errors also stop the spinner, and both the list and pageNo
                    // keep their previous values.
                    refreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new RequestErrorListener(getContext(), refreshLayout));
    }

    /**
     * The row count follows whichever list loadBills last stored in bills.
     */
    class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailViewHolder> {

        @Override
        public void onBindViewHolder(AccountDetailViewHolder holder, int position) {
            BillDetail bill = bills.get(position);
            holder.titleView.setText(bill.remark);
            holder.dateView.setText(CalendarUtil.getDayAndMonth(bill.operatetime));

            // Withdrawals ("提现") are shown in red and all other entries in black_75; the amount
            // text is built the same way in both cases.
            if ("提现".equals(bill.remark)) {
                // changevalue is taken as hundredths of a yuan, so 1250 becomes 12.5 before
                // formatting.
                holder.detailView.setText(String.format("￥%s", FormatUtils.float2String(bill.changevalue / 100F)));
                holder.detailView.setTextColor(
                        getResources().getColor(R.color.red));
            } else {
                holder.detailView.setText(String.format("￥%s", FormatUtils.float2String(bill.changevalue / 100F)));
                holder.detailView.setTextColor(
                        getResources().getColor(R.color.black_75));
            }
        }

        @Override
        public AccountDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountDetailViewHolder(LayoutInflater.from
                    (getContext()).inflate(R.layout.item_account_detail_list, parent, false));
        }

        @Override
        public int getItemCount() {
            // Zero rows before the first response, so the empty state can show.
            return bills == null ? 0 : bills.size();
        }

    }

    /**
     * Looks up the three text views once per row view so that binding does not search again.
     */
    class AccountDetailViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView dateView;
        TextView detailView;

        public AccountDetailViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            detailView = itemView.findViewById(R.id.tv_detail);
            ViewHolderHelper.adaptView(itemView);
        }
    }
}
