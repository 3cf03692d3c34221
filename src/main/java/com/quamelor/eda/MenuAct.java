package com.quamelor.eda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.activity.SecurityPreferenceActivity;
import com.quamelor.eda.activity.WebviewInvoiceActivity;
import com.quamelor.eda.activity.WebviewLogsActivity;

/**
 * The menu the pages' menu button opens: the profile, security preference, invoices and logs
 * screens.
 */
public class MenuAct extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.menu_profile).setOnClickListener(this);
        findViewById(R.id.menu_security).setOnClickListener(this);
        findViewById(R.id.menu_invoices).setOnClickListener(this);
        findViewById(R.id.menu_logs).setOnClickListener(this);
        findViewById(R.id.menu_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_profile) {
            startActivity(new Intent(this, MyProfileActivity.class));
        } else if (id == R.id.menu_security) {
            startActivity(new Intent(this, SecurityPreferenceActivity.class));
        } else if (id == R.id.menu_invoices) {
            startActivity(new Intent(this, WebviewInvoiceActivity.class));
        } else if (id == R.id.menu_logs) {
            startActivity(new Intent(this, WebviewLogsActivity.class));
        }
        finish();
    }
}
