/*
 * Adds optional EventBus registration and ButterKnife binding to BaseDialogFragment once the view
 * exists. Each is switched on by the subclass through its own abstract flag.
 */
package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * 基于事件的对话框
 */

abstract public class BaseBusDialogFragment extends BaseDialogFragment {
    public abstract boolean shouldRegisterEventBus();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldRegisterEventBus())
            EventBus.getDefault().register(this);

        if (shouldBindButterKnife()) {
            ButterKnife.bind(this, view);
        }
    }

    public abstract boolean shouldBindButterKnife();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checks the flag again, so it must give the same answer here as in onViewCreated, or
        // register and unregister calls will not pair up.
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
