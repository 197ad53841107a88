package com.torrelia.care.viewer.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows one album picture full screen. Extras: "image_url", the picture's address, and
 * "path_type", 1 when that address is a local file path (else a URL). A tap closes the screen.
 */
public class HmImageDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String path = getIntent().getStringExtra("image_url");
        int pathType = getIntent().getIntExtra("path_type", 0);
        if (path == null) {
            return;
        }
        if (pathType == 1) {
            Glide.with(this).load(new File(path)).into(imageView);
        } else {
            Glide.with(this).load(path).into(imageView);
        }
    }
}
