package poker.stats2;

import com.pelnorio.task.BackgroundTask;
import com.pelnorio.task.progress.ProgressDisplay;

final class ResultView$4 extends BackgroundTask {
   final ResultView owner;
   private final ProgressDisplay progress;

   ResultView$4(ResultView view, ProgressDisplay progress) {
      this.owner = view;
      this.progress = progress;
   }

   /**
    * Same as ResultView$3 except it passes true.
    */
   public Object construct() {
      ResultView._access$1(this.owner, true);
      return null;
   }

   public void finished() {
      // A null progress display is allowed.
      if(this.progress != null) {
         this.progress.done();
      }

   }
}
