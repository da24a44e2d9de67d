/*
 * Opens the city picker for the clicked province and waits for its result under the CITYS_CHOOSE
 * request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.setting.userinfo.CitysChoose;
import com.duowan.gaga.ui.setting.userinfo.ProvincesChoose;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

public class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ProvincesChoose activity;

    public ProvinceItemClickListener(ProvincesChoose provincesChoose) {
        activity = provincesChoose;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(activity, CitysChoose.class);
        // The province extra is the row id j, put as a long.
        intent.putExtra("province", j);
        // startActivityForResult routes the picker's result back to this activity's
        // onActivityResult with this code.
        activity.startActivityForResult(intent, ActivityRequestCode.CITYS_CHOOSE.getCode());
    }
}
