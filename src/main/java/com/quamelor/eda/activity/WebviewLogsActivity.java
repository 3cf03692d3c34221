/*
 * Shows a logs page in a WebView, with a title, a close button, a progress bar that gives way to
 * the page once it finishes, and an error dialog. initViews sets up these views and installs a
 * WebViewClient that keeps navigation in the WebView. It then loads the LOGS_URL preference,
 * falling back to a URL built from the session server URL and user ID. The hasError flag ties the
 * two client callbacks together: after an error, finished pages no longer reveal the WebView.
 */
package com.quamelor.eda.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamelor.eda.BaseActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.UserSession;

public class WebviewLogsActivity extends BaseActivity {
	
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Starts false; set only in onReceivedError and checked in onPageFinished.
	 */
	boolean hasError;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_logswebview;
	}

	@Override
	public void initViews() {
		

		progressBar = findViewById(R.id.progressBar2);
		webView = findViewById(R.id.webView);
		
		TextView titleTxt = findViewById(R.id.titleTxt);
		titleTxt.setText("Logs");
		findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// A single dialog is created once and reused for every error reported during this
		// activity.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		// Force links and redirects to open in the WebView instead of in a browser
		webView.setWebViewClient(new WebViewClient() {
			
			@Override public void onPageFinished(WebView view, String url) {
				if(!hasError){
					webView.setVisibility(View.VISIBLE);					
					progressBar.setVisibility(View.GONE);
				}
			}
			
			@SuppressLint({ "NewApi", "InlinedApi" })
			@Override
		    public void onReceivedError(WebView webView, int errorCode, final String description, String failingUrl) {
		 
		        // Setting the flag first means a later onPageFinished for the same failed load
		        // does not show the WebView.
		        hasError = true;
		    	progressBar.setVisibility(View.GONE);

		 
		        alertDialog.setTitle("Error");
		        alertDialog.setMessage(description);
		        // The listener only returns; the AlertDialog closes itself when the button is
		        // pressed.
		        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
		        alertDialog.show();
		    }
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true marks the navigation as handled, so the page loads only through
				// this loadUrl call.
				view.loadUrl(url);
				return true;
			}
		});

		// Load a page from the web: the LOGS_URL setting, else the backend's logs page for this user
		webView.loadUrl(PrefsUtil.getString(this, "LOGS_URL", new UserSession().getServerUrl() + "/agent-app/logs?userId=" + PrefsUtil.getString(this, "USER_ID", "")));
		
	}

}
