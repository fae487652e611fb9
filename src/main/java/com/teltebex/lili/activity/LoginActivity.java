package com.teltebex.lili.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltebex.lili.fragment.login.LoginFragment;
import com.weidriving.henghe.R;

/**
 * The launcher: hosts the login screen and the screens it opens in R.id.centfragment.
 */
public class LoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.centfragment, new LoginFragment()).commit();
        }
    }
}
