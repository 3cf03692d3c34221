/*
 * Runs one chat tab as a fragment: it loads the tab's stored messages through the injected
 * ChatPresenter into a RecyclerView, and sends typed text, voice transcripts, picked photos,
 * files, videos, audio and shared locations. Input from the bottom navigation bar, the attachment
 * panel and the long-press popup flows into sendMessage, uploadFile or the presenter, and the
 * presenter-facing callbacks onChatAdded and onSendResult update the shared messages list and
 * re-enable input. Per-tab state lives in SharedPreferences under keys built from tabCode,
 * tabIndex, threadKey and sessionKey. EventBus posts received between onStart and onStop drive
 * list refreshes, unread counts, spoken announcements and pending SMS events. The
 * sendingInProgress and tabBlocked flags gate typed sends, the mic and the attachment item, and a
 * herd-security countdown, timer dialog and PIN entry can send alert messages of their own.
 */
package com.quamelor.eda.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.quamelor.eda.AppComponent;
import com.quamelor.eda.BaseFragment;
import com.quamelor.eda.ImageCaptionActivity;
import com.quamelor.eda.ImageShowActivity;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.MainApplication;
import com.quamelor.eda.MenuAct;
import com.quamelor.eda.R;
import com.quamelor.eda.ShareLocationActivity;
import com.quamelor.eda.activity.PaymentWebviewActivity;
import com.quamelor.eda.adapter.ChatRecycleListAdapter;
import com.quamelor.eda.audio.SpeechCallback;
import com.quamelor.eda.audio.SpeechRecorder;
import com.quamelor.eda.callback.IndexCallback;
import com.quamelor.eda.chat.ChatPresenter;
import com.quamelor.eda.database.AppDatabaseHelper;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.callback.ChatRowListener;
import com.quamelor.eda.di.FragmentModule;
import com.quamelor.eda.model.TriggerBeanData;
import com.quamelor.eda.model.TriggerMessage;
import com.quamelor.eda.service.ApiClient;
import com.quamelor.eda.service.ChatApi;
import com.quamelor.eda.service.CountStore;
import com.quamelor.eda.service.DownloadFileOfflineService;
import com.quamelor.eda.service.FileCipher;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.LayoutHelper;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.RecyclerItemClickListener;
import com.quamelor.eda.util.UserSession;
import com.quamelor.eda.util.WrapContentLinearLayoutManager;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.vincent.filepicker.activity.AudioPickActivity;

import in.aabhasjindal.otptextview.OtpTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for the tab whose id is "540" (and, through the fields tabCode..sessionKey, the base
 * of the pages of tabs "300", "420" and "640"). It loads, shows and sends messages, attachments,
 * voice notes and location, and runs the herd alert and timer dialogs.
 */
public class PageFourFragment extends BaseFragment implements com.kbeanie.multipicker.api.callbacks.VideoPickerCallback, ChatRowListener {

    /**
     * Fetched again on each copy from the long-press popup; clipData holds the last copied message
     * text.
     */
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    public int pageIndex = 1;
    /**
     * Token and transcript of the last recognised voice memo, set in startSpeechRecognition's
     * callback just before the presenter sends them.
     */
    String pendingFileName;
    public String pendingMessage;
    /**
     * Event trigger read from the fragment arguments in onCreateView when this tab is the stored
     * CREATE_EVENT_TAB_ID; sendMessage(true) reads its message and init response, and onSendResult
     * reads its id and template fields.
     */
    TriggerBeanData triggerData;
    /**
     * Set from getActivity() in onCreateView and used as the context for presenter sends,
     * FileProvider URIs and download services; hostActivity holds the activity passed to onAttach
     * and is the one cast to MainActivity for dialogs.
     */
    public Activity attachedActivity;
    @BindView(R.id.chats)
    RecyclerView chats;
    public IpAddressHelper deviceInfo;
    ImageView menuButton;
    public UserSession userSession;
    @BindView(R.id.msgbox)
    EditText msgbox;
    @BindView(R.id.sent)
    ImageView sent;
    /**
     * Text input row; it stays hidden until the chat item of the navigation bar, a quote, or the
     * Text choice of the herd dialog shows it.
     */
    @BindView(R.id.messagebox2)
    LinearLayout layouttwo;
    /**
     * Handed to each presenter send and queued upload in this class alongside the message data.
     */
    @BindView(R.id.loadDataProgress)
    LinearLayout loaderFirstMessage;
    @BindView(R.id.attach_click)
    LinearLayout attach_click;
    @BindView(R.id.cam_click)
    LinearLayout cam_click;

    /**
     * Attachment panel; its visibility is mirrored in the is_attach_open preference by
     * hideRevealView and toggleRevealView.
     */
    @BindView(R.id.reveal_items)
    LinearLayout mRevealView;

    @BindView(R.id.location_click)
    LinearLayout mLocationClick;
    @BindView(R.id.drawer_layout)
    RelativeLayout mainLayoutLinear;
    @BindView(R.id.video_click)
    LinearLayout video_click;
    @BindView(R.id.media_click)
    LinearLayout media_click;
    @BindView(R.id.audio_click)
    LinearLayout audio_click;
    /**
     * Shown only while both HERD_TAB_<tabIndex>_SEND and HERD_TAB_<tabIndex>_THUMB are true;
     * onCreateView and onSendResult re-evaluate that, and releasing a touch on it starts the alert
     * countdown.
     */
    @BindView(R.id.herdTapTrigger)
    RelativeLayout herdTapTrigger;

    /**
     * Cancels a voice memo without uploading it.
     */
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    private SpeechRecorder speechHelper;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * Shown together with mVoiceCancelLayout while a voice memo is being recorded, and hidden by
     * stopVoice and cancelVoice.
     */
    @BindView(R.id.progress_voice)
    LinearLayout progressVoiceLayout;
    @BindView(R.id.voice_cancel)
    LinearLayout mVoiceCancelLayout;
    /**
     * Visible while a message is quoted; the send button resets quotedMessageId to 0 when this is
     * hidden, so a reply carries the quote id only while the bar is on screen.
     */
    @BindView(R.id.quoteView)
    LinearLayout quoteView;
    @BindView(R.id.quoteMessage)
    TextView quoteMessage;
    @BindView(R.id.closeQuote)
    ImageView closeQuote;

    /**
     * Holds the text-only actions of the long-press popup; onItemLongClick shows it for type 0 and
     * 1 rows and shows tvSave instead for other types.
     */
    @BindView(R.id.textLongPress)
    LinearLayout textLongPress;
    @BindView(R.id.quotePopup)
    LinearLayout quotePopup;
    @BindView(R.id.tvQuote)
    TextView tvQuote;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvReport)
    TextView tvReport;

    @BindView(R.id.tvSave)
    TextView tvSave;


    /**
     * Written by getPath with the volume type of an external-storage document; the request-code
     * 1010 branch of onActivityResult reads it back under the same preferences name.
     */
    public SharedPreferences storagePrefs = null;
    private String storagePrefsName = "STORAGE";

    /**
     * Hard cap on msgbox input, applied through an InputFilter; the TextWatcher's snackbar text
     * repeats the number 200 as a literal, so both must change together.
     */
    private int maxMessageLength = 200;
    public Dialog dialog = null;
    /**
     * saveSentSms appends each saved SMS text here and the direction letter "O" to
     * messageDirections, so the two lists stay index-aligned.
     */
    private List<String> messageTexts = new ArrayList<>();
    private List<String> messageDirections = new ArrayList<>();

    /**
     * Preselections handed to the file picker; the 233 and 234 result branches refill, use and
     * then clear them so the next pick opens with nothing preselected.
     */
    private ArrayList<String> selectedDocs = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Row list shown by the adapter, which is given this instance in setupRecyclerView;
     * refreshMessages and onChatAdded change it in place with clear, addAll, add and sort rather
     * than assigning a new list.
     */
    private List<ChatBean> messages = new ArrayList<>();
    /**
     * Thumbnails of type 2 and 3 rows in list order; messagePositions maps each such row's index
     * in messages to its index here. Both are rebuilt by refreshMessages and passed to the
     * adapter.
     */
    private ArrayList<String> messageBodies = new ArrayList<>();
    private HashMap<Integer, Integer> messagePositions = new HashMap<>();
    /**
     * Row last long-pressed; the popup's save, copy and quote actions read messages at this index.
     */
    private int selectedIndex;
    public int messageCount;
    public SparseBooleanArray checkedItems = new SparseBooleanArray();
    /**
     * Last text handed to the presenter by sendMessage, uploadFile and the herd dialogs;
     * onSendResult compares it with the Init_ names to choose between saving a trigger message and
     * saving a plain sent message.
     */
    String messageToSend = "";
    /**
     * Cleared by the floating button and by onSendResult.
     */
    public String speechCommand = "";

    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    private AudioManager audioManager;

    private final int retryDelayMs = 3000;
    private final int timerLimitMs = 600000;

    /**
     * Latest result of presenter.getMessages; onEvent compares its size with the adapter's count
     * to decide whether a full refresh is needed.
     */
    private List<ChatBean> loadedMessages = new ArrayList<>();

    public int pendingCount = 0;
    /**
     * Set once in onViewCreated from presenter.countUnread(pageSize).
     */
    private int unreadCount = 0;
    public IndexCallback tabListener;
    private int pageSize = 100;
    public final int mode = 2;
    public boolean isBusy = false;
    /**
     * True only while refreshMessages is running.
     */
    public boolean isLoadingMessages = false;
    public ChatRecycleListAdapter chatAdapter;
    /**
     * Shared by the location-permission, herd alert, herd timer and input-mode dialogs; each show
     * replaces it, so later dismiss calls act on whichever dialog was created last.
     */
    Dialog alertDialog;

    SpaceNavigationView spaceNavigation;
    /**
     * Kept so confirmSendFile can dismiss an earlier confirmation before showing a new one,
     * leaving at most one on screen.
     */
    androidx.appcompat.app.AlertDialog confirmDialog;
    /**
     * Editor on PrefKeys.PREFS_NAME, created once in onCreateView and reused by callbacks and
     * async tasks, each of which commits it itself.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /**
     * pickerPath keeps the path returned by pickVideo so onActivityResult can rebuild the camera
     * picker when this field is null.
     */
    private com.kbeanie.multipicker.api.CameraVideoPicker cameraVideoPicker;
    private com.kbeanie.multipicker.api.VideoPicker videoPicker;
    private String pickerPath;
    /**
     * Logical open state used by toggleRevealView: set false right after a show starts, and true
     * when a hide animation ends or hideRevealView closes the panel.
     */
    private boolean revealClosed = true;
    Activity hostActivity = null;

    /**
     * Injected through injectComponent with a FragmentModule built around this fragment; loading,
     * sending, saving and unread counting all go through it.
     */
    @Inject
    ChatPresenter presenter;

    // The tab this page serves. PageTwo/Three/FiveFragment set their own in their constructors.
    public String tabCode = "540";
    /**
     * Slot number used in per-tab preference keys such as BLOCK_TAB_<n>, HERD_TAB_<n>_SEND and
     * MSG_ID_<n>, and passed to speech and tab-change calls.
     */
    int tabIndex = 4;
    /**
     * Preference key holding this tab's server thread id; getThreadId reads it and MessageSendTask
     * writes it from the server reply.
     */
    String threadKey = PrefKeys.THREAD_ID_TAB_4;
    /**
     * Preference key of a session marker; onCreateView reports a lost session when it is set while
     * tab_count is 0 or less.
     */
    String sessionKey = "session_four";


    /**
     * Queries only the MediaStore DATA column and returns its value from the first row, or null
     * when the cursor is null or empty. The finally block closes the cursor even when
     * getColumnIndexOrThrow throws. getPath uses it for downloads, media and plain content URIs.
     */
    @SuppressLint("NewApi")
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor cursor = null;
        String columnPath = MediaStore.Images.Media.DATA;
        String[] projection = {columnPath};
        try {
            cursor = context.getContentResolver().query(uri, projection, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex_path = cursor.getColumnIndexOrThrow(columnPath);
                return cursor.getString(columnIndex_path);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * Closes the attachment panel at once with no animation, and only when it is VISIBLE; a panel
     * left INVISIBLE by toggleRevealView's hide is not touched. It also deactivates the navigation
     * bar and resets is_attach_open and revealClosed so the next toggle opens.
     */
    public void hideRevealView() {

        if (mRevealView.getVisibility() == LinearLayout.VISIBLE) {

            mRevealView.setVisibility(LinearLayout.GONE);
            if (spaceNavigation != null) {
                spaceNavigation.setActivated(false);
            }
            PrefsUtil.setValue(getActivity(), "is_attach_open", "INVISIBLE");
            revealClosed = true;
        }
    }

    /**
     * Stops recording without uploading, unlike stopVoice. Nothing happens before the first memo,
     * because speechHelper is only created in startSpeechRecognition; afterwards initTextToSpeech
     * is called again.
     */
    public void cancelVoice() {
        if (speechHelper != null) {
            mVoiceCancelLayout.setVisibility(View.GONE);
            progressVoiceLayout.setVisibility(View.GONE);
            spaceNavigation.changeCenterButtonIcon(R.drawable.ic_mic_white_24dp);

            spaceNavigation.setActivated(false);
            speechHelper.stopRecording();
            EdaUtils.initTextToSpeech(getActivity());

        }

    }

    /**
     * Ends recording and hands the memo to stopAndUpload. The progress bar shown here is hidden by
     * the onError or onRecorded callback registered in startSpeechRecognition. The mic icon is
     * reset even when no recorder exists.
     */
    public void stopVoice() {
        spaceNavigation.changeCenterButtonIcon(R.drawable.ic_mic_white_24dp);
        if (speechHelper != null) {
            progressBar.setVisibility(View.VISIBLE);
            mVoiceCancelLayout.setVisibility(View.GONE);
            progressVoiceLayout.setVisibility(View.GONE);
            speechHelper.stopAndUpload();

            spaceNavigation.changeCenterButtonIcon(R.drawable.ic_mic_white_24dp);
            spaceNavigation.setActivated(false);
            EdaUtils.initTextToSpeech(getActivity());

        }
    }

    /**
     * Opens the single-photo picker with camera capture off and selectedPhotos preselected;
     * without storage permission it asks for it, and requestStoragePermission calls this method
     * again on grant.
     */
    public void pickPhoto() {

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {


            droidninja.filepicker.FilePickerBuilder.getInstance().setMaxCount(1)
                    .enableCameraSupport(false)
                    .setSelectedFiles(selectedPhotos)
                    .setActivityTheme(R.style.AppBaseTheme)
                    .pickPhoto(this);
        } else {
            requestStoragePermission("pickphoto");
        }

    }

    /**
     * Opens the single-file picker with folder view; without storage permission it asks for it,
     * and a grant calls this method again.
     */
    public void pickDocument() {

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {


            // Extension lists passed to addFileSupport under the names DOCUMENT, ZIP, PDF and
            // OTHERS; a new document type to offer must be added to one of them.
            String[] word_type = {".doc", ".docx"};
            String[] zip_type = {".zip", ".rar"};
            String[] pdf_type = {".pdf"};
            String[] pptx_excel_rtf_txt_type = {".ppt", ".pptx", ".xls", ".xlsx", ".rtf", ".txt"};


            droidninja.filepicker.FilePickerBuilder.getInstance().setMaxCount(1)
                    .setSelectedFiles(selectedDocs)
                    .setActivityTheme(R.style.AppBaseTheme)
                    .addFileSupport("DOCUMENT", word_type)
                    .addFileSupport("ZIP", zip_type)
                    .addFileSupport("PDF", pdf_type)
                    .addFileSupport("OTHERS", pptx_excel_rtf_txt_type)
                    .enableDocSupport(false)
                    .showFolderView(true)
                    .pickFile(this);

        } else {
            requestStoragePermission("doc");
        }


    }

    /**
     * Starts the audio picker for one file with its recorder hidden, under request code 768, which
     * onActivityResult handles; without storage permission it asks and resumes on grant.
     */
    public void pickAudio() {

        // On API 24 and later an empty VM policy is installed, replacing the current one and so
        // also turning off the file-URI exposure check for the whole process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {

            Intent intent = new Intent(getActivity(), AudioPickActivity.class);
            intent.putExtra("IsNeedRecorder", false);
            intent.putExtra("MaxNumber", 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 768);

        } else {
            requestStoragePermission("audio");
        }

    }

    /**
     * Opens a local file in another app through a content URI from the FileProvider authority
     * packageName + ".easyphotopicker.fileprovider"; the file must lie under a path that provider
     * serves, or getUriForFile throws and the catch shows the no-app toast.
     */
    private void openFile(File outputFile) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            Uri contentUri = FileProvider.getUriForFile(attachedActivity, attachedActivity.getApplicationContext().getPackageName() + ".easyphotopicker.fileprovider", outputFile);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            String type = "";
            // Checks run on the whole path string in this order and the first match wins: for
            // example report.docx.pdf contains ".doc" and so opens as application/msword.
            if (outputFile.toString().contains(".doc") || outputFile.toString().contains(".docx")) {

                System.out.println("Result:" + outputFile.toString());

                type = "application/msword";
            } else if (outputFile.toString().contains(".pdf")) {

                String url = outputFile.getName();

                // MimeTypeMap derives the type from the name's extension, e.g. notes.pdf gives
                // application/pdf.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".ppt") || outputFile.toString().contains(".pptx")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;

            } else if (outputFile.toString().contains(".xls") || outputFile.toString().contains(".xlsx")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".zip") || outputFile.toString().contains(".rar")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".rtf")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".wav") || outputFile.toString().contains(".mp3")) {
                type = "audio/*";
            } else if (outputFile.toString().contains(".gif")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".jpg") || outputFile.toString().contains(".jpeg") || outputFile.toString().contains(".png")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".txt")) {

                String url = outputFile.getName();
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                type = mimeType;
            } else if (outputFile.toString().contains(".3gp") || outputFile.toString().contains(".mpg") || outputFile.toString().contains(".mpeg") || outputFile.toString().contains(".mpe") || outputFile.toString().contains(".mp4") || outputFile.toString().contains(".avi")) {
                type = "video/*";
            } else {
                type = "*/*";
            }

            viewIntent.setDataAndType(contentUri, type);
            // Grants the receiving app read and write access to the content URI; NEW_TASK lets the
            // viewer start in its own task.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(viewIntent);

        } catch (Exception e) {

            // Any failure, including no matching activity or a path the provider refuses, ends in
            // this same toast.
            Toast.makeText(getActivity(), "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }
    }

    // True when the given id is older than the second-to-last message, i.e. the list needs re-sorting
    private boolean isOutOfOrder(Long id) {
        boolean outOfOrder = false;
        // Called after the new row has been appended, so index size-2 is the row before it; with
        // fewer than two rows nothing can be out of place. E.g. ids [5, 9, 7] compare 7 with 9 and
        // report true.
        if (!messages.isEmpty() && messages.size() >= 2) {
            Long secondLastId = messages.get(messages.size() - 2).getId();
            if (id < secondLastId) {
                outOfOrder = true;
            }
        }
        return outOfOrder;
    }

    /**
     * Starts a memo only when microphone and storage permissions are both granted; otherwise
     * MainActivity shows the matching permission dialog with this fragment and chatBean so it can
     * resume. chatBean is null for a plain memo and set for a herd alert memo. The text row and
     * quote are hidden and the keyboard closed in every branch.
     */
    public void handleVoiceInput(ChatBean chatBean) {

        try {
            if (net.ralphpina.permissionsmanager.PermissionsManager.get().isMicrophoneGranted()) {

                if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {
                    spaceNavigation.changeCenterButtonIcon(R.drawable.ic_mic_green_24dp);
                    mVoiceCancelLayout.setVisibility(View.VISIBLE);
                    progressVoiceLayout.setVisibility(View.VISIBLE);
                    startSpeechRecognition(chatBean);
                    spaceNavigation.setActivated(true);

                } else {
                    ((MainActivity) hostActivity).showStoragePermissionDialog(hostActivity, this, chatBean);
                }
            } else {
                ((MainActivity) hostActivity).showMicrophoneDialog(hostActivity, this, chatBean);
            }
            quoteView.setVisibility(View.GONE);
            layouttwo.setVisibility(View.GONE);
            EdaUtils.hideKeyboard(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every case is empty, so focus changes have no effect here.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:

                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    break;
            }
        }
    };

    /**
     * Returns 1 when the system-wide microphone mute is off and 0 when it is on.
     */
    public int isMicrophoneAvailable() {
        boolean available;
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (am.isMicrophoneMute())
            available = false;
        else {
            available = true;
        }
        return available ? 1 : 0;
    }

    // Records a voice memo and sends the recognised text
    public void startSpeechRecognition(final ChatBean chatBean) {
        if (isMicrophoneAvailable() == 1) {

            // A new SpeechRecorder is made for each memo and kept in speechHelper so stopVoice and
            // cancelVoice can end it.
            speechHelper = new SpeechRecorder(getActivity());
            speechHelper.startRecording(new SpeechCallback() {
                @Override
                public void onError(String message) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onRecorded(String token, String transcript, File voiceFile) {
                    // An empty transcript or missing file sends nothing, but the progress bar is
                    // still hidden after this block.
                    if (transcript != null && !transcript.equals("") && voiceFile != null) {
                        pendingFileName = token;
                        pendingMessage = transcript;

                        // Spoken commands mirror the typed ones in sendMessage: "cancel" asks to
                        // close the task, and either thumb-mode phrase turns on IS_THUMB_ON and
                        // hands off to MainActivity's herd security tap; neither is sent as a
                        // message.
                        if (pendingMessage.trim().equalsIgnoreCase("cancel")) {
                            ((MainActivity) hostActivity).showCloseTabDialog(hostActivity, "Do you want to close the task?", EdaUtils.priorityIndexFor(tabCode), true);
                            progressBar.setVisibility(View.GONE);

                            return;
                        } else if (pendingMessage.trim().equalsIgnoreCase(getString(R.string.thumb_mode_1)) || pendingMessage.trim().equalsIgnoreCase(getString(R.string.thumb_mode_2))) {
                            PrefsUtil.setValue(hostActivity, "IS_THUMB_ON", true);
                            progressBar.setVisibility(View.GONE);
                            ((MainActivity) hostActivity).handleHerdSecurityTap();

                            return;
                        }


                        // For a herd alert memo the alert is scheduled with the time picked in
                        // showTimePicker, before the memo itself is sent.
                        if (chatBean != null) {
                            presenter.scheduleAlert(chatBean, scheduledTime);
                        }

                        // Sent as type "T" with the voice file, transcript and recorder token for
                        // this tab.
                        presenter.sendVoiceMessage("T", voiceFile, pendingMessage, pendingFileName, tabCode, loaderFirstMessage, hostActivity);

                    }
                    progressBar.setVisibility(View.GONE);
                }

            });
        } else {

            Snackbar.make(mainLayoutLinear, "Microphone is used by another application.Please try after closing other app", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps a plain value as a multipart/form-data body for Retrofit's part map.
     */
    private RequestBody createPartFromString(String s) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), s);
    }

    /**
     * Returns the thread id stored under threadKey, or "0" when none has been stored yet, so an
     * upload before the first server reply goes out with threadid "0".
     */
    public String getThreadId() {

        String threadRefrenceId = "0";
        String thread_num = prefs.getString(threadKey, "");
        if (!thread_num.equals("")) {
            threadRefrenceId = thread_num;
        }

        return threadRefrenceId;

    }

    /**
     * Uploads one file as multipart part "file" with the thread id, then asks the presenter to
     * send a chat message naming it. mtype "camera" gives message type C, any other value F. A
     * non-cancellable progress dialog blocks the screen until the first response or failure.
     */
    private void uploadFile(final String imagePath, final String mtype) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        String fileUploadType = "C";
        String message = "Uploading Image.";
        if (mtype.equals("camera")) {
            fileUploadType = "C";
            message = "Uploading Image.";
        } else {
            fileUploadType = "F";
            message = "Uploading File";
        }

        dialog.setMessage(message);


        dialog.show();

        // create upload service client
        final ChatApi service =
                ApiClient.getChatApi();


        System.out.println("imagePath:" + imagePath);

        final File file = new File(imagePath);

        // RequestBody.create with a File streams the file when the call is written, not here.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);


        RequestBody threadid = createPartFromString(getThreadId());


        HashMap<String, RequestBody> description = new HashMap<>();
        description.put("threadid", threadid);

        retrofit2.Call<ResponseBody> call = service.upload(body, description);
        final String finalFileUploadType = fileUploadType;
        // On failure the same request is cloned and re-enqueued, at most three times.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            // One counter shared by every cloned call re-enqueued with this same callback:
            // failures see 3, 2 and 1 and retry, the fourth sees 0 and stops, so at most four
            // attempts are made.
            int retries = 3;

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {


                // Dismissed on the first outcome, so retries after a failure run with no dialog.
                dialog.dismiss();
                // An HTTP error response ends here with no retry and no chat message.
                if (!response.isSuccessful())
                    return;
                // Only the file name becomes the message text; imagePath goes with it as the local
                // path.
                messageToSend = file.getName();
                System.out.println("PathFIle:" + messageToSend);
                presenter.sendMessage(0L, imagePath, finalFileUploadType, messageToSend, tabCode, loaderFirstMessage, attachedActivity);
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
                // retry the same request
                if (retries-- > 0)
                    call.clone().enqueue(this);
            }


        });

    }

    /**
     * Shows the herd alert dialog and counts down 7 seconds, playing the alert tone each tick;
     * unless the PIN entered in that dialog sets alertCancelled first, the finish sends "Herd
     * Security Alert has been triggered." with the current quotedMessageId. countdownRunning keeps
     * a second countdown from starting while one runs.
     */
    private void startAlertCountdown() {
        if (countdownRunning) {
            return;
        }
        alertCancelled = false;
        final TextView alertTextView = showHerdAlertDialog();
        // Ticks every second for 7 seconds; the text adds one to the whole seconds left, e.g.
        // 6,400 ms left shows "Alert triggering in 7 seconds".
        new CountDownTimer(7000, 1000) {
            public void onTick(long millisUntilFinished) {
                countdownRunning = true;
                // After a PIN cancel the timer keeps running silently; since countdownRunning is
                // only cleared in onFinish, a new countdown cannot start until the cancelled one's
                // 7 seconds are up.
                if (alertCancelled) {
                    return;
                }
                ((MainActivity) hostActivity).playAlertTone();
                if (alertTextView != null) {
                    alertTextView.setText("Alert triggering in " + (((millisUntilFinished / 1000) + 1)) + " " + "seconds");
                }
            }

            public void onFinish() {
                // Cleared before the cancel check so a cancelled countdown also frees the next
                // one.
                countdownRunning = false;

                if (alertCancelled) {
                    return;
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                ((MainActivity) hostActivity).stopAlertTone();
                messageToSend = "Herd Security Alert has been triggered.";
                presenter.sendMessage(quotedMessageId, "empty", "T", messageToSend, tabCode, loaderFirstMessage, attachedActivity);
            }
        }.start();


    }

    /**
     * Authority checks used by getPath to choose how a URI becomes a file path; URIs of this
     * photos authority are answered with their last path segment.
     */
    static public boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    static public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    static public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    static public boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Binds views, wires every click and touch handler, writes first-run and per-tab preferences,
     * and builds the recycler and bottom navigation, then applies stored tab state: the
     * lost-session notice, the block state, a pending event trigger and herd-button visibility.
     * Messages are loaded later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ButterKnife.bind(this, view);
        // Stored before any listener can run, since handlers and presenter calls use
        // attachedActivity as their context.
        attachedActivity = getActivity();

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quotePopup.setVisibility(View.GONE);
                // Posted to the main looper so the popup hides first; downloadFile still runs on
                // the main thread.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // getMimeType and getThumbnail are used here as file paths: the first when
                        // non-empty, otherwise the second.
                        String path = messages.get(selectedIndex).getMimeType();
                        String savePath = TextUtils.isEmpty(path) ? messages.get(selectedIndex).getThumbnail() : path;
                        boolean isSaved = EdaUtils.downloadFile(savePath);
                        Toast.makeText(getActivity(), isSaved ? "File saved in download.." : "Failed to save the file", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quotePopup.setVisibility(View.GONE);
                clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies getReceiver(), which is the row's display text throughout this class.
                clipData = ClipData.newPlainText("text", messages.get(selectedIndex).getReceiver());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        tvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                quotePopup.setVisibility(View.GONE);
                // showQuote ignores rows with negative ids and session-closed notices.
                showQuote(messages.get(selectedIndex));

            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                quotePopup.setVisibility(View.GONE);
                EdaUtils.showToast(getActivity(), "Feedback will be available soon..");

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                quotePopup.setVisibility(View.GONE);
            }
        });

        quoteMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                quoteView.setVisibility(View.GONE);
            }
        });

        quoteView.setVisibility(View.GONE);
        // The menu button is in the activity layout, so it is looked up through getActivity()
        // rather than this fragment's view.
        menuButton = getActivity().findViewById(R.id.menu_list);


        // Marks the app as having run and records this tab under single_tabid; onEvent's speaking
        // and counting branch compares a single_tabid value, read through PrefsUtil, with tabCode.
        final SharedPreferences prefs2 = getActivity().getSharedPreferences(
                "app_first_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        editor.putString("firstime", "true");
        editor.apply();
        final SharedPreferences single_tabidPrefs = getActivity().getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor single_tabidPrefsEditor = single_tabidPrefs.edit();
        single_tabidPrefsEditor.putString("single_tabid", tabCode);
        single_tabidPrefsEditor.apply();

        mRevealView.setVisibility(View.GONE);
        layouttwo.setVisibility(View.GONE);

        // deviceInfo supplies the origin IP that MessageSendTask sends.
        userSession = new UserSession();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        deviceInfo = new IpAddressHelper(getActivity());

        // prefs and prefsEditor must exist before setupRecyclerView and before any callback that
        // reads thread ids.
        prefs = getActivity().getSharedPreferences(PrefKeys.PREFS_NAME, Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        setupRecyclerView(chats);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                hideRevealView();
                EdaUtils.stopSpeaking();
                Intent in = new Intent(getActivity(), MenuAct.class);
                startActivity(in);
            }
        });

        cam_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRevealView();
                openCamera();
            }
        });

        attach_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRevealView();

                pickDocument();

            }
        });

        // Clears any pending speech command and cancels the recording without uploading.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechCommand = "";
                Toast.makeText(getActivity(), "This speech instruction is cancelled.", Toast.LENGTH_LONG).show();
                cancelVoice();

            }
        });
        mLocationClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (net.ralphpina.permissionsmanager.PermissionsManager.get().isLocationGranted()) {
                    hideRevealView();
                    Intent i = new Intent(getActivity(), ShareLocationActivity.class);
                    startActivityForResult(i, 305);
                } else {
                    requestLocationPermission();
                }

            }
        });


        video_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
            }
        });


        media_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });

        audio_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAudio();

            }
        });


        // LengthFilter truncates typed or pasted text at maxMessageLength characters.
        msgbox.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxMessageLength)
        });

        msgbox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Shown whenever an edit leaves the text at exactly maxMessageLength characters.
                if (msgbox.getText().length() == maxMessageLength) {

                    Snackbar snackbar = Snackbar.make(mainLayoutLinear, "You have exceeded the maximum character limit of 200." + "", Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackBarView.getLayoutParams();
                    // Centres the snackbar on screen by changing its layout gravity.
                    params.gravity = Gravity.CENTER;
                    snackBarView.setLayoutParams(params);
                    snackbar.show();

                }

            }

            public void beforeTextChanged(CharSequence s,

                                          int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s,

                                      int start, int before, int count) {
            }
        });


        sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the quote bar with its X only hides it, so this reset keeps a dismissed
                // quote from being attached to the next send.
                if (quoteView.getVisibility() != View.VISIBLE) {
                    quotedMessageId = 0L;
                }

                quoteView.setVisibility(View.GONE);
                sendMessage(false);
            }
        });


        // Stores switch_audio = "true" in its own preferences file each time the view is created.
        final SharedPreferences switchPrefs = getActivity().getSharedPreferences("switch_audio", Context.MODE_PRIVATE);
        SharedPreferences.Editor switchPrefsEditor = switchPrefs.edit();
        switchPrefsEditor.putString("switch_audio", "true");
        switchPrefsEditor.apply();


        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Restores the navigation bar's saved state; onSaveInstanceState writes it back.
        spaceNavigation = view.findViewById(R.id.space);

        spaceNavigation.initWithSaveInstanceState(savedInstanceState);

        //add space items
        spaceNavigation.addSpaceItem(new com.luseen.spacenavigation.SpaceItem(null, R.drawable.ic_chat_icon));
        spaceNavigation.addSpaceItem(new com.luseen.spacenavigation.SpaceItem(null, R.drawable.ic_camera_alt_white_24dp));
        spaceNavigation.addSpaceItem(new com.luseen.spacenavigation.SpaceItem(null, R.drawable.ic_maps_and_flags));
        spaceNavigation.addSpaceItem(new com.luseen.spacenavigation.SpaceItem(null, R.drawable.ic_attachment_black));


        // Indices below follow the order items were added: 0 chat, 1 camera, 2 location, 3
        // attachments.
        spaceNavigation.setSpaceOnClickListener(new com.luseen.spacenavigation.SpaceOnClickListener() {
            // The centre mic toggles recording: while the bar is activated a memo is running and
            // is stopped and uploaded, otherwise speech output stops and a new plain memo starts.
            // A blocked tab shows the ended snackbar and a send in flight is ignored first.
            @Override
            public void onCentreButtonClick() {
                if (tabBlocked) {
                    EdaUtils.showChatEndedSnackbar(mainLayoutLinear, hostActivity);
                    return;
                }
                if (sendingInProgress) {
                    return;
                }
                if (spaceNavigation.isActivated()) {
                    EdaUtils.setSpeechActive(false);
                    stopVoice();
                } else {
                    EdaUtils.stopSpeaking();
                    EdaUtils.setSpeechActive(true);
                    handleVoiceInput(null);
                }


            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                if (tabBlocked) {
                    EdaUtils.showChatEndedSnackbar(mainLayoutLinear, hostActivity);
                    return;
                }

                // Item 0 toggles the activated flag and the typing row together with the keyboard;
                // hiding the row also hides any quote.
                if (itemIndex == 0) {
                    if (spaceNavigation.isActivated()) {

                        spaceNavigation.setActivated(false);
                        spaceNavigation.setActivated(false);
                    } else {

                        spaceNavigation.setActivated(true);
                        spaceNavigation.setActivated(true);
                    }

                    if (layouttwo.getVisibility() == View.VISIBLE) {
                        quoteView.setVisibility(View.GONE);
                        layouttwo.setVisibility(View.GONE);
                        EdaUtils.hideKeyboard(getActivity());

                    } else if (layouttwo.getVisibility() == View.GONE) {
                        layouttwo.setVisibility(View.VISIBLE);
                        msgbox.requestFocus();
                        msgbox.setFocusableInTouchMode(true);
                        EdaUtils.showKeyboard(getActivity(), msgbox);
                    }

                } else if (itemIndex == 1) {
                    hideRevealView();
                    openCamera();


                } else if (itemIndex == 2) {

                    if (net.ralphpina.permissionsmanager.PermissionsManager.get().isLocationGranted()) {
                        hideRevealView();
                        Intent i = new Intent(getActivity(), ShareLocationActivity.class);
                        startActivityForResult(i, 305);
                    } else {
                        requestLocationPermission();
                    }


                } else if (itemIndex == 3) {
                    // Item 3 opens or closes the attachment panel, using the bar's activated flag
                    // as the open state rather than revealClosed.
                    if (sendingInProgress) {
                        return;
                    }

                    if (spaceNavigation.isActivated()) {

                        hideRevealView();
                        spaceNavigation.setActivated(false);
                        spaceNavigation.setActivated(false);
                    } else {
                        toggleRevealView();
                        spaceNavigation.setActivated(true);
                        spaceNavigation.setActivated(true);

                    }
                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // Reselecting an item repeats the same actions, except that item 0 always
                // deactivates the bar instead of toggling it.
                if (tabBlocked) {
                    EdaUtils.showChatEndedSnackbar(mainLayoutLinear, hostActivity);
                    return;
                }

                if (itemIndex == 0) {
                    if (spaceNavigation != null) {

                        spaceNavigation.setActivated(false);
                    }
                    if (layouttwo.getVisibility() == View.VISIBLE) {
                        quoteView.setVisibility(View.GONE);
                        layouttwo.setVisibility(View.GONE);
                        EdaUtils.hideKeyboard(getActivity());

                    } else if (layouttwo.getVisibility() == View.GONE) {
                        layouttwo.setVisibility(View.VISIBLE);
                        msgbox.requestFocus();
                        msgbox.setFocusableInTouchMode(true);
                        EdaUtils.showKeyboard(getActivity(), msgbox);
                    }

                } else if (itemIndex == 1) {
                    hideRevealView();
                    openCamera();



                } else if (itemIndex == 2) {

                    if (net.ralphpina.permissionsmanager.PermissionsManager.get().isLocationGranted()) {
                        hideRevealView();
                        Intent i = new Intent(getActivity(), ShareLocationActivity.class);
                        startActivityForResult(i, 305);
                    } else {
                        requestLocationPermission();
                    }


                } else if (itemIndex == 3) {
                    if (sendingInProgress) {
                        return;
                    }
                    if (spaceNavigation.isActivated()) {

                        hideRevealView();
                        spaceNavigation.setActivated(false);
                        spaceNavigation.setActivated(false);
                    } else {
                        toggleRevealView();
                        spaceNavigation.setActivated(true);

                        spaceNavigation.setActivated(true);
                    }

                }
            }
        });
        // Shows icons without labels; the items were added with null names.
        spaceNavigation.showIconOnly();

        // When no tab count is stored but the session key is still set, the user is told the previous
        // session was lost and the marker is cleared.
        if (PrefsUtil.getValue(getActivity(), "tab_count", 0) <= 0 && !PrefsUtil.getValue(getActivity(), sessionKey, "").equals("")) {

            // handleIncomingMessage speaks this notice and cancels the latest notification; the
            // notice is not added to the chat list.
            handleIncomingMessage("Previous communications for this session were lost.");
            PrefsUtil.setValue(getActivity(), sessionKey, "");
        }

        // Runs after the views are bound, because a block disables msgbox and greys the send icon.
        checkTabBlocked();


        // A pending event trigger for this tab is sent as soon as the view exists;
        // sendMessage(true), once past its blocked and busy checks, clears CREATE_EVENT_TAB and
        // CREATE_EVENT_TAB_ID so it goes out once.
        if (TextUtils.equals(PrefsUtil.getValue(hostActivity, "CREATE_EVENT_TAB_ID", ""), tabCode)) {


            triggerData = (TriggerBeanData) getArguments().getSerializable("CREATE_EVENT_TAB");
            if (triggerData != null) {
                sendMessage(true);
            }


        }

        if (PrefsUtil.getValue(hostActivity, "HERD_TAB_" + tabIndex + "_SEND", false) && PrefsUtil.getValue(hostActivity, "HERD_TAB_" + tabIndex + "_THUMB", false)) {
            herdTapTrigger.setVisibility(View.VISIBLE);
        } else {
            herdTapTrigger.setVisibility(View.GONE);
        }

        // ACTION_DOWN stops any playing tone and ACTION_UP starts the countdown; returning true
        // for the down event keeps the gesture's later events coming to this listener, and the up
        // event returns false.
        herdTapTrigger.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    alertPressed = true;

                    ((MainActivity) hostActivity).stopAlertTone();

                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    alertPressed = false;
                    startAlertCountdown();

                }
                return alertPressed;
            }
        });

        return view;
    }

    /**
     * Closes the attachment panel and shows VerificationDialogFragment through the activity's
     * fragment manager.
     */
    @OnClick(R.id.videochat)
    public void onVideoChatListener() {

        hideRevealView();
        androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
        VerificationDialogFragment verificationDialogFragment = new VerificationDialogFragment();
        verificationDialogFragment.show(fm, "");
    }


    /**
     * Only ever set true in this class, so once blocked the tab stays blocked for the life of the
     * fragment.
     */
    boolean tabBlocked;

    /**
     * Called on view creation and after every EventBus event, so a BLOCK_TAB_<n> flag stored
     * elsewhere takes effect on the next event.
     */
    private void checkTabBlocked() {
        if (PrefsUtil.getValue(getActivity(), "BLOCK_TAB_" + tabIndex, false)) {
            disableInput();
            tabBlocked = true;
        }
    }

    /**
     * Also sets sendingInProgress, which sendMessage, the mic button and the attachment item
     * check; only enableInput, called from onSendResult, clears it.
     */
    private void disableInput() {
        sendingInProgress = true;
        msgbox.setBackgroundResource(R.drawable.border_textview_sending);
        msgbox.setEnabled(false);
        sent.setImageResource(R.drawable.ic_send_gray_24dp);
    }

    private void enableInput() {
        sendingInProgress = false;
        msgbox.setEnabled(true);
        msgbox.setBackgroundResource(R.drawable.border_textview);
        sent.setImageResource(R.drawable.ic_send_white_24dp);
    }

    /**
     * Replaces the list with presenter.getMessages(tabCode) and rebuilds the media index: each
     * type 2 or 3 row adds its thumbnail to messageBodies and maps its list index to its index
     * there. E.g. types [0, 2, 1, 3] give positions {1→0, 3→1}.
     */
    private void refreshMessages() {

        isLoadingMessages = true;

        if (loadedMessages != null)
            loadedMessages.clear();
        loadedMessages = presenter.getMessages(tabCode);
        messageCount = loadedMessages.size();
        System.out.println("Position:" + messageCount);
        // An empty result clears the list but leaves messageBodies and messagePositions as they
        // were.
        if (!(loadedMessages.size() == 0)) {

            messages.clear();
            // Filled in place so the adapter, which was given this list, sees the new rows.
            messages.addAll(loadedMessages);
            if (messageBodies != null)
                messageBodies.clear();
            if (messagePositions != null)
                messagePositions.clear();
            int outerIndex = 0;
            int innerIndex = 0;
            for (ChatBean chatBean : messages) {
                if (chatBean.getType() == 2 || chatBean.getType() == 3) {
                    messageBodies.add(chatBean.getThumbnail());
                    messagePositions.put(outerIndex, innerIndex);
                    ++innerIndex;
                }
                ++outerIndex;
            }
            chatAdapter.setNames(messageBodies);
            chatAdapter.setIndexMap(messagePositions);
            chatAdapter.notifyDataSetChanged();
            chats.invalidate();


        } else {

            messages.clear();
            chatAdapter.notifyDataSetChanged();
        }

        isLoadingMessages = false;
    }

    /**
     * Builds the Dagger component from the app component with a FragmentModule around this
     * fragment and injects presenter.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerInjectorComponent.builder().appComponent(appComponent).fragmentModule(new FragmentModule(this)).build().inject(this);
    }


    public ChatBean getMessageById(Long id) {
        return presenter.getMessage(id);
    }

    /**
     * Creates the adapter over messages with this fragment as its row listener and a
     * bottom-stacked layout so the list grows upward like a chat. Taps and long presses are
     * handled by a touch listener that reads messages by position.
     */
    public void setupRecyclerView(final RecyclerView recyclerView) {


        chatAdapter = new ChatRecycleListAdapter(getActivity(), getActivity(), this);
        chatAdapter.setMessages(messages);
        WrapContentLinearLayoutManager layoutManager
                = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        layoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(chatAdapter);

        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(attachedActivity, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                try {


                    // A tap is dispatched by what the row carries, first match wins: a Location
                    // row opens the map, a thumbnail other than "empty" marks an image, a
                    // getMimeType other than "empty" marks a file, and anything else is treated as
                    // text.
                    if (!messages.isEmpty()) {
                        final ChatBean chat = messages.get(position);
                        if (chat.getTime().equals("Location")) {

                            String location = chat.getPath();
                            // The path holds "latitude,longitude", e.g. "12.5,77.6" splits into
                            // 12.5 and 77.6.
                            String[] parts = location.split(",");
                            String latitude = parts[0];
                            String longitude = parts[1];
                            openMap(latitude, longitude);


                        } else if (!chat.getThumbnail().equals("empty")) {
                            // Only .png, .jpg and .jpeg paths act in this branch; other rows with
                            // a thumbnail do nothing on tap.
                            if (chat.getPath().contains(".png") || chat.getPath().contains(".jpg") || chat.getPath().contains(".jpeg")) {
                                if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {
                                    // An empty thumbnail means the image is not local yet:
                                    // DownloadFileOfflineService is started with the thread id,
                                    // the row's path as message, its text as tab id and its id,
                                    // and the tap ends there.
                                    if (TextUtils.isEmpty(chat.getThumbnail())) {

                                        Intent in = new Intent(attachedActivity, DownloadFileOfflineService.class);
                                        in.putExtra("threadid", PrefsUtil.getValue(attachedActivity, threadKey, ""));
                                        in.putExtra("message", chat.getPath());
                                        in.putExtra("tabid", chat.getText());
                                        in.putExtra("msgId", chat.getId());
                                        attachedActivity.startService(in);
                                        return;
                                    }
                                    Intent intent = new Intent(attachedActivity, ImageShowActivity.class);

                                    intent.putExtra("imageurl", chat.getThumbnail());

                                    startActivity(intent);

                                } else {
                                    ((MainActivity) getActivity()).requestStoragePermission();

                                }
                            }
                        } else if (!chat.getMimeType().equals("empty")) {


                            // Posted to the main looper; decryption and file writing still run on
                            // the main thread.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {
                                        if (TextUtils.isEmpty(chat.getMimeType())) {

                                            Intent in = new Intent(attachedActivity, DownloadFileOfflineService.class);
                                            in.putExtra("threadid", PrefsUtil.getValue(attachedActivity, threadKey, ""));
                                            in.putExtra("message", chat.getPath());
                                            in.putExtra("tabid", chat.getText());
                                            in.putExtra("msgId", chat.getId());
                                            attachedActivity.startService(in);
                                            return;
                                        }

                                        File imgFile = new File(chat.getMimeType());
                                        // Image files open in the viewer as they are; any other
                                        // file is decrypted with FileCipher into the external
                                        // cache under the same name and opened with openFile.
                                        if (chat.getMimeType().contains(".png") || chat.getMimeType().contains(".jpg") || chat.getMimeType().contains(".jepg")) {
                                            Intent intent = new Intent(attachedActivity, ImageShowActivity.class);

                                            intent.putExtra("imageurl", chat.getMimeType());

                                            startActivity(intent);
                                        } else {

                                            File f = new File(hostActivity.getExternalCacheDir().getAbsolutePath(), imgFile.getName());
                                            openFile(EdaUtils.saveByteArrayToFile(FileCipher.decrypt(imgFile), f.getAbsolutePath()));
                                        }
                                    } else {
                                        ((MainActivity) getActivity()).requestStoragePermission();
                                    }
                                }

                            });
                        } else {

                            // Text rows: a session-closed notice offers to close the task, the two
                            // payment prompts open the payment page, a row with a positive seq
                            // scrolls to the message with that id, and anything else opens in a
                            // message dialog.
                            String message = messages.get(position).getReceiver();
                            Long messageid = messages.get(position).getSeq();
                            if (message.contains("This session has been closed")) {
                                ((MainActivity) hostActivity).showCloseTabDialog(hostActivity, "Do you want to close the task?", EdaUtils.priorityIndexFor(tabCode), true);

                            } else if (TextUtils.equals(message, "Charged at 25 cents a minute. Rounded to 5 minute increments. \n\n                                                                 www.helpline.example") || TextUtils.equals(messages.get(position).getReceiver(), "Click here to make the payment")) {
                                startActivity(new Intent(getContext(), PaymentWebviewActivity.class));


                            } else if (messageid != null && messageid > 0) {

                                // Scans from newest to oldest and scrolls to every match, so with
                                // duplicate ids the oldest match is scrolled to last.
                                for (int i = messages.size() - 1; i >= 0; i--) {
                                    ChatBean c = messages.get(i);
                                    if (c.getId().equals(messageid)) {
                                        recyclerView.smoothScrollToPosition(i);
                                    }
                                }
                            } else {

                                EdaUtils.showMessageDialog(message, EdaUtils.priorityIndexFor(tabCode), hostActivity);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in tap handling, such as a location path without a comma, is
                    // printed and the tap ignored.
                    e.printStackTrace();
                }

            }

            // On a blocked tab the ended snackbar is shown. A type 4 Location row opens the map;
            // otherwise the popup appears with text actions for types 0 and 1 or Save for other
            // types, and the row is remembered in selectedIndex.
            @Override
            public void onItemLongClick(View view, int position) {

                if (tabBlocked) {
                    EdaUtils.showChatEndedSnackbar(mainLayoutLinear, hostActivity);
                    return;
                }
                if (messages.get(position).getType() == 4 && messages.get(position).getTime().equals("Location")) {

                    String location = messages.get(position).getPath();
                    String[] parts = location.split(",");
                    String latitude = parts[0];
                    String longitude = parts[1];
                    openMap(latitude, longitude);
                    return;
                } else if (messages.get(position).getType() == 1 || messages.get(position).getType() == 0) {
                    textLongPress.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.GONE);
                } else {

                    textLongPress.setVisibility(View.GONE);
                    tvSave.setVisibility(View.VISIBLE);
                }
                quotePopup.setVisibility(View.VISIBLE);
                selectedIndex = position;
            }
        }));

    }

    /**
     * Turns a picked URI into a filesystem path: document URIs by provider (external storage,
     * downloads, media), other content URIs through the DATA column, and file URIs directly;
     * anything else, including an unknown document provider, yields null. For external-storage
     * documents it also stores the volume type that the 1010 branch checks.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public String getPath(Context context, Uri uri) {
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String selection = null;
        String[] selectionArgs = null;
        if (needToCheckUri && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is "volume:relative path": the part before the colon is stored
                // as the volume type and the rest is appended to the external storage directory.
                final String[] split = docId.split(":");
                final String type = split[0];
                System.out.println("Type:" + type);

                storagePrefs = getActivity().getSharedPreferences(storagePrefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = storagePrefs.edit();
                editor.putString("storage", type);
                editor.commit();

                System.out.println(":External Storage" + Environment.getExternalStorageDirectory() + split[1]);

                return Environment.getExternalStorageDirectory() + "/" + split[1];


            } else if (isDownloadsDocument(uri)) {

                // The downloads document id is parsed as a numeric row id, and a non-numeric id
                // throws to the caller, whose catch prints it.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);

                // Media ids are "type:rowId"; the type picks the image, video or audio table and
                // the row id becomes the _id selection argument.
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {

            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Picker error callback; the message is only printed.
     */
    @Override
    public void onError(String error) {

        System.out.println("Error:" + error);
    }

    /**
     * Takes only the first chosen video; a path containing .jpg or .png goes to the caption flow,
     * everything else to the send confirmation.
     */
    @Override
    public void onVideosChosen(List<com.kbeanie.multipicker.api.entity.ChosenVideo> list) {

        System.out.println("DAta:" + list.get(0).getOriginalPath());
        File file = new File(list.get(0).getOriginalPath());

        try {
            if (!file.getAbsolutePath().contains(".jpg") && !file.getAbsolutePath().contains(".png")) {
                confirmSendFile(file.getName(), "File", file);

            } else {
                handlePickedFile(file.getName(), "Image", EdaUtils.saveThumbnailAndFile(file.getName(), file, PrefsUtil.getValue(hostActivity, "USER_ID", "id")));
            }


        } catch (Exception e1) {

            e1.printStackTrace();
        }

    }

    /**
     * On grant opens the photo camera with request code 100; a denial does nothing further.
     */
    private void requestCameraPermission() {
        net.ralphpina.permissionsmanager.PermissionsManager.get().requestCameraPermission().subscribe(new rx.functions.Action1<net.ralphpina.permissionsmanager.PermissionsResult>() {
            @Override
            public void call(net.ralphpina.permissionsmanager.PermissionsResult permissionResult) {
                if (permissionResult.isGranted()) {
                    pl.aprilapps.easyphotopicker.EasyImage.openCamera(PageFourFragment.this, 100);


                }
                permissionResult.hasAskedForPermissions();
            }
        });

    }

    /**
     * On grant goes straight on to ShareLocationActivity with request code 305, whose result
     * onActivityResult recognises by RESULT_LOCATION.
     */
    private void requestLocationPermission() {
        net.ralphpina.permissionsmanager.PermissionsManager.get().requestLocationPermission().subscribe(new rx.functions.Action1<net.ralphpina.permissionsmanager.PermissionsResult>() {
            @Override
            public void call(net.ralphpina.permissionsmanager.PermissionsResult permissionResult) {
                if (permissionResult.isGranted()) {
                    hideRevealView();
                    Intent i = new Intent(getActivity(), ShareLocationActivity.class);
                    startActivityForResult(i, 305);


                }
                permissionResult.hasAskedForPermissions();
            }
        });

    }

    /**
     * On grant runs the same delivery as sendPendingEvent: an SMS event goes out through
     * sendEventSms, any other through MessageSendTask, and the event_* keys are then cleared so it
     * is delivered once.
     */
    private void requestSmsPermission() {
        net.ralphpina.permissionsmanager.PermissionsManager.get().requestSmsPermission().subscribe(new rx.functions.Action1<net.ralphpina.permissionsmanager.PermissionsResult>() {
            @Override
            public void call(net.ralphpina.permissionsmanager.PermissionsResult permissionResult) {
                if (permissionResult.isGranted()) {
                    try {

                        if (prefs.getBoolean("event_status",
                                false)) {

                            String eventMessage = prefs.getString(
                                    "event_message", "");
                            String eventKey = prefs.getString("event_key", "");

                            if (eventKey.equals("SMS")) {
                                String smsMessage = prefs.getString("sms_message",
                                        "");
                                sendEventSms(smsMessage);
                            } else {

                                String clientKey = userSession.getMessageUrl();
                                new MessageSendTask().execute(
                                        new String[]{clientKey,
                                                eventMessage, eventKey});

                            }
                            prefsEditor.putBoolean("event_status",
                                    false);
                            prefsEditor.putString("event_message",
                                    "");
                            prefsEditor.putString("event_key", "");
                            prefsEditor.commit();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                permissionResult.hasAskedForPermissions();
            }
        });

    }


    /**
     * Records a new video through the camera picker; without camera permission it asks for it
     * instead. pickerPath keeps the returned path for rebuilding the picker in onActivityResult.
     */
    private void pickVideo() {
        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isCameraGranted()) {
            cameraVideoPicker = new com.kbeanie.multipicker.api.CameraVideoPicker(this);
            cameraVideoPicker.shouldGenerateMetadata(false);
            cameraVideoPicker.setCacheLocation(200);
            cameraVideoPicker.shouldGeneratePreviewImages(false);
            Bundle extras = new Bundle();
            // EXTRA_VIDEO_QUALITY 0 asks the camera for low quality and EXTRA_DURATION_LIMIT 30
            // limits the clip to 30 seconds.
            extras.putInt(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            extras.putInt(MediaStore.EXTRA_DURATION_LIMIT, 30);
            cameraVideoPicker.setExtras(extras);
            cameraVideoPicker.setVideoPickerCallback(this);
            pickerPath = cameraVideoPicker.pickVideo();
            System.out.println("PathPicker:" + pickerPath);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Storage permission is checked first and requested through MainActivity; camera permission
     * next, through requestCameraPermission, which opens the camera on grant.
     */
    private void openCamera() {

        if (!net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {
            ((MainActivity) getActivity()).requestStoragePermission();
            return;
        }

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isCameraGranted()) {
            pl.aprilapps.easyphotopicker.EasyImage.openCamera(this, 100);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Asks before sending a picked non-image file and dismisses any earlier confirmation first.
     * SEND checks the size and, under the limit, copies the file with saveThumbnailAndFile and
     * passes the result to handlePickedFile, which uploads it; CANCEL only deactivates the bar.
     */
    private void confirmSendFile(final String fileName, final String type, final File file) {
        androidx.appcompat.app.AlertDialog confirmDialog = this.confirmDialog;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage("Send " + fileName + "?");
        dialogBuilder.setPositiveButton("SEND", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                try {
                    // files of 26MB and more are rejected
                    if (getFileSizeInMb(file) < 26L) {
                        // Sizes are whole MiB rounded down, so 25.9 MiB reads as 25 and passes,
                        // while 26.0 MiB is refused.
                        handlePickedFile(fileName, type, EdaUtils.saveThumbnailAndFile(fileName, file, PrefsUtil.getValue(hostActivity, "USER_ID", "id")));
                    } else {
                        showMaxFileSizeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (spaceNavigation != null) {
                    spaceNavigation.setActivated(false);
                }
            }
        });
        this.confirmDialog = dialogBuilder.create();
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.show();
    }

    /**
     * Non-cancellable notice; dismissing it deactivates the navigation bar.
     */
    private void showMaxFileSizeDialog() {

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Max File Size!");
        dialogBuilder.setMessage("Your file is more then 25MB");
        dialogBuilder.setPositiveButton("dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (spaceNavigation != null) {

                    spaceNavigation.setActivated(false);
                }

            }
        });

        androidx.appcompat.app.AlertDialog alert = dialogBuilder.create();
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Integer division by 1048576 (1024 × 1024) drops the remainder, e.g. 30,000,000 bytes gives
     * 28.
     */
    public long getFileSizeInMb(File file) {
        return file.length() / 1048576L;
    }

    /**
     * Explains why location is needed, then requests it; on grant, type 1 resumes the voice memo
     * for chatBean and any other type opens the text row and schedules the alert with
     * scheduledTime. The tone is stopped only on grant.
     */
    private void showLocationPermissionDialog(final int type, final ChatBean chatBean) {


        View view = View.inflate(getActivity(), R.layout.alert_microphone, null);
        alertDialog = new Dialog(getActivity(), R.style.NewDialog);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(true);
        new LayoutHelper(getActivity(), alertDialog.findViewById(R.id.rootlay));
        alertDialog.show();

        TextView submit = alertDialog.findViewById(R.id.submitBut);
        final TextView message = alertDialog.findViewById(R.id.messageTxt);
        message.setText("We need your location information so we can transmit it along with any alerts that you may trigger. This info is not used any other way.");
        final TextView cancel = alertDialog.findViewById(R.id.cancelBut);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                net.ralphpina.permissionsmanager.PermissionsManager.get().requestLocationPermission().subscribe(new rx.functions.Action1<net.ralphpina.permissionsmanager.PermissionsResult>() {
                    @Override
                    public void call(net.ralphpina.permissionsmanager.PermissionsResult permissionResult) {
                        if (permissionResult.isGranted()) {
                            hideRevealView();

                            if (type == 1) {
                                handleVoiceInput(chatBean);

                            } else {
                                layouttwo.setVisibility(View.VISIBLE);
                                msgbox.requestFocus();
                                msgbox.setFocusableInTouchMode(true);
                                EdaUtils.showKeyboard(getActivity(), msgbox);
                                presenter.scheduleAlert(chatBean, scheduledTime);
                            }

                            ((MainActivity) hostActivity).stopAlertTone();
                        }
                        permissionResult.hasAskedForPermissions();
                    }
                });

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * type names the pick to resume after a grant, "pickphoto", "doc" or "audio"; any other value
     * only requests the permission.
     */
    private void requestStoragePermission(final String type) {


        net.ralphpina.permissionsmanager.PermissionsManager.get().requestStoragePermission().subscribe(new rx.functions.Action1<net.ralphpina.permissionsmanager.PermissionsResult>() {
            @Override
            public void call(net.ralphpina.permissionsmanager.PermissionsResult permissionResult) {
                if (permissionResult.isGranted()) {

                    if (type.equals("pickphoto")) {
                        pickPhoto();
                    }
                    if (type.equals("doc")) {
                        pickDocument();
                    }
                    if (type.equals("audio")) {
                        pickAudio();
                    }

                }
                permissionResult.hasAskedForPermissions();


            }
        });
    }

    /**
     * True from disableInput until onSendResult, and for the whole life of a blocked tab.
     */
    boolean sendingInProgress;

    /**
     * With isThumbTrigger the trigger's message is sent and its stored keys consumed; otherwise
     * msgbox text is sent unless it is empty, "cancel" or a thumb-mode phrase, which are handled
     * as commands. Input is disabled before the presenter call and re-enabled in onSendResult.
     */
    private void sendMessage(boolean isThumbTrigger) {


        if (tabBlocked) {
            EdaUtils.showChatEndedSnackbar(mainLayoutLinear, hostActivity);
            return;
        }


        if (sendingInProgress) {
            return;
        }


        if (isThumbTrigger) {
            messageToSend = triggerData.getMessage();
            PrefsUtil.setValue(hostActivity, "CREATE_EVENT_TAB", "");
            PrefsUtil.setValue(hostActivity, "CREATE_EVENT_TAB_ID", "");
            // The trigger's init response is kept under EVNET_INIT_REQUEST_MSG; onSendResult
            // clears it after saving the trigger message.
            PrefsUtil.setValue(hostActivity, "EVNET_INIT_REQUEST_MSG", triggerData.getInitResponseJSON());

        } else {

            if (TextUtils.isEmpty(msgbox.getText().toString().trim())) {
                return;
            } else if (msgbox.getText().toString().trim().equalsIgnoreCase("cancel")) {
                ((MainActivity) hostActivity).showCloseTabDialog(hostActivity, "Do you want to close the task?", EdaUtils.priorityIndexFor(tabCode), true);
                EdaUtils.hideKeyboard(getActivity());
                return;

            } else if (msgbox.getText().toString().trim().equalsIgnoreCase(getString(R.string.thumb_mode_1)) || msgbox.getText().toString().trim().equalsIgnoreCase(getString(R.string.thumb_mode_2))) {
                PrefsUtil.setValue(hostActivity, "IS_THUMB_ON", true);
                ((MainActivity) hostActivity).handleHerdSecurityTap();


                return;

            }
            // The check passes once the empty case has returned above, and messageToSend takes the
            // untrimmed text.
            if (!msgbox.getText().toString().trim().equals("")) {
                messageToSend = msgbox.getText().toString();
            }
        }

        disableInput();

        // quotedMessageId is 0 unless a quote bar was visible when send was tapped; path "empty"
        // and type "T" mark a plain text message.
        presenter.sendMessage(quotedMessageId, "empty", "T", messageToSend, tabCode, loaderFirstMessage, attachedActivity);

        EdaUtils.hideKeyboard(getActivity());

    }


    /**
     * Ignores negative ids and session-closed notices; otherwise shows the quoted text, opens the
     * text row with the keyboard and stores the id for the next send.
     */
    public void showQuote(ChatBean chatBean) {


        if (chatBean.getId() >= 0 && !chatBean.getReceiver().contains("This session has been closed")) {
            quoteView.setVisibility(View.VISIBLE);
            quoteMessage.setText(chatBean.getReceiver());


            quotedMessageId = chatBean.getId();
            layouttwo.setVisibility(View.VISIBLE);
            msgbox.requestFocus();
            msgbox.setFocusableInTouchMode(true);
            EdaUtils.showKeyboard(getActivity(), msgbox);
        }

    }

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        this.hostActivity = hostActivity;

    }

    /**
     * Asks the text-to-speech engine to check its voice data under request code 2;
     * onActivityResult starts speech on success and opens the data installer otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(intent, 2);


    }

    /**
     * Every result runs through all the checks below in turn, keyed on the request code, the
     * result code or both, and the attachment panel is closed for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            try {


                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                    EdaUtils.initTextToSpeech(getActivity());

                } else {
                    Intent installTTSIntent = new Intent();
                    installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installTTSIntent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        hideRevealView();
        // 25 is the code handlePickedFile uses for ImageCaptionActivity; the imagepath it returns
        // is uploaded as a camera image.
        if (requestCode == 25 && data != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    String imagePath = data.getStringExtra("imagepath");
                    uploadFile(imagePath, "camera");
                }
            });

        }
        // Matched against the result code, not the request code. ShareLocationActivity returns
        // latitude and longitude with it.
        if (resultCode == ShareLocationActivity.RESULT_LOCATION) {
            // Sent as type "M" with text "edamap:<lat>,<lng>", e.g. edamap:12.5,77.6.
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            presenter.sendMessage(0L, "empty", "M", "edamap:" + latitude + "," + longitude, tabCode, loaderFirstMessage, attachedActivity);
        }

        // Called for every result; EasyImage matches its own request codes before reaching these
        // callbacks.
        pl.aprilapps.easyphotopicker.EasyImage.handleActivityResult(requestCode, resultCode, data, attachedActivity, new pl.aprilapps.easyphotopicker.DefaultCallback() {
            @Override
            public void onCanceled(pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type) {
                if (source == pl.aprilapps.easyphotopicker.EasyImage.ImageSource.CAMERA) {
                    // A cancelled camera capture can leave a photo file behind, which is deleted.
                    File photoFile = pl.aprilapps.easyphotopicker.EasyImage.lastlyTakenButCanceledPhoto(attachedActivity);
                    if (photoFile != null) {
                        photoFile.delete();
                    }

                }

            }

            @Override
            public void onImagePickerError(Exception e, pl.aprilapps.easyphotopicker.EasyImage.ImageSource
                    source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(List<File> filesList, pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int digit) {

                try {
                    // Only the first picked image is used, and it goes on to the caption screen.
                    handlePickedFile(filesList.get(0).getName(), "Image", EdaUtils.saveThumbnailAndFile(filesList.get(0).getName(), filesList.get(0), PrefsUtil.getValue(hostActivity, "USER_ID", "id")));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5333) {
                // The pickers are recreated when the fields are null; the camera picker is rebuilt
                // from pickerPath saved by pickVideo.
                if (videoPicker == null) {
                    videoPicker = new com.kbeanie.multipicker.api.VideoPicker(this);
                    videoPicker.setVideoPickerCallback(this);
                }
                videoPicker.submit(data);

            } else if (requestCode == 6444) {
                if (cameraVideoPicker == null) {
                    cameraVideoPicker = new com.kbeanie.multipicker.api.CameraVideoPicker(attachedActivity, pickerPath);

                }
                cameraVideoPicker.submit(data);
            }
        }

        if (requestCode == 768 && resultCode == Activity.RESULT_OK) {
            // Result of pickAudio; only the first file is used and it goes to the send
            // confirmation.
            ArrayList<com.vincent.filepicker.filter.entity.AudioFile> list = data.getParcelableArrayListExtra("ResultPickAudio");
            if (!list.isEmpty()) {

                File file = new File(list.get(0).getPath());
                try {
                    confirmSendFile(file.getName(), "File", file);
                } catch (Exception e1) {

                    e1.printStackTrace();
                }

            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {

            // Only the first selected path is used: names without .jpg or .png go to
            // confirmSendFile, images to the caption flow.
            selectedPhotos = new ArrayList<>();

            selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            if (!selectedPhotos.isEmpty()) {
                File file = new File(selectedPhotos.get(0));

                try {
                    if (!file.getAbsolutePath().contains(".jpg") && !file.getAbsolutePath().contains(".png")) {
                        confirmSendFile(file.getName(), "File", file);

                    } else {
                        handlePickedFile(file.getName(), "Image", EdaUtils.saveThumbnailAndFile(file.getName(), file, PrefsUtil.getValue(hostActivity, "USER_ID", "id")));
                    }


                } catch (Exception e1) {

                    e1.printStackTrace();
                }
                // The extras are removed and the selection cleared so the picker opens next time
                // with nothing preselected.
                data.removeExtra("EXTRA_PICKER_TYPE");
                data.removeExtra("SELECTED_DOCS");
                data.removeExtra("SELECTED_PHOTOS");
                selectedPhotos.clear();
                droidninja.filepicker.FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(selectedPhotos);
                System.out.println("SelectedPath" + selectedPhotos);

            }
        }
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 234) {
            selectedDocs = new ArrayList<>();
            selectedDocs.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
            if (!selectedDocs.isEmpty()) {

                File file = new File(selectedDocs.get(0));
                try {
                    if (!file.getAbsolutePath().contains(".jpg") && !file.getAbsolutePath().contains(".png")) {
                        confirmSendFile(file.getName(), "File", file);

                    } else {
                        handlePickedFile(file.getName(), "Image", EdaUtils.saveThumbnailAndFile(file.getName(), file, PrefsUtil.getValue(hostActivity, "USER_ID", "id")));
                    }


                } catch (Exception e1) {

                    e1.printStackTrace();
                }


                data.removeExtra("EXTRA_PICKER_TYPE");
                data.removeExtra("SELECTED_DOCS");
                data.removeExtra("SELECTED_PHOTOS");
                selectedDocs.clear();
                droidninja.filepicker.FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(selectedDocs);
                System.out.println("SelectedPath" + selectedDocs);


            }

        }


        // Resolves the picked URI with getPath, compresses images, and queues the upload with the
        // presenter when the tab has no thread id yet, or uploads now with uploadFile once it has
        // one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            if (data == null) {
                Toast.makeText(attachedActivity, "Unable to pick", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                Uri uri = data.getData();
                String path = getPath(getActivity(), uri);
                System.out.println("Data:" + path);
                final SharedPreferences prefs3 = getActivity().getSharedPreferences(storagePrefsName, Context.MODE_PRIVATE);
                String type = prefs3.getString("storage", null);
                // The "storage" value is written only by getPath for external-storage documents,
                // so it is checked only for those.
                if (!isExternalStorageDocument(uri) || type.equals("primary")) {


                    // A null path sends nothing and leaves the navigation bar as it was.
                    if (path != null) {
                        File filesource = new File(path);
                        File output = new id.zelory.compressor.Compressor(getActivity()).compressToFile(filesource);

                        if (filesource.getAbsolutePath().contains(".png") || filesource.getAbsolutePath().contains(".jpg") || filesource.getAbsolutePath().contains(".jepg")) {
                            System.out.println("Output:file://" + filesource.getAbsolutePath());
                            if (prefs.getString(threadKey, "").equals("")) {
                                presenter.queueFileUpload(output.getName(), tabCode, output.getAbsolutePath(), "camera", loaderFirstMessage);
                            } else {
                                uploadFile(filesource.getAbsolutePath(), "camera");
                            }

                        } else {
                            if (prefs.getString(threadKey, "").equals("")) {
                                presenter.queueFileUpload(filesource.getName(), tabCode, path, "fileupload", loaderFirstMessage);
                            } else {
                                uploadFile(filesource.getAbsolutePath(), "fileupload");
                            }

                        }


                        if (spaceNavigation != null) {

                            spaceNavigation.setActivated(false);
                        }


                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Loads once the view exists: counts unread with pageSize, then fills the list; presenter must
     * already be injected by then.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unreadCount = presenter.countUnread(pageSize);

        refreshMessages();

    }

    public void setIndexCallback(IndexCallback tabListener) {
        this.tabListener = tabListener;
    }


    /**
     * Appends the row, marks the adapter selectable and scrolls to the bottom, then re-sorts only
     * when isOutOfOrder finds the new id below the previous row's.
     */
    @Override
    public void onChatAdded(ChatBean chatBean) {


        messages.add(chatBean);

        chatAdapter.selectable = true;
        chatAdapter.notifyDataSetChanged();
        chats.scrollToPosition(chatAdapter.getItemCount() - 1);

        if (isOutOfOrder(chatBean.getId())) {
            // Ascending by id, e.g. [5, 9, 7] becomes [5, 7, 9]; the view is not scrolled again
            // after sorting.
            Collections.sort(messages, new Comparator<ChatBean>() {
                @Override
                public int compare(ChatBean o1, ChatBean o2) {
                    return o1.getId().intValue() - o2.getId().intValue(); // Ascending
                }

            });
            chatAdapter.notifyDataSetChanged();


        }

    }


    /**
     * Builds a geo: URI with the point repeated as the query, e.g. geo:12.5,77.6?q=12.5,77.6, and
     * hands it to whatever app handles geo: links.
     */
    public void openMap(String latitude, String longitude) {
        String map = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(map)));

    }

    /**
     * Runs on the UI thread: type "Image" goes to ImageCaptionActivity under request code 25,
     * whose result onActivityResult uploads; any other type uploads the path at once as a file.
     */
    public void handlePickedFile(final String imageName, final String type, final String path) {

        try {

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (type.equals("Image")) {

                        System.out.println("File:-------------" + path);
                        if (spaceNavigation != null) {

                            spaceNavigation.setActivated(false);
                        }
                        Intent mainIntent = new Intent(getActivity(), ImageCaptionActivity.class);
                        mainIntent.putExtra("imagename", imageName);
                        mainIntent.putExtra("imagepath", path);
                        startActivityForResult(mainIntent, 25);
                    } else {
                        uploadFile(path, "fileupload");
                        if (spaceNavigation != null) {

                            spaceNavigation.setActivated(false);
                        }

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the herd button and timer dialog from preferences and re-enables input; on
     * "DATA_SEND" it also saves what was sent and clears and hides the text row. Any other message
     * only re-enables input.
     */
    @Override
    public void onSendResult(String message) {

        if (PrefsUtil.getValue(hostActivity, "HERD_TAB_" + tabIndex + "_SEND", false) && PrefsUtil.getValue(hostActivity, "HERD_TAB_" + tabIndex + "_THUMB", false)) {
            herdTapTrigger.setVisibility(View.VISIBLE);
        } else {
            herdTapTrigger.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(PrefsUtil.getValue(hostActivity, "HERD_TAB_" + tabIndex + "_TIMER", ""))) {

            showHerdTimerDialog();
        }

        speechCommand = "";

        enableInput();
        if (TextUtils.equals(message, "DATA_SEND")) {


            // messageToSend equal to one of these Init_ names means the trigger from
            // sendMessage(true) went out: the trigger is deleted and, when a message id is stored,
            // saved as an incoming "I" trigger message.
            if (messageToSend.equals("Init_Anniversary") || messageToSend.equals("Init_Birthday")
                    || messageToSend.equals("Init_Festival") || messageToSend.equals("Init_Warning") || messageToSend.equals("Init_Holiday")
                    || messageToSend.equals("Init_Alert") || messageToSend.equals("Init_Advertisement") || messageToSend.equals("Init_Template")) {
                PrefsUtil.setValue(hostActivity, "CREATE_EVENT_TAB", "");
                PrefsUtil.setValue(hostActivity, "LAST_TRIGGER_ID", 0L);
                presenter.deleteTrigger(triggerData.getId());
                // The last stored server message id becomes the saved trigger message's id.
                Long lastId = Long.valueOf(PrefsUtil.getValue(hostActivity, PrefKeys.MSG_ID, ""));

                if (lastId != 0) {


                    String response = "";
                    try {

                        JSONObject responseObject = new JSONObject(triggerData.getInitResponseJSON());

                        JSONArray jsonArray = responseObject.getJSONArray("btns");
                        response = jsonArray.get(0).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(e.toString());

                    }
                    // response is the first entry of the init response's btns array, or empty when
                    // that JSON is missing or malformed; the message is saved either way.
                    TriggerMessage triggerMessage = new TriggerMessage(triggerData.getMsgType(), triggerData.getMessage(), triggerData.getCreatedTime(), "", "I", lastId, triggerData.getTemplateType(), response, triggerData.getPopoverTitle());
                    presenter.saveTriggerMessage(triggerMessage, tabCode);
                }
                PrefsUtil.setValue(hostActivity, "EVNET_INIT_REQUEST_MSG", "");

            } else {
                presenter.saveSentMessage(messageToSend, tabCode);
            }

            // Cleared only after a successful "DATA_SEND", so a failed send leaves the typed text
            // in place.
            msgbox.setText("");
            layouttwo.setVisibility(View.GONE);
        }
    }

    /**
     * Non-cancellable dialog; returns its text view so the countdown can write into it. Entering
     * the stored PIN dismisses it and sets alertCancelled, which startAlertCountdown reads; a
     * wrong PIN does nothing.
     */
    public TextView showHerdAlertDialog() {
        View view = View.inflate(hostActivity, R.layout.alert_herd_thumb, null);
        alertDialog = new Dialog(hostActivity, R.style.dialog_style);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView submit = alertDialog.findViewById(R.id.submitBut);
        TextView triggerTime = alertDialog.findViewById(R.id.triggerTxt);
        submit.setVisibility(View.GONE);


        OtpTextView otpTextView = alertDialog.findViewById(R.id.otp_view);
        otpTextView.setOtpListener(new in.aabhasjindal.otptextview.OTPListener() {
            @Override
            public void onOTPComplete(String otp) {
                // the entered PIN cancels the pending trigger
                if (TextUtils.equals(PrefsUtil.getValue(hostActivity, "PIN", ""), otp)) {
                    alertDialog.dismiss();
                    alertCancelled = true;
                    EdaUtils.showToast(getActivity(), "Trigger cancelled.");
                }
            }

            @Override
            public void onInteractionListener() {
            }
        });

        alertDialog.show();

        return triggerTime;

    }

    /**
     * Shows the timer value stored under HERD_TAB_<n>_TIMER; back can dismiss it but an outside
     * touch cannot. The correct PIN dismisses it, stops the tone and sends a timer-cancelled
     * message, but the timer preference is not cleared here, so the dialog shows again on the next
     * send result or tab show.
     */
    public TextView showHerdTimerDialog() {

        View view = View.inflate(hostActivity, R.layout.alert_herd_thumb, null);
        alertDialog = new Dialog(hostActivity, R.style.dialog_style);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView submit = alertDialog.findViewById(R.id.submitBut);
        TextView triggerTime = alertDialog.findViewById(R.id.triggerTxt);
        triggerTime.setText("Herd security Timer has been set to " + PrefsUtil.getValue(hostActivity, "HERD_TAB_" + tabIndex + "_TIMER", ""));
        submit.setVisibility(View.GONE);


        OtpTextView otpTextView = alertDialog.findViewById(R.id.otp_view);
        otpTextView.setOtpListener(new in.aabhasjindal.otptextview.OTPListener() {
            @Override
            public void onOTPComplete(String otp) {
                // the entered PIN cancels the running timer
                if (TextUtils.equals(PrefsUtil.getValue(hostActivity, "PIN", ""), otp)) {


                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    ((MainActivity) hostActivity).stopAlertTone();
                    messageToSend = "Herd Security Timer has been cancelled";
                    presenter.sendMessage(quotedMessageId, "empty", "T", messageToSend, tabCode, loaderFirstMessage, attachedActivity);
                }
            }

            @Override
            public void onInteractionListener() {
            }
        });

        alertDialog.show();

        return triggerTime;
    }

    /**
     * countdownRunning, alertCancelled and alertPressed carry state between the herd touch
     * listener, the countdown and the alert dialog; quotedMessageId is the parent id of the next
     * send; tabVisible follows setUserVisibleHint.
     */
    boolean countdownRunning;
    boolean alertCancelled;
    boolean alertPressed;
    Long quotedMessageId = 0L;
    boolean tabVisible;

    /**
     * Offers voice or text for a herd alert memo; with no scheduled time it first turns
     * HERD_TAB_<n>_THUMB on. Both choices need location permission: without it,
     * showLocationPermissionDialog gets mode 1 for voice or 2 for text and resumes the same action
     * on grant.
     */
    public void showInputModeDialog(final ChatBean chatBean) {

        if (TextUtils.isEmpty(scheduledTime)) {
            PrefsUtil.setValue(hostActivity, "HERD_TAB_" + tabIndex + "_THUMB", true);
        }

        View view = View.inflate(hostActivity, R.layout.alert_postive, null);
        alertDialog = new Dialog(hostActivity, R.style.NewDialog);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(true);
        new LayoutHelper(hostActivity, alertDialog.findViewById(R.id.rootlay));
        alertDialog.show();

        TextView submit = alertDialog.findViewById(R.id.submitBut);
        TextView message = alertDialog.findViewById(R.id.messageTxt);
        TextView cancel = alertDialog.findViewById(R.id.cancelBut);

        message.setText("We suggest you record a voice or text memo  that will be shared with emergency contacts along with location information");

        submit.setText("Voice");
        cancel.setText("Text");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (net.ralphpina.permissionsmanager.PermissionsManager.get().isLocationGranted()) {
                    handleVoiceInput(chatBean);
                    ((MainActivity) hostActivity).stopAlertTone();
                } else {
                    showLocationPermissionDialog(1, chatBean);
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                if (net.ralphpina.permissionsmanager.PermissionsManager.get().isLocationGranted()) {
                    layouttwo.setVisibility(View.VISIBLE);
                    msgbox.requestFocus();
                    msgbox.setFocusableInTouchMode(true);
                    EdaUtils.showKeyboard(getActivity(), msgbox);
                    presenter.scheduleAlert(chatBean, scheduledTime);
                    ((MainActivity) hostActivity).stopAlertTone();
                } else {

                    showLocationPermissionDialog(2, chatBean);
                }

            }
        });


    }

    /**
     * Set to "hour:minute" by showTimePicker with no zero padding, e.g. 9:05 is stored as "9:5";
     * empty means no timer.
     */
    String scheduledTime = "";

    /**
     * Opens a 24-hour picker preset to 0:10; any chosen time except 0:00 is stored and leads on to
     * showInputModeDialog. scheduledTime is cleared first, so cancelling the picker leaves no
     * timer.
     */
    public void showTimePicker(final ChatBean chatBean) {
        final Calendar calendar = Calendar.getInstance();
        scheduledTime = "";
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourofDay, int minute) {
                // Only handles times set while the picker view is showing.
                if (view.isShown()) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourofDay);
                    calendar.set(Calendar.MINUTE, minute);
                    if (hourofDay == 0 && minute == 0) {
                        return;
                    }
                    scheduledTime = hourofDay + ":" + minute;
                    showInputModeDialog(chatBean);
                }
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar, onTimeSetListener, 0, 10, true);
        timePickerDialog.setTitle("Set Timer");
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        timePickerDialog.show();
    }

    /**
     * Cancels the notification whose id is notify_number − 1, e.g. −1 when none is stored, then
     * speaks the text unless it names a file type.
     */
    public void handleIncomingMessage(String event) {
        try {
            int notifyNo = prefs.getInt("notify_number",
                    0);
            NotificationManager notMgr = (NotificationManager) getActivity().getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notMgr.cancel(notifyNo - 1);

            if (isTextMessage(event) == true) {
                EdaUtils.speakMessage(event, tabIndex, getActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns false when the text contains any listed extension anywhere, e.g. "see file.pdf", and
     * true otherwise; a null message is caught and reported as true.
     */
    public boolean isTextMessage(String message) {
        boolean statusFlag = true;
        try {
            if (message.contains(".doc") || message.contains(".docx")) {
                statusFlag = false;
            } else if (message.contains(".pdf")) {
                statusFlag = false;
            } else if (message.contains(".ppt") || message.contains(".pptx")) {
                statusFlag = false;
            } else if (message.contains(".xls") || message.contains(".xlsx")) {
                statusFlag = false;
            } else if (message.contains(".zip") || message.contains(".rar")) {
                statusFlag = false;
            } else if (message.contains(".rtf")) {
                statusFlag = false;
            } else if (message.contains(".wav") || message.contains(".mp3")) {
                statusFlag = false;
            } else if (message.contains(".gif")) {
                statusFlag = false;
            } else if (message.contains(".jpg") || message.contains(".jpeg")
                    || message.contains(".png")) {
                statusFlag = false;
            } else if (message.contains(".txt")) {
                statusFlag = false;
            } else if (message.contains(".3gp") || message.contains(".mpg")
                    || message.contains(".mpeg") || message.contains(".mpe")
                    || message.contains(".mp4") || message.contains(".avi")) {
                statusFlag = false;
            } else {
                statusFlag = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return statusFlag;
        }

        return statusFlag;
    }

    /**
     * Handles every EventBus post while started: a contact-permission request, an unread-count
     * post, a list refresh when the store holds more rows than are shown, and theme, template and
     * file refresh markers. When this tab is the single active one, string events are counted and
     * spoken or trigger a pending SMS event, and File events are announced. Block state is
     * re-checked last.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object msg) {


        if (msg.toString().contains("Contact Permission")) {
            requestContactPermission();
        }
        // When TAB_ID is this tab's index the count is kept under the "0_count_<tab>" key, not under this thread's
        // id.
        if (PrefsUtil.getValue(getActivity().getApplicationContext(), "TAB_ID", 0) == tabIndex) {
            CountStore.getInstance().post("0_count_" + tabCode);
        } else {
            CountStore.getInstance().post(presenter.getUnreadCount(tabCode) + "_count_" + tabCode);
        }

        // A full refresh runs only when the store has more rows than the adapter, e.g. 12 stored
        // against 11 shown.
        loadedMessages = presenter.getMessages(tabCode);
        if (loadedMessages.size() > chatAdapter.getItemCount()) {
            refreshMessages();
            chatAdapter.notifyDataSetChanged();
            chats.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        if (msg instanceof String) {


            String response = msg.toString();
            // A theme refresh only redraws and returns, skipping the single-tab handling and the
            // block check below.
            if (response.contains("@ThemeRefreshMSG$")) {
                chatAdapter.notifyDataSetChanged();
                return;
            }
            if (response.contains("@TemplateRefreshMSG$")) {

                refreshMessages();
                chatAdapter.notifyDataSetChanged();
                chats.scrollToPosition(chatAdapter.getItemCount() - 1);
            }

            if (response.equals("$fileRefresh")) {

                refreshMessages();
                chatAdapter.notifyDataSetChanged();
                chats.scrollToPosition(chatAdapter.getItemCount() - 1);
            }


        }

        if (PrefsUtil.getValue(getActivity(), "single_tabid", "").equals(tabCode)) {


            if (msg instanceof String) {
                System.out.println("Event:" + msg);

                String response = msg.toString();
                if (response.contains("@TemplateRefreshMSG$")) {

                    // The template marker is stripped so the rest can be counted and spoken.
                    response = response.replace("@TemplateRefreshMSG$", "");

                }


                // A bare @RefreshMSG is a redraw signal and is neither counted nor spoken.
                if (TextUtils.equals(response, "@RefreshMSG")) {
                    return;
                }
                updateUnreadCount(response);
                // "SMS" delivers a stored pending event instead of being spoken.
                if (response.equals("SMS")) {

                    sendPendingEvent();
                } else {
                    handleIncomingMessage(response);


                }

            } else if (msg instanceof File) {
                // A received file is announced, and its unread count cleared while the tab is
                // visible.
                EdaUtils.announceReceivedFile((File) msg, tabIndex, getActivity());
                if (tabVisible) {
                    presenter.clearUnreadCount(tabCode);
                }

            }
        }


        checkTabBlocked();


    }


    /**
     * Sends the stored event text to event_phone_number, which may hold several comma-separated
     * numbers.
     */
    void sendEventSms(String smsMessage) {

        String deliver_phone = prefs.getString("event_phone_number",
                "");
        sendSms(deliver_phone, smsMessage);
    }

    // The last two characters of the body are a tab suffix that is stripped before sending
    private void sendSms(String phoneNo, String smsBody) {
        // For "Help me_4" splitSuffix is "_4" and the text sent is "Help me"; the delivery
        // receiver gets the full body so ActionStatusTask can read the suffix.
        String splitSuffix = smsBody.substring(smsBody.length() - 2);
        System.out.println("splitMessage:" + splitSuffix);
        final String message = smsBody;
        smsBody = smsBody.substring(0, smsBody.length() - 2);

        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // Both PendingIntents use request code 0, so getBroadcast returns the same ones on each
        // send with these actions.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);

        //---when the SMS has been sent---
        final String finalSmsBody = smsBody;
        // A new receiver is registered on every send; it unregisters itself at its report.
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                arg0.unregisterReceiver(this);
                String clientKey = userSession.getActionStatusUrl();
                ActionStatusTask actionStatusTask = new ActionStatusTask(finalSmsBody);
                // The sent broadcast reports only failures, storing status C with remarks Failure
                // before ActionStatusTask posts them; success waits for the delivery report.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        showCustomToast("SMS has not been sent! Please try again");
                        prefsEditor.putString("status", "C");
                        prefsEditor.putString(
                                "remarks", "Failure");
                        prefsEditor.commit();
                        actionStatusTask.execute(new String[]{clientKey});
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        showCustomToast("No Service! SMS has not been sent! Please try again");
                        prefsEditor.putString("status", "C");
                        prefsEditor.putString(
                                "remarks", "Failure");
                        prefsEditor.commit();
                        actionStatusTask.execute(new String[]{clientKey});
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        showCustomToast("SMS has not been sent! Please try again");
                        prefsEditor.putString("status", "C");
                        prefsEditor.putString(
                                "remarks", "Failure");
                        prefsEditor.commit();
                        actionStatusTask.execute(new String[]{clientKey});
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        showCustomToast("No Radio Serice! SMS has not been sent! Please try again");
                        prefsEditor.putString("status", "C");
                        prefsEditor.putString(
                                "remarks", "Failure");
                        prefsEditor.commit();
                        actionStatusTask.execute(new String[]{clientKey});
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                arg0.unregisterReceiver(this);
                String clientKey = userSession.getActionStatusUrl();
                ActionStatusTask actionStatusTask = new ActionStatusTask(message);
                // Delivery success saves a local copy, posts the same text on EventBus and reports
                // Success; RESULT_CANCELED reports Failure.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        saveSentSms("SMS has been sent successfully");
                        org.greenrobot.eventbus.EventBus.getDefault().post("SMS has been sent successfully");
                        prefsEditor.putString("status", "C");
                        prefsEditor.putString(
                                "remarks", "Success");
                        prefsEditor.commit();
                        actionStatusTask.execute(new String[]{clientKey});
                        break;
                    case Activity.RESULT_CANCELED:
                        prefsEditor.putString("status", "C");

                        prefsEditor.putString(
                                "remarks", "Failure");
                        prefsEditor.commit();
                        actionStatusTask.execute(new String[]{clientKey});
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));


        SmsManager smsManager = SmsManager.getDefault();

        // With a list such as "a,b" each number gets the text but only the last gets the report
        // intents, so each receiver fires once, for that number.
        if (phoneNo.contains(",")) {
            String[] phoneNumberParts = phoneNo.split(",");
            for (int i = 0; i < phoneNumberParts.length; i++) {
                if (i == phoneNumberParts.length - 1) {
                    smsManager.sendTextMessage(phoneNumberParts[i], null, smsBody, sentPI, deliveredPI);
                } else {
                    smsManager.sendTextMessage(phoneNumberParts[i], null, smsBody, null, null);
                }
            }

        } else {


            smsManager.sendTextMessage(phoneNo, null, smsBody, sentPI, deliveredPI);
        }

    }

    /**
     * Posts the stored action_id, status and remarks with a thread and tab taken from the message
     * suffix to the given URL, then clears those keys and the SMS event data whatever the outcome.
     */
    class ActionStatusTask extends AsyncTask<String, Void, String> {

        String message;

        public ActionStatusTask(String message) {
            this.message = message;
        }

        @Override
        protected String doInBackground(String... urls) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            String response = "";
            try {
                String tab = "1";
                // A suffix from _1 to _5 picks that tab's thread id key; any other suffix falls
                // back to THREAD_REF_ID with tab "1". E.g. "Help me_3" gives tab "3".
                String responseTemp = message.substring(message.length() - 2);
                String threadRefId = "";
                if (responseTemp.equals("_1")) {
                    threadRefId = prefs.getString(PrefKeys.THREAD_ID_TAB_1, "");
                    tab = "1";
                } else if (responseTemp.equals("_2")) {
                    threadRefId = prefs.getString(PrefKeys.THREAD_ID_TAB_2, "");
                    tab = "2";
                } else if (responseTemp.equals("_3")) {
                    threadRefId = prefs.getString(PrefKeys.THREAD_ID_TAB_3, "");
                    tab = "3";
                } else if (responseTemp.equals("_4")) {
                    threadRefId = prefs.getString(PrefKeys.THREAD_ID_TAB_4, "");
                    tab = "4";
                } else if (responseTemp.equals("_5")) {
                    threadRefId = prefs.getString(PrefKeys.THREAD_ID_TAB_5, "");
                    tab = "5";
                } else
                    threadRefId = prefs.getString(PrefKeys.THREAD_REF_ID, "");


                Long action_id = prefs.getLong("action_id",
                        0L);
                String status = prefs.getString("status", "");
                String remarks = prefs.getString("remarks",
                        "");

                // An empty thread id fails parseLong, the silent catch returns an empty response,
                // and onPostExecute still clears the keys.
                Long thread_ref_id = Long.parseLong(threadRefId);

                new IpAddressHelper(getActivity());
                String device_id = PrefsUtil.getValue(getActivity(), "device_id", "0");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action_id", action_id);
                jsonObject.put("status", status);
                jsonObject.put("remarks", remarks);

                jsonObject.put("thread_ref_id", thread_ref_id);
                jsonObject.put("tab", tab);
                jsonObject.put("device_id", device_id);

                HttpPost httpPost = new HttpPost(urls[0]);
                StringEntity stringEntity = new StringEntity(
                        jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type",
                        "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                int responseCode = httpResponse.getStatusLine().getStatusCode();
                // Any status other than 200 yields "false"; onPostExecute does not read the
                // result.
                if (responseCode == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream inputContent = httpEntity.getContent();
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputContent));
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        response += line;
                    }
                } else {
                    response = "false";

                }
            } catch (Exception exp) {
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            prefsEditor.putLong("action_id", 0L);
            prefsEditor.putString("status", "");
            prefsEditor.putString(
                    "remarks", "");
            prefsEditor.putString("sms_message", "");
            prefsEditor.putString(
                    "event_phone_number", "");
            prefsEditor.commit();
        }
    }

    /**
     * Posts a pending event as an incoming "I" message with device id, origin IP, global thread id
     * and parent message id; from a JSON reply it stores the returned thread, message, event,
     * conversation and client ids.
     */
    private class MessageSendTask extends AsyncTask<String, Void, String> {


        protected String doInBackground(String... urls) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            String result = "";
            try {
                String device_id = PrefsUtil.getValue(getActivity(), "device_id", "0");
                String originIp = deviceInfo.getIpAddress();

                String parentMsgId = prefs.getString(PrefKeys.MSG_ID, "");
                String threadId = prefs.getString(PrefKeys.THREAD_REF_ID, "");
                Long msg_id = 0L;
                Long thread_ref_id = 0L;


                // Empty stored ids are sent as 0.
                if (!parentMsgId.equals("")) {
                    msg_id = Long.parseLong(parentMsgId.trim());
                }
                if (!threadId.equals("")) {
                    thread_ref_id = Long.parseLong(threadId.trim());
                }

                JSONObject jsonObject = new JSONObject();

                System.out.println("thread_ref_id:" + thread_ref_id);
                jsonObject.put("msg_id", 0L);
                jsonObject.put("sender_id", 0L);
                jsonObject.put("device_id", device_id);
                jsonObject.put("msg_content", urls[1]);
                jsonObject.put("origin_ip", originIp);
                jsonObject.put("thread_ref_id", thread_ref_id);
                jsonObject.put("parent_id", msg_id);
                jsonObject.put("agent_id", 0L);
                jsonObject.put("direction", "I");


                System.err.println("send json=" + jsonObject.toString());

                HttpPost httpPost = new HttpPost(urls[0]);
                StringEntity stringEntity = new StringEntity(
                        jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type",
                        "application/json"));
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                int responseCode = httpResponse.getStatusLine().getStatusCode();
                System.err.println("reponse code=" + responseCode);
                if (responseCode == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream inputContent = httpEntity.getContent();
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputContent));
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        result += line;
                    }
                } else {
                    result = "false";
                }

                System.err.println("output=" + result);

            } catch (
                    Exception exp) {
                exp.printStackTrace();

            }


            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.v(PrefKeys.LOG_TAG, "@@@@@@@@@@@@@@@@@\n" + result);



            // Empty, "false" and non-JSON replies leave the stored ids as they were.
            if (!"".equals(result) && result != null && !result.equals("false")) {


                result = result.trim();
                Log.v(PrefKeys.LOG_TAG, result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    System.err.println("travel message" + jsonObject);
                    String msgId = jsonObject.getString("msg_id");
                    String eventId = jsonObject.getString("thread_ref_id");
                    String event_id = jsonObject.getString("event_id");
                    String conversation_id = jsonObject.getString("conversation_id");
                    String client_id = jsonObject.getString("client_id");

                    // The thread id goes under this tab's threadKey, which getThreadId reads for
                    // uploads, and under the global THREAD_REF_ID; the message id also goes under
                    // MSG_ID_<tabIndex>.
                    prefsEditor.putString(threadKey, eventId);
                    prefsEditor.putString(PrefKeys.THREAD_REF_ID, eventId);
                    prefsEditor.putString(PrefKeys.MSG_ID, msgId);
                    PrefsUtil.setValue(hostActivity, "MSG_ID_" + tabIndex, Long.parseLong(msgId.trim()));
                    prefsEditor.putString(PrefKeys.EVENT_ID, event_id);
                    prefsEditor.putString(PrefKeys.CONVERSATION_ID, conversation_id);
                    prefsEditor.putString(PrefKeys.CLIENT_ID, client_id);
                    prefsEditor.commit();
                    Log.v(PrefKeys.LOG_TAG, "msg_id=" + msgId);
                    Log.v(PrefKeys.LOG_TAG, "thread_ref_id=" + eventId);

                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (IllegalArgumentException ie) {
                    ie.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        spaceNavigation.onSaveInstanceState(outState);

    }

    /**
     * Registration is tied to onStart and onStop, so onEvent only runs while the fragment is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Also resets the played and is_gps_alert flags each time the fragment stops; a failure is
     * printed and ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            prefsEditor.putBoolean("played", false);
            prefsEditor.putBoolean("is_gps_alert", false);
            prefsEditor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Marks the menu as closed and sets start_float_service each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            PrefsUtil.setValue(getActivity(), "is_menu", "false");
            prefsEditor.putBoolean("start_float_service", true);
            prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EdaUtils.stopSpeaking();
    }

    /**
     * Resets the play flags, shuts down text-to-speech and cancels the float notification; a
     * failure is printed so teardown finishes without throwing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            System.out.println("Unregistered");
            hideRevealView();
            prefsEditor.putBoolean("played", false);
            prefsEditor.putBoolean("is_gps_alert", false);
            prefsEditor.putBoolean("hi_played", false);
            prefsEditor.commit();
            EdaUtils.shutdownTts();
            cancelFloatNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the notification numbered float_notification_number and clears float_notified.
     */
    void cancelFloatNotification() {
        int notificationId = prefs.getInt("float_notification_number", 0);
        ((NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        prefsEditor.putBoolean("float_notified", false);
        prefsEditor.commit();
    }

    /**
     * Delivers a stored pending event once SMS permission is held, otherwise asks for it and
     * requestSmsPermission delivers on grant; event_status gates delivery so each event goes out
     * once.
     */
    void sendPendingEvent() {
        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isSmsGranted()) {
            try {
                if (prefs.getBoolean("event_status", false)) {
                    String eventMessage = prefs.getString("event_message", "");
                    String eventKey = prefs.getString("event_key", "");
                    if (eventKey.equals("SMS")) {
                        sendEventSms(prefs.getString("sms_message", ""));
                    } else {
                        String clientKey = userSession.getMessageUrl();
                        new MessageSendTask().execute(new String[]{clientKey, eventMessage, eventKey});
                    }
                    prefsEditor.putBoolean("event_status", false);
                    prefsEditor.putString("event_message", "");
                    prefsEditor.putString("event_key", "");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestSmsPermission();
        }
    }

    /**
     * Only requests the permission; nothing follows from the result.
     */
    public void requestContactPermission() {
        net.ralphpina.permissionsmanager.PermissionsManager.get().requestContactsPermission().subscribe(new rx.functions.Action1<net.ralphpina.permissionsmanager.PermissionsResult>() {
            @Override
            public void call(net.ralphpina.permissionsmanager.PermissionsResult permissionResult) {
                permissionResult.isGranted();
                permissionResult.hasAskedForPermissions();
            }
        });
    }

    // Opens or closes the attachment panel with a circular reveal animation
    public void toggleRevealView() {
        // Coordinates are relative to the panel: x is left + right, e.g. left 0 and right 1080
        // gives 1080, the right edge, and y is its top; the radius is the panel's larger side.
        int centerX = mRevealView.getLeft() + mRevealView.getRight();
        int centerY = mRevealView.getTop();
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
        // Below API 21 the codetail backport animates, and its reverse animator hides the panel
        // when it is open.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            io.codetail.animation.SupportAnimator revealAnimator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(mRevealView, centerX, centerY, 0.0F, radius);
            revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnimator.setDuration(1000);
            io.codetail.animation.SupportAnimator reverseAnimator = revealAnimator.reverse();
            // While open the call hides and returns; revealClosed turns true only when the
            // animation ends, so a second tap during the hide starts another hide.
            if (!revealClosed) {
                reverseAnimator.addListener(new io.codetail.animation.SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        mRevealView.setVisibility(View.INVISIBLE);
                        PrefsUtil.setValue(getActivity(), "is_attach_open", "INVISIBLE");
                        revealClosed = true;
                    }

                    @Override
                    public void onAnimationCancel() {
                    }

                    @Override
                    public void onAnimationRepeat() {
                    }
                });
                reverseAnimator.start();
                return;
            }
            mRevealView.setVisibility(View.VISIBLE);
            PrefsUtil.setValue(getActivity(), "is_attach_open", "VISIBLE");
            revealAnimator.start();
        } else {
            if (!revealClosed) {
                Animator hideAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, centerX, centerY, radius, 0.0F);
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mRevealView.setVisibility(View.INVISIBLE);
                        PrefsUtil.setValue(getActivity(), "is_attach_open", "INVISIBLE");
                        revealClosed = true;
                    }
                });
                hideAnimator.start();
                return;
            }
            Animator showAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, centerX, centerY, 0.0F, radius);
            mRevealView.setVisibility(View.VISIBLE);
            PrefsUtil.setValue(getActivity(), "is_attach_open", "VISIBLE");
            showAnimator.start();
        }
        // Reached only by the two show paths.
        revealClosed = false;
    }

    /**
     * Inserts an outgoing "O" row into the local chat history with the date as dd/MM/yyyy, the
     * time as HH:mm:ss, the global thread reference and empty ids, then speaks the text and
     * records it in messageTexts and messageDirections.
     */
    void saveSentSms(String message) {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String currentDate = dateFormat.format(now);
        String currentTime = timeFormat.format(now);
        String threadRefId = prefs.getString(PrefKeys.THREAD_REF_ID, "");
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(getActivity().getBaseContext());
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(dbHelper.msgIdColumn, "");
        values.put(dbHelper.msgContentColumn, message);
        values.put(dbHelper.chatDateColumn, currentDate);
        values.put(dbHelper.chatTimeColumn, currentTime);
        values.put(dbHelper.threadRefIdColumn, threadRefId);
        values.put(dbHelper.parentIdColumn, "");
        values.put(dbHelper.directionColumn, "O");
        database.insert(dbHelper.chatHistoryTable, null, values);
        database.close();
        EdaUtils.speakMessage(message, tabIndex, getActivity());
        messageTexts.add(message);
        messageDirections.add("O");
    }

    /**
     * Centred short toast using the toast_lay view with the message text.
     */
    public void showCustomToast(String message) {
        Context applicationContext = getActivity().getApplicationContext();
        View view = getActivity().getLayoutInflater().inflate(R.layout.toast_lay, null);
        new LayoutHelper(getActivity(), view.findViewById(R.id.rootlay));
        ((TextView) view.findViewById(R.id.msgTxt)).setText("" + message);
        Toast toast = new Toast(applicationContext);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * For text that names no file type, clears the unread count while the tab is visible,
     * otherwise posts the current count as "<n>_count_<tabCode>", e.g. 3_count_540.
     */
    private void updateUnreadCount(String response) {
        try {

            if (!(response.contains(".doc") || response.contains(".docx") || response.contains(".pdf") || response.contains(".ppt") || response.contains(".pptx") || response.contains(".xls") || response.contains(".xlsx") || response.contains(".zip") || response.contains(".rar") || response.contains(".rtf") || response.contains(".wav") || response.contains(".mp3") || response.contains(".gif") || response.contains(".jpg") || response.contains(".jpeg") || response.contains(".png") || response.contains(".txt") || response.contains(".3gp") || response.contains(".mpg") || response.contains(".mpeg") || response.contains(".mpe") || response.contains(".mp4") || response.contains(".avi"))) {


                if (tabVisible) {
                    presenter.clearUnreadCount(tabCode);

                } else {
                    CountStore.getInstance().post(presenter.getUnreadCount(tabCode) + "_count_" + tabCode);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A VISIBLE attachment panel is closed and false returned; otherwise true is returned.
     */
    @Override
    public boolean handleBackPressed() {
        if (mRevealView.getVisibility() == LinearLayout.VISIBLE) {
            hideRevealView();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tracks tabVisible for unread handling. When shown, the herd timer dialog reappears while a
     * timer is stored and, with a listener set, the unread count is cleared and the tab index
     * reported. When hidden while added, speech stops, any recording is cancelled and the panel is
     * closed.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        tabVisible = visible;
        if (visible) {
            if (!TextUtils.isEmpty(PrefsUtil.getValue(MainApplication.instance, "HERD_TAB_" + tabIndex + "_TIMER", ""))) {

                showHerdTimerDialog();
            }
            if (tabListener != null) {
                if (presenter != null) {
                    presenter.clearUnreadCount(tabCode);
                }
                tabListener.onIndexChanged(tabIndex);
            }
        }
        if (isAdded() && !visible) {
            EdaUtils.stopSpeaking();
            cancelVoice();
            hideRevealView();
        }

    }
}
