/*
 * Handles the reply to the check-in count request sent from the sign button. A successful reply
 * schedules either the sign dialog, with the number of check-ins left, or GuildSignOverTask. A
 * failed reply does nothing, and a timeout schedules SignTimeoutTask.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.HashMap;

import protocol.UserCheckInGroupNumRes;

 class CheckInCallback implements RequestManager.RequestCallback {
        CheckInCallback(CheckInClickListener owner) {
            this.owner = owner;
        }

        final CheckInClickListener owner;

        public final void onTimeOut(Response paramProtocolResponse) {
            Ln.postWorkTask(new SignTimeoutTask(this));
        }

        public final void onRespond(Response paramProtocolResponse) {
            UserCheckInGroupNumRes res = paramProtocolResponse.getBody().userCheckInGroupNumRes;
            if (res.result.success) {
                // The dialog path is taken when the server count is below numAtMost or this guild
                // is already signed today; otherwise the limit has been reached.
                if (res.num.intValue() < res.numAtMost.intValue() || owner.owner.isSignedToday()) {
                    int i = 0;
                    HashMap checkInGuilds = (HashMap) owner.owner.signInGuilds.getValue("checkInGuilds");

                    if (checkInGuilds != null) {
                        i = checkInGuilds.size();
                    }
                    // Example: numAtMost 5 with two entries in checkInGuilds gives 5 - 2 = 3,
                    // while a missing map counts as 0 and gives 5.
                    final int remaining = res.numAtMost.intValue() - i;
                    Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ShowSignDialogTask(this, remaining), 300L);
                    return;
                }
                Ln.postWorkTask(new GuildSignOverTask(this, res));
            }

        }

    }
