/*
 * Callback a caller supplies to TaskFinishHelper; onShowFinishDialog gets the server's TaskEvent
 * on the main thread.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import com.weldemex.kuozhi.clean.bean.TaskEvent;

/**
 * Told by TaskFinishHelper when a task has been finished.
 */
public abstract class TaskFinishActionHelper {

    public abstract void onShowFinishDialog(TaskEvent result);
}
