package com.quamelor.eda.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown over the login screen after a logout push: displays the push it is given
 * (extra "jsonObjectString"), its "message" when it has one, else the whole text.
 */
public class DialogWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_web);
        String content = getIntent().getStringExtra("jsonObjectString");
        try {
            content = new JSONObject(content).optString("message", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebView webView = findViewById(R.id.dialogWebView);
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        Button closeButton = findViewById(R.id.dialogWebClose);
        closeButton.setOnClickListener(v -> finish());
    }
}
