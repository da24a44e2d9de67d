/*
 * Forwards cancel to whichever controller is currently set, and does nothing when none is set.
 */
package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.TaskController;

public class DelegateTaskController implements TaskController{
    volatile TaskController mTaskController;
    public void setDelegateTask(TaskController controller){
        mTaskController = controller;
    }
    @Override
    public void cancel() {
        // Reading the volatile field once means it cannot turn null between the check and the
        // call.
        TaskController controller = mTaskController;
        if (controller != null){

            controller.cancel();
        }

    }
}
