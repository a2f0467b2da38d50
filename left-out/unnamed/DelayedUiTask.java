// Left out of the build: the whole class as it stood in the first commit. Cases 1-4 (pending-request retries of a
// library whose types exist nowhere) stay here; cases 0 (player seek-bar tick) and 5/default (ScreenPosts no-ads
// welcome dialog) are in src/main/java/unnamed/DelayedUiTask.java.
package unnamed;

import android.os.Bundle;

import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class DelayedUiTask implements Runnable {
   public final int taskId;
   public final WeakReference taskRef;

   public DelayedUiTask(WeakReference taskRef, int taskId) {
      this.taskId = taskId;
      this.taskRef = taskRef;
   }

   @Override
   public final void run() {
      int taskId = this.taskId;
      WeakReference reference = this.taskRef;
      switch(taskId) {
      case 0:
         FullScreenPlayerActionBarActivity activity = (FullScreenPlayerActionBarActivity)reference.get();
         if (activity != null) {
            if (activity.findViewById(R.id.player_pause).getVisibility() == 0) {
               activity.updatePlaybackTime(activity.playSeekBar.getProgress() + 1, activity.playSeekBar.getMax());
            }

            activity.handler.postDelayed(this, 1000L);
         }
         break;
      case 1:
         PendingRequestA requestA = (PendingRequestA)reference.get();
         if (requestA != null && !requestA.cancelled) {
            try {
               String key = requestA.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherA.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestA.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestA.errorCallback).onError();
            }
         }
         break;
      case 2:
         PendingRequestB requestB = (PendingRequestB)reference.get();
         if (requestB != null && !requestB.cancelled) {
            try {
               String key = requestB.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherB.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestB.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestB.errorCallback).onError();
            }
         }
         break;
      case 3:
         PendingRequestC requestC = (PendingRequestC)reference.get();
         if (requestC != null && !requestC.cancelled) {
            try {
               String key = requestC.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherC.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestC.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestC.errorCallback).onError();
            }
         }
         break;
      case 4:
         PendingRequestD requestD = (PendingRequestD)reference.get();
         if (requestD != null && !requestD.cancelled) {
            try {
               String key = requestD.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherD.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestD.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestD.errorCallback).onError();
            }
         }
         break;
      default:
         ScreenPosts posts = (ScreenPosts)reference.get();
         if (posts != null && !posts.isFinishing() && !posts.isDestroyed()) {
            int counter = ScreenPosts.sessionCounter;
            WeakReference postsRef = new WeakReference(posts);
            posts.premiumDialog = new ConfirmationDialog(posts, 4, new ArticleDao(20, posts, postsRef));
            posts.premiumDialog.title = posts.getString(R.string.congratulations);
            posts.premiumDialog.setViewContent(1, R.id.you_have_enabled, posts.getString(R.string.have_disabled_ads));
            posts.premiumDialog.positiveText = posts.getString(R.string.rate_us_5_stars);
            posts.premiumDialog.negativeText = posts.getString(R.string.btn_dismiss);
            ConfirmationDialog dialog = posts.premiumDialog;
            dialog.askAgainVisible = true;
            dialog.askAgainType = 2;
            dialog.show();
         }
      }

   }
}
