/*
 * Sends E_ModuleUpdate through the owner on every tick. onFinish calls checkArgument with false,
 * so the countdown is expected never to finish.
 */
package unnamed;

import android.os.CountDownTimer;

class ModuleUpdateTimer extends CountDownTimer {
    final TimedModule owner;

    ModuleUpdateTimer(TimedModule owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.sendEvent("E_ModuleUpdate", new Object[0]);
    }

    @Override
    public void onFinish() {
        Preconditions.checkArgument(false);
    }
}
