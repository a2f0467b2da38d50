package com.evdaria.chromecastapps;

/**
 * What ChromecastManager tells the one listener it holds: the receiver's playback state (position
 * and duration in seconds) and the start and end of the cast session.
 */
public interface ChromecastManagerListener {
    void onContentPlaying(int progress, int duration);

    void onContentPaused(int progress, int duration);

    void onContentEnded();

    void onSessionStarted();

    void onSessionEnded();
}
