/*
 * Builds the leanback image cards for a row of PostRecord items and fills them in.
 * onCreateViewHolder creates a focusable ImageCardView and loads the shared colors and fallback
 * image from resources, onBindViewHolder sets the title and has Glide load the picture, and
 * onUnbindViewHolder drops the images when a card is recycled. Selection changes repaint the card
 * through updateCardBackgroundColor.
 */
package com.evdaria.chromecastapps.atv;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdaria.chromecastapps.R;

import unnamed.PostRecord;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an Image CardView
 */
public class CardPresenter extends Presenter {
	private static final String TAG = "CardPresenter";
	
	private static final int CARD_WIDTH = 300;
    private static final int CARD_HEIGHT = 400;
    /**
     * Static so the static updateCardBackgroundColor can read them; each call to
     * onCreateViewHolder reloads both from resources.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;
    /**
     * Set in onCreateViewHolder and used by onBindViewHolder as Glide's error image, so binding
     * relies on a holder having been created first.
     */
    private Drawable mDefaultCardImage;
    
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        view.setBackgroundColor(color);
        // Needs the card to contain a view with id info_field; the card and its text area get the
        // same color so the whole card changes together.
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Every item bound here must be a PostRecord; any other type throws ClassCastException.
        PostRecord object = (PostRecord) item;
        ImageCardView view = (ImageCardView) viewHolder.view;

        RequestOptions options = new RequestOptions()
        		.centerCrop()
        		.error(mDefaultCardImage);
        
        Log.d(TAG, "onBindViewHolder");

        view.setTitleText(object.subtitle);
        view.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        // Glide uses object.category as the image source, center-crops it into the 300x400 main
        // image and shows the default card image if the load fails.
        Glide.with(viewHolder.view.getContext())
                .load(object.category)
                .apply(options)
                .into(view.getMainImageView());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");

        sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.fastlane_background);
        sSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.selected_background);

        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.movie);

        
        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
            	// Every selection change repaints the card and its info area with the selected or
            	// default color.
            	updateCardBackgroundColor(this, selected);
            	super.setSelected(selected);
            }
        };

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // A fresh card starts with the default color before it is first selected.
        updateCardBackgroundColor(cardView, false);
        
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Remove references to images
        cardView.setBadgeImage(null);
        // Clearing both images lets a recycled card drop the previous item's bitmaps until the
        // next bind loads new ones.
        cardView.setMainImage(null);
    }
}
