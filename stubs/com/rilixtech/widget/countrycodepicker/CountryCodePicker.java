/*
 * Stand-in for the rilixtech Country Code Picker (com.rilixtech.widget.countrycodepicker, served
 * only by JitPack/jcenter), written from this app's calls: shows the selected country's dial code,
 * opens a list of countries on a tap, and formats the phone number field registered with it for
 * the selected country. Its country table is a short list of real countries and dial codes.
 */
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    /** name code, dial code, name */
    private static final String[][] COUNTRIES = {
            {"AE", "971", "United Arab Emirates"},
            {"AU", "61", "Australia"},
            {"BR", "55", "Brazil"},
            {"CA", "1", "Canada"},
            {"CN", "86", "China"},
            {"DE", "49", "Germany"},
            {"ES", "34", "Spain"},
            {"FR", "33", "France"},
            {"GB", "44", "United Kingdom"},
            {"IN", "91", "India"},
            {"IT", "39", "Italy"},
            {"JP", "81", "Japan"},
            {"LK", "94", "Sri Lanka"},
            {"MX", "52", "Mexico"},
            {"MY", "60", "Malaysia"},
            {"NZ", "64", "New Zealand"},
            {"PH", "63", "Philippines"},
            {"SA", "966", "Saudi Arabia"},
            {"SG", "65", "Singapore"},
            {"US", "1", "United States"},
            {"ZA", "27", "South Africa"},
    };

    private String[] selected;
    private int dialogTextColor;
    private TextView phoneNumberView;
    private PhoneNumberFormattingTextWatcher formatter;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialogTextColor = getCurrentTextColor();
        selected = find(Locale.getDefault().getCountry());
        if (selected == null) {
            selected = find("US");
        }
        show();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
    }

    private static String[] find(String nameCode) {
        if (nameCode == null) {
            return null;
        }
        for (String[] country : COUNTRIES) {
            if (country[0].equalsIgnoreCase(nameCode.trim())) {
                return country;
            }
        }
        return null;
    }

    private void show() {
        setText(getSelectedCountryCodeWithPlus());
        if (phoneNumberView != null) {
            if (formatter != null) {
                phoneNumberView.removeTextChangedListener(formatter);
            }
            formatter = new PhoneNumberFormattingTextWatcher(selected[0]);
            phoneNumberView.addTextChangedListener(formatter);
        }
    }

    private void showCountryDialog() {
        String[] names = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            names[i] = COUNTRIES[i][2] + " (+" + COUNTRIES[i][1] + ")";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(dialogTextColor);
                return view;
            }
        };
        new AlertDialog.Builder(getContext())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = COUNTRIES[which];
                        show();
                    }
                })
                .show();
    }

    /** Formats the given phone number field for the selected country. */
    public void registerPhoneNumberTextView(TextView textView) {
        if (phoneNumberView != null && formatter != null) {
            phoneNumberView.removeTextChangedListener(formatter);
        }
        phoneNumberView = textView;
        formatter = null;
        show();
    }

    public void setDialogTextColor(int color) {
        dialogTextColor = color;
    }

    /** Selects the country of the given ISO name code; an unknown code keeps the selection. */
    public void setCountryForNameCode(String nameCode) {
        String[] country = find(nameCode);
        if (country != null) {
            selected = country;
            show();
        }
    }

    public String getSelectedCountryName() {
        return selected[2];
    }

    public String getSelectedCountryNameCode() {
        return selected[0];
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selected[1];
    }
}
