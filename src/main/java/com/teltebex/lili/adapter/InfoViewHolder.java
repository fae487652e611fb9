/*
 * RecyclerView holder for a one-line text row; it finds tv_info once and gives a row inflated
 * without layout params the full-width defaults.
 */
package com.teltebex.lili.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.ui.ViewHolderHelper;

import com.weidriving.henghe.R;

/**
 * Row holding one line of text (tv_info).
 */
public class InfoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvInfo;

    public InfoViewHolder(View itemView) {
        super(itemView);
        tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
        ViewHolderHelper.adaptView(itemView);
    }
}
