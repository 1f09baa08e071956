package poker.stats;

import com.pelnorio.thread.ui.ProgressDisplay;
import com.pelnorio.thread.BackgroundTask;

final class StatsPanel$3 extends BackgroundTask {
   final StatsPanel owner;
   private final ProgressDisplay progress;

   StatsPanel$3(StatsPanel panel, ProgressDisplay progress)
   {
      super();
      this.owner = panel;
      this.progress = progress;
   }

   public Object construct()
   {
      // Passes false; StatsPanel$4 is the same except that it passes true.
      StatsPanel.loadData(owner, false);
      return null;
   }

   public void finished()
   {
      // progress may be null, so nothing is closed then.
      if(progress != null)
         progress.close();
   }
}
