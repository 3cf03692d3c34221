package com.quamelor.eda.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.g_2;
import com.google.envelope.proto.o;
import com.google.envelope.proto.t;
import com.google.envelope.proto.v;
import com.google.envelope.proto.x;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.ai;
import com.google.firebase.storage.j_2;
import com.google.h.i_2;
import com.quamelor.eda.R;
import com.quamelor.eda.util.UserSession;

import e.f_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Records mono 16 kHz wav from the mic, converts it to flac with ffmpeg, uploads it to cloud
 * storage and then transcribes it.
 */
public class SpeechRecorder  implements MediaPlayer.OnCompletionListener, e.e_2.c_2 {

    /**
     * Scope requested for the service account credentials used by the speech client.
     */
    public static final List<String> SCOPES =
        Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");

    private SpeechCallback callback;
    private f_2 recorder;
    private Activity activity;
    private File wavFile, flacFile;


    /**
     * Google Speech Record and Recognize
     * @param act Activity
     */
    public SpeechRecorder(Activity act){
        activity = act;
        initFfmpeg(act);
    }

    /**
     * @param source   Audio Source
     * @param channels Audio Channel configuration
     * @param sampleRate Audio Sampling Rate
     * @return record configuration
     */
    private e.c_2 createRecordConfig(AudioSource source, ChannelConfig channels, SampleRate sampleRate) {

        return new e.c_2.a_2(
                source.getSourceId(),
                AudioFormat.ENCODING_PCM_16BIT,
                channels.channelCount(),
                sampleRate.getRate());
    }

    /**
     * @param wavFile source wav audio file
     * @return target flac audio file voice.wav -> voice.flac
     */
    private static File toFlacFile(File wavFile){

        // Replaces the text after the last dot, e.g. voice.wav becomes voice.flac; replace swaps
        // every occurrence of that text, so a folder path containing it is changed too.
        String p[] = wavFile.getPath().split("\\.");
        String path = wavFile.getPath().replace(p[p.length - 1], "flac");

        return new File(path);
    }

    private void initFfmpeg(Context context) {

        try {
            // Binary load failures are swallowed, so a failed load surfaces only later when the
            // conversion runs.
            com.github.hiteshsondhi88.libffmpeg.d_2.a(context).a(new g_2() {
                @Override
                public void a() {
                }

                @Override
                public void b(){

                }

                @Override
                public void c(){

                }

                @Override
                public void d(){

                }
            });

        } catch (Exception e) {


        }
    }

    public void stopRecording(){

        if (recorder != null){
            // Clearing the field makes the next startRecording build a fresh recorder for the new
            // temp file.
            recorder.b();
            recorder = null;
        }
    }

    /**
     * Starts recording speech into a temporary wav file
     * @param callback callback
     */
    public void startRecording(SpeechCallback callback) {
        this.callback = callback;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EDA/VOICE");

        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();

        try {
            // If this fails the error is reported but execution continues with the previous
            // wavFile, which may be null.
            wavFile = File.createTempFile("edaspeech", ".wav", dir);
        } catch (IOException e) {
            callback.onError(e.getLocalizedMessage());
        }

        // A recorder left from an earlier start keeps writing to its original file, not the new
        // wavFile.
        if (recorder == null) {
            // These settings must match the rate of 16000 given to the recognizer in transcribe().
            e.c_2 config = createRecordConfig(AudioSource.MIC, ChannelConfig.MONO, SampleRate.HZ_16000);
            e.e_2.b_2 transport = new e.e_2.b_2(config, this);
            recorder = e.d_2.a(transport, wavFile);
        }

        recorder.c();
    }

    @Override
    public void onCompletion(MediaPlayer mp){

    }

    @Override
    public void a(e.b_2 chunk){

    }

    public void stopAndUpload() {
        if (recorder != null){
            recorder.b();
            recorder = null;
        }

        // Assumes startRecording set wavFile; calling this first would fail on a null file.
        flacFile = toFlacFile(wavFile);

        // Convert to flac, then push to cloud and transcribe
        String cmd[] =  {"-y", "-i", wavFile.getPath(), flacFile.getPath()};


        try {
            com.github.hiteshsondhi88.libffmpeg.d_2.a(activity).a(cmd, new com.github.hiteshsondhi88.libffmpeg.f_2() {
                @Override
                public void a(String message) {

                    new UserSession();
                    // Uses the named Firebase app instance, which must have been initialised under
                    // that name.
                    com.google.firebase.storage.d_2 storage = com.google.firebase.storage.d_2.a(FirebaseApp.a("IAS IM"));

                    j_2 storageRef = storage.a("gs://voice-uploads.example/");

                    Uri file = Uri.fromFile(flacFile);

                    // The object name equals the local file name, so each temp file gets its own
                    // object.
                    final j_2 fileRef = storageRef.a(flacFile.getName());

                    ai up = fileRef.a(file);
                    up.b(new com.google.android.gms.f.f_2() {
                        @Override
                        public void a(Exception exception) {

                            exception.printStackTrace();

                            // On upload failure both local files are removed before the error is
                            // reported.
                            wavFile.delete();
                            flacFile.delete();
                            callback.onError(exception.getLocalizedMessage());
                        }
                    }).b(new com.google.android.gms.f.g_2<ai.a_2>() {
                        @Override
                        public void a(ai.a_2 taskSnapshot) {
                            Uri audioUri = Uri.parse("file://"+ flacFile.getAbsolutePath());
                            String loc ="gs://voice-uploads.example/"+ flacFile.getName();

                            // The transcript is fetched off the main thread; fileRef.b() is passed
                            // on as the token handed back to the callback.
                            new SpeechUploadTask(wavFile, audioUri, fileRef.b(), loc).execute();

                        }
                    });

                }

                @Override
                public void b(String s) {

                }

                @Override
                public void c(String message) {
                    // A failed conversion removes both files and reports ffmpeg's message.
                    flacFile.delete();
                    wavFile.delete();
                    callback.onError(message);
                }

                @Override
                public void c() {

                }

                @Override
                public void d() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getLocalizedMessage());
        }
    }

    private class SpeechUploadTask extends AsyncTask<Void, Void, Void> {

        Uri audioUri = null ;// uri of the flac audio file
        /**
         * transcript starts empty so alternatives can be appended to it.
         */
        String transcript="", accessToken;// transcript from google api
        File audioFile;

        String gcsUri  ;



        private SpeechUploadTask(File wavFile, Uri audioUri, String accessToken, String gcsUri) {

            audioFile = wavFile;
            this.audioUri = audioUri;
            this.accessToken = accessToken;
            this.gcsUri = gcsUri;
        }

        /**
         * Errors are shown as a toast on the UI thread; onPostExecute still runs, so the callback
         * gets whatever transcript was gathered.
         */
        protected Void doInBackground(Void... param) {

            try {

                transcribe();

            } catch (Exception e) {

                e.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(activity, "Speech Error", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }
        // Sends the flac audio to Google Speech and collects the transcript
        public void  transcribe() throws Exception {

            // Service account credentials are read from a bundled raw resource.
            InputStream stream = activity.getResources().openRawResource(R.raw.credential);

            // Instantiates a client.

            com.google.a.c.a.d_2 credentials = com.google.a.c.a.d_2
                    .a(com.google.b.b.f_2
                            .a(stream)
                    .a(SCOPES));

            o speechClient = o .a(x
                    .k()
                    .b(credentials)
                    .g());

            InputStream voicefile = activity.getContentResolver().openInputStream(audioUri);
            // The whole flac file is read into memory and sent inline, so very long recordings
            // raise memory use and request size.
            byte[] voicedata = org.apache.commons.b.a_2.a(voicefile);
            voicefile.close();

            i_2 content = i_2.a(voicedata);

            // created speech.proto config
            com.google.c.a.a.i_2 config = com.google.c.a.a.i_2.p()
                    .a(com.google.c.a.a.i_2.a_2.FLAC)
                    .b(16000)
                    .a("en-US")
                    .e();

            com.google.c.a.a.g_2 audio  = com.google.c.a.a.g_2.j()
                    .a(content).e();


            for (v item : speechClient.a(config, audio).V_()) {

                // Assumes every result has at least one alternative; an empty list throws here and
                // is caught in doInBackground.
                t first = (t) item.ab_().get(0);
                List<t> alt = (List<t>) item.ab_();
                // All alternatives are joined with no separator, not just the best one.
                for (int i = 0; i < alt.size(); i++) {

                    t tt = alt.get(i);
                    String tr = tt.Z_();
                    transcript = transcript+tr;
                }
                System.out.printf("Transcription: %s\n", first.Z_());
            }

            // Not reached when a step above throws, so the client and stream stay open in that
            // case.
            speechClient.close();
            stream.close();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Only the flac is removed; the wav is handed to the callback and left for the
                // caller.
                flacFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            callback.onRecorded(accessToken, transcript, audioFile);

        }
    }


}
