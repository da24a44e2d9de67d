/*
 * Runs the user info caching step inside one local database transaction and keeps the response for
 * UserInfoCacheTask to read.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class UserListTask implements Runnable {

    final PostingCallback parent;

    final Response response;

    UserListTask(final PostingCallback parent, final Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        Ln.getLocalDb().callTransaction(new UserInfoCacheTask(this));
    }

}
