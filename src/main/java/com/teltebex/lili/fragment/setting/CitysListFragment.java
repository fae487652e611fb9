/*
 * Shows a dialog that lists cities fetched from the server, sorted by pinyin, with the user's
 * located city pinned as a header row. An A–Z side bar jumps through the list, and a search mode
 * filters it by name. onCreateView inflates the layout and starts the request; the response
 * handler sorts the cities, prepends the located city and hands the list to CityListAdapter, while
 * the cities field keeps the same list for filtering. Searching switches the adapter to a mode
 * without the header row, and cancelling restores the full list. Picking a row posts its id and
 * name on EventBus and closes the dialog.
 */
package com.teltebex.lili.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.ViewHolderHelper;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.GetRegionsBean;
import com.teltebex.lili.bean.data.CityBean;
import com.teltebex.lili.bean.response.BaseListResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.SoftInputUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.ClearEditText;
import com.teltebex.lili.widget.FastScrollSideBar;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitysListFragment extends BaseDialogFragment {
	@BindView(R.id.tv_cancel)
	TextView mCancleView;
	@BindView(R.id.icet_search)
	ClearEditText mEditView;

	@BindView(R.id.mListView)
	ListView mListView;

	@BindView(R.id.right_but)
	TextView mRightBtn;

	@BindView(R.id.layout_search)
	View layoutSearch;
	@BindView(R.id.layout_top)
	View layoutTop;
	@BindView(R.id.back)
	View back;

	@BindView(R.id.letterPreviewTxtv)
	TextView letterPreviewTxtv;
	@BindView(R.id.fastscroll_sidebar)
	FastScrollSideBar fastScrollSideBar;

	/**
	 * Full list shown outside search, with the located city at index 0; it stays null until a
	 * successful response, and while it is null filterCities does nothing.
	 */
	List<CityBean> cities;
	CityListAdapter cityAdapter;

	@Override
	protected void initView() {
		fastScrollSideBar.setTextView(letterPreviewTxtv);
		cityAdapter = new CityListAdapter(getContext());
		mListView.setAdapter(cityAdapter);

		fastScrollSideBar.setOnTouchingLetterChangedListener(new FastScrollSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String pyf) {
				// The side bar passes a letter string, and its first char is matched against each
				// city's pyf; -1 means no city has that letter, so the scroll position is left
				// alone.
				int sectionPosition = cityAdapter.getPositionForSection(pyf.charAt(0));
				if (sectionPosition != -1) {
					mListView.setSelection(sectionPosition);
				}
			}

		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is looked up through the adapter, so in search mode it
				// refers to the filtered list, not the full one.
				CityBean cityBean = cityAdapter.getCityAt(position);
				LogUtil.printLogI("cityBean=" + (cityBean == null ? "null" : (cityBean.getRegion() + "," + cityBean.getRid())));
				if (cityBean != null) {
					EventBus.getDefault().post(new HolderGroup.IntStringHolder(cityBean.getRid(), cityBean.getRegion()));
				}
				// Dismisses even when no city was posted, so every click closes the dialog.
				dismissAllowingStateLoss();
			}
		});


		mRightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(getContext(), R.drawable.icon_search), null);
		((TextView) mView.findViewById(R.id.title)).setText("所在城市");
		mEditView.registerAfterTextChanged(new ClearEditText.AfterTextChanged() {
			@Override
			public void onAfterTextChanged(Editable text) {
				filterCities(text.toString());
			}

			@Override
			public void onFocusChange(boolean focused) {
				// Giving the search field focus enters search mode, just as the right button does.
				if (focused) {
					showSearchBar();
				}
			}
		});
		mEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; returning false for any other action lets
				// the default handling run.
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					filterCities(mEditView.getText().toString());
					result = true;
				}
				return result;
			}
		});
		mCancleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSearchBar();
			}
		});
	}

	@OnClick({R.id.back, R.id.right_but})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				dismissAllowingStateLoss();
				break;
			case R.id.right_but:
				showSearchBar();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewInject(inflater, container, R.layout.fragment_dlg_list_city_test);
		// The request is asynchronous, so the list stays empty until the response arrives and
		// showCities fills it.
		loadCities();
		return mView;
	}

	public void loadCities() {
		GetRegionsBean getRegionsBean = new GetRegionsBean();
		// Sent as a query parameter built from the bean's fields by toGetRequest.
		getRegionsBean.rlevel = "2";
		HttpClientUtil.get(getContext(), this, ApiEndpoints.registCityPath + "?" + HttpClientUtil.toGetRequest(getRegionsBean),
				new OkHttpManager.Listener() {
					@Override
					public void onResponse(Object response) {
						handleResponse((String) response);
					}

					public void handleResponse(String response) {
						LogUtil.printLogI("response=" + response);
						try {
							BaseListResponse<CityBean> baseListResponse = GsonUtil.parseDirectly(response, new TypeToken<BaseListResponse<CityBean>>() {
							}.getType());
							// A response that fails to parse, or that isn't marked successful,
							// leaves the list empty; a parse failure only prints its stack trace.
							if (baseListResponse.isResponseSuccess()) {
								showCities(baseListResponse.data);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},
				new RequestErrorListener(getContext()));
	}

	private void showCities(ArrayList<CityBean> cities) {
		if (cities != null && cities.size() > 0) {
			for (CityBean city : cities) {
				// Each city is prepared from its region name before the sort, which compares the
				// pys field.
				city.initComparator(city.getRegion());
			}
			Collections.sort(cities, new PinyinComparator());

			// The located name is matched by substring against region names, and the first match
			// in sorted order wins. An unknown location falls back to a fixed name, and if no
			// region matches, a new CityBean is built with a fixed id and that name.
			String defaultCityName = App.getLocationInfo().getCity();
			if (TextUtils.isEmpty(defaultCityName)) {
				defaultCityName = "深圳市";
			}
			CityBean foundCity = null;
			for (CityBean cityBean : cities) {
				if (cityBean.getRegion().contains(defaultCityName)) {
					foundCity = cityBean;
					break;
				}
			}
			if (foundCity == null) {
				foundCity = new CityBean(100100, "深圳市");
			}
			LogUtil.printLogI("cityBean=" + (foundCity == null ? "null" : (foundCity.getRegion() + "," + foundCity.getRid())));
			// Index 0 becomes the header row; a matched city is the same object as its entry in
			// the sorted part, so it appears twice.
			cities.add(0, foundCity);

			// The field and the adapter share this one list object.
			this.cities = cities;
			cityAdapter.setCities(cities);
		}
	}

	/**
	 * Raw Comparator that casts both arguments to CityBean; the order is plain String.compareTo on
	 * pys, so it follows character codes and is case-sensitive.
	 */
	class PinyinComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			CityBean p1 = (CityBean) o1;
			CityBean p2 = (CityBean) o2;
			return compareByPinyin(p1, p2);
		}

		public int compareByPinyin(CityBean o1, CityBean o2) {
			String pinyin = o1.pys;
			String otherPinyin = o2.pys;
			return pinyin.compareTo(otherPinyin);
		}
	}

	private void filterCities(String cityName) {
		if (cities != null) {
			if (TextUtils.isEmpty(cityName)) {
				// Empty search text shows no rows rather than the full list.
				cityAdapter.setCities(null);
			} else {
				// A city matches when its region contains the text as a substring, and matches
				// keep their sorted order.
				List<CityBean> subCities = new ArrayList<>(5);
				//第一个cityholder不参与搜索
				for (int i = 1; i < cities.size(); i++) {
					CityBean cityBean = cities.get(i);
					if (!TextUtils.isEmpty(cityBean.getRegion()) && cityBean.getRegion().contains(cityName)) {
						subCities.add(cityBean);
					}
				}

				cityAdapter.setCities(subCities);
			}
		}
	}

	private boolean isSearchVisible() {
		return layoutSearch.getVisibility() == View.VISIBLE;
	}

	private void showSearchBar() {
		fastScrollSideBar.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the top bar's space reserved while the search layout is
		// shown.
		layoutTop.setVisibility(View.INVISIBLE);
		layoutSearch.setVisibility(View.VISIBLE);
		mCancleView.setVisibility(View.VISIBLE);
		if (cityAdapter != null) {
			cityAdapter.enterSearchMode();
		}
	}

	private void hideSearchBar() {
		fastScrollSideBar.setVisibility(View.VISIBLE);
		layoutTop.setVisibility(View.VISIBLE);
		layoutSearch.setVisibility(View.GONE);
		mCancleView.setVisibility(View.GONE);
		// The text is cleared before exitSearchMode, so if that change runs filterCities, its
		// empty result cannot replace the list restored afterwards.
		mEditView.setText("");
		if (cityAdapter != null) {
			cityAdapter.exitSearchMode(cities);
		}
		SoftInputUtil.hideSoftInput(getContext(), mEditView.getWindowToken());
	}

	/**
	 * Serves the list in two modes. Normally row 0 is the located-city header and letter groups
	 * start at row 1; in search mode every row is a plain item and section lookups start at row 0.
	 * enterSearchMode and exitSearchMode always set sectionSearchStart and inSearchMode together.
	 */
	class CityListAdapter extends BaseAdapter implements SectionIndexer {
		static final int TYPE_HEADER = 0;
		static final int TYPE_ITEM = 1;

		private Context context;
		private LayoutInflater inflater;
		int sectionSearchStart = 1;
		boolean inSearchMode = false;

		private List<CityBean> cities;

		public CityListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which is how search mode and empty search text show no
			// rows.
			return cities == null ? 0 : cities.size();
		}

		@Override
		public Object getItem(int position) {
			return getCityAt(position);
		}

		public CityBean getCityAt(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Only row 0, and only outside search mode, is the header.
			return position == 0 && !inSearchMode ? TYPE_HEADER : TYPE_ITEM;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Both row types share one layout and differ only in which texts they set.
				convertView = inflater.inflate(R.layout.item_city_list, null);
				ViewHolderHelper.adaptView(convertView);
			}
			TextView groupTitle = (TextView) convertView.findViewById(R.id.tv_group_title);
			TextView regionTitle = (TextView) convertView.findViewById(R.id.tv_name);

			switch (getItemViewType(position)) {
				case TYPE_HEADER:
					groupTitle.setText("定位城市");
					regionTitle.setText(getCityAt(position).getRegion());
					break;
				case TYPE_ITEM:
					CityBean cityBean = getCityAt(position);
					// A group title shows only on the first row of its letter:
					// getSectionForPosition gives the first char of pyf, and getPositionForSection
					// returns the first row with that char. With rows 1 and 2 under 'A' and row 3
					// under 'B', row 2 maps back to 1 and hides its title, while row 3 maps to
					// itself and shows 'B'.
					if (getPositionForSection(getSectionForPosition(position)) == position) {
						groupTitle.setVisibility(View.VISIBLE);
						groupTitle.setText(cityBean.pyf);
					} else {
						groupTitle.setVisibility(View.GONE);
					}
					regionTitle.setText(cityBean.getRegion());
					break;
			}
			return convertView;
		}

		public void setCities(List<CityBean> cities) {
			this.cities = cities;
			notifyDataSetChanged();
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		//偏移一项
		@Override
		public int getPositionForSection(int sectionIndex) {
			// sectionIndex is compared as a character with the first char of pyf. Starting at
			// sectionSearchStart stops the header row from being returned as a group start outside
			// search mode.
			for (int i = sectionSearchStart; i < getCount(); i++) {
				CityBean city = getCityAt(i);
				String pyf = city.pyf;
				if (pyf.charAt(0) == sectionIndex) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int i) {
			// The section number is the first pyf char's code, not an index into getSections.
			return getCityAt(i).pyf.charAt(0);
		}

		public void enterSearchMode() {
			sectionSearchStart = 0;
			inSearchMode = true;

			// Search starts with no rows; rows appear only once filterCities supplies matches.
			this.cities = null;
			notifyDataSetChanged();
		}

		public void exitSearchMode(List<CityBean> cities) {
			sectionSearchStart = 1;
			inSearchMode = false;

			// Restores the list passed in, which is the fragment's full list with its header row.
			this.cities = cities;
			notifyDataSetChanged();
		}
	}
}
