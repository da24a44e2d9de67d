/*
 * Inflates a page of the main pager with three tappable rows: one opens the logged-in user's props
 * and gifts, one the gift book activity, and one a web page. It also binds the fragment to the
 * shared GiftData, and each time it gains focus it reports a GIFT_FRAGMENT_MYGIFT times event.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

public class MyCardGiftFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for pager focus callbacks.
        setOnMainPagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_card_gift, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The row listeners and the GiftData binding are set up each time the view is created.
        initData();
    }

    private void registerListener() {
        Kvo.bind(ModuleHolders.giftHolder.getAs(GiftData.class), this);
    }

    private void initData() {
        bindClickListeners();
        registerListener();
    }

    private void bindClickListeners() {
        // Each listener keeps this fragment and resolves its Activity only when clicked.
        rootView.findViewById(R.id.my_card_gift_gift_ly).setOnClickListener(new OpenPropsClickListener(this));
        //点击-图鉴
        rootView.findViewById(R.id.my_card_gift_book_ly).setOnClickListener(new OpenGiftBookClickListener(this));
        //点击-如何上传卡片
        rootView.findViewById(R.id.my_card_gift_upload_ly).setOnClickListener(new OpenUploadClickListener(this));
    }

    /**
     * 当ViewPager的该列表获得焦点时调用该函数
     */
    @Override
    public void onGetFocus() {
        // Reported on every focus and keyed by the logged-in uid.
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "GIFT_FRAGMENT_MYGIFT", "");
    }

    /**
     * 当ViewPager的该列表失去焦点时调用该函数
     */
    @Override
    public void onLoseFocus() {

    }

}
