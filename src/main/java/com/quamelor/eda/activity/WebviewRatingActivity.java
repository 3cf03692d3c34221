/*
 * Shows a page whose title and URL both come from the launching Intent, in a WebView with a themed
 * background, close button, progress bar and error dialog. initViews reads the PopoverHeader extra
 * for the title and the PopverURL extra for the page. It installs a WebViewClient that keeps
 * navigation in the WebView and then loads that URL. The hasError flag links the two client
 * callbacks: after an error, finished pages leave the progress bar and WebView as they were.
 */
package com.quamelor.eda.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamelor.eda.BaseActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.util.PrefsUtil;

public class WebviewRatingActivity extends BaseActivity {
	
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Starts false and is set by onReceivedError; onPageFinished acts only while it is still
	 * false.
	 */
	boolean hasError;
	RelativeLayout layBg;
	@Override
	public int getLayoutId() {
		return R.layout.webview_rating;
	}

	@Override
	public void initViews() {
		
		layBg = findViewById(R.id.layBg);
		// IS_DARK_THEME defaults to false, so the blue background is used until the preference is
		// stored as true.
		if(PrefsUtil.getBoolean(WebviewRatingActivity.this, "IS_DARK_THEME", false)){
		layBg.setBackgroundColor(ContextCompat.getColor(WebviewRatingActivity.this, R.color.chat_bg));
		} else {
			layBg.setBackgroundColor(ContextCompat.getColor(WebviewRatingActivity.this, R.color.chat_bg_blue));
		}
		webView = findViewById(R.id.webView);
		progressBar = findViewById(R.id.progressbar);
		
		// The same Intent supplies the title here and the URL at the end of this method, so a
		// caller must put both extras under exactly these keys.
		Intent intent = getIntent();
		TextView titleTxt = findViewById(R.id.titleTxt);
		// getStringExtra returns null when the extra is absent, and TextView.setText shows null as
		// empty text.
		titleTxt.setText(intent.getStringExtra("PopoverHeader"));
		
		findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// Created once and reused, so each error overwrites the previous title, message and
		// button.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		// Force links and redirects to open in the WebView instead of in a browser
		webView.setWebViewClient(new WebViewClient() {
			
			@Override public void onPageFinished(WebView view, String url) {
				if(!hasError){
					progressBar.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);					
				}
			}
			
			@SuppressLint({ "NewApi", "InlinedApi" })
			@Override
		    public void onReceivedError(WebView webView, int errorCode, final String description, String failingUrl) {
		 
		        // Recording the error first stops a following onPageFinished from making the
		        // WebView visible.
		        hasError = true;
		    	progressBar.setVisibility(View.GONE);

		 
		        alertDialog.setTitle("Error");
		        alertDialog.setMessage(description);
		        // The handler returns without action; the button press alone dismisses the dialog.
		        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
		        alertDialog.show();
		    }
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView this navigation is handled here, keeping
				// redirects and links in this view.
				view.loadUrl(url);
				return true;
			}
		});

		// Load a page from the web
		webView.loadUrl(intent.getStringExtra("PopverURL"));
		
	}

}
