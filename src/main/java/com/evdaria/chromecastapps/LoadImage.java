package com.evdaria.chromecastapps;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows one image taken from "image_url". Tapping the image or the close button finishes the
 * screen.
 */
public class LoadImage extends AppCompatActivity implements View.OnClickListener {

    /**
     * The URL of the image to load and show
     */
    public String imageUrl;

    @Override
    public void onClick(View v) {
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // View content
        this.setContentView(R.layout.activity_load_image);
        View closeDialogButton = this.findViewById(R.id.close_dialog_btn);
        closeDialogButton.setOnClickListener(this);
        View loadedImageView = this.findViewById(R.id.loaded_image);
        loadedImageView.setOnClickListener(this);
        // Get image url from saved instance or intent
        if (savedInstanceState == null) {
            Bundle extras = this.getIntent().getExtras();
            savedInstanceState = extras;
        }
        this.imageUrl = savedInstanceState.getString("image_url");

        if (this.imageUrl == null) {
            // Without an image url there is nothing to show
            this.finish();
            return;
        }
        // Always use the https url to load the image
        this.imageUrl = this.imageUrl.replace("http" + ":", "https:");

        // Load image
        ImageView imageView = (ImageView) this.findViewById(R.id.loaded_image);
        // Default options
        RequestOptions defaultTransitionOptions = new RequestOptions();
        RequestBuilder glideRequest = Glide.with(this)
                .load(this.imageUrl);
        ((RequestBuilder) glideRequest.apply(defaultTransitionOptions)
                .timeout(10000))
                .into(imageView);
    }

    /**
     * Save instance data
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {

        outState.putString("image_url", this.imageUrl);

        super.onSaveInstanceState(outState);
    }
}
