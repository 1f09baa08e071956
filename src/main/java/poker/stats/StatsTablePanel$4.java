package poker.stats;

import com.pelnorio.thread.ui.ProgressDisplay;
import com.pelnorio.thread.BackgroundTask;

final class StatsTablePanel$4 extends BackgroundTask {
   final StatsTablePanel owner;
   private final ProgressDisplay progress;

   StatsTablePanel$4(StatsTablePanel panel, ProgressDisplay progress)
   {
      super();
      this.owner = panel;
      this.progress = progress;
   }

   public Object construct()
   {
      // Passes true; StatsTablePanel$3 passes false.
      StatsTablePanel.loadData(owner, true);
      return null;
   }

   public void finished()
   {
      // progress may be null, and then there is no display to close.
      if(progress != null)
         progress.close();
   }
}
