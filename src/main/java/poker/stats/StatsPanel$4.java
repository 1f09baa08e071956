package poker.stats;

import com.pelnorio.thread.ui.ProgressDisplay;
import com.pelnorio.thread.BackgroundTask;

final class StatsPanel$4 extends BackgroundTask {
   final StatsPanel owner;
   private final ProgressDisplay progress;

   StatsPanel$4(StatsPanel panel, ProgressDisplay progress)
   {
      super();
      this.owner = panel;
      this.progress = progress;
   }

   public Object construct()
   {
      // Passes true; StatsPanel$3 passes false.
      StatsPanel.loadData(owner, true);
      return null;
   }

   public void finished()
   {
      // progress may be null, so nothing is closed then.
      if(progress != null)
         progress.close();
   }
}
