/*
 * Lays a list of games out as ViewPager pages of up to two rows, each row with its own popdown
 * panel of start and entry buttons. The column count comes from the screen width, and each built
 * page records its item count so later expand and collapse calls know how many rows to report.
 * Taps on items go to GamePopdownClickListener, which sets popdownContainer and selectedIndex.
 * showPopdown and hidePopdown then resize that container through animators and, after a short
 * delay, post Runnables on the main thread that report the row count to the fragment. The
 * listeners share the adapter's state through its package fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏库页面适配器
 */
public class GamePagerAdapter extends PagerAdapter {
    /**
     * Grows a panel from 0 to 58dp; it is built once and reused, and is null below SDK 12, where
     * panels change visibility without animation.
     */
    private ValueAnimator popdownAnimator;
    /**
     * 游戏信息
     */
    /*package*/
    List<JDb.JGameInfo> games = new ArrayList<JDb.JGameInfo>();
    /**
     * 每页显示的游戏数
     */
    private Map<Integer, Integer> pageItemCounts = new HashMap<Integer, Integer>();
    /*package*/
    int columnsPerRow = 4;
    /*package*/
    int itemsPerPage = columnsPerRow * 2;
    /*package*/
    FragmentActivity activity;
    /*package*/
    MainGameFragment popdownCallback;
    /*package*/ RelativeLayout popdownContainer;
    /*package*/ int selectedIndex;

    public GamePagerAdapter(FragmentActivity activity, MainGameFragment popdownCallback) {
        this.activity = activity;
        this.popdownCallback = popdownCallback;
        // The width minus 20dp margins on each side is divided by an 80dp cell, using integer
        // division. Example: a 1080px screen at density 3 gives (1080 − 120) / 240 = 4 columns.
        columnsPerRow = (ScreenUtils.getDisplayMetrics2(activity).widthPixels - DensityUtils.dpToPx(activity, 20.0F) * 2) / DensityUtils.dpToPx(activity, 80.0F);

        // itemsPerPage was computed from the default of 4 columns at field initialisation, so it
        // must be recomputed here from the real column count.
        itemsPerPage = columnsPerRow * 2;
        popdownAnimator = createHeightAnimator(0, DensityUtils.dpToPx(activity, 58.0F));
    }

    /**
     * 更新VIewPagerItem
     */
    public void setDatas(List<JDb.JGameInfo> games) {
        // A copy is kept: the given list is the model's, which changes in place on other threads
        // before this adapter hears of it, and the pager must not see a count it was not told of.
        this.games = new ArrayList<JDb.JGameInfo>(games);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 games at 8 per page give one full page plus one for the remainder, 2
        // pages in all. An empty list gives 0 pages.
        int count = games.size() / itemsPerPage;
        if (games.size() % itemsPerPage != 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes ViewPager destroy and rebuild all pages on
        // notifyDataSetChanged, so new data and row counts are picked up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int pageIndex) {
        return createPageView(parent, pageIndex);
    }

    /**
     * 创建ViewPager页面
     *
     * @param pageIndex 页面索引
     */
    public View createPageView(ViewGroup parent, int pageIndex) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.game_view_pager, parent, false);

        // Each page layout holds two item rows, each paired with its own popdown container,
        // indicator and panel; the views without the 2 suffix serve row one, the others serve row
        // two.
        LinearLayout itemsLeftContainer = (LinearLayout) view.findViewById(R.id.gvp_top_container);
        LinearLayout itemsRightContainer = (LinearLayout) view.findViewById(R.id.gvp_bottom_container);
        RelativeLayout popdownContainerLayout = (RelativeLayout) view.findViewById(R.id.gvp_popdown_container);
        ImageView popdownIndicator = (ImageView) view.findViewById(R.id.gvp_popdown_indicator);
        RelativeLayout popdownLayout = (RelativeLayout) view.findViewById(R.id.gvp_popdown);
        RelativeLayout popdownContainerLayout2 = (RelativeLayout) view.findViewById(R.id.gvp_popdown_container2);
        ImageView popdownIndicator2 = (ImageView) view.findViewById(R.id.gvp_popdown_indicator2);
        RelativeLayout popdownLayout2 = (RelativeLayout) view.findViewById(R.id.gvp_popdown2);
        //页面游戏数量控制
        int startIndex = pageIndex * itemsPerPage;
        // This clamps the last page. For example, 10 games at 8 per page make page 1 span indices
        // 8 to 10, which is 2 items.
        int endIndex = startIndex + itemsPerPage > games.size() ? games.size() : startIndex + itemsPerPage;
        int itemCount = endIndex - startIndex;
        //页面游戏数量控制
        pageItemCounts.put(pageIndex, itemCount);
        // The count stored above is what showPopdown and hidePopdown read later. A page with no
        // more than one row's worth of items uses only the top row and hides the bottom one.
        if (itemCount <= columnsPerRow) {
            //每页只显示一行游戏
            for (int i = 0; i < itemCount; i++) {
                View item = createItemView(pageIndex, i, popdownLayout, popdownContainerLayout, popdownIndicator);
                itemsLeftContainer.addView(item);
            }
            itemsRightContainer.setVisibility(View.GONE);
            //通知高度更新
            popdownCallback.updateViewPagerHeight(1, false);
        } else {
            //每页显示两行游戏
            for (int i = 0; i < columnsPerRow; i++) {
                // The first columnsPerRow items fill row one and share its popdown; the items from
                // columnsPerRow up go to row two with the second popdown set.
                View item = createItemView(pageIndex, i, popdownLayout, popdownContainerLayout, popdownIndicator);
                itemsLeftContainer.addView(item);
            }
            for (int i = columnsPerRow; i < itemCount; i++) {
                View item = createItemView(pageIndex, i, popdownLayout2, popdownContainerLayout2, popdownIndicator2);
                itemsRightContainer.addView(item);
            }
            //通知高度更新
            popdownCallback.updateViewPagerHeight(2, false);
        }
        // This runs after the per-page report above, so with more than one page the last height
        // reported is always two rows, even for a short final page.
        if (getCount() > 1) {
            popdownCallback.updateViewPagerHeight(2, false);
        }
        // instantiateItem must add the page to the container itself; destroyItem removes it again.
        parent.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 创建页面子Item
     */
    private View createItemView(int pageIndex, int index, RelativeLayout popdownLayout, RelativeLayout popdownContainerLayout, ImageView popdownIndicator) {
        Button startGameBtn;
        Button gameEntryBtn;
        // Rows are told apart by index: items below columnsPerRow look up the first-row button ids
        // in their container, the others look up the second-row ids.
        if (index < columnsPerRow) {
            startGameBtn = (Button) popdownContainerLayout.findViewById(R.id.gvp_startGame);
            gameEntryBtn = (Button) popdownContainerLayout.findViewById(R.id.gvp_gameZone);
        } else {
            startGameBtn = (Button) popdownContainerLayout.findViewById(R.id.gvp_startGame2);
            gameEntryBtn = (Button) popdownContainerLayout.findViewById(R.id.gvp_gameZone2);
        }
        // The buttons belong to the row, so every item built rebinds the same two buttons. Their
        // listeners carry only pageIndex and resolve the game from selectedIndex when clicked.
        startGameBtn.setOnClickListener(new GameItemClickListener2(this, pageIndex));
        gameEntryBtn.setOnClickListener(new GameEntryClickListener(this, pageIndex));
        //创建游戏子项
        JDb.JGameInfo info = games.get(index + pageIndex * itemsPerPage);
        View item = LayoutInflater.from(activity).inflate(R.layout.game_view_pager_item, null);
        AsyncImageView iconImg = (AsyncImageView) item.findViewById(R.id.gvp_icon);
        iconImg.setImageURI(info.icon);

        TextView nameTxt = (TextView) item.findViewById(R.id.gvp_name);
        nameTxt.setText(info.name);

        // The in-page index is stored as the tag, and GamePopdownClickListener reads it back as
        // the tapped position.
        item.setTag(index);
        item.setOnClickListener(new GamePopdownClickListener(this, popdownLayout, popdownIndicator, index, pageIndex));
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 收起弹出菜单
     */
    /*package*/
    final void showPopdown(int pageIndex) {
        // Collapses the current panel at once, then reports the row count with false after 200ms.
        // The page must already have been built by createPageView, because its count comes from
        // pageItemCounts.
        hidePopdownPanel();
        // Example: a page of 6 items with 4 columns has a count above columnsPerRow, so two rows
        // are reported.
        if (pageItemCounts.get(pageIndex) > columnsPerRow) {
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ShowPopdownTwoRunnable(this), 200L);
        } else {
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ShowPopdownOneRunnable(this), 200L);
        }
    }

    /**
     * 展开弹出菜单
     */
    /*package*/
    final void hidePopdown(final int pageIndex) {
        // Shows the current panel first; the row count is then reported with true after 150ms.
        showPopdownPanel();
        if (pageItemCounts.get(pageIndex) > columnsPerRow) {
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ShowPopdownTwoDelayedRunnable(this), 150L);
        } else {
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ShowPopdownOneDelayedRunnable(this), 150L);
        }
    }

    /**
     * 显示POPDOWN面板
     */
    private void showPopdownPanel() {
        // popdownContainer must already be set by a click listener. On SDK 12 and up the shared
        // animator grows it from 0 to 58dp; below that it appears at its layout height.
        popdownContainer.clearAnimation();
        popdownContainer.setVisibility(View.VISIBLE);
        //执行动画效果
        if (Build.VERSION.SDK_INT > 11) {
            popdownAnimator.start();
        }
    }

    /**
     * 隐藏POPDOWN面板
     */
    private void hidePopdownPanel() {
        if (Build.VERSION.SDK_INT > 11) {
            popdownContainer.clearAnimation();
            // The collapse starts from the panel's current height, so a half-open panel shrinks
            // from where it is. A fresh animator with PopdownHideListener attached is built for
            // each collapse.
            ValueAnimator animator = createHeightAnimator(popdownContainer.getHeight(), 0);
            animator.addListener(new PopdownHideListener(this));
            animator.start();
        } else {
            popdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 创建VIEW高度动画
     */
    private ValueAnimator createHeightAnimator(int from, int to) {
        // Returns null below SDK 12; every use of the result is guarded by the same SDK check.
        if (Build.VERSION.SDK_INT > 11) {
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            // Each animated value is written to whichever container is popdownContainer at that
            // frame.
            animator.addUpdateListener(new PopdownHeightUpdateListener(this));
            return animator;
        } else {
            return null;
        }
    }
}
