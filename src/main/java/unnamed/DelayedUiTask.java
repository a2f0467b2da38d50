/*
 * Runnable for delayed UI work on one of two screens, chosen by taskId and reached through a weak
 * reference so that a pending post does not keep that screen alive.
 */
package unnamed;

import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;

import java.lang.ref.WeakReference;

/**
 * Case 0: the full-screen player's seek-bar tick. Case 5 (default): ScreenPosts' no-ads welcome
 * dialog. (Cases 1-4, library retries, are in left-out/unnamed/DelayedUiTask.java.)
 */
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
         // A cleared reference ends the task: nothing is posted again once the activity has been
         // collected.
         if (activity != null) {
            // Visibility 0 is View.VISIBLE, so progress advances by one step per tick only while
            // the pause control shows.
            if (activity.findViewById(R.id.player_pause).getVisibility() == 0) {
               activity.updateProgress(activity.playSeekBar.getProgress() + 1, activity.playSeekBar.getMax());
            }

            // Reposts itself every second whether or not progress moved, so ticking resumes with
            // no new post from outside.
            activity.handler.postDelayed(this, 1000L);
         }
         break;
      default:
         ScreenPosts posts = (ScreenPosts)reference.get();
         // A finishing or destroyed activity can no longer show a dialog, so the welcome is
         // skipped.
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
