/*
 * Deferred first load for UserGiftFragment. Unless the fragment is destroyed, it binds the
 * fragment to the logged-in user's gift totals and requests a fresh gift list.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class GiftLoadTask implements Runnable
{

    final UserGiftFragment fragment;

    GiftLoadTask(UserGiftFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void run()
    {
        // This task runs 300 ms after being posted. A binding made after onDestroy would never be
        // removed, because onDestroy has already unbound.
        if(!this.fragment.destroyed)
        {
            Kvo.bind(GiftData.UserGiftTotals.kvoClass.acquire(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftData.UserGiftTotals.class), fragment);
            LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshUserGiftList(null);
        }
    }
}
