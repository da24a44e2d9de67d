/*
 * Receives the pictures chosen in the picture selector dialog and shows the first one as the edit
 * screen's portrait.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserInfoEditActivity;

import java.util.List;

public class AvatarSelectedListener implements PictureSelectorDialogFragment.PictureSelectedListener
{
    final UserInfoEditActivity.PortraitClickListener holder;

    public AvatarSelectedListener(UserInfoEditActivity.PortraitClickListener holder)
    {
        super();
        this.holder = holder;
    }

    public void onSelected(List<String> pictures)
    {
        // Only the first entry is used, and the same path is also stored as the portrait view's
        // tag; an empty list makes get(0) throw.
        UserInfoEditActivity.getPortrait(this.holder.activity).setImageURI(pictures.get(0));
        UserInfoEditActivity.getPortrait(this.holder.activity).setTag(pictures.get(0));
    }
}
