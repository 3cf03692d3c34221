/*
 * Dialog that asks for an access code and, when the sent view is tapped, opens an address made of
 * a fixed base plus that code in a Custom Tab. The click handler and the EditText are wired by
 * ButterKnife when onCreateView binds the inflated layout.
 */
package com.quamelor.eda.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamelor.eda.R;

public class VerificationDialogFragment extends androidx.fragment.app.DialogFragment{

    @BindView(R.id.access)
    EditText accessCodeEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_verification, container, false);
        // Binding must follow inflation so accessCodeEditText is set before any click reaches
        // onVideoRedirect.
        ButterKnife.bind(this, rootview);

        return rootview;

    }
    public void openWhereby(String accessCode){

        String url = "https://whereby.com/"+accessCode;
        new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(url));

    }

    @OnClick(R.id.sent)
    public void onVideoRedirect(){

        String accessCode = accessCodeEditText.getText().toString();
        // Empty input only shows a toast; whitespace-only text has nonzero length and is passed
        // on.
        if (TextUtils.isEmpty(accessCode)){

            Toast.makeText(getActivity(),"Access Code should not be an empty", Toast.LENGTH_SHORT).show();
        }else {

            openWhereby(accessCode);

        }

    }
}
