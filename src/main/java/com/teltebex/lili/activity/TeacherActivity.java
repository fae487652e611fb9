package com.teltebex.lili.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltebex.lili.App;
import com.teltebex.lili.fragment.PersonalFragment;
import com.teltebex.lili.pay.union.UnionPayTool;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.LogoutEvent;

/**
 * The main screen: the coach's personal menu; a logout goes back to the login screen.
 */
public class TeacherActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menu_container, new PersonalFragment()).commit();
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        App.getInstance().clearUserInfo();
        App.getInstance().saveUserInfo(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * UnionPay answers through the activity that started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnionPayTool.onActivityResult(data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
