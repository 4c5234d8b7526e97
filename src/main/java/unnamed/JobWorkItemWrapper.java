/*
 * Adapts one JobWorkItem to IntentDispatcher: getIntent exposes the item's intent, and dispatch
 * marks the item complete.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemWrapper implements IntentDispatcher {
   public final JobServiceHost owner;
   public final JobWorkItem workItem;

   public JobWorkItemWrapper(JobServiceHost owner, JobWorkItem workItem) {
      this.owner = owner;
      this.workItem = workItem;
   }

   @Override
   public final void dispatch() {
      // The owner's lock guards jobParameters; when the owner holds none, dispatch does nothing.
      synchronized (this.owner.lock) {
         JobParameters jobParameters = this.owner.jobParameters;
         if (jobParameters != null) {
            jobParameters.completeWork(this.workItem);
         }
      }
   }

   @Override
   public final Intent getIntent() {
      return this.workItem.getIntent();
   }
}
