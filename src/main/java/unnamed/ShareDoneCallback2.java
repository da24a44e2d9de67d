/*
 * Callback told which target a share went to, called only after dispatch succeeds.
 */
package unnamed;

public interface ShareDoneCallback2
{

    void onShareDone(ShareUtils.ShareTarget shareTarget);
	
}
