/*
 * Dialog base that ties EventBus registration to the dialog's view: when isBusEnabled returns
 * true, the subclass is registered after onViewCreated and unregistered in onDestroyView. Events
 * therefore reach it only while its view exists. isBusEnabled is read at both points, so it should
 * return a fixed answer.
 */
package com.teltebex.lili.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBusDialogFragment extends BaseDialogFragment {


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (isBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 是否启用消息事件总线
     *
     * 重写此方法并返回true，注意每个消息事件响应方法上要加@Subscribe注解声明
     */
    public abstract boolean isBusEnabled();



}
