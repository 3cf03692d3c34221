package com.quamelor.eda;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen MainActivity opens (and finishes itself) when the count bus posts "0": the app is
 * blocked, so it only tells the user so.
 */
public class EdaBlockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.eda_blocked);
        setContentView(message);
    }
}
