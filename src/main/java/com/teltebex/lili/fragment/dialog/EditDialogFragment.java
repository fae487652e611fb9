/*
 * Single-line input dialog. The caller sets the title, starting text, empty-input hint and
 * select-all before showing, and initView copies them into the inflated layout. Cancel always
 * dismisses. Confirm dismisses only when the trimmed text is non-empty; otherwise it sets the hint
 * as the field's error. show turns off full-screen mode before handing over to the base class.
 */
package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teltebex.lili.utils.ABTextUtil;
import com.weidriving.henghe.R;

/**
 * 单行输入对话框
 */

public class EditDialogFragment extends BaseDialogFragment {

    /**
     * Kept as a field so the confirm listener can read the text after initView returns.
     */
    private EditText mEtInfo;

    private String title;
    private String message;
    private String emptyHint;
    /**
     * Defaults to false; only enableSelectAll turns it on, and nothing turns it off again.
     */
    private boolean selectAll;

    /**
     * Inflation goes through the base class's viewInject with this dialog's layout.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fragment_dlg_edit);
    }

    /**
     * Setters must run before the dialog is shown; initView reads them only once.
     */
    @Override public void initView() {
        ((TextView) mView.findViewById(R.id.tv_edit_title)).setText(title);
        mEtInfo = (EditText) mView.findViewById(R.id.et_info);
        mEtInfo.setText(message);
        mEtInfo.setSelectAllOnFocus(selectAll);

        mView.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });
        // Empty input keeps the dialog open and shows emptyHint on the field.
        mView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty.
                if (ABTextUtil.isEmpty(mEtInfo.getText().toString().trim())) {
                    mEtInfo.setError(emptyHint);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    /**
     * The text is all selected when the field gets focus, so typing replaces it.
     */
    public void enableSelectAll() {
        selectAll = true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Runs on every show, before the base class shows the dialog.
        setFullScreen(false);
        super.show(manager, tag);
    }

}
