package com.quamelor.eda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.quamelor.eda.activity.AgreeHerdActivity;
import com.quamelor.eda.activity.SecurityPreferenceActivity;
import com.quamelor.eda.activity.WebviewInvoiceActivity;
import com.quamelor.eda.activity.WebviewLogsActivity;
import com.quamelor.eda.activity.WebviewRatingActivity;
import com.quamelor.eda.model.MultiContact;
import com.quamelor.eda.model.MultiEmergencyContact;
import com.quamelor.eda.service.ApiClient;
import com.quamelor.eda.service.UpdateProfileRequest;
import com.quamelor.eda.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import in.aabhasjindal.otptextview.OtpTextView;

/** The profile, security preference and web page screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so getUrl() is the only reliable way to reach
        // this backend.
        backend = BackendServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // The app reads the backend address from this preference, so it must be set before any
        // screen or ApiClient call runs.
        PrefsUtil.setString(context, "SERVER_URL", backend.getUrl());
        // "u1" is the id that seedProfile and storedProfile use. It also appears in the invoices
        // and logs URLs the tests expect.
        PrefsUtil.setString(context, "USER_ID", "u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 500 times with a 20 ms sleep, about 10 seconds. Each round idles the main looper
     * so callbacks posted by network responses get to run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Stores a profile on the backend through the app's own client. */
    private void seedProfile(String email) throws Exception {
        UpdateProfileRequest p = new UpdateProfileRequest();
        // Arguments are positional and must follow updateProfilePojo's order. The tests depend on
        // "Ada", birthday "05/03", vehicle make "Tata", two contacts and one emergency contact
        // named "Grace".
        p.updateProfilePojo("u1", "", "Ada", "King", "1 Main St", email, "", "05/03", "India", "", "",
                "", "", "", "Tata", "", "", "", "", "",
                new ArrayList<>(Arrays.asList(new MultiContact("0", "5550100", "Mobile", "IN"),
                        new MultiContact("1", "5550101", "Work", "IN"))),
                new ArrayList<>(Arrays.asList(new MultiEmergencyContact("0", "5550199", "Grace", "", "IN"))),
                null, null, "IN", "+91", "IN", "IN");
        // Runs synchronously, so the profile is stored before any screen starts loading it.
        assertTrue(ApiClient.getChatApi().updateProfile(p).execute().isSuccessful());
    }

    private UpdateProfileRequest storedProfile() {
        String json = backend.getProfile("u1");
        // Null when nothing has been stored for u1.
        return json == null ? null : new Gson().fromJson(json, UpdateProfileRequest.class);
    }

    /** Clicks a MenuAct entry and starts the screen it opens. */
    private <T extends Activity> T openFromMenu(int item, Class<T> screen) {
        MenuAct menu = Robolectric.buildActivity(MenuAct.class).setup().get();
        menu.findViewById(item).performClick();
        // The click only records the intent. The screen is then built from that same intent so its
        // extras reach it.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int table) {
        return ((TableLayout) a.findViewById(table)).getChildCount();
    }

    @Test
    public void profileTablesAddAndDeleteRows() throws Exception {
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Each pair is a table and the button that adds a row to it.
        int[][] tables = {{R.id.tblContact, R.id.btnAdd}, {R.id.tblEmergencyContact, R.id.btnEmergencyAdd},
                {R.id.tblDates, R.id.btnAdd1}, {R.id.tblVehicles, R.id.btnVehicleAdd}};
        for (int[] t : tables) {
            // Every table starts with a single row.
            assertEquals(1, rows(a, t[0]));
            a.findViewById(t[1]).performClick();
            a.findViewById(t[1]).performClick();
            assertEquals(3, rows(a, t[0]));
            TableLayout table = a.findViewById(t[0]);
            // Deletes the middle row, so the count drops from 3 to 2.
            table.getChildAt(1).findViewById(R.id.btnDelete).performClick();
            assertEquals(2, rows(a, t[0]));
        }
    }

    @Test
    public void profileRefusesBadEmail() throws Exception {
        // The seeded email is invalid, so saving fails validation even though only the first name
        // is edited.
        seedProfile("not-an-email");
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Wait for the load to finish, or the loaded data would overwrite the edit.
        waitFor(() -> text(a, R.id.first_name).equals("Ada"));
        ((EditText) a.findViewById(R.id.first_name)).setText("Augusta");
        a.findViewById(R.id.save).performClick();
        assertEquals("Please enter \"Valid Email Id\"", ShadowToast.getTextOfLatestToast());
        // Gives any request that was wrongly sent time to reach the backend before checking the
        // stored name is still "Ada".
        Thread.sleep(200);
        assertEquals("Ada", storedProfile().getFirst_name());
        assertFalse(a.isFinishing());
    }

    @Test
    public void profileLoadsFromBackendIsSavedAndReadBack() throws Exception {
        seedProfile("ada@example.com");
        MyProfileActivity a = openFromMenu(R.id.menu_profile, MyProfileActivity.class);
        waitFor(() -> text(a, R.id.first_name).equals("Ada"));
        assertEquals("ada@example.com", text(a, R.id.email_id));
        // The two seeded contacts give two rows.
        assertEquals(2, rows(a, R.id.tblContact));
        assertEquals("India", ((com.rilixtech.widget.countrycodepicker.CountryCodePicker)
                a.findViewById(R.id.ccpCountry)).getSelectedCountryName());
        ((EditText) a.findViewById(R.id.first_name)).setText("Augusta");
        a.findViewById(R.id.btnVehicleAdd).performClick();
        TableLayout vehicles = a.findViewById(R.id.tblVehicles);
        ((EditText) vehicles.getChildAt(1).findViewById(R.id.edtVno)).setText("KA01");
        TableLayout contacts = a.findViewById(R.id.tblContact);
        ((EditText) contacts.getChildAt(0).findViewById(R.id.edtNumber)).setText("5550111");
        TableLayout emergency = a.findViewById(R.id.tblEmergencyContact);
        ((EditText) emergency.getChildAt(0).findViewById(R.id.edtType)).setText("");
        a.findViewById(R.id.anniversary).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: 4 is May, hence "17/05/2020" below.
        picker.updateDate(2020, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener fill the field before save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.save).performClick();
        // The screen finishes only after the backend accepted the save.
        waitFor(a::isFinishing);
        UpdateProfileRequest saved = storedProfile();
        assertEquals("Augusta", saved.getFirst_name());
        assertEquals("17/05/2020", saved.getAnniversary());
        // Birthday was not touched and must pass through unchanged.
        assertEquals("05/03", saved.getBirthday());
        assertEquals("Tata", saved.getVehicle_make());
        // The first contact row's number is sent as mobile_number.
        assertEquals("5550111", saved.getMobile_number());
        assertEquals("", saved.getMultiEmergencyContacts().get(0).getName());

        // A fresh instance shows what the backend returns, not what the first screen held.
        MyProfileActivity b = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        waitFor(() -> text(b, R.id.first_name).equals("Augusta"));
        // The initial row plus the one added above. Row 1 must carry "KA01".
        assertEquals(2, rows(b, R.id.tblVehicles));
        TableLayout reread = b.findViewById(R.id.tblVehicles);
        assertEquals("KA01", ((EditText) reread.getChildAt(1).findViewById(R.id.edtVno)).getText().toString());
    }

    private SecurityPreferenceActivity security() {
        return Robolectric.buildActivity(SecurityPreferenceActivity.class).setup().get();
    }

    private static void enterPin(Activity a, String pin) {
        OtpTextView otp = a.findViewById(R.id.otp_view);
        // Clears the field first so each call is a separate entry.
        otp.setOTP("");
        otp.setText(pin);
    }

    @Test
    public void securitySetsPinWithConfirmation() {
        SecurityPreferenceActivity a = security();
        enterPin(a, "1231");
        // Rejected when the first and fourth digits are the same.
        assertEquals("1st & 4th character should not be same.", text(a, R.id.tvPin));
        enterPin(a, "1234");
        assertEquals("CONFIRM PIN", text(a, R.id.tvOtpBtn));
        enterPin(a, "5678");
        assertEquals("Confirm PIN doesn't match", text(a, R.id.tvPin));
        // Nothing is stored after a mismatch.
        assertEquals("", PrefsUtil.getString(context, "PIN", ""));
        // After a mismatch the PIN is entered again and then confirmed.
        enterPin(a, "1234");
        enterPin(a, "1234");
        assertEquals("1234", PrefsUtil.getString(context, "PIN", ""));
        assertEquals("PIN SAVED", text(a, R.id.tvOtpBtn));
    }

    @Test
    public void securityChangesPin() {
        // With a PIN already stored, the first entry is checked against it.
        PrefsUtil.setString(context, "PIN", "1234");
        SecurityPreferenceActivity a = security();
        enterPin(a, "9876");
        assertEquals("Invalid old PIN", text(a, R.id.tvPin));
        enterPin(a, "1234");
        assertEquals("Enter a new PIN", text(a, R.id.tvPin));
        enterPin(a, "5678");
        enterPin(a, "5678");
        assertEquals("5678", PrefsUtil.getString(context, "PIN", ""));
    }

    @Test
    public void herdToggleNeedsPinThenOpensAgreementWhoseCancelLeavesItOff() {
        SecurityPreferenceActivity a = security();
        ToggleButton toggle = a.findViewById(R.id.toggleHerdSecurity);
        toggle.setChecked(true);
        // Without a PIN the toggle springs back, the preference stays false and no screen opens.
        assertFalse(toggle.isChecked());
        assertFalse(PrefsUtil.getBoolean(context, "IS_HERD_TOGGLE_ON", false));
        assertNull(shadowOf(a).getNextStartedActivity());

        PrefsUtil.setString(context, "PIN", "1234");
        // A new instance, so the PIN just stored is read.
        SecurityPreferenceActivity b = security();
        ((ToggleButton) b.findViewById(R.id.toggleHerdSecurity)).setChecked(true);
        assertTrue(PrefsUtil.getBoolean(context, "IS_HERD_TOGGLE_ON", false));
        Intent terms = shadowOf(b).getNextStartedActivity();
        assertEquals(AgreeHerdActivity.class.getName(), terms.getComponent().getClassName());
        // The security screen closes once the agreement opens.
        assertTrue(b.isFinishing());
        Robolectric.buildActivity(AgreeHerdActivity.class, terms).setup().get().findViewById(R.id.cancelBut).performClick();
        // Default true, so this passes only if false was actually written.
        assertFalse(PrefsUtil.getBoolean(context, "IS_HERD_TOGGLE_ON", true));
        // A newly opened screen shows the toggle from the preference.
        assertFalse(((ToggleButton) security().findViewById(R.id.toggleHerdSecurity)).isChecked());
    }

    @Test
    public void securitySavesEmergencyContactsToBackend() throws Exception {
        seedProfile("ada@example.com");
        SecurityPreferenceActivity a = security();
        TableLayout table = a.findViewById(R.id.tblEmergencyContact);
        // Waits for the load. The name appears in the edtType field.
        waitFor(() -> ((TextView) table.getChildAt(0).findViewById(R.id.edtType)).getText().toString().equals("Grace"));
        ((EditText) table.getChildAt(0).findViewById(R.id.edtEmail)).setText("grace@example.com");
        ((EditText) table.getChildAt(0).findViewById(R.id.edtNumber)).setText("");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layBtn).getVisibility());
        a.findViewById(R.id.save).performClick();
        waitFor(a::isFinishing);
        MultiEmergencyContact saved = storedProfile().getMultiEmergencyContacts().get(0);
        assertEquals("Grace", saved.getName());
        assertEquals("grace@example.com", saved.getEmail());
        assertEquals("", saved.getNumber());
    }

    @Test
    public void securityTellsWhenSaveFails() throws Exception {
        seedProfile("ada@example.com");
        SecurityPreferenceActivity a = security();
        TableLayout table = a.findViewById(R.id.tblEmergencyContact);
        waitFor(() -> ((TextView) table.getChildAt(0).findViewById(R.id.edtType)).getText().toString().equals("Grace"));
        ((EditText) table.getChildAt(0).findViewById(R.id.edtEmail)).setText("grace@example.com");
        // Nothing listens on port 1. The address changes after loading, so only the save request
        // fails to connect.
        PrefsUtil.setString(context, "SERVER_URL", "http://127.0.0.1:1");
        a.findViewById(R.id.save).performClick();
        waitFor(() -> "Unable to connect.Please check your internet connectivity.".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void ratingPageShowsTitleAndUrl() {
        String url = backend.getUrl() + "/agent-app/rating?threadId=7";
        Intent intent = new Intent(context, WebviewRatingActivity.class)
                .putExtra("PopoverHeader", "Rate this chat").putExtra("PopverURL", url);
        WebviewRatingActivity a = Robolectric.buildActivity(WebviewRatingActivity.class, intent).setup().get();
        assertEquals("Rate this chat", text(a, R.id.titleTxt));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void invoicesPageLoadsUserInvoicesAndHandsDownloadToViewer() {
        WebviewInvoiceActivity a = openFromMenu(R.id.menu_invoices, WebviewInvoiceActivity.class);
        WebView web = a.findViewById(R.id.webView);
        // Built from SERVER_URL and USER_ID.
        assertEquals(backend.getUrl() + "/agent-app/invoices?userId=u1", shadowOf(web).getLastLoadedUrl());
        String file = backend.getUrl() + "/agent-app/downloadfile/invoices/u1/march.pdf";
        // A download is handed to an ACTION_VIEW intent with the same URI instead of loading in
        // the WebView.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(file), view.getData());
    }

    @Test
    public void invoicesPageShowsLoadError() {
        WebviewInvoiceActivity a = Robolectric.buildActivity(WebviewInvoiceActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // Simulates a failed host lookup for the page that was loading. An alert must be showing
        // afterwards.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error != null && error.isShowing());
    }

    @Test
    public void logsPageLoadsItsUrl() {
        WebviewLogsActivity a = openFromMenu(R.id.menu_logs, WebviewLogsActivity.class);
        assertEquals(backend.getUrl() + "/agent-app/logs?userId=u1",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // When LOGS_URL is set, it replaces the URL built from the server and user.
        PrefsUtil.setString(context, "LOGS_URL", backend.getUrl() + "/agent-app/logs?userId=u2");
        WebviewLogsActivity b = Robolectric.buildActivity(WebviewLogsActivity.class).setup().get();
        assertEquals(backend.getUrl() + "/agent-app/logs?userId=u2",
                shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
