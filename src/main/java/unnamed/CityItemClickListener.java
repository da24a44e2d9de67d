/*
 * Returns the chosen province and city to whatever started the city picker, then closes the
 * picker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.setting.userinfo.CitysChoose;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitysChoose choose;
    final int provinceIndex;

    public CityItemClickListener(CitysChoose citysChoose, int i) {
        choose = citysChoose;
        provinceIndex = i;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent();
        intent.putExtra("province", provinceIndex);
        // The city is the clicked row's id j narrowed to int, not its position i.
        intent.putExtra("city", (int) j);
        // -1 is Activity.RESULT_OK; the result is set before finish() so the caller's
        // onActivityResult can read both extras.
        choose.setResult(-1, intent);
        choose.finish();
    }
}
