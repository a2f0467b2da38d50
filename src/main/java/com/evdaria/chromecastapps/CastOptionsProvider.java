package com.evdaria.chromecastapps;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

/**
 * Named by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME: CastContext reads the receiver app
 * (chromecast_videoscast_app_id) that plays the posts' videos from here.
 */
public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.chromecast_videoscast_app_id))
                .build();
    }
}
