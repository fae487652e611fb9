/*
 * Shows the list of exam places and opens a place's info dialog on tap. When the package name
 * contains the henghe id, the first load is the place list for a fixed exam key. Otherwise it
 * loads the cities, selects the first city and then loads that city's places. The right button
 * opens a popup grid of cities, and picking a city reloads the list. Refresh and OrderRefreshEvent
 * both go through loadPlaces, which uses the selected city or, when there is none, the exam-key
 * list. updatePlaces sets a city name on some places by matching their names.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.GetExamPlaceBean;
import com.teltebex.lili.bean.GetExamPlaceListBean;
import com.teltebex.lili.bean.data.ExamPlace;
import com.teltebex.lili.bean.response.BaseListResponse;
import com.teltebex.lili.fragment.BaseListDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.CityGridViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import java.util.List;

import com.teltebex.lili.bean.response.EpCity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 考场查询 考场列表页 */
public class ExamPlaceMainFragment extends BaseListDialogFragment {
	/**
	 * Bound by ExamPlaceMainFragment_ViewBinding; it shows the selected city's name and an up or
	 * down arrow.
	 */
	@BindView(R.id.right_but)
	TextView rightBut;
	
	/**
	 * Places the adapter shows; the list is replaced, not merged, on each successful load.
	 */
	private List<ExamPlace> places;
	/**
	 * Filled by loadCities; it is null until that succeeds, and it is never loaded on the henghe
	 * package path.
	 */
	private List<EpCity> cities;	
	/**
	 * Created on first show and set to null when toggleCityPopup closes it, so the next show
	 * creates a new one.
	 */
	private PopupWindow cityPopup;
	
	/**
	 * Null means loadPlaces falls back to the exam-key query.
	 */
	private EpCity selectedCity;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewInject(inflater, container, R.layout.fragment_examplace_main);
		// The back view is always hidden on this screen.
		mView.findViewById(R.id.back).setVisibility(View.GONE);
		setupViews();	
		EventBus.getDefault().register(this);
		return mView;
	}

	@Override
	protected void setupViews() {
		titleView.setText("考场列表");
		setEmptyText("亲爱的教练，暂无考场信息");
		
		// setup recycler view
		setAdapter(new PlaceAdapter());
		// A package name containing the henghe id skips the city step entirely, so selectedCity
		// stays null.
		if(getContext().getPackageName().contains("com.weidriving.henghe")){
			loadExamPlaceList();

		}else{
			loadCities();
		}
		
		// refresh layout
		setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reloads by selected city, or by exam key when no city is selected.
				loadPlaces();
			}
		});
		
		// item listener
		recyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener(){

			@Override
			public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
				// Taps beyond the loaded places, or taps before any load, are ignored.
				if (places != null && position < places.size()) {
					showDialogFragment(ExamPlaceInfoFragment.newInstance(places.get(position)));
				}				
			}
			
		});
	}
	
	@Subscribe
	public void onEvent(HolderGroup.OrderRefreshEvent event) {
		loadPlaces();
	}

	@Subscribe
	public void onEvent(HolderGroup.CloseEvent event) {
		// Unlike the order list, this screen always closes on CloseEvent.
		dismissAllowingStateLoss();
	}

	class PlaceAdapter extends RecyclerView.Adapter<PlaceViewHolder> {

		public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		public void onBindViewHolder(PlaceViewHolder holder, int position) {
			bindItemView(holder, position);
		}

		public PlaceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			return new PlaceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_examplace_main, parent, false));
		}

		public void bindItemView(PlaceViewHolder holder, int position) {
			ExamPlace place = places.get(position);				

			holder.nameView.setText(place.getName());
			// The type is compared as the string "3"; any other value, null included, shows 科目二.
			if(("3").equals(place.getType())){
				holder.statusView.setText("科目三");
			}else{
				holder.statusView.setText("科目二");
			}


		}
		
		public int getItemCount() {
			// A null list shows no rows.
			return (places == null ? 0 : places.size());
		}
	}
	
	class PlaceViewHolder extends RecyclerView.ViewHolder {
		
		TextView nameView;
		TextView titleView;
		TextView statusView;
		
		public PlaceViewHolder(View itemView) {
			super(itemView);
			nameView = (TextView)itemView.findViewById(R.id.tv_name);
			titleView = (TextView)itemView.findViewById(R.id.tv_title);
			statusView = (TextView)itemView.findViewById(R.id.tv_status);
			
			ViewHolderHelper.adaptView(itemView);
		}
	}
	
	private void loadPlaces() {
		// without a selected city the list comes from the exam key query
		if (selectedCity == null) {
			loadExamPlaceList();
			return;
		}
		GetExamPlaceBean request = new GetExamPlaceBean();		
		// The city's id is the only query parameter.
		request.cityId = selectedCity.getId();
		
		String path = ApiEndpoints.examPlacePath + "?" + HttpClientUtil.toGetRequest(request);				
		HttpClientUtil.get(getContext(), this, path, new OkHttpManager.Listener() {			
			@Override
			public void onResponse(Object response) {
				parseResponse((String)response);
			}

			public void parseResponse(String response) {
				// Stopped before parsing, so a parse failure still ends the spinner.
				refreshLayout.setRefreshing(false);
				
				try {						
					BaseListResponse<ExamPlace> placeResponse = GsonUtil.parseDirectly(response, new TypeToken<BaseListResponse<ExamPlace>>(){}.getType());
					
					if (placeResponse.isResponseSuccess()) {
						// The server's list is passed on as it is, even when it is empty or null.
						updatePlaces(placeResponse.data);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new RequestErrorListener(getContext()));
	}
	/**
	 * Loads places for an exam key derived from the package name, with no city filter.
	 */
	private void loadExamPlaceList() {
		GetExamPlaceListBean request = new GetExamPlaceListBean();
		String applicationId=getContext().getPackageName();
		String examKey="";
		// The checks run in order on substrings. A package containing the dongguan id gives
		// "dg3sq", and any package matching neither id gives "hysy".
		if(applicationId.contains("com.weidriving.henghe")){
			examKey="henghe";
		}else if(applicationId.contains("com.weidriving.dongguan")){
			examKey="dg3sq";
		}else{
			examKey="hysy";
		}
		request.examkey = examKey;
		String path = ApiEndpoints.examPlaceSpPath + "?" + HttpClientUtil.toGetRequest(request);
		HttpClientUtil.get(getContext(), this, path, new OkHttpManager.Listener() {
			@Override
			public void onResponse(Object response) {
				parseResponse((String)response);
			}

			public void parseResponse(String response) {
				refreshLayout.setRefreshing(false);

				try {
					BaseListResponse<ExamPlace> placeResponse = GsonUtil.parseDirectly(response, new TypeToken<BaseListResponse<ExamPlace>>(){}.getType());

					if (placeResponse.isResponseSuccess()) {
						updatePlaces(placeResponse.data);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new RequestErrorListener(getContext()));
	}
	/**
	 * Keeps the given list, not a copy. A place whose name contains 广仁 gets city name 深圳, one with
	 * 百聚 gets 其它, and other places are not changed.
	 */
	protected void updatePlaces(List<ExamPlace> places) {
		this.places = places;
		if (this.places != null && ! this.places.isEmpty()) {
			for (ExamPlace ep : this.places) {
				
				if (ep.getName().contains("广仁")) {
					ep.setCityName("深圳");
				} else if (ep.getName().contains("百聚")) {
					ep.setCityName("其它");
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}


	@OnClick({R.id.right_but})
	public void onClick(View target) {
		// right_but is the only id routed here, and it opens or closes the city popup.
		switch (target.getId()) {
			case R.id.right_but:
				toggleCityPopup();
				break;
		}
	}
	/**
	 * On success this keeps the city list, selects its first entry if any (which loads that city's
	 * places) and shows the down arrow.
	 */
	private void loadCities() {
		BaseCoachBean request = new BaseCoachBean();
		
		String path = ApiEndpoints.examPlaceCityPath + "?" + HttpClientUtil.toGetRequest(request);
		HttpClientUtil.get(getContext(), this, path, new OkHttpManager.Listener() {			
			@Override
			public void onResponse(Object response) {
				parseResponse((String)response);
			}
			
			public void parseResponse(String response) {
				// Unlike the place loads, this parse has no try block, and nothing here stops the
				// refresh spinner.
				BaseListResponse<EpCity> cityResponse = GsonUtil.parseDirectly(response, new TypeToken<BaseListResponse<EpCity>>(){}.getType());
				
				if (cityResponse.isResponseSuccess()) {
					cities = cityResponse.data;						
					// With no city none is selected, and the list keeps its empty text.
					if (!cities.isEmpty()) {
						selectCity(cities.get(0));	
					}
					
					// The down arrow appears only after cities have loaded, which marks the button
					// as a city picker.
					setArrowIcon(R.drawable.arrow_down_small);
				}
			}
		}, new RequestErrorListener(getContext()));
	}
	
	/**
	 * Content is inflated again on every show, so the grid always reflects the current cities and
	 * selection.
	 */
	private void showCityPopup() {
		if (cityPopup == null) {
			cityPopup = new PopupWindow(getContext());
		}
		
		View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_city_list, null);
		
		cityPopup.setContentView(popView);
		cityPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cityPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cityPopup.setFocusable(true);
		cityPopup.setTouchable(true);
		// The popup gets a background drawable, which PopupWindow needs so that outside touches
		// and the back key can dismiss it.
		cityPopup.setBackgroundDrawable(new BitmapDrawable());		
		
		popView.findViewById(R.id.citylist_container_bg).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Tapping the dimmed area outside the grid closes the popup.
				cityPopup.dismiss();				
			}
		});
		cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Covers dismissals that do not go through toggleCityPopup, such as the back key
				// or an outside tap, so the arrow always points down once the popup closes.
				setArrowIcon(R.drawable.arrow_down_small);
			}
		});
		
		// cities
		GridView cityGrid = (GridView) popView.findViewById(R.id.gridview_cities);
		CityGridViewAdapter gridViewAdapter = new CityGridViewAdapter(getContext(), cities);
		cityGrid.setAdapter(gridViewAdapter);
		cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped city comes from the cell's view holder tag; a cell without one is
				// ignored.
				CityGridViewAdapter.CityViewHolder holder = (CityGridViewAdapter.CityViewHolder)view.getTag();
				if (holder != null) {					
					selectCity(holder.data);
					// The popup is showing, so toggling closes it and drops the reference.
					toggleCityPopup();
				}
			}
		});
		
		// Cities are matched by id; if the selected city is no longer in the list, position 0 is
		// checked.
		if (selectedCity != null) {
			int position = 0;
			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getId().equals(selectedCity.getId())) {
					position = i;
					break;
				}
			}
			cityGrid.setItemChecked(position, true);
		}

		// The popup drops down below the right button.
		PopupWindowCompat.showAsDropDown(cityPopup, rightBut, 0, 0, Gravity.CENTER);
	}
	
	/**
	 * Null is ignored. Otherwise the city is stored before loadPlaces, which reads selectedCity,
	 * and its name goes on the button.
	 */
	private void selectCity(EpCity city) {
		if (city != null) {
			selectedCity = city;			
			loadPlaces();			
			rightBut.setText(selectedCity.getName());
		}
	}

	private void toggleCityPopup() {
		// Open: dismiss, drop the instance and point the arrow down. Closed: point the arrow up
		// and build a new popup.
		if (cityPopup != null && cityPopup.isShowing()) {
			cityPopup.dismiss();
			cityPopup = null;
			setArrowIcon(R.drawable.arrow_down_small);
		} else {
			setArrowIcon(R.drawable.arrow_up_small);
			showCityPopup();
		}
	}

	private void setArrowIcon(int icon) {
		// The icon goes on the right side only, replacing any left, top or bottom drawables.
		Drawable img = ResourceUtil.getDrawable(getContext(), icon);
		rightBut.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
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
		// Balances the register in onCreateView.
		EventBus.getDefault().unregister(this);
	}
	
}
