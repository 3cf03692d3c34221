/*
 * Stand-in for the vincent MultiTypeFilePicker library's audio picker (not served by Maven
 * Central), written from this app's calls: lists the audio files of external storage and returns
 * the chosen ones (extra "MaxNumber" of them) as AudioFile under "ResultPickAudio".
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.AudioFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioPickActivity extends Activity {

    public static final String RESULT_PICK_AUDIO = "ResultPickAudio";

    private final List<File> files = new ArrayList<>();
    private final ArrayList<AudioFile> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        find(Environment.getExternalStorageDirectory());
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen.add(new AudioFile(files.get(position).getAbsolutePath()));
                // Returns only once MaxNumber files are tapped, and a file tapped twice counts
                // twice; the library's picker has a done button instead.
                if (chosen.size() >= getIntent().getIntExtra("MaxNumber", 1)) {
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_AUDIO, chosen));
                    finish();
                }
            }
        });
        setContentView(list);
    }

    private void find(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                find(child);
            } else if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".m4a")
                    || name.endsWith(".aac") || name.endsWith(".ogg") || name.endsWith(".amr")) {
                files.add(child);
            }
        }
    }
}
