/*
 * Checks every five minutes whether the device is at a place on a list downloaded from the server,
 * and notifies the user at most once a day after a steady run of matches. onStartCommand schedules
 * LocationTimerTask, which posts to handler. The handler returns early when today's notification
 * date is stored. Otherwise it matches the latest wifi scan SSIDs on a background thread or,
 * without wifi, reads a fix through GpsTracker and geocodes it in GeocodeTask. Both paths end in
 * saveLocation, which appends matched results to the location table and clears it on a mismatch.
 * When the newest seven rows span 30 minutes it clears the table, notifies and stores today's
 * date.
 */
package com.quamelor.eda.gps;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quamelor.eda.R;
import com.quamelor.eda.actions.travel.TravelInsuranceActivity;
import com.quamelor.eda.crash.ErrorReporter;
import com.quamelor.eda.database.AppDatabaseHelper;
import com.quamelor.eda.util.DeviceInfo;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.UserSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service that periodically checks the current wifi networks or gps location against the list
 * downloaded from the server and notifies the user.
 */
public class LocationService extends Service {

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	public static String apiKey = DeviceInfo.getApiKey();
	/**
	 * Bound to the looper of the thread that constructs the service, so each tick's check runs
	 * there rather than on the Timer thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				preferences = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
				preferencesEditor = preferences.edit();

				// Once a notification date for today is stored, every tick does nothing until the
				// date changes.
				boolean recordedToday = hasRecordedToday();

				if (!recordedToday) {

					ConnectivityManager connManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					// Wifi takes precedence: when it is connected, only the SSID path runs on this
					// tick and the location path is skipped.
					if (mWifi.isConnected()) {

						WifiManager wifiManager = (WifiManager) getBaseContext().getSystemService(Context.WIFI_SERVICE);
						// These are the results of the latest scan the system has done; no new
						// scan is started here.
						List<ScanResult> wifiScanList = wifiManager.getScanResults();
						List<String> ssids = new ArrayList<String>();
						for (ScanResult s : wifiScanList)
							ssids.add(s.SSID);

						// With no scan results nothing is saved, so the location table is neither
						// added to nor cleared on this tick.
						if (ssids.size() > 0) {
							// the server list is downloaded off the main thread
							new Thread() {
								public void run() {
									String matchedSsid = findMatchingSsid(ssids);
									// findMatchingSsid returns an empty string for no match, which
									// is passed on as a mismatch and clears the table.
									boolean matched = !matchedSsid.equals("");
									saveLocation(matchedSsid, 0, 0, "wifi", matched);
								}
							}.start();
						}

					} else if (new IpAddressHelper(getBaseContext()).isConnected()) {
						// the previous tick's tracker has done its work: its updates stop here
						if (gpsTracker != null)
							gpsTracker.stopUsingGps();
						// Constructing the tracker already reads the providers and registers it
						// for updates.
						gpsTracker = new GpsTracker(getBaseContext());
						if (gpsTracker.canGetLocation()) {

							// Reads the cached fix again. A null result, for example when no
							// provider has a fix cached, ends this tick without saving.
							Location location = gpsTracker.getLocation();

							if (location != null)
								requestGeocode(location);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	};
	Timer timer;
	LocationTimerTask timerTask;
	GpsTracker gpsTracker;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Calendar calendar = Calendar.getInstance();

		timerTask = new LocationTimerTask();

		// Cancelling the previous timer on each start keeps only one schedule running, however
		// often the service is started.
		if (timer != null)
			timer.cancel();
		timer = new Timer();

		// First run is immediate, then every 300000 ms, that is 5 minutes. Seven matched runs in a
		// row therefore give rows 30 minutes apart, the span saveLocation tests before notifying.
		timer.schedule(timerTask, calendar.getTime(), 300000l);

		// START_STICKY asks the system to restart the service after it is killed, which calls this
		// method again and re-creates the timer.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Both the timer and the tracker's location updates are stopped here, since neither ends
		// by itself when the service goes away.
		if (timer != null)
			timer.cancel();
		if (gpsTracker != null)
			gpsTracker.stopUsingGps();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	public static String downloadText() throws ClientProtocolException, IOException {
		String s = "";
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			// Lifts StrictMode checks for the calling thread so the blocking network call below
			// does not throw on it.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		HttpClient client = new DefaultHttpClient();
		// 100000 ms, or 100 seconds, which bounds only the time to establish the connection.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 100000);// Timeout
																				// Limit

		HttpResponse response;
		String serverAddress = new UserSession().getServerAddress();
		HttpPost post = new HttpPost(serverAddress);
		response = client.execute(post);
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			HttpEntity entity = response.getEntity();
			InputStream content = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(content));
			String line;
			// Line breaks are dropped, so a body with the lines a,b and c reads as a,bc.
			while ((line = reader.readLine()) != null)
				s += line;
		} else
			return "false";
		return s;
	}

	/**
	 * Get the difference in minutes between two date times in dd/MM/yyyy HH:mm format.
	 * 
	 * @param dateTime1
	 *            first date time.
	 * @param dateTime2
	 *            second date time
	 * @return the difference in minutes.
	 */
	long minutesBetween(String dateTime1, String dateTime2) {
		// The pattern stops at minutes and parsing ignores trailing text, so a stored time such as
		// 10:05:40 is read as 10:05.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		long difference = 0;
		try {
			Date date1 = dateFormat.parse(dateTime1);
			Date date2 = dateFormat.parse(dateTime2);
			// The second argument is expected to be the later time for a positive result; integer
			// division drops any partial minute.
			long differenceInMilliseconds = date2.getTime() - date1.getTime();
			difference = differenceInMilliseconds / 60000;
		} catch (Exception e) {
		}
		// Stays 0 when either string fails to parse.
		return difference;
	}

	/**
	 * Matches a list of ssids with the comma separated ssids downloaded from the server.
	 * 
	 * @param wifiSsids
	 *            list of ssids from the current wifi scan.
	 * @return a matched ssid
	 */
	String findMatchingSsid(List<String> wifiSsids) {
		// An empty string stands for no match and is what the caller tests for.
		String match = "";

		String serverSsids = null;
		try {
			// A failed download leaves serverSsids null, and the method returns the empty string.
			serverSsids = downloadText();
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		if (serverSsids != null) {
			String[] actualssids = serverSsids.split(",");
			for (int i = 0; i < wifiSsids.size(); i++)
				for (int j = 0; j < actualssids.length; j++) {
					// Empty entries are skipped because every string contains the empty string.
					// The test is a substring one, so a scanned SSID Office-5G matches an entry
					// Office. When several SSIDs match, the last one in the scan list wins.
					if (!actualssids[j].isEmpty() && wifiSsids.get(i).contains(actualssids[j]))
						match = wifiSsids.get(i);
				}
		}
		return match;
	}

	/**
	 * Requests the google geocode service to get the location address.
	 * 
	 * @param location
	 *            current location coordinates.
	 */
	void requestGeocode(Location location) {
		try {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();

			// The coordinates go into the query string as Java prints doubles. They are also
			// passed separately as strings because every parameter of this AsyncTask is a String.
			String url = new UserSession().getServerUrl() + "/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&sensor=true";
			// Runs asynchronously, so this method returns before the address is known; any
			// exception while starting it is swallowed.
			new GeocodeTask().execute(url, latitude + "", longitude + "");
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps the coordinates of its own request so parseAddress can store them with the address.
	 */
	class GeocodeTask extends AsyncTask<String, Void, String> {
		double latitude;
		double longitude;

		@SuppressLint("LongLogTag")
		protected String doInBackground(String... url) {
			InputStream is = null;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			String result = "";
			try {

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(url[0]);
				// The form body is empty; all the input travels in the URL.
				httppost.setEntity(new UrlEncodedFormEntity(params));

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				// Parsed back from the strings requestGeocode passed as the second and third
				// parameters.
				latitude = Double.parseDouble(url[1]);
				longitude = Double.parseDouble(url[2]);

				is = entity.getContent();

			} catch (UnsupportedEncodingException e) {
				Log.e("UnsupportedEncodingException", e.toString());
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				Log.e("ClientProtocolException", e.toString());
				e.printStackTrace();
			} catch (IllegalStateException e) {
				Log.e("IllegalStateException", e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("IOException", e.toString());
				e.printStackTrace();
			} catch (Exception e) {
			}

			try {
				// If the request failed the stream is still null, so this read throws and the
				// error is logged. result then stays empty, and parseAddress fails to parse it and
				// saves nothing.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
			} catch (Exception e) {
				Log.e("StringBuilding & BufferedReader", "Error converting result " + e.toString());
			}
			// the address is matched against the server list here, off the main thread
			parseAddress(result);
			return result;
		}

		protected void onPreExecute() {
		}

		protected void onPostExecute(String result) {
		}

		protected void parseAddress(String response) {
			try {
				// Expects a JSON object with a results array whose elements carry
				// formatted_address. Invalid JSON or a missing key ends the method without saving
				// anything.
				JSONObject obj = new JSONObject(response);
				JSONArray array = obj.getJSONArray("results");
				String[] addresses = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					JSONObject rec = array.getJSONObject(i);
					addresses[i] = rec.getString("formatted_address");
				}

				// Only the first address is used; an empty results array saves nothing and leaves
				// the location table as it was.
				if (addresses.length > 0) {
					// Trimmed and lowercased before the substring test, while server entries are
					// not lowercased, so only lowercase entries can match.
					String address = addresses[0].trim().toLowerCase();
					boolean matched = matchesServerResponse(address);

					saveLocation(address, latitude, longitude, "gps", matched);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Saves the matched location to the local sqlite table, or clears the table when the location did not match.
	 * 
	 * @param address
	 *            address of the matched location.
	 * @param latitude
	 *            location's latitude
	 * @param longitude
	 *            location's longitude
	 * @param provider
	 *            location's provider
	 * @param matched
	 *            location matched with the server list
	 */
	void saveLocation(String address, double latitude, double longitude, String provider, boolean matched) {
		// A match appends a row and may trigger a notification; a mismatch clears the table, so
		// notifying needs an unbroken run of matches.
		if (matched) {

			Date currentDate = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

			String dateString = dateFormat.format(currentDate);
			String timeString = timeFormat.format(currentDate);

			AppDatabaseHelper locationdb = new AppDatabaseHelper(getBaseContext());
			SQLiteDatabase query = locationdb.getWritableDatabase();

			ContentValues values = new ContentValues();
			// Wifi rows carry only the SSID in the address column; coordinates are stored only for
			// gps rows.
			if (provider.equals("gps")) {
				values.put(locationdb.latitudeColumn, latitude);
				values.put(locationdb.longitudeColumn, longitude);
			}
			values.put(locationdb.locationAddressColumn, address);
			values.put(locationdb.locationDateColumn, dateString);
			values.put(locationdb.locationTimeColumn, timeString);

			query.insert(locationdb.locationTable, null, values);
			query.close();
			locationdb.close();

			AppDatabaseHelper db = new AppDatabaseHelper(getBaseContext());
			SQLiteDatabase readDb = db.getWritableDatabase();

			// Newest seven rows by _id, so the first row read is the latest and the seventh is the
			// oldest of them.
			String selectQuery = "select " + db.locationDateColumn + "," + db.locationTimeColumn + " from " + db.locationTable
					+ " order by _id desc " + "limit 7";

			Cursor cursor = readDb.rawQuery(selectQuery, null);

			int iteration = 1;

			String oldestTime = null;
			String latestTime = null;
			while (cursor.moveToNext()) {
				if (iteration == 1)
					latestTime = cursor.getString(0) + " " + cursor.getString(1);
				// With fewer than seven rows oldestTime stays null and no notification check is
				// made.
				if (iteration == 7)
					oldestTime = cursor.getString(0) + " " + cursor.getString(1);
				iteration++;
			}
			cursor.close();
			readDb.close();
			db.close();

			if (oldestTime != null && latestTime != null) {
				try {
					long mins = minutesBetween(oldestTime, latestTime);

					// The test is exact. For example, rows five minutes apart from 10:00 to 10:30
					// give 30 and notify, while a span of 31 does not.
					int minsDifference = (int) mins;

					// notify when the seventh latest record is 30 minutes older than the latest one
					if (minsDifference == 30) {
						AppDatabaseHelper notifyHelper = new AppDatabaseHelper(getBaseContext());
						SQLiteDatabase notifyDb = notifyHelper.getWritableDatabase();
						// Clearing the location table means the next notification needs a fresh
						// run of seven matches.
						notifyDb.delete(notifyHelper.locationTable, null, null);

						notifyUser("Travel Insurance");

						// save notification date.

						SimpleDateFormat notificationDateFormat = new SimpleDateFormat("dd/MM/yyyy");
						Date date = new Date();
						String notificationDate = notificationDateFormat.format(date);

						ContentValues notificationValues = new ContentValues();
						notificationValues.put(db.notificationDateColumn, notificationDate);

						// Storing today's date makes hasRecordedToday true, so the handler skips
						// every check for the rest of the day.
						notifyDb.insert(db.notificationTable, null, notificationValues);
						notifyDb.close();
						notifyHelper.close();
					}
				} catch (Exception e) {
				}
			}
		} else {

			AppDatabaseHelper locationdb = new AppDatabaseHelper(getBaseContext());
			SQLiteDatabase query = locationdb.getWritableDatabase();

			// Any unmatched check wipes the collected rows.
			query.delete(locationdb.locationTable, null, null);
			query.close();
			locationdb.close();
		}
	}

	/**
	 * Search local sqlite database for today's date in the notifications table.
	 * 
	 * @return true/false dependent on whether today already exists in the db.
	 */
	boolean hasRecordedToday() {
		// Only the newest notification row by _id is compared.
		AppDatabaseHelper db = new AppDatabaseHelper(getBaseContext());
		SQLiteDatabase query = db.getReadableDatabase();

		String selectQuery = "select " + db.notificationDateColumn + " from " + db.notificationTable + " order by _id desc " + "limit 1";

		Cursor cursor = query.rawQuery(selectQuery, null);
		// Stays empty when the table has no rows, which never equals a formatted date, so the
		// method then returns false.
		String date = "";

		while (cursor.moveToNext()) {
			date = cursor.getString(0); // get last date recorded from the
										// notificationTable
		}
		cursor.close();
		query.close();
		db.close();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date d = new Date();
		String todaysDate = dateFormat.format(d);

		if (todaysDate.equals(date))
			return true; // if todays date exists in the notification db
		return false;
	}

	/**
	 * Checks whether the address contains an entry of the comma-separated list downloaded from the
	 * server.
	 * 
	 * @param address
	 *            address of the matched location
	 * @return true/false dependent on whether a server entry is part of the address
	 */
	boolean matchesServerResponse(String address) {

		String serverAddresses = null;
		try {
			serverAddresses = downloadText(); // Connect to server and check if
												// the addess is there.
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			// ClientProtocolException is an IOException but is caught by the clause above, so only
			// other IO failures are reported. In both cases serverAddresses stays null and the
			// address counts as unmatched.
			new ErrorReporter(getApplicationContext(), e);
		}
		boolean b = false;
		// Substring test with empty entries skipped, as in findMatchingSsid; one matching entry is
		// enough.
		if (serverAddresses != null)
			for (String entry : serverAddresses.split(","))
				if (!entry.isEmpty() && address.contains(entry))
					b = true;
		return b;
	}

	/**
	 * Notifies the user
	 * 
	 * @param message
	 *            reason of the notification
	 */
	public void notifyUser(String message) {
		try {
			/**
			 * Use pending intent for performing action when the notification is pressed.
			 */
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, TravelInsuranceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("message", message), Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);

			Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			/*
			 * use notification builder for building the notification
			 */
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				((NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
						new NotificationChannel("com.eda-01", "EDA Channel", NotificationManager.IMPORTANCE_HIGH));
			}
			// The channel id must match the one created above on Android O and later. Creating a
			// channel that already exists with the same values has no effect, so that call can run
			// on every notification.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), "com.eda-01");
			Notification notification = builder.setContentIntent(contentIntent).setSmallIcon(R.drawable.eda_icon).setTicker("EDA").setWhen(0).setContentTitle("EDA")
					.setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSound(alarmSound).setContentText(message).build();
			// Lights and auto-cancel are set on the built object, so tapping the notification
			// removes it.
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			preferences = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
			preferencesEditor = preferences.edit();
			// A stored counter supplies the notification id and is incremented and committed after
			// posting, so each notification gets a new id and does not replace an earlier one.
			int notify = preferences.getInt("notify_number", 0);
			NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(notify, notification);
			preferencesEditor.putInt("notify_number", ++notify);
			preferencesEditor.commit();
			Log.d(PrefKeys.LOG_TAG, "Notification sent successfully.");
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the Timer's own thread and only posts a message, so the check itself runs on the
	 * handler's thread.
	 */
	class LocationTimerTask extends TimerTask {
		@Override
		public void run() {
			try {
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
			}
		}
	}
}
