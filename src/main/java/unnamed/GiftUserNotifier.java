/*
 * A Runnable for GiftModule that saves the userInfo of each GiftUserInfo in the list through the
 * user callbacks handler obtained from LogTags.usrTag. Every element of the raw list must be a
 * GiftUserInfo, because each one is cast.
 */
package unnamed;

import java.util.List;

import protocol.GiftUserInfo;

class GiftUserNotifier implements Runnable {
   final GiftModule outer;
   final List users;

   GiftUserNotifier(GiftModule outer, List users) {
      super();
      this.outer = outer;
      this.users = users;
   }

   @Override
   public void run() {
      for (GiftUserInfo info : (List<GiftUserInfo>) this.users) {
         LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).saveUserInfo(info.userInfo);
      }

   }
}
