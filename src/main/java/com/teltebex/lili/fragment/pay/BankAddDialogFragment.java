/*
 * Takes a bank card number in a BankCardEditText, regroups it into blocks of four digits separated
 * by spaces as it is typed, and enables next while the field has text. Next checks the length and
 * requests the card's bank name. On success it opens BankInfoAddDialogFragment with the name and
 * the number. The fragment is registered with EventBus from onCreateView until onDestroy and
 * closes itself when a BankInfoAddFinishEvent arrives. The field is disabled during the request
 * and enabled again after parsing or on a network error.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.BankInfoAddFinishEvent;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.GetBankInfoBean;
import com.teltebex.lili.bean.response.BankInfoResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.BankCardEditText;
import com.weidriving.henghe.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankAddDialogFragment extends BaseDialogFragment implements BankCardEditText.AfterTextChanged {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.bcet_bankno)
    BankCardEditText bcet_bankno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_addbank);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        title.setText("添加银行卡");
        // Sets the same starting state that onAfterTextChanged keeps later: next is enabled only
        // when the field already holds text.
        btn_next.setEnabled(bcet_bankno.getText().length() > 0);
        bcet_bankno.registerAfterTextChanged(this);
        bcet_bankno.addTextChangedListener(new TextWatcher() {

            // lastLength holds the text length before the edit and currentLength the length after
            // it; inputFilterLength tells afterTextChanged to regroup.
            int lastLength = 0;
            int currentLength = 0;
            boolean inputFilterLength = false;

            private final char groupSeparator = ' ';
            private char[] digitBuffer;
            int cursorPos = 0;

            private StringBuffer digitsBuilder = new StringBuffer();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (bcet_bankno.hasFocus) {
                    bcet_bankno.setClearIconVisible(s.length() > 0);
                }
                currentLength = s.length();
                // digitsBuilder was emptied in beforeTextChanged, so after this append it holds
                // exactly the new text.
                digitsBuilder.append(s.toString());
                // Regrouping is asked for only when the length changed and is over 3. If the flag
                // is already set, as in the nested callbacks caused by setText in
                // afterTextChanged, it is cleared instead, so the rewritten text is not regrouped
                // a second time.
                if (currentLength!=lastLength && currentLength >3 && !inputFilterLength) {
                    //添加空格
                    inputFilterLength = true;
                }else{
                    inputFilterLength =false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This callback still sees the old text, so its length and its space count are
                // saved here to compare against the new text.
                lastLength = s.length();
                //先清空
                if (digitsBuilder.length() > 0) {
                    digitsBuilder.delete(0, digitsBuilder.length());
                }
                //再空格数
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            // The number of separators before the edit; afterTextChanged compares it with the new
            // count to move the cursor.
            int spaceCount = 0;

            @Override
            public void afterTextChanged(Editable s) {
                if (inputFilterLength) {
                    // The cursor is read before the text is rewritten, because setText moves it.
                    cursorPos = bcet_bankno.getSelectionEnd();

                    int index = 0;
                    // index advances only when no character was removed, so runs of adjacent
                    // spaces are all deleted.
                    while (index < digitsBuilder.length()) {
                        if (digitsBuilder.charAt(index) == groupSeparator) {
                            digitsBuilder.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    //重新添加空格
                    int newSpaceCount = 0;
                    // The loop bound follows the growing length, so every fifth position becomes a
                    // separator. Example: "12345678" gets a space at index 4 and becomes "1234
                    // 5678".
                    for (int i = 0; i < digitsBuilder.length(); i++) {
                        if (i % 5 == 4) {
                            digitsBuilder.insert(i, groupSeparator);
                            newSpaceCount++;
                        }
                    }

                    // Example: typing a fifth digit turns "1234" (0 spaces) into "1234 5" (1
                    // space), so the cursor moves from 5 to 6, past the new space. When the count
                    // falls, the cursor is left where it was.
                    if (newSpaceCount > spaceCount) {//添加
                        cursorPos += (newSpaceCount - spaceCount);
                    }

                    digitBuffer = new char[digitsBuilder.length()];
                    digitsBuilder.getChars(0, digitsBuilder.length(), digitBuffer, 0);
                    String newString = digitsBuilder.toString();

                    // The cursor is clamped to the range 0 to length, so setSelection never gets
                    // an index outside the text.
                    if (cursorPos > newString.length()) {
                        cursorPos = newString.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }
                    // setText runs the watcher again. inputFilterLength is still true, so the
                    // nested onTextChanged clears it and the nested afterTextChanged skips
                    // regrouping.
                    bcet_bankno.setText(newString);
                    Selection.setSelection(bcet_bankno.getText(), cursorPos);
                    // The flag is cleared only after the selection is restored, ready for the next
                    // edit.
                    inputFilterLength = false;
                }

                // Each change goes on to the widget's mAfterTextChanged hook when one is set,
                // after any regrouping.
                if (bcet_bankno.mAfterTextChanged != null) {
                    bcet_bankno.mAfterTextChanged.onAfterTextChanged(s);
                }

            }
        });
    }

    @OnClick(R.id.back)
    void onBackEvent(View v) {
        dismiss();
    }

    @OnClick(R.id.btn_next)
    void onBtnNextClick(View v) {
        String bankno = bcet_bankno.getRealText();
        // getRealText must be 15 to 19 characters, both ends included. A 16-digit card is looked
        // up, while 14 digits shows the "银行卡号输入错误" (card number wrong) toast.
        if (bankno.length() >= 15 && bankno.length() <= 19) {
            requestBankInfo(bankno);
        } else {
            ToastUtil.showToast(getActivity(), "银行卡号输入错误", R.drawable.ic_exclaim, 0, Gravity.CENTER);
        }
    }

    private void requestBankInfo(final String bankCard) {
        // The number cannot change while its lookup runs. The parse callback and the error
        // listener both enable the field again.
        bcet_bankno.setEnabled(false);
        GetBankInfoBean req = new GetBankInfoBean();
        req.bankCard = bankCard;

        // The query string is built from GetBankInfoBean, which carries only the card number.
        String url = ApiEndpoints.bankInfoPath + "?" + HttpClientUtil.toGetRequest(req);
        HttpClientUtil.get(getContext(), BankAddDialogFragment.this, url,
                new OkHttpManager.Listener() {
            @Override
            public void onResponse(Object data) {
                LogUtil.printLogW("_______geBaseDataResponse<T>_____" + data);
                GsonUtil.parse(getContext(), (String) data, BankInfoResponse.class, new GsonUtil.ParseListener() {
                    @Override
                    public void parseComplete(Object object, boolean isSucceed) {
                        BankInfoResponse bankInfoResponse = (BankInfoResponse) object;
                        bcet_bankno.setEnabled(true);
                        // After a failed parse the field is enabled but nothing opens. On success
                        // response.data is passed on as the bank name, together with the number
                        // that was sent.
                        if (isSucceed) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bankName", bankInfoResponse.data);
                            bundle.putString("bankCard", bankCard);
                            showDialogFragment(BankInfoAddDialogFragment.class, bundle);
                        }
                    }
                });
            }
        },
                new RequestErrorListener(getContext()) {
                    @Override
                    public void onErrorResponse(IOException error) {
                        super.onErrorResponse(error);
                        bcet_bankno.setEnabled(true);
                    }
                });
    }


    @Override
    public void onAfterTextChanged(Editable s) {
        // Only emptiness is checked here; the 15 to 19 length rule is applied on click.
        btn_next.setEnabled(bcet_bankno.getText().length() > 0);
    }

    @Subscribe
    public void onEventMainThread(BankInfoAddFinishEvent event) {
        dismiss();
    }


}
