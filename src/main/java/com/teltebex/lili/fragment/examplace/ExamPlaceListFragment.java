/*
 * Shows the coach's exam-place bookings as a paged list, 10 per page, filtered by a state value
 * from a radio group. Each load sends pageNo, PAGE_SIZE and stateFilter as a GET query.
 * updateOrders replaces the list when pageNo is 1 and appends when it is higher. Pull-to-refresh,
 * a filter change and an OrderRefreshEvent all reset to page 1, while scrolling to the bottom asks
 * for the next page. The fragment is registered with EventBus from onCreateView until
 * onDestroyView, and it posts OrderRefreshEvent when dismissed.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.ButterKnife;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerViewOnScrollListener;

import com.teltebex.lili.bean.GetExamPlaceOrder;
import com.teltebex.lili.bean.data.EPOrderDetail;
import com.teltebex.lili.bean.data.EpOrderList;
import com.teltebex.lili.bean.response.BasePageListResponse;
import com.teltebex.lili.fragment.BaseListDialogFragment;
import com.teltebex.lili.utils.DataConvert;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 预约考场 订单列表页 */
public class ExamPlaceListFragment extends BaseListDialogFragment {
	
	/**
	 * Sent as the request's state; the empty string asks for every state, and setStateFilter sets
	 * the other values.
	 */
	private String stateFilter = "";
	/**
	 * Read from the "data" argument; false hides the back view and makes a CloseEvent leave this
	 * dialog open.
	 */
	private boolean showBackButton = true;	
	private static final int PAGE_SIZE = 10;
	
	/**
	 * 1-based page the latest load asked for; updateOrders reads it to choose between replacing
	 * and appending.
	 */
	private int pageNo = 1;
	/**
	 * Rows the adapter shows; null until the first successful page 1, then replaced by the
	 * server's list on each page 1.
	 */
	private List<EpOrderList> orders;

	/**
	 * The flag goes under the "data" key that setupViews reads back.
	 */
	public static ExamPlaceListFragment newInstance(boolean showBackButton) {
		Bundle args = new Bundle();
		args.putBoolean("data", showBackButton);
		ExamPlaceListFragment fragment = new ExamPlaceListFragment();
		fragment.setArguments(args);
		return fragment;
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewInject(inflater, container, R.layout.fragment_examplace_list);
		setupViews();
		// Paired with the unregister in onDestroyView so no events reach a destroyed view.
		EventBus.getDefault().register(this);
		return mView;
	}
	
	@Override
	protected void setupViews() {
		// Without arguments the field keeps its default true, so the back view stays visible.
		if (getArguments() != null){
			showBackButton = getArguments().getBoolean("data");
			if (!showBackButton) {
				ButterKnife.findById(mView, R.id.back).setVisibility(View.GONE);
			}
		}
		titleView.setText("我的预约");
		setEmptyText("亲爱的教练，您还没有预约考场哟");

		// setup recycler view
		setAdapter(new OrderAdapter());
		// The first page loads as soon as the adapter is set; pageNo is still 1, so the result
		// replaces the list.
		loadOrders();
		
		// refresh layout
		setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Back to page 1 so the answer replaces the list and does not append to it.
				pageNo = 1;
				loadOrders();
			}
		});
		
		// scroll listener
		addScrollListener(new FamiliarRecyclerViewOnScrollListener(recyclerView.getLayoutManager()) {
			@Override
			public void onScrolledToTop() {
			}
			
			@Override
			public void onScrolledToBottom() {
				// pageNo is advanced before loading, so updateOrders appends this page to the
				// current list; a failed load steps it back.
				pageNo++;
				loadOrders();
			}
		});
		
		// item listener
		recyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener(){

			@Override
			public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
				// A tap past the end of the loaded list, or before any list is loaded, is ignored.
				if ((orders != null) && (position < orders.size())) {
					EpOrderList epOrder=orders.get(position);
					// State 0 opens the continue-payment dialog; any other state opens the order
					// detail.
					if(epOrder.getState()==0){
						
						showDialogFragment(PayContinueEpoDlgFragment.newInstance(epOrder));
					}else{
						showDialogFragment(ExamPlaceOrderDetailFragment.newInstance(orders.get(position)));
					}				
				}		

				
			}
			
		});
		
        RadioGroup rgFilter = (RadioGroup)mView.findViewById(R.id.rg_filter);
        int rbCount = rgFilter.getChildCount();
        // i counts every child of the group, not only radio buttons, so setStateFilter's case
        // numbers are child positions.
        for (int i = 0; i < rbCount; i++) {
        	View rb = rgFilter.getChildAt(i);
        	if (rb instanceof RadioButton) {
        		final int index = i;
        		((RadioButton)rb).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    				@Override
    				public void onCheckedChanged(CompoundButton buttonView,
    						boolean isChecked) {
    					// The button being unchecked also fires; reacting only to the checked one
    					// gives one load per change.
    					if (isChecked) {
    						LogUtil.printLogW("_______radioButton_________" + index);
    						setStateFilter(index);
    						pageNo = 1;
    						loadOrders();
    					}
    				}
    			});
        	}
        }
	}
	
	/**
	 * Maps a child position to a state value: 2 gives "0", 4 gives "1", 0 gives "" (all), and any
	 * other position gives "2".
	 */
	private void setStateFilter(int checkIndex) {
		switch (checkIndex) {
		case 2:
			stateFilter = "0";
			break;
			
		case 4:
			stateFilter = "1";
			break;
			
		case 0:
			stateFilter = "";
			break;
			
		default:
			stateFilter = "2";
			break;
		}
	}

	@Subscribe
	public void onEvent(HolderGroup.OrderRefreshEvent event) {
		// Another screen changed orders, so page 1 is loaded again and replaces the list.
		pageNo = 1;
		loadOrders();
	}
	
	@Subscribe
    public void onEvent(HolderGroup.CloseEvent event) {
		// A fragment made with showBackButton false ignores CloseEvent.
		if (showBackButton) {
			dismissAllowingStateLoss();			
		}
    }
	
	class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

		public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		public void onBindViewHolder(OrderViewHolder holder, int position) {
			bindItemView(holder, position);
		}

		public OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			return new OrderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_examplace_list, parent, false));
		}

		public void bindItemView(OrderViewHolder holder, int position) {
			// orders is non-null here because getItemCount returns 0 while it is null.
			EpOrderList order = orders.get(position);				

			// Place, type, date and state come from the first detail only; the total and the slot
			// count come from the whole order. payTotal is divided by 100, so 12345 is shown as ￥
			// plus float2String(123.45).
			if (order.orders != null && ! order.orders.isEmpty()) {
				EPOrderDetail detail = order.orders.get(0);
				
				holder.titleView.setText(detail.getPlaceName());
				// Type 3 shows 科目三 and any other value 科目二.
				String typeString = (3 == detail.getType()) ? "科目三" : "科目二";
				// A drtype of "1" with type 2 gives "C1  科目二  " followed by the month and day of
				// pstart.
				holder.timeView.setText(String.format("C%s  %s  %s", detail.getDrtype(), typeString, DateUtil.getMonthDay(detail.getPstart())));
				holder.statusView.setText(DataConvert.getEpOrderState(detail.getState()));	

				// money
				holder.moneyView.setText(String.format("￥%s", FormatUtils.float2String(order.getPayTotal() / 100f)));	
				
				holder.carView.setText(String.format("共约%s个时间段", order.orders.size()));
			} else {
				// a recycled row shows nothing of the order it showed before
				holder.titleView.setText("");
				holder.timeView.setText("");
				holder.statusView.setText("");
				holder.moneyView.setText("");
				holder.carView.setText("");
			}
		}
		
		public int getItemCount() {
			// A null list shows no rows.
			return (orders == null ? 0 : orders.size());
		}
	}
	
	class OrderViewHolder extends RecyclerView.ViewHolder {
		
		TextView titleView;
		TextView timeView;
		TextView moneyView;
		TextView carView;
		TextView statusView;
		
		public OrderViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView)itemView.findViewById(R.id.tv_title);
			timeView = (TextView)itemView.findViewById(R.id.tv_time);
			moneyView = (TextView)itemView.findViewById(R.id.tv_money);
			carView = (TextView)itemView.findViewById(R.id.tv_car);
			statusView = (TextView)itemView.findViewById(R.id.tv_status);
			
			ViewHolderHelper.adaptView(itemView);
		}
	}
	
	/**
	 * Requests the page in pageNo with the current filter; the response handler reads pageNo
	 * again, so it must not change while a load is pending.
	 */
	private void loadOrders() {
		GetExamPlaceOrder request = new GetExamPlaceOrder();
		request.pageNo = pageNo;
		request.pageSize = PAGE_SIZE;
		request.state = stateFilter;
		
		String path = ApiEndpoints.examPlaceOrderPath + "?" + HttpClientUtil.toGetRequest(request);				
		HttpClientUtil.get(getContext(), this, path, new OkHttpManager.Listener() {			
			@Override
			public void onResponse(Object response) {
				parseResponse((String)response);
			}

			public void parseResponse(String response) {
				try {						
					BasePageListResponse<EpOrderList> orderResponse = GsonUtil.parseDirectly(response, new TypeToken<BasePageListResponse<EpOrderList>>(){}.getType());
					
					// Success hands the page to updateOrders; a refused later page steps pageNo
					// back.
					if (orderResponse.isResponseSuccess()) {
						updateOrders(orderResponse.data.dataList);
					} else if (pageNo > 1) {
						// the next scroll to the end asks for the page that failed again
						pageNo--;
					}					
				} catch (Exception e) {
					// A response that fails to parse is printed and the list stays as it was.
					e.printStackTrace();
				}
				
				// Runs after the try block, so the spinner stops whether parsing worked or not.
				refreshLayout.setRefreshing(false);
			}
		}, new RequestErrorListener(getContext(), refreshLayout) {
			@Override
			public void onErrorResponse(IOException error) {
				super.onErrorResponse(error);
				// A network failure on a later page steps pageNo back, so the next scroll to the
				// end asks for the same page. Page 1 is never lowered.
				if (pageNo > 1) {
					pageNo--;
				}
			}
		});
	}
	
	/**
	 * When pageNo is 2 and the server returns 10 rows, they are appended after the page 1 rows.
	 * When pageNo is 1, the list is replaced by the server's list as it is, even if that list is
	 * empty or null.
	 */
	protected void updateOrders(List<EpOrderList> orders) {
		if (pageNo > 1) {
			// An empty or null later page leaves the list unchanged.
			if (orders != null && ! orders.isEmpty()) {
				this.orders.addAll(orders);
			}
		} else {
			if (pageNo != 1 && orders != null && ! orders.isEmpty()) {
				this.orders.addAll(orders);
			}else{
				this.orders=orders;
			}
		}
		
		// Rebinds all rows, because a replaced list can differ anywhere.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		// Tells other subscribed screens to reload once this list closes.
		EventBus.getDefault().post(new HolderGroup.OrderRefreshEvent());
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
