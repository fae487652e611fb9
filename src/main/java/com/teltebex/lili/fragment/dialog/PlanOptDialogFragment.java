package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.teltebex.lili.bean.data.EPCarInfo;
import com.teltebex.lili.bean.data.ExamPlaceInfo;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user tick the free time slots of one car. A non-VIP user may tick one slot only, and
 * ticked slots must share one favour type. On sure the ticks are written to the car's slots
 * (isChecked) and to the car (isCheck) and the car is posted on EventBus; these are the caller's own
 * objects, so the caller rebuilds its selection from them. Back leaves them unchanged.
 */
public class PlanOptDialogFragment extends BaseDialogFragment {
    private static final String CAR_KEY = "BUNDLE_KEY_CAR";
    private static final String VIP_KEY = "BUNDLE_KEY_VIP";

    private EPCarInfo carInfo;
    private boolean vip;
    /**
     * The ticks while the dialog is open, one per slot of carInfo.clss.
     */
    private boolean[] checked;

    /**
     * The result goes to every EPCarInfo subscriber, so sourceClass is not needed to route it.
     */
    public static PlanOptDialogFragment newInstance(Class sourceClass, EPCarInfo carInfo, boolean vip) {
        Bundle args = new Bundle();
        args.putParcelable(CAR_KEY, carInfo);
        args.putBoolean(VIP_KEY, vip);
        PlanOptDialogFragment fragment = new PlanOptDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewInject(inflater, container, R.layout.fragment_dlg_plan_opt);
        return mView;
    }

    @Override
    protected void initView() {
        carInfo = getArguments().getParcelable(CAR_KEY);
        vip = getArguments().getBoolean(VIP_KEY);
        checked = new boolean[carInfo.clss.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = carInfo.clss.get(i).isChecked;
        }

        ((TextView) mView.findViewById(R.id.title)).setText(carInfo.carno);
        FamiliarRecyclerView recyclerView = (FamiliarRecyclerView) mView.findViewById(R.id.mRecyclerView);
        recyclerView.setAdapter(new PlanAdapter());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back:
                        dismissAllowingStateLoss();
                        break;
                    case R.id.btn_sure:
                        confirm();
                        break;
                }
            }
        };
        mView.findViewById(R.id.back).setOnClickListener(listener);
        mView.findViewById(R.id.btn_sure).setOnClickListener(listener);
    }

    private void confirm() {
        carInfo.isCheck = false;
        for (int i = 0; i < checked.length; i++) {
            carInfo.clss.get(i).isChecked = checked[i];
            carInfo.isCheck |= checked[i];
        }
        EventBus.getDefault().post(carInfo);
        dismissAllowingStateLoss();
    }

    /**
     * Null when the slot at position may be ticked, else the reason it may not.
     */
    private String refuseReason(int position) {
        for (int i = 0; i < checked.length; i++) {
            if (checked[i] && i != position) {
                if (!vip) {
                    return "一次只能约一个排班哦~";
                }
                if (carInfo.clss.get(i).getFavorType() != carInfo.clss.get(position).getFavorType()) {
                    return "本时段优惠方式与已选时段不同，不能合并在一个订单内预约。";
                }
            }
        }
        return null;
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbInfo;

        public PlanViewHolder(View itemView) {
            super(itemView);
            cbInfo = (CheckBox) itemView.findViewById(R.id.cb_info);
            ViewHolderHelper.adaptView(itemView);
        }
    }

    class PlanAdapter extends RecyclerView.Adapter<PlanViewHolder> {

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlanViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(PlanViewHolder holder, final int position) {
            ExamPlaceInfo timeSlot = carInfo.clss.get(position);
            // Cleared first, so that setChecked on a recycled holder does not reach the old listener.
            holder.cbInfo.setOnCheckedChangeListener(null);
            holder.cbInfo.setText(DateUtil.getHourMinute(timeSlot.getPstart(), timeSlot.getPend()));
            holder.cbInfo.setChecked(checked[position]);
            // Free: open (state 0) with places left.
            holder.cbInfo.setEnabled(timeSlot.getState() == 0 && timeSlot.getC() > timeSlot.getCbook());
            holder.cbInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String reason = isChecked ? refuseReason(position) : null;
                    if (reason != null) {
                        buttonView.setChecked(false);
                        ToastUtil.show(reason);
                    } else {
                        checked[position] = isChecked;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return checked.length;
        }
    }
}
