/*
 * newInstance copies only the task title into the fragment's arguments. onCreateDialog builds an
 * AlertDialog from that title with a fixed message and one button.
 */
package com.weldemex.kuozhi.clean.module.course.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;

/**
 * Tells the user that a task of the course has been finished.
 */
public class TaskFinishDialog extends DialogFragment {
    private static final String TASK_TITLE = "task_title";

    public static TaskFinishDialog newInstance(TaskEvent taskEvent, CourseTask courseTask, CourseProject courseProject) {
        Bundle bundle = new Bundle();
        // Held in arguments rather than a field so the title survives the system re-creating the
        // fragment; courseTask must be non-null.
        bundle.putString(TASK_TITLE, courseTask.title);
        TaskFinishDialog dialog = new TaskFinishDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TASK_TITLE))
                .setMessage("任务已完成")
                .setPositiveButton("确定", null)
                .create();
    }
}
