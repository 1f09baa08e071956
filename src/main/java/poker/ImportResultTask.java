package poker;

import com.pelnorio.thread.ui.ProgressDialog;
import com.pelnorio.thread.ui.MessageDialog;
import com.pelnorio.thread.BackgroundTask;

import java.util.Vector;

/**
 * Runs ImportTask.runImport and reports the outcome in a message dialog.
 */
final class ImportResultTask extends BackgroundTask {

    final ImportTask task;
    private final ProgressDialog progress;

    ImportResultTask(ImportTask importTask, ProgressDialog ap) {
        task = importTask;
        progress = ap;
    }

    @Override
    public Object construct() {
        // The result must hold Integers at index 0 and 1; finished() casts both and throws
        // otherwise.
        return new Vector(ImportTask.runImport(task));
    }

    @Override
    public void finished() {
        progress.close();
        int error = ((Integer) ((Vector) getResult()).elementAt(0)).intValue();
        int imported = ((Integer) ((Vector) getResult()).elementAt(1)).intValue();
        // -10 aborts through the frame; any other negative shows the task's error message. Otherwise
        // the message is prefix, first value, middle, second value, suffix, e.g. 0 and 150 give
        // prefix+"0"+middle+"150"+suffix. The owner's results are then refreshed.
        if(error==-10){
            ImportTask.getFrame(task).handleAbort();
        } else if (error < 0) {
            MessageDialog.showMessage(ImportTask.getFrame(task), ImportTask.getErrorMessage(task));
        }else {
            String message = (new StringBuffer(String.valueOf(
                    ImportTask.getResultPrefix(task)))).append(error).append(
                    ImportTask.getResultMiddle(task)).append(imported).append(
                    ImportTask.getResultSuffix(task)).toString();
            MessageDialog.showMessage(ImportTask.getFrame(task), message);
            task.getOwner().refreshResults();
        }
    }
}
