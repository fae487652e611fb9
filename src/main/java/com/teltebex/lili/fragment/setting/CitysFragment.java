/*
 * Shows a dialog list of cities fetched from the server, lets the user pick one, and posts the
 * pick as an id/name holder on the default EventBus before dismissing. loadCities requests level
 * "2" regions and sorts them by each CityBean's pyf key. On the first successful reply it counts
 * the cities per initial letter and builds the section indexer and adapter, and the letter bar
 * jumps through that indexer. In normal mode a located-city header sits at list position 0; search
 * mode removes it and filters cities by substring. The cities list, adapter and header view are
 * shared by the loader, the search toggles and the click handlers, so item positions depend on
 * which mode is showing.
 */
package com.teltebex.lili.fragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.adapter.CityListAdapter;
import com.teltebex.lili.bean.GetRegionsBean;
import com.teltebex.lili.bean.data.CityBean;
import com.teltebex.lili.bean.response.BaseListResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.SoftInputUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.BladeView;
import com.teltebex.lili.widget.ClearEditText;
import com.teltebex.lili.widget.PinnedHeaderListView;
import com.teltebex.lili.widget.PinnedSectionIndexer;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitysFragment extends BaseDialogFragment {

    @BindView(R.id.layout_search)
    View layoutSearch;
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.icet_search)
    ClearEditText mEditView;

    @BindView(R.id.back)
    View back;
    @BindView(R.id.right_but)
    TextView mRightBtn;
    @BindView(R.id.tv_cancel)
    TextView mCancleView;
    @BindView(R.id.tv_empty)
    TextView mEmptyView;
    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;

    private CityListAdapter adapter;
    private BladeView letterView;
    private PinnedSectionIndexer sectionIndexer;
    /**
     * Number of cities per letter of sectionLetters, filled after sorting and passed to the
     * section indexer; slot 0 also takes every city whose key is not found in LETTERS.
     */
    private int[] counts;
    /**
     * Located-city header, inflated once by addLocateHeader and reused each time search mode is
     * left.
     */
    private View headerView;

    private String[] sectionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Letter-to-section lookup: indexOf gives the section number, e.g. "C" gives 2.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Sorted city list from the last successful load; null until then, and set in the same handler
     * that creates the adapter, so once it is non-null the adapter exists too.
     */
    private List<CityBean> cities;

    /**
     * Orders CityBean objects by the natural String order of their pyf fields, so cities sharing a
     * key end up next to each other. A non-CityBean argument throws ClassCastException and a null
     * pyf throws NullPointerException; the response handler's catch receives both.
     */
    public class CityPinyinComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByPinyin((CityBean) o1, (CityBean) o2);
        }

        public int compareByPinyin(CityBean city1, CityBean city2) {
            return city1.pyf.compareTo(city2.pyf);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_list_city);
        // Loading starts as soon as the view is inflated, and the reply fills the list
        // asynchronously.
        loadCities();
        return mView;
    }

    @Override
    protected void initView() {
        mRightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(getContext(),R.drawable.icon_search), null);
        // While the list has no rows, such as after a search with no match, a touch on it hides
        // the keyboard and clears the search field's focus; returning false lets the list still
        // handle the touch.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (adapter != null && adapter.getCount() == 0) {
                        SoftInputUtil.hideSoftInput(getContext(), mEditView.getWindowToken());
                        mEditView.clearFocus();
                    }
                }
                return false;
            }
        });

        TextView titleView = (TextView) mView.findViewById(R.id.title);
        titleView.setText("所在城市");
        // Gaining focus in the search field switches to search mode, and every text change filters
        // the list again.
        mEditView.registerAfterTextChanged(new ClearEditText.AfterTextChanged() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                if (hasFocus) {
                    showSearch();
                }
            }

            @Override
            public void onAfterTextChanged(Editable s) {
                filterCities(s.toString());
            }
        });
        mEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the filter again on the current text and consumes
                // the action; other actions are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEditView.getText().toString();
                    filterCities(key);
                    return true;
                } else {
                    return false;
                }
            }
        });
        mCancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In normal mode the header shifts adapter rows by one, so list row n is city n-1.
                // In search mode the header is removed and positions map straight to the filtered
                // rows.
                if (layoutSearch.getVisibility() == View.GONE) {
                    // position 0 is the located-city header
                    if (position == 0) {
                        EventBus.getDefault().post(getLocatedRegion());
                    } else {
                        CityBean city = adapter.getCity(position - 1);
                        if (city != null)
                            EventBus.getDefault().post(new HolderGroup.IntStringHolder(city.getRid(), city.getRegion()));
                    }
                } else {
                    CityBean city = adapter.getCity(position);
                    EventBus.getDefault().post(new HolderGroup.IntStringHolder(city.getRid(), city.getRegion()));
                }
                dismissAllowingStateLoss();
            }
        });

        letterView = (BladeView) mView.findViewById(R.id.mLetterListView);
        letterView.setVisibility(View.GONE);
        letterView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // The touched letter's index in LETTERS is the section number, e.g. "B" is section
                // 1; the list scrolls only when the indexer returns a position other than -1.
                if (s != null && sectionIndexer != null) {
                    int section = LETTERS.indexOf(s);
                    int position = sectionIndexer.getPositionForSection(section);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }

    /**
     * Matches the located city name against the loaded cities by substring and returns the first
     * match's id and name; for example, a location of "深圳" finds a region "深圳市". A location with
     * no match gives id -1 with the raw name. With no cities loaded or no location name, a fixed
     * id/name pair is returned instead.
     */
    private HolderGroup.IntStringHolder getLocatedRegion() {
        String region = App.getLocationInfo().getCity();
        if (cities != null && !TextUtils.isEmpty(region)) {
            CityBean city = null;
            for (CityBean cityBean : cities) {
                if (cityBean.getRegion().contains(region)) {
                    city = cityBean;
                    break;
                }
            }
            if (city == null) {
                return new HolderGroup.IntStringHolder(-1, region);
            } else {
                return new HolderGroup.IntStringHolder(city.getRid(), city.getRegion());
            }
        }
        return new HolderGroup.IntStringHolder(100100, "深圳");
    }

    /**
     * Builds a new list of the cities whose region contains the key and hands it to the adapter;
     * for example, "州" keeps every region with that character. An empty key passes null, and
     * nothing happens before the cities have loaded.
     */
    private void filterCities(String key) {
        if (cities != null) {
            if (TextUtils.isEmpty(key)) {
                adapter.setCities(null);
            } else {
                List<CityBean> filtered = new ArrayList<>(5);
                for (CityBean city : cities) {
                    if (!TextUtils.isEmpty(city.getRegion()) && city.getRegion().contains(key)) {
                        filtered.add(city);
                    }
                }
                adapter.setCities(filtered);
            }
        }
    }

    private boolean isNotEditText(View v, MotionEvent event) {
        boolean isNot = false;
        if (v != null) {
            if (!(v instanceof EditText)) isNot = true;
        } else isNot = true;
        return isNot;
    }

    @OnClick({R.id.back, R.id.right_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismissAllowingStateLoss();
                break;
            case R.id.right_but:
                showSearch();
                break;
        }
    }

    private boolean isSearchVisible() {
        return layoutSearch.getVisibility() == View.VISIBLE;
    }

    /**
     * Search mode makes the top bar INVISIBLE rather than GONE so it keeps its space. It also
     * removes the header so positions match the filtered rows, and clears the adapter until text
     * is typed.
     */
    private void showSearch() {
        letterView.setVisibility(View.GONE);
        layoutTop.setVisibility(View.INVISIBLE);
        layoutSearch.setVisibility(View.VISIBLE);
        mCancleView.setVisibility(View.VISIBLE);
        if (headerView != null) mListView.removeHeaderView(headerView);
        if (adapter != null) adapter.setCities(null);
    }

    /**
     * Leaves search mode by reversing showSearch: clears the text, restores the header and the
     * full city list, and hides the keyboard.
     */
    private void hideSearch() {
        letterView.setVisibility(View.VISIBLE);
        layoutTop.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        mCancleView.setVisibility(View.GONE);
        mEditView.setText("");
        // The header is added again after its removal in showSearch; addLocateHeader adds it only
        // when the list holds none (search cancelled before the cities arrived).
        addLocateHeader();
        if (adapter != null) {
            adapter.setCities(cities);
        }
        SoftInputUtil.hideSoftInput(getContext(), mEditView.getWindowToken());
    }

    /**
     * Sends a GET whose query string is built from GetRegionsBean; the reply string goes to
     * handleCitiesResponse.
     */
    private void loadCities() {
        GetRegionsBean getRegionsBean = new GetRegionsBean();
        getRegionsBean.rlevel = "2";
        HttpClientUtil.get(getContext(), this, ApiEndpoints.registCityPath + "?" + HttpClientUtil.toGetRequest(getRegionsBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleCitiesResponse((String) response);
                    }

                    private void handleCitiesResponse(String response) {
                        try {
                            Type type = new TypeToken<BaseListResponse<CityBean>>() {
                            }.getType();
                            BaseListResponse<CityBean> result = GsonUtil.parseDirectly(response, type);
                            // A reply that does not report success changes nothing on screen;
                            // parse failures and null data throw into the catch below, which only
                            // prints them.
                            if (result.isResponseSuccess()) {
                                if (!result.data.isEmpty()) {
                                    letterView.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.VISIBLE);
                                    CitysFragment.this.cities = result.data;
                                    for (CityBean city : result.data) {
                                        city.initComparator(city.getRegion());
                                    }

                                    // Sorting has to come before counting and before the indexer
                                    // is built, since each section size describes a consecutive
                                    // run in this order.
                                    Collections.sort(CitysFragment.this.cities, new CityPinyinComparator());
                                    // count cities per initial letter; unknown initials are counted under "A"
                                    counts = new int[sectionLetters.length];
                                    for (CityBean city : CitysFragment.this.cities) {
                                        int pos = LETTERS.indexOf(city.pyf);
                                        if (pos >= 0 && pos < counts.length) {
                                            counts[pos]++;
                                        } else {
                                            counts[0]++;
                                        }
                                    }
                                    // The first successful load builds the indexer, adapter,
                                    // header and pinned header; later loads only refresh the
                                    // existing adapter.
                                    if (adapter == null) {
                                        sectionIndexer = new PinnedSectionIndexer(sectionLetters, counts);
                                        adapter = new CityListAdapter(CitysFragment.this.cities, sectionIndexer, App.getInstance().getApplicationContext());
                                        mListView.setAdapter(adapter);
                                        mListView.setOnScrollListener(adapter);
                                        // The header is added after setAdapter, which ListView
                                        // accepts from API 19 onward. In search mode it waits for
                                        // hideSearch, and the list shows what the typed text finds.
                                        if (isSearchVisible()) filterCities(mEditView.getText().toString());
                                        else addLocateHeader();
                                        // The pinned header view is inflated with the list as
                                        // parent for layout params but is not attached to it.
                                        mListView.setPinnedHeaderView(LayoutInflater.from(App.getInstance().getApplicationContext())
                                                    .inflate(R.layout.item_student_header, mListView, false));
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    mEmptyView.setVisibility(View.GONE);
                                } else {
                                    // An empty result hides the list and the letter bar and shows
                                    // the empty view.
                                    letterView.setVisibility(View.GONE);
                                    mListView.setVisibility(View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new RequestErrorListener(getContext()));
    }

    /**
     * Inflates the header once and reuses it, added only to a list that holds none. When no city
     * is located it shows "深圳市".
     */
    private void addLocateHeader() {
        if (headerView == null) {
            String region = App.getLocationInfo().getCity();
            if (TextUtils.isEmpty(region)) {
                region = "深圳市";
            }
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_city_list, null);
            TextView tvGroupTitle = ButterKnife.findById(headerView, R.id.tv_group_title);
            TextView tvName = ButterKnife.findById(headerView, R.id.tv_name);
            tvGroupTitle.setText("定位城市");
            tvName.setText(region);
        }
        // The count check stops a second header from being added when this runs from both the load
        // reply and hideSearch.
        if (mListView.getHeaderViewsCount() == 0) mListView.addHeaderView(headerView);
    }
}
