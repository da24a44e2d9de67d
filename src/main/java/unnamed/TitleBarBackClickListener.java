/*
 * Back button handler: finishes the bar's activity unless a custom back listener is set on the
 * bar, in which case the click is passed to it instead.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.titlebar.TitleBar;

public class TitleBarBackClickListener implements View.OnClickListener
{
	final TitleBar bar;
	public TitleBarBackClickListener(TitleBar bar)
	{
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v)
	{
	    if (TitleBar.getBackBtnClickListener(bar) == null)
	    {
	        bar.getActivity().finish();
	    }
	    else
	    {
	    	TitleBar.getBackBtnClickListener(bar).onClick(v);
	    }
	}
}
