/*
 * Receives the picked photos and shows the first one in the guild logo view, with disk caching on
 * and round-image parameters (true, 0.1f). It then stores that path as the view's tag. Only index
 * 0 is used, and an empty list makes get(0) throw.
 */
package unnamed;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

import java.util.List;

public class GuildImageSelectCallback implements PictureSelectorDialogFragment.PictureSelectedListener {
	final CreateGuildActivity.LogoPickClickListener owner;

	public GuildImageSelectCallback(CreateGuildActivity.LogoPickClickListener logoPickClickListener) {
		owner = logoPickClickListener;
	}

	@Override
	public void onSelected(List<String> photoPaths) {
		CreateGuildActivity.getGuildLogo(owner.activity).getView().setCacheInDisk(true);
		CreateGuildActivity.getGuildLogo(owner.activity).getView().setRoundImageParams(true, 0.1f);
		CreateGuildActivity.getGuildLogo(owner.activity).getView().setImageURI(photoPaths.get(0));
		CreateGuildActivity.getGuildLogo(owner.activity).getView().setTag(photoPaths.get(0));
	}

}
