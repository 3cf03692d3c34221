package com.quamelor.eda.actions.travel;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.R;

/**
 * Opened from the location service's notification: shows the message it was started with.
 */
public class TravelInsuranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_insurance);
        TextView messageText = findViewById(R.id.travelInsuranceMessage);
        messageText.setText(getIntent().getStringExtra("message"));
    }
}
