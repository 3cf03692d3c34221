package com.quamelor.eda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.service.FileCipher;

/**
 * Shows a picked image (extras imagename, imagepath: a file of the app's folder) with send and
 * cancel; Send returns the image to the page (imagepath, imagename).
 */
public class ImageCaptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_caption);
        final String imagePath = getIntent().getStringExtra("imagepath");
        final String imageName = getIntent().getStringExtra("imagename");
        try {
            byte[] image = FileCipher.decrypt(new java.io.File(imagePath));
            ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.sendCaption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("imagepath", imagePath);
                data.putExtra("imagename", imageName);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.cancelCaption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
