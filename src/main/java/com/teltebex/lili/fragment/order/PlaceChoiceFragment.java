/*
 * Shows a dialog that lists Arrangment places in a FamiliarRecyclerView with a header and a
 * footer, and lets the user pick one. newInstance packs the list and a sub flag into the
 * arguments. onCreateView inflates the layout and adds the header and footer, then initView reads
 * the arguments, attaches PlaceAdapter and records each tap in selectedIndex. The adapter and the
 * confirm check both read the shared places list and selectedIndex, so a tap redraws the rows and
 * enables the sure button. Back and the footer's other button close the dialog; sure closes it
 * only when selectedIndex lies inside places.
 */
package com.teltebex.lili.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.teltebex.lili.bean.data.Arrangment;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.DateUtil;
import com.weidriving.henghe.R;

import java.util.ArrayList;

public class PlaceChoiceFragment extends BaseDialogFragment {

    private static final String ARG_DATA = "data";
    private static final String ARG_SUB = "sub";
    @BindView(R.id.mRecyclerView)
    FamiliarRecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    private ArrayList<Arrangment> places;
    private boolean isSub;
    private PlaceAdapter adapter;
    /**
     * -1 means no row has been tapped yet, and confirmSelection treats it as out of range.
     */
    private int selectedIndex = -1;

    /**
     * The list and flag travel in the arguments Bundle, so they are still there if the system
     * recreates the fragment; the list must be Serializable to be stored this way.
     */
    public static PlaceChoiceFragment newInstance(ArrayList<Arrangment> data, boolean isSub) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        args.putBoolean(ARG_SUB, isSub);
        PlaceChoiceFragment fragment = new PlaceChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_place_choice);
        addHeaderAndFooter(inflater);
        return mView;
    }

    private void addHeaderAndFooter(LayoutInflater inflater) {

        View headView = inflater.inflate(R.layout.head_place_choice, null);
        mRecyclerView.addHeaderView(headView);

        View footView = inflater.inflate(R.layout.foot_place_choice, null);
        mRecyclerView.addFooterView(footView);

        // The footer is inflated apart from the bound layout, so its button gets a listener set by
        // hand that reuses onViewClick instead of an @OnClick binding.
        TextView btnOther = ButterKnife.findById(footView, R.id.btn_other);
        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        places = (ArrayList<Arrangment>) arguments.getSerializable(ARG_DATA);
        isSub = arguments.getBoolean(ARG_SUB);
        adapter = new PlaceAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
                // Storing the position and redrawing every row clears the old row's marker and
                // sets the new one in a single pass.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                btnSure.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_sure})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            // the footer's 其它地点: none of the listed places, so the list closes as on back
            case R.id.btn_other:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure:
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        // A tapped index inside places closes the dialog; anything else, such as -1 before any
        // tap, disables sure again.
        if (selectedIndex >= 0 && selectedIndex < places.size()) {
            dismissAllowingStateLoss();
        } else {
            btnSure.setEnabled(false);
        }
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvAddrSel;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvAddrSel = (TextView) itemView.findViewById(R.id.tv_addr_sel);
            ViewHolderHelper.adaptView(itemView);
        }
    }

    class PlaceAdapter extends RecyclerView.Adapter<PlaceViewHolder> {

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlaceViewHolder(View.inflate(getContext(), R.layout.item_double_txt_sel, null));
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            Arrangment ad = places.get(position);
            holder.tvName.setText(ad.placeName);

            // cstart and cend go through DateUtil.getHourMinute and fill the "上课时间" (class time)
            // line under the place name.
            holder.tvAddress.setText(String.format("上课时间：%s", DateUtil.getHourMinute(ad.cstart,
                    ad.cend)));

            // Both branches set the enabled state, because recycled holders would otherwise keep
            // the state of the row they last showed; the selected row's marker is the disabled
            // one.
            if (position == selectedIndex) {
                holder.tvAddrSel.setEnabled(false);
            } else {
                holder.tvAddrSel.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            // places is null when the arguments held no list, and the adapter then shows no rows.
            return places == null ? 0 : places.size();
        }
    }
}
