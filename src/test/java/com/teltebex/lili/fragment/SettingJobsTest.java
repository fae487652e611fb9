/*
 * Drives the password change from the menu and from Settings through changePassword, then checks
 * the toast, the screen title and the server's stored MD5. A successful change returns to the
 * login screen. Other tests cover the voice switch being kept across reopening Settings, logout
 * clearing the token, a back press right after logout, and the info dialogs opened by a long press
 * on back or repeated taps on the version in About.
 */
package com.teltebex.lili.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.teltebex.lili.activity.TeacherActivity;
import com.teltebex.lili.utils.AudioUtils;
import com.teltebex.lili.utils.MD5Security;
import com.weidriving.henghe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Screen;

/**
 * The password change from the menu and from Settings, Settings itself and About.
 */
public class SettingJobsTest extends ServerTest {

    private void changePassword(String old, String password, String again) throws Exception {
        Screen.type("oldpass", old);
        Screen.type("newpass", password);
        Screen.type("renewpass", again);
        // Each call fills all three fields again, so one screen serves several attempts in a row.
        tap("next");
    }

    @Test
    public void passwordChangeFromTheMenuLogsOutAndTheNewPasswordLogsIn() throws Exception {
        login();
        tap("ll_reset_pass");
        changePassword("abc12345", "newpass88", "newpass88");
        assertEquals(string(R.string.set_newpass_success), ShadowToast.getTextOfLatestToast());
        assertEquals(string(R.string.login), text("title"));
        // The server's stored digest is compared with the MD5 of the new password.
        assertEquals(MD5Security.md5("newpass88"), server.passwordMd5("13800000000"));
        Screen.type("et_phone_number", "13800000000");
        Screen.type("et_password", "newpass88");
        tap("btn_login");
        // Logging in with the new password must reach TeacherActivity.
        assertTrue(App.getInstance().getCurrentActivity() instanceof TeacherActivity);
    }

    @Test
    public void passwordChangeFromSettingsChecksTheOldPasswordAndLogsOut() throws Exception {
        login();
        tap("tv_setting");
        tap("tv_reset_password");
        changePassword("abc12345", "newpass88", "newpass88");
        assertEquals(string(R.string.login), text("title"));
        assertEquals(MD5Security.md5("newpass88"), server.passwordMd5("13800000000"));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordAndNewOnesThatDiffer() throws Exception {
        login();
        tap("ll_reset_pass");
        // Each refused attempt is identified by its toast: an empty old password, a wrong one, new
        // passwords that differ, then a six-character one.
        changePassword("", "newpass88", "newpass88");
        assertEquals("请先输入旧密码", ShadowToast.getTextOfLatestToast());
        changePassword("abc99999", "newpass88", "newpass88");
        assertEquals("旧密码输入错误", ShadowToast.getTextOfLatestToast());
        changePassword("abc12345", "newpass88", "newpass89");
        assertEquals(string(R.string.tx_input_password_wrong), ShadowToast.getTextOfLatestToast());
        changePassword("abc12345", "short1", "short1");
        assertEquals("请输入8~16位的字母、数字", ShadowToast.getTextOfLatestToast());
        // None of the four attempts changed the stored password, and the change screen is still
        // showing.
        assertEquals(MD5Security.md5("abc12345"), server.passwordMd5("13800000000"));
        assertEquals(string(R.string.input_set_newpass), text("title"));
    }

    @Test
    public void settingsShowVersionKeepTheVoiceSwitchAndShowChannelInfoOnALongPress() throws Exception {
        login();
        tap("tv_setting");
        // The version line is the version name followed by a suffix.
        assertEquals(App.getInstance().getVersionName() + " 测试", text("tv_version"));
        assertTrue(((Checkable) Screen.find("voice")).isChecked());
        tap("voice");
        // Turning the switch off reaches AudioUtils at once, and reopening Settings must show it
        // off.
        assertFalse(AudioUtils.getInstance().getAudioEnable());
        tap("back");
        tap("tv_setting");
        assertFalse(((Checkable) Screen.find("voice")).isChecked());
        // The long press is on back, not on a setting, and it opens a dialog whose tv_msg lists
        // the channel.
        Screen.find("back").performLongClick();
        Screen.settle();
        assertTrue(text("tv_msg").contains("UMENG_CHANNEL=official"));
    }

    @Test
    public void logoutFromSettingsShowsTheLoginScreen() throws Exception {
        login();
        tap("tv_setting");
        tap("logout");
        assertEquals(string(R.string.login), text("title"));
        // Logout empties the stored token, not only the screen.
        assertEquals("", App.getInstance().getToken());
    }

    @Test
    public void settingsClosedRightAfterLogoutKeepTheMainScreen() throws Exception {
        login();
        tap("tv_setting");
        // No settle between the logout tap and back, so back arrives before the logout's follow-up
        // work is settled; the main screen with the seeded name must remain.
        Screen.tap("logout");
        Screen.back();
        Screen.settle();
        assertEquals("张教练", text("tv_name"));
    }

    @Test
    public void aboutShowsTheVersionAndChannelInfoAfterQuickTapsOnIt() throws Exception {
        login();
        tap("tv_setting");
        tap("about");
        assertEquals(App.getInstance().getVersionName(), text("tv_version"));
        // Window count before the taps: eleven quick taps must open no new window, and the twelfth
        // opens the dialog.
        int windows = Screen.roots().size();
        // more than ten taps after the first, each within a second (of the real clock) of the one before
        for (int i = 0; i < 11; i++) {
            tap("tv_version");
        }
        assertEquals(windows, Screen.roots().size());
        tap("tv_version");
        assertTrue(text("tv_msg").contains("SERVER_INDEX="));
    }
}
