/*
 * Runnable that makes the province picker rebuild its list by calling loadProvinceList.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.ProvincesChoose;

public class ProvincesChooseRefreshTask implements Runnable {
    final ProvincesChoose choose;

    public ProvincesChooseRefreshTask(ProvincesChoose provincesChoose) {
        choose = provincesChoose;
    }

    @Override
    public void run() {
        choose.loadProvinceList();
    }
}
