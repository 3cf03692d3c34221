/*
 * Sends an error text as a JSON POST to the URL from UserSession.getErrorReportUrl, off the main
 * thread via AsyncTask. doInBackground hands the execute arguments to sendErrorReport. That method
 * adds the device id, build manufacturer and model and a local timestamp to the message, posts it
 * and returns the response text. onPostExecute then passes that text to onReportSent, an empty
 * method that a subclass can override.
 */
package com.quamelor.eda.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.quamelor.eda.util.DeviceInfo;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.UserSession;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class ErrorReportTask extends AsyncTask<Object,Object, Object> {
	UserSession endpointProvider;
	Context context;
	String deviceInfo=DeviceInfo.getInfo();

	public ErrorReportTask(Context appContext){
		this.context = appContext;
		endpointProvider = new UserSession();
	}

	@SuppressLint("SimpleDateFormat")
	protected String sendErrorReport(String... para) {
		 String errorMessageEndpoint = endpointProvider.getErrorReportUrl();
		// Only the first argument is read, and it is read outside the try block, so at least one
		// string must be passed.
		String errorMessage = para[0];
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
				10000); // Timeout Limit
		HttpResponse response;
		// The result is the response body on HTTP 200, "false" on any other status, and stays
		// empty when an exception is caught.
		String result = "";
		try {
			String errorDeviceId = new IpAddressHelper(context).getDeviceId(context);			
			String deviceManufacturer = android.os.Build.MANUFACTURER;
			String deviceModel = android.os.Build.MODEL;
			Date now = new Date();
			String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(now);
			JSONObject json = new JSONObject();
			json.put("device_id", errorDeviceId);
			json.put("manufacturer", deviceManufacturer);
			json.put("model", deviceModel);
			json.put("date_time", date);
			json.put("error_message", errorMessage);

			HttpPost post = new HttpPost(errorMessageEndpoint);
			StringEntity se = new StringEntity(json.toString());
			se.setContentType(new BasicHeader(
					"Content-Type", "application/json"));
			post.setEntity(se);
			response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream in = response.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						in));
				String line = null;
				
				while ((line = reader.readLine()) != null) {
					result += line;
				}

			}else{
				result = "false";
			}
		} catch (Exception ero) {
			// A failure here goes to Crashlytics only: reporting it through ErrorReporter would
			// start another upload task that fails the same way.
			Crashlytics.logException(ero);
		}
		// Runs after both a successful request and a caught exception, releasing the client's
		// connections.
		client.getConnectionManager().shutdown();
		return result;		
	}
	
	protected void onReportSent(String result){
		
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because ErrorReporter passes a String[] to execute, and it arrives here
		// as that same array.
		return sendErrorReport((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// sendErrorReport never returns null, so onReportSent always receives a string.
		onReportSent((String)result);
	}
}
