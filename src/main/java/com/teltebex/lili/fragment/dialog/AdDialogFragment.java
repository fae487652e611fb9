/*
 * Shows a poster dialog whose content comes from the "ad.poster" entry of the app data store. The
 * base class inflates the layout and binds views, then calls initView. initView splits the stored
 * value on "|" into an image URL and a link and loads the image with Glide. The entry's
 * modification time is kept in a field and written to preferences under the same key when the
 * dialog is dismissed.
 */
package com.teltebex.lili.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.data.BaseData;
import com.teltebex.lili.utils.SaveDataPreferences;
import com.weidriving.henghe.R;

import com.bumptech.glide.Glide;

/**
 * 广告对话框
 */

public class AdDialogFragment extends BaseDialogFragment {

    private String posterUrl;
    private String adLink;


    /**
     * Turns the full-screen flag off, so the base onCreate keeps the default dialog style instead
     * of AppTheme.
     */
    public static DialogFragment newInstance(){
        AdDialogFragment dialogFragment=new AdDialogFragment();
        dialogFragment.setFullScreen(false);
        return dialogFragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fm_dlg_ad);
    }

    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.btn_close)
    ImageView btnClose;


    @Override
    protected void initView() {
       // A transparent window background lets the layout's own shape show instead of the dialog
       // frame.
       getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        BaseData posterData = App.getDataStore().getData("ad.poster");
        if(posterData!=null){
            if(posterData.getValue()!=null){
                // The pipe is escaped because split takes a regex. For a value "p|q" this yields
                // ["p","q"], so posterUrl is "p" and adLink is "q". A value with no pipe leaves
                // adLink null.
                String[] posterDatas = posterData.getValue().split("\\|");
                if (posterDatas.length>0){
                    posterUrl=posterDatas[0];
                    Glide.with(this).load(posterUrl).asBitmap().placeholder(R.drawable.icon_arrow_up).into(imgAd);
                }
                if (posterDatas.length>1){
                    adLink=posterDatas[1];
                }
                lastModified = posterData.getMtime();
            }

        }

    }


    @OnClick({R.id.img_ad, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;
        }
    }


    /**
     * Stays 0 when there is no poster entry or value, and that 0 is what onDismiss saves.
     */
    private long lastModified;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Saved before super.onDismiss, so the time is stored before the base class runs its
        // dismiss listeners.
        SaveDataPreferences.save(getContext(),"ad.poster",lastModified);
        super.onDismiss(dialog);
    }
}
