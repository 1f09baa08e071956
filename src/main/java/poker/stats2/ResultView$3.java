package poker.stats2;

import com.pelnorio.task.BackgroundTask;
import com.pelnorio.task.progress.ProgressDisplay;

final class ResultView$3 extends BackgroundTask {
   final ResultView owner;
   private final ProgressDisplay progress;

   ResultView$3(ResultView view, ProgressDisplay progress) {
      this.owner = view;
      this.progress = progress;
   }

   /**
    * Calls _access$1 on the owner with false. ResultView$4 is the same but passes true.
    */
   public Object construct() {
      ResultView._access$1(this.owner, false);
      return null;
   }

   public void finished() {
      // A null progress display is allowed.
      if(this.progress != null) {
         this.progress.done();
      }

   }
}
