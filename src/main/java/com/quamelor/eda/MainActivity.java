/*
 * Main chat screen that shows up to five chat tabs in a ViewPager. The pages follow tabIds, a list
 * of tab id strings "1" to "5" that is sorted and saved under "tabsave" through TabStorage.
 * onCreate builds the list from storage and from the session_* prefs. onResume and the
 * "pop-up-ads" broadcast reload it when storage differs. createTab adds ids, reusing the lowest
 * one in deletedTabIds, and removeTab drops them and then calls checkPendingTrigger, which may
 * open a tab for a queued trigger. Sending, session closing, daily tiles and active-tab restore
 * each build a Retrofit client whose callbacks run on the main thread, while network broadcasts, a
 * bound service and CountStore badge events update the toolbar icons and tab badges.
 */
package com.quamelor.eda;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.github.javiersantos.appupdater.AppUpdater;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;
import com.quamelor.eda.activity.AgreeHerdActivity;
import com.quamelor.eda.activity.SecurityPreferenceActivity;
import com.quamelor.eda.activity.WebviewRatingActivity;
import com.quamelor.eda.adapter.FragmentTabPagerAdapter;
import com.quamelor.eda.adapter.LoadingPagerAdapter;
import com.quamelor.eda.callback.IndexCallback;
import com.quamelor.eda.chat.MainPresenter;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.database.greendao.TriggerBean;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.callback.ChatRowListener;
import com.quamelor.eda.di.FragmentModule;
import com.quamelor.eda.fragment.NoViewFragment;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.model.ActiveTabs;
import com.quamelor.eda.model.MessageResponse;
import com.quamelor.eda.model.TilesResponse;
import com.quamelor.eda.model.TriggerBeanData;
import com.quamelor.eda.service.ChatApi;
import com.quamelor.eda.service.CountStore;
import com.quamelor.eda.service.MessageRequest;
import com.quamelor.eda.service.MyFirebaseMessagingService;
import com.quamelor.eda.service.SendMessageRequest;
import com.quamelor.eda.util.AppHelper;
import com.quamelor.eda.util.AppInitializer;
import com.quamelor.eda.util.DeviceIdHelper;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.LayoutHelper;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.TabStorage;
import com.quamelor.eda.util.UserSession;
import com.rahimlis.badgedtablayout.BadgedTabLayout;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import mehdi.sakout.fancybuttons.FancyButton;

import net.ralphpina.permissionsmanager.PermissionsManager;
import net.ralphpina.permissionsmanager.PermissionsResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose fields hold the tab state that the inner TabPagerAdapter also reads: tabIds,
 * deletedTabIds and triggerBeanData. Its two ChatRowListener callbacks do nothing here.
 */
public class MainActivity extends InjectedActivity implements ChatRowListener {

    /**
     * Used only by the location-settings callback; the other log calls pass literal tags.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Taken from the system in onCreate; addTabFromThumb, addQuickTab, vibrateLong and
     * vibrateShort vibrate through it.
     */
    private Vibrator vibrator;
    /**
     * Created on the first playAlertTone call and kept between beeps; onDestroy releases it.
     */
    private ToneGenerator alertTone;

    private ViewPager viewPager;
    private BadgedTabLayout tabLayout;
    /**
     * Replaced by a new helper in onServiceConnected and again in onPause.
     */
    public IpAddressHelper ipAddressHelper;
    /**
     * Open tab ids in pager order, so the id at index i is the tab at position i. The adapter is
     * built over this same list object, so adds and removes through the adapter change it too.
     * onResume and popupReceiver replace it with a list freshly loaded from storage.
     */
    public ArrayList<String> tabIds = new ArrayList<>();
    /**
     * Tab ids that are free for reuse. collectClosedTabs and removeTab fill it, and createTab
     * takes the smallest one before it falls back to the next number.
     */
    public ArrayList<String> deletedTabIds = new ArrayList<>();
    /**
     * Passed to startActivityForResult for AgreeHerdActivity; onActivityResult checks only the
     * result code, not this request code.
     */
    public final int herdRequestCode = 2;

    @BindView(R.id.mainLayout)
    CoordinatorLayout mainLayout;
    /**
     * This icon and the one below are shown alternately by checkConnectivity: this one while
     * offline, the other while connected.
     */
    @BindView(R.id.Noavailability)
    AppCompatImageView Noavailability;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.availability)
    AppCompatImageView availability;
    /**
     * Its text turns red in onResume while HERD_TAB_ID is set; a tap runs onClickHerdSecurity.
     */
    @BindView(R.id.herd_securty)
    AppCompatTextView herdSecurity;
    /**
     * A tap runs onClickTab, which calls addTab(false) and so shows the priority dialog.
     */
    @BindView(R.id.ic_plus_tab)
    AppCompatImageView mPlusTab;
    /**
     * The tab strip's first child, with one view per tab. It is fetched again after each tab
     * change because the long-click listeners are bound to child indexes.
     */
    LinearLayout tabContainer;
    /**
     * Set just before each createTab call: 5 for a forced trigger tab, the radio button's tag in
     * the priority dialog, 0 for a thumb tab and 4 for a quick tab. createTab passes it to
     * storePriorityForTab and handleTabAction.
     */
    int priority;
    /**
     * PF_MSG_LOG preferences. closeTab reads the per-tab thread ids from them, and fetchDailyTiles
     * and fetchActiveTabs assign them again.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    AppHelper appHelper;
    MainPresenter presenter;
    final CharSequence[] options = {"Close task"};
    int selectedIndex = 0;
    /**
     * Each dialog method stores its dialog here, replacing the previous one. The button handlers
     * dismiss whatever dialog this field holds when they are clicked.
     */
    Dialog dialog;
    /**
     * The binding-failed alert from onServiceConnected; an earlier one is cancelled before a new
     * one is built.
     */
    public Dialog herdDialog = null;
    /**
     * Connection state as last seen by checkConnectivity. The reconnect actions run only when this
     * goes from false to true.
     */
    private boolean isNetworkAvailable = false;
    /**
     * The latest indefinite no-internet snackbar; checkConnectivity dismisses it on reconnect.
     */
    Snackbar resumeSnackbar;
    /**
     * The PIN prompt from handleHerdSecurityTap. While it is shown, a back press only dismisses
     * it.
     */
    Snackbar herdSnackbar = null;
    /**
     * Set when onResume binds the service and registers networkReceiver, and cleared when onPause
     * undoes both. This keeps binding and unbinding paired.
     */
    private boolean isServiceBound;
    /**
     * Filled by checkPendingTrigger just before it opens a tab. getItem puts it into every
     * fragment it creates under "CREATE_EVENT_TAB", and it is null when no trigger is being
     * opened.
     */
    TriggerBeanData triggerBeanData = null;
    /**
     * True after a service connection whose binding check passed, and false after the service
     * disconnects.
     */
    boolean isConnected = false;
    /**
     * The current pager adapter. A new instance is built each time the tab list is rebuilt.
     */
    MainActivity.TabPagerAdapter tabPagerAdapter = null;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the injector from the app component and a FragmentModule bound to this activity,
        // then injects this instance.
        DaggerInjectorComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Neither ChatRowListener callback does anything in this activity.
     */
    @Override
    public void onChatAdded(ChatBean chatBean) {
    }

    @Override
    public void onSendResult(String message) {

    }


    /**
     * Order matters here. Views are bound first, then launch prefs are reset, then the tab list is
     * rebuilt from storage and session prefs, saved, and used to set the adapter. The tabs must
     * exist before their views get long-click listeners and badges. Location tracking and the
     * daily tiles fetch follow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the layout is set.
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Must come after setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Reset on each launch, so the first pending trigger is not skipped as already handled.
        // checkConnectivity also calls fetchActiveTabs only while this is 0.
        PrefsUtil.setPref(this, "LAST_TRIGGER_ID", 0L);
        // sendTemplateMessage and closeSession read this "device_id" value into their requests.
        PrefsUtil.setPref(this, "device_id", new IpAddressHelper(getApplicationContext()).getDeviceId(getApplicationContext()));
        // Registers onEvent for badge events; onDestroy unregisters it.
        CountStore.getInstance().register(this);
        // onBackPressed stops its fragment loop while this is "INVISIBLE".
        PrefsUtil.setPref(MainActivity.this, "is_attach_open", "INVISIBLE");
        PrefsUtil.setPref(MainActivity.this, "success_reg", "true");
        // The field keeps the PF_MSG_LOG preferences for closeTab's thread-id checks.
        prefs = MainActivity.this.getSharedPreferences(PrefKeys.PF_MSG_LOG, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        appHelper = new AppHelper(this);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // Tab ids saved by the last run; an empty list means no tabs were stored.
        ArrayList<String> savedTabs = new TabStorage(this).loadTabs("tabsave");

        // With nothing stored, a FragmentTabPagerAdapter is set, and tabIds is filled only from
        // the session prefs below.
        if (savedTabs.isEmpty()) {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.chat_bg));
            FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        } else {
            // Copied into the shared list, so later edits do not touch savedTabs, which is checked
            // again below.
            tabIds.addAll(savedTabs);
            // Runs before the session ids are added. An id with a non-empty session pref is never
            // marked as free, so a reopened session cannot be handed out again.
            collectClosedTabs(tabIds);
        }
        System.out.println("tabsave:" + tabIds);
        // Each non-empty session_* pref reopens its tab id if it is missing. Example: stored
        // ["1","3"] with session_two set gives ["1","3","2"], and the sort below makes it
        // ["1","2","3"].
        if (!PrefsUtil.getPref(this, "session_one", "").equals("")) {
            if (!tabIds.contains("1"))
                tabIds.add("1");
        }
        if (!PrefsUtil.getPref(this, "session_two", "").equals("")) {
            if (!tabIds.contains("2"))
                tabIds.add("2");
        }
        if (!PrefsUtil.getPref(this, "session_three", "").equals("")) {
            if (!tabIds.contains("3"))
                tabIds.add("3");
        }
        if (!PrefsUtil.getPref(this, "session_four", "").equals("")) {
            if (!tabIds.contains("4"))
                tabIds.add("4");
        }
        if (!PrefsUtil.getPref(this, "session_five", "").equals("")) {
            if (!tabIds.contains("5"))
                tabIds.add("5");
        }
        // A string sort, which matches numeric order for the one-character ids "1" to "5".
        Collections.sort(tabIds);
        // Saved with the reopened session tabs, or onResume's check against storage drops them.
        new TabStorage(this).saveTabs("tabsave", tabIds);
        // This loading adapter is set only when storage had tabs; the tab adapter set below
        // replaces it.
        LoadingPagerAdapter adapter = new LoadingPagerAdapter(this, getSupportFragmentManager());
        if (!savedTabs.isEmpty())
            viewPager.setAdapter(adapter);
        // A limit of 5 keeps all up to five pages alive, so their fragments are not destroyed when
        // off screen.
        viewPager.setOffscreenPageLimit(5);
        // The keyboard is hidden on every scroll, selection and state change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                EdaUtils.hideKeyboard(MainActivity.this);
            }

            @Override
            public void onPageSelected(int i) {
                // Stores the tab id, not the position. Example: with ["1","3","4"], selecting
                // position 1 stores 3. onResume maps it back with indexOf, and an empty list
                // stores 0.
                int id = tabIds.isEmpty() ? 0 : Integer.parseInt(tabIds.get(i));
                PrefsUtil.setPref(MainActivity.this, "TAB_ID", id);
                EdaUtils.hideKeyboard(MainActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                EdaUtils.hideKeyboard(MainActivity.this);
            }
        });

        // Built over the shared tabIds list, so both see the same ids.
        tabPagerAdapter = new MainActivity.TabPagerAdapter(getSupportFragmentManager(), tabIds);
        // Reloaded after the save above. A list that was empty in storage but gained ids from
        // session prefs therefore still gets this adapter.
        ArrayList<String> openTabIds = new TabStorage(this).loadTabs("tabsave");
        if (!openTabIds.isEmpty())
            viewPager.setAdapter(tabPagerAdapter);
        PrefsUtil.setPref(this, "is_first", "yes");
        // Creates the tab views from the adapter's titles. This must run before the strip's
        // children are read below.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(5);
        // Each child gets a long-click listener bound to its index. A long press on any tab other
        // than id "1" offers to close it, so tab "1" cannot be closed this way.
        tabContainer = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            final int index = i;
            tabContainer.getChildAt(i).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (tabIds.size() != 0) {
                        if (!tabIds.get(index).equals("1")) {
                            showCloseTabDialog(MainActivity.this, "Do you want to close the task?", index, false);
                        }
                    }
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
        // Clears all five badge positions, whatever the number of tabs.
        if (tabLayout != null) {
            tabLayout.setBadgeText(0, null);
            tabLayout.setBadgeText(1, null);
            tabLayout.setBadgeText(2, null);
            tabLayout.setBadgeText(3, null);
            tabLayout.setBadgeText(4, null);
        }
        // The update check runs only on the first create of a day, as judged by EdaUtils.
        boolean sameDay = EdaUtils.isSameDayAsLastCheck(getApplicationContext());

        if (!sameDay) {
            AppUpdater updateChecker = new AppUpdater(MainActivity.this);
            updateChecker.start();
        }
        // Location work starts only if fine or coarse location is already granted; nothing here
        // asks for it.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Network provider only, with the smallest time and distance steps between updates.
            TrackerSettings locationParams = new TrackerSettings().setUseGPS(false).setUseNetwork(true).setUsePassive(false).setTimeBetweenUpdates(1L).setMetersBetweenUpdates(1.0F);
            new LocationTracker(this, locationParams) {
                @Override
                public void onTimeout() {
                }

                @Override
                public void onLocationFound(Location location) {
                    if (location != null) {
                        // Both coordinates are formatted to six decimals with the default locale
                        // and stored as strings in prefs.
                        String latitude = String.format("%.6f", location.getLatitude());
                        String longitude = String.format("%.6f", location.getLongitude());
                        PrefsUtil.setPref(MainActivity.this, "latitude", latitude);
                        PrefsUtil.setPref(MainActivity.this, "longitude", longitude);
                    }
                }
            }.startListening();
            // Also checks the device location settings, which may show the system dialog.
            requestLocationUpdates(this);
        }
        // Runs on every create, independent of the location branch.
        fetchDailyTiles();
    }


    /**
     * Unregisters from CountStore and frees the tone generator if one was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountStore.getInstance().unregister(this);
        if (alertTone != null)
            alertTone.release();
    }

    /**
     * Handles CountStore events by their string form. "0" replaces this screen with
     * EdaBlockActivity. Any other event is split on "_" into at least three parts: the first is
     * the badge count and the third is a tab code.
     */
    @Subscribe
    public void onEvent(Object event) {
        String msgIdStr = event.toString();
        if (TextUtils.equals(msgIdStr, "0")) {
            Intent intent = new Intent(MainActivity.this, EdaBlockActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Example: "2_a_b" gives count "2" and code "b". If priorityIndexFor("b") returns 4
            // and tabIds is ["1","2","4"], position 2 shows badge "2".
            String msg[] = msgIdStr.split("_");
            String tabCode = msg[2];
            // Maps the tab code to a tab id number; indexOf then finds that id's pager position.
            int priority = EdaUtils.priorityIndexFor(tabCode);
            int tabId = tabIds.indexOf("" + priority);
            String count = msg[0];
            // A count of "0" clears the badge instead of showing a zero.
            if (!count.equals("0")) {
                if (tabLayout != null)
                    tabLayout.setBadgeText(tabId, count);
            } else {
                if (tabLayout != null)
                    tabLayout.setBadgeText(tabId, null);
            }
        }
    }


    /**
     * Returns false on every path; callers use it only for its side effect. At most one trigger,
     * the first the presenter returns, is looked at per call. With fewer than five tabs, a new,
     * unexpired trigger opens a tab. With five tabs it can only raise an alert.
     */
    private boolean checkPendingTrigger() {
        // Without internet nothing is loaded, and the trigger stays queued.
        if (!EdaUtils.isInternetReachable()) {
            return false;
        } else {
            // With all five tabs open, a pending trigger cannot get a tab. The user is alerted
            // once per fullTabsAlertShown reset, and the trigger stays queued.
            if (tabIds.size() == 5) {
                // The first bean the presenter returns is the one considered.
                List<TriggerBean> beanList = presenter.loadPendingTriggers();
                if (beanList.size() > 0) {
                    TriggerBean bean = beanList.get(0);
                    long lastTrigger = PrefsUtil.getPref(this, "LAST_TRIGGER_ID", 0L);
                    // Same id as the last one handled, so nothing is opened again on each resume.
                    // removeTab resets the id to 0 to let it through.
                    if (lastTrigger == bean.getId()) {
                        return false;
                    }
                    if (!EdaUtils.fullTabsAlertShown) {
                        EdaUtils.showAlert(this, "Alert",
                                "Messages are waiting for you. Please clear the existing tabs to view your messages.", DialogInterface.BUTTON_POSITIVE, false);
                        EdaUtils.fullTabsAlertShown = true;
                    }
                    return false;
                } else
                    return false;
            } else {
                // Cleared first, so a trigger handled earlier is not passed into the next tab's
                // fragments.
                triggerBeanData = null;
                List<TriggerBean> beanList = presenter.loadPendingTriggers();
                if (beanList.size() > 0) {
                    TriggerBean bean = beanList.get(0);
                    long lastTrigger = PrefsUtil.getPref(this, "LAST_TRIGGER_ID", 0L);
                    if (lastTrigger == bean.getId()) {
                        return false;
                    } else {
                        // The id is recorded before the expiry check, so an expired trigger is
                        // also marked as handled while it is expired in the presenter.
                        PrefsUtil.setPref(this, "LAST_TRIGGER_ID", bean.getId());
                        // The template options are stored as JSON text and become a list of
                        // strings for TriggerBeanData.
                        JSONArray options = EdaUtils.parseJsonArray(bean.getTemplateOptions());
                        triggerBeanData = new TriggerBeanData(bean.getId(), bean.getMsg(), bean.getMsgType(),
                                bean.getExpireTime(), bean.getTemplateType(), EdaUtils.jsonArrayToStrings(options), bean.getPopoverUrl(),
                                bean.getPopoverTitle(), bean.getPriority(), bean.getInitResponseJSON(), bean.getCreatedTime());
                        // addTab(true) reaches addTabWithPriority as isForce, which skips the
                        // priority dialog, sets priority 5 and calls createTab. The new adapter
                        // then puts this triggerBeanData into the fragments it builds.
                        if (!EdaUtils.isDateExpired(triggerBeanData.getExpireTime())) {
                            addTab(true);
                        } else {
                            presenter.expireTrigger(bean.getId());
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * id is the tab's pager position. The dialog appears only with a network connection and a
     * valid position. Confirming stores a priority code for position+1 and then calls closeTab in
     * the given mode.
     */
    public void showCloseTabDialog(final Context context, String title, final int id, final boolean isThumbMode) {

        if (!EdaUtils.isNetworkConnected(context))
            return;

        // -1 is what indexOf gives for a tab that is not open.
        if (id == -1)
            return;
        View view = View.inflate(context, R.layout.alert_postive, null);
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        new LayoutHelper(context, dialog.findViewById(R.id.rootlay));
        dialog.show();

        TextView submitBut = dialog.findViewById(R.id.submitBut);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);

        TextView cancelBut = dialog.findViewById(R.id.cancelBut);

        messageTxt.setText(title);
        submitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Example: position 1 gives priorityIndex "2", whose code becomes
                // CREATE_EVENT_TAB_ID before the close starts.
                String priorityIndex = "" + (id + 1);
                String priorityCode = EdaUtils.priorityCodeFor(priorityIndex);
                PrefsUtil.setPref(MainActivity.this, "CREATE_EVENT_TAB_ID", priorityCode);
                closeTab(id, isThumbMode);
            }
        });
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }


    /**
     * Explains the microphone request and, on confirm, asks for it. A grant starts voice input on
     * the passed fragment. Only the four page types matched below react; others, PageOneFragment
     * included, get nothing.
     */
    public void showMicrophoneDialog(Context context, final Fragment fragment, final ChatBean chatBean) {

        View view = View.inflate(context, R.layout.alert_microphone, null);
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        new LayoutHelper(context, dialog.findViewById(R.id.rootlay));
        dialog.show();

        TextView submitBut = dialog.findViewById(R.id.submitBut);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        messageTxt.setText("We need access to your microphone for voice interactivity. You can deny these permissions and continue to use EDA with text based commands.");

        TextView cancelBut = dialog.findViewById(R.id.cancelBut);

        submitBut.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // Recorded before the request, so the flag is set even if the user then denies.
                PrefsUtil.setPref(MainActivity.this, "IS_SHOWED_MICROPHONE_PERMISSION", true);
                dialog.dismiss();
                PermissionsManager.get()
                        .requestMicrophonePermission()
                        .subscribe(new Action1<PermissionsResult>() {
                            @Override
                            public void call(PermissionsResult permission) {
                                // Each page class names its voice entry point differently;
                                // PageThreeFragment uses startSpeechInput.
                                if (permission.isGranted()) {
                                    if (fragment instanceof PageTwoFragment) {
                                        ((PageTwoFragment) fragment).handleVoiceInput(chatBean);
                                    } else if (fragment instanceof PageThreeFragment) {
                                        ((PageThreeFragment) fragment).startSpeechInput(chatBean);
                                    } else if (fragment instanceof PageFourFragment) {
                                        ((PageFourFragment) fragment).handleVoiceInput(chatBean);
                                    } else if (fragment instanceof PageFiveFragment) {
                                        ((PageFiveFragment) fragment).handleVoiceInput(chatBean);
                                    }
                                }
                                permission.hasAskedForPermissions();
                            }
                        });
            }
        });
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    /**
     * State pager adapter over the activity's tab ids: page i shows the fragment for the id at
     * index i. As IndexCallback, it clears the badge of a tab whose id a fragment reports.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter implements IndexCallback {

        /**
         * The same list object passed in by the activity, not a copy.
         */
        ArrayList<String> tabIds;

        public TabPagerAdapter(FragmentManager fm, ArrayList<String> tabIds) {
            super(fm);
            this.tabIds = tabIds;
        }

        /**
         * Adds a tab view titled with the raw id, then appends the id through the activity's
         * current adapter.
         */
        private void addTabView(String id) {
            MainActivity.this.tabLayout.addTab(MainActivity.this.tabLayout.newTab().setText(id));
            MainActivity.this.tabPagerAdapter.appendTabId(id);
        }

        /**
         * Sorts and then appends, so the new id is last until the next sort. Example: ["1","3"]
         * plus "2" gives ["1","3","2"]; createTab sorts it to ["1","2","3"] before building the
         * new adapter.
         */
        private void appendTabId(String id) {
            Collections.sort(tabIds);
            tabIds.add(id);
            notifyDataSetChanged();
        }

        /**
         * Works only for a position that exists in the layout, and removes the view before the id
         * so both stay in step.
         */
        private void removeTabView(int tabIndex) {
            if (MainActivity.this.tabLayout.getTabCount() >= 1 && tabIndex < MainActivity.this.tabLayout.getTabCount()) {
                MainActivity.this.tabLayout.removeTabAt(tabIndex);
                MainActivity.this.tabPagerAdapter.removeTabId(tabIndex);
            }
        }

        /**
         * Ignores an empty list or a position past the end. Otherwise it saves the shortened list,
         * so storage follows every removal.
         */
        private void removeTabId(int tabIndex) {
            if (tabIds.isEmpty() || tabIndex >= tabIds.size()) {
                return;
            }
            tabIds.remove(tabIndex);
            new TabStorage(MainActivity.this).saveTabs("tabsave", tabIds);
            notifyDataSetChanged();
        }

        /**
         * Builds a new fragment for the id at this position. Every fragment gets the current
         * triggerBeanData in its arguments, and pages 2 to 5 also get this adapter as their
         * IndexCallback.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment mfragment;
            // Sorted on every call, so position i always maps to the i-th smallest id.
            Collections.sort(tabIds);
            Bundle bundle = new Bundle();
            // Serialized into the arguments at creation, so a fragment keeps the trigger it was
            // built with.
            bundle.putSerializable("CREATE_EVENT_TAB", triggerBeanData);
            // Ids are parsed as integers; a non-numeric id would throw here.
            switch (Integer.parseInt(tabIds.get(position))) {
                case 1:
                    mfragment = new PageOneFragment();
                    mfragment.setArguments(bundle);
                    return mfragment;
                case 2:
                    PageTwoFragment mTwoFragment = new PageTwoFragment();
                    mTwoFragment.setArguments(bundle);
                    mTwoFragment.setIndexCallback(this);
                    return mTwoFragment;
                case 3:
                    PageThreeFragment mThreeFragment = new PageThreeFragment();
                    mThreeFragment.setArguments(bundle);
                    mThreeFragment.setIndexCallback(this);
                    return mThreeFragment;
                case 4:
                    PageFourFragment mFourFragment = new PageFourFragment();
                    mFourFragment.setArguments(bundle);
                    mFourFragment.setIndexCallback(this);
                    return mFourFragment;
                case 5:
                    PageFiveFragment mFiveFragment = new PageFiveFragment();
                    mFiveFragment.setArguments(bundle);
                    mFiveFragment.setIndexCallback(this);
                    return mFiveFragment;
                // An id outside 1 to 5 falls back to a PageOneFragment.
                default:
                    mfragment = new PageOneFragment();
                    mfragment.setArguments(bundle);
                    return mfragment;
            }
        }

        @Override
        public int getCount() {
            return tabIds.size();
        }

        /**
         * index is a tab id, not a position. Example: with ["1","4"], index 4 is at position 1, so
         * badge 1 is cleared. An id that is not open gives -1, and no case matches.
         */
        @Override
        public void onIndexChanged(int index) {
            int pos = tabIds.indexOf("" + index);
            if (MainActivity.this.tabLayout == null) {
                return;
            }
            // Only positions 0 to 4 exist, matching the five-tab limit.
            switch (pos) {
                case 0:
                    MainActivity.this.tabLayout.setBadgeText(0, null);
                    break;
                case 1:
                    MainActivity.this.tabLayout.setBadgeText(1, null);
                    break;
                case 2:
                    MainActivity.this.tabLayout.setBadgeText(2, null);
                    break;
                case 3:
                    MainActivity.this.tabLayout.setBadgeText(3, null);
                    break;
                case 4:
                    MainActivity.this.tabLayout.setBadgeText(4, null);
                    break;
            }
        }

        /**
         * A NullPointerException from the superclass is caught and only printed, so the pager does
         * not crash.
         */
        @Override
        public void finishUpdate(ViewGroup viewGroup) {
            try {
                super.finishUpdate(viewGroup);
            } catch (NullPointerException nullPointerException) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

        /**
         * Tab "1" is titled "H", and ids 2 to 5 are shown one lower. Example: ["1","3","5"] is
         * titled "H", "2", "4". Since the list is sorted, "1" can only be at position 0.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0 && tabIds.get(position).equals("1")) {
                return "H";
            }
            // An id outside 2 to 5 gets no title.
            switch (tabIds.get(position)) {
                case "2":
                    return "1";
                case "3":
                    return "2";
                case "4":
                    return "3";
                case "5":
                    return "4";
                default:
                    return null;
            }
        }
    }

    /**
     * Offers the next tab id, open count plus one, when online; a sixth tab is refused with a
     * snackbar. Any exception is printed and no tab is added.
     */
    private void addTab(boolean isHerdSecurity) {
        try {
            if (!EdaUtils.isNetworkConnected(this))
                return;
            EdaUtils.hideKeyboard(MainActivity.this);
            // Example: three open tabs give 4. createTab may still reuse a smaller closed id
            // instead.
            int tabId = tabIds.size() + 1;
            if (tabId <= 5) {
                addTabWithPriority(tabId, isHerdSecurity);
            } else {
                Snackbar snack = Snackbar.make(mainLayout, "Unable to add new tab. Only 4 tabs permitted in this version.",
                        Snackbar.LENGTH_LONG);
                snack.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id is the proposed tab id. A forced call opens it at once with priority 5. Otherwise a
     * priority dialog opens, and the tab is created only when Confirm is pressed; dismissing the
     * dialog creates nothing.
     */
    public void addTabWithPriority(final int id, boolean isForce) {
        if (isForce) {
            priority = 5;
            createTab(id, false);
        } else {
            View view = View.inflate(this, R.layout.dialog_taskpriorites, null);
            dialog = new Dialog(this, R.style.NewDialog);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            final RadioGroup priorityGroup = dialog.findViewById(R.id.radioPriorities);
            FancyButton submit = dialog.findViewById(R.id.btnConfirm);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The checked radio button's tag must hold an integer string, which becomes
                    // the priority.
                    int priorityId = priorityGroup.getCheckedRadioButtonId();
                    RadioButton rb = dialog.findViewById(priorityId);
                    priority = Integer.valueOf(rb.getTag().toString());
                    createTab(id, false);
                }
            });
        }
    }


    /**
     * Opens one tab and rebuilds the pager. The lowest closed id is reused if there is one;
     * otherwise tabCount is the new id. Either way the priority code is stored and sent to the
     * presenter, TAB_ID is set, and the list is sorted and saved. The long-click listeners are
     * bound again at the end.
     */
    private void createTab(int tabCount, boolean isHerdSecurity) {
        try {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tabIndicator));
            System.out.println("deletedTabList:" + tabIds);
            String priorityIndex;
            if (deletedTabIds.size() > 0) {
                // A reverse sort puts the smallest id last. Example: ["2","4"] becomes ["4","2"],
                // so "2" is reused with tabCount 1.
                Collections.sort(deletedTabIds, Collections.reverseOrder());
                // Reuse the lowest closed tab id; tabCount becomes its zero-based position
                tabCount = Integer.parseInt(deletedTabIds.get(deletedTabIds.size() - 1)) - 1;
                // The tab id as a number: one more than the zero-based tabCount.
                int newId = tabCount + 1;
                priorityIndex = "" + newId;
                // The code returned for this id and priority is stored as CREATE_EVENT_TAB_ID and
                // passed to the presenter with the priority.
                String priorityCode = EdaUtils.storePriorityForTab(this, priorityIndex, priority);
                PrefsUtil.setPref(MainActivity.this, "CREATE_EVENT_TAB_ID", priorityCode);
                presenter.handleTabAction(priorityCode, priority);
                String tabId = deletedTabIds.get(deletedTabIds.size() - 1);
                // Adds the view and the id before removing the id from the free list, so it is
                // never in both lists for long.
                tabPagerAdapter.addTabView(tabId);
                deletedTabIds.remove(deletedTabIds.size() - 1);
                // Points TAB_ID at the new tab, as onPageSelected would.
                PrefsUtil.setPref(this, "TAB_ID", newId);
            } else {
                // Fresh id path: tabCount is used directly as the new id.
                tabPagerAdapter.addTabView(String.valueOf(tabCount));
                priorityIndex = "" + tabCount;
                String priorityCode = EdaUtils.storePriorityForTab(this, priorityIndex, priority);
                PrefsUtil.setPref(MainActivity.this, "CREATE_EVENT_TAB_ID", priorityCode);
                presenter.handleTabAction(priorityCode, priority);
                PrefsUtil.setPref(this, "TAB_ID", tabCount);
            }
            // Only thumb tabs are recorded as the herd tab. onResume reads this key for the header
            // color and removeTab clears it.
            if (isHerdSecurity) {
                PrefsUtil.setPref(this, "HERD_TAB_ID", priorityIndex);
            }
            // Sorted again because appendTabId left the new id last. A new adapter then makes the
            // pager ask for its fragments again, with the current triggerBeanData.
            Collections.sort(tabIds);
            tabPagerAdapter = new MainActivity.TabPagerAdapter(getSupportFragmentManager(), tabIds);
            viewPager.setAdapter(tabPagerAdapter);
            // The page at position tabCount is selected after a 100 ms delay, once setAdapter
            // above has returned. In the reuse branch, tabCount was set to newId minus one.
            final int position = tabCount;
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(position, true);
                }
            }, 100);


            tabLayout.setBadgeText(0, null);
            tabLayout.setBadgeText(1, null);
            tabLayout.setBadgeText(2, null);
            tabLayout.setBadgeText(3, null);
            tabLayout.setBadgeText(4, null);

            // Saves the list, so onResume's size check against storage sees the new tab.
            new TabStorage(this).saveTabs("tabsave", tabIds);

            // Indexes shift after an insert, so every tab view gets a listener bound to its
            // current index.
            tabContainer = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                final int index = i;
                tabContainer.getChildAt(i).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (tabIds.size() != 0) {
                            if (!tabIds.get(index).equals("1")) {
                                showCloseTabDialog(MainActivity.this, "Do you want to close the task?", index, false);
                            }
                        }
                        return false;
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a herd tab with priority 0 only while IS_THUMB_ON is set. The flag is cleared only
     * after a tab was created, and the device vibrates for 70 ms in both outcomes.
     */
    private void addTabFromThumb() {
        boolean isThumbOn = PrefsUtil.getPref(this, "IS_THUMB_ON", false);
        if (!isThumbOn)
            return;
        EdaUtils.hideKeyboard(MainActivity.this);
        int tabCount = tabIds.size() + 1;
        // Same five-tab limit as addTab; there is no network check and no priority dialog.
        if (tabCount <= 5) {
            priority = 0;
            createTab(tabCount, true);
            PrefsUtil.setPref(this, "IS_THUMB_ON", false);
        } else {
            Snackbar snack = Snackbar.make(mainLayout, "Unable to add new tab. Only 4 tabs permitted in this version.",
                    Snackbar.LENGTH_LONG);
            snack.show();
        }
        vibrator.vibrate(70);
    }


    /**
     * Any result equal to AgreeHerdActivity.RESULT_AGREED, whatever the request, runs
     * onClickHerdSecurity again, which checks IS_HERD_TOGGLE_ON once more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        if (resultCode == AgreeHerdActivity.RESULT_AGREED) {
            try {
                onClickHerdSecurity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Drops the tab at tabIndex and records tabCode as free. First it resets herd prefs:
     * HERD_TAB_ID is cleared only when this position holds the herd tab, and the switch resets the
     * timer, thumb and send flags kept for the stored herd id. Afterwards it refreshes the
     * listeners, clears badge 0 and lets a pending trigger take the free slot.
     */
    private void removeTab(int tabIndex, String tabCode) {
        try {
            // Runs only while a herd tab id is stored; a non-numeric value throws, and the catch
            // below skips the reset.
            if (!TextUtils.isEmpty(PrefsUtil.getPref(this, "HERD_TAB_ID", ""))) {
                int tabId = Integer.valueOf(PrefsUtil.getPref(this, "HERD_TAB_ID", ""));
                int pos = tabIds.indexOf("" + tabId);
                // Compares positions: the herd id's current position against the position being
                // removed.
                if (tabIndex == pos)
                    PrefsUtil.setPref(this, "HERD_TAB_ID", "");
                // Id 1 has no timer, thumb or send flags to reset.
                switch (tabId) {
                    case 1:
                        break;
                    case 2:
                        PrefsUtil.setPref(this, "HERD_TAB_2_TIMER", "");
                        PrefsUtil.setPref(this, "HERD_TAB_2_THUMB", false);
                        PrefsUtil.setPref(this, "HERD_TAB_2_SEND", false);
                        break;
                    case 3:
                        PrefsUtil.setPref(this, "HERD_TAB_3_TIMER", "");
                        PrefsUtil.setPref(this, "HERD_TAB_3_SEND", false);
                        PrefsUtil.setPref(this, "HERD_TAB_3_THUMB", false);
                        break;
                    case 4:
                        PrefsUtil.setPref(this, "HERD_TAB_4_TIMER", "");
                        PrefsUtil.setPref(this, "HERD_TAB_4_SEND", false);
                        PrefsUtil.setPref(this, "HERD_TAB_4_THUMB", false);
                        break;
                    case 5:
                        PrefsUtil.setPref(this, "HERD_TAB_5_TIMER", "");
                        PrefsUtil.setPref(this, "HERD_TAB_5_THUMB", false);
                        PrefsUtil.setPref(this, "HERD_TAB_5_SEND", false);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the view and the id, and saves the shortened list.
        tabPagerAdapter.removeTabView(tabIndex);
        tabContainer = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            final int index = i;
            tabContainer.getChildAt(i).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (tabIds.size() != 0) {
                        if (!tabIds.get(index).equals("1")) {
                            showCloseTabDialog(MainActivity.this, "Do you want to close the task?", index, false);
                        }
                    }
                    return false;
                }
            });
        }
        // The closed id becomes available to createTab again.
        deletedTabIds.add(tabCode);
        // Only badge 0 is cleared here.
        tabLayout.setBadgeText(0, null);
        // Reset so checkPendingTrigger below treats the first queued trigger as new, even if it
        // was the last one seen. While this is 0, a reconnect also fetches active tabs.
        PrefsUtil.setPref(MainActivity.this, "LAST_TRIGGER_ID", 0L);
        // Subscribers reload their messages after the tab change.
        EventBus.getDefault().post("@RefreshMSG");
        // The freed slot may be taken at once by a queued trigger.
        checkPendingTrigger();
    }


    /**
     * Called with a chat id. The bean's own id goes in as bId, and requestType is "T". The bean's
     * text fills the chatBox slot, which sendTemplateMessage compares against the five tab codes.
     */
    public void resendMessage(final String id, final ChatBean chatBean) {
        // The message is sent again only if it could be marked as sent.
        boolean isUpdated = presenter.markMessageSent(chatBean.getId());
        if (isUpdated)
            sendTemplateMessage(chatBean, "T", id,
                    chatBean.getText(), chatBean.getId());
    }


    public void sendTemplateMessage(final ChatBean chatBean, String requestType, final String chatId, final String chatBox, final Long bId) {
        // Runs before the EdaUtils permission flags are read into the request below.
        EdaUtils.updatePermissionFlags();
        final SharedPreferences prefs = MainActivity.this.getSharedPreferences(PrefKeys.PF_MSG_LOG, MODE_PRIVATE);
        prefs.edit();

        // The main-thread callback executor lets the callbacks write prefs and post events without
        // switching threads.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();

        final ChatApi chatApi = retrofit.create(ChatApi.class);
        IpAddressHelper ipHelper = new IpAddressHelper(MainActivity.this);
        // Written in onCreate; "0" if it was never stored.
        final String deviceId = PrefsUtil.getPref(getApplicationContext(), "device_id", "0");
        @SuppressLint("MissingPermission") String address = ipHelper.getIpAddress(true);
        System.out.println("PrintAddress:" + address);
        String message_id = prefs.getString(PrefKeys.PF_MSG_ID, "");
        String thread_ref_id = prefs.getString(PrefKeys.PF_THREAD_REF_ID, "");
        String event_id = prefs.getString(PrefKeys.PF_EVENT_REF_ID, "false");
        String conversation_id = prefs.getString(PrefKeys.PF_CONVERSATION_ID, "1");
        String client_id = prefs.getString(PrefKeys.PF_CLIENT_ID, "0");
        // Empty prefs leave both ids at 0. Text that is not a number makes parseLong throw before
        // any request is sent.
        Long msg_id = 0L, threadref_id = 0L;
        if (!message_id.equals(""))
            msg_id = Long.parseLong(message_id.trim());
        if (!thread_ref_id.equals(""))
            threadref_id = Long.parseLong(thread_ref_id.trim());


        String tabId = "1";
        // Example: "300" sends tab "2" with the PF_THREAD_ID_TWO thread, or 0 if none is stored,
        // and writes MSG_ID_2.
        if (chatBox.equals("180")) {
            tabId = "1";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_ONE, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            // Saved before the request, so MSG_ID_n holds the previous id even if the send fails.
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_1", msg_id);
        } else if (chatBox.equals("300")) {
            tabId = "2";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_TWO, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_2", msg_id);
        } else if (chatBox.equals("420")) {
            tabId = "3";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_THREE, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_3", msg_id);
        } else if (chatBox.equals("540")) {
            tabId = "4";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_FOUR, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_4", msg_id);
        } else if (chatBox.equals("640")) {
            tabId = "5";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_FIVE, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_5", msg_id);
        }
        // msg_id and threadref_id each fill two fields, and chatId fills both the chat id and the
        // final field.
        chatApi.sendMessage(new MessageRequest(requestType, msg_id, threadref_id, deviceId, chatId, address, threadref_id, msg_id, 0L, "I",
                event_id, conversation_id, client_id, tabId, "path",
                EdaUtils.cameraGranted, EdaUtils.contactsGranted, EdaUtils.microphoneGranted, EdaUtils.calendarGranted,
                EdaUtils.storageGranted, EdaUtils.phoneGranted, EdaUtils.locationGranted, PrefsUtil.getPref(getApplicationContext(), "USER_ID", ""),
                PrefsUtil.getPref(getApplicationContext(), "EVNET_INIT_REQUEST_MSG", ""),
                0, bId, chatId))
                .enqueue(new Callback<ResponseBody>() {
                    // Kept by this callback object and shared by every retry, because the retry
                    // passes the same object.
                    int retries = 3;

                    @Override
                    public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {

                        // The body must be JSON with a "msg_id" field holding a number. Otherwise
                        // the catch prints the error, and the message is not saved locally.
                        if (response.isSuccessful()) {
                            try {
                                // The body can be read only once, so it is parsed here a single
                                // time.
                                JSONObject object = new JSONObject(response.body().string());
                                String msgID = object.getString("msg_id");

                                if (chatBox.equals("180")) {
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_1", Long.parseLong(msgID.trim()));
                                } else if (chatBox.equals("300")) {
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_2", Long.parseLong(msgID.trim()));
                                } else if (chatBox.equals("420")) {
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_3", Long.parseLong(msgID.trim()));
                                } else if (chatBox.equals("540")) {
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_4", Long.parseLong(msgID.trim()));
                                } else if (chatBox.equals("640")) {
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_5", Long.parseLong(msgID.trim()));
                                }
                                // Saved locally only after the server has accepted it.
                                presenter.saveOutgoingMessage(chatId, chatBean);
                                EventBus.getDefault().post("@TemplateRefreshMSG$" + chatId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Log.d("TAG", "response error: " + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // retries-- compares 3, 2, 1 and then 0. The first three failures enqueue
                        // a clone, and the fourth stops, so the request is tried up to four times
                        // in all.
                        t.printStackTrace();
                        // On failure the same call is enqueued again with this callback, at most
                        // three times.
                        if (retries-- > 0)
                            call.clone().enqueue(this);
                        Log.d("TAG", "Image download error: " + t.getLocalizedMessage());
                    }
                });
    }


    /**
     * The PIN snackbar is closed first. Otherwise each page fragment handles back in turn, and the
     * loop stops at the first one once "is_attach_open" reads "INVISIBLE". The activity closes
     * only when the last answer allows it and the external cache directory is deleted.
     */
    @Override
    public void onBackPressed() {
        // Dismissing sets the field back to null so the next back press goes on to the fragments.
        if (herdSnackbar != null && herdSnackbar.isShown()) {
            herdSnackbar.dismiss();
            herdSnackbar = null;
            return;
        }

        // While the attachment flag is not "INVISIBLE", the loop keeps going, and canClose ends up
        // as the answer of the last matching fragment.
        List<Fragment> objects = getSupportFragmentManager().getFragments();
        boolean canClose = false;
        for (Object object : objects) {
            if (object instanceof PageOneFragment) {
                canClose = ((PageOneFragment) object).handleBackPressed();
                // Read again after each fragment's handler, since the handler may change it.
                String isAttachOpen = PrefsUtil.getPref(MainActivity.this, "is_attach_open", "INVISIBLE");
                if (isAttachOpen.equals("INVISIBLE")) {
                    break;
                }
            }
            if (object instanceof PageTwoFragment) {
                canClose = ((PageTwoFragment) object).handleBackPressed();
                String isAttachOpen = PrefsUtil.getPref(MainActivity.this, "is_attach_open", "INVISIBLE");
                if (isAttachOpen.equals("INVISIBLE")) {
                    break;
                }
            }
            if (object instanceof PageThreeFragment) {
                canClose = ((PageThreeFragment) object).handleBack();
                String isAttachOpen = PrefsUtil.getPref(MainActivity.this, "is_attach_open", "INVISIBLE");
                if (isAttachOpen.equals("INVISIBLE")) {
                    break;
                }
            }
            if (object instanceof PageFourFragment) {
                canClose = ((PageFourFragment) object).handleBackPressed();
                String isAttachOpen = PrefsUtil.getPref(MainActivity.this, "is_attach_open", "INVISIBLE");
                if (isAttachOpen.equals("INVISIBLE")) {
                    break;
                }
            }
            if (object instanceof PageFiveFragment) {
                canClose = ((PageFiveFragment) object).handleBackPressed();
                String isAttachOpen = PrefsUtil.getPref(MainActivity.this, "is_attach_open", "INVISIBLE");
                if (isAttachOpen.equals("INVISIBLE")) {
                    break;
                }
            }
            if (object instanceof NoViewFragment) {
                canClose = ((NoViewFragment) object).handleBackPressed();
                String isAttachOpen = PrefsUtil.getPref(MainActivity.this, "is_attach_open", "INVISIBLE");
                if (isAttachOpen.equals("INVISIBLE")) {
                    break;
                }
            }
        }
        try {
            // The cache directory is deleted as a whole. If it is null or any part cannot be
            // deleted, the press is swallowed and the activity stays. An exception instead leads
            // to the superclass call in the catch.
            if (canClose && deleteDirectory(getExternalCacheDir())) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    /**
     * Deletes depth-first and returns true only if everything, the directory included, was
     * deleted. The first failure stops it and returns false, leaving the rest in place.
     */
    public static boolean deleteDirectory(File path) {
        if (path != null && path.isDirectory()) {
            // list() gives null for a directory that cannot be read; the loop below would then
            // throw, which onBackPressed catches.
            String[] children = path.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(path, children[i]));
                if (!success) {
                    return false;
                }
            }
            return path.delete();
        } else if (path != null && path.isFile()) {
            return path.delete();
        } else {
            // Null, or a path that is neither a file nor a directory, counts as a failure.
            return false;
        }
    }

    /**
     * Asks the server to close the tab's thread while a modal progress dialog blocks the screen.
     * The request carries device details, the Wi-Fi scan and the tab's ids. Only a successful,
     * well-formed response removes the tab. It also stores the new ids and may open the rating
     * page. Every failure shows a toast and leaves the tab open.
     */
    public void closeSession(String requestType, String aiMessage, final String chatbox, final int tabIndex, final String tabCode) {
        // Neither cancelable nor closable by an outside touch, so only the callbacks below dismiss
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Closing session...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        EdaUtils.updatePermissionFlags();
        String wifiString = "";
        DeviceIdHelper helper = new DeviceIdHelper(MainApplication.instance);
        String imei = helper.getDeviceId();
        WifiManager wifiManager = (WifiManager) MainApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // May be null, which leaves wifiString empty.
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < results.size(); i++) {
                // Example: two networks give "A$@-40,B$@-70," with a trailing comma.
                buffer.append(results.get(i).SSID + "$@" + results.get(i).level + ",");
            }
            wifiString = buffer.toString();
        }
        final SharedPreferences prefs = MainActivity.this.getSharedPreferences(PrefKeys.PF_MSG_LOG, MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();

        final ChatApi chatApi = retrofit.create(ChatApi.class);
        IpAddressHelper ipHelper = new IpAddressHelper(this);
        final String deviceId = PrefsUtil.getPref(getApplicationContext(), "device_id", "0");
        String address = ipHelper.getIpAddress(true);
        System.out.println("PrintAddress:" + address);
        String message_id = prefs.getString(PrefKeys.PF_MSG_ID, "");
        String thread_ref_id = prefs.getString(PrefKeys.PF_THREAD_REF_ID, "");
        String event_id = prefs.getString(PrefKeys.PF_EVENT_REF_ID, "false");
        String conversation_id = prefs.getString(PrefKeys.PF_CONVERSATION_ID, "1");
        String client_id = prefs.getString(PrefKeys.PF_CLIENT_ID, "0");
        Long msg_id = 0L, threadref_id = 0L;
        if (!message_id.equals(""))
            msg_id = Long.parseLong(message_id.trim());
        if (!thread_ref_id.equals(""))
            threadref_id = Long.parseLong(thread_ref_id.trim());

        String tabId = "1";
        if (chatbox.equals("180")) {
            tabId = "1";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_ONE, "");
            // The stored thread id is cleared before the request is sent, whatever the outcome.
            PrefsUtil.setPref(this, PrefKeys.PF_THREAD_ID_ONE, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_1", msg_id);
        } else if (chatbox.equals("300")) {
            tabId = "2";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_TWO, "");
            PrefsUtil.setPref(this, PrefKeys.PF_THREAD_ID_TWO, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_2", msg_id);
        } else if (chatbox.equals("420")) {
            tabId = "3";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_THREE, "");
            PrefsUtil.setPref(this, PrefKeys.PF_THREAD_ID_THREE, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_3", msg_id);
        } else if (chatbox.equals("540")) {
            tabId = "4";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_FOUR, "");
            PrefsUtil.setPref(this, PrefKeys.PF_THREAD_ID_FOUR, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_4", msg_id);
        } else if (chatbox.equals("640")) {
            tabId = "5";
            String threadId = prefs.getString(PrefKeys.PF_THREAD_ID_FIVE, "");
            PrefsUtil.setPref(this, PrefKeys.PF_THREAD_ID_FIVE, "");
            threadref_id = Long.parseLong(threadId.equals("") ? "0" : threadId);
            PrefsUtil.setPref(getApplicationContext(), "MSG_ID_5", msg_id);
        }
        // Unlike sendTemplateMessage, this request also carries the device id and the Wi-Fi
        // string, and it is not retried.
        chatApi.sendMessage(new SendMessageRequest(0L, requestType, msg_id, threadref_id, deviceId, aiMessage, address,
                threadref_id, msg_id, 0L, "I", event_id, conversation_id, client_id, tabId, "path",
                EdaUtils.cameraGranted, EdaUtils.contactsGranted, EdaUtils.microphoneGranted, EdaUtils.calendarGranted,
                EdaUtils.storageGranted, EdaUtils.phoneGranted, EdaUtils.locationGranted, PrefsUtil.getPref(getApplicationContext(), "USER_ID", ""),
                PrefsUtil.getPref(getApplicationContext(), "EVNET_INIT_REQUEST_MSG", ""),
                0, imei, wifiString, false, ""))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.isSuccessful()) {
                            try {
                                // Every field is read with getString, so a missing one throws. The
                                // catch then shows the failure toast and the tab stays open.
                                JSONObject object = new JSONObject(response.body().string());
                                String msgID = object.getString("msg_id");
                                String thread_ref_id = object.getString("thread_ref_id");
                                String event_ref_id = object.getString("event_id");
                                String conversation_id = object.getString("conversation_id");
                                String client_id = object.getString("client_id");
                                String popOverURL = object.getString("popOverURL");
                                String popOverHeader = object.getString("popOverHeader");
                                // Read only for its presence; the value is not kept.
                                object.getString("popOverTitleColor");
                                boolean isLocalAiTab = false;
                                // Same code-to-tab mapping as the request. IS_LOCAL_AI_TAB_n is
                                // read and then reset to false.
                                if (chatbox.equals("180")) {
                                    editor.putString(PrefKeys.PF_THREAD_ID_ONE, "");
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_1", Long.parseLong(msgID.trim()));
                                    isLocalAiTab = PrefsUtil.getPref(getApplicationContext(), "IS_LOCAL_AI_TAB_1", false);
                                    PrefsUtil.setPref(getApplicationContext(), "IS_LOCAL_AI_TAB_1", false);
                                } else if (chatbox.equals("300")) {
                                    editor.putString(PrefKeys.PF_THREAD_ID_TWO, "");
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_2", Long.parseLong(msgID.trim()));
                                    isLocalAiTab = PrefsUtil.getPref(getApplicationContext(), "IS_LOCAL_AI_TAB_2", false);
                                    PrefsUtil.setPref(getApplicationContext(), "IS_LOCAL_AI_TAB_2", false);
                                } else if (chatbox.equals("420")) {
                                    editor.putString(PrefKeys.PF_THREAD_ID_THREE, "");
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_3", Long.parseLong(msgID.trim()));
                                    isLocalAiTab = PrefsUtil.getPref(getApplicationContext(), "IS_LOCAL_AI_TAB_3", false);
                                    PrefsUtil.setPref(getApplicationContext(), "IS_LOCAL_AI_TAB_3", false);
                                } else if (chatbox.equals("540")) {
                                    editor.putString(PrefKeys.PF_THREAD_ID_FOUR, "");
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_4", Long.parseLong(msgID.trim()));
                                    isLocalAiTab = PrefsUtil.getPref(getApplicationContext(), "IS_LOCAL_AI_TAB_4", false);
                                    PrefsUtil.setPref(getApplicationContext(), "IS_LOCAL_AI_TAB_4", false);
                                } else if (chatbox.equals("640")) {
                                    editor.putString(PrefKeys.PF_THREAD_ID_FIVE, "");
                                    PrefsUtil.setPref(getApplicationContext(), "MSG_ID_5", Long.parseLong(msgID.trim()));
                                    isLocalAiTab = PrefsUtil.getPref(getApplicationContext(), "IS_LOCAL_AI_TAB_5", false);
                                    PrefsUtil.setPref(getApplicationContext(), "IS_LOCAL_AI_TAB_5", false);
                                }
                                // The rating page opens only for tabs that were not flagged as
                                // local AI.
                                if (!isLocalAiTab) {
                                    Intent intent = new Intent(MainActivity.this, WebviewRatingActivity.class);
                                    intent.putExtra("PopoverHeader", popOverHeader);
                                    intent.putExtra("PopverURL", popOverURL);
                                    startActivity(intent);
                                }
                                // The server's new ids become the global ones for the next
                                // request; apply writes them in the background.
                                editor.putString(PrefKeys.PF_THREAD_REF_ID, thread_ref_id);
                                editor.putString(PrefKeys.PF_MSG_ID, msgID);
                                editor.putString(PrefKeys.PF_EVENT_REF_ID, event_ref_id);
                                editor.putString(PrefKeys.PF_CONVERSATION_ID, conversation_id);
                                editor.putString(PrefKeys.PF_CLIENT_ID, client_id);
                                editor.apply();
                                // Position and code come from closeTab, captured when the close
                                // began.
                                removeTab(tabIndex, tabCode);
                                if (progressDialog != null)
                                    progressDialog.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                                EdaUtils.showToast(MainActivity.this, "Failed to close this time. Try Again!");
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                            }
                        } else {
                            // A non-success status shows the same toast as a parse failure and
                            // leaves the tab open.
                            try {
                                EdaUtils.showToast(MainActivity.this, "Failed to close this time. Try Again!");
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                Log.d("TAG", "response error: " + response.errorBody().string());
                            } catch (IOException e) {
                                EdaUtils.showToast(MainActivity.this, "Failed to close this time. Try Again!");
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    }

                    // No retry; the user has to start the close again.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        EdaUtils.showToast(MainActivity.this, "Failed to close this time. Try Again!");
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Log.d("TAG", "Image download error: " + t.getLocalizedMessage());
                    }
                });
    }


    /**
     * Rebuilt from scratch. An id is free when it is not open and its session_* pref is empty.
     * Example: open ["1","3"] with only session_four set gives ["2","5"].
     */
    public void collectClosedTabs(ArrayList<String> openTabs) {
        deletedTabIds.clear();
        if (!openTabs.contains("1")) {
            String session = PrefsUtil.getPref(this, "session_one", "");
            if (session.equals("")) {
                deletedTabIds.add("1");
            }
        }
        if (!openTabs.contains("2")) {
            String session = PrefsUtil.getPref(this, "session_two", "");
            if (session.equals("")) {
                deletedTabIds.add("2");
            }
        }
        if (!openTabs.contains("3")) {
            String session = PrefsUtil.getPref(this, "session_three", "");
            if (session.equals("")) {
                deletedTabIds.add("3");
            }
        }
        if (!openTabs.contains("4")) {
            String session = PrefsUtil.getPref(this, "session_four", "");
            if (session.equals("")) {
                deletedTabIds.add("4");
            }
        }
        if (!openTabs.contains("5")) {
            String session = PrefsUtil.getPref(this, "session_five", "");
            if (session.equals("")) {
                deletedTabIds.add("5");
            }
        }
    }


    /**
     * Closes one tab, given by position, or by id in thumb mode. Its block flag and session pref
     * are reset and its chat is saved. A tab with a server thread id is closed through
     * closeSession, which removes it only on success; any other tab is removed at once.
     */
    public void closeTab(int tabIndex, boolean isThumbMode) {
        String tabCode;
        // Example: thumb mode with 3 and ["1","3"] gives code "3" at position 1.
        if (isThumbMode) {
            tabCode = "" + tabIndex;
            tabIndex = tabIds.indexOf(tabCode);
        } else {
            tabCode = tabIds.get(tabIndex);
        }
        int id = -1;
        switch (tabCode) {
            case "1":
                id = 0;
                break;
            case "2":
                id = 1;
                break;
            case "3":
                id = 2;
                break;
            case "4":
                id = 3;
                break;
            case "5":
                id = 4;
                break;
        }
        boolean isDelete = false;
        // An id outside 0 to 4, which comes from an unknown code, skips the server and removes the
        // tab directly.
        switch (id) {
            case 0:
                PrefsUtil.setPref(this, "BLOCK_TAB_1", false);
                PrefsUtil.setPref(this, "session_one", "");
                prefs.getString(PrefKeys.PF_THREAD_REF_ID, "");
                prefs.getString(PrefKeys.PF_THREAD_ID_ONE, "");
                // The tab's chat is saved under its chatbox code before the session is closed or
                // the tab removed.
                presenter.saveChatForUser("180");
                // A stored thread id means the server still has an open thread for this tab.
                if (!(prefs.getString(PrefKeys.PF_THREAD_ID_ONE, "").equals(""))) {
                    closeSession("T", "Session has been closed by user.", "180", tabIndex, tabCode);
                } else {
                    isDelete = true;
                }
                break;
            case 1:
                PrefsUtil.setPref(this, "BLOCK_TAB_2", false);
                PrefsUtil.setPref(this, "session_two", "");
                presenter.saveChatForUser("300");
                if (!(prefs.getString(PrefKeys.PF_THREAD_ID_TWO, "").equals(""))) {
                    closeSession("T", "Session has been closed by user.", "300", tabIndex, tabCode);
                } else {
                    isDelete = true;
                }
                break;
            case 2:
                PrefsUtil.setPref(this, "BLOCK_TAB_3", false);
                PrefsUtil.setPref(this, "session_three", "");
                presenter.saveChatForUser("420");
                if (!(prefs.getString(PrefKeys.PF_THREAD_ID_THREE, "").equals(""))) {
                    closeSession("T", "Session has been closed by user.", "420", tabIndex, tabCode);
                } else {
                    isDelete = true;
                }
                break;
            case 3:
                PrefsUtil.setPref(this, "BLOCK_TAB_4", false);
                PrefsUtil.setPref(this, "session_four", "");
                presenter.saveChatForUser("540");
                if (!(prefs.getString(PrefKeys.PF_THREAD_ID_FOUR, "").equals(""))) {
                    closeSession("T", "Session has been closed by user.", "540", tabIndex, tabCode);
                } else {
                    isDelete = true;
                }
                break;
            case 4:
                PrefsUtil.setPref(this, "BLOCK_TAB_5", false);
                PrefsUtil.setPref(this, "session_five", "");
                presenter.saveChatForUser("640");
                if (!(prefs.getString(PrefKeys.PF_THREAD_ID_FIVE, "").equals(""))) {
                    closeSession("T", "Session has been closed by user.", "640", tabIndex, tabCode);
                } else {
                    isDelete = true;
                }
                break;
            // Unknown codes have no prefs to reset.
            default:
                isDelete = true;
                break;
        }
        // Set only when no server close is pending; closeSession calls removeTab itself on
        // success.
        if (isDelete)
            removeTab(tabIndex, tabCode);
    }


    /**
     * Uses the microphone layout with storage wording. On a grant it starts the same voice-input
     * methods as showMicrophoneDialog, and it does not set the microphone-shown flag.
     */
    public void showStoragePermissionDialog(Context context, final Fragment fragment, final ChatBean chatBean) {
        View view = View.inflate(context, R.layout.alert_microphone, null);
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        new LayoutHelper(context, dialog.findViewById(R.id.rootlay));
        dialog.show();

        TextView submitBut = dialog.findViewById(R.id.submitBut);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        messageTxt.setText("We need access to your local storage for storing / retrieving files");
        TextView cancelBut = dialog.findViewById(R.id.cancelBut);

        submitBut.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PermissionsManager.get()
                        .requestStoragePermission()
                        .subscribe(new Action1<PermissionsResult>() {
                            @Override
                            public void call(PermissionsResult permission) {
                                // Only the four page types listed react to a grant.
                                if (permission.isGranted()) {
                                    if (fragment instanceof PageTwoFragment) {
                                        ((PageTwoFragment) fragment).handleVoiceInput(chatBean);
                                    } else if (fragment instanceof PageThreeFragment) {
                                        ((PageThreeFragment) fragment).startSpeechInput(chatBean);
                                    } else if (fragment instanceof PageFourFragment) {
                                        ((PageFourFragment) fragment).handleVoiceInput(chatBean);
                                    } else if (fragment instanceof PageFiveFragment) {
                                        ((PageFiveFragment) fragment).handleVoiceInput(chatBean);
                                    }
                                }
                                permission.hasAskedForPermissions();
                            }
                        });
            }
        });
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Tap on the herd header. IS_THUMB_ON is set first so a later addTabFromThumb goes ahead. With
     * the toggle on, the tap is handled at once; otherwise AgreeHerdActivity opens, and an agreed
     * result comes back through onActivityResult.
     */
    @OnClick(R.id.herd_securty)
    public void onClickHerdSecurity() {
        // Stays set if no tab ends up created; addTabFromThumb clears it only after success.
        PrefsUtil.setPref(this, "IS_THUMB_ON", true);
        boolean isToggle = PrefsUtil.getPref(this, "IS_HERD_TOGGLE_ON", false);
        if (isToggle) {
            handleHerdSecurityTap();
            return;
        }
        // The extra tells AgreeHerdActivity it was opened from here.
        Intent intent = new Intent(this, AgreeHerdActivity.class);
        intent.putExtra("isFromCreateHtab", true);
        startActivityForResult(intent, herdRequestCode);
    }

    /**
     * addTab(false) checks the network and then shows the priority dialog.
     */
    @OnClick(R.id.ic_plus_tab)
    public void onClickTab() {
        addTab(false);
    }


    /**
     * On connect, a fresh helper checks the binding. A failed check shows a one-button alert that
     * only closes itself, and a passing check marks the activity connected.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            try {
                ipAddressHelper = new IpAddressHelper(MainActivity.this);
                // Errors while checking are printed, and no dialog is shown.
                boolean status = ipAddressHelper.checkBinding();
                if (status)
                    isConnected = true;
                if (!status) {
                    // Any earlier alert is cancelled, so only one is on screen.
                    if (herdDialog != null)
                        herdDialog.cancel();
                    herdDialog = new Dialog(MainActivity.this, R.style.dialogwinddow);
                    herdDialog.setContentView(getLayoutInflater().inflate(R.layout.alert_view, null));
                    new LayoutHelper(MainActivity.this, herdDialog.findViewById(R.id.rootlay));
                    herdDialog.setCanceledOnTouchOutside(true);

                    TextView txtSubmit = herdDialog.findViewById(R.id.submitBut);
                    txtSubmit.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    herdDialog.cancel();
                                }
                            });
                    herdDialog.show();

                } else {
                    // onResume has already set this flag when it bound the service.
                    isServiceBound = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the connected flag changes; binding is handled in onResume and onPause.
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isConnected = false;
        }
    };


    /**
     * Theme and header color are applied first. Then come queued triggers and a message refresh,
     * then binding, receiver registration and the jump to a notified tab. Finally the tab list is
     * resynced with storage when their sizes differ.
     */
    @Override
    protected void onResume() {
        // Red while a herd tab is recorded, white otherwise.
        String id = PrefsUtil.getPref(this, "HERD_TAB_ID", "");
        herdSecurity.setTextColor(TextUtils.isEmpty(id) ? ContextCompat.getColor(this, R.color.white) :
                ContextCompat.getColor(this, R.color.red));
        // Both the window background and the three bars follow the theme pref.
        boolean isDarkTheme = PrefsUtil.getPref(this, "IS_DARK_THEME", false);
        if (isDarkTheme) {
            getWindow().setBackgroundDrawableResource(R.drawable.launch_screen_dark);
            toolbar.setBackgroundColor(getColor(R.color.chat_bg));
            tabLayout.setBackgroundColor(getColor(R.color.chat_bg));
            mainLayout.setBackgroundColor(getColor(R.color.chat_bg));
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.launch_screen);
            toolbar.setBackgroundColor(getColor(R.color.chat_bg_blue));
            tabLayout.setBackgroundColor(getColor(R.color.chat_bg_blue));
            mainLayout.setBackgroundColor(getColor(R.color.chat_bg_blue));
        }

        // The flag is cleared before the event is posted, so subscribers refresh only once per
        // change.
        boolean isThemeChanged = PrefsUtil.getPref(this, "IS_THEME_CHANGED", false);
        if (isThemeChanged) {
            PrefsUtil.setPref(this, "IS_THEME_CHANGED", false);
            EventBus.getDefault().post("@ThemeRefreshMSG$");
        }
        // Runs before super.onResume; a trigger that qualifies opens a tab here.
        checkPendingTrigger();
        EventBus.getDefault().post("@RefreshMSG");
        super.onResume();
        // Binding and the network receiver go together and are undone together in onPause.
        if (!isServiceBound) {
            registerNetworkReceiver();
            Intent serviceIntent = new Intent(this, MyFirebaseMessagingService.class);
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            isServiceBound = true;
        }

        // Local receivers are registered on each resume and unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("pushNotification"));
        // Example: TAB_ID 4 with ["1","2","4"] gives position 2, selected only while
        // IS_NEW_NOTIFICATION is set; the flag is then cleared.
        int tabId = PrefsUtil.getPref(this, "TAB_ID", 0);
        String position = String.valueOf(tabId);
        int index = tabIds.indexOf(position);
        System.out.println(index);
        boolean isNewNotification = PrefsUtil.getPref(this, "IS_NEW_NOTIFICATION", false);
        // onPause clears the flag too, so it only applies to the next resume.
        if (isNewNotification) {
            viewPager.setCurrentItem(index);
            PrefsUtil.setPref(this, "IS_NEW_NOTIFICATION", false);
        }
        // Runs on every resume with the application context.
        AppInitializer.init(getApplicationContext());
        LocalBroadcastManager.getInstance(this).registerReceiver(popupReceiver,
                new IntentFilter("pop-up-ads"));
        TabStorage tabStorage = new TabStorage(getApplicationContext());
        ArrayList<String> openTabs = tabStorage.loadTabs("tabsave");
        // Only the sizes are compared, so a list of the same length with other ids keeps the
        // current adapter. On a difference, the stored list replaces tabIds, the free ids are
        // rebuilt and a new adapter is set.
        if (openTabs.size() != tabIds.size()) {
            tabIds = openTabs;
            collectClosedTabs(openTabs);
            Collections.sort(openTabs);
            tabPagerAdapter = new MainActivity.TabPagerAdapter(getSupportFragmentManager(), openTabs);
            viewPager.setAdapter(tabPagerAdapter);
            tabLayout.setBadgeText(0, null);
            tabLayout.setBadgeText(1, null);
            tabLayout.setBadgeText(2, null);
            tabLayout.setBadgeText(3, null);
            tabLayout.setBadgeText(4, null);
        }
    }

    /**
     * Undoes what onResume registered. The service and network receiver are released only while
     * bound, and isServiceBound is reset so the next onResume binds again.
     */
    @Override
    public void onPause() {
        PrefsUtil.setPref(this, "IS_NEW_NOTIFICATION", false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(popupReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
        try {
            ipAddressHelper = new IpAddressHelper(MainActivity.this);
            // Unbinding or unregistering errors are printed and do not stop the pause.
            if (isServiceBound) {
                unbindService(serviceConnection);
                unregisterReceiver(networkReceiver);
                isServiceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Not assigned anywhere; it is registered and unregistered as it is.
    private BroadcastReceiver registrationReceiver;


    /**
     * Three outcomes. With no PIN, an indefinite prompt opens and a tap on it goes to
     * SecurityPreferenceActivity. With a herd tab recorded, the pager moves to it. Otherwise a
     * thumb tab is created.
     */
    public void handleHerdSecurityTap() {
        try {
            String pin = PrefsUtil.getPref(this, "PIN", "");
            // An empty or missing PIN both count as not set.
            if (TextUtils.isEmpty(pin)) {
                herdSnackbar = Snackbar.make(mainLayout, getResources().getString(R.string.herd_alert), Snackbar.LENGTH_INDEFINITE);

                final View snackBarView = herdSnackbar.getView();
                TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                textView.setMaxLines(15);
                textView.setTextSize(16f);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        herdSnackbar.dismiss();
                        startActivity(new Intent(MainActivity.this, SecurityPreferenceActivity.class));
                    }
                });
                snackBarView.setBackgroundResource(R.drawable.snackbar_bg_lite);

                // Before the first draw, the listener removes itself and drops the
                // CoordinatorLayout behavior, so the prompt cannot be swiped away.
                snackBarView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                snackBarView.getViewTreeObserver().removeOnPreDrawListener(this);
                                ((CoordinatorLayout.LayoutParams) snackBarView.getLayoutParams()).setBehavior(null);
                                return true;
                            }
                        });

                // Centered vertically whichever parent layout params type the snackbar has.
                ViewGroup.LayoutParams params = snackBarView.getLayoutParams();
                if (params instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
                } else {
                    ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
                }
                snackBarView.setLayoutParams(params);
                herdSnackbar.show();
                return;
            }
            // A stored herd id that does not parse throws, the catch prints it, and the method
            // still returns.
            if (!TextUtils.isEmpty(PrefsUtil.getPref(this, "HERD_TAB_ID", ""))) {
                try {
                    int tabId = Integer.valueOf(PrefsUtil.getPref(this, "HERD_TAB_ID", ""));
                    int pos = tabIds.indexOf("" + tabId);
                    final int tabPosition = pos;
                    // Posted with no delay, so the page change runs after the current main-thread
                    // work.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(tabPosition, true);
                        }
                    }, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Goes ahead only if IS_THUMB_ON is still set.
            addTabFromThumb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 70 ms pulse; vibrateShort below uses 30 ms. Errors are printed.
     */
    public void vibrateLong() {
        try {
            vibrator.vibrate(70);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void vibrateShort() {
        try {
            vibrator.vibrate(30);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One beep of the herd alert countdown (the chat page plays one per second); stopAlertTone
     * silences it when the alert is cancelled or sent.
     */
    public void playAlertTone() {
        // The generator is made once at full alarm volume; each call starts a 500 ms tone.
        try {
            if (alertTone == null)
                alertTone = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
            alertTone.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no tone has been played yet.
     */
    public void stopAlertTone() {
        if (alertTone != null)
            alertTone.stopTone();
    }


    /**
     * popupTag 101 reloads the tab list from storage, unconditionally. Tag 1 checks queued
     * triggers, tag 2 shows a rating dialog with the given title and URL, and tag 3 handles a herd
     * tap when its tab code matches either thumb mode string. A missing tag reads as 0 and does
     * nothing.
     */
    private BroadcastReceiver popupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 is the default when the intent carries no tag.
            int code = intent.getIntExtra("popupTag", 0);
            if (code != 101) {
                switch (code) {
                    case 1:
                        checkPendingTrigger();
                        break;
                    case 2:
                        // Both extras may be null if the sender left them out.
                        String title = intent.getStringExtra("popOverTitle");
                        String url = intent.getStringExtra("popOverUrl");
                        EdaUtils.showRatingDialog(MainActivity.this, title, url);
                        break;
                    case 3:
                        // TextUtils.equals allows a null code, which simply matches neither thumb
                        // mode string.
                        String tabcode = intent.getStringExtra("CREATE_EVENT_TAB");
                        if (TextUtils.equals(tabcode, getString(R.string.thumb_mode_1)) || TextUtils.equals(tabcode,
                                getString(R.string.thumb_mode_2))) {
                            handleHerdSecurityTap();
                            return;
                        }
                        break;
                }
                intent.getBooleanExtra("isPopUp", false);
                return;
            }
            // Same rebuild as in onResume, without the size check.
            TabStorage tabStorage = new TabStorage(getApplicationContext());
            ArrayList<String> openTab = tabStorage.loadTabs("tabsave");
            // tabIds is replaced by the list loaded from storage, and deletedTabIds is collected
            // again from it.
            tabIds = openTab;
            collectClosedTabs(openTab);
            Collections.sort(openTab);
            tabPagerAdapter = new MainActivity.TabPagerAdapter(getSupportFragmentManager(), openTab);
            viewPager.setAdapter(tabPagerAdapter);
            tabLayout.setBadgeText(0, null);
            tabLayout.setBadgeText(1, null);
            tabLayout.setBadgeText(2, null);
            tabLayout.setBadgeText(3, null);
            tabLayout.setBadgeText(4, null);

        }
    };


    /**
     * Checks whether the device location settings meet a high-accuracy request. When they can be
     * changed, the system dialog opens with request code 2333; other outcomes are only logged.
     */
    private void requestLocationUpdates(Context context) {

        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        // Connects without waiting; the client is disconnected once the settings result arrives.
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // 10-second interval, 5-second fastest.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000L);
        locationRequest.setFastestInterval(5 * 1000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Asks for the settings dialog to show even if the user dismissed it before.
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {

                    @Override
                    public void onResult(LocationSettingsResult locationSettingsResult) {
                        // Disconnected first, since the client is needed only for this one check.
                        googleApiClient.disconnect();
                        final Status status = locationSettingsResult.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                Log.i(TAG, "All location settings are satisfied.");
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                                try {
                                    // The result comes back through onActivityResult, which reacts
                                    // only to the agreed result code.
                                    status.startResolutionForResult(MainActivity.this, 2333);
                                } catch (IntentSender.SendIntentException e) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                                break;
                        }
                    }
                });
    }

    /**
     * Opens a tab with priority 4 without the dialog or a network check, and vibrates for 70 ms.
     * At five tabs it shows the limit snackbar instead.
     */
    public void addQuickTab() {
        try {
            EdaUtils.hideKeyboard(MainActivity.this);
            int tabId = tabIds.size() + 1;
            if (tabId <= 5) {
                priority = 4;
                createTab(tabId, false);
            } else {
                Snackbar snack = Snackbar.make(mainLayout, "Unable to add new tab. Only 4 tabs permitted in this version.",
                        Snackbar.LENGTH_LONG);
                snack.show();
            }
            vibrator.vibrate(70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the storage wording in the microphone layout. On confirm it records
     * IS_SHOWED_MICROPHONE_PERMISSION, as the microphone dialog does, and requests storage.
     */
    public void requestStoragePermission() {

        @SuppressLint("ResourceType") View view = View.inflate(this, R.layout.alert_microphone, null);
        dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        new LayoutHelper(this, dialog.findViewById(R.id.rootlay));
        dialog.show();

        TextView submitBut = dialog.findViewById(R.id.submitBut);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        messageTxt.setText("We need access to your local storage for storing / retrieving files");
        TextView cancelBut = dialog.findViewById(R.id.cancelBut);

        submitBut.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // Recorded under the microphone key, shared with showMicrophoneDialog.
                PrefsUtil.setPref(MainActivity.this, "IS_SHOWED_MICROPHONE_PERMISSION", true);
                dialog.dismiss();
                PermissionsManager.get()
                        .requestStoragePermission()
                        .subscribe(new Action1<PermissionsResult>() {
                            @Override
                            public void call(PermissionsResult permission) {
                                permission.isGranted();
                                permission.hasAskedForPermissions();
                            }
                        });
            }
        });
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests today's tiles for the stored USER_ID. A successful response replaces the saved
     * tiles and records when the call was made. Failures are only printed, and the old tiles stay.
     */
    public void fetchDailyTiles() {
        prefs = MainActivity.this.getSharedPreferences(PrefKeys.PF_MSG_LOG, MODE_PRIVATE);
        prefsEditor = prefs.edit();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();

        // Today's date in the device time zone, as yyyy-MM-dd.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String todayDate = sdf.format(currentTime);
        final ChatApi chatApi = retrofit.create(ChatApi.class);
        String auth_key = PrefsUtil.getPref(this, "USER_ID", "");
        // The last argument is a fixed location string.
        chatApi.getTiles(auth_key, todayDate, "Coimbatore").enqueue(new Callback<List<TilesResponse>>() {
            @Override
            public void onResponse(Call<List<TilesResponse>> call, Response<List<TilesResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        List<TilesResponse> tilesResponses = response.body();
                        saveTiles(tilesResponses);
                        // A 12-hour clock time without a date, stored as LAST_HTAB_CALLED.
                        String lastCalledTime = (String) DateFormat.format("hh:mm:ss", new Date());
                        PrefsUtil.setPref(MainActivity.this, "LAST_HTAB_CALLED", lastCalledTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<TilesResponse>> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    private void saveTiles(List<TilesResponse> tilesResponses) {
        try {
            // Returning before the delete below keeps yesterday's tiles when the server sends
            // none.
            if (tilesResponses == null) {
                return;
            }
            if (tilesResponses.size() == 0)
                return;
            // The old tiles are deleted only once there is something to save.
            presenter.deleteAllTiles();
            Calendar calender = Calendar.getInstance();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Counts suggestion tiles only. Example: [image, text, text] gives the type name, then
            // hTabSuggestion1 and hTabSuggestion2.
            int i = 1;
            for (TilesResponse tilesResponse : tilesResponses) {
                HtabChatBean bean = new HtabChatBean();
                bean.setTitle(tilesResponse.getId());
                // A null type counts as a suggestion tile.
                if (tilesResponse.getType() != null && tilesResponse.getType().contains("hTabImage")) {
                    bean.setName(tilesResponse.getType());
                    bean.setCount(0);
                    bean.setUrl(new UserSession().getServerUrl() + "/agent-app/downloadfile/suggestions/" + tilesResponse.getImageName() + "?web=true");
                } else {
                    // The post-increment uses the current number before raising it.
                    bean.setName("hTabSuggestion" + i++);
                    bean.setCount(11);
                    bean.setUrl(tilesResponse.getSuggestion());
                }
                // The calendar was read once before the loop, so every tile gets the same
                // timestamp.
                String datetime = simpleDate.format(calender.getTime());
                bean.setChatId("180");
                bean.setAvatar("ChatIas");
                bean.setSummary(datetime);
                bean.setLastTime("empty");
                bean.setIcon("empty");
                bean.setExtra("empty");
                bean.setStatus(0);
                bean.setType(1);
                bean.setTag(tilesResponse.getFirstMessage());
                bean.setHidden(tilesResponse.isOpenInNewTab());
                bean.setRatio(tilesResponse.getRatio());
                bean.setGroupName(tilesResponse.getLink());
                bean.setSortKey(tilesResponse.getDisplayInTab());
                // Each tile is saved under chat id "180" with the fixed placeholder fields set
                // above.
                presenter.saveRecord(bean);
            }
            // Posted only after all tiles are saved.
            EventBus.getDefault().post("@bubbleRefreshMSG$");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores open server threads for tabs 2 to 5. A tab is taken when its list's first message
     * has a nonzero thread id. Its thread id, session pref and last message id are stored, a
     * status of "C" blocks it, and its messages are saved under its chatbox code. The next
     * onCreate reopens these tabs from their session prefs.
     */
    public void fetchActiveTabs() {
        prefs = MainActivity.this.getSharedPreferences(PrefKeys.PF_MSG_LOG, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();

        final ChatApi chatApi = retrofit.create(ChatApi.class);
        String auth_key = PrefsUtil.getPref(this, "USER_ID", "");
        chatApi.getActiveTabs(auth_key).enqueue(new Callback<ActiveTabs>() {
            @Override
            public void onResponse(Call<ActiveTabs> call, Response<ActiveTabs> response) {
                try {
                    // A failed status or a null body changes nothing.
                    if (response.isSuccessful()) {
                        ActiveTabs activeTabs = response.body();
                        if (activeTabs != null) {
                            // Tab 1 is not restored here.
                            ArrayList<MessageResponse> tab2 = null, tab3 = null, tab4 = null, tab5 = null;
                            ArrayList<String> activeTabIds = new ArrayList<>();
                            activeTabIds.add("1");
                            tab2 = activeTabs.getTab2();
                            if (tab2 != null) {
                                // An empty list throws at get(0). The catch below then skips the
                                // remaining tabs and the commit.
                                if (tab2.get(0).getThreadId() != 0L) {
                                    // Status "C" sets BLOCK_TAB_n; closeTab resets it to false.
                                    if (TextUtils.equals(tab2.get(0).getStatus(), "C")) {
                                        PrefsUtil.setPref(getApplicationContext(), "BLOCK_TAB_2", true);
                                    }
                                    // Written to the PF_MSG_LOG editor, which is committed once
                                    // after all four tabs.
                                    prefsEditor.putString(PrefKeys.PF_THREAD_ID_TWO, "" + tab2.get(0).getThreadId());
                                    PrefsUtil.setPref(MainActivity.this, "session_two", "2");
                                    // The last message in the list gives the id stored as
                                    // MSG_ID_n.
                                    PrefsUtil.setPref(MainActivity.this, "MSG_ID_2", tab2.get(tab2.size() - 1).getMsgId());
                                    activeTabIds.add("2");
                                    // The same mapping as elsewhere: tab 2 is chatbox "300", 3 is
                                    // "420", 4 is "540" and 5 is "640".
                                    saveMessages(tab2, "300");
                                }
                            }
                            tab3 = activeTabs.getTab3();
                            if (tab3 != null) {
                                if (tab3.get(0).getThreadId() != 0L) {
                                    if (TextUtils.equals(tab3.get(0).getStatus(), "C")) {
                                        PrefsUtil.setPref(getApplicationContext(), "BLOCK_TAB_3", true);
                                    }
                                    prefsEditor.putString(PrefKeys.PF_THREAD_ID_THREE, "" + tab3.get(0).getThreadId());
                                    PrefsUtil.setPref(MainActivity.this, "session_three", "3");
                                    PrefsUtil.setPref(MainActivity.this, "MSG_ID_3", tab3.get(tab3.size() - 1).getMsgId());
                                    activeTabIds.add("3");
                                    saveMessages(tab3, "420");
                                }
                            }
                            tab4 = activeTabs.getTab4();
                            if (tab4 != null) {
                                if (tab4.get(0).getThreadId() != 0L) {
                                    if (TextUtils.equals(tab4.get(0).getStatus(), "C")) {
                                        PrefsUtil.setPref(getApplicationContext(), "BLOCK_TAB_4", true);
                                    }
                                    prefsEditor.putString(PrefKeys.PF_THREAD_ID_FOUR, "" + tab4.get(0).getThreadId());
                                    PrefsUtil.setPref(MainActivity.this, "session_four", "4");
                                    PrefsUtil.setPref(MainActivity.this, "MSG_ID_4", tab4.get(tab4.size() - 1).getMsgId());
                                    activeTabIds.add("4");
                                    saveMessages(tab4, "540");
                                }
                            }

                            tab5 = activeTabs.getTab5();
                            if (tab5 != null) {
                                if (tab5.get(0).getThreadId() != 0L) {
                                    if (TextUtils.equals(tab5.get(0).getStatus(), "C")) {
                                        PrefsUtil.setPref(getApplicationContext(), "BLOCK_TAB_5", true);
                                    }
                                    prefsEditor.putString(PrefKeys.PF_THREAD_ID_FIVE, "" + tab5.get(0).getThreadId());
                                    PrefsUtil.setPref(MainActivity.this, "session_five", "5");
                                    PrefsUtil.setPref(MainActivity.this, "MSG_ID_5", tab5.get(tab5.size() - 1).getMsgId());
                                    activeTabIds.add("5");
                                    saveMessages(tab5, "640");
                                }
                            }
                            // commit writes at once, so the thread ids are stored before any later
                            // read.
                            prefsEditor.commit();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ActiveTabs> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }


    /**
     * Stores a tab's server messages, skipping any already saved under the same message id. A
     * nonzero action on the first message is also saved as a service notice for the tab. Types:
     * "M" is saved as a location, "T" as incoming text, "template" as rich content, and any other
     * type as media.
     */
    private void saveMessages(ArrayList<MessageResponse> msgList, String tabCode) {

        if (msgList == null) {
            return;
        } else {
            // Only the first message's action is checked.
            if (msgList.get(0).getAction() != 0) {
                presenter.saveServiceNotice(msgList.get(0), tabCode, msgList.get(0).getAction());
            }
            ChatHistoryDao historyDao = new ChatHistoryDao();
            for (MessageResponse msg : msgList) {

                // Looked up by the server message id, so a restore run twice adds nothing new.
                ChatBean bean = historyDao.load(msg.getMsgId());
                if (bean != null)
                    continue;
                // TextUtils.equals allows a null type, which falls through to media.
                if (TextUtils.equals(msg.getMsgType(), "M")) {
                    presenter.saveLocationMessage(msg, tabCode);
                } else if (TextUtils.equals(msg.getMsgType(), "T")) {
                    presenter.saveIncomingMessage(msg, tabCode);
                } else if (TextUtils.equals(msg.getMsgType(), "template")) {
                    presenter.saveRichMessage(msg, tabCode);
                } else
                    presenter.saveMediaMessage(msg, tabCode);

            }
        }
    }

    /**
     * Every Wi-Fi or connectivity broadcast runs the full connectivity check.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("NetworkChangeReceiver", "Receieved notification about network status");
            checkConnectivity(context);
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, paired by isServiceBound.
     */
    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Runs a binding check on a new helper when the network comes back.
     */
    public void initNetworkHelper() {
        IpAddressHelper helper = new IpAddressHelper(MainActivity.this);
        helper.checkBinding();

    }

    /**
     * True if any network reports CONNECTED. The first connected check after being offline shows
     * the online icon and runs the reconnect steps. While offline, every call builds and shows a
     * new indefinite snackbar and shows the offline icon.
     */
    private boolean checkConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        // Acts only on the switch from offline to online, so repeated broadcasts
                        // do not repeat these steps.
                        if (!isNetworkAvailable) {
                            Noavailability.setVisibility(View.GONE);
                            availability.setVisibility(View.VISIBLE);
                            Log.v("NetworkChangeReceiver", "Now you are connected to Internet!");
                            if (resumeSnackbar != null)
                                resumeSnackbar.dismiss();
                            initNetworkHelper();
                            isNetworkAvailable = true;
                            // LAST_TRIGGER_ID is 0 after launch or after a tab is removed, so
                            // active tabs are fetched only then.
                            if (PrefsUtil.getPref(this, "LAST_TRIGGER_ID", 0L) == 0L) {
                                fetchActiveTabs();
                            }
                        }
                        // Returns on the first connected network without looking at the others.
                        return true;
                    }
                }
            }
        }
        // Reached when no network is connected, or when the manager or its list is null.
        Log.v("NetworkChangeReceiver", "You are not connected to Internet!");
        // resumeSnackbar then points at the newest snackbar, and that one is dismissed on
        // reconnect.
        resumeSnackbar = Snackbar.make(mainLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_INDEFINITE);
        final View snackBarView = resumeSnackbar.getView();

        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(6);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackBarView.setBackgroundResource(R.drawable.snackbar_bg);

        snackBarView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Removes itself before the first draw and drops the swipe behavior, so
                        // the offline notice cannot be swiped away.
                        snackBarView.getViewTreeObserver().removeOnPreDrawListener(this);
                        ((CoordinatorLayout.LayoutParams) snackBarView.getLayoutParams()).setBehavior(null);
                        return true;
                    }
                });
        resumeSnackbar.show();
        Noavailability.setVisibility(View.VISIBLE);
        availability.setVisibility(View.GONE);
        isNetworkAvailable = false;
        return false;
    }


}
