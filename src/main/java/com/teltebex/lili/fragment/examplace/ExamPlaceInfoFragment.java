/*
 * Books exam-place practice slots inside a dialog: the user picks one of seven days and a car
 * type, the screen loads that place's cars with their time slots, the user ticks slots, and the
 * selection is posted as one order. Selection is held twice, and the two must agree: the isChecked
 * flags on the ExamPlaceInfo objects inside cars, and checkedCars, which groups those same objects
 * by plate. Day changes, car-type events, pull-to-refresh and a dismissed order dialog all reach
 * loadPlans. Its success path replaces cars, clears checkedCars and redraws the grid, selection
 * list, counter and pay bar.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.ApiEndpoints;
import app.event.ClassCarTypeHolder;
import app.event.HolderGroup;
import app.http.RequestErrorListener;
import app.ui.ViewHolderHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.iwgang.familiarrecyclerview.FamiliarRefreshRecyclerView;

import com.teltebex.lili.adapter.InfoViewHolder;
import com.teltebex.lili.bean.GetExamPlaceInfoBean;
import com.teltebex.lili.bean.PostPlaceOrderBean;
import com.teltebex.lili.bean.data.EPCar;
import com.teltebex.lili.bean.data.EPCarInfo;
import com.teltebex.lili.bean.data.EpOrderList;
import com.teltebex.lili.bean.data.ExamPlace;
import com.teltebex.lili.bean.data.ExamPlaceInfo;
import com.teltebex.lili.bean.response.BaseDataResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.dialog.CarTypeOptDialogFragment;
import com.teltebex.lili.fragment.dialog.PlanOptDialogFragment;
import com.teltebex.lili.utils.CalendarUtil;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UIHandler;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamPlaceInfoFragment extends BaseDialogFragment {
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.mRecyclerTab)
    FamiliarRecyclerView mRecyclerTab;
    @BindView(R.id.mRecyclerView)
    FamiliarRefreshRecyclerView mRecyclerView;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.mRecyclerViewChecked)
    FamiliarRecyclerView mRecyclerViewChecked;
    @BindView(R.id.tv_empty_plan)
    TextView tvEmptyPlan;
    @BindView(R.id.tv_date_info)
    TextView tvDateInfo;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_recheck)
    TextView tvRecheck;
    @BindView(R.id.tv_checked)
    TextView tvChecked;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Created on the first successful load and reused after that; it is null until then, which is
     * why the EPCarInfo handler checks it before notifying.
     */
    private CheckedCarAdapter checkedCarAdapter;
    private CarAdapter carAdapter;
    private String drType;
    private ExamPlace examPlace;

    /**
     * Car list for the selected day and car type. Each successful load replaces it wholesale, and
     * it may then be null if the response carries no list.
     */
    private List<EPCarInfo> cars = new ArrayList<>(8);
    /**
     * Selected slots grouped by plate. Each entry is a new EPCarInfo holding the plate and the
     * very ExamPlaceInfo objects found in cars, so a flag set through either list is seen by both.
     */
    private ArrayList<EPCarInfo> checkedCars = new ArrayList<>(3);
    private List<DateTab> dateTabs;
    /**
     * Index of the selected date tab, from 0 for today to 6. It is also the number of days added
     * to the current time when querying.
     */
    private int dayOffset = 0;
    /**
     * Set from the last load's vip value. When false, at most one slot may be selected at a time.
     */
    private boolean vip;

    /**
     * The place travels as a Parcelable under the key "data", which initView reads back.
     */
    public static ExamPlaceInfoFragment newInstance(ExamPlace examPlace) {
        Bundle args = new Bundle();
        args.putParcelable("data", examPlace);
        ExamPlaceInfoFragment fragment = new ExamPlaceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_train_filed_plan);
        // The back key closes the dialog when it is released. The key-down event returns false and
        // so passes through unhandled.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean processed = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissDialog();
                    processed = true;
                }
                return processed;
            }
        });
        // Registered here and unregistered in onDestroy, so events reach this fragment from view
        // creation until it is destroyed.
        EventBus.getDefault().register(this);
        // Fills the @BindView fields from the inflated root, which is also the view this method
        // returns.
        ButterKnife.bind(this, mView);
        return mView;
    }

    private void dismissDialog() {
        // Dismisses without the saved-state check, so closing still works after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(HolderGroup.OrderDialogDismissedEvent event) {
        // Reloads the slots 100 ms after an order dialog reports that it was dismissed.
        UIHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPlans();
            }
        }, 100);
    }

    @Subscribe
    public void onEvent(ClassCarTypeHolder holder) {
        // A car-type choice replaces drType with the type's server value, shows the type's
        // included types on the car label and reloads. Until this event first arrives, loadPlans
        // only shows the prompt asking for a car type.
        this.drType = holder.carType.serverValue;
        this.tvCar.setText(holder.carType.includeTypes);
        loadPlans();
    }

    @Subscribe
    public void onEvent(EPCarInfo event) {
        // Rebuilds checkedCars from scratch out of cars and ignores the event's own fields. Every
        // car flagged isCheck adds one new entry holding its checked slots, and a flagged car with
        // no checked slots adds nothing. For example, a flagged car with slots 1 and 3 of 4
        // checked yields one entry with two slots. The counter, the selection panel, the pay bar
        // and both adapters are then refreshed.
        checkedCars.clear();
        for (EPCarInfo resCarInfo : cars) {
            //遍历确认选择的车
            if (resCarInfo.isCheck) {
                //遍历车的约车项 判断是否有预约记录，判断是否有约
                EPCarInfo carInfo = null;
                for (ExamPlaceInfo timeSlot : resCarInfo.clss) {
                    if (timeSlot.isChecked) {
                        if (carInfo == null) {
                            carInfo = new EPCarInfo();
                            carInfo.carno = resCarInfo.carno;
                            carInfo.clss = new ArrayList<>(3);
                            checkedCars.add(carInfo);
                        }
                        carInfo.clss.add(timeSlot);
                    }
                }
            }
        }
        updateCountView();
        updateCheckedState();
        updatePayView(cars);
        if (checkedCarAdapter != null) {
            checkedCarAdapter.notifyDataSetChanged();
        }
        if (carAdapter != null) {
            carAdapter.notifyDataSetChanged();
        }
    }

    private void setupCheckedCarList() {
        // Attaches the selection adapter once. Later calls only ask it to redraw, because it reads
        // checkedCars directly.
        if (checkedCarAdapter == null) {
            checkedCarAdapter = new CheckedCarAdapter();
            mRecyclerViewChecked.setAdapter(checkedCarAdapter);
        } else {
            checkedCarAdapter.notifyDataSetChanged();
        }
    }

    private void setupCarGrid() {
        // Creates the grid adapter and the pull-to-refresh hook on first use only, so the listener
        // is registered a single time. Pulling reloads the current day and car type.
        if (carAdapter == null) {
            carAdapter = new CarAdapter();
            mRecyclerView.setAdapter(carAdapter);
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setOnPullRefreshListener(new FamiliarRefreshRecyclerView.OnPullRefreshListener() {
                @Override
                public void onPullRefresh() {
                    loadPlans();
                }
            });
        } else {
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        // Requires the place passed through newInstance. Its name and type label the header: type
        // "3" marks exam subject three, and any other type is labelled subject two.
        examPlace = getArguments().getParcelable("data");

        tvDateInfo.setText(examPlace.getName());
        if ("3".equals(examPlace.getType())){
            tvDateInfo.append("  科目三");
        }else{
            tvDateInfo.append("  科目二");
        }

        setupDateTabs();
    }

    private void setupDateTabs() {
        dateTabs = new ArrayList<>(8);

        // Builds seven tabs from today onward. A fresh Calendar is advanced by i days at each
        // step, so month ends roll over; on the 30th of a 30-day month the tabs read 30, 01, 02
        // and so on.
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            DateTab tab = new DateTab();
            // Every "星期" is removed from the weekday name, leaving the shorter label.
            tab.weekDay = CalendarUtil.getWeekDay(calendar).replace("星期", "");
            tab.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            dateTabs.add(tab);
        }

        mRecyclerTab.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return new DateTabViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tab_date, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                DateTabViewHolder h = (DateTabViewHolder) holder;

                DateTab tab = dateTabs.get(position);
                h.weekText.setText(tab.weekDay);
                // Two-digit day of the month, so 5 shows as "05".
                h.dayText.setText(String.format("%02d", tab.dayOfMonth));

                // The selected tab is marked by disabling its day text and every other tab is
                // enabled. Notifying the whole adapter after a click therefore moves the mark.
                if (position == dayOffset) {
                    h.dayText.setEnabled(false);
                } else {
                    h.dayText.setEnabled(true);
                }
                h.stateImage.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return dateTabs.size();
            }
        });

        mRecyclerTab.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
                // selectDay starts a load for the new day, and the full notify then redraws which
                // tab is disabled.
                selectDay(position);
                mRecyclerTab.getAdapter().notifyDataSetChanged();
            }
        });

        // Selects today at start, which also runs the first loadPlans. With no car type chosen
        // yet, that load only shows the empty prompt.
        selectDay(0);
    }

    private void selectDay(int i) {
        // Stores the tab index, shows the matching date computed the same way as the tabs, and
        // reloads the slots for that day.
        dayOffset = i;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, i);
        tvDate.setText(CalendarUtil.getDayAndMonth(calendar.getTimeInMillis()));

        loadPlans();
    }

    private void loadPlans() {

        // Fetches the cars and their slots for this place, the query date and drType. Without a
        // car type nothing is requested: the empty prompt asks for one, and any running
        // pull-refresh is ended. Transport errors go to RequestErrorListener, while a server-side
        // failure shows its message and updates the empty view.
        if (TextUtils.isEmpty(drType)) {
            updateEmptyView();
            mRecyclerView.pullRefreshComplete();
            return;
        }

        GetExamPlaceInfoBean request = new GetExamPlaceInfoBean();
        request.placeId = examPlace.getId();
        request.pdate = getQueryDate();
        request.drtype = drType;

        HttpClientUtil.get(getContext(), this, ApiEndpoints.examPlaceCarListPath + "?" + HttpClientUtil.toGetRequest(request), new OkHttpManager.Listener() {
            @Override
            public void onResponse(Object response) {
                handleLoadResponse((String) response);
            }

            public void handleLoadResponse(String response) {
                // Ends the pull-to-refresh spinner before parsing, so it stops whatever the
                // outcome.
                mRecyclerView.pullRefreshComplete();
                Type type = new TypeToken<BaseDataResponse<EPCar>>() {
                }.getType();
                BaseDataResponse<EPCar> rsp = GsonUtil.parseDirectly(response, type, false);

                if (rsp.isResponseSuccess()) {
                    // Old selections are dropped because cars is about to be replaced by new
                    // objects, whose flags come from the response.
                    checkedCars.clear();
                    EPCar epCar = rsp.data;
                    cars = epCar.getCarlist();
                    // Only "1", in any letter case, grants VIP multi-selection; any other value,
                    // including null, counts as non-VIP.
                    vip = "1".equalsIgnoreCase(epCar.getVip());
                    if (cars != null && !cars.isEmpty()) {
                        // Orders cars by EPCarInfo's own comparison before the grid reads them by
                        // position.
                        Collections.sort(cars);
                    }
                    // The grid and the selection list are set up here rather than in initView, so
                    // they exist only after the first successful load.
                    setupCarGrid();
                    setupCheckedCarList();
                    updateEmptyView();
                    updateCheckedState();
                    updatePayView(cars);
                } else {
                    showLoadError(rsp.msgInfo);
                }
            }

        }, new RequestErrorListener(getContext()));
    }

    private void updateEmptyView() {
        // Shows the empty text when cars is null or empty. The text depends on whether a car type
        // is set: without one it asks for a car type, and with one it says no slots are open and
        // suggests another date.
        if (cars == null || cars.isEmpty()) {
            tvEmptyPlan.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(drType)) {
                tvEmptyPlan.setText("请先选择车型");
            } else {
                tvEmptyPlan.setText("暂无时间段开放，请选择其它日期");
            }

        } else {
            tvEmptyPlan.setVisibility(View.GONE);
        }
    }

    private void showLoadError(String err) {
        ToastUtil.show(err);
        updateEmptyView();
    }

    private void submitOrder() {
        // Encodes checkedCars into classId and posts the order. Example: plate A1 with slot ids 11
        // and 12, plus plate B2 with slot 20, builds "A1:11-12,B2:20,". The trailing comma is then
        // cut, giving "A1:11-12,B2:20".
        PostPlaceOrderBean request = new PostPlaceOrderBean();
        request.placeId = examPlace.getId();
        request.drtype = drType;
        // 格式：车牌:时段id-时段id,车牌:时段id
        SpannableStringBuilder tids = new SpannableStringBuilder();
        for (EPCarInfo carInfo : checkedCars) {
            tids.append(carInfo.carno).append(":");
            // i counts the slots already written for this plate, so a dash goes only between ids.
            int i = 0;
            for (ExamPlaceInfo timeSlot : carInfo.clss) {
                if (i > 0) {
                    tids.append("-");
                }
                tids.append(timeSlot.getId());
                i++;
            }
            tids.append(",");
        }
        int idLen = tids.length();
        // The text is non-empty only when checkedCars has entries. Otherwise checkBeforeSubmit
        // runs, and with nothing selected it just shows a toast.
        if (idLen > 0) {
            request.classId = tids.subSequence(0, idLen - 1).toString();

            HttpClientUtil.post(getContext(), this, ApiEndpoints.examPlaceOrderPath, HttpClientUtil.toPostRequest(request), new OkHttpManager.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleOrderResponse((String) response);
                }

                public void handleOrderResponse(String response) {
                    try {
                        Type type = new TypeToken<BaseDataResponse<EpOrderList>>() {
                        }.getType();
                        BaseDataResponse<EpOrderList> rsp = GsonUtil.parseDirectly(response, type, false);
                        if (rsp.isResponseSuccess()) {
                            // On success the pay dialog receives the time summary, the returned
                            // orders and the current selection list.
                            showDialogFragment(PayTrainOrderDialogFragment.newInstance(buildTimeSummary(), rsp.data, checkedCars));
                            UMengUtils.onEvent("examplace", "考场预约首页", "确认预约");
                            UMengUtils.onEvent("examplace", "预约时间段", String.format("%s", checkedCars.size()));
                        } else if ("4".equals(rsp.code)) {
                            if (rsp.msgInfo.contains("排班已约满")) {
                                DialogUtil.alter(getContext(), "来晚一步，该时段已被约满，请下拉刷新查看最新的预约情况。");
                            } else {
                                DialogUtil.alter(getContext(), rsp.msgInfo);
                            }
                        } else {
                            DialogUtil.alter(getContext(), "来晚一步，该时段已被约满，请下拉刷新查看最新的预约情况。");
                        }
                    } catch (Exception e) {
                        // Parse or display failures are only printed, so the screen stays as it
                        // was.
                        e.printStackTrace();
                    }
                }
            }, new RequestErrorListener(getContext()) {
                @Override
                public void onErrorResponse(IOException e) {
                    // Keeps the base listener's handling and also prints the trace.
                    super.onErrorResponse(e);
                    e.printStackTrace();
                }
            });
        } else {
            checkBeforeSubmit();
        }
    }

    private String buildTimeSummary() {
        // Joins the start and end time of every selected slot, in checkedCars order, with five
        // spaces between them. Two slots give their two ranges joined by that gap; no selection
        // gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();

        if (checkedCars != null) {
            for (EPCarInfo carInfo : checkedCars) {
                for (ExamPlaceInfo timeSlot : carInfo.clss) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("     ");
                    }
                    stringBuilder.append(DateUtil.getHourMinute(timeSlot.getPstart(), timeSlot.getPend()));
                }
            }
        }

        return stringBuilder.toString();
    }

    private void checkBeforeSubmit() {
        // Guards ordering in a fixed order: a car type must be set first, then at least one slot
        // must be selected. Each failure is reported by a toast.
        if (!TextUtils.isEmpty(drType)) {
            if (checkedCars != null && !checkedCars.isEmpty()) {
                submitOrder();
            } else {
                ToastUtil.show("请先选择排班信息");
            }
        } else {
            ToastUtil.show("请先添加车辆信息");
        }
    }

    public String getQueryDate() {
        long date = System.currentTimeMillis();
        // Adds dayOffset whole days, in milliseconds, to the current time. At most this is 6 ×
        // 86,400,000 = 518,400,000, which stays within int range before it is added to the long.
        date += dayOffset * 24 * 60 * 60 * 1000;
        return DateUtil.toYYmmDD(date);
    }

    /**
     * One handler for the bound clicks: close the dialog, pick a car type (passing the current
     * drType), place the order, open the list of booked places, or toggle the selection panel.
     */
    @OnClick({R.id.back, R.id.tv_car, R.id.btn_pay, R.id.btn_search, R.id.tv_recheck})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_car:
                showDialogFragment(CarTypeOptDialogFragment.newInstance(ExamPlaceInfoFragment.class, drType));
                break;
            case R.id.btn_pay:
                checkBeforeSubmit();
                UMengUtils.onEvent("click2", "发现", "约考场-点击确认预约");
                break;
            case R.id.btn_search:
                ExamPlaceListFragment fragment = new ExamPlaceListFragment();
                showDialogFragment(fragment);
                UMengUtils.onEvent("click2", "发现", "约考场-点击查看已预约");
                break;
            case R.id.tv_recheck:
                toggleCheckedList();
                break;

        }
    }

    private void toggleCheckedList() {


        // Opens the selection panel only when something is selected and the panel is currently
        // hidden. Every other case hides it, so an empty selection always closes the panel.
        if (checkedCars.size() > 0 && mRecyclerViewChecked.getVisibility() == View.GONE) {
            tvChecked.setVisibility(View.VISIBLE);
            mRecyclerViewChecked.setVisibility(View.VISIBLE);
        } else {
            tvChecked.setVisibility(View.GONE);
            mRecyclerViewChecked.setVisibility(View.GONE);
        }
    }

    /**
     * 确认车辆添加一个时间段
     */
    class CheckedCarAdapter extends RecyclerView.Adapter<CarCheckeViewHolder> {

        @Override
        public CarCheckeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarCheckeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_car_checked, parent, false));
        }

        @Override
        public void onBindViewHolder(CarCheckeViewHolder holder, int position) {

            // Each bind gives the row a new CheckedTimeAdapter over that plate's own slot list, so
            // edits to that list show after the next notify.
            EPCarInfo carInfo = checkedCars.get(position);
            holder.tvCarno.setText(carInfo.carno);
            holder.mRecyclerCarNo.setAdapter(new CheckedTimeAdapter(carInfo.clss));
        }

        @Override
        public int getItemCount() {
            return checkedCars == null ? 0 : checkedCars.size();
        }
    }

    /**
     * 已选的状态
     */
    class CheckedTimeAdapter extends RecyclerView.Adapter<InfoViewHolder> {

        /**
         * The same list object as the plate's clss in checkedCars, not a copy.
         */
        List<ExamPlaceInfo> timeSlots;

        public CheckedTimeAdapter(List<ExamPlaceInfo> timeSlots) {
            this.timeSlots = timeSlots;
        }

        @Override
        public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InfoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_checked, parent, false));
        }

        @Override
        public void onBindViewHolder(InfoViewHolder holder, int position) {
            ExamPlaceInfo timeSlot = timeSlots.get(position);
            holder.tvInfo.setText(DateUtil.getHourMinute(timeSlot.getPstart(), timeSlot.getPend()));
        }

        @Override
        public int getItemCount() {
            return timeSlots == null ? 0 : timeSlots.size();
        }
    }

    /**
     * Lists one car's slots as check boxes and keeps checkedCars in step with the boxes that are
     * ticked.
     */
    class PlanAdapter extends RecyclerView.Adapter<PlanViewHolder> {

        private EPCarInfo car;

        public PlanAdapter(EPCarInfo car) {
            this.car = car;
        }

        public void setCar(EPCarInfo car) {
            this.car = car;
        }

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlanViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(final PlanViewHolder holder, int position) {
            final ExamPlaceInfo timeSlot = car.clss.get(position);
            holder.cbInfo.setText(DateUtil.getHourMinute(timeSlot.getPstart(), timeSlot.getPend()));

            // Removes the listener left over from this recycled holder's previous binding. Without
            // this, the setChecked call below could fire that listener for the wrong slot.
            holder.cbInfo.setOnCheckedChangeListener(null);

            // Slots are disabled for state 3 and for state 1, and also for state 2 or when getC()
            // is 0 or not above getCbook(). Only that middle group also gets the black_5c text
            // colour. Every other slot is selectable.
            if (timeSlot.getState() == 3) {
                holder.cbInfo.setEnabled(false);
            } else if (timeSlot.getState() == 2 || timeSlot.getC() == 0 || timeSlot.getC() <= timeSlot.getCbook()) {
                holder.cbInfo.setEnabled(false);
                holder.cbInfo.setTextColor(ResourceUtil.getColor(getContext(), R.color.black_5c));
            } else if (timeSlot.getState() == 1) {
                holder.cbInfo.setEnabled(false);
            } else {

                holder.cbInfo.setEnabled(true);
                holder.cbInfo.setChecked(timeSlot.isChecked);
                holder.cbInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The slot's flag is set first, and the rejections below turn it back off.
                        timeSlot.isChecked = isChecked;

                        if (isChecked) {

                            // A non-VIP user may hold only one slot, so any existing selection on
                            // any car blocks a new one. The setChecked(false) call re-enters this
                            // listener with false, which runs removeCheckedSlot; because the slot
                            // was never added, it finds nothing.
                            if (!vip) {
                                if (checkedCars != null && checkedCars.size() > 0) {
                                    holder.cbInfo.setChecked(false);
                                    timeSlot.isChecked = false;
                                    ToastUtil.show("一次只能约一个排班哦~");
                                    return;
                                }
                            }

                            // Only this car's checked slots are compared. The new slot is already
                            // flagged, but it always matches its own favor type.
                            if (allMatchFavorType(car.clss, timeSlot.getFavorType())) {
                                EPCarInfo carInfo = null;
                                // Reuses the plate's existing entry if there is one and otherwise
                                // adds a new one, so each plate appears only once in checkedCars.
                                for (EPCarInfo temp : checkedCars) {
                                    if (temp.carno.equals(car.carno)) {
                                        carInfo = temp;
                                        break;
                                    }
                                }
                                if (carInfo == null) {
                                    carInfo = new EPCarInfo();
                                    carInfo.carno = car.carno;
                                    carInfo.clss = new ArrayList<>(3);
                                    checkedCars.add(carInfo);
                                }

                                carInfo.clss.add(timeSlot);
                                updateCountView();
                            } else {
                                timeSlot.isChecked = false;
                                holder.cbInfo.setChecked(false);
                                ToastUtil.show("本时段优惠方式与已选时段不同，不能合并在一个订单内预约。");
                            }
                        } else {
                            removeCheckedSlot(car.carno, timeSlot);
                        }

                        checkedCarAdapter.notifyDataSetChanged();

                        updatePayView(cars);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Also refreshes the pay bar each time the list asks for its size, so the total
            // follows every redraw of this list.
            updatePayView(cars);
            // Returns zero when no car or no slot list is set.
            return car == null ? 0 : (car.clss == null ? 0 : car.clss.size());
        }
    }


    /**
     * Removes the slot with the same id from the entry for carNo, drops that entry once it has no
     * slots left, and then refreshes visibility. Only the first entry with that plate is searched.
     * The breaks right after a removal stop iterating over checkedCars once it has been modified.
     */
    private void removeCheckedSlot(String carNo, ExamPlaceInfo checkedSlot) {

        for (EPCarInfo carInfo : checkedCars) {
            if (carInfo.carno.equals(carNo)) {
                // Scans from the end of the list. A slot is matched by id, removed by object, and
                // the scan stops at the first match.
                for (int i = carInfo.clss.size() - 1; i >= 0; i--) {
                    ExamPlaceInfo slot = carInfo.clss.get(i);
                    if (slot.getId().equals(checkedSlot.getId())) {
                        carInfo.clss.remove(slot);
                        if (carInfo.clss.isEmpty()) {
                            checkedCars.remove(carInfo);
                        }
                        updateCheckedState();
                        break;
                    }
                }
                break;
            }
        }
    }



    private void updateCheckedState() {
        // With no selection, hides the panel, its header, the toggle and the counter. Otherwise it
        // only refreshes the counter and leaves the panel as toggleCheckedList set it.
        if (checkedCars.isEmpty()) {
            mRecyclerViewChecked.setVisibility(View.GONE);
            tvChecked.setVisibility(View.GONE);
            tvRecheck.setVisibility(View.GONE);
            tv_count.setVisibility(View.GONE);
        } else {
            updateCountView();
        }
    }


    private void updateCountView() {
        // Shows the toggle and the total number of selected slots; for example, two plates with 2
        // and 1 slots show 3.
        tvRecheck.setVisibility(View.VISIBLE);
        tv_count.setVisibility(View.VISIBLE);
        tv_count.setText(String.valueOf(getCheckedCount()));
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car)
        TextView tvCar;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.progressbar)
        ProgressBar progressbar;

        public CarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewHolderHelper.adaptView(itemView);
        }
    }

    class CarCheckeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_carno)
        TextView tvCarno;
        @BindView(R.id.mRecyclerCarNo)
        FamiliarRecyclerView mRecyclerCarNo;

        public CarCheckeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewHolderHelper.adaptView(itemView);
        }
    }


    /**
     * Grid of cars for the chosen day. Tapping a car opens its slot picker, and each cell shows
     * how many of that car's slots are open.
     */
    class CarAdapter extends RecyclerView.Adapter<CarViewHolder> {

        @Override
        public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_car_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(CarViewHolder holder, int position) {
            final EPCarInfo carInfo = cars.get(position);
            holder.tvCar.setText(carInfo.carno);

            holder.tvCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-VIP user who already has a selection cannot open a car that is not yet
                    // flagged isCheck. A flagged car always opens, so an existing choice can still
                    // be changed.
                    if (!carInfo.isCheck) {
                        if (!vip) {
                            if (checkedCars != null && checkedCars.size() > 0) {
                                ToastUtil.show("一次只能约一个排班哦~");
                                return;
                            }
                        }
                    }
                    showDialogFragment(PlanOptDialogFragment.newInstance(ExamPlaceInfoFragment.class, carInfo, vip));
                }
            });

            int size = carInfo.clss.size();
            int openCount = 0;
            int checked = 0;
            // Only slots in state 0 count as open, and only checked slots among those count as
            // selected.
            for (ExamPlaceInfo slot : carInfo.clss) {
                if (slot.getState() == 0) {
                    openCount += 1;
                    if (slot.isChecked) {
                        checked++;
                    }
                }
            }

            Drawable rightDrawable;

            // With no open slots the cell shows an empty bar, a hidden tag, gray text and the
            // ic_diable icon. Otherwise the bar shows open slots out of all slots, so 3 open of 8
            // fills it to 3/8.
            if (openCount <= 0) {
                holder.progressbar.setProgress(0);
                holder.imgTag.setVisibility(View.GONE);
                holder.tvCar.setTextColor(ResourceUtil.getColor(getContext(), R.color.gray_91));
                rightDrawable = ResourceUtil.getDrawable(getContext(), R.drawable.ic_diable);
            } else {
                holder.progressbar.setMax(size);
                holder.progressbar.setProgress(openCount);
                holder.tvCar.setTextColor(ResourceUtil.getColor(getContext(), R.color.black_66));

                // The selected icon and the tag need both the car's isCheck flag and at least one
                // checked open slot.
                if (carInfo.isCheck && checked > 0) {
                    rightDrawable = ResourceUtil.getDrawable(getContext(), R.drawable.ic_selected);
                    holder.imgTag.setVisibility(View.VISIBLE);
                } else {
                    rightDrawable = ResourceUtil.getDrawable(getContext(), R.drawable.ic_normal);
                    holder.imgTag.setVisibility(View.GONE);
                }
            }

            // The chosen icon is set as the bottom compound drawable, below the plate text.
            holder.tvCar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, rightDrawable);
        }

        @Override
        public int getItemCount() {
            return cars == null ? 0 : cars.size();
        }
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_info)
        CheckBox cbInfo;

        public PlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewHolderHelper.adaptView(itemView);
        }
    }

    /**
     * Counts slots rather than plates, and treats a null slot list as zero.
     */
    private int getCheckedCount() {
        int checkedCount = 0;
        for (EPCarInfo carInfo : checkedCars) {
            if (carInfo.clss != null) {
                checkedCount += carInfo.clss.size();
            }
        }
        return checkedCount;
    }

    /**
     * Returns true when no checked slot in the list has a different favor type. An empty list, or
     * one with nothing checked, passes.
     */
    private boolean allMatchFavorType(List<ExamPlaceInfo> timeSlots, int favorType) {
        for (ExamPlaceInfo timeSlot : timeSlots) {
            if (timeSlot.isChecked && timeSlot.getFavorType() != favorType) {
                return false;
            }
        }
        return true;
    }

    /**
     * Enables ordering only when checkedCars has entries, but sums the price from the isChecked
     * flags in the given list. Prices are in hundredths, so a total of 12050 becomes 120.5 before
     * FormatUtils formats it and 元 is appended.
     */
    private void updatePayView(List<EPCarInfo> cars) {
        if (checkedCars == null || checkedCars.isEmpty()) {
            btnPay.setEnabled(false);
            tvPayTips.setText("暂未选择预约时段");
            tvPay.setText("");
            tvPay.setTextColor(ResourceUtil.getColor(getContext(), R.color.black_8f));
        } else {
            btnPay.setEnabled(true);

            int price = 0;
            for (EPCarInfo carInfo : cars) {
                for (ExamPlaceInfo timeSlot : carInfo.clss) {
                    if (timeSlot.isChecked) {
                        price += timeSlot.getPrice();
                    }
                }
            }

            tvPayTips.setText("共");
            tvPay.setText(String.format("%s元", FormatUtils.float2String(price / 100f)));
            tvPay.setTextColor(ResourceUtil.getColor(getContext(), R.color.org_f4));
        }
    }

    class DateTabViewHolder extends RecyclerView.ViewHolder {

        TextView weekText;
        TextView dayText;
        ImageView stateImage;

        public DateTabViewHolder(View itemView) {
            super(itemView);
            weekText = ButterKnife.findById(itemView, R.id.tv_day_top);
            dayText = ButterKnife.findById(itemView, R.id.checkbox);
            stateImage = ButterKnife.findById(itemView, R.id.img_state);
            ViewHolderHelper.adaptView(itemView);
        }
    }

    /**
     * Label data for one date tab: the shortened weekday and the day of the month.
     */
    class DateTab {
        public String weekDay;
        public int dayOfMonth;
    }
}
