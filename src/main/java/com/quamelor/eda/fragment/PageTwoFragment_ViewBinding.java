package com.quamelor.eda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quamelor.eda.R;

/**
 * Binds the views of a PageTwoFragment layout into its fields and wires the video chat click;
 * every lookup is by id in the source view, so each id must exist there with the stated type.
 */
public class PageTwoFragment_ViewBinding implements Unbinder {
  private PageTwoFragment target;

  /**
   * Kept so the click listener set on the video chat view stays reachable from this binding.
   */
  private View viewVideoChat;

  public PageTwoFragment_ViewBinding(final PageTwoFragment target, View source) {
    this.target = target;

    View view;
    // The field name progressBar is filled from the view with id progressBar2, so renaming either
    // side needs care.
    target.progressBar = butterknife.a.b_2
        .a(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.chats = butterknife.a.b_2.a(source, R.id.chats, "field 'chats'", RecyclerView.class);
    target.progressVoiceLayout = butterknife.a.b_2
        .a(source, R.id.progress_voice, "field 'progressVoiceLayout'", LinearLayout.class);
    // The field mainLayoutLinear is read from the drawer_layout id and must be a RelativeLayout in
    // that layout.
    target.mainLayoutLinear = butterknife.a.b_2
        .a(source, R.id.drawer_layout, "field 'mainLayoutLinear'", RelativeLayout.class);
    target.layouttwo = butterknife.a.b_2.a(source, R.id.messagebox2, "field 'layouttwo'", LinearLayout.class);
    target.video_click = butterknife.a.b_2.a(source, R.id.video_click, "field 'video_click'", LinearLayout.class);
    target.media_click = butterknife.a.b_2.a(source, R.id.media_click, "field 'media_click'", LinearLayout.class);
    target.audio_click = butterknife.a.b_2.a(source, R.id.audio_click, "field 'audio_click'", LinearLayout.class);
    target.mRevealView = butterknife.a.b_2.a(source, R.id.reveal_items, "field 'mRevealView'", LinearLayout.class);
    target.msgbox = butterknife.a.b_2.a(source, R.id.msgbox, "field 'msgbox'", EditText.class);
    target.cam_click = butterknife.a.b_2.a(source, R.id.cam_click, "field 'cam_click'", LinearLayout.class);
    target.attach_click = butterknife.a.b_2.a(source, R.id.attach_click, "field 'attach_click'", LinearLayout.class);
    target.mFab = butterknife.a.b_2
        .a(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mVoiceCancelLayout = butterknife.a.b_2.a(source, R.id.voice_cancel, "field 'mVoiceCancelLayout'", LinearLayout.class);
    target.mLocationClick = butterknife.a.b_2.a(source, R.id.location_click, "field 'mLocationClick'", LinearLayout.class);
    target.sent = butterknife.a.b_2.a(source, R.id.sent, "field 'sent'", ImageView.class);
    target.loaderFirstMessage = butterknife.a.b_2.a(source, R.id.loadDataProgress, "field 'loaderFirstMessage'", LinearLayout.class);
    target.quoteMessage = butterknife.a.b_2.a(source, R.id.quoteMessage, "field 'quoteMessage'", TextView.class);
    target.closeQuote = butterknife.a.b_2.a(source, R.id.closeQuote, "field 'closeQuote'", ImageView.class);
    target.quoteView = butterknife.a.b_2.a(source, R.id.quoteView, "field 'quoteView'", LinearLayout.class);
    target.quotePopup = butterknife.a.b_2.a(source, R.id.quotePopup, "field 'quotePopup'", LinearLayout.class);
    target.textLongPress = butterknife.a.b_2.a(source, R.id.textLongPress, "field 'textLongPress'", LinearLayout.class);
    target.tvSave = butterknife.a.b_2.a(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvCopy = butterknife.a.b_2.a(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvQuote = butterknife.a.b_2.a(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
    target.tvReport = butterknife.a.b_2.a(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvCancel = butterknife.a.b_2.a(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.herdTapTrigger = butterknife.a.b_2.a(source, R.id.herdTapTrigger, "field 'herdTapTrigger'", RelativeLayout.class);
    // The description string names the handler method that a failed lookup would report, not a
    // field.
    view = butterknife.a.b_2.a(source, R.id.videochat, "method 'onVideoChatListener'");
    viewVideoChat = view;
    // The click is forwarded to the fragment captured in the constructor, so it must still be
    // alive when the view is tapped.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onVideoChatListener();
      }
    });
  }
}
