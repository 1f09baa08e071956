package poker.stats;

import com.pelnorio.thread.ui.ProgressDisplay;
import com.pelnorio.thread.BackgroundTask;

final class StatsSummaryPanel$3 extends BackgroundTask {
   final StatsSummaryPanel owner;
   private final ProgressDisplay progress;

   StatsSummaryPanel$3(StatsSummaryPanel panel, ProgressDisplay progress)
   {
      super();
      this.owner = panel;
      this.progress = progress;
   }

   public Object construct()
   {
      // Passes false; StatsSummaryPanel$4 is the same except that it passes true.
      StatsSummaryPanel.loadData(owner, false);
      return null;
   }

   public void finished()
   {
      // progress may be null, and then there is no display to close.
      if(progress != null)
         progress.close();
   }
}
