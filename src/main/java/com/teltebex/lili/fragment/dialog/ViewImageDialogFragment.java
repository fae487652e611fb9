/*
 * Shows an image loaded through GlideImgUtils from the id argument, under a fixed title, with a
 * back control that dismisses the dialog. newInstance puts the id in the arguments, onCreateView
 * inflates and binds the views, and initView reads the id and starts the load, passing a drawable
 * resource along with it.
 */
package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltebex.lili.utils.glide.GlideImgUtils;
import com.weidriving.henghe.R;

/**
 * 查看图片
 */

public class ViewImageDialogFragment extends BaseDialogFragment {
    public static final String ARG_ID = "id";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;

    public static ViewImageDialogFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        ViewImageDialogFragment fragment = new ViewImageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_view_img);
        // Binding uses the base class's mView field; the return value of viewInject is ignored
        // here.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override protected void initView() {
        title.setText("查看图片");

        // If the argument is missing the id is null, and it is passed to the loader as is.
        String id = getArguments().getString(ARG_ID);

        GlideImgUtils.loadImage(getContext(), imgZoom, id, R.drawable.icon_drive_card);
    }

    @OnClick({R.id.back})
    void onClick(View v) {
        // The switch on the view id lets more clickable ids be added to the @OnClick list without
        // another method.
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
        }
    }
}
