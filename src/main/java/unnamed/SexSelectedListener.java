/*
 * Applies the sex chosen in the bottom dialog to the edit screen's sex icon, and stores a numeric
 * code as that view's tag.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.SexSettingBottomDialog;
import com.duowan.gaga.ui.setting.userinfo.UserInfoEditActivity;
import com.duowan.gagax.R;

public class SexSelectedListener implements SexSettingBottomDialog.SexListener {

    final UserInfoEditActivity.SexClickListener holder;

    public SexSelectedListener(UserInfoEditActivity.SexClickListener holder)
    {
        super();
        this.holder = holder;
    }

    
    public void onSetSex(SexSettingBottomDialog.Sex sex)
    {
        // MALE sets the man icon with tag 2, and FEMALE sets the woman icon with tag 1. Any other
        // value leaves the icon and tag unchanged. A null sex throws when the switch runs.
        switch(sex)
        {
        default:
            break;

        case MALE:
            UserInfoEditActivity.getSex(this.holder.activity).setImageResource(R.drawable.userinfo_sexy_man);
            UserInfoEditActivity.getSex(this.holder.activity).setTag(Integer.valueOf(2));
            break;

        case FEMALE:
            UserInfoEditActivity.getSex(this.holder.activity).setImageResource(R.drawable.userinfo_sexy_woman);
            UserInfoEditActivity.getSex(this.holder.activity).setTag(Integer.valueOf(1));
            break;
        }
    }
}
