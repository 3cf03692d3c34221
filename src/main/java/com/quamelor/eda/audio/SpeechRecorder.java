/*
 * Records mono 16 kHz speech to a temporary wav file, converts it to flac with the FFmpeg binary,
 * uploads the flac to Firebase Storage, then sends it to Google Cloud Speech for a transcript.
 * Calls must go startRecording, which stores the callback and creates the wav file, then
 * stopAndUpload, which stops the recorder and starts a chain of asynchronous steps, each launched
 * from the previous step's success handler. The recorder, wavFile, flacFile and callback fields
 * are shared by those steps and by the inner task, so a recording started before the chain ends
 * replaces the files it works on. Results and errors go to the SpeechCallback.
 */
package com.quamelor.eda.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.google.cloud.speech.v1.SpeechClient;
import com.google.cloud.speech.v1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1.SpeechRecognitionResult;
import com.google.cloud.speech.v1.SpeechSettings;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageReference;
import com.google.protobuf.ByteString;
import com.quamelor.eda.R;

import omrecorder.Recorder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class SpeechRecorder  implements MediaPlayer.OnCompletionListener, omrecorder.PullTransport.OnAudioChunkPulledListener {

    /**
     * OAuth scope requested for the service-account credential that transcribe reads.
     */
    public static final List<String> SCOPES =
        Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");

    private SpeechCallback callback;
    private Recorder recorder;
    private Activity activity;
    /**
     * wavFile is created by startRecording; flacFile is derived from it in stopAndUpload and
     * deleted after transcription or when a step fails.
     */
    private File wavFile, flacFile;


    /**
     * Google Speech Record and Recognize
     * @param act Activity
     */
    public SpeechRecorder(Activity act){
        activity = act;
        // Starts loading the FFmpeg binary when the recorder is built, ahead of any conversion;
        // load outcomes and exceptions are not passed to any callback.
        initFfmpeg(act);
    }

    /**
     * @param source   Audio Source
     * @param channels Audio Channel configuration
     * @param sampleRate Audio Sampling Rate
     * @return record configuration
     */
    private omrecorder.AudioSource createRecordConfig(AudioSource source, ChannelConfig channels, SampleRate sampleRate) {

        // 16-bit PCM input; the sample rate chosen here must match the rate that transcribe
        // declares to the recognizer.
        return new omrecorder.AudioSource.Smart(
                source.getSourceId(),
                AudioFormat.ENCODING_PCM_16BIT,
                channels.getChannelMask(),
                sampleRate.getRate());
    }

    /**
     * @param wavFile source wav audio file
     * @return target flac audio file voice.wav -> voice.flac
     */
    private static File toFlacFile(File wavFile){

        // Example: for a path ending in edaspeech123.wav, the last dot-separated piece is wav, and
        // replacing it gives edaspeech123.flac in the same directory.
        String p[] = wavFile.getPath().split("\\.");
        String path = wavFile.getPath().replace(p[p.length - 1], "flac");

        return new File(path);
    }

    private void initFfmpeg(Context context) {

        try {
            com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(context).loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(){

                }

                @Override
                public void onStart(){

                }

                @Override
                public void onFinish(){

                }
            });

        } catch (Exception e) {


        }
    }

    public void stopRecording(){

        // Stops without uploading and keeps the wav file; nulling the recorder makes the next
        // startRecording build a new one bound to its new file.
        if (recorder != null){
            recorder.stopRecording();
            recorder = null;
        }
    }

    /**
     * Starts recording speech into a temporary wav file
     * @param callback callback
     */
    public void startRecording(SpeechCallback callback) {
        // The callback is used by the whole upload and transcription chain, so stopAndUpload
        // relies on startRecording having run first.
        this.callback = callback;
        // Recordings go under EDA/VOICE on external storage; the mkdirs result is ignored, so a
        // missing directory shows up as the createTempFile failure below.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EDA/VOICE");

        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();

        try {
            // If this fails the error is reported and nothing is recorded.
            wavFile = File.createTempFile("edaspeech", ".wav", dir);
        } catch (IOException e) {
            wavFile = null;
            callback.onError(e.getLocalizedMessage());
            return;
        }

        // A recorder is built only when none exists; an existing recorder keeps writing to the
        // file it was created with.
        if (recorder == null) {
            omrecorder.AudioSource config = createRecordConfig(AudioSource.MIC, ChannelConfig.MONO, SampleRate.HZ_16000);
            omrecorder.PullTransport.Default transport = new omrecorder.PullTransport.Default(config, this);
            recorder = omrecorder.OmRecorder.wav(transport, wavFile);
        }

        recorder.startRecording();
    }

    @Override
    public void onCompletion(MediaPlayer mp){

    }

    @Override
    public void onAudioChunkPulled(omrecorder.AudioChunk chunk){

    }

    /**
     * Ends the recording, then runs conversion, upload and transcription, with the token,
     * transcript and wav file arriving at onRecorded at the end.
     */
    public void stopAndUpload() {
        if (recorder != null){
            recorder.stopRecording();
            recorder = null;
        }

        // Without a wav file from startRecording there is nothing to send.
        if (wavFile == null) {
            callback.onError("Nothing was recorded");
            return;
        }
        flacFile = toFlacFile(wavFile);

        // Convert to flac, then push to cloud and transcribe
        String cmd[] =  {"-y", "-i", wavFile.getPath(), flacFile.getPath()};


        // -y lets FFmpeg overwrite an existing flac of the same name; -i names the wav input and
        // the last argument is the flac output.
        try {
            com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(activity).execute(cmd, new com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {

                    // Uses a FirebaseApp registered under a fixed name rather than the default
                    // app, so that app must be initialized before a conversion finishes.
                    com.google.firebase.storage.FirebaseStorage storage = com.google.firebase.storage.FirebaseStorage.getInstance(FirebaseApp.getInstance("IAS IM"));

                    StorageReference storageRef = storage.getReferenceFromUrl("gs://voice-uploads.example/");

                    Uri file = Uri.fromFile(flacFile);

                    // The storage object is named after the flac file, so each temp recording is
                    // stored under its own name.
                    final StorageReference fileRef = storageRef.child(flacFile.getName());

                    UploadTask up = fileRef.putFile(file);
                    up.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {

                            exception.printStackTrace();

                            // Both local files are removed before the upload failure is reported.
                            wavFile.delete();
                            flacFile.delete();
                            callback.onError(exception.getLocalizedMessage());
                        }
                    }).addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // Local Uri of the flac, which the task reads back through the
                            // ContentResolver.
                            Uri audioUri = Uri.parse("file://"+ flacFile.getAbsolutePath());
                            // Storage location of the uploaded object, handed to the task as
                            // gcsUri.
                            String loc ="gs://voice-uploads.example/"+ flacFile.getName();

                            // The transcript is fetched off the main thread; fileRef.getPath() is
                            // passed on as the token handed back to the callback.
                            new SpeechUploadTask(wavFile, audioUri, fileRef.getPath(), loc).execute();

                        }
                    });

                }

                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onFailure(String message) {
                    // Conversion failed: both files are removed and FFmpeg's message goes to the
                    // callback.
                    flacFile.delete();
                    wavFile.delete();
                    callback.onError(message);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });

        } catch (Exception e) {
            // Exceptions while starting the command are reported, and the wav and flac files are
            // left in place.
            e.printStackTrace();
            callback.onError(e.getLocalizedMessage());
        }
    }

    /**
     * Runs transcription on a worker thread, then delivers the result on the main thread in
     * onPostExecute.
     */
    private class SpeechUploadTask extends AsyncTask<Void, Void, Void> {

        Uri audioUri = null ;// uri of the flac audio file
        /**
         * transcript starts empty and collects recognized text; null marks a failure and stops
         * onRecorded. accessToken holds the storage path passed as token.
         */
        String transcript="", accessToken;// transcript from google api
        File audioFile;

        String gcsUri  ;



        /**
         * audioFile is the wav recording handed to onRecorded, while audioUri points to the flac
         * that is actually transcribed.
         */
        private SpeechUploadTask(File wavFile, Uri audioUri, String accessToken, String gcsUri) {

            audioFile = wavFile;
            this.audioUri = audioUri;
            this.accessToken = accessToken;
            this.gcsUri = gcsUri;
        }

        /**
         * Errors are reported to the callback's onError on the UI thread; the transcript is then
         * dropped, so onPostExecute hands on no result.
         */
        protected Void doInBackground(Void... param) {

            try {

                transcribe();

            } catch (Exception e) {

                e.printStackTrace();
                transcript = null;
                // doInBackground runs on a worker thread, so onError is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        callback.onError("Speech Error");
                    }
                });
            }
            return null;
        }
        // Sends the flac audio to Google Speech and collects the transcript
        public void  transcribe() throws Exception {

            // Service-account JSON bundled as a raw resource, scoped with SCOPES for the client
            // created below.
            InputStream stream = activity.getResources().openRawResource(R.raw.credential);

            // Instantiates a client.

            com.google.api.gax.core.FixedCredentialsProvider credentials = com.google.api.gax.core.FixedCredentialsProvider
                    .create(com.google.auth.oauth2.GoogleCredentials
                            .fromStream(stream)
                    .createScoped(SCOPES));

            // The service endpoint is read from a string resource.
            SpeechClient speechClient = SpeechClient .create(SpeechSettings
                    .newBuilder()
                    .setCredentialsProvider(credentials)
                    .setEndpoint(activity.getString(R.string.speech_endpoint))
                    .build());

            // The whole flac is read into memory and sent inline in the request.
            InputStream voicefile = activity.getContentResolver().openInputStream(audioUri);
            byte[] voicedata = org.apache.commons.io.IOUtils.toByteArray(voicefile);
            voicefile.close();

            ByteString content = ByteString.copyFrom(voicedata);

            // created speech.proto config
            com.google.cloud.speech.v1.RecognitionConfig config = com.google.cloud.speech.v1.RecognitionConfig.newBuilder()
                    .setEncoding(com.google.cloud.speech.v1.RecognitionConfig.AudioEncoding.FLAC)
                    .setSampleRateHertz(SampleRate.HZ_16000.getRate())
                    .setLanguageCode("en-US")
                    .build();

            // The config above declares FLAC at HZ_16000, the same rate startRecording records at;
            // the two must stay equal for the audio to be described correctly.
            com.google.cloud.speech.v1.RecognitionAudio audio  = com.google.cloud.speech.v1.RecognitionAudio.newBuilder()
                    .setContent(content).build();


            // All alternatives of every result are appended in order with no separator; for
            // example, results with alternatives [A1, A2] and [B1] give A1A2B1.
            for (SpeechRecognitionResult item : speechClient.recognize(config, audio).getResultsList()) {

                // A result with no alternatives throws here, and doInBackground turns that into
                // onError; only the first alternative is printed.
                SpeechRecognitionAlternative first = item.getAlternativesList().get(0);
                List<SpeechRecognitionAlternative> alt = item.getAlternativesList();
                for (int i = 0; i < alt.size(); i++) {

                    transcript = transcript + alt.get(i).getTranscript();
                }
                System.out.printf("Transcription: %s\n", first.getTranscript());
            }

            speechClient.close();
            stream.close();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Runs on the main thread whether or not transcription succeeded: the flac is
                // deleted in both cases and the wav is kept for the callback.
                flacFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null transcript means onError was already posted from doInBackground.
            if (transcript != null)
                callback.onRecorded(accessToken, transcript, audioFile);

        }
    }


}
