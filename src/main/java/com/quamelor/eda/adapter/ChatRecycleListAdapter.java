/*
 * Renders a list of ChatBean messages in a RecyclerView, where each message's getType value
 * selects one of six row holders: text, image or file, each in a FromUser and a ToUser variant.
 * onBindViewHolder sends every row to one bind method, which reads the bean's fields and sets
 * texts, theme-dependent backgrounds and colours from the IS_DARK_THEME preference, file icons and
 * click listeners. Text rows find quoted messages through the hosting Page fragment. Interactive
 * template rows send replies through MainActivity.resendMessage and lock their buttons, based on
 * the sent flag and the BLOCK_TAB_n preferences. The setters only swap references and never notify
 * the RecyclerView.
 */
package com.quamelor.eda.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.FontTextView;
import com.quamelor.eda.util.PrefsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ChatRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Caller-supplied list kept by reference; setNames replaces it without copying.
     */
    private ArrayList<String> names = new ArrayList<>();
    private HashMap<Integer, Integer> indexMap = new HashMap<>();
    /**
     * Backing list read by position in getItemCount, getItemViewType and onBindViewHolder; every
     * entry must be non-null, and its type must be between 0 and 5.
     */
    private List<ChatBean> messages = new ArrayList();
    private LayoutInflater inflater;
    public List<String> selectedItems = new ArrayList();
    /**
     * Screen-width fractions computed once in the constructor; see the worked numbers there.
     */
    private int halfWidth;
    private int quarterWidth;
    private Context context;
    private int selectedPosition = -1;
    private boolean visible = true;
    /**
     * Handler that reaches this adapter only through a weak reference.
     */
    public AdapterHandler handler;
    public boolean selectable = true;
    /**
     * Host fragment. Only the four Page*Fragment classes are recognised, for quote lookup and for
     * the thumb and timer dialogs. With any other fragment, quotes stay hidden and those two
     * buttons do nothing.
     */
    Fragment fragment;
    Activity activity;



    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public void setIndexMap(HashMap<Integer, Integer> indexMap) {
        this.indexMap = indexMap;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter itself, or the
     * RecyclerView keeps its old item count.
     */
    public void setMessages(List<ChatBean> messages) {
        this.messages = messages;
    }

    /**
     * The context drives the inflater, display metrics, preferences and resources. Several click
     * handlers cast it to MainActivity, so template rows need it to be that activity.
     */
    public ChatRecycleListAdapter(Context context, Activity act, Fragment fragment) {
        this.fragment = fragment;
        this.context = context;
        activity = act;
        this.inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // For a display 1080 px wide, halfWidth becomes 540 and quarterWidth becomes 162, because
        // its factor is 0.15, not 0.25.
        this.halfWidth = (int) (metrics.widthPixels * 0.50f);
        this.quarterWidth = (int) (metrics.widthPixels * 0.15f);
        this.handler = new AdapterHandler(this);
    }

    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * The bean's type doubles as the view type, so onCreateViewHolder and onBindViewHolder must
     * agree on the 0 to 5 mapping.
     */
    public int getItemViewType(int position) {
        return this.messages.get(position).getType();
    }

    /**
     * The id is just the position, so it changes when items shift; this matters only if stable ids
     * are turned on.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is FromUser text, 1 ToUser text, 2 FromUser image, 3 ToUser image, 4 FromUser file
     * and 5 ToUser file; any other value reaches the default branch, which returns null.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new FromUserMsgViewHolder(this.inflater.inflate(R.layout.layout_msg_from_listitem, parent, false));
            case 1:
                return new ToUserMsgViewHolder(this.inflater.inflate(R.layout.layout_msg_to_listitem, parent, false));
            case 2:
                return new FromUserImageViewHolder(this.inflater.inflate(R.layout.layout_image_from_listitem, parent, false));
            case 3:
                return new ToUserImgViewHolder(this.inflater.inflate(R.layout.layout_image_to_listitem, parent, false));
            case 4:
                return new FromUserFileViewHolder(this.inflater.inflate(R.layout.layout_file_from_listitem, parent, false));
            case 5:
                return new ToUserFileViewHolder(this.inflater.inflate(R.layout.layout_file_to_listitem, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The dispatch uses the holder's own view type, so each cast matches the class created for
        // that type in onCreateViewHolder.
        if (holder.getItemViewType() == 0) {
            bindFromUserMsg((FromUserMsgViewHolder) holder, this.messages.get(pos), pos);
        } else if (holder.getItemViewType() == 2) {
            bindFromUserImage((FromUserImageViewHolder) holder, this.messages.get(pos), pos);
        } else if (holder.getItemViewType() == 1) {
            bindToUserMsg((ToUserMsgViewHolder) holder, this.messages.get(pos), pos);
        } else if (holder.getItemViewType() == 3) {
            bindToUserImage((ToUserImgViewHolder) holder, this.messages.get(pos), pos);
        } else if (holder.getItemViewType() == 4) {
            bindFromUserFile((FromUserFileViewHolder) holder, this.messages.get(pos), pos);
        } else if (holder.getItemViewType() == 5) {
            bindToUserFile((ToUserFileViewHolder) holder, this.messages.get(pos), pos);
        }

    }



    @SuppressLint("SimpleDateFormat")
    private void bindToUserMsg(final ToUserMsgViewHolder holder, final ChatBean chat, int pos) {
        // The background is set on every bind, because a recycled holder may have been bound under
        // the other theme.
        if (PrefsUtil.getBoolean(context, "IS_DARK_THEME", false))
            holder.cardView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.draw_bubble_eda_blkt));
        else
            holder.cardView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.blue_eda_draw_bubble));

        // A positive seq is passed to the host fragment's getMessageById. The quoted bean's
        // receiver text and its groupId, formatted as a time, fill the quote strip.
        if (chat.getSeq() != null && chat.getSeq() > 0L) {
            ChatBean messageInfo = null;
            if (fragment instanceof PageTwoFragment) {
                messageInfo = ((PageTwoFragment) fragment).getMessageById(chat.getSeq());
            } else if (fragment instanceof PageThreeFragment) {
                messageInfo = ((PageThreeFragment) fragment).getMessageById(chat.getSeq());
            } else if (fragment instanceof PageFourFragment) {
                messageInfo = ((PageFourFragment) fragment).getMessageById(chat.getSeq());
            } else if (fragment instanceof PageFiveFragment) {
                messageInfo = ((PageFiveFragment) fragment).getMessageById(chat.getSeq());
            }
            if (messageInfo != null) {
                holder.quoteView.setVisibility(View.VISIBLE);
                holder.quoteMessage.setText(messageInfo.getReceiver());
                holder.quoteChatTime.setText(EdaUtils.formatTimestamp(messageInfo.getGroupId()));
            } else {
                // Both else branches hide the strip explicitly; otherwise a recycled holder would
                // keep the previous row's quote.
                holder.quoteView.setVisibility(View.GONE);
            }
        } else {
            holder.quoteView.setVisibility(View.GONE);
        }

        holder.content.setVisibility(View.VISIBLE);
        if (chat.getReceiver().toLowerCase().contains("http://") || chat.getReceiver().toLowerCase().contains("https://") || chat.getReceiver().toLowerCase().contains("www.")) {
            String[] card = chat.getReceiver().split(" ");
            for (int i = 0; i < card.length; i++) {
                if (card[i].contains("http://") || card[i].contains("https://") || card[i].contains("www.")) {
                    String link = "";
                    if (card[i].startsWith("www.")) link = "https://" + card[i];
                    else link = card[i];
                    // Replacing the whole word with the anchor string is the same as assigning the
                    // anchor to card[i].
                    card[i] = card[i].replace(card[i], "<a href='" + link + "'>" + card[i] + "</a>");

                }
            }
            // Empty strings produced by double spaces are joined back in, so inner runs of spaces
            // survive, but split drops trailing empty strings.
            String new_text = TextUtils.join(" ", card);
            holder.content.setClickable(true);
            // LinkMovementMethod makes the anchor spans from Html.fromHtml respond to taps.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setText(Html.fromHtml(new_text));
            Linkify.addLinks(holder.content, Linkify.WEB_URLS);
        } else {
            holder.content.setText(chat.getReceiver());
        }

        // groupId is used as the message timestamp for every row type.
        holder.chat_time.setText(EdaUtils.formatTimestamp(chat.getGroupId()));

        if (holder.content.getText().toString().equals("Previous communications for this session were lost.")) {
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindFromUserFile(FromUserFileViewHolder holder, final ChatBean chat, int pos) {

        // A file bean whose time field equals "Location" is drawn as a map icon with an empty
        // name, and its path and MIME type are not read.
        if (chat.getTime().equals("Location")) {
            holder.mImageFileFormat.setImageResource(R.drawable.icon_map);
            holder.mFileName.setText("");
        } else {
            // With an empty path, neither the name nor the icon is set, so the holder keeps
            // whatever it showed before.
            if (!chat.getPath().equals("")) {
                holder.mFileName.setText(chat.getPath());
                if (!chat.getMimeType().equals("")) {
                    // new Handler() uses the current thread's Looper, the main thread during
                    // binding, so the icon is picked after this bind returns and not inside it.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            setFromUserFileIcon(chat, chat.getMimeType(), holder);
                        }
                    });
                } else if (!chat.getPath().equals("")) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            setFromUserFileIcon(chat, chat.getPath(), holder);
                        }
                    });
                }
            }
        }
        holder.chat_time.setText(EdaUtils.formatTimestamp(chat.getGroupId()));

        System.out.println("Time:" + chat.getGroupId());
    }

    @SuppressLint("SetTextI18n")
    private void bindToUserFile(ToUserFileViewHolder holder, final ChatBean chat, int pos) {

        PrefsUtil.getBoolean(context, "IS_DARK_THEME", false);

        // The MIME type is passed even when empty, because setToUserFileIcon itself falls back to
        // the path in that case.
        if (!chat.getPath().equals("")) {

            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    setToUserFileIcon(chat, chat.getMimeType(), holder);
                }
            });
            holder.mFileName.setText(chat.getPath());
        }
        holder.chat_time.setText(EdaUtils.formatTimestamp(chat.getGroupId()));

        System.out.println("Time:" + chat.getGroupId());
    }

    private void bindFromUserImage(final FromUserImageViewHolder holder, final ChatBean chat, int pos) {

        // The avatar background and text colour follow the theme, so that recycled rows switch
        // correctly.
        if (PrefsUtil.getBoolean(context, "IS_DARK_THEME", false)) {
            holder.agentAvatar.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_avatar_blkt));
            holder.agentAvatar.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
        } else {
            holder.agentAvatar.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_avatar));
            holder.agentAvatar.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }

        // The thumbnail URL only decides whether the download arrow is shown; the picture itself
        // comes from the bean's thumbData bytes.
        loadImage(chat, chat.getThumbnail(), holder.image_Msg, holder.imgDownArrow);

        holder.chat_time.setText(EdaUtils.formatTimestamp(chat.getGroupId()));

        // The name shown is the path if set. Otherwise it is the last segment of localUrl, or of
        // the thumbnail URL when localUrl is empty. For example, "/a/b/pic.jpg" gives
        // lastIndexOf('/') equal to 4, so the name is "pic.jpg"; a string without '/' gives index
        // -1 plus 1, that is 0, so the whole string is kept.
        if (!chat.getPath().equals("")) {

            holder.mFileName.setText(chat.getPath());
        } else {
            String fileName = "";
            if (!chat.getLocalUrl().equals("")) {
                fileName = chat.getLocalUrl().substring(chat.getLocalUrl().lastIndexOf('/') + 1);
            } else {
                fileName = chat.getThumbnail().substring(chat.getThumbnail().lastIndexOf('/') + 1);
            }
            holder.mFileName.setText(fileName);
        }

        System.out.println("Time:" + chat.getGroupId());
    }

    private void bindToUserImage(final ToUserImgViewHolder holder, final ChatBean chat, int pos) {

        PrefsUtil.getBoolean(context, "IS_DARK_THEME", false);

        // Same image and name logic as the FromUser variant, but without any theme-dependent
        // avatar.
        loadImage(chat, chat.getThumbnail(), holder.image_Msg, holder.imgDownArrow);
        holder.chat_time.setText(EdaUtils.formatTimestamp(chat.getGroupId()));


        if (!chat.getPath().equals("")) {
            holder.mFileName.setText(chat.getPath());
        } else {
            String fileName = "";
            if (!chat.getLocalUrl().equals("")) {
                fileName = chat.getLocalUrl().substring(chat.getLocalUrl().lastIndexOf('/') + 1);
            } else {
                fileName = chat.getThumbnail().substring(chat.getThumbnail().lastIndexOf('/') + 1);
            }
            holder.mFileName.setText(fileName);
        }

        System.out.println("Time:" + chat.getGroupId());
    }

    /**
     * Returns early without an image view. The arrow is visible only when imgUrl is empty, for
     * example when the thumbnail URL is blank. Glide decodes thumbData as a bitmap into imageMsg
     * and shows the noimage placeholder until it is ready.
     */
    private void loadImage(ChatBean msgs, String imgUrl, ImageView imageMsg, ImageView ivDwrArrow) {
        if (imageMsg == null)
            return;
        ivDwrArrow.setVisibility(ivDwrArrow != null && TextUtils.isEmpty(imgUrl) ? View.VISIBLE : View.GONE);
        byte[] thumbData = msgs.getThumbData();
        Glide.with(context).asBitmap().load(thumbData)
                .placeholder(R.drawable.noimage)
                .into(imageMsg);

    }

    /**
     * Substring tests run in a fixed order and the first match wins. "a.docx" matches ".doc",
     * "a.pptx" matches ".ppt", and "x.txt.pdf" gets the PDF icon before ".txt" is tested. Matching
     * is case-sensitive (only AVI is tested in both cases), so "A.PDF" or a value like
     * "application/pdf" matches nothing and leaves the icon unchanged.
     */
    private void setFromUserFileIcon(final ChatBean chat, String mime_type, FromUserFileViewHolder holder) {
        try {

            if (mime_type.contains(".doc") || mime_type.contains(".docx")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_doc_file);
            } else if (mime_type.contains(".pdf")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_pdf);
            } else if (mime_type.contains(".ppt") || mime_type.contains(".pptx")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_ppt);
            } else if (mime_type.contains(".xls") || mime_type.contains(".xlsx")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_xls);
            } else if (mime_type.contains(".zip") || mime_type.contains(".rar")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_zip);
            } else if (mime_type.contains(".rtf")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_rtf);
            } else if (mime_type.contains(".wav") || mime_type.contains(".mp3")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_mp3);
            } else if (mime_type.contains(".gif")) {
                // GIF files keep the current icon
            } else if (mime_type.contains(".jpg") || mime_type.contains(".jpeg") || mime_type.contains(".png")) {
                // Image files are shown as their thumbnail. mime_type is passed as the URL, and
                // because it is non-empty, loadImage hides the arrow before the check below sets
                // it again.
                loadImage(chat, mime_type, holder.mImageFileFormat, holder.imgDownArrow);
            } else if (mime_type.contains(".txt") || mime_type.contains(".csv")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_txt);
            } else if (mime_type.contains(".3gp") || mime_type.contains(".mpg") || mime_type.contains(".mpeg") || mime_type.contains(".mpe") || mime_type.contains(".mp4") || mime_type.contains(".avi") || mime_type.contains(".AVI")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_video_player);
            }
            // The final arrow state depends only on whether the bean's MIME type is empty,
            // whichever value was matched above.
            if (holder.imgDownArrow != null && TextUtils.isEmpty(chat.getMimeType())) {
                holder.imgDownArrow.setVisibility(View.VISIBLE);
            } else {
                holder.imgDownArrow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same extension table as setFromUserFileIcon, except that ".csv" is not mapped to the text
     * icon here; an empty MIME type is first replaced by the path.
     */
    private void setToUserFileIcon(final ChatBean chat, String mime_type, ToUserFileViewHolder holder) {
        try {

            if (TextUtils.isEmpty(mime_type)) {
                mime_type = chat.getPath();
            }
            if (mime_type.contains(".doc") || mime_type.contains(".docx")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_doc_file);
            } else if (mime_type.contains(".pdf")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_pdf);
            } else if (mime_type.contains(".ppt") || mime_type.contains(".pptx")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_ppt);
            } else if (mime_type.contains(".xls") || mime_type.contains(".xlsx")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_xls);
            } else if (mime_type.contains(".zip") || mime_type.contains(".rar")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_zip);
            } else if (mime_type.contains(".rtf")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_rtf);
            } else if (mime_type.contains(".wav") || mime_type.contains(".mp3")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_mp3);
            } else if (mime_type.contains(".gif")) {
                // GIF files keep the current icon
            } else if (mime_type.contains(".jpg") || mime_type.contains(".jpeg") || mime_type.contains(".png")) {
                loadImage(chat, mime_type, holder.mImageFileFormat, holder.imgDownArrow);
            } else if (mime_type.contains(".txt")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_txt);
            } else if (mime_type.contains(".3gp") || mime_type.contains(".mpg") || mime_type.contains(".mpeg") || mime_type.contains(".mpe") || mime_type.contains(".mp4") || mime_type.contains(".avi") || mime_type.contains(".AVI")) {
                holder.mImageFileFormat.setImageResource(R.drawable.ic_video_player);
            }
            if (holder.imgDownArrow != null && TextUtils.isEmpty(chat.getMimeType())) {
                holder.imgDownArrow.setVisibility(View.VISIBLE);
            } else {
                holder.imgDownArrow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The thumb panel is hidden first, because only state 12 shows it and the holder may be reused
     * from such a row.
     */
    private void bindFromUserMsg(final FromUserMsgViewHolder holder, final ChatBean chat, int pos) {

        holder.thumbChatView.setVisibility(View.GONE);
        // Both themes use the same special-bubble background; only the card background and the
        // text colours differ.
        if (PrefsUtil.getBoolean(context, "IS_DARK_THEME", false)) {
            holder.specialChatView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.draw_bubble_noborder_blue));
            holder.cardView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.black_user_draw_bubble));
            holder.quoteMessage.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.quoteChatTime.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.content.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.specialChatContent.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.contentTemplate1.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.contentTemplate2.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.contentTemplate3.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
            holder.localAIoptionBtn.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg));
        } else {
            holder.specialChatView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.draw_bubble_noborder_blue));
            holder.cardView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.draw_bubble_user_blut));
            holder.quoteMessage.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.quoteChatTime.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.content.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.specialChatContent.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.contentTemplate1.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.contentTemplate2.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.contentTemplate3.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
            holder.localAIoptionBtn.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
        }



        // Same quote lookup as bindToUserMsg: a positive seq is resolved through the host
        // fragment, and the strip is hidden when nothing is found.
        if (chat.getSeq() != null && chat.getSeq() > 0L) {
            ChatBean messageInfo = null;
            if (fragment instanceof PageTwoFragment) {
                messageInfo = ((PageTwoFragment) fragment).getMessageById(chat.getSeq());
            } else if (fragment instanceof PageThreeFragment) {
                messageInfo = ((PageThreeFragment) fragment).getMessageById(chat.getSeq());
            } else if (fragment instanceof PageFourFragment) {
                messageInfo = ((PageFourFragment) fragment).getMessageById(chat.getSeq());
            } else if (fragment instanceof PageFiveFragment) {
                messageInfo = ((PageFiveFragment) fragment).getMessageById(chat.getSeq());
            }
            if (messageInfo != null) {
                holder.quoteView.setVisibility(View.VISIBLE);
                holder.quoteMessage.setText(messageInfo.getReceiver());
                holder.quoteChatTime.setText(EdaUtils.formatTimestamp(messageInfo.getGroupId()));
            } else {
                holder.quoteView.setVisibility(View.GONE);
            }
        } else {
            holder.quoteView.setVisibility(View.GONE);
        }
        // Tapping the avatar speaks the receiver text, with the tab index that priorityIndexFor
        // derives from the bean's text field.
        holder.agentAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EdaUtils.speakMessageIfTabActive(chat.getReceiver(), EdaUtils.priorityIndexFor(chat.getText()), activity);
            }
        });

        holder.content.setVisibility(View.VISIBLE);

        // Passes only when the receiver text is non-empty. Otherwise nothing below runs, and the
        // time, body and listeners from a previous binding stay in place.
        if (chat != null && (chat == null || !TextUtils.isEmpty(chat.getReceiver()))) {

            holder.chat_time.setText(EdaUtils.formatTimestamp(chat.getGroupId()));

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chat.getReceiver().contains("This session has been closed")) {
                        if (context instanceof MainActivity) {
                        }
                    }
                }
            });

            // Reset for recycled holders, because states 11 and 12 hide chatView.
            holder.chatView.setVisibility(View.VISIBLE);
            holder.specialChatView.setVisibility(View.GONE);

            // A non-empty raw JSON string is shown as the button's label. Tapping it asks
            // MainActivity for the close-task dialog for this message's tab, and the tap does
            // nothing when the context is another activity.
            if (TextUtils.isEmpty(chat.getRawJson())) {
                holder.localAIoptionBtn.setVisibility(View.GONE);
            } else {
                holder.localAIoptionBtn.setVisibility(View.VISIBLE);
                holder.localAIoptionBtn.setText(chat.getRawJson());
                holder.localAIoptionBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).showCloseTabDialog(context, "Do you want to close the task?", EdaUtils.priorityIndexFor(chat.getText()), true);
                        }
                    }
                });
            }


            // State chooses the body: -3 is a checkbox template, -2 a radio template, -1 two fixed
            // buttons, 11 the special bubble, 12 the thumb panel, and any other value plain text,
            // links or HTML.
            switch (chat.getState()) {


                case -3:
                    holder.content.setVisibility(View.GONE);
                    holder.webContent.setVisibility(View.GONE);
                    holder.template1.setVisibility(View.GONE);
                    holder.template2.setVisibility(View.GONE);
                    holder.template3.setVisibility(View.VISIBLE);
                    holder.contentTemplate3.setText(chat.getReceiver());

                    if (!TextUtils.isEmpty(chat.getTitle())) {
                        holder.template3btn1.setText(chat.getTitle());
                    }

                    // Builds the reply from the labels of the checked boxes, in child order,
                    // joined by ",\n" (for example "A,\nB"). With none checked it shows a toast.
                    // Otherwise it disables the button and resends the text with a fixed prompt
                    // appended. Both paths cast the context to MainActivity.
                    holder.template3btn1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String inputString = "";
                            for (int i = 0; i < holder.checkBoxLay.getChildCount(); i++) {
                                View child = holder.checkBoxLay.getChildAt(i);
                                if (child instanceof CheckBox) {
                                    AppCompatCheckBox checkBox = (AppCompatCheckBox) child;
                                    if (checkBox.isChecked()) {
                                        if (inputString.length() == 0) {
                                            inputString = checkBox.getText().toString();
                                        } else {
                                            inputString = inputString + ",\n" + checkBox.getText().toString();
                                        }
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(inputString)) {
                                EdaUtils.showToast(((MainActivity) context), "Please choose atleast one option.");

                            } else {
                                holder.template3btn1.setEnabled(false);
                                holder.template3btn1.setClickable(false);
                                ((MainActivity) context).resendMessage(inputString + ":\n\nPlease provide me details for this task via text or voice command.", chat);
                            }

                        }
                    });
                    // The button is active only while the message is unsent and its tab is not
                    // blocked; the same rule guards the other two templates.
                    if (!chat.isSent() && !isBlocked(chat.getText())) {
                        //Enabled
                        holder.template3btn1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_corner_template));
                        holder.template3btn1.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
                        holder.template3btn1.setEnabled(true);
                        holder.template3btn1.setClickable(true);
                    } else {
                        //disabled
                        holder.template3btn1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_template_gray));
                        holder.template3btn1.setTextColor(ContextCompat.getColor(this.context, R.color.dkgrey));
                        holder.template3btn1.setEnabled(false);
                        holder.template3btn1.setClickable(false);
                    }
                    // Tags the text view with the bean id, so the row can be matched back to its
                    // message.
                    holder.contentTemplate3.setTag(chat.getId()); //hidden tag to layout
                    // Options come from the author field as a JSON array. The old boxes are
                    // removed first so that recycled rows do not accumulate them, which also means
                    // checked states are lost on every rebind. The ids run from 0 up to n-1.
                    String options = chat.getAuthor();
                    if (!TextUtils.isEmpty(options)) {
                        try {
                            JSONArray aoptions = EdaUtils.parseJsonArray(options);
                            holder.checkBoxLay.removeAllViews();
                            for (int i = 0; i < aoptions.length(); i++) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, 10); // Adjust margins as needed
                                AppCompatCheckBox checkBox = new AppCompatCheckBox(((MainActivity) context));
                                checkBox.setTextColor(Color.WHITE);


                                // The theme-dependent tint and colour replace the white text
                                // colour set just above.
                                if (PrefsUtil.getBoolean(context, "IS_DARK_THEME", false)) {
                                    checkBox.setSupportButtonTintList(ContextCompat.getColorStateList(((MainActivity) context), R.drawable.single_choice_state_list));
                                    checkBox.setTextColor(ContextCompat.getColor(context, R.color.chat_bg));
                                } else {
                                    //Checkbox used for Multi-Choice Response
                                    checkBox.setSupportButtonTintList(ContextCompat.getColorStateList(((MainActivity) context), R.drawable.single_choice_state_blue_theme));
                                    checkBox.setTextColor(ContextCompat.getColor(context, R.color.chat_bg_blue));
                                }

                                checkBox.setId(i);
                                checkBox.setText(aoptions.get(i).toString()); // Set CheckBox text
                                checkBox.setLayoutParams(params); // Set LayoutParams to the CheckBox
                                holder.checkBoxLay.addView(checkBox);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case -2:
                    holder.content.setVisibility(View.GONE);
                    holder.webContent.setVisibility(View.GONE);
                    holder.template1.setVisibility(View.GONE);
                    holder.template3.setVisibility(View.GONE);
                    holder.contentTemplate1.setVisibility(View.GONE);
                    holder.contentTemplate2.setVisibility(View.VISIBLE);
                    holder.template2.setVisibility(View.VISIBLE);
                    holder.contentTemplate2.setText(chat.getReceiver());

                    if (!TextUtils.isEmpty(chat.getTitle())) {
                        holder.template2btn1.setText(chat.getTitle());
                    }

                    // With nothing checked, the group returns -1, findViewById(-1) yields null,
                    // and the toast is shown. Otherwise the checked label plus the fixed prompt is
                    // resent and the button is disabled.
                    holder.template2btn1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            int selectedId = holder.radiogroup.getCheckedRadioButtonId();
                            if (selectedId != 0) {
                                AppCompatRadioButton radioButton = holder.radiogroup.findViewById(selectedId);
                                if (radioButton != null && radioButton.getId() != 0) {
                                    holder.template2btn1.setEnabled(false);
                                    holder.template2btn1.setClickable(false);
                                    ((MainActivity) context).resendMessage(radioButton.getText().toString() + ":\n\nPlease provide me details for this task via text or voice command.", chat);

                                } else {
                                    EdaUtils.showToast(((MainActivity) context), "Please choose an option.");
                                }
                            }
                        }
                    });
                    if (!chat.isSent() && !isBlocked(chat.getText())) {
                        //Enabled
                        holder.template2btn1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_corner_template));
                        holder.template2btn1.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
                        holder.template2btn1.setEnabled(true);
                        holder.template2btn1.setClickable(true);
                    } else {
                        //disabled
                        holder.template2btn1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_template_gray));
                        holder.template2btn1.setTextColor(ContextCompat.getColor(this.context, R.color.dkgrey));
                        holder.template2btn1.setEnabled(false);
                        holder.template2btn1.setClickable(false);
                    }
                    holder.contentTemplate2.setTag(chat.getId()); //hidden tag to layout
                    String aoptions = chat.getAuthor();
                    if (!TextUtils.isEmpty(aoptions)) {
                        try {
                            JSONArray radioOptions = EdaUtils.parseJsonArray(aoptions);
                            // Old buttons are removed before the rebuild; each new button gets a
                            // generated unique id so that the RadioGroup can track which one is
                            // checked.
                            holder.radiogroup.removeAllViews();
                            for (int i = 0; i < radioOptions.length(); i++) {
                                AppCompatRadioButton rbn = new AppCompatRadioButton(((MainActivity) context));
                                rbn.setText(radioOptions.get(i).toString());
                                rbn.setId(View.generateViewId());

                                if (PrefsUtil.getBoolean(context, "IS_DARK_THEME", false)) {
                                    rbn.setSupportButtonTintList(ContextCompat.getColorStateList(context, R.drawable.single_choice_state_list));
                                    rbn.setTextColor(ContextCompat.getColor(context, R.color.chat_bg));
                                } else {
                                    rbn.setSupportButtonTintList(ContextCompat.getColorStateList(context, R.drawable.single_choice_state_blue_theme));
                                    rbn.setTextColor(ContextCompat.getColor(context, R.color.chat_bg_blue));
                                }


                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, 10); // Adjust the bottom margin as needed
                                holder.radiogroup.addView(rbn, params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // The button captions come from the layout. Either click disables both buttons and
                // resends the receiver text, a dashed separator and the tapped button's caption.
                case -1:
                    holder.content.setVisibility(View.GONE);
                    holder.webContent.setVisibility(View.GONE);
                    holder.template2.setVisibility(View.GONE);
                    holder.template3.setVisibility(View.GONE);
                    holder.contentTemplate2.setVisibility(View.GONE);
                    holder.contentTemplate1.setVisibility(View.VISIBLE);
                    holder.template1.setVisibility(View.VISIBLE);
                    holder.contentTemplate1.setText(chat.getReceiver());
                    //Template - no selection buttons
                    holder.btn1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            holder.btn1.setEnabled(false);
                            holder.btn2.setEnabled(false);
                            holder.btn1.setClickable(false);
                            holder.btn2.setClickable(false);
                            ((MainActivity) context).resendMessage(chat.getReceiver() + "\n--------------\n" + holder.btn1.getText().toString(), chat);

                        }
                    });
                    holder.btn2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            holder.btn1.setEnabled(false);
                            holder.btn2.setEnabled(false);
                            holder.btn1.setClickable(false);
                            holder.btn2.setClickable(false);
                            ((MainActivity) context).resendMessage(chat.getReceiver() + "\n--------------\n" + holder.btn2.getText().toString(), chat);
                        }
                    });
                    if (!chat.isSent() && !isBlocked(chat.getText())) {
                        //Enabled
                        holder.btn1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_corner_template));
                        holder.btn2.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_corner_template));
                        holder.btn1.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
                        holder.btn2.setTextColor(ContextCompat.getColor(this.context, R.color.chat_bg_blue));
                        holder.btn1.setEnabled(true);
                        holder.btn2.setEnabled(true);
                        holder.btn1.setClickable(true);
                        holder.btn2.setClickable(true);
                    } else {
                        //disabled
                        holder.btn1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_template_gray));
                        holder.btn2.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_template_gray));
                        holder.btn1.setTextColor(ContextCompat.getColor(this.context, R.color.dkgrey));
                        holder.btn2.setTextColor(ContextCompat.getColor(this.context, R.color.dkgrey));
                        holder.btn1.setEnabled(false);
                        holder.btn2.setEnabled(false);
                        holder.btn1.setClickable(false);
                        holder.btn2.setClickable(false);
                    }


                    break;

                // The message is shown in the special bubble instead of the normal chat view.
                case 11:
                    holder.chatView.setVisibility(View.GONE);
                    holder.specialChatView.setVisibility(View.VISIBLE);
                    holder.specialChatContent.setText(chat.getReceiver());
                    break;
                // The thumb panel replaces both bubbles. thumbView is hidden when the
                // HERD_TAB_n_SEND preference is true, where n is the text's tab index from 2 to 5;
                // for any other index its visibility is left as it was.
                case 12:
                    holder.chatView.setVisibility(View.GONE);
                    holder.specialChatView.setVisibility(View.GONE);
                    holder.thumbChatView.setVisibility(View.VISIBLE);

                    switch (EdaUtils.priorityIndexFor(chat.getText())) {
                        case 2:
                            if (PrefsUtil.getBoolean(context, "HERD_TAB_2_SEND", false)) {
                                holder.thumbView.setVisibility(View.GONE);
                            } else {
                                holder.thumbView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 3:
                            if (PrefsUtil.getBoolean(context, "HERD_TAB_3_SEND", false)) {
                                holder.thumbView.setVisibility(View.GONE);
                            } else {
                                holder.thumbView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 4:
                            if (PrefsUtil.getBoolean(context, "HERD_TAB_4_SEND", false)) {
                                holder.thumbView.setVisibility(View.GONE);
                            } else {
                                holder.thumbView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 5:
                            if (PrefsUtil.getBoolean(context, "HERD_TAB_5_SEND", false)) {
                                holder.thumbView.setVisibility(View.GONE);
                            } else {
                                holder.thumbView.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

                    holder.thumbChatContent.setText(chat.getReceiver());

                    // Both thumb-panel actions forward the bean to the matching dialog of the host
                    // Page fragment, and do nothing for any other fragment.
                    holder.btnThumb.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (fragment instanceof PageTwoFragment) {
                                ((PageTwoFragment) fragment).showInputModeDialog(chat);
                            } else if (fragment instanceof PageThreeFragment) {
                                ((PageThreeFragment) fragment).showInputModeDialog(chat);
                            } else if (fragment instanceof PageFourFragment) {
                                ((PageFourFragment) fragment).showInputModeDialog(chat);
                            } else if (fragment instanceof PageFiveFragment) {
                                ((PageFiveFragment) fragment).showInputModeDialog(chat);
                            }
                        }
                    });
                    holder.btnTimer.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (fragment instanceof PageTwoFragment) {
                                ((PageTwoFragment) fragment).showTimePicker(chat);
                            } else if (fragment instanceof PageThreeFragment) {
                                ((PageThreeFragment) fragment).showTimePicker(chat);
                            } else if (fragment instanceof PageFourFragment) {
                                ((PageFourFragment) fragment).showTimePicker(chat);
                            } else if (fragment instanceof PageFiveFragment) {
                                ((PageFiveFragment) fragment).showTimePicker(chat);
                            }
                        }
                    });

                    break;
                // Text containing "&gt;" or "<" is treated as HTML. After unescaping and replacing
                // the entities, it is wrapped by buildHtmlPage and loaded into the transparent
                // WebView, with no base URL, as text/html in UTF-8. Other text is linkified as in
                // bindToUserMsg.
                default:

                    holder.template1.setVisibility(View.GONE);
                    holder.template2.setVisibility(View.GONE);
                    holder.template3.setVisibility(View.GONE);
                    holder.webContent.setVisibility(View.GONE);
                    holder.content.setVisibility(View.VISIBLE);
                    if (chat.getReceiver().contains("&gt;") || chat.getReceiver().contains("<")) {
                        String content = EdaUtils.unescapeAngleBrackets(chat.getReceiver());
                        content = content.replace("&lt;", "<").replace("&gt;", ">");
                        holder.content.setVisibility(View.GONE);
                        holder.webContent.setVisibility(View.VISIBLE);
                        holder.webContent.getSettings();
                        holder.webContent.setBackgroundColor(Color.TRANSPARENT);
                        holder.webContent.loadDataWithBaseURL(null, EdaUtils.buildHtmlPage(context, content), "text/html", "utf-8", null);

                    } else {
                        if (chat.getReceiver().toLowerCase().contains("http://") || chat.getReceiver().toLowerCase().contains("https://") || chat.getReceiver().toLowerCase().contains("www.")) {
                            String[] card = chat.getReceiver().split(" ");
                            for (int i = 0; i < card.length; i++) {
                                if (card[i].contains("http://") || card[i].contains("https://") || card[i].contains("www.")) {
                                    String link = "";
                                    if (card[i].startsWith("www.")) link = "https://" + card[i];
                                    else link = card[i];
                                    card[i] = card[i].replace(card[i], "<a href='" + link + "'>" + card[i] + "</a>");

                                }
                            }
                            String new_text = TextUtils.join(" ", card);
                            holder.content.setClickable(true);
                            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                            holder.content.setText(Html.fromHtml(new_text));
                            Linkify.addLinks(holder.content, Linkify.WEB_URLS);
                        } else {
                            holder.content.setText(chat.getReceiver());
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Maps the text's tab index from 1 to 5 to its BLOCK_TAB_n preference; for example, index 3
     * returns true only when BLOCK_TAB_3 is set. Any other index returns false.
     */
    private boolean isBlocked(String text) {
        int j = EdaUtils.priorityIndexFor(text);
        switch (j) {
            case 1:
                if (PrefsUtil.getBoolean(context, "BLOCK_TAB_1", false)) {
                    return true;
                }
                break;
            case 2:
                if (PrefsUtil.getBoolean(context, "BLOCK_TAB_2", false)) {
                    return true;
                }
                break;
            case 3:
                if (PrefsUtil.getBoolean(context, "BLOCK_TAB_3", false)) {
                    return true;
                }
                break;
            case 4:
                if (PrefsUtil.getBoolean(context, "BLOCK_TAB_4", false)) {
                    return true;
                }
                break;
            case 5:
                if (PrefsUtil.getBoolean(context, "BLOCK_TAB_5", false)) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * All six holders bind their fields with ButterKnife in the constructor, which fills them
     * through the matching _ViewBinding class, so the fields are package-private.
     */
    public static class FromUserFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mychat_time)
        TextView chat_time;
        @BindView(R.id.file_name)
        FontTextView mFileName;
        @BindView(R.id.fileformat)
        AppCompatImageView mImageFileFormat;
        @BindView(R.id.imgDownArrow)
        AppCompatImageView imgDownArrow;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        public FromUserFileViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    public static class ToUserFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mychat_time)
        TextView chat_time;
        @BindView(R.id.file_name)
        FontTextView mFileName;
        @BindView(R.id.fileformat)
        AppCompatImageView mImageFileFormat;
        @BindView(R.id.imgDownArrow)
        AppCompatImageView imgDownArrow;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        public ToUserFileViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    public static class FromUserImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_name)
        FontTextView mFileName;
        @BindView(R.id.chat_time)
        TextView chat_time;
        @BindView(R.id.image_message)
        AppCompatImageView image_Msg;
        @BindView(R.id.imgDownArrow)
        AppCompatImageView imgDownArrow;
        @BindView(R.id.agentAvatar)
        TextView agentAvatar;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        public FromUserImageViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    public static class ToUserImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_name)
        FontTextView mFileName;
        @BindView(R.id.mychat_time)
        TextView chat_time;
        @BindView(R.id.image_group)
        LinearLayout image_group;
        @BindView(R.id.image_message)
        AppCompatImageView image_Msg;
        @BindView(R.id.imgDownArrow)
        AppCompatImageView imgDownArrow;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        public ToUserImgViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    /**
     * The holder for FromUser text rows. It carries every alternative body that bindFromUserMsg
     * switches between.
     */
    public static class FromUserMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.agentAvatar)
        TextView agentAvatar;
        @BindView(R.id.chat_time)
        TextView chat_time;
        @BindView(R.id.quoteChatTime)
        TextView quoteChatTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.web_content)
        WebView webContent;
        @BindView(R.id.card_view)
        LinearLayout cardView;
        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        @BindView(R.id.contentTemplate1)
        TextView contentTemplate1;
        @BindView(R.id.template1)
        LinearLayout template1;
        @BindView(R.id.template2)
        LinearLayout template2;
        @BindView(R.id.radiogroup)
        RadioGroup radiogroup;
        @BindView(R.id.contentTemplate2)
        TextView contentTemplate2;
        @BindView(R.id.template2btn1)
        Button template2btn1;
        @BindView(R.id.template3)
        LinearLayout template3;
        @BindView(R.id.checkBoxLay)
        LinearLayout checkBoxLay;
        @BindView(R.id.contentTemplate3)
        TextView contentTemplate3;
        @BindView(R.id.template3btn1)
        Button template3btn1;
        @BindView(R.id.localAIoptionBtn)
        Button localAIoptionBtn;
        @BindView(R.id.quoteView)
        LinearLayout quoteView;
        @BindView(R.id.quoteMessage)
        TextView quoteMessage;
        @BindView(R.id.chatView)
        RelativeLayout chatView;
        @BindView(R.id.specialChatView)
        LinearLayout specialChatView;
        @BindView(R.id.specialChatContent)
        TextView specialChatContent;

        @BindView(R.id.thumbChatView)
        LinearLayout thumbChatView;
        @BindView(R.id.thumbChatContent)
        TextView thumbChatContent;
        @BindView(R.id.btnThumb)
        TextView btnThumb;
        @BindView(R.id.btnTimer)
        TextView btnTimer;
        @BindView(R.id.thumbView)
        LinearLayout thumbView;

        public FromUserMsgViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    public static class ToUserMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mychat_time)
        TextView chat_time;
        @BindView(R.id.mycontent)
        TextView content;
        @BindView(R.id.card_view)
        LinearLayout cardView;
        @BindView(R.id.quoteChatTime)
        TextView quoteChatTime;
        @BindView(R.id.quoteView)
        LinearLayout quoteView;
        @BindView(R.id.quoteMessage)
        TextView quoteMessage;

        public ToUserMsgViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    /**
     * Holds the adapter only through a WeakReference, so a queued message does not keep the
     * adapter alive; get() returns null once the adapter has been collected.
     */
    public static class AdapterHandler extends Handler {
        private final WeakReference<ChatRecycleListAdapter> adapter;

        public AdapterHandler(ChatRecycleListAdapter adapter) {
            this.adapter = new WeakReference<ChatRecycleListAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatRecycleListAdapter adapter = this.adapter.get();

        }
    }


}
