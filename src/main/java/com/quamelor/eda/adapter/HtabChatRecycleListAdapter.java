/*
 * Drives a RecyclerView of HtabChatBean items, using each item's status as its view type; status 0
 * maps to the message row layout. bindMessage decides the row's look. An item with count 11 shows
 * its URL as text in a bubble, and any other item loads its URL as an image with Glide when the
 * URL looks like a web address. Tapping the image or the bubble text stores the item's tag and
 * sort key in preferences when its hidden value is set. For count 11 or 0 it then asks the hosting
 * MainActivity to add a quick tab. Callers are left to notify the RecyclerView after setMessages.
 */
package com.quamelor.eda.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.util.PrefsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HtabChatRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Holds the adapter only through a WeakReference, so a message waiting in the queue does not
	 * keep the adapter reachable.
	 */
	public AdapterHandler  handler;
	public boolean enabled = true;
	private LayoutInflater inflater;
	private List<HtabChatBean> messages;
	private Context context;
	Activity activity;
	Fragment fragmentManager;
	public HtabChatRecycleListAdapter(Context mcontext, Activity activity, Fragment fragmentManager) {
		this.messages = new ArrayList<HtabChatBean>();
		this.fragmentManager = fragmentManager;

		this.context = mcontext;
		this.activity = activity;
		this.inflater = LayoutInflater.from(mcontext);
	    DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
		this.handler = new AdapterHandler(this);
	}

	public void setMessages(List<HtabChatBean> conversationList) {
		// Stores the caller's list itself, so later changes to that list are seen by getItemCount
		// and binding.
		messages = conversationList;
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The status value is passed straight through as the view type, and both
		// onCreateViewHolder and onBindViewHolder switch on that number.
		return messages.get(position).getStatus();
	}

	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		View view;
		switch (viewType) {

		case 0:
			view = inflater.inflate(R.layout.layout_msg_from_h_listitem, parent, false);

			viewHolder = new FromUserMsgViewHolder(view);
            break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The holder reports the view type it was created with, so a status-0 holder is bound here
		// with the message at the same position.
		switch (holder.getItemViewType()) {
		case 0:
			FromUserMsgViewHolder fromUserMsgViewHolder = (FromUserMsgViewHolder) holder;
			HtabChatBean message = messages.get(position);
			bindMessage(fromUserMsgViewHolder, message, position);
			break;
		}
	}

	@Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs follow positions rather than particular
        // messages.
        return position;
    }

	/**
	 * Listeners are set again on every bind, replacing those left by the item a recycled holder
	 * showed before, and each captures this call's message.
	 */
	private  void bindMessage(FromUserMsgViewHolder fmholder1, final HtabChatBean message, final int pos) {
		
		fmholder1.webContent.setOnTouchListener(new View.OnTouchListener()
		{
			 @Override
			 public boolean onTouch(View v, MotionEvent event){
				// Only the finger-up event is acted on and consumed with true; every other event
				// returns false so the view's own handling still runs.
				if(event.getAction()==MotionEvent.ACTION_UP){							
					
					try {
						if(message.isHiddenValue()) {
							// Preferences are written through the activity, while the cast below
							// relies on the constructor's context being a MainActivity; a
							// ClassCastException there is caught and logged like any other
							// failure.
							PrefsUtil.putString(activity, "H_TAB_FIRST_MSG_CONTENT", message.getTag());
							PrefsUtil.putString(activity, "DISPLAY_IN_H_TAB", message.getSortKey());
							if(message.getCount() == 11 || message.getCount() == 0) {
								((MainActivity) context).addQuickTab();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
    				return true;
				}
				return false;
			 }
			});
		fmholder1.specialChatContent.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				try {
					// Mirrors the touch handler above, so a click on the bubble text has the same
					// effect as releasing a touch on the image.
					if(message.isHiddenValue()) {
						PrefsUtil.putString(activity, "H_TAB_FIRST_MSG_CONTENT", message.getTag());
						PrefsUtil.putString(activity, "DISPLAY_IN_H_TAB", message.getSortKey());
						if(message.getCount() == 11 || message.getCount() == 0) {
							((MainActivity) context).addQuickTab();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Both branches set the same bubble drawable; only the text colour depends on the
		// dark-theme preference.
		if(PrefsUtil.getBoolean(context, "IS_DARK_THEME", false)){
			fmholder1.specialChatView.setBackground(ContextCompat.getDrawable(context, R.drawable.draw_bubble_noborder_blue));
			fmholder1.specialChatContent.setTextColor(ContextCompat.getColor(context, R.color.chat_bg));
		} else {
			fmholder1.specialChatView.setBackground(ContextCompat.getDrawable(context, R.drawable.draw_bubble_noborder_blue));
			fmholder1.specialChatContent.setTextColor(ContextCompat.getColor(context, R.color.chat_bg_blue));
		}

		// Visibility is reset at the start of every bind because holders are recycled; without
		// this, a holder that last showed a bubble could keep that layout.
		fmholder1.chatView.setVisibility(View.VISIBLE);
		fmholder1.specialChatView.setVisibility(View.GONE);

		if(message.getCount() != 11) {
			fmholder1.webContent.setVisibility(View.GONE);

			if(message.getUrl().toLowerCase().contains("http://") || message.getUrl().toLowerCase().contains("https://") || message.getUrl().toLowerCase().contains("www.")) {
				fmholder1.webContent.setVisibility(View.VISIBLE);
				fmholder1.chatView.setVisibility(View.VISIBLE);
				fmholder1.specialChatView.setVisibility(View.GONE);
				loadImage(message.getUrl(), fmholder1.webContent);
			} else {
				fmholder1.webContent.setVisibility(View.GONE);
			}

		} else {
			fmholder1.chatView.setVisibility(View.GONE);
			fmholder1.specialChatView.setVisibility(View.VISIBLE);
			fmholder1.specialChatContent.setText(message.getUrl());
		}
	}


	/**
	 * A null ImageView returns early; otherwise Glide, tied to the adapter's context, shows the
	 * noimage drawable until the bitmap arrives, and an exception thrown while starting the
	 * request is logged and dropped.
	 */
	private void loadImage(String imageUrl, ImageView iv) {
		if(iv == null) {
			return;
		}

		try {
			Glide.with(context)
					.asBitmap()
					.load(imageUrl)
					.placeholder(R.drawable.noimage)
					.into(iv);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The fields are package-private so the separate ButterKnife ViewBinding class in this package
	 * can assign and clear them.
	 */
	public static class FromUserMsgViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.chatView)
		RelativeLayout chatView;

		@BindView(R.id.specialChatView)
		LinearLayout specialChatView;

		@BindView(R.id.specialChatContent)
		TextView specialChatContent;

		@BindView(R.id.web_content)
		ImageView webContent;

		public FromUserMsgViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Its handleMessage only reads the weak reference and acts on no message.
	 */
	public static class AdapterHandler extends Handler {
		private final WeakReference<HtabChatRecycleListAdapter> adapterRef;
		public AdapterHandler(HtabChatRecycleListAdapter adapter) {
			adapterRef = new WeakReference<HtabChatRecycleListAdapter>(adapter);
		}
		@SuppressLint("DefaultLocale")
		@Override
		public void handleMessage(Message msg) {
			// get() returns null once the adapter has been garbage-collected.
			@SuppressWarnings("unused")
			HtabChatRecycleListAdapter adapter = adapterRef.get();
		}
	}
}
