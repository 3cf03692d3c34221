/*
 * Shows the signed-in user's invoice page in a WebView, with a themed background, a title, a close
 * button, a progress bar and an error dialog. initViews sets up the views. It installs a
 * WebViewClient that keeps every navigation inside the WebView and a DownloadListener that hands
 * download URLs to another app. It then loads a URL built from the session server URL and the
 * stored user ID. The hasError flag links the client callbacks: after a load error, finished pages
 * no longer swap the progress bar for the WebView.
 */
package com.quamelor.eda.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamelor.eda.BaseActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.UserSession;

public class WebviewInvoiceActivity extends BaseActivity {
	
	WebView webView;
	ProgressBar progressBar;
	LinearLayout layBg;
	/**
	 * Written by onReceivedError and read by onPageFinished; it starts false, so a load with no
	 * error reveals the WebView.
	 */
	boolean hasError;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_logswebview;
	}

	@Override
	public void initViews() {

		layBg = findViewById(R.id.layBg);
		
		// The IS_DARK_THEME preference defaults to false when unset, which selects the blue
		// background.
		if(PrefsUtil.getBoolean(WebviewInvoiceActivity.this, "IS_DARK_THEME", false)){
			layBg.setBackgroundColor(ContextCompat.getColor(WebviewInvoiceActivity.this, R.color.chat_bg));
		} else {
			layBg.setBackgroundColor(ContextCompat.getColor(WebviewInvoiceActivity.this, R.color.chat_bg_blue));
		}
				

		progressBar = findViewById(R.id.progressBar2);
		webView = findViewById(R.id.webView);
		
		TextView titleTxt = findViewById(R.id.titleTxt);
		
		titleTxt.setText("Invoice");
		findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);

		// A default WebChromeClient is attached alongside the custom WebViewClient set below.
		webView.setWebChromeClient(new WebChromeClient());
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// One dialog is built up front and reused, so each error resets its title, message and
		// button on the same instance before showing it again.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// Force links and redirects to open in the WebView instead of in a browser
		webView.setWebViewClient(new WebViewClient() {
			
			@Override public void onPageFinished(WebView view, String url) {
				if(!hasError){
					webView.setVisibility(View.VISIBLE);					
					progressBar.setVisibility(View.GONE);
				}
			}
			
			
			@SuppressLint("NewApi")
			@Override
		    public void onReceivedError(WebView webView, int errorCode, final String description, String failingUrl) {
		 
		        // The flag is set before anything else, so an onPageFinished call for the failed
		        // load leaves the visibility of both views untouched.
		        hasError = true;
		    	progressBar.setVisibility(View.GONE);

		 
		        alertDialog.setTitle("Error");
		        alertDialog.setMessage(description);
		        // The listener does no work of its own; pressing an AlertDialog button also
		        // dismisses the dialog.
		        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
		        alertDialog.show();
		    }
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the navigation is handled, so the only load
				// that runs is the one started by loadUrl here.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setDownloadListener(new DownloadListener() {
		    @Override
		    public void onDownloadStart(String url, String userAgent,
		                                String contentDisposition, String mimeType,
		                                long contentLength) {
		        // Nothing is fetched in the app; the URL goes out in an ACTION_VIEW intent, and
		        // startActivity throws ActivityNotFoundException when no app can take it.
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i);
		    }
		});

		// The user ID preference defaults to an empty string, so with no stored ID the userId
		// parameter is sent with no value.
		String invoiceUrl = new UserSession().getServerUrl() + "/agent-app/invoices?userId=" + PrefsUtil.getString(this, "USER_ID", "");
		// Load a page from the web
		webView.loadUrl(invoiceUrl);
		
	}

}
