package poker.stats;

import com.pelnorio.thread.ui.ProgressDisplay;
import com.pelnorio.thread.BackgroundTask;

final class StatsTablePanel$3 extends BackgroundTask {
   final StatsTablePanel owner;
   private final ProgressDisplay progress;

   StatsTablePanel$3(StatsTablePanel panel, ProgressDisplay progress)
   {
      super();
      this.owner = panel;
      this.progress = progress;
   }

   public Object construct()
   {
      // Passes false; StatsTablePanel$4 is the same except that it passes true.
      StatsTablePanel.loadData(owner, false);
      return null;
   }

   public void finished()
   {
      // progress may be null, and then there is no display to close.
      if(progress != null)
         progress.close();
   }
}
