/*
 * Main screen after login. It adds PersonalFragment to menu_container on first creation and opens
 * the exam-place or settings dialog from its two buttons. From onCreate to onDestroy it listens on
 * EventBus for LogoutEvent, which wipes the session and returns to LoginActivity. Activity results
 * are forwarded to UnionPayTool.
 */
package com.teltebex.lili.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.teltebex.lili.App;
import com.teltebex.lili.fragment.PersonalFragment;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.examplace.ExamPlaceMainFragment;
import com.teltebex.lili.fragment.setting.SettingFragment;
import com.teltebex.lili.pay.union.UnionPayTool;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.LogoutEvent;

/**
 * The main screen: the coach's personal menu, exam-place booking and the settings; a logout goes back to the login
 * screen.
 */
public class TeacherActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        // Skipped on recreation because the fragment manager restores the fragment that was
        // already added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menu_container, new PersonalFragment()).commit();
        }
        findViewById(R.id.tv_exam_place).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views use this listener, so any id other than tv_exam_place opens the settings.
        BaseDialogFragment dialog = v.getId() == R.id.tv_exam_place ? new ExamPlaceMainFragment() : new SettingFragment();
        // The dialog's class name serves as its fragment tag.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Order matters: clearUserInfo empties memory and the login keys first, then saveUserInfo
        // writes that empty user info over the stored one.
        App.getInstance().clearUserInfo();
        App.getInstance().saveUserInfo(this);
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen, so pressing back on the login screen does not return
        // here.
        finish();
    }

    /**
     * UnionPay answers through the activity that started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every result, whatever the request code.
        UnionPayTool.onActivityResult(data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super means no later event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
