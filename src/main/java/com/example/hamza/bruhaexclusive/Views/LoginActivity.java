/*
 * Chooses at launch between two paths. If the "MyPref" preferences hold a saved session, the form
 * is skipped. Otherwise the sign-in button sends the credentials through UserProfile.login, saves
 * the returned id and token, and moves on. Both paths meet in startHomePage, which copies the
 * session into GlobalVariables before HomePageActivity starts, so that screen can read the session
 * from the application object.
 */
package com.example.hamza.bruhaexclusive.Views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.hamza.bruhaexclusive.API.UserProfile;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.example.hamza.bruhaexclusive.R;

/**
 * The launcher: signs the user in with email and password, or goes straight to the home screen
 * when "MyPref" still holds a session. Its explore button opens the event site.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // HomePageActivity's logout removes these two keys, so both present means signed in.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        if (pref.contains("UserId") && pref.contains("UserToken")) {
            startHomePage(pref.getString("UserId", ""), pref.getString("UserToken", ""));
            // Returning before setContentView means the login layout is never inflated when a
            // session exists.
            return;
        }

        setContentView(R.layout.activity_login);
        final EditText email = (EditText) findViewById(R.id.loginEmail);
        final EditText password = (EditText) findViewById(R.id.loginPassword);

        Button signIn = (Button) findViewById(R.id.signInButton);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailText = email.getText().toString().trim();
                String passwordText = password.getText().toString();
                // Only the email is trimmed, so a password is sent exactly as typed, spaces
                // included.
                if (emailText.equals("") || passwordText.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter your email and password", Toast.LENGTH_LONG).show();
                    return;
                }
                // login waits on the network before it returns, so this click handler holds the
                // main thread until the server answers or the connection fails.
                String[] session = new UserProfile().login(emailText, passwordText);
                if (session == null) {
                    Toast.makeText(getApplicationContext(), "Wrong email or password", Toast.LENGTH_LONG).show();
                    return;
                }
                // commit writes synchronously, so the keys are stored before this activity
                // finishes and the next launch finds them.
                pref.edit().putString("UserId", session[0]).putString("UserToken", session[1]).commit();
                startHomePage(session[0], session[1]);
            }
        });

        Button explore = (Button) findViewById(R.id.exploreButton);
        explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class));
            }
        });
    }

    private void startHomePage(String userId, String userToken) {
        // The cast works because GlobalVariables is the Application subclass that
        // getApplicationContext returns.
        GlobalVariables userInfo = (GlobalVariables) getApplicationContext();
        userInfo.setUserId(userId);
        userInfo.setUserToken(userToken);
        startActivity(new Intent(this, HomePageActivity.class));
        // finish takes the login screen off the back stack, so Back from the home screen does not
        // return here.
        finish();
    }
}
