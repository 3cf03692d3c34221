package com.quamelor.eda.actions.email;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.R;

/**
 * Started by the EMAIL action of a push: opens the email app's compose screen with the extras
 * "to", "subject" and "message". The service appends the tab number to the message; it is not
 * part of the mail.
 */
public class OpenEmailIntentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_email);
        String to = getIntent().getStringExtra("to");
        String subject = getIntent().getStringExtra("subject");
        String message = getIntent().getStringExtra("message");
        message = message.substring(0, message.length() - 1);

        Intent compose = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        compose.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        compose.putExtra(Intent.EXTRA_SUBJECT, subject);
        compose.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(compose);
            finish();
        } catch (ActivityNotFoundException e) {
            ((TextView) findViewById(R.id.emailStatus)).setText(R.string.email_no_app);
        }
    }
}
