/*
 * Shows a bank account list, passed in as a serialized BankAccountListResponse under the
 * "banklist" argument key, and lets the user pick one row. onCreateView reads the list into the
 * shared accounts field before building views, so the adapter and the confirm handler both work
 * from it. initView wires an adapter whose selectedPosition starts at -1 and changes when a row is
 * tapped. Confirming posts a HolderGroup.BankAccountHolder carrying the chosen account on the
 * default EventBus and then dismisses; cancelling only dismisses.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.adapter.BaseListAdapter;
import com.teltebex.lili.bean.data.BankAccount;
import com.teltebex.lili.bean.response.BankAccountListResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ABViewUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.weidriving.henghe.R;

import app.ui.ViewHolderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAccountDialogFragment extends BaseDialogFragment {

    @BindView(R.id.lv_account)
    ListView mListView;
    @BindView(R.id.btn_cancle)
    Button mBtnCancle;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Read by both the adapter and the confirm handler; filled from the response data in
     * onCreateView.
     */
    List<BankAccount> accounts = null;
    private AccountAdapter accountAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        BankAccountListResponse bankListResponse = (BankAccountListResponse) bundle
                .getSerializable("banklist");
        // Assigned before viewInject so the list is already in place once the views are bound.
        accounts = bankListResponse.data;
        viewInject(inflater, container, R.layout.fragment_dlg_select_account);

        return mView;
    }

    @Override
    public void initView() {
        accountAdapter = new AccountAdapter();
        mListView.setAdapter(accountAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped row, then redraws every visible row so the old choice is
                // re-enabled and the new one is disabled.
                accountAdapter.setSelectedPosition(position);
                accountAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_cancle)
    void onBtnCancleClick(View v) {
        dismiss();
    }

    @OnClick(R.id.btn_sure)
    void onBtnSureClick(View v) {
        // A value of -1 means no row has been tapped yet; for example, confirming straight after
        // opening skips this branch and shows the prompt below.
        if (accountAdapter.selectedPosition > -1) {
            BankAccount account = accounts.get(accountAdapter.selectedPosition);
            // A null entry at the chosen index falls through to the same prompt as having no
            // selection.
            if (account != null) {
                EventBus.getDefault()
                        .post(new HolderGroup.BankAccountHolder(account));
                dismiss();
                // Returning here keeps the prompt below for the cases with no valid choice.
                return;
            }
        }
        DialogUtil.alter(getActivity(), "请选择账户");

    }

    class AccountAdapter extends BaseListAdapter {
        /**
         * Index of the chosen row, or -1 until a row is tapped.
         */
        public int selectedPosition = -1;


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_account_list, null);
                // Only newly inflated rows go through ViewHolderHelper.adaptView; recycled rows
                // are reused as they are.
                ViewHolderHelper.adaptView(convertView);
            }
            BankAccount account = accounts.get(position);
            TextView tvName = ABViewUtil.obtainView(convertView, R.id.tv_account_name);
            tvName.setText(account.getBankAccountInfo());
            // The chosen row is marked by disabling its name view, and every other row is set back
            // to enabled, because a recycled row may still carry the disabled state.
            if (selectedPosition == position) {
                tvName.setEnabled(false);
            } else {
                tvName.setEnabled(true);
            }
            return convertView;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public Object getItem(int position) {
            // A null or empty list returns null instead of indexing into it.
            if (accounts != null && accounts.size() > 0) {
                return accounts.get(position);
            } else {
                return null;
            }

        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing.
            return accounts == null ? 0 : accounts.size();
        }



    }
}
