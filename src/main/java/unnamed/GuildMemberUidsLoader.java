/*
 * Collects the uid of every member in the adapter's member list and requests user info for all of
 * them in a single call. Along with the uids it passes a UserInfo built from the logged-in uid.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildMemberActivity;

import java.util.ArrayList;
import java.util.List;

import protocol.UserInfo;

public class GuildMemberUidsLoader implements Runnable {

	final GuildMemberActivity activity;
	final GroupMemberList adapter;

	public GuildMemberUidsLoader(GuildMemberActivity activity, GroupMemberList adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		List<Long> uids = new ArrayList<Long>();
		// Uids keep the order of mMemberList, and duplicate uids are kept. An empty member list
		// sends an empty uid list.
		for (JDb.JGroupMember data : adapter.mMemberList) {
			uids.add(data.uid);
		}

		UserInfo param = UserInfo.newBuilder().uid(Ln.getLoginUid()).loginTime(0L).location("").build();
		LogTags.usrTag.getHandlerAs(	ModuleCallbacks.UserCallbacks.class).fetchUserInfoList(uids, param);
	}
}
