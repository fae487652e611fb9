/*
 * Displays the details of one Car, passed in as a Parcelable under CAR_ARG through newInstance.
 * initView sets the title and, when a car is present, hands it to fillCarInfo. fillCarInfo writes
 * each field into its text view, either directly for plain strings or through CarConfig and
 * DataConvert for coded values. The back view is the only action, and it dismisses the dialog.
 */
package com.teltebex.lili.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltebex.lili.config.CarConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.data.Car;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.DataConvert;
import com.weidriving.henghe.R;

public class CarInfoDialogFragment extends BaseDialogFragment {

    /**
     * The argument key is shared by newInstance and initView, so both must change together.
     */
    public static final String CAR_ARG = "car";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_coach_car)
    TextView tvCoachCar;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_drive_type)
    TextView tvDriveType;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.tv_car_power)
    TextView tvCarPower;

    @BindView(R.id.tv_verify_time)
    TextView tvVerifyTime;

    @BindView(R.id.tv_verify_fee)
    TextView tvVerifyFee;

    @BindView(R.id.tv_verify_state)
    TextView tvVerifyState;
    @BindView(R.id.tv_insurance_time)
    TextView tvInsuranceTime;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;

    @BindView(R.id.tv_insurance_co)
    TextView tvInsuranceCo;
    @BindView(R.id.tv_insurance_oney)
    TextView tvInsuranceOney;


    /**
     * Use this factory rather than the bare constructor: initView reads getArguments() without a
     * null check.
     */
    public static CarInfoDialogFragment newInstance(Car car) {
        Bundle args = new Bundle();
        args.putParcelable(CAR_ARG, car);
        CarInfoDialogFragment fragment = new CarInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_car_info);
        return mView;
    }

    @Override
    protected void initView() {
        title.setText("车辆管理");
        Car car = getArguments().getParcelable(CAR_ARG);
        // With no car, every row keeps whatever text the layout gives it.
        if (car != null) {
            fillCarInfo(car);
        }
    }

    private void fillCarInfo(Car car) {
        // Empty plain strings are skipped, so the layout's text stays in place for them.
        if (!TextUtils.isEmpty(car.carNo)) {
            tvCoachCar.setText(car.carNo);
        }
        if (!TextUtils.isEmpty(car.carType)) {
            tvCarBrand.setText(car.carType);
        }
        // These coded values are always passed through their mapping and set, even when the raw
        // value is empty.
        tvDriveType.setText(CarConfig.getDriveType(car.driveType));
        tvCarColor.setText(DataConvert.getCarColor(car.getCarColor()));
        tvCarLevel.setText(CarConfig.getCarLevel(car.carLevel));
        tvCarPower.setText(DataConvert.getCarPower(car.getCarPower()));
        String verifyStart = car.getVerifyStart();
        String verifyEnd = car.getVerifyEnd();
        // The range is shown only when both ends exist; if either one is empty, the row keeps its
        // layout text.
        if (!TextUtils.isEmpty(verifyStart) &&
                !TextUtils.isEmpty(verifyEnd)) {
            tvVerifyTime.setText(verifyStart);
            // append adds to the text set just above; for example, a start of "A" and an end of
            // "B" display as "A-B".
            tvVerifyTime.append("-");
            tvVerifyTime.append(verifyEnd);
        }
        if (!TextUtils.isEmpty(car.getVerifyFee()))
            tvVerifyFee.setText(car.getVerifyFee());
        tvVerifyState.setText(DataConvert.getVerifystate(car.getVerifyState()));
        String insuranceStart = car.getInsuranceStart();
        String insuranceEnd = car.getInsuranceEnd();
        // The same both-ends rule as the verify range applies to the insurance period.
        if (!TextUtils.isEmpty(insuranceStart) &&
                !TextUtils.isEmpty(insuranceEnd)) {
            tvInsuranceTime.setText(insuranceStart);
            tvInsuranceTime.append("-");
            tvInsuranceTime.append(insuranceEnd);
        }
        // As with the state above, the insurance type always goes through DataConvert, with no
        // empty check.
        tvInsuranceType.setText(DataConvert.getInsuranceType(car.getInsuranceType()));
        if (!TextUtils.isEmpty(car.getInsuranceCo()))
            tvInsuranceCo.setText(car.getInsuranceCo());
        if (!TextUtils.isEmpty(car.getInsuranceMoney()))
            tvInsuranceOney.setText(car.getInsuranceMoney());

    }

    @OnClick({
            R.id.back
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
        }
    }

}
