package poker.stats2;

import com.pelnorio.task.BackgroundTask;
import com.pelnorio.task.progress.ProgressDisplay;

final class StatsView$4 extends BackgroundTask {
   final StatsView owner;
   private final ProgressDisplay progress;

   StatsView$4(StatsView view, ProgressDisplay progress) {
      this.owner = view;
      this.progress = progress;
   }

   /**
    * Same as StatsView$3 except it passes true.
    */
   public Object construct() {
      StatsView._access$1(this.owner, true);
      return null;
   }

   public void finished() {
      // A null progress display is allowed.
      if(this.progress != null) {
         this.progress.done();
      }

   }
}
