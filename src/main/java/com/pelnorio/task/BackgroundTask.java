package com.pelnorio.task;

/**
 * The same worker as com.pelnorio.thread.BackgroundTask, under the name the stats2 views use.
 */
public abstract class BackgroundTask extends com.pelnorio.thread.BackgroundTask {
}
