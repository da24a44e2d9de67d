/*
 * Lists the cities of one province. onCreate sets the layout and hands a CitysChooseRefreshTask to
 * Ln.runOnMainThread, and loadCityList fills the list with what LocationLoader returns for the
 * province id from the intent, reusing the province screen's adapter.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.os.Bundle;
import android.widget.ListView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gagax.R;

import unnamed.CityItemClickListener;
import unnamed.CitysChooseRefreshTask;
import unnamed.LocationLoader;
import unnamed.LazyView;

public class CitysChoose extends GActivity {
    private LazyView<ListView> mChooseList;
    private ProvincesChoose.ProvinceListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        mChooseList = new LazyView<ListView>(this, R.id.choose_list);
        Ln.runOnMainThread(new CitysChooseRefreshTask(this));
    }

    public void loadCityList() {
        mAdapter = new ProvincesChoose.ProvinceListAdapter(this);
        // The province id arrives as a long extra and is cast to int; with no extra it is 0.
        int provinceId = (int) getIntent().getLongExtra("province", 0);
        mAdapter = new ProvincesChoose.ProvinceListAdapter(this);
        mAdapter.setDatas(LocationLoader.loadCitys(this, provinceId));
        ListView listView = mChooseList.getView();
        listView.setAdapter(mAdapter);
        // The click listener receives the province id along with the activity.
        listView.setOnItemClickListener(new CityItemClickListener(this, provinceId));
    }
}
