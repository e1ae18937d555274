package com.cyretia.arniko;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher: sign-up and log in, or Home at once for a user already logged in.
 */
public class LoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApp.db().getBoolean("ULI1")) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new SignUpFragment()).commit();
    }

    /**
     * Saves the user, the flag and the token from a successful sign-up or log in, and opens Home.
     */
    void onLoggedIn(LoginResponse loginResponse) {
        MyApp.db().putObject("U_O3", loginResponse);
        MyApp.db().putBoolean("ULI1", true);
        MyApp.db().putString("U_T2", loginResponse.getToken());
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing the host keeps Back from returning to this screen.
        finish();
    }
}
