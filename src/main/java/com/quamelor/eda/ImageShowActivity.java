package com.quamelor.eda;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.service.FileCipher;

import java.io.File;

/**
 * Shows a chat image full screen: extra imageurl, a file of the app's folder (encrypted) or a
 * plain image file.
 */
public class ImageShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        String path = getIntent().getStringExtra("imageurl").replace("file://", "");
        Bitmap bitmap;
        try {
            byte[] image = FileCipher.decrypt(new File(path));
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        findViewById(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
