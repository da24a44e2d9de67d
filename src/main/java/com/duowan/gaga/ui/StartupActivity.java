package com.duowan.gaga.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's entry: opens the main screen and closes itself. It counts the starts since the
 * app last exited (MainActivity.finishAll resets the count): the first opens the main screen with
 * its splash, a later one, while the app still runs, goes back to it without the splash.
 */
public class StartupActivity extends Activity {
    /**
     * The count is static, so it outlives this short-lived activity and lasts as long as the
     * process or until it is reset.
     */
    private static int sStartCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        if (sStartCount > 0) {
            // MainActivity shows no splash for an intent with data_notify
            intent.putExtra("data_notify", true);
        }
        // The count goes up after the check, so the first start sees 0 and gets the splash.
        sStartCount++;
        startActivity(intent);
        finish();
        // Turning the transition off keeps this pass-through screen from showing as a step of its
        // own.
        overridePendingTransition(0, 0);
    }

    public static void resetStartCountWhenExitApp() {
        sStartCount = 0;
    }
}
