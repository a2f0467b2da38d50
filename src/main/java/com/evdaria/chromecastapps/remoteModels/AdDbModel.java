/*
 * Holds one ad record read from the Firebase Realtime Database, where getAd maps the snapshot's
 * fields onto the public fields by name. registerViewForInteraction wires a view so that a click
 * logs a user action tagged with the destination, then opens that destination as a URI through an
 * ACTION_VIEW intent.
 */
package com.evdaria.chromecastapps.remoteModels;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.IgnoreExtraProperties;
import com.evdaria.chromecastapps.UILApplication;

import java.util.Map;

@IgnoreExtraProperties
public class AdDbModel  {

    public Boolean enabled;
    public String cta_btn;
    public String destination;
    public String icon;
    public Integer rating;
    public String sub_title;
    public String title;

    /**
     * The no-argument constructor lets getValue create the object before it fills the public
     * fields.
     */
    public AdDbModel() {

    }

    public AdDbModel(Boolean enabled, String cta_btn, String destination, String icon,
                       Integer rating, String sub_title, String title, Map<String,String> tags) {
        this.enabled = enabled;
        this.cta_btn = cta_btn;
        this.destination = destination;
        this.icon = icon;
        this.rating = rating;
        this.sub_title = sub_title;
        this.title = title;
    }

    public static AdDbModel getAd(DataSnapshot dataSnapshot) {
        return dataSnapshot.getValue(AdDbModel.class);
    }

    /**
     * The listener reads destination when the click happens, so a later change to the field
     * changes where the click goes.
     */
    public void registerViewForInteraction(View view) {
        final View view_final = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UILApplication)view_final.getContext().getApplicationContext()).userAction("MyCustomAds", "click_" + destination);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
                // The new-task flag lets startActivity work even when the view's context is not an
                // Activity.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view_final.getContext().startActivity(browserIntent);
            }
        });
    }
}
