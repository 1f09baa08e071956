package poker.stats;

import com.pelnorio.thread.ui.ProgressDisplay;
import com.pelnorio.thread.BackgroundTask;

final class StatsSummaryPanel$4 extends BackgroundTask {
   final StatsSummaryPanel owner;
   private final ProgressDisplay progress;

   StatsSummaryPanel$4(StatsSummaryPanel panel, ProgressDisplay progress)
   {
      super();
      this.owner = panel;
      this.progress = progress;
   }

   public Object construct()
   {
      // Passes true; StatsSummaryPanel$3 passes false.
      StatsSummaryPanel.loadData(owner, true);
      return null;
   }

   public void finished()
   {
      // progress may be null, and then there is no display to close.
      if(progress != null)
         progress.close();
   }
}
