package com.quamelor.eda.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * What ChatPageFragment_ViewBinding binds: the chat page's views, and the video chat button that
 * opens the access-code dialog.
 */
public class ChatPageFragment extends Fragment {

    /**
     * Package-private so ChatPageFragment_ViewBinding, in the same package, can assign and clear
     * these. They are null before binding and after unbind.
     */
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

    /**
     * Each call shows a fresh dialog under an empty tag. This runs from the binding's debounced
     * click on the videochat view.
     */
    public void onVideoChatListener() {
        new VerificationDialogFragment().show(getActivity().getSupportFragmentManager(), "");
    }
}
