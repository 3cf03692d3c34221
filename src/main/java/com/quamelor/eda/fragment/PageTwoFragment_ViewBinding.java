/*
 * Binds PageTwoFragment's view fields to views found by id under a root view and routes clicks on
 * the videochat view to the fragment's onVideoChatListener. The constructor fills every field and
 * installs that listener; unbind nulls the same fields and removes the listener, and may run only
 * once. A field added here must be set in the constructor and cleared in unbind, or the fragment
 * keeps a view reference after unbinding.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quamelor.eda.R;

public class PageTwoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PageTwoFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewVideoChat;

  public PageTwoFragment_ViewBinding(final PageTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.chats = Utils.findRequiredViewAsType(source, R.id.chats, "field 'chats'", RecyclerView.class);
    target.progressVoiceLayout = Utils.findRequiredViewAsType(source, R.id.progress_voice, "field 'progressVoiceLayout'", LinearLayout.class);
    // drawer_layout must be a RelativeLayout in this layout for the cast to succeed.
    target.mainLayoutLinear = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mainLayoutLinear'", RelativeLayout.class);
    target.layouttwo = Utils.findRequiredViewAsType(source, R.id.messagebox2, "field 'layouttwo'", LinearLayout.class);
    target.video_click = Utils.findRequiredViewAsType(source, R.id.video_click, "field 'video_click'", LinearLayout.class);
    target.media_click = Utils.findRequiredViewAsType(source, R.id.media_click, "field 'media_click'", LinearLayout.class);
    target.audio_click = Utils.findRequiredViewAsType(source, R.id.audio_click, "field 'audio_click'", LinearLayout.class);
    target.mRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_items, "field 'mRevealView'", LinearLayout.class);
    target.msgbox = Utils.findRequiredViewAsType(source, R.id.msgbox, "field 'msgbox'", EditText.class);
    target.cam_click = Utils.findRequiredViewAsType(source, R.id.cam_click, "field 'cam_click'", LinearLayout.class);
    target.attach_click = Utils.findRequiredViewAsType(source, R.id.attach_click, "field 'attach_click'", LinearLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mVoiceCancelLayout = Utils.findRequiredViewAsType(source, R.id.voice_cancel, "field 'mVoiceCancelLayout'", LinearLayout.class);
    target.mLocationClick = Utils.findRequiredViewAsType(source, R.id.location_click, "field 'mLocationClick'", LinearLayout.class);
    target.sent = Utils.findRequiredViewAsType(source, R.id.sent, "field 'sent'", ImageView.class);
    target.loaderFirstMessage = Utils.findRequiredViewAsType(source, R.id.loadDataProgress, "field 'loaderFirstMessage'", LinearLayout.class);
    target.quoteMessage = Utils.findRequiredViewAsType(source, R.id.quoteMessage, "field 'quoteMessage'", TextView.class);
    target.closeQuote = Utils.findRequiredViewAsType(source, R.id.closeQuote, "field 'closeQuote'", ImageView.class);
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", LinearLayout.class);
    target.quotePopup = Utils.findRequiredViewAsType(source, R.id.quotePopup, "field 'quotePopup'", LinearLayout.class);
    target.textLongPress = Utils.findRequiredViewAsType(source, R.id.textLongPress, "field 'textLongPress'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.herdTapTrigger = Utils.findRequiredViewAsType(source, R.id.herdTapTrigger, "field 'herdTapTrigger'", RelativeLayout.class);
    // Only the videochat view gets a click handler; every other id is bound as a field only.
    view = Utils.findRequiredView(source, R.id.videochat, "method 'onVideoChatListener'");
    viewVideoChat = view;
    // The debouncing listener ignores repeated taps in quick succession, so a burst of taps calls
    // onVideoChatListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoChatListener();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field first makes a repeated unbind fail with the
    // exception instead of touching views again.
    PageTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every reference set in the constructor so the fragment holds no views once its view
    // is gone.
    target.progressBar = null;
    target.chats = null;
    target.progressVoiceLayout = null;
    target.mainLayoutLinear = null;
    target.layouttwo = null;
    target.video_click = null;
    target.media_click = null;
    target.audio_click = null;
    target.mRevealView = null;
    target.msgbox = null;
    target.cam_click = null;
    target.attach_click = null;
    target.mFab = null;
    target.mVoiceCancelLayout = null;
    target.mLocationClick = null;
    target.sent = null;
    target.loaderFirstMessage = null;
    target.quoteMessage = null;
    target.closeQuote = null;
    target.quoteView = null;
    target.quotePopup = null;
    target.textLongPress = null;
    target.tvSave = null;
    target.tvCopy = null;
    target.tvQuote = null;
    target.tvReport = null;
    target.tvCancel = null;
    target.herdTapTrigger = null;

    // Removing the listener drops the view's route back to the fragment through the click handler.
    viewVideoChat.setOnClickListener(null);
    viewVideoChat = null;
  }
}
