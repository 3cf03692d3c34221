/*
 * Stand-in for the droidninja FilePicker library (not served by Maven Central), written from this
 * app's calls: builds the request and opens FilePickerActivity for photos (request 233, result
 * "SELECTED_PHOTOS") or documents of the added types (request 234, result "SELECTED_DOCS").
 */
package droidninja.filepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilePickerBuilder {

    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;

    private static final FilePickerBuilder INSTANCE = new FilePickerBuilder();

    private int maxCount = 1;
    private int theme;
    private boolean docSupport = true;
    private boolean folderView;
    private final LinkedHashMap<String, String[]> fileTypes = new LinkedHashMap<>();

    public static FilePickerBuilder getInstance() {
        return INSTANCE;
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** The picker's list marks no file as already selected. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selected) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** The picker has no camera entry. */
    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean enable) {
        docSupport = enable;
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        folderView = show;
        return this;
    }

    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        fileTypes.put(title, extensions);
        return this;
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment, new String[]{".jpg", ".jpeg", ".png", ".gif"}, "SELECTED_PHOTOS"),
                REQUEST_CODE_PHOTO);
    }

    public void pickFile(Fragment fragment) {
        ArrayList<String> extensions = new ArrayList<>();
        if (docSupport) {
            for (String extension : new String[]{".pdf", ".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx", ".txt"}) {
                extensions.add(extension);
            }
        }
        for (String[] types : fileTypes.values()) {
            for (String extension : types) {
                extensions.add(extension);
            }
        }
        fileTypes.clear();
        fragment.startActivityForResult(intent(fragment, extensions.toArray(new String[0]), "SELECTED_DOCS"),
                REQUEST_CODE_DOC);
    }

    private Intent intent(Fragment fragment, String[] extensions, String resultKey) {
        return new Intent(fragment.getActivity(), FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_EXTENSIONS, extensions)
                .putExtra(FilePickerActivity.EXTRA_RESULT_KEY, resultKey)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme)
                .putExtra(FilePickerActivity.EXTRA_FOLDERS, folderView);
    }
}
