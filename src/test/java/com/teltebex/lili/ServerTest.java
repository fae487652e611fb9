/*
 * Base for screen tests under Robolectric. Each test gets a new server on port 18089 before it
 * runs; afterwards Screen is reset and the server stopped. Subclasses drive the app through
 * helpers that launch LoginActivity, type, tap by id name and read text, and every tap is followed
 * by Screen.settle before the next step.
 */
package com.teltebex.lili;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teltebex.lili.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screen;
import standin.StandInServer;

/**
 * Runs the app's screens against the stand-in server, as the start example does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(18089);
    }

    @After
    public void stopServer() {
        Screen.reset();
        server.stop();
    }

    /** Starts the launcher activity and lets it settle. */
    protected Activity launch() throws Exception {
        Activity activity = Screen.launch(new Intent(App.getInstance(), LoginActivity.class));
        Screen.settle();
        return activity;
    }

    /** Logs in as the seeded coach. */
    protected void login() throws Exception {
        launch();
        // login ends once the login tap settles; it does not itself check which screen was
        // reached.
        Screen.type("et_phone_number", "13800000000");
        Screen.type("et_password", "abc12345");
        tap("btn_login");
    }

    protected void tap(String id) throws Exception {
        Screen.tap(id);
        Screen.settle();
    }

    protected static String text(String id) {
        return ((TextView) Screen.find(id)).getText().toString();
    }

    protected static String string(int resId) {
        return App.getInstance().getString(resId);
    }
}
