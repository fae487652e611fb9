/*
 * Builds a vertical stack of rows, one per car, each showing the car number and its time ranges.
 * setData takes data already grouped by car. setOrderData first groups flat order details by car
 * number. Both then inflate view_plan_info per car and build the times text the same way. Each
 * call appends rows below those already present.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltebex.lili.bean.data.EPCarInfo;
import com.teltebex.lili.bean.data.EPOrderDetail;
import com.teltebex.lili.bean.data.ExamPlaceInfo;
import com.teltebex.lili.utils.DateUtil;
import com.weidriving.henghe.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanInfoView extends LinearLayout {

    public PlanInfoView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(ArrayList<EPCarInfo> datas) {
        if (datas != null) {
            for (EPCarInfo data : datas) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_plan_info, null);
                TextView tvCar = ButterKnife.findById(view, R.id.tv_order_car);
                tvCar.setText(data.carno);
                TextView tvOrderTimes = ButterKnife.findById(view, R.id.tv_order_times);
                StringBuilder timeText = new StringBuilder("");
                int j = 0;
                for (ExamPlaceInfo item : data.clss) {
                    // Puts three ranges per line: a newline goes before the 4th, 7th and later
                    // ranges, and eight spaces go between ranges on one line. For example, ranges
                    // A to D give "A        B        C\nD".
                    if (j != 0 && j % 3 == 0) {
                        timeText.append("\n");
                    } else if (timeText.length() > 0) {
                        timeText.append("        ");
                    }
                    timeText.append(DateUtil.getHourMinute(item.getPstart(), item.getPend()));
                    j++;
                }
                tvOrderTimes.setText(timeText);
                addView(view);
            }
        }
    }

    public void setOrderData(List<EPOrderDetail> datas) {
        if(datas != null ){
            // Groups by car number while keeping each car's entries in input order. Rows then
            // follow HashMap iteration order, not the order of datas.
            Map<String,List<EPOrderDetail>> map = new HashMap<>(3);
            for(EPOrderDetail data: datas){
                String carNo = data.getCarNo();
                List<EPOrderDetail> carData = map.get(carNo);
                if(carData == null){
                    carData = new ArrayList<>(3);
                    map.put(carNo,carData);
                }
                carData.add(data);
            }

            for(String carNo: map.keySet()){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_plan_info, null);
                TextView tvCar = ButterKnife.findById(view, R.id.tv_order_car);
                tvCar.setText(carNo);
                TextView tvOrderTimes = ButterKnife.findById(view, R.id.tv_order_times);
                StringBuilder timeText = new StringBuilder("");
                int j = 0;
                for (EPOrderDetail item : map.get(carNo)) {
                    if (j != 0 && j % 3 == 0) {
                        timeText.append("\n");
                    } else if (timeText.length() > 0) {
                        timeText.append("        ");
                    }
                    timeText.append(DateUtil.getHourMinute(item.getPstart(), item.getPend()));
                    j++;
                }
                tvOrderTimes.setText(timeText);
                addView(view);
            }
        }
    }
}
