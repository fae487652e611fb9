/*
 * Same EventBus pattern for plain fragments: registered after the view is created and unregistered
 * once it is destroyed, but only when isBusEnabled returns true. Subscriber methods must carry
 * @Subscribe for events to reach them.
 */
package com.teltebex.lili.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBusFragment extends BaseFragment {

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
