/*
 * Bridges a deferred message load back into GroupAppManager: once the group's window is loaded,
 * the captured app list is applied.
 */
package unnamed;

import protocol.GroupAppList;

class AppListCallback implements ModuleCallbacks.ResultCallback {
    final GroupAppManager manager;
    final GroupAppList appList;

    AppListCallback(GroupAppManager groupAppManager, GroupAppList groupAppList) {
        manager = groupAppManager;
        appList = groupAppList;
    }

    @Override
    public void onResult(MessageWindow window) {
        // The window argument is not used; applyAppList fetches the group's window itself by gid.
        manager.applyAppList(appList);
    }
}
