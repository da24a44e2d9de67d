package com.duowan.gaga;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

/**
 * The host's Debug, as a phone has it: stopping method tracing when none runs (as every
 * GActivity.onDestroy does) only goes on, where Robolectric's own shadow throws.
 */
@Implements(Debug.class)
public class ShadowDebugTracing extends ShadowDebug {
    /**
     * Must stay static with Debug's signature, or Robolectric does not put it in place of the real
     * method.
     */
    @Implementation
    protected static void stopMethodTracing() {
        try {
            // Delegates first, so a trace that is running still stops as Robolectric's shadow
            // stops it.
            ShadowDebug.stopMethodTracing();
        } catch (RuntimeException notTracing) {
            // no trace was running
        }
    }
}
