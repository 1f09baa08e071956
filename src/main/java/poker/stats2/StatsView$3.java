package poker.stats2;

import com.pelnorio.task.BackgroundTask;
import com.pelnorio.task.progress.ProgressDisplay;

final class StatsView$3 extends BackgroundTask {
   final StatsView owner;
   private final ProgressDisplay progress;

   StatsView$3(StatsView view, ProgressDisplay progress) {
      this.owner = view;
      this.progress = progress;
   }

   /**
    * Calls _access$1 on the owner with false. StatsView$4 is the same but passes true.
    */
   public Object construct() {
      StatsView._access$1(this.owner, false);
      return null;
   }

   public void finished() {
      // A null progress display is allowed.
      if(this.progress != null) {
         this.progress.done();
      }

   }
}
