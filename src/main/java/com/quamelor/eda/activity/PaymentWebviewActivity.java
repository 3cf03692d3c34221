package com.quamelor.eda.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.UserSession;

/**
 * The backend's payment page for the user, in a WebView.
 */
public class PaymentWebviewActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(new UserSession().getServerUrl() + "/agent-app/payment?userId=" + PrefsUtil.getPref(this, "USER_ID", ""));
    }
}
