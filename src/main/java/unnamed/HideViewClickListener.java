/*
 * Click handler that sets the given ImageView to GONE when it is VISIBLE; a view that is INVISIBLE
 * or already GONE is left unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class HideViewClickListener implements View.OnClickListener {
    final CreateGuildActivity activity;
    final ImageView view;

    public HideViewClickListener(CreateGuildActivity activity,
            ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

}
