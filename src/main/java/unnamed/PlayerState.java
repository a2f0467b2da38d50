/*
 * Enumerates player states: unknown, unstarted, playing, paused, buffering, cued, ended.
 */
package unnamed;

public enum PlayerState {
  UNKNOWN,
  UNSTARTED,
  ENDED,
  PLAYING,
  PAUSED,
  BUFFERING,
  VIDEO_CUED;
}
