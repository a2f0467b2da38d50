// Stands in for the IMA SDK's AdEvent: the event types the stand-in ad reports.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    enum AdEventType {
        ALL_ADS_COMPLETED,
        COMPLETED,
        SKIPPED,
        STARTED,
        LOADED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
