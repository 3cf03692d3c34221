/*
 * Copies views out of a fragment's inflated layout into the fragment's fields, wires one click
 * handler, and undoes both on unbind. The constructor does every lookup against the given source
 * view and writes each result straight into the target, so the fragment can use its fields as soon
 * as construction returns. The binding keeps the target and the clicked view so that unbind can
 * null every field it set and detach the listener. Unbind may be called only once per binding.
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

/**
 * Binds the views of ChatPageFragment from its layout. Every lookup is required, so a missing id
 * or a wrong type throws while binding.
 */
public class ChatPageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. Unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ChatPageFragment target;

    /**
     * The view that received the click listener, kept only so unbind can remove the listener
     * without another lookup.
     */
    private View videoChatView;

    /**
     * Lookups run in order and stop at the first missing or mistyped view, so fields bound before
     * that one stay assigned and the rest stay untouched. Several fields come from ids that differ
     * from their names: progressBar comes from progressBar2, layouttwo from messagebox2, and
     * mainLayoutLinear from drawer_layout. Renaming a layout id therefore means changing the id
     * here, not the field.
     */
    public ChatPageFragment_ViewBinding(final ChatPageFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
        target.chats = Utils.findRequiredViewAsType(source, R.id.chats, "field 'chats'", RecyclerView.class);
        target.layouttwo = Utils.findRequiredViewAsType(source, R.id.messagebox2, "field 'layouttwo'", LinearLayout.class);
        target.video_click = Utils.findRequiredViewAsType(source, R.id.video_click, "field 'video_click'", LinearLayout.class);
        target.media_click = Utils.findRequiredViewAsType(source, R.id.media_click, "field 'media_click'", LinearLayout.class);
        target.audio_click = Utils.findRequiredViewAsType(source, R.id.audio_click, "field 'audio_click'", LinearLayout.class);
        target.mLocationClick = Utils.findRequiredViewAsType(source, R.id.location_click, "field 'mLocationClick'", LinearLayout.class);
        target.mRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_items, "field 'mRevealView'", LinearLayout.class);
        target.msgbox = Utils.findRequiredViewAsType(source, R.id.msgbox, "field 'msgbox'", EditText.class);
        target.cam_click = Utils.findRequiredViewAsType(source, R.id.cam_click, "field 'cam_click'", LinearLayout.class);
        target.attach_click = Utils.findRequiredViewAsType(source, R.id.attach_click, "field 'attach_click'", LinearLayout.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        target.mVoiceCancelLayout = Utils.findRequiredViewAsType(source, R.id.voice_cancel, "field 'mVoiceCancelLayout'", LinearLayout.class);
        target.progressVoiceLayout = Utils.findRequiredViewAsType(source, R.id.progress_voice, "field 'progressVoiceLayout'", LinearLayout.class);
        target.mainLayoutLinear = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mainLayoutLinear'", RelativeLayout.class);
        target.sent = Utils.findRequiredViewAsType(source, R.id.sent, "field 'sent'", ImageView.class);
        target.loaderFirstMessage = Utils.findRequiredViewAsType(source, R.id.loadDataProgress, "field 'loaderFirstMessage'", LinearLayout.class);
        // The videochat view is fetched once and used twice, once cast into the field and once
        // given the click handler. A wrong type therefore fails in castView after the lookup
        // itself has succeeded.
        View view = Utils.findRequiredView(source, R.id.videochat, "field 'videochat' and method 'onVideoChatListener'");
        target.videochat = Utils.castView(view, R.id.videochat, "field 'videochat'", LinearLayout.class);
        videoChatView = view;
        // The debouncing listener drops rapid repeated clicks. Each click it accepts calls
        // onVideoChatListener on the fragment captured at construction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoChatListener();
            }
        });
        target.quoteMessage = Utils.findRequiredViewAsType(source, R.id.quoteMessage, "field 'quoteMessage'", TextView.class);
        target.closeQuote = Utils.findRequiredViewAsType(source, R.id.closeQuote, "field 'closeQuote'", ImageView.class);
        target.quoteView = Utils.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", LinearLayout.class);
        target.quotePopup = Utils.findRequiredViewAsType(source, R.id.quotePopup, "field 'quotePopup'", LinearLayout.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatPageFragment target = this.target;
        // Reading target into a local and clearing the field first makes a second call fail at
        // once instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.chats = null;
        target.layouttwo = null;
        target.video_click = null;
        target.media_click = null;
        target.audio_click = null;
        target.mLocationClick = null;
        target.mRevealView = null;
        target.msgbox = null;
        target.cam_click = null;
        target.attach_click = null;
        target.mFab = null;
        target.mVoiceCancelLayout = null;
        target.progressVoiceLayout = null;
        target.mainLayoutLinear = null;
        target.sent = null;
        target.loaderFirstMessage = null;
        target.videochat = null;
        target.quoteMessage = null;
        target.closeQuote = null;
        target.quoteView = null;
        target.quotePopup = null;
        target.tvCopy = null;
        target.tvQuote = null;
        target.tvReport = null;
        target.tvCancel = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer reaches the fragment through it.
        videoChatView.setOnClickListener(null);
        videoChatView = null;
    }

}
