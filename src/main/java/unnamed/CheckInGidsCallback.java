/*
 * Handles the reply to a check-in group id request. On success, each returned gid is stored as
 * true in the module's checkInGuilds, and the current time is stored under "CheckInGids".
 * Observers of checkInGuilds are then notified and E_DayDayUp_CheckInGids is posted; a failed
 * result changes nothing.
 */
package unnamed;

import com.squareup.wire.Wire;

import protocol.UserCheckInGroupIdsRes;

class CheckInGidsCallback implements RequestManager.RequestCallback {
    final GroupListManager module;
    CheckInGidsCallback(GroupListManager module){
        this.module = module;
    }

    @Override
    public void onTimeOut(Response resp) {
        System.out.println();
    }

    @Override
    public void onRespond(Response resp) {
        if (resp.getBody().userCheckInGroupIdsRes.result.success==true) {
                for (Long gid : Wire.get(resp.getBody().userCheckInGroupIdsRes.gids, UserCheckInGroupIdsRes.DEFAULT_GIDS)) {
                    module.groupData.checkInGuilds.putValue(gid.toString(),true);
                }
            module.groupData.checkInGuilds.putValue("CheckInGids",System.currentTimeMillis());

            module.groupData.notifyKvoEvent("checkInGuilds");
            module.postEvent("E_DayDayUp_CheckInGids");
        }
    }
}
