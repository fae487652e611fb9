/*
 * Bottom-sheet dialog for picking a car type from a fixed list of C1 and C2. newInstance stores
 * the requesting class and the currently chosen server value in the arguments. initView reads
 * them, marks the matching row and fills a FamiliarRecyclerView through the inner adapter. Tapping
 * a row posts a ClassCarTypeHolder with the requesting class and the chosen type on the default
 * EventBus, then dismisses. The cancel button only dismisses.
 */
package com.teltebex.lili.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.event.ClassCarTypeHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.teltebex.lili.bean.enums.CarType;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.weidriving.henghe.R;

import app.ui.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarTypeOptDialogFragment extends BaseDialogFragment {
    private static final String SOURCE_CLASS_KEY="BUNDLE_KEY_SOURCE_CLASS";
    private static final String CAR_TYPE_KEY="BUNDLE_KEY_CARTYPE";

    private Class sourceClass;
    @BindView(R.id.mRecyclerView)

    FamiliarRecyclerView mRecyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private CarTypeAdapter adapter;
    /**
     * Index of the row showing the check mark. -1 means none, which matches no row in
     * onBindViewHolder.
     */
    private int selectedPosition=-1;

    /**
     * sourceClass must not be null, since its name is logged here and again in initView.
     * selectedCarType is compared with CarType.serverValue, not with the enum name.
     */
    public static CarTypeOptDialogFragment newInstance(Class sourceClass, String selectedCarType){
        CarTypeOptDialogFragment dialogFragment =new CarTypeOptDialogFragment();
        Bundle args =new Bundle();
        args.putSerializable(SOURCE_CLASS_KEY,sourceClass);
        args.putString(CAR_TYPE_KEY,selectedCarType);
        LogUtil.printLogD(sourceClass.getName()+"_________sourceClass_______");
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewInject runs initView, so the arguments must already be set by this point.
        viewInject(inflater,container,R.layout.fragment_dlg_choose_car_type);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds its own dialog with the BottomDialog style, pinned to the bottom at full width
        // with a transparent background, and closes it on an outside touch.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Forces the full-screen flag off just before the fragment is added, so the base onCreate
        // never applies AppTheme even if a caller set it.
        setFullScreen(false);
        super.show(manager, tag);
    }

    @Override
    protected void initView() {
        // Arguments must come from newInstance; without them getArguments is null and this
        // throws.
        String selectedCarType=getArguments().getString(CAR_TYPE_KEY);
        sourceClass= (Class) getArguments().getSerializable(SOURCE_CLASS_KEY);
        LogUtil.printLogD(sourceClass.getName()+"_________sourceClass_______");
        final List<CarType> carTypes=new ArrayList<>();
        carTypes.add(CarType.C1);
        carTypes.add(CarType.C2);
        //寻找车型列表中是否存在默认车型carType，若存在，采取其索引值selectedPosition
        if(!TextUtils.isEmpty(selectedCarType)){
            int position=0;
            for (CarType carType : carTypes) {
                if(carType.serverValue.equals(selectedCarType)){
                    selectedPosition=position;
                    break;
                }
                position++;
            }
        }else{
            selectedPosition=-1;
        }
        adapter=new CarTypeAdapter(carTypes);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
                // The check mark is updated first. The posted event carries sourceClass so
                // receivers can tell which screen asked, and the dialog closes last.
                selectedPosition=position;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new ClassCarTypeHolder(sourceClass,carTypes.get(position)));
                dismissAllowingStateLoss();
            }
        });
    }


    /**
     * Holds the label text view and the check-mark view of one row. ViewHolderHelper.adaptView is
     * applied to each row as it is created.
     */
    class CarTypeViewHolder extends RecyclerView.ViewHolder {

        TextView carTypeText;
        View checkMark;

        public CarTypeViewHolder(View itemView) {
            super(itemView);
            carTypeText = (TextView)itemView.findViewById(R.id.imgv_car_type);
            checkMark= ButterKnife.findById(itemView,R.id.img);
            ViewHolderHelper.adaptView(itemView);
        }
    }

    class CarTypeAdapter extends RecyclerView.Adapter<CarTypeViewHolder>{
        List<CarType> carTypes;

        public CarTypeAdapter(List<CarType> carTypes) {
            this.carTypes = carTypes;
        }

        @Override
        public CarTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarTypeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_car_type_dialog_list_single,parent,false));
        }

        @Override
        public void onBindViewHolder(final CarTypeViewHolder holder, final int position) {
            CarType itemCarType=carTypes.get(position);
            // CarType.ALL is shown as its explain text. Any other type is shown only as its
            // drawable, with the text cleared because rows are recycled.
            if(itemCarType.equals(CarType.ALL)){
                holder.carTypeText.setText(itemCarType.explain);
                holder.carTypeText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else{
                holder.carTypeText.setText("");
                holder.carTypeText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(getContext(),itemCarType.resId),null,null,null);
            }
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
            // checked.
            if(position==selectedPosition){
                holder.checkMark.setVisibility(View.VISIBLE);
            }
            else{
                holder.checkMark.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return carTypes==null?0:carTypes.size();
        }
    }
}
