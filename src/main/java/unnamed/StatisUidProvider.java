/*
 * Gives the statistics listener the current user id, read fresh from AppConfig.userId on every
 * call.
 */
package unnamed;

import com.duowan.gaga.GagaApp;
import com.yy.hiidostatis.api.OnStatisListener;

public class StatisUidProvider implements OnStatisListener {

    final GagaApp app;
	
	public StatisUidProvider(GagaApp ctx) {
		app = ctx;
	}
	
	@Override
	public long getCurrentUid() {
		return AppConfig.userId;
	}

}
