/*
 * Base for update tasks: holds the shared update request and the notifier through which
 * notifyInMainThread runs callbacks on the main thread.
 */
package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.AppUpdateRequestFactory;

abstract class UpdateTaskBase implements Runnable {

    AppUpdateRequestFactory.UpdateRequest mRequest;
    TaskEngine.MainThreadNotifier mNotifier;

    public UpdateTaskBase(AppUpdateRequestFactory.UpdateRequest request, TaskEngine.MainThreadNotifier notifier) {
        mRequest = request;
        mNotifier = notifier;
    }

    protected void notifyInMainThread(Runnable command) {
        mNotifier.notify(command);
    }

}
