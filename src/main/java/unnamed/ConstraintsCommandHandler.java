/*
 * Holds the job id and helper for a constraints command, and at construction builds a
 * ConstraintsTracker from the tracker configuration of the given holder's database.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
   public static final String TAG = LogUtil.tagWithPrefix("ConstraintsCmdHandler");
   public final int jobId;
   public final ConstraintsTracker constraintsTracker;
   public final OmidAttestationBridge workManagerHelper;

   public ConstraintsCommandHandler(Context context, OmidAttestationBridge workManagerHelper, int jobId, WorkSpecHolder workManagerImpl) {
      super();
      this.workManagerHelper = workManagerHelper;
      this.jobId = jobId;
      this.constraintsTracker = new ConstraintsTracker(workManagerImpl.database.trackerConfig);
   }
}
