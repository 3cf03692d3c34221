package com.quamelor.eda;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.util.PrefsUtil;

/**
 * The login screen a logout push opens. The sign-in service is not rebuilt: signing in is a local
 * step that takes the entered email as the account, stores the keys logout clears (USER_ID,
 * EMAIL_ID, IS_LOGGED_IN) and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText emailText = findViewById(R.id.loginEmail);
        final TextView messageText = findViewById(R.id.loginMessage);
        Button loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(v -> {
            String email = emailText.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                messageText.setText(R.string.login_email_missing);
                return;
            }
            signIn(email);
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    // Stand-in for the sign-in service: the email is the account and its user id.
    private void signIn(String email) {
        PrefsUtil.save(this, "USER_ID", email);
        PrefsUtil.save(this, "EMAIL_ID", email);
        PrefsUtil.save(this, "IS_LOGGED_IN", true);
    }
}
