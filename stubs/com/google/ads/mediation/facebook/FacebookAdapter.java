// Stand-in for the AdMob Facebook mediation adapter: the adapter class that keys its extras in an AdRequest.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
