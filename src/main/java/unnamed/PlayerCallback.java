/*
 * Listener contract for playback progress and stop events, plus a query for the current media id.
 */
package unnamed;

public interface PlayerCallback {
   void onProgress(long position, String mediaId);

   void onStop();

   String getCurrentId();
}
