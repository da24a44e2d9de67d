/*
 * Forwards each click on the view it is attached to straight to
 * CreateGuildActivity.onCreate(View), passing the clicked view along.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class CreateGuildClickListener2 implements View.OnClickListener {
    final CreateGuildActivity activity;

    public CreateGuildClickListener2(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCreate(view);
    }

}
