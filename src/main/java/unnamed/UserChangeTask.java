/*
 * Switches the user module to a new uid. It installs a placeholder record holding only the uid and
 * posts the change and after-change events. It then loads the full record for that uid.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class UserChangeTask implements Runnable {

    final UserModule owner;

    final long uid;

    final Long extra;

    UserChangeTask(final UserModule owner, final long uid, final Long extra) {
        this.owner = owner;
        this.uid = uid;
        this.extra = extra;
    }

    @Override
    public void run() {
        owner.model.userInfo = new JDb.JUserInfo();
        owner.model.userInfo.uid = uid;
        owner.postEvent("E_UserChange", owner.model.userInfo.uid, extra);
        owner.postEvent("E_UserChange_After", owner.model.userInfo.uid);

        // Listeners of both events see only the placeholder; the loaded record replaces it only
        // after they are posted.
        owner.model.userInfo = owner.getJUserInfo(uid, true);
    }

}
