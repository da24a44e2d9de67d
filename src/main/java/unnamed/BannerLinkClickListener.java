/*
 * Click handler that passes the URL of the first entry in a message's info array to the owning
 * guild fragment's openAdUrl; an empty array throws on click.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.msg.MsgDetails;

class BannerLinkClickListener implements View.OnClickListener {

    final MyGuildFragment owner;
    final MsgDetails.PubJsonObject info;

    BannerLinkClickListener(MyGuildFragment owner, MsgDetails.PubJsonObject info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.openAdUrl(info.infos[0].url);
    }
}
