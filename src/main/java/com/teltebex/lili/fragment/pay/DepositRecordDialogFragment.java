/*
 * Shows a dialog with a paged list of deposit records that loads pages from the withdraw detail
 * endpoint. setupViews wires the adapter, pull-to-refresh, bottom-of-list paging and item clicks,
 * and all loading goes through loadDeposits. loadDeposits parses each response into the shared
 * deposits list and advances pageNo. DepositAdapter reads deposits to draw rows. Each row keeps
 * its DepositData as the tag of its state view, so a click can open the detail dialog for that
 * record.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerViewOnScrollListener;

import app.http.RequestErrorListener;

import app.ui.ViewHolderHelper;

import com.teltebex.lili.bean.BaseListsBean;
import com.teltebex.lili.bean.data.DepositData;
import com.teltebex.lili.bean.enums.CheckStatusEnum;
import com.teltebex.lili.bean.response.DepositRecordResponse;
import com.teltebex.lili.fragment.BaseListDialogFragment;
import com.teltebex.lili.utils.ABViewUtil;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.weidriving.henghe.R;

import java.util.List;

/**
 * 功能 :提现记录列表  弹框
 */
public class DepositRecordDialogFragment extends BaseListDialogFragment {

	/**
	 * Sent as pageSize with every request. Pages are counted from 1.
	 */
	private static final int PAGE_SIZE = 15;
	/**
	 * The last page shown, 0 before the first.
	 */
	private int pageNo = 0;
	/**
	 * Rows the adapter draws. It stays null until the first successful response. After that it is
	 * the list from the last page-1 response, with any later pages appended to it.
	 */
	private List<DepositData> deposits;

	@Override
	protected void setupViews() {
		setTitle("\u63d0\u73b0\u8bb0\u5f55");
		setEmptyText("\u6682\u65e0\u63d0\u73b0\u8bb0\u5f55");
		setAdapter(new DepositAdapter());
		// The first load always asks for page 1, so the list is replaced rather than extended.
		loadDeposits(1);

		setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads page 1. The response replaces the whole list and resets
				// pageNo to 1.
				loadDeposits(1);
			}
		});

		addScrollListener(new FamiliarRecyclerViewOnScrollListener(recyclerView.getLayoutManager()) {
			@Override
			public void onScrolledToTop() {
			}

			@Override
			public void onScrolledToBottom() {
				// pageNo advances only when the page arrives, so a page that fails is asked for again
				loadDeposits(pageNo + 1);
			}
		});

		// The click handler reads the record from the tag that onBindViewHolder put on tv_state,
		// not from the adapter position.
		recyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
				TextView tv_state = ABViewUtil.obtainView(view, R.id.tv_state);
				Object object = tv_state.getTag();
				// The instanceof test also fails for a null tag. A row whose tag is not a
				// DepositData opens nothing.
				if (null != object && object instanceof DepositData) {
					DepositData depositData = (DepositData) object;
					Bundle bundle = new Bundle();
					// Stored under the key "depositData" for DepositRecordDetailDialogFragment to
					// read.
					bundle.putSerializable("depositData", depositData);
					showDialogFragment(DepositRecordDetailDialogFragment.class, bundle);
				}
			}
		});
	}

	// 查询提现记录列表; a page that is not page 1 or the next one (asked for twice) is dropped
	private void loadDeposits(final int page) {
		final BaseListsBean request = new BaseListsBean();
		request.pageNo = page;
		request.pageSize = PAGE_SIZE;
		// The paging fields are turned into a query string and appended after "?".
		String url = ApiEndpoints.withdrawDetailPath + "?" + HttpClientUtil.toGetRequest(request);

		HttpClientUtil.get(getContext(), this, url, new OkHttpManager.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The refresh spinner stops as soon as any response body arrives, whether or not
				// it parses.
				refreshLayout.setRefreshing(false);
				try {
					LogUtil.printLogW("_______getWdDetailUrl________" + response);
					GsonUtil.parse(getContext(), response, DepositRecordResponse.class, new GsonUtil.ParseListener<DepositRecordResponse>() {
						@Override
						public void parseComplete(DepositRecordResponse result, boolean succeed) {
							// Example: with pageNo at 2, a bottom scroll asks for page 3. When
							// page 3 arrives it is accepted because 3 == 2 + 1, and pageNo becomes
							// 3. A second reply for page 3 then fails both tests (3 is neither 1
							// nor 4) and is ignored.
							if (succeed && (page == 1 || page == pageNo + 1)) {
								// An empty or unset list is replaced even for a later page, so the
								// first page to arrive becomes the base list.
								if (null == deposits || deposits.isEmpty() || page == 1) {
									// This keeps the response's own list object. Later pages are
									// added into that same list.
									deposits = result.data;
								} else {
									deposits.addAll(result.data);
								}
								pageNo = page;
							}
							// Runs even when the parse fails or the page is dropped, so the view
							// always redraws from the current list.
							adapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new RequestErrorListener(getContext(), refreshLayout));
	}

	class DepositAdapter extends RecyclerView.Adapter<DepositViewHolder> {

		@Override
		public DepositViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(R.layout.item_deposit_record_list, parent, false);
			return new DepositViewHolder(view);
		}

		@Override
		public void onBindViewHolder(DepositViewHolder holder, int position) {
			// The position indexes deposits directly. This is valid only while getItemCount
			// reported that list's size.
			DepositData depositData = deposits.get(position);
			// checkStatus must be a numeric string. Integer.valueOf throws NumberFormatException
			// otherwise.
			holder.stateView.setText(CheckStatusEnum.getName(Integer.valueOf(depositData.checkStatus)));
			// This tag is what the item click listener reads back.
			holder.stateView.setTag(depositData);
			// money is parsed as a float and divided by 100 before formatting. For example, "1250"
			// becomes 12.5.
			holder.moneyView.setText(String.format("\uffe5%s", FormatUtils.float2String(Float.valueOf(depositData.money) / 100)));
			holder.orderView.setText(String.format("\u8ba2\u5355: %s", depositData.waterid));
			// Records still in CHECKING show their apply time. All other states show their check
			// time.
			if (depositData.checkStatus.equals(CheckStatusEnum.CHECKING.getIndexStr())) {
				holder.timeView.setText(DateUtil.toYYmmDD(Long.valueOf(depositData.applyTime)));
			} else {
				// A missing checkTime is passed as 0 to the date formatter instead of failing in
				// Long.valueOf.
				holder.timeView.setText(DateUtil.toYYmmDD(Long.valueOf(depositData.checkTime == null ? "0" : depositData.checkTime)));
			}
		}

		@Override
		public int getItemCount() {
			// Returns 0 before the first page arrives, so the adapter never touches a null list.
			return deposits == null ? 0 : deposits.size();
		}
	}

	/**
	 * Looks up the four row TextViews once per inflated row, so binding does not search the view
	 * tree again.
	 */
	class DepositViewHolder extends RecyclerView.ViewHolder {

		TextView stateView;
		TextView moneyView;
		TextView orderView;
		TextView timeView;

		public DepositViewHolder(View itemView) {
			super(itemView);
			stateView = (TextView) itemView.findViewById(R.id.tv_state);
			moneyView = (TextView) itemView.findViewById(R.id.tv_money);
			orderView = (TextView) itemView.findViewById(R.id.tv_order);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			ViewHolderHelper.adaptView(itemView);
		}
	}
}
