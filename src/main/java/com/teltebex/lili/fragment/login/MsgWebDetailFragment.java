/*
 * Shows a title and a web page in a dialog: newInstance packs the URL and title into the
 * arguments, initView reads them back, sets the title, enables JavaScript and loads the URL, and
 * the back view dismisses the dialog.
 */
package com.teltebex.lili.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.weidriving.henghe.R;

/**
 * 消息详情页面
 */
public class MsgWebDetailFragment extends BaseDialogFragment {

    /**
     * Keys shared by newInstance and initView; both must match for the arguments to round-trip.
     */
    private final static String URL_KEY = "KEY_URL";
    private final static String TITLE_KEY = "KEY_TITLE";

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.webView1)
    WebView webView1;

    public static MsgWebDetailFragment newInstance(String url, String title) {
        MsgWebDetailFragment fragment = new MsgWebDetailFragment();
        Bundle bundle = new Bundle();
        // Put with putSerializable but read with getString, which works because the stored value
        // is a String.
        bundle.putSerializable(URL_KEY, url);
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fm_msg_web_detail);
    }

    @Override
    protected void initView() {
        // getArguments is only filled when the fragment was made through newInstance.
        String url = getArguments().getString(URL_KEY);
        String title = getArguments().getString(TITLE_KEY);
        tv_title.setText(title);
        WebSettings webSettings = webView1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView1.loadUrl(url);
    }

    @OnClick(R.id.back)
    public void clickBackImageView() {
        dismiss();
    }

}
