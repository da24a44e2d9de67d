/*
 * Deferred first load for PropFragment. Unless the fragment is destroyed, it binds the fragment to
 * the shared prop holder and requests the item list.
 */
package unnamed;

class PropLoadTask implements Runnable
{

    final PropFragment fragment;

    PropLoadTask(PropFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void run()
    {
        // Skipping after destruction avoids a binding that onDestroy would never remove.
        if(!fragment.destroyed)
        {
            Kvo.bind(ModuleHolders.propHolder.getValue(), fragment);
            LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshUserVirtualItems(null);
        }
    }
}
