/*
 * Lists the user's bound bank accounts in a ListView that ends with an extra "添加银行卡" (add bank
 * card) row. loadBankList fetches the accounts, replaces or clears bankAccounts, appends that row
 * and refreshes bankAdapter, which reads bankAccounts directly. Tapping the add row opens
 * BankAddDialogFragment, and tapping any other row opens BankUnlockDialogFragment with that
 * account's details. The list loads when the view is created and reloads on BankInfoAddFinishEvent
 * and BankUnlockedEvent; the fragment is registered with EventBus from onCreateView until
 * onDestroy.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.BankInfoAddFinishEvent;
import app.event.BankUnlockedEvent;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.ViewHolderHelper;

import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.data.BankAccount;
import com.teltebex.lili.bean.response.BankAccountListResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ABViewUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTvTile;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.lv_bank)
    ListView mLvBank;
    /**
     * The adapter, the click listener and loadBankList share this list; a successful load replaces
     * it with the response's list.
     */
    List<BankAccount> bankAccounts = new ArrayList<BankAccount>();

    private BaseAdapter bankAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return bankAccounts == null ? 0 : bankAccounts.size();
        }

        @Override
        public Object getItem(int i) {
            // An empty list gives null here, though getCount is 0 in that case.
            return bankAccounts != null && bankAccounts.size() > 0 ? bankAccounts.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when the ListView passes no recycled view; recycled rows are
            // refilled below with the current account.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bank_list, null);
                ViewHolderHelper.adaptView(view);
            }
            BankAccount bankAccount = bankAccounts.get(i);
            ((ImageView) ABViewUtil.obtainView(view, R.id.tv_bank_icon)).setImageResource(bankAccount.getIconDrawableId());
            ((TextView) ABViewUtil.obtainView(view, R.id.tv_bank_name)).setText(bankAccount.bankName);
            ((TextView) ABViewUtil.obtainView(view, R.id.tv_bank_prompt)).setText(bankAccount.getBankPrompt());
            return view;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_bank);
        loadBankList();
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(BankInfoAddFinishEvent event) {
        loadBankList();
    }

    @Subscribe
    public void onEventMainThread(BankUnlockedEvent event) {
        loadBankList();
    }

    private void loadBankList() {

        BaseCoachBean req = new BaseCoachBean();
        String url = ApiEndpoints.banksPath + "?" + HttpClientUtil.toGetRequest(req);

        HttpClientUtil.get(getContext(), BankDialogFragment.this, url,
                new OkHttpManager.Listener() {
            @Override
            public void onResponse(Object data) {
                LogUtil.printLogW("_______geBaseDataResponse<T>_____" + data);
                GsonUtil.parse(getContext(), (String) data, BankAccountListResponse.class, new GsonUtil.ParseListener() {
                    @Override
                    public void parseComplete(Object object, boolean isSucceed) {
                        BankAccountListResponse bankListResponse = (BankAccountListResponse) object;
                        // With accounts, the empty view is hidden and the response list is used.
                        // Otherwise the list is cleared, and mTvEmpty keeps whatever visibility it
                        // already had.
                        if (bankListResponse.data != null && bankListResponse.data.size() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            bankAccounts = bankListResponse.data;
                        } else {
                            bankAccounts.clear();

                        }
                        // The add row carries the prompt "请绑定持卡人本人的银行卡" (bind a card in the
                        // holder's own name). Example: a response with 2 accounts gives 3 rows,
                        // and an empty response gives 1.
                        BankAccount bankAccount = new BankAccount();
                        bankAccount.bankName = "添加银行卡";
                        bankAccount.bankPrompt = "请绑定持卡人本人的银行卡";

                        bankAccounts.add(bankAccount);
                        bankAdapter.notifyDataSetChanged();
                    }
                });
            }
        },
                new RequestErrorListener(getContext()) {
                    // Only the default RequestErrorListener handling runs, so the rows from the
                    // last load stay.
                    @Override
                    public void onErrorResponse(IOException error) {
                        super.onErrorResponse(error);
                    }
                });
    }

    @Override
    protected void initView() {
        mTvTile.setText("银行卡");
        mLvBank.setAdapter(bankAdapter);
        mLvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankAccount bankAccount = bankAccounts.get(position);

                // The add row is recognised by its bankName text, so this string must match the
                // one set in loadBankList.
                if (bankAccount.bankName.equals("添加银行卡")) {
                    //添加银行卡
                    showDialogFragment(BankAddDialogFragment.class);
                } else {
                    //解绑
                    Bundle bd = new Bundle();
                    bd.putString("bankName", bankAccount.bankName);
                    bd.putString("bankPrompt", bankAccount.bankPrompt);
                    bd.putInt("bankIconResId", bankAccount.bankIconResId);
                    bd.putString("bankCard", bankAccount.bankNo);
                    showDialogFragment(BankUnlockDialogFragment.class, bd);
                }
            }
        });
    }

    @OnClick(R.id.back)
    void onBackEvent(View v) {
        dismiss();
    }

}
