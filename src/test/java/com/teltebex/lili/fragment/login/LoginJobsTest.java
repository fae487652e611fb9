/*
 * End-to-end tests of starting the app, logging in, registering, resetting a forgotten password
 * and logging out, all through the app's own screens against ServerTest's server. Each test starts
 * the app with launch() or login(), types into fields and taps by id name, then checks the screen
 * that follows, the latest toast, and values stored on the server such as the SMS code and the MD5
 * of the password.
 */
package com.teltebex.lili.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.teltebex.lili.activity.TeacherActivity;
import com.teltebex.lili.utils.MD5Security;
import com.weidriving.henghe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Screen;

/**
 * Start, login, register and the forgotten password, through the real screens against the stand-in server.
 */
public class LoginJobsTest extends ServerTest {

    @Test
    public void loginOpensTheMainScreenAndClosesTheLoginScreen() throws Exception {
        Activity loginActivity = launch();
        assertEquals(string(R.string.login), text("title"));
        Screen.type("et_phone_number", "13800000000");
        Screen.type("et_password", "abc12345");
        tap("btn_login");
        // A successful login must leave the login activity destroyed, not just finishing, and the
        // main screen showing the coach's name.
        assertTrue(loginActivity.isDestroyed());
        assertTrue(App.getInstance().getCurrentActivity() instanceof TeacherActivity);
        assertEquals("张教练", text("tv_name"));
    }

    @Test
    public void loginChecksItsFieldsAndTheServersAnswer() throws Exception {
        launch();
        tap("btn_login");
        // Each empty field is reported in tv_tips in turn, and so is a wrong password; a locked
        // account is reported in a separate dialog, read from tv_msg.
        assertEquals(string(R.string.tx_input_phone_no), text("tv_tips"));
        Screen.type("et_phone_number", "13800000000");
        tap("btn_login");
        assertEquals(string(R.string.tx_input_password), text("tv_tips"));
        Screen.type("et_password", "wrong123");
        tap("btn_login");
        assertEquals("手机号或密码错误", text("tv_tips"));
        Screen.type("et_phone_number", "13900000000");
        Screen.type("et_password", "abc12345");
        tap("btn_login");
        assertEquals("账号已被锁定", text("tv_msg"));
    }

    @Test
    public void savedPasswordLogsInAgainAtStart() throws Exception {
        App.getInstance().setMobile("13800000000");
        App.getInstance().setPassword("abc12345");
        // a token that an earlier run wrote to the session does not outlive it
        App.getInstance().getSharedPreferences("session", 0).edit().putString("token", "old").commit();
        // Starting with a saved mobile and password is expected to log in again without the login
        // screen and to set coach id "1".
        launch();
        assertTrue(App.getInstance().getCurrentActivity() instanceof TeacherActivity);
        assertEquals("1", App.getInstance().getCoachId());
    }

    @Test
    public void registerWithTheSmsCodeOpensTheMainScreen() throws Exception {
        launch();
        tap("btn_register");
        Screen.type("et_phone_number", "13700000000");
        tap("actv_auth_code");
        // Tapping the code button is expected to fill the code field with the code the server
        // issued for that number.
        assertEquals(server.authCode("13700000000"), text("et_auth_code"));
        Screen.type("et_name", "王教练");
        Screen.type("et_password", "pass1234");
        tap("btn_next");
        assertTrue(App.getInstance().getCurrentActivity() instanceof TeacherActivity);
        // The server must store the MD5 of the password that was typed.
        assertEquals(MD5Security.md5("pass1234"), server.passwordMd5("13700000000"));
    }

    @Test
    public void registerWithTheServerDownSaysSo() throws Exception {
        launch();
        tap("btn_register");
        Screen.type("et_phone_number", "13700000000");
        tap("actv_auth_code");
        Screen.type("et_name", "王教练");
        Screen.type("et_password", "pass1234");
        // Stopping the server only before the final tap lets the SMS code step succeed, while
        // registering itself meets a network error.
        server.stop();
        tap("btn_next");
        assertEquals(string(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        Activity loginActivity = launch();
        tap("tv_forget_pwd");
        Screen.type("phone_no", "13800000000");
        tap("get_auth_code");
        assertEquals(server.authCode("13800000000"), text("auth_code_edit"));
        tap("next");
        Screen.type("newpass", "newpass99");
        Screen.type("renewpass", "newpass99");
        tap("next");
        // The login activity only needs to be finishing here, while the main screen is already
        // current.
        assertTrue(loginActivity.isFinishing());
        assertTrue(App.getInstance().getCurrentActivity() instanceof TeacherActivity);
        assertEquals(MD5Security.md5("newpass99"), server.passwordMd5("13800000000"));
    }

    @Test
    public void logoutFromTheMenuShowsTheLoginScreen() throws Exception {
        login();
        tap("logout");
        assertEquals(string(R.string.login), text("title"));
        // Logging out is expected to clear the token to an empty string.
        assertEquals("", App.getInstance().getToken());
    }
}
