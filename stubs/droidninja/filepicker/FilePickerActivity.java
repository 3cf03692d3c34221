/*
 * Stand-in for the droidninja FilePicker library's picker screen (not served by Maven Central):
 * lists the files of external storage with the requested extensions (with their folder when
 * asked) and returns the chosen ones under the request's result key.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {

    static final String EXTRA_EXTENSIONS = "EXTRA_EXTENSIONS";
    static final String EXTRA_RESULT_KEY = "EXTRA_RESULT_KEY";
    static final String EXTRA_MAX_COUNT = "EXTRA_MAX_COUNT";
    static final String EXTRA_THEME = "EXTRA_THEME";
    static final String EXTRA_FOLDERS = "EXTRA_FOLDERS";

    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        String[] extensions = getIntent().getStringArrayExtra(EXTRA_EXTENSIONS);
        find(Environment.getExternalStorageDirectory(), extensions);
        boolean folders = getIntent().getBooleanExtra(EXTRA_FOLDERS, false);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(folders ? file.getParentFile().getName() + "/" + file.getName() : file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen.add(files.get(position).getAbsolutePath());
                // Returns only once the maximum count of files is tapped, and a file tapped twice
                // counts twice; the library's picker ends with a done action instead.
                if (chosen.size() >= getIntent().getIntExtra(EXTRA_MAX_COUNT, 1)) {
                    finishWithChoice();
                }
            }
        });
        setContentView(list);
    }

    private void find(File dir, String[] extensions) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                find(child, extensions);
            } else {
                String name = child.getName().toLowerCase(Locale.US);
                for (String extension : extensions) {
                    if (name.endsWith(extension)) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }

    void finishWithChoice() {
        Intent data = new Intent();
        data.putStringArrayListExtra(getIntent().getStringExtra(EXTRA_RESULT_KEY), chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
