/*
 * Runs a search on the search field's text in the background. After closing the progress dialog,
 * finished reports the hand and tournament counts found, hands an abort to the frame, or shows a
 * not-found message.
 */
package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.ui.MessageDialog;
import com.pelnorio.thread.BackgroundTask;

import java.util.Vector;

final class SearchResultTask extends BackgroundTask {

    final SearchTask task;
    private final ProgressDialog progress;

    SearchResultTask(SearchTask searchTask, ProgressDialog ap) {
        task = searchTask;
        progress = ap;
    }

    @Override
    public Object construct() {
        // runSearch gets the field's current text and 1. Its result is copied into a Vector:
        // element 0 is the hand count or a negative code, and element 1 is the tournament count.
        return new Vector(SearchTask.runSearch(task, SearchTask.getSearchField(task).getText(), 1));
    }

    @Override
    public void finished() {
        progress.close();
        int foundHands = ((Integer) ((Vector) getResult()).elementAt(0)).intValue();
        int foundTourneys = ((Integer) ((Vector) getResult()).elementAt(1)).intValue();
        String message;
        // The order of tests matters: the abort code -10 is negative, so it is checked after the
        // success case and before the catch-all. Example: 3 hands and 1 tournament give
        // prefix+"3"+middle+"1"+suffix, and the owner then refreshes its results.
        if (foundHands > -1) {
            message = (new StringBuffer(String.valueOf(
                    SearchTask.getResultPrefix(task)))).append(foundHands).append(
                    SearchTask.getResultMiddle(task)).append(foundTourneys).append(
                    SearchTask.getResultSuffix(task)).toString();
            MessageDialog.showMessage(SearchTask.getFrame(task), message);
            task.getOwner().refreshResults();
        } else if(foundHands == -10) {
            SearchTask.getFrame(task).handleAbort();
        }else {
            // Any other negative count, such as -1, shows the not-found prefix and suffix joined
            // with nothing between them, and no refresh follows.
            message = (new StringBuffer(String.valueOf(
                    SearchTask.getNotFoundPrefix(task)))).append(SearchTask.getNotFoundSuffix(task)).toString();
            MessageDialog.showMessage(SearchTask.getFrame(task), message);
        }
    }
}
