/*
 * Shows the picture picked for the guild logo in the editor's logo view.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildInfoEditActivity;

import java.util.List;

public class GuildInfoEditImageSelectedListener
    implements PictureSelectorDialogFragment.PictureSelectedListener
{

    final com.duowan.gaga.ui.guild.GuildInfoEditActivity.LogoPickerClickListener owner;

    public GuildInfoEditImageSelectedListener(com.duowan.gaga.ui.guild.GuildInfoEditActivity.LogoPickerClickListener logopickerclicklistener)
    {
        owner = logopickerclicklistener;
    }

    @Override
    public void onSelected(List<String> list)
    {
        // Setting this flag makes the back handler show the bottom dialog instead of finishing.
        GuildInfoEditActivity.setShowBottomDialog(owner.activity, true);
        // Only the first selected path is used, so the list must not be empty. The same path is
        // also stored as the view's tag.
        GuildInfoEditActivity.getGuildLogo(owner.activity).setImageURI(list.get(0));
        GuildInfoEditActivity.getGuildLogo(owner.activity).setTag(list.get(0));
    }
}
