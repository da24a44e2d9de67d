/*
 * Adapter listing JUserInfo records for MyRecommendListActivity; the view classes passed in go
 * straight to ItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.register.MyRecommendListActivity;
import com.duowan.gaga.ui.register.MyRecommendUserListItem;

public class MyRecommendUserAdapter extends ItemAdapter<JDb.JUserInfo> {

    final MyRecommendListActivity activity;

    public MyRecommendUserAdapter(MyRecommendListActivity a, Context context, Class<? extends View>...bClzEntry)
    {
        super(context, bClzEntry);
        this.activity = a;
    }

    /**
     * Each row view is cast to MyRecommendUserListItem, so any other view class would throw
     * ClassCastException here.
     */
    @Override
    public void bindView(View view, int position)
    {
        ((MyRecommendUserListItem)view).update(getItem(position));
    }
}
