/*
 * Base fragment activity with the same lifecycle duties as GActivity: music volume stream, lazy
 * title bar, delayed work on pause, resume and focus changes, HiidoSDK page reports, slide
 * transitions and a forwarded result hook. It also records itself as the application's current
 * activity on resume and clears that record on pause and on destroy. On request it binds to the
 * network holder through Kvo, so that a lazily found net_unavailable text view tracks whether the
 * network is down. Tapping that view opens the wireless settings.
 */
package com.duowan.gaga.ui.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.GagaApp;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import unnamed.AppConfig;
import unnamed.DialogHelper;
import unnamed.Kvo;
import unnamed.LazyView;
import unnamed.Logger;
import unnamed.ModuleHolders;
import unnamed.Navigator;
import unnamed.ViewUtils;

public class GFragmentActivity extends FragmentActivity {
  private static boolean isLogGFragmentActivity = false;
  protected static final HiidoSDK.PageActionReportOption REPORT = HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME;

  private DialogHelper mDialogManager;
  private LazyView<TitleBar> mTitleBar;
  private LazyView<TextView> mNetUnavailable;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (isLogGFragmentActivity) {
          Logger.info(this, "GFragmentActivity: onCreate");
      }

      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mTitleBar = new LazyView<TitleBar>(this, R.id.title_bar, true);
      // Both lazy views exist only from here on, so getTitleBar and the network callback need
      // onCreate to have run.
      mNetUnavailable = new LazyView<TextView>(this, R.id.net_unavailable);
  }

	@Override
	protected void onPause() {
        super.onPause();
        if (isLogGFragmentActivity) {
            Logger.info(this, "GFragmentActivity: onPause");
        }
        GagaApp.runDelayedWork();
        // getApplicationContext must return a GagaApp here, or the cast throws ClassCastException.
        GagaApp app = ((GagaApp) getApplicationContext());
        // The record is cleared only while it still points at this activity, so a registration
        // made by another activity is never wiped.
        if( app.getCurrentActivity() == this )
        	app.setCurrentActivity(null);

        try {
            HiidoSDK.instance().onPause(this, REPORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    if (isLogGFragmentActivity) {
	        Logger.info(this, "GFragmentActivity: onResume");
	    }
	    GagaApp.runDelayedWork();
	    ((GagaApp)getApplicationContext()).setCurrentActivity(this);
        try {
            HiidoSDK.instance().onResume(AppConfig.userId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void onStop(){
	    super.onStop();
	    if (isLogGFragmentActivity) {
	        Logger.info(this, "GFragmentActivity: onStop");
	    }
	}

	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GagaApp.runDelayedWork();
    }

	@Override
	protected void onDestroy() {
        super.onDestroy();

        // Same guard as in onPause, for an activity destroyed while it is still recorded as
        // current.
        GagaApp app = ((GagaApp) getApplicationContext());
        if( app.getCurrentActivity() == this )
            app.setCurrentActivity(null);

        if (isLogGFragmentActivity) {
            Logger.info(this, "GFragmentActivity: onDestroy");
        }
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isLogGFragmentActivity) {
            Logger.info(this, "GFragmentActivity: onNewIntent");
        }
	}

	@Override
	public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onGFragmentActivityResult(requestCode, resultCode, data);
    }
    protected void onGFragmentActivityResult(int requestCode, int resultCode, Intent data) {

    }

	@Override
	public void finish() {
        super.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	protected void finalize() throws Throwable {
        super.finalize();
        if (isLogGFragmentActivity) {
	        Logger.debug(this, "GFragmentActivity: gc");
	    }
	}

	public DialogHelper getDialogManager(){
		if(null == mDialogManager)
			mDialogManager = new DialogHelper(this);
		return mDialogManager;
	}

    public TitleBar getTitleBar() {
        return mTitleBar.getView();
    }

    public void bindNetAvailableState() {
        // Binds this activity to the value of ModuleHolders.netHolder through Kvo; call it only
        // after onCreate, because the change callback uses mNetUnavailable.
        Kvo.bind(ModuleHolders.netHolder.getValue(), this);
    }

    /**
     * Receives changes to the networkAvaliable property on the main thread. newValue must be a
     * non-null Boolean, since it is unboxed. The negated value goes to ViewUtils.toVisibility, so
     * the notice's visibility follows the network being unavailable.
     */
    @KvoAnnotation(name = "networkAvaliable", mainThread = true)
    public void onNetAvailableStateChanged(Kvo.KvoEvent event) {
        Boolean b = (Boolean)event.newValue;
        mNetUnavailable.getView().setVisibility(ViewUtils.toVisibility(!b));
    }

    /**
     * Takes a View to fit the click-handler signature, and opens the wireless settings through
     * Navigator with this activity.
     */
    public void onNetUnavailableClicked(View v) {
        Navigator.openWirelessSettings(this);
    }

}
