/*
 * On tap, asks the GroupManager handler for the logged-in user's check-in count; CheckInCallback
 * gets the reply and reaches the fragment through owner.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;

class CheckInClickListener implements View.OnClickListener{
  CheckInClickListener(GuildDetailFragment owner){
    this.owner = owner;
  }

  final GuildDetailFragment owner;

  @Override
  public void onClick(View view){
    LogTags.guildTag
            .getHandlerAs(GroupManager.class)
            .checkInGroupNum(
                    Ln.getLoginUid(),
                    new CheckInCallback(this));
  }
}
