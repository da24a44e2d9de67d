/*
 * Reports the VP choice to the member role dialog's listener, which must be set beforehand, and
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.MemberGiletButtonDialog;

public class GiletVpClickListener
	implements android.view.View.OnClickListener
{

	final MemberGiletButtonDialog dialog;

	public GiletVpClickListener(MemberGiletButtonDialog membergiletbuttondialog)
	{
		dialog = membergiletbuttondialog;
	}

	public void onClick(View view)
	{
		dialog.mListener.onGiletSelect(MemberGiletButtonDialog.Roler.VP);
		dialog.dismiss();
	}
}
