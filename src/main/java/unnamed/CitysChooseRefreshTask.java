/*
 * Runnable that makes the city picker reload its list by calling loadCityList.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.CitysChoose;

public class CitysChooseRefreshTask implements Runnable {
    final CitysChoose choose;

    public CitysChooseRefreshTask(CitysChoose citysChoose) {
        choose = citysChoose;
    }

    @Override
    public void run() {
        choose.loadCityList();
    }
}
