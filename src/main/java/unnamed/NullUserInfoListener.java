/*
 * No-op UserInfoListener that ignores results and timeouts; UserProfile exposes it as
 * NullUserInfoHandler.
 */
package unnamed;

import protocol.UserInfoRes;

final class NullUserInfoListener implements UserProfile.UserInfoListener {

    @Override
    public void onUserInfo(final UserInfoRes res) {
    }

    @Override
    public void onTimeOut() {
    }

}
