/*
 * Runnable that holds a target and an ErrCode so Ln.showErrorMessage can run later, with null as
 * its middle argument.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import protocol.ErrCode;

public final class ErrCodeNotifier implements Runnable {
    final Object target;
    final ErrCode errCode;

    public ErrCodeNotifier(Object target, ErrCode errCode) {
        this.target = target;
        this.errCode = errCode;
    }

    @Override
    public void run() {
        Ln.showErrorMessage(target, null, errCode);
    }
}
