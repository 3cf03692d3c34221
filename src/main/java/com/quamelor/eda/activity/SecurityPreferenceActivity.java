/*
 * Manages a PIN typed into an OTP view, a security toggle kept in preferences, and a table of
 * emergency contacts, and sends them to the server profile. initViews binds the views, restores
 * the toggle and stored PIN from PrefsUtil, and wires an OTP listener that runs a small state
 * machine over pinMode and pendingPin. It then draws the contact rows, labels the PIN button and
 * starts loadProfile, whose response replaces the stored PIN and contact list through
 * applyProfile. Saving needs both an edit (markChanged sets hasChanges) and that response (it sets
 * profileRequest), then posts through saveProfile. The PIN lives in preferences under "PIN", read
 * and written by the listener, savePin, updatePinButton, applyProfile and the save click.
 */
package com.quamelor.eda.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelor.eda.BaseActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.model.MultiEmergencyContact;
import com.quamelor.eda.service.ChatApi;
import com.quamelor.eda.service.GetProfileRequest;
import com.quamelor.eda.service.UpdateProfileRequest;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.FontTextView;
import com.quamelor.eda.util.LayoutHelper;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.UserSession;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.ralphpina.permissionsmanager.PermissionsManager;
import net.ralphpina.permissionsmanager.PermissionsResult;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.functions.Action1;

public class SecurityPreferenceActivity extends BaseActivity {

    @BindView(R.id.rootlay)
    LinearLayout rootLay;
    @BindView(R.id.layBtn)
    LinearLayout layBtn;
    @BindView(R.id.toggleHerdSecurity)
    ToggleButton toggleHerdSecurity;
    @BindView(R.id.tblEmergencyContact)
    TableLayout tblEmergencyContact;
    @BindView(R.id.tvPin)
    FontTextView tvPin;
    @BindView(R.id.tvOtpBtn)
    FontTextView tvOtpBtn;
    @BindView(R.id.save)
    Button saveBtn;

    /**
     * Holds the first entry of a new PIN until its confirmation arrives; an empty string means
     * nothing is waiting, which the setup branch of the OTP listener tests with TextUtils.isEmpty.
     */
    String pendingPin = "";
    /**
     * Set only by markChanged and never reset in this class; the save click returns early while it
     * is false.
     */
    boolean hasChanges = false;
    private OtpTextView otpView;
    /**
     * Starts with one blank contact with "0" as its first argument, so the table shows one empty
     * row before the profile loads; btnAddEmergencyContact passes the list size in that same
     * position.
     */
    ArrayList<MultiEmergencyContact> emergencyContacts = new ArrayList<>(Arrays.asList(new MultiEmergencyContact("0", "", "", "", "")));
    //default = 0, confirm new pin = 1, enter new pin = 2
    int pinMode=0;
    /**
     * Null until loadProfile succeeds; the save click checks for null, and this same object, with
     * PIN, user id and contacts overwritten, is the body saveProfile posts.
     */
    UpdateProfileRequest profileRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_security;
    }

    /**
     * Back never closes the screen directly; only the Yes button of showExitDialog calls finish.
     */
    @Override
    public void onBackPressed() {
        showExitDialog(this);
    }

    @Override
    public void initViews() {

        // Must run before any bound field is used below; it fills toggleHerdSecurity, tvPin,
        // tvOtpBtn and the rest, and wires the cancel and add-contact clicks.
        ButterKnife.bind(this);

        TextView titleTxt = this.findViewById(R.id.titleTxt);
        titleTxt.setText("Personal Security");

        this.findViewById(R.id.closeBtn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showExitDialog(SecurityPreferenceActivity.this);
                    }
                });

        tvOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The saved state is applied before the listener is attached, so restoring it here
        // triggers neither the listener's writes nor its navigation.
        toggleHerdSecurity.setChecked(PrefsUtil.getBoolean(this, "IS_HERD_TOGGLE_ON", false));
        toggleHerdSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is written first, so turning it on is remembered even though the
                // branch below may then leave the screen.
                PrefsUtil.setBoolean(SecurityPreferenceActivity.this, "IS_HERD_TOGGLE_ON", isChecked);

                if (isChecked) {
                    // Turning on needs a saved PIN: with none, the flag is written back to false
                    // and the toggle unchecked. That setChecked(false) calls this listener again
                    // with false, which only stores false and skips the on branch.
                    if (TextUtils.isEmpty(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", ""))) {
                        tvPin.setText("Set your PIN before turning on Security.");
                        PrefsUtil.setBoolean(SecurityPreferenceActivity.this, "IS_HERD_TOGGLE_ON", false);
                        tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.red));
                        toggleHerdSecurity.setChecked(false);
                        return;
                    }

                    // With a PIN present, turning on hands off to AgreeHerdActivity and closes
                    // this screen; turning off only stores the flag.
                    startActivity(new Intent(SecurityPreferenceActivity.this, AgreeHerdActivity.class));
                    finish();
                }
            }
        });


        // Looked up by hand because it has no @BindView binding.
        otpView = findViewById(R.id.otp_view);

        // Shows the stored PIN, or an empty view when none is saved.
        otpView.setOTP(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", ""));
        otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
            }

            @Override
            public void onOTPComplete(String text) {
                // Rejects any entry whose first and last characters match, e.g. 1231, before any
                // mode handling; pendingPin is cleared so an unfinished setup starts over.
                if (text.charAt(0) == text.charAt(text.length() - 1)) {
                    pendingPin = "";
                    otpView.setOTP("");
                    tvPin.setText("1st & 4th character should not be same.");
                    tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.red));
                    return;
                }

                //check the entered pin confirmed pin value match or not
                if (pinMode == 1) {
                    // Mode 1 is reached only from mode 2 below, so this confirm step runs ahead of
                    // the stored-PIN checks; the entry must equal the new PIN held in pendingPin,
                    // and on a match savePin stores it.
                    if (pendingPin.equals(text)) {
                        savePin();
                        tvOtpBtn.setText("PIN SAVED");
                        markChanged();
                    } else {
                        pendingPin = "";
                        otpView.setOTP("");
                        tvPin.setText("Confirm PIN doesn't match");
                        tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.red));
                        // The label is reset from whatever PIN is still stored, replacing the
                        // CONFIRM PIN text.
                        updatePinButton();
                    }
                    // Both outcomes end the change flow, so the next entry is treated as an old
                    // PIN again.
                    pinMode = 0;
                    return;
                }


                //no PIN saved yet: set up a new one
                if (TextUtils.isEmpty(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", ""))) {

                    //first entry of the new pin
                    if (TextUtils.isEmpty(pendingPin)) {
                        // First complete entry when no PIN is stored: it is held in pendingPin and
                        // the view is cleared for the confirmation entry.
                        pendingPin = text;
                        otpView.setOTP("");
                        tvOtpBtn.setText("CONFIRM PIN");
                        tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.white));
                        tvPin.setText("Confirm PIN to save");
                    } else {

                        //check confirm
                        if (pendingPin.equals(text)) {
                            // Example: entering 1234 then 1234 stores 1234; entering 1234 then
                            // 1243 clears pendingPin, so the next entry starts setup again.
                            savePin();
                            tvOtpBtn.setText("PIN SAVED");
                            markChanged();
                        } else {
                            pendingPin = "";
                            otpView.setOTP("");
                            tvPin.setText("Confirm PIN doesn't match");
                            tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.red));
                            tvOtpBtn.setText("SETUP PIN");
                        }
                    }

                    // Setup ends here so a fresh PIN never falls through to the reverse, old-PIN
                    // or change checks below.
                    return;
                }


                //the reversed PIN disarms the pin
                if (new StringBuilder(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", "")).reverse().toString().equals(text) && pinMode == 0) {
                    // Example: with 1234 stored, entering 4321 in mode 0 clears the stored PIN by
                    // writing the now-empty pendingPin. Palindromes are already rejected by the
                    // first/last check, so the reversed PIN never equals the PIN itself.
                    pendingPin = "";
                    PrefsUtil.setString(SecurityPreferenceActivity.this, "PIN", pendingPin);
                    tvPin.setText("Disarm Herd Security PIN");
                    tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.white));
                    otpView.setOTP("");

                    // Unchecking a checked toggle fires its listener, which stores false; the
                    // explicit write below also covers a toggle that was already off and fires
                    // nothing.
                    toggleHerdSecurity.setChecked(false);
                    PrefsUtil.setBoolean(SecurityPreferenceActivity.this, "IS_HERD_TOGGLE_ON", false);
                    updatePinButton();

                    markChanged();
                    return;
                }


                // Entering the stored PIN starts a change: mode 2 waits for the new PIN and the
                // view is cleared for it.
                if (TextUtils.equals(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", ""), text)) {
                    pinMode = 2;
                    pendingPin = "";
                    otpView.setOTP("");
                    tvOtpBtn.setText("NEW PIN");
                    tvPin.setText("Enter a new PIN");
                    tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.white));
                    return;
                }

                // In mode 2 any other entry becomes the new PIN to confirm and moves to mode 1; in
                // mode 0 it counts as a wrong old PIN.
                if (pinMode == 2) {
                    pinMode = 1;
                    pendingPin = text;
                    otpView.setOTP("");
                    tvOtpBtn.setText("CONFIRM PIN");
                    tvPin.setText("Confirm PIN to save");
                    tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.white));
                } else {
                    otpView.setOTP("");
                    tvOtpBtn.setText("INVALID PIN");
                    tvPin.setText("Invalid old PIN");
                    tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.red));
                }
                pendingPin = text;
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to send until an edit has called markChanged.
                if (!hasChanges) {
                    return;
                }

                //profile not loaded yet
                if(profileRequest==null){
                    // profileRequest comes only from a successful loadProfile response, and saving
                    // reuses it as the request body.
                    return;
                }

                String pin = PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", "");
                // Sorting first makes index 0 the contact the check below inspects, by
                // MultiEmergencyContact's own ordering.
                Collections.sort(emergencyContacts);
                // Contacts are demanded only when a PIN is stored; then the first sorted contact
                // needs both a number and an email. With no PIN, blank contacts still save.
                if (!TextUtils.isEmpty(pin)) {
                    if (emergencyContacts.size() <= 0) {
                        EdaUtils.showToast(SecurityPreferenceActivity.this, "Enter at least 1 emergency contact to turn on Herd Security feature");
                        return;
                    } else if ((emergencyContacts.get(0).getNumber().length() == 0) || (emergencyContacts.get(0).getEmail().length() == 0)) {
                        EdaUtils.showToast(SecurityPreferenceActivity.this, "Enter at least 1 emergency contact to turn on Herd Security feature");
                        return;
                    }
                }

                // PIN and user id come from preferences, so the body carries the current local
                // PIN, including an empty one after disarming.
                profileRequest.setPinNo(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", ""));
                profileRequest.setUserId(PrefsUtil.getString(SecurityPreferenceActivity.this, "USER_ID", ""));
                profileRequest.setMultiEmergencyContacts(emergencyContacts);

                saveProfile();
            }
        });

        // Draws the default one-row table and sets the PIN label now; the loadProfile callback
        // redraws the table once the server copy arrives.
        refreshContactRows();
        updatePinButton();
        loadProfile();


        //location dialog
        if (!PermissionsManager.get().isLocationGranted()) {
            // Shown each time the screen opens while location permission is not granted.
            showLocationDialog();
        }
    }

    /**
     * The fetched profile becomes the source of truth: its PIN overwrites the local one and its
     * own contact list becomes emergencyContacts, so later row edits change the list inside
     * profileRequest. body must not be null, since getPinNo is called on it first.
     */
    private void applyProfile(UpdateProfileRequest body) {
        PrefsUtil.setString(this, "PIN", body.getPinNo());
        profileRequest = body;
        emergencyContacts = profileRequest.getMultiEmergencyContacts();

        // A profile without a contact list falls back to one blank row, like the initial field
        // value.
        if (emergencyContacts == null) {
            emergencyContacts = new ArrayList<>(Arrays.asList(new MultiEmergencyContact("0", "", "", "", "")));
        }
        refreshContactRows();
    }


    /**
     * Commits pendingPin as the stored PIN and clears it; an empty pendingPin is ignored, so this
     * never stores an empty PIN. Callers set the button label afterwards, so their PIN SAVED text
     * replaces the CHANGE PIN set here.
     */
    private void savePin() {
        if (TextUtils.isEmpty(pendingPin)) {
            return;
        }
        PrefsUtil.setString(SecurityPreferenceActivity.this, "PIN", pendingPin);
        tvPin.setText("PIN saved successfully");
        tvPin.setTextColor(ContextCompat.getColor(SecurityPreferenceActivity.this, R.color.white));
        pendingPin = "";
        updatePinButton();
    }

    /**
     * Reuses the shared dialog field and the alert_postive layout with its title hidden; only the
     * positive button requests the location permission, through an rx subscription.
     */
    private void showLocationDialog() {
        final View rootView = View.inflate(this, R.layout.alert_postive, null);
        dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        new LayoutHelper(this, dialog.findViewById(R.id.rootlay));
        dialog.show();

        TextView titleTxt = dialog.findViewById(R.id.titleTxt);
        titleTxt.setVisibility(View.GONE);

        final TextView submitBut = dialog.findViewById(R.id.submitBut);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        messageTxt.setText("We need your location information so we can transmit it along with any alerts that you may trigger. This info is not used any other way.");
        final TextView cancelBut = dialog.findViewById(R.id.cancelBut);
        submitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                //request the location permission
                PermissionsManager.get().requestLocationPermission().subscribe(new Action1<PermissionsResult>() {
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Called wherever the stored PIN may have changed, to replace temporary labels such as CONFIRM
     * PIN or INVALID PIN.
     */
    private void updatePinButton() {
        if (TextUtils.isEmpty(PrefsUtil.getString(SecurityPreferenceActivity.this, "PIN", ""))) {
            tvOtpBtn.setText("SETUP PIN");
        } else {
            tvOtpBtn.setText("CHANGE PIN");
        }
    }

    /**
     * Builds a fresh Retrofit client for each call, with Gson conversion and callbacks on the main
     * executor so the toasts and finish run on the UI thread. An unsuccessful response and a
     * network failure show the same message; only success closes the screen.
     */
    private void saveProfile() {
        ChatApi chatApi = new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this)).build()
                .create(ChatApi.class);

        chatApi.updateProfile(profileRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    EdaUtils.showToast(SecurityPreferenceActivity.this, "Unable to connect.Please check your internet connectivity.");
                    return;
                }

                EdaUtils.showToast(SecurityPreferenceActivity.this, "Saved successfully");
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                EdaUtils.showToast(SecurityPreferenceActivity.this, "Unable to connect.Please check your internet connectivity.");
            }
        });
    }

    /**
     * Fetches the profile for the stored user id with a client built the same way; only a
     * successful response reaches applyProfile, so until then profileRequest stays null and saving
     * is blocked.
     */
    private void loadProfile() {
        ChatApi chatApi = new Retrofit.Builder().baseUrl(new UserSession().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this)).build()
                .create(ChatApi.class);

        GetProfileRequest getProfileRequest =new GetProfileRequest(PrefsUtil.getString(SecurityPreferenceActivity.this, "USER_ID", ""));
        chatApi.getProfile(getProfileRequest).enqueue(new Callback<UpdateProfileRequest>() {
            @Override
            public void onResponse(Call<UpdateProfileRequest> call, Response<UpdateProfileRequest> response) {
                if (!response.isSuccessful()) {
                    EdaUtils.showToast(SecurityPreferenceActivity.this, "Unable to connect.Please check your internet connectivity.");
                    return;
                }

                UpdateProfileRequest body = response.body();
                applyProfile(body);
            }

            @Override
            public void onFailure(Call<UpdateProfileRequest> call, Throwable t) {
                t.printStackTrace();
                EdaUtils.showToast(SecurityPreferenceActivity.this, "Unable to connect.Please check your internet connectivity.");
            }
        });
    }


    /**
     * Rebuilds the whole table from the sorted emergencyContacts, inflating one
     * tbl_emergency_contact row per contact. Each row's number field carries its contact as a tag,
     * and the delete button and all three watchers find the contact through it, so they act on the
     * object rather than on a position.
     */
    private void refreshContactRows() {
        if (emergencyContacts == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Old rows are removed first so each call yields exactly one row per contact.
        tblEmergencyContact.removeAllViews();

        Collections.sort(emergencyContacts);

        for (MultiEmergencyContact contact : emergencyContacts) {
            TableRow tbrow = (TableRow) inflater.inflate(R.layout.tbl_emergency_contact, null);

            final ImageView btnDelete = tbrow.findViewById(R.id.btnDelete);
            final EditText edtNumber = tbrow.findViewById(R.id.edtNumber);
            final EditText edtType = tbrow.findViewById(R.id.edtType);
            final EditText edtEmail = tbrow.findViewById(R.id.edtEmail);

            final CountryCodePicker countryPicker = tbrow.findViewById(R.id.ccp);
            countryPicker.registerPhoneNumberTextView(edtNumber);

            // Defaults to true, so the picker's dialog text is white unless the dark-theme flag is
            // stored as false.
            if (PrefsUtil.getBoolean(SecurityPreferenceActivity.this, "IS_DARK_THEME", true)) {
                countryPicker.setDialogTextColor(Color.WHITE);
            }

            edtType.setHint("Name");

            edtNumber.setTag(contact);
            // These setText calls run before the watchers are added, so filling a row does not
            // call markChanged.
            edtNumber.setText(contact.getNumber());
            edtType.setText(contact.getName());
            edtEmail.setText(contact.getEmail());
            countryPicker.setCountryForNameCode(contact.getCountryCode());

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the screen changed, then removes the tagged contact and redraws, which
                    // re-sorts the remaining list.
                    markChanged();

                    MultiEmergencyContact c = (MultiEmergencyContact) edtNumber.getTag();
                    emergencyContacts.remove(c);
                    refreshContactRows();
                }
            });

            edtNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    markChanged();

                    // Each edit removes the contact and appends it again after updating it, so it
                    // sits at the end of the list until the next sort. The country code is re-read
                    // from the picker on every change to any of the three fields.
                    MultiEmergencyContact c = (MultiEmergencyContact) edtNumber.getTag();
                    emergencyContacts.remove(c);
                    c.setCountryCode(countryPicker.getSelectedCountryNameCode());
                    c.setNumber(edtNumber.getText().toString());
                    emergencyContacts.add(c);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    markChanged();

                    // Same remove, update and re-append steps as the number watcher, writing the
                    // name instead.
                    MultiEmergencyContact c = (MultiEmergencyContact) edtNumber.getTag();
                    emergencyContacts.remove(c);
                    c.setCountryCode(countryPicker.getSelectedCountryNameCode());
                    c.setName(edtType.getText().toString());
                    emergencyContacts.add(c);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    markChanged();

                    // Same steps again, writing the email; the save click relies on this field
                    // being non-empty for the first sorted contact.
                    MultiEmergencyContact c = (MultiEmergencyContact) edtNumber.getTag();
                    emergencyContacts.remove(c);
                    c.setCountryCode(countryPicker.getSelectedCountryNameCode());
                    c.setEmail(edtEmail.getText().toString());
                    emergencyContacts.add(c);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tblEmergencyContact.addView(tbrow);
        }
    }

    /**
     * Shows layBtn and permits saving; nothing in this class hides it again or clears the flag.
     */
    private void markChanged() {
        hasChanges = true;
        layBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Asks before leaving; Yes finishes without saving, even with unsaved edits. The dialog goes
     * into the same shared dialog field that showLocationDialog uses.
     */
    public void showExitDialog(Context ctx) {
        final View rootView = View.inflate(ctx, R.layout.alert_postive, null);
        dialog = new Dialog(ctx, R.style.NewDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        new LayoutHelper(ctx, dialog.findViewById(R.id.rootlay));
        dialog.show();

        TextView titleTxt = dialog.findViewById(R.id.titleTxt);
        titleTxt.setVisibility(View.GONE);

        final TextView submitBut = dialog.findViewById(R.id.submitBut);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        final TextView cancelBut = dialog.findViewById(R.id.cancelBut);
        submitBut.setText("Yes");
        cancelBut.setText("No");
        messageTxt.setText("Do you want to exit?");
        submitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        cancelBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @OnClick(R.id.btnAddEmergencyContact)
    public void btnAddEmergencyContact(View v) {
        // The new contact gets the current list size as its first argument, e.g. "1" when one
        // contact exists; the redraw then shows it as a blank row.
        emergencyContacts.add(new MultiEmergencyContact("" + emergencyContacts.size(), "", "", "", ""));
        refreshContactRows();
    }

    @OnClick(R.id.cancel)
    public void cancelBtn(View v) {
        // The cancel button shares the exit confirmation with back and the close button.
        showExitDialog(SecurityPreferenceActivity.this);
    }
}
