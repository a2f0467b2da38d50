// Left out of the build: the YouTube player listener interface under guessed names. The app implements the real
// com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener (FullScreenPlayerActionBarActivity).
package unnamed;

/**
 * Receives player view events; every call names the YoutubePlayer it concerns.
 */
public interface ViewEventListener {
  void setSize(YoutubePlayer player, VideoQuality quality);

  void onPeriodChanged(YoutubePlayer player, PlaybackPeriod period);

  void onShow(YoutubePlayer player);

  void onDismiss(YoutubePlayer player);

  void bindTrack(YoutubePlayer player, PlayerState state);

  void setAlpha(YoutubePlayer player, float alpha);

  void setTitle(YoutubePlayer player, String str);

  void setScale(YoutubePlayer player, float f);

  void onHide(YoutubePlayer player);

  void onHeaderChanged(YoutubePlayer player, PlayerType player_type);
}
