package com.quamelor.eda.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quamelor.eda.LoginActivity;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.actions.calendar.OpenCalendarIntentActivity;
import com.quamelor.eda.actions.email.OpenEmailIntentActivity;
import com.quamelor.eda.activity.DialogWebActivity;
import com.quamelor.eda.crash.ErrorReporter;
import com.quamelor.eda.database.AppDatabaseHelper;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.FileDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.database.greendao.ChatBeanDao;
import com.quamelor.eda.database.greendao.DaoMaster;
import com.quamelor.eda.database.greendao.DaoSession;
import com.quamelor.eda.database.greendao.FileBean;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.database.greendao.HtabChatBeanDao;
import com.quamelor.eda.database.greendao.RecentItem;
import com.quamelor.eda.database.greendao.TriggerBean;
import com.quamelor.eda.model.TilesResponse;
import com.quamelor.eda.util.DateUtil;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.TabStorage;
import com.quamelor.eda.util.UserSession;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class
            .getSimpleName();
    SharedPreferences mPrefs;
    SharedPreferences.Editor mEditor;
    PrefKeys keys;
    UserSession userSession = new UserSession();
    String originalMessage;
    boolean is_action = false;
    String[] actions = null;
    String action_code = "";
    int action_id = 0;

    protected static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper devOpenHelper;

    private static DaoMaster.DevOpenHelper openDatabase(Context context,
                                                        String dbName) {
        MyFirebaseMessagingService.closeDatabase();
        return new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    public static void closeDatabase() {
        if (devOpenHelper != null) {
            devOpenHelper.close();
            devOpenHelper = null;
        }
        if (daoSession != null) {
            daoSession.clearAllIdentityScopes();
            daoSession = null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Notification-only payloads with no data map are ignored here.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> params = remoteMessage.getData();

            String message = params.get("body");
            Log.d(TAG, "Message data payload: " + params);
            processMessage(message);
        }
    }

    // Handles when a new id is generated for the device.
    @Override
    public void onNewToken(String token) {
        PrefsUtil.save(MyFirebaseMessagingService.this,
                "FCM_TOKEN", token);
        sendTokenToServer(token);
        Log.d(TAG, "Refreshed token: " + token);

    }

    public void processMessage(String msg) {

        try {
            keys = new PrefKeys();
            userSession = new UserSession();
            // The body arrives encoded and must be decoded before it can be parsed as JSON.
            msg = FileCipher.decode(msg);
            Log.e(" Message: ", msg);

            // The agent name is cleared on every push; setActiveTab or refreshTemplateTab set it
            // again for chat messages.
            PrefsUtil.save(getApplicationContext(), "CURRENT_AGENT_NAME", "");

            mPrefs = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
            mEditor = mPrefs.edit();

            System.err.println("Gcm notify id::" + msg);

            // A missing or empty body stops here, before any JSON parsing.
            if (TextUtils.isEmpty(msg)) {
                return;
            } else {
                // Proceed with processing message
                try {
                    JSONObject json = new JSONObject(msg);
                    Log.d("EDA App", json.toString());
                    handleMessage(json);
                } catch (Exception e) {
                    Log.e("EDA App", "Could not parse malformed JSON");
                }
            }
        } catch (Exception e) {
            new ErrorReporter(getApplicationContext(), e);
        }

    }

    public void handleMessage(JSONObject jsonObject) {
        int msgType = 1;
        // TEMPLATE_ID is reset to 1 for every message; only template and Init_Template triggers
        // overwrite it with a negative type.
        PrefsUtil.save(MyFirebaseMessagingService.this,
                "TEMPLATE_ID", 1);
        try {

            // Payloads carrying displayInTab are tile definitions, not chat messages. They skip
            // the user check below.
            if (jsonObject.has("displayInTab")) {

                String image = "";
                if (jsonObject.has("imageName"))
                    image = jsonObject.getString("imageName");

                String link = "";
                if (jsonObject.has("link"))
                    link = jsonObject.getString("link");

                String firstMessage = "";
                if (jsonObject.has("firstMessage"))
                    firstMessage = jsonObject.getString("firstMessage");

                // id, suggestion, type, openInNewTab, displayInTab and section are mandatory; a
                // missing one throws and the tile is dropped.
                TilesResponse tiles = new TilesResponse(
                        jsonObject.getString("id"),
                        jsonObject.getString("suggestion"),
                        jsonObject.getString("type"),
                        jsonObject.getBoolean("openInNewTab"), firstMessage,
                        jsonObject.getString("displayInTab"), image,
                        jsonObject.getString("section"), link);

                saveTile(tiles);

            } else {

                String message = jsonObject.getString("message");
                String tab = "";
                String assignedTo = "";
                String msgId = "";
                String templateMessageOptions = "";
                String direction = "";
                String threadRefId = "";
                Long quotedOn = 0L;

                boolean isLocalAI = false;
                String userId = jsonObject.getString("userId");
                String msgtype = jsonObject.getString("type");

                String currentId;

                currentId = PrefsUtil.getString(this,
                        "USER_ID", "empty");

                // Messages for any user other than the stored USER_ID are ignored. Before login,
                // the default "empty" matches no real id.
                if (!TextUtils.equals(currentId, userId))
                    return;

                if (TextUtils.equals(msgtype, "ads")) {
                    String popOverTitle = jsonObject.getString("popOverTitle");
                    String popOverUrl = jsonObject.getString("popOverURL");

                    Intent intoDialog = new Intent("pop-up-ads");
                    intoDialog.putExtra("popupTag", 2);
                    intoDialog.putExtra("popOverTitle", popOverTitle);
                    intoDialog.putExtra("popOverUrl", popOverUrl);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intoDialog);
                } else if (TextUtils.equals(msgtype, "trigger")) {
                    String expiryDate = "";
                    if (jsonObject.has("expiryDate"))
                        expiryDate = jsonObject.getString("expiryDate");

                    String createdDate = jsonObject.getString("triggerAt");
                    String popOverUrl = jsonObject.getString("popOverURL");
                    String popOverTitle = jsonObject.getString("popOverTitle");
                    String initRequestMessage = jsonObject.getString("initRequestMessage");
                    String toShow = jsonObject.getString("message");

                    // Init_Template triggers embed a JSON request whose own "message" is stored as
                    // the trigger text; other triggers store initRequestMessage as is.
                    if (message.equals("Init_Template")) {
                        JSONObject initRequest = new JSONObject(initRequestMessage);

                        msgType = initRequest.getInt("templateType");

                        templateMessageOptions = "";
                        // Type 1 carries no "options" field; any other type must have one, or
                        // getString throws and the whole message is dropped.
                        if (msgType != 1) {
                            templateMessageOptions = initRequest.getString("options");
                        }
                        // Template types are stored negated, so type 3 is saved as -3. This keeps
                        // template ids apart from the plain direction values 0 and 1 used for
                        // ordinary chat rows.
                        msgType = -msgType;

                        PrefsUtil.save(MyFirebaseMessagingService.this,
                                "TEMPLATE_ID", msgType);

                        saveTrigger(initRequest.getString("message"), toShow, expiryDate, msgType, templateMessageOptions, popOverUrl, popOverTitle, initRequestMessage, createdDate);
                    } else
                        saveTrigger(initRequestMessage, toShow, expiryDate, 0, "", popOverUrl, popOverTitle, null, createdDate);

                    // In the background a notification is shown with tab "0"; in the foreground
                    // the flag is cleared and the popup broadcast below handles it.
                    if (!isAppForeground(getApplicationContext())) {
                        showNotification(getApplicationContext(), "0", "");
                    } else {
                        EdaUtils.triggerFlag = false;
                    }

                    Intent intoDialog = new Intent("pop-up-ads");
                    intoDialog.putExtra("popupTag", 1);
                    intoDialog.putExtra("CREATE_EVENT_TAB", message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intoDialog);
                } else if (TextUtils.equals(msgtype, "logout")) {
                    // Logout clears every session and tab key before the database wipe, so nothing
                    // tied to the old user remains in preferences.
                    PrefsUtil.save(MyFirebaseMessagingService.this,
                            "USER_ID", "");
                    PrefsUtil.save(MyFirebaseMessagingService.this,
                            "single_tabid", "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, PrefKeys.SESSION_ZERO,
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, PrefKeys.SESSION_ONE,
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, PrefKeys.SESSION_TWO,
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, PrefKeys.SESSION_THREE,
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, PrefKeys.SESSION_FOUR,
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, PrefKeys.SESSION_FIVE,
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "is_first",
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "session_one",
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "session_two",
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "session_three",
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "session_four",
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "session_five",
                            "");
                    PrefsUtil.save(MyFirebaseMessagingService.this, "tabsave",
                            "");

                    // Empty block: the check has no effect.
                    if (PrefsUtil.getString(MyFirebaseMessagingService.this, "is_first", "").equals("")) {

                    }

                    PrefsUtil.save(MyFirebaseMessagingService.this,
                            "IS_LOGGED_IN", false);
                    PrefsUtil.save(MyFirebaseMessagingService.this,
                            "EMAIL_ID", "");
                    PrefsUtil.save(MyFirebaseMessagingService.this,
                            "msg_id", "");

                    // Wiping the databases must happen after the preference reset and before
                    // LoginActivity starts, so the login screen sees no old chats.
                    resetDatabase();

                    showLoginNotification(message);

                    Intent loginIntent = new Intent(MyFirebaseMessagingService.this,
                            LoginActivity.class);
                    loginIntent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    // CLEAR_TASK with NEW_TASK discards the existing activity stack; starting from
                    // a service requires NEW_TASK.
                    startActivity(loginIntent);

                    Intent i = new Intent(MyFirebaseMessagingService.this,
                            DialogWebActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The dialog receives the whole logout payload as a string.
                    i.putExtra("jsonObjectString", jsonObject.toString());
                    startActivity(i);
                    // Returns early so the tab-session handling below never runs for a logout.
                    return;
                } else if (TextUtils.equals(msgtype, "message")) {
                    String msgTypeTemplate = jsonObject.getString("msgType");

                    // Template messages bypass msgId and tab parsing; handleTemplate treats those
                    // fields as optional.
                    if (msgTypeTemplate.equalsIgnoreCase("template")) {

                        handleTemplate(jsonObject, message, message);
                        return;
                    }

                    msgId = jsonObject.getString("msgId");
                    tab = jsonObject.getString("tab");

                    if (jsonObject.has("assignedTo"))
                        assignedTo = jsonObject.getString("assignedTo");

                    if (jsonObject.has("direction"))
                        direction = jsonObject.getString("direction");

                    if (jsonObject.has("threadRefId"))
                        threadRefId = jsonObject.getString("threadRefId");

                    if (jsonObject.has("quotedOn"))
                        quotedOn = jsonObject.getLong("quotedOn");

                    if (jsonObject.has("localAIMessage"))
                        isLocalAI = jsonObject.getBoolean("localAIMessage");

                    if (isLocalAI && jsonObject.has("localAIOptions")) {
                        // localAIOptions is a JSON array held as a string. Only the first option's
                        // name is kept, and an empty array throws.
                        JSONArray localAIOptions = new JSONArray(jsonObject.getString("localAIOptions"));

                        PrefsUtil.save(getApplicationContext(),
                                "LOCAL_AI_OPTIONS",
                                localAIOptions.getJSONObject(0).getString("optionName"));
                    }
                    msgType = 0;

                    // Direction "W" is stored as type 1; everything else as 0.
                    if (TextUtils.equals(direction, "W"))
                        msgType = 1;

                    // Order matters: handleIncomingMessage reads LOCAL_AI_OPTIONS, which
                    // saveLocalAiMessage then clears. setActiveTab parses msgId as a long, so a
                    // non-numeric msgId throws there.
                    handleIncomingMessage(message, msgId, tab, userId, assignedTo, quotedOn, isLocalAI, msgType);
                    setActiveTab(message, msgId, tab, userId, assignedTo);
                    handleTabSession(tab, message, threadRefId);

                } else if (TextUtils.equals(msgtype, "action")) {
                    threadRefId = jsonObject.getString("threadRefId");
                    tab = jsonObject.getString("tab");
                    assignedTo = jsonObject.getString("agentName");

                    // Action payloads look like "CODE:id", e.g. "SMS:42" gives code "SMS" and id
                    // 42. A non-numeric id throws NumberFormatException.
                    is_action = false;
                    if (message.contains("EMAIL:") || message.contains("NOTES:") || message.contains("CLNDR:")
                            || message.contains("SMS:") || message.contains("ADDCONTACT:")) {
                        is_action = true;
                        actions = message.split(":");
                        action_code = actions[0];
                        action_id = Integer.parseInt(actions[1]);
                        handleActionStart(tab, action_code, "");
                        setSingleTab(tab, action_code);
                    }

                    if (is_action) {
                        try {
                            if (action_code.equals("EMAIL")) {
                                // The action id is committed before the task starts, because the
                                // background task reads it back from preferences.
                                mEditor.putLong("action_id", action_id);
                                mEditor.commit();
                                String url = userSession.getEmailActionUrl();
                                new EmailActionTask(tab).execute(url);
                            } else if (action_code.equals("NOTES")) {
                                mEditor.putLong("action_id", action_id);
                                mEditor.commit();
                                String url = userSession.getNotesActionUrl();
                                new NotesActionTask(tab).execute(url);
                            } else if (action_code.equals("CLNDR")) {
                                mEditor.putLong("action_id", action_id);
                                mEditor.commit();
                                String url = userSession.getCalendarActionUrl();
                                new CalendarActionTask(tab).execute(url);
                            } else if (action_code.equals("SMS")) {
                                mEditor.putLong("action_id", action_id);
                                mEditor.commit();
                                String url = userSession.getSmsActionUrl();
                                new SmsActionTask(tab).execute(url);
                            } else if (action_code.equals("ADDCONTACT")) {
                                mEditor.putLong("action_id", action_id);
                                mEditor.commit();
                                String url = userSession.getContactActionUrl();
                                new AddContactTask(tab).execute(url);
                            }

                        } catch (Exception ex) {
                            new ErrorReporter(getApplicationContext(), ex);
                        }
                    } else {
                        try {
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss");
                            String dateText = sdf.format(date);
                            String timeText = stf.format(date);
                            // Outgoing rows here are attached to SESSION_ZERO rather than to the
                            // tab's own session.
                            String sessionThreadRefId = mPrefs.getString(PrefKeys.SESSION_ZERO, "");
                            AppDatabaseHelper appDatabase = new AppDatabaseHelper(
                                    getBaseContext());
                            SQLiteDatabase sql = null;
                            sql = appDatabase.getWritableDatabase();
                            ContentValues contentmsg = new ContentValues();
                            contentmsg.put(appDatabase.msgIdColumn, "");
                            // originalMessage is never assigned in this class, so the stored
                            // content is null.
                            contentmsg.put(appDatabase.msgContentColumn,
                                    originalMessage);
                            contentmsg.put(appDatabase.chatDateColumn, dateText);
                            contentmsg.put(appDatabase.chatTimeColumn, timeText);
                            contentmsg.put(appDatabase.threadRefIdColumn,
                                    sessionThreadRefId);
                            contentmsg.put(appDatabase.parentIdColumn, "");
                            contentmsg.put(appDatabase.directionColumn,
                                    "O");
                            sql.insert(appDatabase.chatHistoryTable, null,
                                    contentmsg);
                            sql.close();
                        } catch (Exception ex) {
                            new ErrorReporter(getApplicationContext(), ex);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleTemplate(JSONObject jsonObject, String message, String toShow) {
        try {
            int msgType;
            msgType = jsonObject.getInt("templateType");

            String tab = "";
            String assignedTo = "";
            String msgId = "";
            String templateMessageOptions = "";

            // tab, assignedTo and msgId are optional for templates and default to "".
            if (jsonObject.has("tab"))
                tab = jsonObject.getString("tab");

            if (jsonObject.has("assignedTo"))
                assignedTo = jsonObject.getString("assignedTo");

            if (jsonObject.has("msgId"))
                msgId = jsonObject.getString("msgId");

            // A templateType other than 1 without "options" throws JSONException, which the outer
            // catch swallows, so nothing is saved.
            if (msgType != 1) {
                templateMessageOptions = jsonObject.getString("options");
            }

            // Same negation as for triggers: templateType 2 is stored as TEMPLATE_ID -2 and as the
            // chat state -2.
            msgType = -msgType;

            PrefsUtil.save(MyFirebaseMessagingService.this,
                    "TEMPLATE_ID", msgType);

            saveTemplate(message, msgId, tab, assignedTo, msgType,
                    templateMessageOptions);

            // A template with no tab is shown as a popup and also saved under CREATE_EVENT_TAB for
            // later use.
            if (TextUtils.isEmpty(tab)) {
                PrefsUtil.save(getApplicationContext(),
                        "CREATE_EVENT_TAB", message);

                PrefsUtil.save(getApplicationContext(),
                        "EVNET_INIT_REQUEST_MSG", message);

                Intent intoDialog = new Intent("pop-up-ads");
                intoDialog.putExtra("popupTag", 1);
                intoDialog.putExtra("CREATE_EVENT_TAB", toShow);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intoDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a trigger row. initMsg is the display text, and triggerMsg, when present, is kept as
     * the raw init JSON.
     */
    public void saveTrigger(String initMsg, String toShow, String expiryDate, int msgType, String templateMessageOptions, String popoverUrl, String popoverTitle, String triggerMsg, String triggerAt) {
        String triggerAtInDestFormat = "";
        TriggerBean triggerBean = new TriggerBean();
        triggerBean.setMsg(initMsg);
        triggerBean.setMsgType(toShow);
        triggerBean.setExpireTime(expiryDate);
        triggerBean.setTemplateType(msgType);
        triggerBean.setTemplateOptions(templateMessageOptions);
        triggerBean.setPopoverUrl(popoverUrl);
        triggerBean.setPopoverTitle(popoverTitle);

        // Without a separate trigger JSON, the init text itself is stored as the response JSON.
        if (TextUtils.isEmpty(triggerMsg))
            triggerBean.setInitResponseJSON(initMsg);
        else
            triggerBean.setInitResponseJSON(triggerMsg);
        try {
            // Day and month names are English, as in Date.toString(); text of another layout
            // fails to parse and the created time stays "".
            SimpleDateFormat sourceFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH);
            SimpleDateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // A parse failure leaves triggerAtInDestFormat as "", and the trigger is still
            // inserted.
            triggerAtInDestFormat = destFormat.format(sourceFormat.parse(triggerAt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        triggerBean.setCreatedTime(triggerAtInDestFormat);
        new TriggerDao().insert(triggerBean);
    }


    /**
     * Always returns null; the caller ignores the result.
     */
    private String refreshTemplateTab(String toShow, String msgId, String tab, String assignedTo) {
        PrefsUtil.save(getApplicationContext(),
                "CURRENT_AGENT_NAME", assignedTo);

        // Tab numbers map to fixed tab ids: 1→180, 2→300, 3→420, 4→540, 5→640. Any other tab only
        // updates the agent name and posts the event.
        if (tab.equals("1")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "180");

            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_1", Long.parseLong(msgId.trim()));
        } else if (tab.equals("2")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "300");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_2", Long.parseLong(msgId.trim()));
        } else if (tab.equals("3")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "420");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_3", Long.parseLong(msgId.trim()));
        } else if (tab.equals("4")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "540");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_4", Long.parseLong(msgId.trim()));
        } else if (tab.equals("5")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "640");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_5", Long.parseLong(msgId.trim()));
        }

        // The "@TemplateRefreshMSG$" prefix tells subscribers this is a template refresh, not
        // plain chat text.
        EventBus.getDefault().post("@TemplateRefreshMSG$" + toShow);

        return null;
    }

    private void saveTemplate(String toShow, String msgId, String tab, String assignedTo, int msgType, String templateMessageOptions) {

        // Unknown tabs map to "0".
        String tabId = tabIdFor(tab);
        saveTemplateChat(toShow, msgId, tabId, assignedTo, msgType, templateMessageOptions);

        // In the background only a notification is shown. The tab-state refresh happens only while
        // in the foreground.
        if (!isAppForeground(getApplicationContext())) {
            showNotification(getApplicationContext(), tab, toShow);
        } else
            refreshTemplateTab(toShow, msgId, tab, assignedTo);
    }


    /**
     * Looks up an existing tile whose UserHeadIcon equals the new tile's name. It returns false
     * when none exists, so the caller inserts a new one.
     */
    private boolean updateHtabChat(HtabChatBean htabChatSaved) {
        TileDao tileDao = new TileDao();

        List<HtabChatBean> chatList = tileDao.queryBuilder().where(HtabChatBeanDao.Properties.UserHeadIcon.eq(htabChatSaved.getName())).build().list();
        // nothing stored yet under this name, so the caller inserts it
        if (chatList.isEmpty())
            return false;
        HtabChatBean htabChatUpdate = chatList.get(0);

        htabChatUpdate.setTitle(htabChatSaved.getTitle());
        htabChatUpdate.setCount(htabChatSaved.getCount());
        htabChatUpdate.setUrl(htabChatSaved.getUrl());
        htabChatUpdate.setName(htabChatSaved.getName());

        // The summary field holds the last-update time, e.g. "2021-03-10 15:00:00".
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String input = f.format(cal.getTime());
        htabChatUpdate.setSummary(input);
        htabChatUpdate.setHidden(htabChatSaved.isHidden());
        htabChatUpdate.setTag(htabChatSaved.getTag());
        htabChatUpdate.setSortKey(htabChatSaved.getSortKey());

        return tileDao.update(htabChatUpdate);
    }

    /**
     * state is the negated template type and author holds the template options.
     */
    public void saveTemplateChat(String toShow, String msgId, String tabId, String assignedTo, int state, String author) {
        ChatBean chatBean = buildChatBean(tabId, "ChatIas", 0, toShow,
                "empty", "empty", null, null, "empty",
                0.0F, 0, assignedTo, msgId);

        ChatHistoryDao chatDao = new ChatHistoryDao();
        chatBean.setState(state);
        chatBean.setAuthor(author);

        // A non-numeric msgId leaves the id at 0.
        Long msgIdLong = 0l;
        try {

            msgIdLong = Long.valueOf(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatBean.setId(msgIdLong);
        chatDao.insert(chatBean);
    }

    private void saveTile(TilesResponse tiles) {
        try {
            TileDao dao = new TileDao();

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            HtabChatBean htabChatBean = new HtabChatBean();
            String icon;
            // Names containing "hTabImage" get a download URL built from the image name and count
            // 0. Other tiles use their own URL and count 11.
            if (tiles.getType() != null && tiles.getType().contains("hTabImage")) {
                htabChatBean.setCount(0);
                icon = new UserSession().getServerUrl() + "/eda-agent-app/downloadfile/suggestions/" + tiles.getImageName() + "?web=true";
            } else {
                htabChatBean.setCount(11);
                icon = tiles.getSuggestion();
            }
            htabChatBean.setUrl(icon);
            htabChatBean.setName(tiles.getType());
            String input = f.format(cal.getTime());
            htabChatBean.setChatId("180");
            htabChatBean.setAvatar("ChatIas");
            htabChatBean.setSummary(input);
            htabChatBean.setLastTime("empty");
            htabChatBean.setIcon("empty");
            htabChatBean.setExtra("empty");
            htabChatBean.setStatus(0);
            htabChatBean.setType(1);
            htabChatBean.setHidden(tiles.isOpenInNewTab());
            htabChatBean.setTag(tiles.getFirstMessage());
            htabChatBean.setSortKey(tiles.getDisplayInTab());
            if (!updateHtabChat(htabChatBean))
                dao.insert(htabChatBean);
            // The "@bubbleRefreshMSG$" event asks subscribers to reload tiles after the save.
            EventBus.getDefault().post("@bubbleRefreshMSG$");

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same tab-to-id map as refreshTemplateTab, but it posts the raw text. A blank or non-numeric
     * msgId throws for tabs 1 to 5.
     */
    private String setActiveTab(String toShow, String msgId, String tab,
                                String userId, String assignedTo) {
        PrefsUtil.save(getApplicationContext(),
                "CURRENT_AGENT_NAME", assignedTo);

        if (tab.equals("1")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "180");

            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_1", Long.parseLong(msgId.trim()));
        } else if (tab.equals("2")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "300");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_2", Long.parseLong(msgId.trim()));
        } else if (tab.equals("3")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "420");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_3", Long.parseLong(msgId.trim()));
        } else if (tab.equals("4")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "540");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_4", Long.parseLong(msgId.trim()));
        } else if (tab.equals("5")) {
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "640");
            PrefsUtil.save(getApplicationContext(),
                    "MSG_ID_5", Long.parseLong(msgId.trim()));
        }

        EventBus.getDefault().post(toShow);

        return null;
    }

    /**
     * True only when a process named exactly like the package is at foreground importance; a null
     * process list counts as background.
     */
    private static boolean isAppForeground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        final String packageName = context.getPackageName();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance && packageName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }

    private void showNotification(Context context, String tab, String message) {
        try {
            // These two status texts never raise a notification.
            if (TextUtils.equals("Task received. Pending pickup.", message)
                    || TextUtils.equals("Task Picked Up", message))
                return;
            NotificationManager mManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The millisecond clock cast to int wraps, but it still gives a fresh id per call, so
            // notifications do not replace each other.
            int m = (int) (System.currentTimeMillis());

            // Notification channels exist only from Android O; creating the same channel id again
            // is harmless and keeps its existing settings.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "com.eda-01", "EDA Channel",
                        NotificationManager.IMPORTANCE_HIGH);

                mManager.createNotificationChannel(notificationChannel);
            }

            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra("data", "incoming");
            notificationIntent.putExtra("tabId", tab);
            // This second setFlags replaces, rather than adds to, the flags set two lines above.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, so tapping any of them delivers the most recent tabId extra.
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, "com.eda-01");

            mBuilder.setTicker("EDA")
                    .setWhen(0L)
                    .setAutoCancel(true)
                    .setContentTitle("New Message - EDA")
                    .setContentIntent(intent)
                    .setSmallIcon(R.drawable.eda_icon)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.eda_icon))
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL).build();
            Notification mNotification = mBuilder.build();
            mNotification.defaults |= Notification.DEFAULT_LIGHTS;
            mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Send the notification.
            mManager.notify(m, mNotification);
            // MainActivity opens the notified tab on resume; a non-numeric tab throws here and
            // skips the flags
            PrefsUtil.save(this, "TAB_ID", Integer.valueOf(tab));
            PrefsUtil.save(this, "IS_NEW_NOTIFICATION", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleActionStart(String tab, String actionCode,
                                   String name) {

        // The message stays "" for any code not in the list, and that empty text is still saved.
        String message = "";
        if (actionCode.contains("EMAIL") || actionCode.contains("NOTES")
                || actionCode.contains("CLNDR") || actionCode.contains("SMS") || actionCode.contains("ADDCONTACT")) {
            if (actionCode.contains("EMAIL"))
                message = "Email created successfully";
            else if (actionCode.contains("NOTES"))
                message = "Notes created successfully";
            else if (actionCode.contains("SMS"))
                message = "SMS created successfully";
            else if (actionCode.contains("ADDCONTACT"))
                message = "Contact created successfully";
            else if (actionCode.contains("CLNDR"))
                message = "A calendar entry for the appointment is initiated. Please save it.";
        }

        if (!isAppForeground(getApplicationContext())) {
            showNotification(getApplicationContext(), tab, message);
        }

        // Action confirmations are saved with an empty msgId, so their chat id becomes 0.
        saveMessage(message, "", tab, tabIdFor(tab), name, 0L, 0);
    }

    /**
     * Maps tab "1".."5" to 180, 300, 420, 540, 640, and anything else to "0". A null tab throws.
     */
    public String tabIdFor(String tab) {
        String tabId = "0";

        if (tab.equals("1")) {
            tabId = "180";
        } else if (tab.equals("2")) {
            tabId = "300";
        } else if (tab.equals("3")) {
            tabId = "420";
        } else if (tab.equals("4")) {
            tabId = "540";
        } else if (tab.equals("5")) {
            tabId = "640";
        }
        return tabId;
    }

    private void handleIncomingMessage(String toShow, String msgId, String tab,
                                       String userId, String assignedTo, Long quotedOn, boolean isLocalAI, int msgType) {

        // Runs first, so a closing message marks the tab blocked before it is shown or saved.
        blockClosedTab(tab, toShow, msgId);

        if (isLocalAI) {

            // Tab 1 has no local-AI flag.
            switch (tab) {

                case "2":

                    PrefsUtil.save(getApplicationContext(),
                            "IS_LOCAL_AI_TAB_2", true);

                    break;

                case "3":

                    PrefsUtil.save(getApplicationContext(),
                            "IS_LOCAL_AI_TAB_3", true);

                    break;

                case "4":

                    PrefsUtil.save(getApplicationContext(),
                            "IS_LOCAL_AI_TAB_4", true);

                    break;

                case "5":

                    PrefsUtil.save(getApplicationContext(),
                            "IS_LOCAL_AI_TAB_5", true);

                    break;

            }
        }

        // Local-AI messages never raise a notification, even in the background.
        if (!isAppForeground(getApplicationContext()) && !isLocalAI) {

            showNotification(getApplicationContext(), tab, toShow);
        }

        saveMessage(toShow, msgId, tab, tabIdFor(tab), assignedTo, quotedOn, msgType);
    }

    private void handleTabSession(String tab, String toShow, String threadRefId) {
        // "tabsave" lists tabs that already have a session; a tab is added on its first ordinary
        // message.
        ArrayList<String> tabIndex = new TabStorage(this).loadTabs("tabsave");

        // For a known tab, only the user-closed text changes anything; every other message returns
        // here without touching the session.
        if (tabIndex.contains(tab)) {

            if (TextUtils.equals("This session has been closed by user.", toShow)) {

                clearTabSession(tab);

                tabIndex.remove(tab);

                new TabStorage(this).saveTabs("tabsave", tabIndex);

                Intent intoDialog = new Intent("pop-up-ads");
                intoDialog.putExtra("popupTag", 101);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intoDialog);
            }
            return;
        }

        // This close text clears an unknown tab but does not add it to the list.
        if (TextUtils.equals("This session has been closed. Please click here to close the tab", toShow)) {

            clearTabSession(tab);

            return;
        }

        // Only tabs 2 to 5 are stored, yet every tab, including 1, is added to the list below.
        storeTabSession(tab, threadRefId);

        tabIndex.add(tab);

        new TabStorage(this).saveTabs("tabsave", tabIndex);

        Intent intoDialog = new Intent("pop-up-ads");
        intoDialog.putExtra("popupTag", 101);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intoDialog);
    }

    /**
     * Same builder chain as showNotification, but tapping opens LoginActivity and carries no tab
     * extra.
     */
    private void showLoginNotification(String toShow) {
        try {
            NotificationManager mManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            int m = (int) (System.currentTimeMillis());

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "com.eda-01", "EDA Channel",
                        NotificationManager.IMPORTANCE_HIGH);

                mManager.createNotificationChannel(notificationChannel);
            }
            Intent notificationIntent = new Intent(this,
                    LoginActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(this, "com.eda-01");

            mBuilder.setTicker("EDA")
                    .setWhen(0L)
                    .setAutoCancel(true)
                    .setContentTitle("New Message - EDA")
                    .setContentIntent(intent)
                    .setSmallIcon(R.drawable.eda_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.eda_icon))
                    .setContentText(toShow)
                    .setDefaults(Notification.DEFAULT_ALL).build();
            Notification mNotification = mBuilder.build();
            mNotification.defaults |= Notification.DEFAULT_LIGHTS;
            mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Send the notification.
            mManager.notify(m, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches contact details for the current action_id and, once allowed, writes them into the
     * device contacts.
     */
    private class AddContactTask extends AsyncTask<String, Integer, String> {
        String tabId;

        public AddContactTask(String tabId) {
            this.tabId = tabId;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            // Only a connect timeout of 10 s is set; reading the response has no timeout.
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {
                System.out.println("tabid:" + tabId);
                Long actionId = mPrefs.getLong("action_id", 0);
                JSONObject obj = new JSONObject();
                obj.put("actionid", actionId);
                obj.put("tab", tabId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                // Here we will wait until we get the HttpResponse object for
                // actions json to be posted in the URL
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        protected void onPostExecute(String result) {

            String email_id;
            String mobile_number;
            String contact_name;
            String mobileNumberForContact = null;
            String nameForContact = null;
            String emailIdForContact = null;
            String message;
            // "" covers network or parse failures in doInBackground, and "false" covers non-200
            // replies.
            if (!"".equals(result) && result != null
                    && !result.equals("false")) {
                result = result.trim();
                try {

                    JSONObject jsonObj = new JSONObject(result);

                    contact_name = jsonObj.getString("contact_name");
                    mobile_number = jsonObj.getString("mobile_number");
                    email_id = jsonObj.getString("email_id");

                    // tabId is appended straight after the name, e.g. "Ann" on tab 2 gives "Ann2|
                    // 555".
                    message = "I have created a new contact: \""
                            + contact_name + tabId
                            + "| " + mobile_number + "\"";

                    mobileNumberForContact = mobile_number;
                    nameForContact = contact_name;
                    emailIdForContact = email_id;

                    boolean isPermissionGranted = net.ralphpina.permissionsmanager.PermissionsManager.get().isContactsGranted();
                    boolean status = false;

                    // Without permission, status stays false and the "Contact Permission" event is
                    // posted instead.
                    if (isPermissionGranted) {
                        status = addContact(getApplicationContext(),
                                nameForContact, mobileNumberForContact, null, null,
                                emailIdForContact, null, null, null);

                    }

                    if (status) {
                        String threadRefId;

                        // Tabs outside 1 to 5 fall back to SESSION_ZERO.
                        if (tabId.equals("1"))
                            threadRefId = mPrefs.getString(
                                    PrefKeys.SESSION_ONE, "");
                        else if (tabId.equals("2"))
                            threadRefId = mPrefs.getString(
                                    PrefKeys.SESSION_TWO, "");
                        else if (tabId.equals("3"))
                            threadRefId = mPrefs.getString(
                                    PrefKeys.SESSION_THREE, "");
                        else if (tabId.equals("4"))
                            threadRefId = mPrefs.getString(
                                    PrefKeys.SESSION_FOUR, "");
                        else if (tabId.equals("5"))
                            threadRefId = mPrefs.getString(
                                    PrefKeys.SESSION_FIVE, "");
                        else
                            threadRefId = mPrefs.getString(
                                    PrefKeys.SESSION_ZERO, "");

                        PrefsUtil.save(getApplicationContext(),
                                "mobile_number", mobileNumberForContact);
                        String url = userSession.getContactStatusUrl();
                        new ActionStatusTask(message, threadRefId, tabId).execute(url);
                    } else {
                        EventBus.getDefault().post("Contact Permission");
                    }

                } catch (JSONException e) {
                    new ErrorReporter(getApplicationContext(), e);
                } catch (Exception e) {
                    new ErrorReporter(getApplicationContext(), e);
                }

            } else {
                Toast.makeText(getBaseContext(),
                        "Kindly check your Internet Connection and send again",
                        Toast.LENGTH_LONG).show();
                new ErrorReporter(
                        getApplicationContext(),
                        "result=" + result
                                + " Method readEventActionContentFromRestApiUrl, Class Name:MyFirebaseMessagingService");
            }

        }
    }

    /**
     * Reports an action's status for a tab. The tab's session overrides the threadRefId passed in,
     * but only for tabs 1 to 5.
     */
    private class ActionStatusTask extends AsyncTask<String, Integer, String> {
        public String message;
        String threadRefId, tabId;

        public ActionStatusTask(String message, String threadRefId, String tabId) {

            this.message = message;
            this.threadRefId = threadRefId;
            this.tabId = tabId;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {

                if (tabId.equals("1"))
                    threadRefId = mPrefs.getString(
                            PrefKeys.SESSION_ONE, "");
                else if (tabId.equals("2"))
                    threadRefId = mPrefs.getString(
                            PrefKeys.SESSION_TWO, "");
                else if (tabId.equals("3"))
                    threadRefId = mPrefs.getString(
                            PrefKeys.SESSION_THREE, "");
                else if (tabId.equals("4"))
                    threadRefId = mPrefs.getString(
                            PrefKeys.SESSION_FOUR, "");
                else if (tabId.equals("5"))
                    threadRefId = mPrefs.getString(
                            PrefKeys.SESSION_FIVE, "");

                System.out.println("-------tabid---------" + tabId);


                Long actionId = mPrefs.getLong("action_id", 0);
                String status = mPrefs.getString("status", "");
                String remarks = mPrefs.getString("remarks", "");

                // An empty session value throws NumberFormatException. The catch then reports it
                // and returns "", so the status is never posted.
                Long threadRefIdValue = Long.parseLong(threadRefId);

                IpAddressHelper ipHelper = new IpAddressHelper(getBaseContext());
                String deviceId = ipHelper.getDeviceId(getApplicationContext());

                JSONObject obj = new JSONObject();
                obj.put("action_id", actionId);
                obj.put("status", status);
                obj.put("remarks", remarks);
                obj.put("thread_ref_id", threadRefIdValue);
                obj.put("tab", tabId);
                obj.put("device_id", deviceId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                // Here we will wait until we get the HttpResponse object for
                // actions json to be posted in the URL
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        /**
         * Clears the action state whatever the result, so the next action starts from id 0.
         */
        protected void onPostExecute(String result) {
            mEditor.putLong("action_id", 0);
            mEditor.putString("status", "");
            mEditor.putString("remarks", "");
            mEditor.commit();
        }

    }

    /**
     * Fetches appointment details and opens the calendar screen with times adjusted as below.
     */
    private class CalendarActionTask extends AsyncTask<String, Integer, String> {

        String tabId;

        public CalendarActionTask(String tabId) {
            this.tabId = tabId;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {
                Long actionId = mPrefs.getLong("action_id", 0);
                JSONObject obj = new JSONObject();
                obj.put("actionid", actionId);
                obj.put("tab", tabId);
                System.err.println("appoitment:" + obj);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                // Here we will wait until we get the HttpResponse object for
                // actions json to be posted in the URL
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        protected void onPostExecute(String result) {
            String title;
            String description;
            String startDate;
            String startTime;
            String location;
            String participant;
            String message;
            String endDate;
            String endTime;

            // A null result throws here, before the empty check.
            result = result.trim();
            if (!"".equals(result) && result != null
                    && !result.equals("false")) {
                try {

                    JSONObject jsonObj = new JSONObject(result);
                    System.out.println("Gcm appoitment" + jsonObj);
                    title = jsonObj.getString("title");
                    description = jsonObj.getString("description");
                    startDate = jsonObj.getString("startDate");
                    startTime = jsonObj.getString("startTime");
                    endDate = jsonObj.getString("endDate");
                    endTime = jsonObj.getString("endTime");
                    location = jsonObj.getString("location");
                    participant = jsonObj.getString("participant");


                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date startDateTime = inputDateFormat.parse(startDate + " " + startTime);

                    SimpleDateFormat displayDF = new SimpleDateFormat("EEEE");
                    String dayOfTheWeek = displayDF.format(startDateTime);

                    // shift by 5h30m before the UTC-based formatting below
                    long startTimeInLong = startDateTime.getTime() - (5 * 60 + 30) * 60 * 1000;
                    Date shiftedStart = new Date(startTimeInLong);
                    String shiftedStartText = inputDateFormat.format(shiftedStart);

                    Date endDateFormatted = inputDateFormat.parse(endDate + " " + endTime);
                    String endDayOfTheWeek = displayDF.format(endDateFormatted);
                    long endTimeInLong = endDateFormatted.getTime() - (5 * 60 + 30) * 60 * 1000;
                    Date shiftedEnd = new Date(endTimeInLong);
                    String shiftedEndText = inputDateFormat.format(shiftedEnd);

                    // The second argument is passed as the millisecond value but these formatters
                    // ignore it; only the first string is reparsed.
                    String startDateText = formatStartDate(shiftedStartText, String.valueOf(startTimeInLong));
                    String startTimeText = formatStartTime(shiftedStartText, String.valueOf(startTimeInLong));
                    String endDateText = formatEndDate(shiftedEndText, String.valueOf(endTimeInLong));
                    String endTimeText = formatEndTime(shiftedEndText, String.valueOf(endTimeInLong));

                    Intent calendarIntent = new Intent();
                    calendarIntent.setClass(MyFirebaseMessagingService.this,
                            OpenCalendarIntentActivity.class);
                    calendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    calendarIntent.putExtra("title", title + tabId);
                    calendarIntent.putExtra("description", description);
                    calendarIntent.putExtra("startDate", startDateText);
                    calendarIntent.putExtra("startTime", startTimeText);
                    calendarIntent.putExtra("endDate", endDateText);
                    calendarIntent.putExtra("endTime", endTimeText);
                    calendarIntent.putExtra("location", location);
                    calendarIntent.putExtra("participant", participant);

                    startActivity(calendarIntent);
                    // Uses the raw startTime from the server, not the shifted value.
                    message = "Reminder: " + title + " has been set for "
                            + dayOfTheWeek + " at " + startTime;

                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss");
                    String dateText = sdf.format(date);
                    String timeText = stf.format(date);
                    String threadRefId = mPrefs.getString(PrefKeys.SESSION_ZERO,
                            "");
                    AppDatabaseHelper appDatabase = new AppDatabaseHelper(
                            getBaseContext());
                    SQLiteDatabase sql = null;
                    sql = appDatabase.getWritableDatabase();
                    ContentValues contentmsg = new ContentValues();
                    contentmsg.put(appDatabase.msgIdColumn, "");
                    contentmsg.put(appDatabase.msgContentColumn, message);
                    contentmsg.put(appDatabase.chatDateColumn, dateText);
                    contentmsg.put(appDatabase.chatTimeColumn, timeText);
                    contentmsg.put(appDatabase.threadRefIdColumn, threadRefId);
                    contentmsg.put(appDatabase.parentIdColumn, "");
                    contentmsg.put(appDatabase.directionColumn, "O");
                    sql.insert(appDatabase.chatHistoryTable, null, contentmsg);
                    sql.close();
                } catch (JSONException e) {
                    new ErrorReporter(getApplicationContext(), e);
                } catch (Exception e) {
                    new ErrorReporter(getApplicationContext(), e);
                }
            } else {
                Toast.makeText(getBaseContext(),
                        "Kindly check your Internet Connection and send again",
                        Toast.LENGTH_LONG).show();
                new ErrorReporter(
                        getApplicationContext(),
                        "result=" + result
                                + " Method readEventActionContentFromRestApiUrl, Class Name:MyFirebaseMessagingService");
            }

        }
    }

    /**
     * The tab argument is unused. The input must be "dd-MM-yyyy HH:mm", read as UTC.
     */
    public String formatEndTime(String datetime, String tab)
            throws ParseException {
        Date date = parseDateTime(datetime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String startTime = sdf.format(date);
        return startTime;
    }

    public String formatEndDate(String datetime, String tab)
            throws ParseException {
        Date date = parseDateTime(datetime);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String startDate = sdf.format(date);
        return startDate;
    }

    public String formatStartTime(String datetime, String tab)
            throws ParseException {
        Date date = parseDateTime(datetime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String startTime = sdf.format(date);
        return startTime;
    }

    public String formatStartDate(String datetime, String tab)
            throws ParseException {
        Date date = parseDateTime(datetime);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String startDate = sdf.format(date);
        return startDate;
    }

    public Date parseDateTime(String datetime) throws ParseException {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm");
        // Parsing in UTC means the same wall-clock text always maps to the same instant, whatever
        // the device zone. The formatters in formatStartDate and the others still print in the
        // device zone.
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return inputDateFormat.parse(datetime);
    }

    /**
     * Fetches email details, opens the email screen with the tab number appended to the body, and
     * records a confirmation.
     */
    private class EmailActionTask extends AsyncTask<String, Integer, String> {

        String tabId = "";

        public EmailActionTask(String tab) {

            tabId = tab;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {
                Long actionId = mPrefs.getLong("action_id", 0);
                JSONObject obj = new JSONObject();
                obj.put("actionid", actionId);
                obj.put("tab", tabId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                // Here we will wait until we get the HttpResponse object for
                // actions json to be posted in the URL
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        protected void onPostExecute(String result) {
            String message;
            String subject;
            String to;

            result = result.trim();
            if (!"".equals(result) && result != null
                    && !result.equals("false")) {
                try {

                    JSONObject jsonObj = new JSONObject(result);

                    to = jsonObj.getString("to");
                    subject = jsonObj.getString("subject");
                    message = jsonObj.getString("message");

                    Intent keyWordIntent = new Intent();
                    keyWordIntent.setClass(MyFirebaseMessagingService.this,
                            OpenEmailIntentActivity.class);
                    keyWordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    keyWordIntent.putExtra("to", to);
                    // The tab number is appended to the body so it can be recovered later as the
                    // last character.
                    keyWordIntent.putExtra("message", message + tabId);
                    keyWordIntent.putExtra("subject", subject);
                    startActivity(keyWordIntent);

                    message = "I have created an email to " + to + ", it says: "
                            + Html.fromHtml(message) + tabId;

                    // the last character is the tab number appended above
                    String lastchar = message.substring(message.length() - 1);
                    System.out.println("splitMessage:" + lastchar);

                    String confirmation = message.substring(0, message.length() - 1);

                    setSingleTab(lastchar, confirmation);

                    // In the background the confirmation is saved to chat; in the foreground it is
                    // posted to subscribers unless it still looks like an action code.
                    if (!isAppForeground(getApplicationContext())) {
                        saveMessage(confirmation, "", lastchar,
                                tabIdFor(lastchar), "", 0L, 0);

                    } else {
                        if (message.contains("EMAIL:") || message.contains("NOTES:") || message.contains("CLNDR:")
                                || message.contains("SMS:") || message.contains("ADDCONTACT:")) {

                        } else {
                            EventBus.getDefault().post(confirmation);
                        }
                    }
                } catch (Exception e) {
                    new ErrorReporter(getApplicationContext(), e);
                }
            } else {
                new ErrorReporter(
                        getApplicationContext(),
                        "result=" + result
                                + " Method readEmailActionContentFromRestApiUrl, Class Name:MyFirebaseMessagingService");
                Toast.makeText(getBaseContext(),
                        "Kindly check your Internet Connection and send again",
                        Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Valid only after openDatabase has set devOpenHelper; otherwise it throws
     * NullPointerException.
     */
    private static SQLiteDatabase writableDb() {
        return devOpenHelper.getWritableDatabase();
    }

    /**
     * Posts a chat message as direction "I". uri[0] is the URL and uri[1] the content; the third
     * argument is unused.
     */
    private class SendMessageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... uri) {
            // Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // Create objects
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            try {
                IpAddressHelper ipHelper = new IpAddressHelper(
                        getApplicationContext());
                String sender = PrefsUtil.getString(getApplicationContext(), "device_id", "0");
                String originIp = ipHelper.getIpAddress();
                String msgId = mPrefs.getString(PrefKeys.LAST_MSG_ID, "");
                String thrd_ref_id = mPrefs.getString(
                        PrefKeys.SESSION_ONE, "");
                Long parentMsgId = 0L;
                Long threadRefIdValue = 0L;

                // Empty ids are sent as 0 rather than failing the parse.
                if (!msgId.equals(""))
                    parentMsgId = Long.parseLong(msgId.trim());

                if (!thrd_ref_id.equals(""))
                    threadRefIdValue = Long.parseLong(thrd_ref_id.trim());

                JSONObject obj = new JSONObject();
                System.out.println("thread_ref_id:" + threadRefIdValue);
                obj.put("msg_id", 0L);
                obj.put("sender_id", 0L);
                obj.put("device_id", sender);
                obj.put("msg_content", uri[1]);
                obj.put("origin_ip", originIp);
                obj.put("thread_ref_id", threadRefIdValue);
                obj.put("parent_id", parentMsgId);
                obj.put("agent_id", 0L);
                obj.put("direction", "I");
                System.err.println("send json=" + obj.toString());
                HttpPost post = new HttpPost(uri[0]);
                StringEntity msgobject = new StringEntity(obj.toString());
                msgobject.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(msgobject);
                HttpResponse response = null;
                response = httpclient.execute(post);
                int reponse_code = response.getStatusLine().getStatusCode();
                System.err.println("reponse code=" + reponse_code);
                if (reponse_code == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    InputStream instream = entity.getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    responseBody = "false";
                }
                System.err.println("output=" + responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.v(PrefKeys.LOG_TAG, "@@@@@@@@@@@@@@@@@\n" + result);
            if (!"".equals(result) && result != null
                    && !result.equals("false")) {
                result = result.trim();
                Log.v(PrefKeys.LOG_TAG, result);

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    System.err.println("travel message" + jsonObj);
                    String msgId = jsonObj.getString("msg_id");
                    String threadRefId = jsonObj.getString("thread_ref_id");
                    String eventId = jsonObj.getString("event_id");
                    String conversationId = jsonObj
                            .getString("conversation_id");
                    String clientId = jsonObj.getString("client_id");

                    // The reply's thread id is written to both SESSION_THREE and SESSION_ZERO.
                    mEditor.putString(PrefKeys.SESSION_THREE, threadRefId);
                    mEditor.putString(PrefKeys.SESSION_ZERO,
                            threadRefId);
                    mEditor.putString(PrefKeys.LAST_MSG_ID,
                            msgId);
                    mEditor.putString(PrefKeys.EVENT_ID,
                            eventId);
                    mEditor.putString(PrefKeys.CONVERSATION_ID,
                            conversationId);
                    mEditor.putString(PrefKeys.CLIENT_ID,
                            clientId);
                    mEditor.commit();
                    Log.v(PrefKeys.LOG_TAG, "msg_id=" + msgId);
                    Log.v(PrefKeys.LOG_TAG, "thread_ref_id=" + threadRefId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The constructor argument is a message whose last two characters name the tab; it is cut down
     * in doInBackground.
     */
    private class TabStatusTask extends AsyncTask<String, Integer, String> {
        String tabId;

        public TabStatusTask(String message) {
            tabId = message;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {
                String threadRefId = "0";
                String tab = "1";
                // the last two characters carry the tab suffix, e.g. "_2"
                tabId = tabId.substring(tabId.length() - 2);

                if (tabId.equals("_1")) {
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_ONE,
                            "");
                    tab = "1";
                } else if (tabId.equals("_2")) {
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_TWO,
                            "");
                    tab = "2";
                } else if (tabId.equals("_3")) {
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_THREE,
                            "");
                    tab = "3";
                } else if (tabId.equals("_4")) {
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_FOUR,
                            "");
                    tab = "4";
                } else if (tabId.equals("_5")) {
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_FIVE,
                            "");
                    tab = "5";
                } else
                    threadRefId = mPrefs.getString(
                            PrefKeys.SESSION_ZERO, "");

                Long actionId = mPrefs.getLong("action_id", 0);
                String status = mPrefs.getString("status", "");
                String remarks = mPrefs.getString("remarks", "");

                // Same constraint: the chosen session string must parse as a long.
                Long threadRefIdValue = Long.parseLong(threadRefId);

                IpAddressHelper ipHelper = new IpAddressHelper(
                        getApplicationContext());
                String deviceId = ipHelper.getDeviceId(getApplicationContext());
                JSONObject obj = new JSONObject();
                obj.put("action_id", actionId);
                obj.put("status", status);
                obj.put("remarks", remarks);
                obj.put("thread_ref_id", threadRefIdValue);
                obj.put("tab", tab);
                obj.put("device_id", deviceId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
            }
            return responseBody;
        }

        /**
         * Also clears the pending SMS text and number, so the same SMS is not sent twice.
         */
        protected void onPostExecute(String result) {
            mEditor.putLong("action_id", 0);
            mEditor.putString("status", "");
            mEditor.putString("remarks", "");
            mEditor.putString("sms_message", "");
            mEditor.putString("event_phone_number", "");
            mEditor.commit();
        }
    }


    /**
     * Fetches SMS details and either sends at once (in the background, with permission) or lets
     * the UI confirm.
     */
    private class SmsActionTask extends AsyncTask<String, Integer, String> {

        String prefValue = "0", tabId, message, suffix;

        public SmsActionTask(String tab) {

            tabId = tab;
            // the action text ("SMS:<id>") and the "_<tab>" suffix the SMS senders strip again
            message = TextUtils.join(":", actions);
            suffix = "_" + tab;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {

                // prefValue is read but not sent in the request.
                if (tabId.equals("1"))
                    prefValue = mPrefs.getString(PrefKeys.SESSION_ONE,
                            "");
                else if (tabId.equals("2"))
                    prefValue = mPrefs.getString(PrefKeys.SESSION_TWO,
                            "");
                else if (tabId.equals("3"))
                    prefValue = mPrefs.getString(PrefKeys.SESSION_THREE,
                            "");
                else if (tabId.equals("4"))
                    prefValue = mPrefs.getString(PrefKeys.SESSION_FOUR,
                            "");
                else if (tabId.equals("5"))
                    prefValue = mPrefs.getString(PrefKeys.SESSION_FIVE,
                            "");

                Long actionId = mPrefs.getLong("action_id", 0);
                JSONObject obj = new JSONObject();
                obj.put("actionid", actionId);
                obj.put("tab", tabId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                // Here we will wait until we get the HttpResponse object for
                // actions json to be posted in the URL
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        protected void onPostExecute(String result) {
            String phone_number;
            String sms_message;
            String smsQuestion;
            result = result.trim();

            if (!"".equals(result) && result != null
                    && !result.equals("false")) {

                try {

                    JSONObject jsonObj = new JSONObject(result);

                    phone_number = jsonObj.getString("phone_number");
                    sms_message = jsonObj.getString("sms_message");
                    smsQuestion = "Would you like to send SMS to " + phone_number + ", with message content as, " + sms_message
                            + suffix;
                    mEditor.putBoolean("event_status", true);
                    mEditor.putString("event_message", smsQuestion);
                    mEditor.putString("sms_message", sms_message + suffix);
                    mEditor.putString("event_key", "SMS");
                    mEditor.putString("event_phone_number", phone_number);
                    mEditor.commit();

                    System.out.println("phone_number:" + phone_number);


                    if (!isAppForeground(getApplicationContext())) {
                        if (message.contains("SMS:")) {
                            sendPendingEvent();
                        }

                    } else {
                        EventBus.getDefault().post("SMS");
                    }

                } catch (Exception e) {
                    new ErrorReporter(getApplicationContext(), e);

                }

            } else {

                new ErrorReporter(
                        getApplicationContext(),

                        "result="
                                + result
                                + " Method readEventActionContentFromRestApiUrl, Class Name:MyFirebaseMessagingService");

                Toast.makeText(getBaseContext(),
                        "Kindly check your Internet Connection and send again",
                        Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Fetches a note, stores it locally with a chat confirmation, and reports status
     * "C"/"Success".
     */
    private class NotesActionTask extends AsyncTask<String, Integer, String> {

        String tabId = "";

        public NotesActionTask(String tab) {

            tabId = tab;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {
                Long actionId = mPrefs.getLong("action_id", 0);
                JSONObject obj = new JSONObject();
                obj.put("actionid", actionId);
                obj.put("tab", tabId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                // Here we will wait until we get the HttpResponse object for
                // actions json to be posted in the URL
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        protected void onPostExecute(String result) {
            String title;
            String notes;
            String message;
            result = result.trim();
            if (!"".equals(result) && result != null
                    && !result.equals("false")) {
                try {

                    JSONObject jsonObj = new JSONObject(result);
                    System.out.println("Gcm message received:" + jsonObj);
                    title = jsonObj.getString("title");
                    notes = jsonObj.getString("notes");

                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss");
                    String dateText = sdf.format(date);
                    String timeText = stf.format(date);
                    message = title + " note has been saved successfully"
                            + tabId;

                    try {
                        String threadRefId = mPrefs.getString(PrefKeys.SESSION_ZERO, "");
                        AppDatabaseHelper appDatabase = new AppDatabaseHelper(getBaseContext());
                        SQLiteDatabase sql = appDatabase.getWritableDatabase();
                        ContentValues contentmsg = new ContentValues();
                        contentmsg.put(appDatabase.msgIdColumn, "");
                        contentmsg.put(appDatabase.msgContentColumn, message);
                        contentmsg.put(appDatabase.chatDateColumn, dateText);
                        contentmsg.put(appDatabase.chatTimeColumn, timeText);
                        contentmsg.put(appDatabase.threadRefIdColumn, threadRefId);
                        contentmsg.put(appDatabase.parentIdColumn, "");
                        contentmsg.put(appDatabase.directionColumn, "O");
                        sql.insert(appDatabase.chatHistoryTable, null, contentmsg);
                        sql.close();
                    } catch (SQLiteException ex) {
                        new ErrorReporter(getApplicationContext(), ex);
                    } finally {
                        AppDatabaseHelper appDatabase = new AppDatabaseHelper(
                                getBaseContext());
                        SQLiteDatabase sql = appDatabase.getWritableDatabase();
                        ContentValues contentmsg = new ContentValues();
                        contentmsg.put(appDatabase.titleColumn, title);
                        contentmsg.put(appDatabase.notesColumn, notes);
                        contentmsg.put(appDatabase.notesDateColumn, dateText);
                        contentmsg.put(appDatabase.notesTimeColumn, timeText);
                        sql.insert(appDatabase.notesTable, null, contentmsg);
                        sql.close();
                    }
                    // Status and remarks must be committed before StatusUpdateTask starts, because
                    // it reads them from preferences.
                    mEditor.putString("status", "C");
                    mEditor.putString("remarks", "Success");
                    mEditor.commit();
                    String url = userSession.getNotesStatusUrl();
                    new StatusUpdateTask(tabId).execute(url);

                    // the last character is the tab number appended above
                    String lastchar = message.substring(message.length() - 1);
                    System.out.println("splitMessage:" + lastchar);

                    String confirmation = message.substring(0, message.length() - 1);

                    if (!isAppForeground(getApplicationContext())) {
                        if (!(message.contains("EMAIL:") || message.contains("NOTES:") || message.contains("CLNDR:")
                                || message.contains("SMS:") || message.contains("ADDCONTACT:"))) {
                            saveMessage(confirmation, "", lastchar,
                                    tabIdFor(lastchar), "", 0L, 0);

                        }
                    } else {
                        setSingleTab(lastchar, confirmation);
                    }

                } catch (JSONException e) {
                    new ErrorReporter(getApplicationContext(), e);
                } catch (Exception e) {
                    new ErrorReporter(getApplicationContext(), e);
                }
            } else {
                Toast.makeText(getBaseContext(),
                        "Kindly check your Internet Connection and send again",
                        Toast.LENGTH_LONG).show();
                new ErrorReporter(
                        getApplicationContext(),
                        "result="
                                + result
                                + " Method Name:readNotesActionContentFromRestApiUrl, Class Name:MyFirebaseMessagingService");
            }
        }
    }

    private class StatusUpdateTask extends AsyncTask<String, Integer, String> {
        String tabId;

        public StatusUpdateTask(String tab) {
            tabId = tab;
        }

        @Override
        protected String doInBackground(String... restApiUrl) {
            // Create Local variables
            HttpClient httpclient = null;
            String responseBody = "";
            // As HttpClient is an interface and we cant create its object, so
            // we create its implementation of DefaultHttpClient.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            responseBody = "";

            try {
                Long actionId = mPrefs.getLong("action_id", 0);
                String status = mPrefs.getString("status", "");
                String remarks = mPrefs.getString("remarks", "");

                String threadRefId = mPrefs.getString(PrefKeys.SESSION_ZERO, "");

                if (tabId.equals("1"))
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_ONE, "");
                else if (tabId.equals("2"))
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_TWO, "");
                else if (tabId.equals("3"))
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_THREE, "");
                else if (tabId.equals("4"))
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_FOUR, "");
                else if (tabId.equals("5"))
                    threadRefId = mPrefs.getString(PrefKeys.SESSION_FIVE, "");

                // Requires a numeric thread id for the chosen tab; an empty preference ends in the
                // catch with no request sent.
                Long threadRefIdValue = Long.parseLong(threadRefId);

                IpAddressHelper ipHelper = new IpAddressHelper(getBaseContext());
                String deviceId = ipHelper.getDeviceId(getApplicationContext());

                JSONObject obj = new JSONObject();
                obj.put("action_id", actionId);
                obj.put("status", status);
                obj.put("remarks", remarks);
                obj.put("tab", tabId);
                obj.put("thread_ref_id", threadRefIdValue);
                obj.put("device_id", deviceId);
                HttpPost post = new HttpPost(restApiUrl[0]);
                StringEntity eventaction = new StringEntity(obj.toString());
                eventaction.setContentType(new org.apache.http.message.BasicHeader(
                        "Content-Type", "application/json"));
                post.setEntity(eventaction);
                HttpResponse response = null;
                response = httpclient.execute(post);
                // ////// Condition to ensure whether we got a good response.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Implementation to convert the response to String.
                    HttpEntity entity = response.getEntity();
                    // Returns content of an entity as an InputStream.
                    InputStream instream = entity.getContent();
                    // Convert input into string inputstream to string i.e
                    // responseBody
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(instream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else {
                    // If response is not ok then we will return the string
                    // false
                    responseBody = "false";
                }
            } catch (Exception ex) {
                new ErrorReporter(getApplicationContext(), ex);
            }
            return responseBody;
        }

        protected void onPostExecute(String result) {
            mEditor.putLong("action_id", 0);
            mEditor.putString("status", "");
            mEditor.putString("remarks", "");
            mEditor.commit();
        }
    }

    /**
     * Builds one raw contact (account type and name null) plus optional name, phone, email and
     * organisation rows. Back-reference 0 links each row to the raw contact inserted first.
     */
    boolean addContact(Context ctx, String name, String phone1, String phone2,
                       String phone3, String email1, String email2, String company,
                       String title) {
        boolean status = true;
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        try {
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null).build());
            if (name != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(StructuredName.DISPLAY_NAME, name).build());
            }
            if (phone1 != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                phone1)
                        .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .build());
            }
            if (phone2 != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                phone2)
                        .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                        .build());
            }
            if (phone3 != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                phone3)
                        .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                        .build());
            }
            if (email2 != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.DATA,
                                email2)
                        .withValue(
                                ContactsContract.CommonDataKinds.Email.TYPE,
                                ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        .build());
            }
            if (email1 != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.DATA,
                                email1)
                        .withValue(
                                ContactsContract.CommonDataKinds.Email.TYPE,
                                ContactsContract.CommonDataKinds.Email.TYPE_HOME)
                        .build());
            }

            // Organisation is added only when both company and title are given.
            if (company != null && title != null) {
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(Organization.COMPANY, company)
                        .withValue(Organization.TYPE, Organization.TYPE_WORK)
                        .withValue(
                                ContactsContract.CommonDataKinds.Organization.TITLE,
                                title)
                        .withValue(
                                ContactsContract.CommonDataKinds.Organization.TYPE,
                                Organization.TYPE_WORK).build());
            }
            // applyBatch is all-or-nothing: on failure status becomes false and no rows are kept.
            try {
                ctx.getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                        ops);
            } catch (Exception ex) {
                status = false;
                new ErrorReporter(ctx, ex);
            }
        } catch (Exception ex) {
            new ErrorReporter(ctx, ex);
            status = false;
        }
        return status;
    }

    /**
     * Sends the pending event once, then clears event_status so it does not fire again. Without
     * permission, nothing is sent and the flags stay set.
     */
    void sendPendingEvent() {
        boolean isPermissionGranted = net.ralphpina.permissionsmanager.PermissionsManager.get().isSmsGranted();
        if (isPermissionGranted) {
            try {
                if (mPrefs.getBoolean("event_status",
                        false)) {
                    String eventMessage = mPrefs.getString("event_message", "");
                    String event_key = mPrefs.getString("event_key",
                            "");

                    if (event_key.equals("SMS"))
                        sendPendingSms(mPrefs.getString("sms_message", ""));
                    else {
                        String url = userSession.getSendMessageUrl();
                        new SendMessageTask().execute(url, eventMessage, event_key);
                    }
                    mEditor.putBoolean("event_status", false);
                    mEditor.putString("event_message", "");
                    mEditor.putString("event_key", "");
                    mEditor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Eda cant send sms, You didn't enable permssion", Toast.LENGTH_SHORT).show();
        }

    }

    private void sendSms(String phone_number, String message) {
        // the last two characters carry the tab suffix
        String tabSuffix = message.substring(message.length() - 2);
        System.out.println("splitMessage:" + tabSuffix);

        String smsText = message.substring(0, message.length() - 2);

        String url = userSession.getSmsStatusUrl();
        new TabStatusTask(message).execute(url);

        saveMessage("SMS has been sent successfully", "", tabSuffix,
                tabIdFor(tabSuffix.substring(1)), "", 0L, 0);

        SmsManager smsManager = SmsManager.getDefault();
        // A comma-separated number list sends one SMS per entry.
        if (phone_number.contains(",")) {
            String[] parts = phone_number.split(",");
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (i == (parts.length - 1))
                    part = parts[i];
                else
                    part = parts[i];

                smsManager.sendTextMessage(part, null, smsText, null, null);
            }
        } else
            smsManager.sendTextMessage(phone_number, null, smsText, null, null);
    }


    void sendPendingSms(String smsMessage) {
        sendSms(mPrefs.getString("event_phone_number", ""), smsMessage);
    }


    private ChatBean buildChatBean(String text, String time, int type, String receiver, String localUrl, String thumbnail, String remoteUrl, String path,
                                   String mimeType, float progress, int length, String subject, String msgId) {

        ChatBean chatBean = new ChatBean();
        chatBean.setText(text);
        chatBean.setTime(time);
        chatBean.setGroupId(DateUtil.getCurrentDate());
        chatBean.setType(type);
        chatBean.setReceiver(receiver);
        chatBean.setLocalUrl(localUrl);
        chatBean.setThumbnail(thumbnail);
        chatBean.setPath(path);
        chatBean.setMimeType(mimeType);
        chatBean.setProgress(progress);
        chatBean.setLength(length);
        chatBean.setRemoteUrl(remoteUrl);
        chatBean.setSubject(subject);

        // A non-numeric msgId gives id 0.
        Long msgIdLong = 0l;
        try {
            msgIdLong = Long.valueOf(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatBean.setId(msgIdLong);

        return chatBean;
    }

    private FileBean buildFileBean(String id, String fileName,
                                   String filePath, String fileType) {
        FileBean fileBean = new FileBean();
        // id must be numeric, or NumberFormatException is thrown.
        fileBean.setId(Long.parseLong(id));
        fileBean.setFileName(fileName);
        fileBean.setFilePath(filePath);
        fileBean.setFileType(fileType);
        return fileBean;
    }


    private String blockClosedTab(String tab, String toShow, String msgId) {
        // Any text containing this phrase blocks the tab and records its msgId. msgId must then
        // parse as a long.
        if (toShow.contains("This session has been closed")) {
            if (tab.equals("1")) {
                PrefsUtil.save(getApplicationContext(),
                        "MSG_ID_1", Long.parseLong(msgId.trim()));
                PrefsUtil.save(getApplicationContext(),
                        "BLOCK_TAB_1", true);
            }
            if (tab.equals("2")) {
                PrefsUtil.save(getApplicationContext(),
                        "MSG_ID_2", Long.parseLong(msgId.trim()));
                PrefsUtil.save(getApplicationContext(),
                        "BLOCK_TAB_2", true);
            }
            if (tab.equals("3")) {
                PrefsUtil.save(getApplicationContext(),
                        "MSG_ID_3", Long.parseLong(msgId.trim()));
                PrefsUtil.save(getApplicationContext(),
                        "BLOCK_TAB_3", true);
            }

            if (tab.equals("4")) {
                PrefsUtil.save(getApplicationContext(),
                        "MSG_ID_4", Long.parseLong(msgId.trim()));
                PrefsUtil.save(getApplicationContext(),
                        "BLOCK_TAB_4", true);
            }
            if (tab.equals("5")) {
                PrefsUtil.save(getApplicationContext(),
                        "MSG_ID_5", Long.parseLong(msgId.trim()));
                PrefsUtil.save(getApplicationContext(),
                        "BLOCK_TAB_5", true);
            }
        }
        return null;
    }


    /**
     * Closes any open greenDAO helper, reopens "chatias.db", and empties the chat, recent and
     * trigger tables and the SQLite chat and profile tables.
     */
    private void resetDatabase() {
        try {
            devOpenHelper = openDatabase(this, "chatias.db");
            daoSession = new DaoMaster(writableDb()).newSession();
            daoSession.getChatBeanDao().deleteAll();
            daoSession.getRecentItemDao().deleteAll();
            daoSession.getTriggerBeanDao().deleteAll();

            AppDatabaseHelper appDatabaseHandler = new AppDatabaseHelper(getBaseContext());
            SQLiteDatabase db = appDatabaseHandler.getWritableDatabase();

            db.execSQL("delete from " + appDatabaseHandler.chatHistoryTable);

            db.execSQL("delete from " + appDatabaseHandler.profileTable);

            db.close(); // Closing database connection

        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }

    private String setSingleTab(String tab, String message) {

        if (tab.equals("1"))
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "180");
        else if (tab.equals("2"))
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "300");
        else if (tab.equals("3"))
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "420");
        else if (tab.equals("4"))
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "540");
        else if (tab.equals("5"))
            PrefsUtil.save(getApplicationContext(),
                    "single_tabid", "640");

        return null;
    }


    private void saveMessage(String message, String msgId, String tab, String tabId, String userId, Long quotedOn, int direction) {
        try {

            // The lowercased text is used for every extension check below.
            String toLowerCase = message.toLowerCase();

            if (!toLowerCase.contains("contact created successfully")) {
                if (toLowerCase.contains(".jpg") || toLowerCase.contains(".jpeg") || toLowerCase.contains(".png")) {

                    // msgId is used as the file id and must be numeric.
                    FileBean fileBean = buildFileBean(msgId, getTabSession(tab), message, tab);
                    FileDao fileDao = new FileDao();
                    fileDao.insert(fileBean);

                    ChatBean chatBean = buildChatBean(tabId, "ChatIas",
                            2, null, "empty",
                            "", null, message, "empty", 60.0F,
                            0, userId, msgId);

                    ChatHistoryDao chatDao = new ChatHistoryDao();
                    chatDao.insert(chatBean);

                    Intent downloadImage = new Intent(getApplicationContext(),
                            DownloadImageThumbnail.class);
                    downloadImage.putExtra("threadid", getTabSession(tab));
                    downloadImage.putExtra("message", message);
                    downloadImage.putExtra("tabid", tabId);
                    // The image is downloaded by a separate service keyed by thread, tab and
                    // msgId.
                    downloadImage.putExtra("msgId", Long.parseLong(msgId));
                    startService(downloadImage);

                } else if (toLowerCase.contains(".doc") || toLowerCase.contains(".docx") || toLowerCase.contains(".pdf") || toLowerCase.contains(".ppt")
                        || toLowerCase.contains(".pptx") || toLowerCase.contains(".xls")
                        || toLowerCase.contains(".xlsx") || toLowerCase.contains(".zip") || toLowerCase.contains(".rar") || toLowerCase.contains(".rtf")
                        || toLowerCase.contains(".wav") || toLowerCase.contains(".mp3")
                        || toLowerCase.contains(".gif") || toLowerCase.contains(".txt")
                        || toLowerCase.contains(".3gp") || toLowerCase.contains(".mpg")
                        || toLowerCase.contains(".mpeg") || toLowerCase.contains(".mpe")
                        || toLowerCase.contains(".mp4") || toLowerCase.contains(".avi")) {

                    FileBean fileBean = buildFileBean(msgId, getTabSession(tab), message, tab);

                    FileDao fileDao = new FileDao();
                    fileDao.insert(fileBean);

                    ChatBean chatBean = buildChatBean(tabId, "ChatIas",
                            5, null, "empty",
                            "empty", null, message, "", 60.0F,
                            0, userId, msgId);

                    ChatHistoryDao chatDao = new ChatHistoryDao();
                    chatDao.insert(chatBean);
                } else
                    saveLocalAiMessage(message, msgId, tabId, userId, quotedOn, direction);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void saveLocalAiMessage(String message, String msgId, String tabId, String userId, Long quotedOn, int direction) {

        ChatBean chatBean = buildChatBean(tabId, "ChatIas", direction, message, "empty", "empty", null,
                null, "empty", 0.0F, 0, userId, msgId);
        Long msgIdLong = 0l;
        try {

            msgIdLong = Long.valueOf(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatBean.setId(msgIdLong);
        // quotedOn is stored as the sequence value.
        chatBean.setSeq(quotedOn);

        // Pending local-AI options are attached to this message and then cleared, so they apply
        // only once.
        chatBean.setRawJson(PrefsUtil.getString(getApplicationContext(),
                "LOCAL_AI_OPTIONS", null));

        PrefsUtil.save(getApplicationContext(),
                "LOCAL_AI_OPTIONS", null);

        ChatHistoryDao chatDao = new ChatHistoryDao();
        boolean isSuccess = chatDao.insert(chatBean);
        System.out.println(isSuccess);

        // Each message also updates the recent list under its tab id.
        RecentDao recentDao = new RecentDao();
        RecentItem recentItem = new RecentItem();
        recentItem.setUserId(tabId);
        recentItem.setName("ChatIas");
        recentItem.setMsgType(1);
        recentItem.setMessage(message);
        recentItem.setTime(System.currentTimeMillis());
        recentDao.insert(recentItem);
    }

    /**
     * Only tabs 2 to 5 have session keys; other tabs return without saving.
     */
    private void storeTabSession(String tab, String sessionText) {
        try {

            String tabSessionKey = "", sessionKey = "";

            switch (tab) {

                case "2":

                    tabSessionKey = "session_two";
                    sessionKey = PrefKeys.SESSION_TWO;

                    break;

                case "3":

                    tabSessionKey = "session_three";
                    sessionKey = PrefKeys.SESSION_THREE;

                    break;

                case "4":

                    tabSessionKey = "session_four";
                    sessionKey = PrefKeys.SESSION_FOUR;

                    break;

                case "5":

                    tabSessionKey = "session_five";
                    sessionKey = PrefKeys.SESSION_FIVE;

                    break;

                default:
                    return;
            }

            PrefsUtil.save(this,
                    tabSessionKey, tab);

            PrefsUtil.save(this, sessionKey, sessionText);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" for tabs outside 1 to 5, and "" when a tab has no stored session.
     */
    public String getTabSession(String tabIdForSession) {
        String sessionForTab = "0";
        if (tabIdForSession.equals("1"))
            sessionForTab = mPrefs.getString(PrefKeys.SESSION_ONE, "");
        else if (tabIdForSession.equals("2"))
            sessionForTab = mPrefs.getString(PrefKeys.SESSION_TWO, "");
        else if (tabIdForSession.equals("3"))
            sessionForTab = mPrefs.getString(PrefKeys.SESSION_THREE, "");
        else if (tabIdForSession.equals("4"))
            sessionForTab = mPrefs.getString(PrefKeys.SESSION_FOUR, "");
        else if (tabIdForSession.equals("5"))
            sessionForTab = mPrefs.getString(PrefKeys.SESSION_FIVE, "");
        return sessionForTab;
    }

    /**
     * Unblocks the tab and clears its session keys. If it was the last active tab, HERD_TAB_ID is
     * cleared too.
     */
    private void clearTabSession(String tab) {
        try {
            String tabId = "";
            String previouslyActivatedTab = PrefsUtil.getString(this, "HERD_TAB_ID", "");

            switch (tab) {

                case "2":

                    PrefsUtil.save(this,
                            "BLOCK_TAB_2", false);

                    PrefsUtil.save(this,
                            "session_two", "");

                    PrefsUtil.save(this,
                            PrefKeys.SESSION_TWO, "");

                    tabId = "300";

                    break;

                case "3":

                    PrefsUtil.save(this,
                            "BLOCK_TAB_3", false);

                    PrefsUtil.save(this,
                            "session_three", "");

                    PrefsUtil.save(this,
                            PrefKeys.SESSION_THREE, "");

                    tabId = "420";

                    break;

                case "4":

                    PrefsUtil.save(this,
                            "BLOCK_TAB_4", false);

                    PrefsUtil.save(this,
                            "session_four", "");
                    PrefsUtil.save(this,
                            PrefKeys.SESSION_FOUR, "");

                    tabId = "540";
                    break;

                case "5":
                    PrefsUtil.save(this,
                            "BLOCK_TAB_5", false);

                    PrefsUtil.save(this,
                            "session_five", "");
                    PrefsUtil.save(this,
                            PrefKeys.SESSION_FIVE, "");

                    tabId = "640";
                    break;
            }

            if (previouslyActivatedTab.equals(tab))
                PrefsUtil.save(this,
                        "HERD_TAB_ID", "");

            ChatHistoryDao chatDao = new ChatHistoryDao();
            // Tab 1 and unknown tabs leave tabId "", so this query looks up rows with an empty
            // user id.
            chatDao.getDao().deleteInTx(chatDao.queryBuilder().where(ChatBeanDao.Properties.UserId.eq(tabId)).build().list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Registers the FCM token for this device with the server
    private void sendTokenToServer(String token) {
        // Runs on the calling thread; onNewToken is already called off the main thread.
        HttpClient MyClient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(MyClient.getParams(), 10000);
        try {
            String responseBody = "";

            IpAddressHelper ipHelper = new IpAddressHelper(
                    getApplicationContext());
            String deviceId = ipHelper.getDeviceId(getApplicationContext());

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String osName = System.getProperty("os.name");
            String version = System.getProperty("os.version"); // OS version
            String release = android.os.Build.VERSION.RELEASE;

            // Create JSONobject for gcm
            JSONObject obj = new JSONObject();
            obj.put("gcm_reg_key", token);
            obj.put("device_id", deviceId);
            obj.put("model_name", model);
            obj.put("manufacturer", manufacturer);
            obj.put("os_name", osName);
            obj.put("os_version", version);
            obj.put("release", release);
            HttpPost request = new HttpPost(userSession.getRegisterDeviceUrl());
            StringEntity gcmobject = new StringEntity(obj.toString());
            gcmobject.setContentType(new org.apache.http.message.BasicHeader(
                    "Content-Type", "application/json"));
            request.setEntity(gcmobject);
            // Handle response
            HttpResponse response = MyClient.execute(request);
            // The response body is read but not used.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Implementation to convert the response to String.
                HttpEntity entity = response.getEntity();
                // Returns content of an entity as an InputStream.
                InputStream instream = entity.getContent();
                // Convert input into string inputstream to string i.e
                // responseBody
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(instream));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    responseBody += line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
