/*
 * Shows the profile for the stored USER_ID as an editable form, loads it from the server and sends
 * the edited version back. initViews wires the views, buttons and date pickers, renders the four
 * repeatable tables and ends with fetchProfile, whose successful response sets profile and fills
 * the form through populateFields. Each table row keeps its model object in a view tag, and its
 * text watchers write edits into the shared lists. Save validates the form, copies it into profile
 * and posts it, closing the screen on success. A receiver registered in onResume and removed in
 * onPause shows or hides a no-internet snackbar.
 */
package com.quamelor.eda;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.quamelor.eda.crash.ErrorReporter;
import com.quamelor.eda.model.MultiContact;
import com.quamelor.eda.model.MultiDate;
import com.quamelor.eda.model.MultiEmergencyContact;
import com.quamelor.eda.model.MultiVehicle;
import com.quamelor.eda.service.ChatApi;
import com.quamelor.eda.service.GetProfileRequest;
import com.quamelor.eda.service.UpdateProfileRequest;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.LayoutHelper;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.UserSession;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyProfileActivity extends BaseActivity {
    /**
     * Form values that the save handler reads just before validation. They start as empty strings.
     * mobileNumber is reassigned only when at least one contact row exists, so it keeps its last
     * value when the contact list is empty at save time.
     */
    String firstName = "", lastName = "", address = "", countryName = "", homeNumber = "",
            mobileNumber = "", officeNumber = "", extension = "", officeAddress = "",
            email = "", birthday = "", anniversary = "", vehicleMakeText = "",
            vehicleModelText = "", vehicleYearText = "";

    String medications;
    String allergies;

    /**
     * Assigned only by tableDateListener on each pick. It keeps the current time of day and takes
     * the chosen year, month and day.
     */
    Calendar calendar = null;

    /**
     * The no-internet snackbar shown most recently, kept so that a later connected check can
     * dismiss it. Each disconnected check creates a new one, and only the latest is referenced.
     */
    Snackbar snackbar = null;

    /**
     * Application context for toasts from the network callbacks. initViews assigns it before
     * fetchProfile runs.
     */
    Context appContext;

    /**
     * Each of the four row lists starts with one blank item whose id is "0", so its table shows
     * one empty row before the server's profile arrives. populateFields replaces all four list
     * references, so rows typed into before the fetch completes are dropped.
     */
    ArrayList<MultiContact> contacts = new ArrayList<>(Arrays.asList(new MultiContact[]{
            new MultiContact("0", "", "", "")
    }));
    ArrayList<MultiDate> dates = new ArrayList<>(Arrays.asList(new MultiDate[]{
            new MultiDate("0", "", "")
    }));
    ArrayList<MultiVehicle> vehicles = new ArrayList<>(Arrays.asList(new MultiVehicle[]{
            new MultiVehicle("0", "", "", "", "")
    }));
    ArrayList<MultiEmergencyContact> emergencyContacts = new ArrayList<>(Arrays.asList(new MultiEmergencyContact[]{
            new MultiEmergencyContact("0", "", "", "", "")
    }));

    /**
     * Root of the layout; the no-internet snackbar is attached to it.
     */
    LinearLayout rootLayout;

    EditText firstNameInput;
    EditText lastNameInput;
    EditText addressInput;
    EditText homeNumberInput;
    EditText officeNumberInput;
    EditText extensionInput;
    EditText officeAddressInput;
    EditText emailInput;
    EditText countryInput;
    EditText medicationsInput;
    EditText allergiesInput;
    /**
     * Single vehicle make, model and year fields, separate from the vehicles table. They are
     * filled from, and saved to, the profile's own vehicle fields.
     */
    EditText vehicleMake;
    EditText vehicleModel;
    EditText vehicleYear;

    ImageView addContactButton;
    ImageView addEmergencyButton;
    ImageView addDateButton;
    ImageView addVehicleButton;

    TableLayout contactTable;
    TableLayout dateTable;
    TableLayout vehicleTable;
    TableLayout emergencyContactTable;

    /**
     * These two are filled only by their pickers: the birthday as day and month, the anniversary
     * as a full date.
     */
    private TextView birthdayView;
    private TextView anniversaryView;

    Button saveButton;
    Button cancelButton;

    DatePickerDialog datePickerDialog;

    /**
     * Text view that tableDateListener writes the picked date into. Click handlers point it at the
     * anniversary view or at a date row's field before opening showDatePickerDialog. A date row's
     * field carries its MultiDate as the tag.
     */
    TextView selectedDateField;
    /**
     * Null until fetchProfile gets a successful response. While it is null the save handler sends
     * nothing; otherwise it overwrites this same object with the form values before posting it.
     */
    UpdateProfileRequest profile;

    UserSession helper;

    DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        }
    };

    /**
     * Last known connection state. It lets the connected branch of checkInternetConnection log and
     * dismiss the snackbar only on the change from disconnected to connected.
     */
    private boolean connected = false;

    @Override
    public int getLayoutId() {
        return R.layout.profile_lay;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key asks for confirmation through showExitDialog instead of closing at
        // once.
        showExitDialog(this);
    }

    /**
     * Detect touch of back button on action bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow closes the screen directly, without the exit dialog, and
        // unsaved edits are not sent.
        switch (item.getItemId()) {
            // app icon
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Monitor connectivity change.
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.v("MyProfileActivity", "Receieved notification about network status");
            // The returned state is ignored here; the call matters for its effect on the snackbar
            // and the connected flag.
            checkInternetConnection(context);

        }
    };

    private void populateFields() {
        // Runs only from the fetchProfile callback on the main thread. By then initViews has
        // assigned every view used below.
        if (profile == null) return;

        firstNameInput.setText(profile.getFirst_name());
        lastNameInput.setText(profile.getLast_name());
        addressInput.setText(profile.getAddress());
        countryInput.setText(profile.getCountry());
        emailInput.setText(profile.getEmail_id());
        officeNumberInput.setText(profile.getOffice_number());
        // Pickers are set by name code, the same kind of code the save handler reads back with
        // getSelectedCountryNameCode.
        officeCountryPicker.setCountryForNameCode(profile.getOfficeCountryCode());
        homeCountryPicker.setCountryForNameCode(profile.getHomeCountryCode());
        countryPicker.setCountryForNameCode(profile.getCountryCode());
        extensionInput.setText(profile.getExtm());
        homeNumberInput.setText(profile.getHome_number());
        officeAddressInput.setText(profile.getOff_address());
        medicationsInput.setText(profile.getMedications());
        allergiesInput.setText(profile.getAllergies());
        birthdayView.setText(profile.getBirthday());
        anniversaryView.setText(profile.getAnniversary());
        vehicleMake.setText(profile.getVehicle_make());
        vehicleModel.setText(profile.getVehicle_model());
        vehicleYear.setText(profile.getVehicle_year());

        // A list sent by the server replaces the local list outright. When the server sends none,
        // a one-row list is built: for phone contacts it is seeded with the profile's single
        // mobile number, and for the other lists it is blank.
        contacts = profile.getMultiContacts();
        if (contacts == null) {
            // A null mobile number leaves this row empty.
            contacts = new ArrayList<>(Arrays.asList(new MultiContact[]{
                    new MultiContact("0", profile.getMobile_number() == null ? "" : profile.getMobile_number(), "", "")
            }));
        }

        emergencyContacts = profile.getMultiEmergencyContacts();
        if (emergencyContacts == null) {
            emergencyContacts = new ArrayList<>(Arrays.asList(new MultiEmergencyContact[]{
                    new MultiEmergencyContact("0", "", "", "", "")
            }));
        }

        dates = profile.getMultiDates();
        if (dates == null) {
            dates = new ArrayList<>(Arrays.asList(new MultiDate[]{
                    new MultiDate("0", "", "")
            }));
        }
        vehicles = profile.getMultiVehicles();
        if (vehicles == null) {
            vehicles = new ArrayList<>(Arrays.asList(new MultiVehicle[]{
                    new MultiVehicle("0", "", "", "", "")
            }));
        }

        // Rebuild all four tables from the new lists; without this the tables would still show the
        // placeholder rows built in initViews.
        refreshContacts();
        refreshEmergencyContacts();
        refreshDates();
        refreshVehicles();
    }

    /**
     * Depth-first search for the first DatePicker under group. It checks children in order and
     * descends into nested groups, and returns null for a null group or when no DatePicker is
     * found.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Checking for all possible internet providers
     **/
    private boolean checkInternetConnection(Context context) {

        // Reports whether any network the system lists is in the CONNECTED state, and updates the
        // snackbar to match.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // The first connected network ends the search; its type does not matter.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        // Only the change from disconnected to connected logs and dismisses.
                        // Repeated connected checks return true without side effects.
                        if (!connected) {
                            Log.v("MyProfileActivity", "Now you are connected to Internet!");
                            if (snackbar != null) {
                                snackbar.dismiss();
                            }
                            connected = true;
                        }

                        return true;
                    }
                }
            }
        }

        // Reached when the manager or its list is missing, or when no network is connected. Every
        // such call builds and shows a new indefinite snackbar, even if one is already visible.
        Log.v("MyProfileActivity", "You are not connected to Internet!");

        // LENGTH_INDEFINITE keeps the message up until a later connected check calls dismiss.
        snackbar = Snackbar
                .make(rootLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_INDEFINITE);
        final View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // Allows up to six lines of message text.
        textView.setMaxLines(6);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbarView.setBackgroundResource(R.drawable.snackbar_bg);
        final ViewTreeObserver vto = snackbarView.getViewTreeObserver();
        // The listener removes itself on its first pre-draw pass and returns true, so that frame
        // draws normally and the listener does not run again.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver vto = snackbarView.getViewTreeObserver();
                vto.removeOnPreDrawListener(this);
                return true;
            }
        });
        snackbar.show();
        connected = false;
        return false;
    }

    /**
     * Intialize all the views in this screen
     */
    // UI interaction .
    @Override
    public void initViews() {
        // Applies LayoutHelper to the root view before any lookups.
        new LayoutHelper(this, findViewById(R.id.rootlay));
        // Any exception from here on goes to ErrorReporter, and the rest of the setup, including
        // fetchProfile, is skipped.
        try {
            appContext = getApplicationContext();
            helper = new UserSession();
            rootLayout = findViewById(R.id.rootlay);
            firstNameInput = findViewById(R.id.first_name);
            lastNameInput = findViewById(R.id.last_name);
            addressInput = findViewById(R.id.address);

            ((TextView) findViewById(R.id.titleTxt)).setText("My Profile");
            findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog(MyProfileActivity.this);
                }
            });

            homeNumberInput = findViewById(R.id.home_number);

            contactTable = findViewById(R.id.tblContact);
            addContactButton = findViewById(R.id.btnAdd);
            addContactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new item's id is the list size before adding. For example, a list of two
                    // rows gives the new row the id "2".
                    contacts.add(new MultiContact(contacts.size() + "", "", "", ""));
                    refreshContacts();
                }
            });
            // Draws the placeholder row now. contactTable must be found before any refresh,
            // because refreshContacts clears and fills it.
            refreshContacts();

            emergencyContactTable = findViewById(R.id.tblEmergencyContact);
            addEmergencyButton = findViewById(R.id.btnEmergencyAdd);
            addEmergencyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emergencyContacts.add(new MultiEmergencyContact(emergencyContacts.size() + "",
                            "", "", "", ""));
                    refreshEmergencyContacts();
                }
            });
            refreshEmergencyContacts();

            dateTable = findViewById(R.id.tblDates);
            addDateButton = findViewById(R.id.btnAdd1);
            addDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dates.add(new MultiDate(dates.size() + "", "", ""));
                    refreshDates();
                }
            });
            refreshDates();

            vehicleTable = findViewById(R.id.tblVehicles);
            addVehicleButton = findViewById(R.id.btnVehicleAdd);
            addVehicleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vehicles.add(new MultiVehicle(vehicles.size() + "", "", "", "", ""));
                    refreshVehicles();
                }
            });
            refreshVehicles();

            officeNumberInput = findViewById(R.id.office_number);
            officeCountryPicker = findViewById(R.id.ccpOfficeNumber);
            // The office and home pickers are each paired with their number field. countryPicker
            // has no paired field and only supplies the country name and code on save.
            officeCountryPicker.registerPhoneNumberTextView(officeNumberInput);
            homeCountryPicker = findViewById(R.id.ccpHomeNumber);
            countryPicker = findViewById(R.id.ccpCountry);

            homeCountryPicker.registerPhoneNumberTextView(homeNumberInput);
            // The theme flag defaults to true, so with no stored preference the picker dialogs use
            // white text.
            if (PrefsUtil.getBoolean(MyProfileActivity.this, "IS_DARK_THEME", true)) {
                officeCountryPicker.setDialogTextColor(Color.WHITE);
                homeCountryPicker.setDialogTextColor(Color.WHITE);
                countryPicker.setDialogTextColor(Color.WHITE);
            }
            countryInput = findViewById(R.id.country);
            extensionInput = findViewById(R.id.ext);
            officeAddressInput = findViewById(R.id.off_address);
            emailInput = findViewById(R.id.email_id);
            birthdayView = findViewById(R.id.birthday);
            // The email field is read-only, but its fetched value is still read, validated and
            // sent on save.
            emailInput.setEnabled(false);
            anniversaryView = findViewById(R.id.anniversary);

            vehicleMake = findViewById(R.id.veh_make);
            vehicleModel = findViewById(R.id.veh_model);
            vehicleYear = findViewById(R.id.veh_year);

            medicationsInput = findViewById(R.id.medications);
            allergiesInput = findViewById(R.id.allergies);

            saveButton = findViewById(R.id.save);
            cancelButton = findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog(MyProfileActivity.this);
                }
            });

            // The birthday opens showMonthYearPicker both on click and when it gains focus, so
            // reaching it by focus also opens the dialog.
            birthdayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMonthYearPicker();
                }
            });

            birthdayView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus) {
                        showMonthYearPicker();
                    }
                }
            });

            // selectedDateField must be set before showDatePickerDialog, because the shared
            // tableDateListener writes into whatever field it names.
            anniversaryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedDateField = anniversaryView;
                    showDatePickerDialog();
                }
            });

            anniversaryView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus) {
                        selectedDateField = anniversaryView;
                        showDatePickerDialog();
                    }
                }
            });


            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Validation checks the fields in a fixed order and keeps only the first
                        // failure: first name, last name, address, country, email present, email
                        // format, then a mobile number. An empty missingField means every check
                        // passed.
                        String missingField = "";

                        // Values are read from their views at click time. Edits in the row tables
                        // are already in the lists through their watchers.
                        firstName = firstNameInput.getText().toString();
                        lastName = lastNameInput.getText().toString();
                        address = addressInput.getText().toString();
                        homeNumber = homeNumberInput.getText().toString();

                        // The mobile number sent on save is the number of the first row. Edited
                        // items were moved to the end of the list, so it is sorted back first.
                        if (contacts != null && contacts.size() > 0) {
                            Collections.sort(contacts);
                            mobileNumber = contacts.get(0).getNumber();
                        }

                        officeNumber = officeNumberInput.getText().toString();
                        extension = extensionInput.getText().toString();
                        officeAddress = officeAddressInput.getText().toString();
                        email = emailInput.getText().toString();
                        birthday = birthdayView.getText().toString();
                        anniversary = anniversaryView.getText().toString();
                        vehicleMakeText = vehicleMake.getText().toString();
                        vehicleModelText = vehicleModel.getText().toString();
                        vehicleYearText = vehicleYear.getText().toString();
                        medications = medicationsInput.getText().toString();
                        allergies = allergiesInput.getText().toString();

                        // The country sent is the picker's selected country name. The countryInput
                        // text is filled on load but not read here.
                        countryName = countryPicker.getSelectedCountryName(); //Country Name

                        /**
                         * Validating edit text controls here
                         */
                        if (firstName.equals("")) {
                            missingField = "enter \"First Name\"";

                        } else if (lastName.equals("")) {
                            missingField = "enter \"Last Name\"";

                        } else if (address.equals("")) {
                            missingField = "enter \"Address\"";

                        } else if (countryName.equals("")) {
                            missingField = "enter \"Country\"";

                        } else if (email.equals("")) {
                            missingField = "enter \"Email Id\"";

                        } else if (!isValidEmail(email)) {
                            missingField = "enter \"Valid Email Id\"";

                        } else if (mobileNumber.equals("")) {
                            missingField = "enter \"Atlease one mobile number\"";

                        }

                        // The message is "Please " followed by the failure; for example, a blank
                        // last name gives Please enter "Last Name".
                        if (!missingField.equals("")) {

                            showMessage(getApplicationContext(), "Please " + missingField);

                        } else if (profile == null) {

                            // profile is still null when the fetch failed or returned an error
                            // status, so there is no object to fill and nothing is sent.
                            EdaUtils.showToast(appContext, "Unable to connect.Please check your internet connectivity.");

                        } else {

                            // The device IP address is sent along with the update.
                            String ipAddress = new IpAddressHelper(MyProfileActivity.this).getIpAddress(getApplicationContext());

                            // Copies every form value, the four row lists and the picker codes
                            // into the fetched profile object in place. saveProfile then posts
                            // that same object.
                            profile.updateProfilePojo(PrefsUtil.getString(appContext, "USER_ID", ""),
                                    ipAddress, firstName, lastName, address,
                                    email, mobileNumber,
                                    birthday, countryName,
                                    anniversary, officeNumber,
                                    extension, homeNumber, officeAddress,
                                    vehicleMakeText, vehicleModelText, vehicleYearText,
                                    medications, allergies, "", contacts, emergencyContacts, dates, vehicles,
                                    officeCountryPicker.getSelectedCountryNameCode(), officeCountryPicker.getSelectedCountryCodeWithPlus(),
                                    homeCountryPicker.getSelectedCountryNameCode(),
                                    countryPicker.getSelectedCountryNameCode());

                            saveProfile();
                        }

                    } catch (Exception e) {
                        // Any exception during save is only printed; no message is shown and the
                        // screen stays open.
                        e.printStackTrace();
                    }
                }
            });


            // Runs last, so every view that populateFields touches has already been found. Its
            // callback arrives later on the main thread.
            fetchProfile();

        } catch (Exception e) {
            /**
             * Generates regarding error
             */
            new ErrorReporter(getApplicationContext(), e);
        }
    }

    /**
     * Phone country pickers for the office and home numbers, and the picker that sets the
     * profile's country. They are assigned in initViews and read by populateFields and the save
     * handler.
     */
    CountryCodePicker officeCountryPicker;
    CountryCodePicker homeCountryPicker;
    CountryCodePicker countryPicker;

    private void fetchProfile() {
        // A new Retrofit client is built on each call from the server URL in UserSession. The main
        // executor makes the callbacks run on the UI thread, so they can update views and call
        // finish directly.
        Retrofit retrofit =
                new Retrofit.Builder().baseUrl(new UserSession().getServerUrl()).
                        addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(ContextCompat.getMainExecutor(this)).build();

        ChatApi api = retrofit.create(ChatApi.class);
        // Asks for the profile of the stored USER_ID, sending an empty id when none is stored.
        GetProfileRequest request = new GetProfileRequest(PrefsUtil.getString(this, "USER_ID", ""));
        Call<UpdateProfileRequest> profileCall = api.getProfile(request);
        profileCall.enqueue(new Callback<UpdateProfileRequest>() {
            @Override
            public void onResponse(Call<UpdateProfileRequest> call, Response<UpdateProfileRequest> response) {
                // A non-successful status is ignored without a message. profile stays null, so
                // save stays blocked.
                if (response.isSuccessful()) {
                    profile = response.body();
                    populateFields();
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileRequest> call, Throwable t) {
                t.printStackTrace();
                EdaUtils.showToast(appContext, "Unable to connect.Please check your internet connectivity.");
            }
        });

    }

    /**
     * Sends the profile after validation has passed. The screen closes only on a successful
     * response. A failed request shows a toast, and the screen stays open.
     */
    private void saveProfile() {
        Retrofit retrofit =
                new Retrofit.Builder().baseUrl(new UserSession().getServerUrl()).
                        addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(ContextCompat.getMainExecutor(this)).build();

        ChatApi api = retrofit.create(ChatApi.class);
        // Posts the profile object that the save handler has just filled.
        Call<ResponseBody> saveCall = api.updateProfile(profile);
        saveCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful status closes the screen. An error status gets the same toast
                // as a network failure.
                if (response.isSuccessful()) {
                    EdaUtils.showToast(appContext, "Saved successfully");
                    finish();
                } else {
                    EdaUtils.showToast(appContext, "Unable to connect.Please check your internet connectivity.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                EdaUtils.showToast(appContext, "Unable to connect.Please check your internet connectivity.");
            }
        });

    }

    /**
     * Rebuilds the phone contact table from contacts: it clears the table, sorts the list and
     * inflates one row per item. Each row's number field holds its MultiContact as a tag, which
     * the row's delete button and watchers use to find the item. It runs at start, after a fetch,
     * and after each add or delete.
     */
    private void refreshContacts() {
        // A null list leaves the table as it is.
        if (contacts == null)
            return;
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        //Clear first
        contactTable.removeAllViews();
        // Sorting puts items back in display order after the watchers have moved edited items to
        // the end; the order comes from MultiContact's compareTo.
        Collections.sort(contacts);
        for (final MultiContact contact : contacts) {
            // Inflated without a parent and added to the table at the end of the loop.
            TableRow row = (TableRow) layoutInflater.inflate(R.layout.tbl_contact, null);
            final ImageView deleteButton = row.findViewById(R.id.btnDelete);
            final EditText numberInput = row.findViewById(R.id.edtNumber);
            final EditText typeInput = row.findViewById(R.id.edtType);
            final CountryCodePicker rowCountryPicker = row.findViewById(R.id.ccp);
            rowCountryPicker.registerPhoneNumberTextView(numberInput);
            if (PrefsUtil.getBoolean(MyProfileActivity.this, "IS_DARK_THEME", true)) {
                rowCountryPicker.setDialogTextColor(Color.WHITE);
            }

            typeInput.setHint("Mobile");
            numberInput.setTag(contact);
            // Values are set before the watchers are attached, so filling the row does not fire
            // them. A watcher firing here would remove and add items in contacts while this loop
            // iterates over it.
            numberInput.setText(contact.getNumber());
            typeInput.setText(contact.getType());
            rowCountryPicker.setCountryForNameCode(contact.getCountryCode());

            // Delete removes the tagged item and redraws the whole table. Deleting the last row
            // leaves an empty list, not a null one.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MultiContact selectedContact = (MultiContact) numberInput.getTag();
                    Log.d("contact remove", selectedContact.getNumber());
                    contacts.remove(selectedContact);
                    refreshContacts();
                }
            });

            // Each change to the number removes the item and appends it again with the new text,
            // so the most recently edited item sits at the end until the next sort.
            numberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A cleared field writes its empty text back to the model too.
                    MultiContact selectedContact = (MultiContact) numberInput.getTag();
                    contacts.remove(selectedContact);
                    selectedContact.setNumber(numberInput.getText().toString());
                    // The row picker's current code is stored whenever the number or type text
                    // changes. Choosing another country alone does not update the item.
                    selectedContact.setCountryCode(rowCountryPicker.getSelectedCountryNameCode());
                    contacts.add(selectedContact);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            typeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The type field reads the item from the number field's tag, since only that
                    // field carries it.
                    MultiContact selectedContact = (MultiContact) numberInput.getTag();
                    contacts.remove(selectedContact);
                    selectedContact.setCountryCode(rowCountryPicker.getSelectedCountryNameCode());
                    selectedContact.setType(typeInput.getText().toString());
                    contacts.add(selectedContact);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            contactTable.addView(row);
        }
    }

    /**
     * Rebuilds the emergency contact table from emergencyContacts, one row per item with number,
     * name and email fields.
     */
    private void refreshEmergencyContacts() {
        if (emergencyContacts == null)
            return;
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        //Clear first
        emergencyContactTable.removeAllViews();
        // Same pattern as refreshContacts. The number field's tag holds the MultiEmergencyContact,
        // and empty text overwrites a stored value too.
        Collections.sort(emergencyContacts);
        for (final MultiEmergencyContact contact : emergencyContacts) {
            TableRow row = (TableRow) layoutInflater.inflate(R.layout.tbl_emergency_contact, null);
            final ImageView deleteButton = row.findViewById(R.id.btnDelete);
            final EditText numberInput = row.findViewById(R.id.edtNumber);
            final EditText nameInput = row.findViewById(R.id.edtType);
            final EditText emailInput = row.findViewById(R.id.edtEmail);
            final CountryCodePicker rowCountryPicker = row.findViewById(R.id.ccp);
            rowCountryPicker.registerPhoneNumberTextView(numberInput);
            if (PrefsUtil.getBoolean(MyProfileActivity.this, "IS_DARK_THEME", true)) {
                rowCountryPicker.setDialogTextColor(Color.WHITE);
            }

            nameInput.setHint("Name");
            // In this layout edtType serves as the name field.
            numberInput.setTag(contact);
            numberInput.setText(contact.getNumber());
            nameInput.setText(contact.getName());
            emailInput.setText(contact.getEmail());
            rowCountryPicker.setCountryForNameCode(contact.getCountryCode());

            deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MultiEmergencyContact selectedContact = (MultiEmergencyContact) numberInput.getTag();
                    Log.d("contact remove", selectedContact.getNumber());
                    emergencyContacts.remove(selectedContact);
                    refreshEmergencyContacts();
                }
            });

            // As with phone contacts, each edit moves the item to the end of emergencyContacts and
            // stores the row picker's current code.
            numberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiEmergencyContact selectedContact = (MultiEmergencyContact) numberInput.getTag();
                    emergencyContacts.remove(selectedContact);
                    selectedContact.setNumber(numberInput.getText().toString());
                    selectedContact.setCountryCode(rowCountryPicker.getSelectedCountryNameCode());
                    emergencyContacts.add(selectedContact);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiEmergencyContact selectedContact = (MultiEmergencyContact) numberInput.getTag();
                    emergencyContacts.remove(selectedContact);
                    selectedContact.setName(nameInput.getText().toString());
                    selectedContact.setCountryCode(rowCountryPicker.getSelectedCountryNameCode());
                    emergencyContacts.add(selectedContact);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Email edits update the item and also refresh its country code from the row picker.
            emailInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiEmergencyContact selectedContact = (MultiEmergencyContact) numberInput.getTag();
                    emergencyContacts.remove(selectedContact);
                    selectedContact.setCountryCode(rowCountryPicker.getSelectedCountryNameCode());
                    selectedContact.setEmail(emailInput.getText().toString());
                    emergencyContacts.add(selectedContact);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            emergencyContactTable.addView(row);
        }
    }

    /**
     * Rebuilds the date table from dates. Only the type text has a watcher; the date reaches the
     * model only through tableDateListener, so text typed into the date field is not stored.
     */
    private void refreshDates() {
        if (dates == null)
            return;
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        //Clear first
        dateTable.removeAllViews();
        Collections.sort(dates);
        for (final MultiDate date : dates) {
            TableRow row = (TableRow) layoutInflater.inflate(R.layout.tbl_dates, null);
            final ImageView deleteButton = row.findViewById(R.id.btnDelete);
            // In this layout edtNumber holds the date.
            final EditText dateInput = row.findViewById(R.id.edtNumber);
            final EditText typeInput = row.findViewById(R.id.edtType);

            typeInput.setHint("Type");
            dateInput.setTag(date);
            dateInput.setText(date.getDate());
            typeInput.setText(date.getType());

            // A click points selectedDateField at this row's field before opening the picker, so
            // the listener can find this row's MultiDate through the tag.
            dateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedDateField = dateInput;
                    showDatePickerDialog();
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MultiDate selectedDate = (MultiDate) dateInput.getTag();
                    Log.d("contact remove", selectedDate.getDate());
                    dates.remove(selectedDate);
                    refreshDates();
                }
            });

            typeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiDate selectedDate = (MultiDate) dateInput.getTag();
                    dates.remove(selectedDate);
                    selectedDate.setType(typeInput.getText().toString());
                    dates.add(selectedDate);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dateTable.addView(row);
        }
    }

    /**
     * Rebuilds the vehicle table from vehicles, one row per item with number, make, model and year
     * fields. The number field carries the MultiVehicle tag that the delete button and all four
     * watchers read.
     */
    private void refreshVehicles() {
        if (vehicles == null)
            return;
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        //Clear first
        vehicleTable.removeAllViews();
        // Vehicle rows follow the same tag, sort and remove-then-add pattern. An emptied field
        // writes its empty text back to the model too.
        Collections.sort(vehicles);
        for (final MultiVehicle vehicle : vehicles) {
            TableRow row = (TableRow) layoutInflater.inflate(R.layout.tbl_vehicle, null);
            final ImageView deleteButton = row.findViewById(R.id.btnDelete);
            final EditText vehicleNumberInput = row.findViewById(R.id.edtVno);
            final EditText modelInput = row.findViewById(R.id.edtVmodel);
            final EditText makeInput = row.findViewById(R.id.edtVmake);
            final EditText yearInput = row.findViewById(R.id.edtVyear);

            vehicleNumberInput.setTag(vehicle);
            vehicleNumberInput.setText(vehicle.getNumber());
            makeInput.setText(vehicle.getMake());
            modelInput.setText(vehicle.getModel());
            yearInput.setText(vehicle.getYear());

            deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MultiVehicle selectedVehicle = (MultiVehicle) vehicleNumberInput.getTag();
                    Log.d("contact remove", selectedVehicle.getNumber());
                    vehicles.remove(selectedVehicle);
                    refreshVehicles();
                }
            });

            // Each vehicle watcher writes one field and moves its item to the end of vehicles.
            // Vehicles have no country code.
            vehicleNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiVehicle selectedVehicle = (MultiVehicle) vehicleNumberInput.getTag();
                    vehicles.remove(selectedVehicle);
                    selectedVehicle.setNumber(vehicleNumberInput.getText().toString());
                    vehicles.add(selectedVehicle);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            makeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiVehicle selectedVehicle = (MultiVehicle) vehicleNumberInput.getTag();
                    vehicles.remove(selectedVehicle);
                    selectedVehicle.setMake(makeInput.getText().toString());
                    vehicles.add(selectedVehicle);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            modelInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiVehicle selectedVehicle = (MultiVehicle) vehicleNumberInput.getTag();
                    vehicles.remove(selectedVehicle);
                    selectedVehicle.setModel(modelInput.getText().toString());
                    vehicles.add(selectedVehicle);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            yearInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MultiVehicle selectedVehicle = (MultiVehicle) vehicleNumberInput.getTag();
                    vehicles.remove(selectedVehicle);
                    selectedVehicle.setYear(yearInput.getText().toString());
                    vehicles.add(selectedVehicle);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            vehicleTable.addView(row);
        }
    }

    /**
     * Handles every dialog opened by showDatePickerDialog. It writes "dd/MM/yyyy" into
     * selectedDateField, for example 5 March 2021 gives "05/03/2021". For a date row it then moves
     * that field's MultiDate to the end of the list with its new date.
     */
    DatePickerDialog.OnDateSetListener tableDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try {
                // Stores the date in the shared calendar field. It starts from the current time,
                // so only the date fields change.
                calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                String dt = sdf.format(new Date(calendar.getTimeInMillis()));
                selectedDateField.setText(dt);
                // The anniversary view has no tag, so handling stops once its text is set. Only
                // date rows go on to update a MultiDate.
                if (selectedDateField == anniversaryView) return;
                // Moves the edited MultiDate to the end of the list, as the text watchers do;
                // refreshDates sorts it back.
                MultiDate selectedDate = (MultiDate) selectedDateField.getTag();
                dates.remove(selectedDate);
                selectedDate.setDate(selectedDateField.getText().toString());
                dates.add(selectedDate);
                Log.d("contact", selectedDateField.getText().toString());
            } catch (Exception e) {
                /**
                 * Generates regarding error
                 */
                new ErrorReporter(getApplicationContext(), e);
            }
        }
    };


    /**
     * Writes the chosen day and month into the birthday view as "dd/MM", dropping the year; for
     * example, 5 March gives "05/03". Unlike tableDateListener, it changes no list.
     */
    DatePickerDialog.OnDateSetListener birthdayDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try {
                // A local calendar is used, so the shared calendar field is left unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd/MM";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                String dt = sdf.format(new Date(calendar.getTimeInMillis()));

                birthdayView.setText(dt);
            } catch (Exception e) {
                /**
                 * Generates regarding error
                 */
                new ErrorReporter(getApplicationContext(), e);
            }
        }
    };

    /**
     * The birthday picker shown most recently.
     */
    MonthYearPickerDialog monthYearDialog;

    /**
     * Opens the birthday picker preset to today with birthdayDateListener. It then searches the
     * shown dialog's views for the DatePicker and hides one inner view. The search runs after
     * show() and checks for null, so a dialog without a DatePicker simply skips the hiding.
     */
    private void showMonthYearPicker() {
        try {
            Calendar today = Calendar.getInstance();
            // Calendar.MONTH is zero-based, the same base that DatePickerDialog expects.
            monthYearDialog = new MonthYearPickerDialog(MyProfileActivity.this, birthdayDateListener,
                    today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH));
            monthYearDialog.show();

            // Hide the first element of the picker's first layout group
            DatePicker dp = findDatePicker((ViewGroup) monthYearDialog.getWindow().getDecorView());
            if (dp != null) {
                ((ViewGroup) dp.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            /**
             * Generates regarding error
             */
            new ErrorReporter(getApplicationContext(), e);
        }
    }

    /**
     * DatePickerDialog subclass used for the birthday picker; its onDateChanged override passes
     * each change on to the parent unchanged.
     */
    class MonthYearPickerDialog extends DatePickerDialog {
        public MonthYearPickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            super(context, listener, year, monthOfYear, dayOfMonth);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
        }
    }

    /**
     * Opens a date picker preset to today whose result goes to tableDateListener; callers set
     * selectedDateField first. Each call creates a new dialog and keeps it in datePickerDialog.
     */
    private void showDatePickerDialog() {
        try {
            final Calendar c = Calendar.getInstance();

            // THEME_DEVICE_DEFAULT_DARK gives this picker the device's dark theme whatever the
            // IS_DARK_THEME preference says.
            datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, tableDateListener,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (Exception e) {
            /**
             * Generates regarding error
             */
            new ErrorReporter(getApplicationContext(), e);
        }
    }

    /**
     * Shows a Yes/No exit confirmation built from the alert_postive layout. Yes dismisses the
     * dialog and finishes the activity; No only dismisses it. The title view is hidden, and the
     * message and button texts are set after show().
     */
    public void showExitDialog(Context activity) {

        View dialogLayout = View.inflate(activity, R.layout.alert_postive, null);
        // exitDialog is replaced on each call, and the button listeners dismiss whichever dialog
        // it holds when clicked.
        exitDialog = new Dialog(activity, R.style.NewDialog);
        exitDialog.setContentView(dialogLayout);
        // Because it is cancelable, back or a tap outside also just dismisses it without
        // finishing.
        exitDialog.setCancelable(true);
        // LayoutHelper is applied to the dialog's root view as it is to the screen's.
        new LayoutHelper(activity, exitDialog.findViewById(R.id.rootlay));
        exitDialog.show();

        TextView titleTxt = exitDialog.findViewById(R.id.titleTxt);
        titleTxt.setVisibility(View.GONE);

        TextView yesButton;
        TextView noButton;
        TextView messageTxt = exitDialog.findViewById(R.id.messageTxt);

        yesButton = exitDialog.findViewById(R.id.submitBut);

        noButton = exitDialog.findViewById(R.id.cancelBut);

        yesButton.setText("Yes");
        noButton.setText("No");
        messageTxt.setText("Do you want to exit?");
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the "is_menu" preference to "true" each time the screen resumes.
        PrefsUtil.putString(getApplicationContext(), "is_menu", "true");
        registerNetworkReceiver();

    }

    /**
     * Registering for the system events - Wifi,Network state change notifications
     */
    public void registerNetworkReceiver() {
        // Listens for Wi-Fi network state changes and general connectivity changes; both lead to
        // checkInternetConnection.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

}
