/*
 * Full-screen dialog pinned to the top-right corner whose one wired control is a mask image;
 * clicking the mask runs NoMemberDialogDismissListener with this dialog. The constructor sets the
 * owner activity for an Activity context and sizes the window before the content view is created.
 */
package com.duowan.gaga.ui.guild.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;

import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gagax.R;

import unnamed.NoMemberDialogDismissListener;

public class GuildNoMemberDialog extends GDialog {

    private ImageView mMaskView;

    public GuildNoMemberDialog( Context context )
    {
        super( context );

        if( context instanceof Activity )
        {
            setOwnerActivity( (Activity) context );
        }

        getWindow().setLayout( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Right and top gravity with a y offset of 0 pin the window's corner against the top-right
        // of the screen.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.y = 0;
    }

    @Override
    public int getContentViewResource()
    {
        return R.layout.dialog_guild_no_member;
    }

    @Override
    protected void onCreateContentView( View rootView )
    {
        super.onCreateContentView( rootView );
        mMaskView = (ImageView) rootView.findViewById( R.id.guild_no_member_mask );
        mMaskView.setOnClickListener(new NoMemberDialogDismissListener(this));
    }

}
