/*
 * Builds the screenshots tab. The images found in the article content, plus the thumbnail, are
 * placed in a gallery. Each image sits in its own centred container and is loaded with Glide from
 * a resized URL. Tapping an image opens LoadImage with that image's original URL. The size of each
 * slot depends on how many images there are, and the base class then fills the shared header and
 * buttons.
 */
package com.evdaria.chromecastapps.screenfullpost_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evdaria.chromecastapps.LoadImage;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FullPostImages extends FullPostFragmentClass {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_post_images, container, false);
        LinearLayout myGallery = (LinearLayout) v.findViewById(R.id.mygallery);

        // weak references to the outer activity to avoid leaks
        final WeakReference<ScreenFullPost> activityRef = new WeakReference<>((ScreenFullPost) getActivity());

        // The thumbnail is always appended last. The list therefore holds at least one entry, and
        // the width division below never divides by zero.
        ArrayList<String> imagesUrl = Util.extractImages(article.content);
        imagesUrl.add(article.thumbnail);
        Integer currentWidth;
        Integer currentHeight;

        for (final String imageUrl : imagesUrl) {
            // Default sizing is a fixed 180dp height with the width following the image. This
            // applies when there are three or more images.
            currentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            currentHeight = UILApplication.dipToPixels(getActivity(), 180);

            // With one or two images, the screen width minus 32dp is split evenly and the height
            // wraps the image. For example, if 32dp comes to 96px on a 1080px-wide screen, two
            // images get (1080 - 96) / 2 = 492px each.
            if (imagesUrl.size() < 3) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                currentWidth = (displayMetrics.widthPixels - UILApplication.dipToPixels(getActivity(), 32)) / imagesUrl.size();
                currentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            LinearLayout linearLayout = new LinearLayout(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(currentWidth, currentHeight);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER);

            final ImageView image = new ImageView(getActivity());
            image.setLayoutParams(new ViewGroup.LayoutParams(currentWidth, currentHeight));
            image.setScaleType(ImageView.ScaleType.CENTER);
            // Only the displayed copy uses the resized URL. The click handler still passes the
            // unresized imageUrl.
            String imageResizeUrl = UILApplication.getImgResizedUrl(getContext(), imageUrl);

            Glide.with(getActivity())
                    .load(imageResizeUrl)
                    .apply(RequestOptions.fitCenterTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            // Each listener captures the loop's final imageUrl, so every image opens its own URL.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // weak references to the outer activity to avoid leaks
                    final ScreenFullPost activity = activityRef.get();
                    if (activity == null) return;

                    // The open event is logged first. Then LoadImage starts with the URL under the
                    // "image_url" extra.
                    UILApplication.userAction("Screenshot", "OpenBig");
                    Intent loadImg = new Intent(activity, LoadImage.class);
                    loadImg.putExtra("image_url", imageUrl);
                    activity.startActivity(loadImg);
                }
            });

            linearLayout.addView(image);
            myGallery.addView(linearLayout);
        }

        // Common elements:
        return setCommonElements(v);
    }
}
