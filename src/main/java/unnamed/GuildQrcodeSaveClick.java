/*
 * On each click, draws the QR code card view into a bitmap and hands it to the activity's save
 * routine.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildQrcodeActivity;

public class GuildQrcodeSaveClick implements View.OnClickListener {

	final GuildQrcodeActivity activity;

	public GuildQrcodeSaveClick(GuildQrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The bitmap is taken at click time, so it shows the card as it is currently drawn.
		Bitmap bm = activity.getBitmapFromView(GuildQrcodeActivity.getQrcodeCardView(activity));
		GuildQrcodeActivity.saveQrcode(activity, bm);
	}
}
