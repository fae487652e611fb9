/*
 * Plays an alert sound for an incoming push message, keeping one MediaPlayer and one stop timer in
 * static fields shared by every instance. The on/off switch is stored in preferences under KEY_OFF
 * and reloaded by getInstance(). startAlarm() stops any current sound and timer, then chooses a
 * sound from the message's operate code, and for looping sounds it schedules stop() after a fixed
 * time.
 */
package com.teltebex.lili.utils;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.response.PushMessage;
import com.weidriving.henghe.R;

/**
 * Description: <br>
 * 播放推送提示音
 * 
 */
public class AudioUtils {
    /**
     * Mirrors the stored preference and defaults to true when nothing has been saved.
     */
    private static boolean isEnable;
    public static final String KEY_OFF = "audio_off";
    private static MediaPlayer mMediaPlayer;
    private static AudioUtils mAudioUtils;
    private static CountDownTimer mCountDownTimer;

    private AudioUtils() {

    }

    public static AudioUtils getInstance() {
        // Builds a new object on every call and rereads the switch, so a value saved elsewhere is
        // picked up.
        mAudioUtils = new AudioUtils();
        AudioUtils.isEnable = SaveDataPreferences.loadBoolean(App.getInstance(), KEY_OFF, true);
        return mAudioUtils;
    }

    /**
     * 设置音频开关
     * @param enable
     */
    public void setAudioEnable(boolean enable) {
        AudioUtils.isEnable = enable;
        SaveDataPreferences.saveBoolean(App.getInstance(), KEY_OFF, isEnable);
    }

    /**
     * 启动音频
     */
    public void startAlarm(String jpush) {
        if (isEnable && App.getInstance() != null) {
            // The previous player is stopped and released before a new one is created, so only one
            // sound plays at a time.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // The old sound's timer would otherwise stop the new sound.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            getRingtoneUri(jpush);
        }
    }

    /**
     * 设置铃声播放
     * 
     * @param jpush
     */
    private void getRingtoneUri(String jpush) {
        Uri defaultRingtone;
        long timeLength = 1000 * 60;// 铃声播放时间
        boolean looping = false;// 是否循环
        PushMessage pushBean = GsonUtil.getSingleBean(jpush, PushMessage.class);
        // Two operate codes pick a bundled looping sound, lasting 60 s and 6.5 s; anything else,
        // including a null bean, plays the system notification sound once.
        if (pushBean != null && "101".equals(pushBean.operate)) {
            defaultRingtone = Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.order);
            looping = true;
        } else if (pushBean != null && "401".equals(pushBean.operate)) {
            timeLength = 1000 * 6+500;// 铃声播放时间
            defaultRingtone = Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.passenger);
            looping = true;
        } else {
            defaultRingtone = RingtoneManager.getActualDefaultRingtoneUri(App.getInstance(), RingtoneManager.TYPE_NOTIFICATION);
        }
        try {
            mMediaPlayer = MediaPlayer.create(App.getInstance(), defaultRingtone);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // MediaPlayer.create can return null, in which case nothing plays and no timer starts.
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
            try {
                mMediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (looping) {// 循环播放，到时后停止
                LogUtil.printLogW("__________onCountDownTimer____________");
                // The interval equals the total length, so onFinish fires once after timeLength,
                // for example 6500 ms for the second sound.
                mCountDownTimer = new CountDownTimer(timeLength, timeLength) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtil.printLogW("__________onTick_____________");
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.printLogW("__________onFinish___________");
                        stop();
                    }
                };
                mCountDownTimer.start();
            }
        }
    }

    /**
     * 获取声音开关状态
     * @return
     */
    public boolean getAudioEnable() {
        return AudioUtils.isEnable;
    }

    /**
     * 停止播放音频
     */
    public void stop() {
        // Only stops playback; the player stays allocated until the next startAlarm releases it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
