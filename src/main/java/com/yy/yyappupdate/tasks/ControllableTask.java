package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.TaskController;

/**
 * A task that can be cancelled through a DelegateTaskController, which it clears when it ends.
 */
interface ControllableTask extends TaskController {

    /**
     * Package-private interface, so only tasks in this package take a controller.
     */
    void setController(DelegateTaskController controller);
}
