/*
 * Shows the app's about dialog with a fixed title and the version name taken from App. A tap on
 * the back view dismisses it. Taps on the version text feed a counter kept in lastClickTime and
 * clickCount, and a long enough run of quick taps shows channel info and flips LogUtil.isDebug.
 * showChannelInfo is static and builds its text from ChannelUtils channel data when that is found,
 * and from manifest meta-data otherwise.
 */
package com.teltebex.lili.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.data.ChannelInfo;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ChannelUtils;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.LogUtil;
import com.weidriving.henghe.R;

public class AboutFragment extends BaseDialogFragment {
    @BindView(R.id.img_logo)
    View img_logo;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.title)
    TextView title;
    /**
     * Time of the previous version tap in milliseconds; clickCount counts the run of taps that are
     * each under 1000 ms apart.
     */
    private long lastClickTime;
    private int clickCount;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_about);
        return mView;
    }

    @Override
    protected void initView() {
        title.setText("关于示例应用");
        tv_version.setText(App.getInstance().getVersionName());
    }

    @OnClick({
            R.id.back,
            R.id.tv_version, R.id.tv_now
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.tv_version:
                handleVersionTap();
                break;
        }
    }

    // More than ten quick taps on the version toggle debug logging and show channel info
    private void handleVersionTap() {
        // The first tap after opening always lands in the else branch, since lastClickTime starts
        // at 0. Taps two through twelve raise the count from 1 to 11, so the twelfth quick tap
        // triggers.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            clickCount++;
            if (clickCount > 10) {
                // Resetting means another full run of quick taps is needed to toggle the flag
                // back.
                clickCount = 0;
                showChannelInfo(getContext());
                // A static flag, so the change reaches every LogUtil caller, not just this screen.
                LogUtil.isDebug = !LogUtil.isDebug;
                LogUtil.printLogW("_____setDebugMode____");
            }
        } else {
            clickCount = 0;
        }
        // Updated on every tap, including slow ones, so each gap is measured from the tap just
        // before.
        lastClickTime = System.currentTimeMillis();
    }

    public static void showChannelInfo(Context context) {
        // A null result selects the meta-data branch below.
        ChannelInfo channel = ChannelUtils.getChannelInfo(context);
        StringBuffer sb = new StringBuffer();
        if (channel != null) {
            sb.append(context.getPackageName()).append("\n");
            sb.append("channel.json\n");
            sb.append("SERVER_INDEX=" + ChannelUtils.getServerIndex(context) + "\n");
            sb.append("CHANNEL_NAME=" + channel.CHANNEL_NAME + "\n");
        } else {
            sb.append(context.getPackageName()).append("\n");
            sb.append("meta-data\n");
            sb.append("SERVER_INDEX=" + ChannelUtils.getServerIndex(context) + "\n");
            sb.append("UMENG_CHANNEL=" + ChannelUtils
                    .getStringMetaData(context, "UMENG_CHANNEL") + "\n");
        }
        // The text is shown in a dialog on the context that was passed in, so callers outside this
        // fragment can use it too.
        DialogUtil.alter(context, sb.toString());
    }

}
