package com.quamelor.eda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quamelor.eda.R;

/**
 * The chat page layout with only its video chat wired: the views PageOneFragment1_ViewBinding
 * binds, and the video chat button opening the access-code dialog.
 */
public class PageOneFragment1 extends Fragment {

    ProgressBar progressBar;
    RecyclerView chats;
    LinearLayout layouttwo;
    LinearLayout video_click;
    LinearLayout media_click;
    LinearLayout audio_click;
    LinearLayout mLocationClick;
    LinearLayout mRevealView;
    EditText msgbox;
    LinearLayout cam_click;
    LinearLayout attach_click;
    FloatingActionButton mFab;
    LinearLayout mVoiceCancelLayout;
    LinearLayout progressVoiceLayout;
    RelativeLayout mainLayoutLinear;
    ImageView sent;
    LinearLayout loaderFirstMessage;
    LinearLayout videochat;
    TextView quoteMessage;
    ImageView closeQuote;
    LinearLayout quoteView;
    LinearLayout quotePopup;
    TextView tvCopy;
    TextView tvQuote;
    TextView tvReport;
    TextView tvCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onVideoChatListener() {
        new VerificationDialogFrament().show(getActivity().getSupportFragmentManager(), "");
    }
}
