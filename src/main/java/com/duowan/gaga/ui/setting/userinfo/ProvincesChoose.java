/*
 * Lists provinces for a location picker and passes a chosen city back to its caller. onCreate
 * hands a ProvincesChooseRefreshTask to Ln.runOnMainThread, and loadProvinceList loads regions
 * from LocationLoader into ProvinceListAdapter, which the city screen reuses. When the city screen
 * ends with RESULT_OK, its result intent is forwarded and this screen closes as well.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import unnamed.ItemAdapter;
import unnamed.LocationLoader;
import unnamed.ProvinceItemClickListener;
import unnamed.ProvincesChooseRefreshTask;
import unnamed.LazyView;

public class ProvincesChoose extends GActivity {

    private LazyView<ListView> mChooseList;
    private ProvinceListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        mChooseList = new LazyView<ListView>(this, R.id.choose_list);
        Ln.runOnMainThread(new ProvincesChooseRefreshTask(this));
    }

    public void loadProvinceList() {
        mAdapter = new ProvinceListAdapter(this);
        mAdapter.setDatas(LocationLoader.loadProvinces(this));
        ListView listView = mChooseList.getView();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new ProvinceItemClickListener(this));
    }

    @Override
    protected void onGActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a city screen that ended without RESULT_OK, leave this screen
        // open so another province can be picked.
        if (requestCode == ActivityRequestCode.CITYS_CHOOSE.getCode() && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Items are LocationLoader.Region values, each shown in the single location_item row layout.
     */
    public static class ProvinceListAdapter extends ItemAdapter<LocationLoader.Region> {
        public ProvinceListAdapter(Context context) {
            super(context, new int[]{R.layout.location_item});
        }

        @Override
        public long getItemId(int position) {
            // The region id becomes the row id, which ListView passes as the id argument of item
            // clicks.
            return getItem(position).getId();
        }

        /**
         * The row layout's root must be a TextView, since the row view is cast to one; it shows
         * the region's toString text.
         */
        @Override
        public void bindView(View convertView, int position) {
            ((TextView)convertView).setText(getItem(position).toString());
        }
    }
}
