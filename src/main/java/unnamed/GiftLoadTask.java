package unnamed;

import com.duowan.gaga.module.Ln;

/**
 * Deferred first load for UserGiftFragment.
 */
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
        // Skips the work when the fragment was destroyed during the 300 ms delay, so nothing is
        // bound to a dead fragment.
        if(!this.fragment.destroyed)
        {
            KvoModel.bind((GiftModels.UserGifts) GiftModels.UserGifts.cache.get(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftModels.UserGifts.class), fragment);
            ServiceLocator.GiftModule.get(DataContracts.GiftListener.class).requestGifts(null);
        }
    }
}
