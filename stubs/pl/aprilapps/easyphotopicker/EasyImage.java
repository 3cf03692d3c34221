/*
 * Stand-in for the EasyImage library (pl.aprilapps.easyphotopicker; not served by Maven Central),
 * written from this app's calls: takes a photo with the camera app into a file shared through
 * the app's "<package>.easyphotopicker.fileprovider", and hands the result to a callback.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class EasyImage {

    public enum ImageSource {
        /**
         * Camera is the only source here; EasyImage's enum also has GALLERY and DOCUMENTS.
         */
        CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    static final int REQ_TAKE_PICTURE = 0x3400;
    private static final String PREFS = "easyimage";

    public static void openCamera(Fragment fragment, int type) {
        Context context = fragment.getActivity();
        try {
            File dir = new File(context.getCacheDir(), "EasyImage");
            dir.mkdirs();
            File photo = File.createTempFile("photo_", ".jpg", dir);
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("last_photo", photo.getAbsolutePath()).putInt("type", type).commit();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".easyphotopicker.fileprovider", photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fragment.startActivityForResult(intent, REQ_TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The photo of the last camera request, if one was started and not delivered, else null. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last_photo", null);
        return path == null ? null : new File(path);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            Callbacks callbacks) {
        if (requestCode != REQ_TAKE_PICTURE) {
            return;
        }
        int type = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("type", 0);
        File photo = lastlyTakenButCanceledPhoto(activity);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.CAMERA, type);
        } else if (photo == null || photo.length() == 0) {
            callbacks.onImagePickerError(new IllegalStateException("No photo was taken"), ImageSource.CAMERA, type);
        } else {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("last_photo").commit();
            callbacks.onImagesPicked(Collections.singletonList(photo), ImageSource.CAMERA, type);
        }
    }
}
