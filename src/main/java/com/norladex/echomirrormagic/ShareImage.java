/*
 * Shows the JPEG whose path ImageLayoutFrames.urlForShareImage holds, decoding it through the
 * content resolver, and offers it to other apps through a chooser wrapped around a send intent.
 * The same file Uri is used both to display the picture and to share it.
 */
package com.norladex.echomirrormagic;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture that the frames screen saved last and shares it.
 */
public class ShareImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_image);

        // Final so that the click listener can capture it; the plain path is turned into a file
        // Uri.
        final Uri image = Uri.fromFile(new File(ImageLayoutFrames.urlForShareImage));
        try {
            InputStream imageStream = getContentResolver().openInputStream(image);
            ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeStream(imageStream));
            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Typed as JPEG to match the file that the frames screen writes.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, image);
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });
    }
}
