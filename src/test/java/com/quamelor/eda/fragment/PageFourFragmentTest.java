package com.quamelor.eda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelor.eda.ImageCaptionActivity;
import com.quamelor.eda.MenuAct;
import com.quamelor.eda.R;
import com.quamelor.eda.ShareLocationActivity;
import com.quamelor.eda.activity.PaymentWebviewActivity;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.model.TriggerBeanData;
import com.quamelor.eda.service.FileCipher;
import com.quamelor.eda.util.PrefsUtil;
import com.squareup.otto.Subscribe;
import com.quamelor.eda.service.CountStore;
import com.vincent.filepicker.filter.entity.AudioFile;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The chat page of tab "540", in the started app, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PageFourFragmentTest extends PageTestSupport {

    private static File file(String name, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private static void tap(RecyclerView list, int position, boolean longPress) {
        View child = list.getLayoutManager().findViewByPosition(position);
        // Touch 5 px inside the child's top-left corner, so the event lands on that row and not on
        // a gap.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Holding the finger down for one second of main looper time passes the long-press
            // timeout, so the row's actions open instead of a click.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // With longPress false, the down and up are 10 ms apart, which makes a plain tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void confirmSend() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void historyLoadsIntoTheList() {
        // Rows belong to a tab by the code in their text field. "540" is tab 4's code, so the
        // "300" row must not be counted.
        row("540", "first");
        row("540", "second");
        row("300", "other tab");
        PageFourFragment page = open(PageFourFragment.class, "4");
        assertEquals(2, page.chats.getAdapter().getItemCount());
    }

    @Test
    public void typedTextIsSentAndStored() {
        PageFourFragment page = open(PageFourFragment.class, "4");
        send(page, "book a table");
        await(() -> rows("540").size() == 1);
        assertEquals(Arrays.asList("book a table"), backendMessages("4"));
        assertEquals("book a table", rows("540").get(0).getReceiver());
        assertEquals("", page.msgbox.getText().toString());
    }

    @Test
    public void aQuotedReplyKeepsTheQuotedMessage() {
        ChatBean quoted = row("540", "which day?");
        PageFourFragment page = open(PageFourFragment.class, "4");
        // Long-pressing the only row shows its actions, which is where quote, copy and save are.
        tap(page.chats, 0, true);
        page.tvQuote.performClick();
        assertEquals(View.VISIBLE, page.quoteView.getVisibility());
        send(page, "Friday");
        await(() -> rows("540").size() == 2);
        // The reply is the second row because the quoted one was inserted first; its seq holds the
        // quoted row's id.
        assertEquals(quoted.getId(), rows("540").get(1).getSeq());
    }

    @Test
    public void copyPutsTheMessageOnTheClipboard() {
        row("540", "call 555 0100");
        PageFourFragment page = open(PageFourFragment.class, "4");
        tap(page.chats, 0, true);
        page.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("call 555 0100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFileIsSavedToDownloads() throws Exception {
        // The stored file holds "PDF!" as FileCipher writes it for the app folder. Saving must
        // turn it back into plain bytes, kept under the .enc name.
        File stored = file("report.pdf.enc", FileCipher.bytesForAppFolder(file("plain.pdf", "PDF!".getBytes())));
        ChatBean row = row("540", "report.pdf");
        // A file row is type 4, with the stored file's absolute path in the mime type field and
        // the display name in path.
        row.setType(4);
        row.setPath("report.pdf");
        row.setMimeType(stored.getAbsolutePath());
        new ChatHistoryDao().update(row);
        PageFourFragment page = open(PageFourFragment.class, "4");
        tap(page.chats, 0, true);
        page.tvSave.performClick();
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/report.pdf.enc");
        assertEquals("PDF!", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aSharedLocationIsSentAsAMapMessage() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(11.5);
        location.setLongitude(76.25);
        location.setTime(1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        PageFourFragment page = open(PageFourFragment.class, "4");
        page.mLocationClick.performClick();
        // The page starts the location picker for a result. Its intent is replayed into a real
        // ShareLocationActivity.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShareLocationActivity share = Robolectric.buildActivity(ShareLocationActivity.class, request).setup().get();
        tap((RecyclerView) share.findViewById(R.id.places), 0, false);
        // 305 is the shared-location request code. The picker's result is passed back by hand.
        page.onActivityResult(305, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        await(() -> rows("540").size() == 1);
        // The backend gets the coordinates behind "edamap:". The row marks itself with "Location"
        // in its time field and keeps the bare coordinates in path.
        assertEquals(Arrays.asList("edamap:11.5,76.25"), backendMessages("4"));
        assertEquals("Location", rows("540").get(0).getTime());
        assertEquals("11.5,76.25", rows("540").get(0).getPath());
    }

    @Test
    public void picked_document_video_and_audio_are_uploaded_and_sent_as_files() throws Exception {
        PageFourFragment page = open(PageFourFragment.class, "4");
        // 234 is the documents request code; "SELECTED_DOCS" carries absolute paths.
        Intent docs = new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Arrays.asList(file("plan.pdf", "plan".getBytes()).getAbsolutePath())));
        page.onActivityResult(234, Activity.RESULT_OK, docs);
        confirmSend();
        await(() -> rows("540").size() == 1);

        page.video_click.performClick();
        // The camera intent carries its output Uri. The file is written into cache/videos under
        // that name before the result comes back.
        android.net.Uri video = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Files.write(new File(app.getCacheDir(), "videos/" + video.getLastPathSegment()).toPath(), "video".getBytes());
        // 6444 is the video request code. The intent is empty because the page reads the file it
        // pointed the camera at.
        page.onActivityResult(6444, Activity.RESULT_OK, new Intent());
        confirmSend();
        await(() -> rows("540").size() == 2);

        ArrayList<AudioFile> audio = new ArrayList<>(Arrays.asList(new AudioFile(file("memo.mp3", "mp3".getBytes()).getAbsolutePath())));
        // 768 is the audio request code, with the picked files under "ResultPickAudio".
        page.onActivityResult(768, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickAudio", audio));
        confirmSend();
        await(() -> rows("540").size() == 3);

        // Only file names reach the backend as message text. The document's upload is found under
        // "0/".
        assertEquals(Arrays.asList("plan.pdf", video.getLastPathSegment(), "memo.mp3"), backendMessages("4"));
        assertNotNull(backend.getFile("0/plan.pdf"));
        for (ChatBean sent : rows("540")) {
            // All three kinds are stored as type 5: documents, video and audio are sent alike as
            // files.
            assertEquals(5, sent.getType());
        }
    }

    @Test
    public void galleryImageAndCameraPhotoAreSentAsImagesAndASentImageIsSavedToDownloads() throws Exception {
        PageFourFragment page = open(PageFourFragment.class, "4");
        // A real PNG from the app's resources, so the caption screen can decode the image.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/icon_map.png").toPath());
        Intent photos = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(file("sun.png", png).getAbsolutePath())));
        page.onActivityResult(233, Activity.RESULT_OK, photos);
        idle();
        Intent caption = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageCaptionActivity captionScreen = Robolectric.buildActivity(ImageCaptionActivity.class, caption).setup().get();
        // the image with send and cancel only
        assertEquals(2, ((ViewGroup) captionScreen.findViewById(R.id.sendCaption).getParent()).getChildCount());
        captionScreen.findViewById(R.id.sendCaption).performClick();
        // 25 is the caption request code; the caption screen's result is handed back by hand.
        page.onActivityResult(25, Activity.RESULT_OK, shadowOf(captionScreen).getResultIntent());
        await(() -> rows("540").size() == 1);
        tap(page.chats, 0, true);
        page.tvSave.performClick();
        idle();
        // The saved copy is named after the row's thumbnail file, and its bytes must equal the
        // picked PNG exactly.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + new File(rows("540").get(0).getThumbnail()).getName());
        assertTrue(Arrays.equals(png, Files.readAllBytes(saved.toPath())));

        page.cam_click.performClick();
        android.net.Uri photo = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writing the PNG to the picker library's last camera file plays the camera's part.
        Files.write(pl.aprilapps.easyphotopicker.EasyImage.lastlyTakenButCanceledPhoto(app).toPath(), png);
        // 0x3400 is the camera request code. The data is null, so the photo has to be found
        // through that file.
        page.onActivityResult(0x3400, Activity.RESULT_OK, null);
        idle();
        Intent caption2 = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageCaptionActivity captionScreen2 = Robolectric.buildActivity(ImageCaptionActivity.class, caption2).setup().get();
        captionScreen2.findViewById(R.id.sendCaption).performClick();
        page.onActivityResult(25, Activity.RESULT_OK, shadowOf(captionScreen2).getResultIntent());
        await(() -> rows("540").size() == 2);
        assertEquals(Arrays.asList("sun.png", photo.getLastPathSegment()), backendMessages("4"));
        assertNotNull(backend.getFile("0/sun.png"));
    }

    @Test
    public void aFilePickedFromAnotherProviderIsSent() throws Exception {
        PageFourFragment page = open(PageFourFragment.class, "4");
        send(page, "hello");
        await(() -> rows("540").size() == 1);
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/icon_map.png").toPath());
        // 1010 carries a file Uri as data. This path sends without a confirmation dialog, after
        // the earlier text message.
        page.onActivityResult(1010, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file("note.png", png))));
        await(() -> backendMessages("4").size() == 2);
        assertEquals(Arrays.asList("hello", "note.png"), backendMessages("4"));
    }

    @Test
    public void aFailedUploadIsTriedAFewTimesOnly() throws Exception {
        PageFourFragment page = open(PageFourFragment.class, "4");
        // a server that drops every connection
        ServerSocket server = new ServerSocket(0);
        // Counts every connection the page makes. The loop ends when close() makes accept() throw.
        AtomicInteger tries = new AtomicInteger();
        new Thread(() -> {
            try {
                while (true) {
                    server.accept().close();
                    tries.incrementAndGet();
                }
            } catch (IOException e) {
                // closed
            }
        }).start();
        PrefsUtil.setPref(app, "SERVER_URL", "http://127.0.0.1:" + server.getLocalPort());
        Intent docs = new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Arrays.asList(file("plan.pdf", "plan".getBytes()).getAbsolutePath())));
        page.onActivityResult(234, Activity.RESULT_OK, docs);
        confirmSend();
        // After the fourth try, 20 rounds of 50 ms (one second) give any extra retry time to show
        // up before the count is checked.
        await(() -> tries.get() >= 4);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        server.close();
        // the first try and three more
        assertEquals(4, tries.get());
    }

    @Test
    public void itemsOpenTheirViewer() throws Exception {
        // Empty text, "Location" in the time field and type 4 make a map row. Its path becomes
        // both the geo position and the query.
        ChatBean map = row("540", "");
        map.setTime("Location");
        map.setType(4);
        map.setPath("11.5,76.25");
        new ChatHistoryDao().update(map);
        // This text alone makes the row open the payment screen.
        row("540", "Click here to make the payment");
        PageFourFragment page = open(PageFourFragment.class, "4");
        tap(page.chats, 0, false);
        assertEquals("geo:11.5,76.25?q=11.5,76.25", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(page.chats, 1, false);
        assertEquals(PaymentWebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVideoChatCodeOpensTheRoomInTheBrowser() {
        PageFourFragment page = open(PageFourFragment.class, "4");
        page.onVideoChatListener();
        idle();
        // The dialog is added under an empty tag.
        VerificationDialogFragment dialog = (VerificationDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        dialog.accessCodeEditText.setText("room42");
        dialog.getView().findViewById(R.id.sent).performClick();
        // The entered code becomes the last path segment of the room URL.
        assertEquals("https://whereby.com/room42", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHerdAlertCountdownIsCancelledByThePin() {
        PrefsUtil.setPref(app, "PIN", "1234");
        PrefsUtil.setPref(app, "HERD_TAB_4_SEND", true);
        PrefsUtil.setPref(app, "HERD_TAB_4_THUMB", true);
        PageFourFragment page = open(PageFourFragment.class, "4");
        // Down and up 5 ms apart at (1,1) is a tap on the trigger. With the send and thumb flags
        // set, it starts the alert countdown.
        page.herdTapTrigger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        page.herdTapTrigger.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 1, 1, 0));
        // The PIN goes in two seconds into the countdown. The further eight seconds run past its
        // end, so an empty backend shows the alert was cancelled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((EditText) page.alertDialog.findViewById(R.id.otp_view)).setText("1234");
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertFalse(page.alertDialog.isShowing());
        assertTrue(backendMessages("4").isEmpty());
    }

    @Test
    public void anEventTriggerIsSentOnOpening() {
        // Names tab code "540" as the tab for the event set in the arguments below.
        PrefsUtil.setPref(app, "CREATE_EVENT_TAB_ID", "540");
        PageFourFragment page = new PageFourFragment();
        Bundle args = new Bundle();
        args.putSerializable("CREATE_EVENT_TAB", new TriggerBeanData(7L, "Init_Birthday", "B", "", 1, new String[0], "", "", 4, "{\"btns\":[\"Wish\"]}", ""));
        page.setArguments(args);
        startApp();
        // Arguments are set before the fragment is added, so they are there when the page starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(() -> !backendMessages("4").isEmpty());
        assertEquals(Arrays.asList("Init_Birthday"), backendMessages("4"));
        // the backend's answer: the trigger's follow-up row under the sent message's id
        await(() -> rows("540").size() == 1);
        assertEquals("Wish", rows("540").get(0).getReceiver());
        assertEquals(backend.getMessageIds(backend.getThreadId("u1", "4")).get(0), rows("540").get(0).getId());
        // "unset" is the fallback for a missing key, so an empty result means the message was
        // cleared, not absent.
        assertEquals("", PrefsUtil.getPref(app, "EVNET_INIT_REQUEST_MSG", "unset"));
    }

    @Test
    public void inboxEventsCountSpeakAndSendTheSms() {
        final List<Object> counts = new ArrayList<>();
        // An Otto subscriber collecting what CountStore posts. It is registered after the page
        // opens, so only the incoming message's count is seen.
        Object listener = new Object() {
            @Subscribe
            public void onCount(String count) {
                counts.add(count);
            }
        };
        PrefsUtil.setPref(app, "event_status", true);
        PrefsUtil.setPref(app, "event_key", "SMS");
        PrefsUtil.setPref(app, "sms_message", "Gate code is B_4_7_4");
        PrefsUtil.setPref(app, "event_phone_number", "5550100");
        PageFourFragment page = open(PageFourFragment.class, "4");
        CountStore.getInstance().register(listener);
        // Set before the post, so the posted message is taken as belonging to tab code "540".
        PrefsUtil.setPref(app, "single_tabid", "540");
        ChatBean incoming = row("540", "your table is booked");
        // The row is inserted before the post; the count is only checked after the post.
        EventBus.getDefault().post("your table is booked");
        idle();
        assertEquals(1, page.chats.getAdapter().getItemCount());
        // The expected count reads as the count 1, then "_count_", then the tab code.
        assertTrue(counts.contains("1_count_540"));
        // With event_status true and key "SMS", this post sends the stored sms_message to
        // event_phone_number.
        EventBus.getDefault().post("SMS");
        idle();
        ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550100", sms.getDestinationAddress());
        assertEquals("Gate code is B_4_7", sms.getText());
        CountStore.getInstance().unregister(listener);
        // the sent and delivered receivers are gone once they have reported
        app.sendBroadcast(new Intent("SMS_SENT"));
        app.sendBroadcast(new Intent("SMS_DELIVERED"));
        idle();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("SMS_SENT")));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("SMS_DELIVERED")));
    }

    @Test
    public void aPendingEventOtherThanSmsPostsItsStoredMessage() {
        PrefsUtil.setPref(app, "event_status", true);
        PrefsUtil.setPref(app, "event_key", "CALL");
        PrefsUtil.setPref(app, "event_message", "Running late");
        PageFourFragment page = open(PageFourFragment.class, "4");
        send(page, "book a table");
        await(() -> rows("540").size() == 1);
        PrefsUtil.setPref(app, "single_tabid", "540");
        // With a pending "CALL" event, the same post sends event_message to the chat instead of an
        // SMS.
        EventBus.getDefault().post("SMS");
        await(() -> backendMessages("4").size() == 2);
        assertEquals(Arrays.asList("book a table", "Running late"), backendMessages("4"));
    }

    @Test
    public void cancelAsksToCloseTheTask() {
        PageFourFragment page = open(PageFourFragment.class, "4");
        // "cancel" opens a dialog and is never sent.
        send(page, "cancel");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backendMessages("4").isEmpty());
    }

    @Test
    public void aBlockedTabRefusesInput() {
        // Set before opening, so the page starts disabled; a send attempt must then reach nothing.
        PrefsUtil.setPref(app, "BLOCK_TAB_4", true);
        PageFourFragment page = open(PageFourFragment.class, "4");
        assertFalse(page.msgbox.isEnabled());
        send(page, "hello");
        idle();
        assertTrue(backendMessages("4").isEmpty());
    }

    @Test
    public void backClosesTheAttachmentPanelFirst() {
        PageFourFragment page = open(PageFourFragment.class, "4");
        page.toggleRevealView();
        // Back closes the open attachment panel first and leaves the activity running.
        activity.onBackPressed();
        assertEquals(View.GONE, page.mRevealView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theMenuButtonOpensTheMenu() {
        open(PageFourFragment.class, "4");
        activity.findViewById(R.id.menu_list).performClick();
        assertEquals(MenuAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
