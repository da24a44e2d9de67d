/*
 * Lists the files shared in a guild and lets owners and managers enter an edit mode to pick and
 * delete files, or open the upload screen. The activity binds to the guild's cached group state
 * through Kvo. Each change to that state's sharelinks list runs setDatas, which drops deleted
 * entries, tags the first file of each age bucket with a label in mTimeMap and refreshes the
 * adapter. searchGameDownload is called on creation and again in every onStart. The binding is
 * released in onDestroy.
 */
package com.duowan.gaga.ui.guild.view;

import android.os.Bundle;
import android.view.View;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import protocol.GroupMemberRoler;

import unnamed.ChatMessage;
import unnamed.GuildFileDeleteAction;
import unnamed.GuildFileListAdapter;
import unnamed.GuildFileListCancelSelectListener;
import unnamed.GuildFileListCloseListener;
import unnamed.GuildFileListDeleteClickListener;
import unnamed.GuildFileListRefreshListener;
import unnamed.GuildFileListSelectAllListener;
import unnamed.GuildFileUploadOpenListener;
import unnamed.LoadMoreAdapter;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;
import unnamed.DataCaches;

public class GuildFileListActivity extends GActivity {
    //判断文件创建时间用,单位：秒
    public static long A_WEEK_SEC = 60 * 60 * 24 * 7;
    /**
     * The month is taken as 30 days (2,592,000 s) and the year as 365 days (31,536,000 s); the
     * week above is 604,800 s.
     */
    public static long A_MONTH_SEC = 60 * 60 * 24 * 30;
    public static long A_YEAR_SEC = 60 * 60 * 24 * 365;

    public PullToRefreshListView mListView;
    private LoadMoreAdapter<ChatMessage> mAdapter;

    public long mGid;

    private View mUploadBtn;
    private View mEditBtn;
    private View mDeleteLayout;
    private View mDeleteBtn;

    private View mEditCancelBtn;

    public boolean isEditMode = false;

    /**
     * Files picked for deletion; confirmDelete only checks whether the list is empty.
     */
    public ArrayList<ChatMessage> mDeleteList = new ArrayList<ChatMessage>();
    public KvoPagedList<ChatMessage> mAllFileList = new KvoPagedList<ChatMessage>();

    /**
     * Maps a file's version to its age label; it is cleared and rebuilt in setDatas, so it holds
     * at most four entries, one per label.
     */
    public HashMap<Long, String> mTimeMap = new HashMap<Long, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guild id from the launching intent, or -1 if the extra is missing. It must be set before
        // initViews, which uses it for the role lookup and the cache binding.
        mGid = getIntent().getLongExtra("guild_id", -1);
        initViews();
    }

    private void initViews() {
        // setupViews must run first, because setupListeners uses the buttons it finds.
        setupViews();
        bindShareLinks();
        setupListeners();
    }

    private void setupViews() {
        setContentView(R.layout.activity_guild_file_list);

        mDeleteLayout = findViewById(R.id.guild_file_delete_ly);
        mEditBtn = findViewById(R.id.guild_file_edit_btn);
        mUploadBtn = findViewById(R.id.guild_file_upload_btn);
        mDeleteBtn = mDeleteLayout.findViewById(R.id.guild_file_delete_btn);
        mListView = (PullToRefreshListView) findViewById(R.id.guild_file_list);
        mDeleteBtn.setEnabled(!isEditMode);
        mEditCancelBtn = findViewById(R.id.guild_edit_cancel_btn);

        // Only an owner or manager role makes the button bar visible; every other role hides it.
        JDb.JGroupMember member = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupMember(mGid, Ln.getLoginUid());
        if(member.roler == GroupMemberRoler.GroupMemberRoler_Owner.getValue()||
                member.roler == GroupMemberRoler.GroupMemberRoler_Manager.getValue()){
            findViewById(R.id.guild_file_list_btn_ly).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.guild_file_list_btn_ly).setVisibility(View.GONE);
        }

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new GuildFileListRefreshListener(this));
        mAdapter = new GuildFileListAdapter(this, this,  GuildFileListItem.class);
        mListView.setAdapter(mAdapter);
    }

    private void setupListeners() {
        findViewById(R.id.guild_file_back_btn).setOnClickListener(new GuildFileListCloseListener(this));
        mUploadBtn.setOnClickListener(new GuildFileUploadOpenListener(this));
        mEditBtn.setOnClickListener(new GuildFileListSelectAllListener(this));
        mDeleteBtn.setOnClickListener(new GuildFileListDeleteClickListener(this));
        mEditCancelBtn.setOnClickListener(new GuildFileListCancelSelectListener(this));
    }

    /**
     * When on, this shows the cancel button and the delete bar and enables delete; when off, it
     * hides them. It then asks the adapter to rebind its rows.
     */
    public void setEditMode(boolean flag) {
        isEditMode = flag;
        mEditCancelBtn.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        mDeleteBtn.setEnabled(isEditMode);
        mDeleteLayout.setVisibility(isEditMode ? View.VISIBLE: View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    public interface DeleteListener {
        void onDelete();
    }

    /**
     * With nothing selected, it only closes the progress dialog; otherwise it opens a delete
     * confirmation whose listener is a GuildFileDeleteAction built on this activity.
     */
    public void confirmDelete() {
        if(mDeleteList.isEmpty()){
            getDialogManager().dismissProgressDialog();
        } else {
            GuildFileDeleteDialog confirmDialog = new GuildFileDeleteDialog(this, mGid);
            confirmDialog.show(new GuildFileDeleteAction(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindShareLinks();
    }

    /**
     * Binds to this guild's group state so that setDatas runs on sharelinks changes. It then calls
     * searchGameDownload with the number of links already cached and 10.
     */
    private void bindShareLinks() {
        DataCaches.GroupState cache = DataCaches.GroupState.ofGid(mGid);
        Kvo.bind(cache, this);
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchGameDownload(mGid, cache.sharelinks.size(), 10, RequestManager.NO_OP_CALLBACK);
    }

    /**
     * Looks up the same per-guild cache by gid and unbinds it, so no more sharelinks callbacks
     * reach a destroyed activity.
     */
    private void unbindShareLinks() {
        DataCaches.GroupState cache = DataCaches.GroupState.ofGid(mGid);
        Kvo.unbind(cache, this);
    }

    @KvoAnnotation(name = "sharelinks", targetClass = DataCaches.GroupState.class,
            mainThread = true)
    public void setDatas(Kvo.KvoEvent kvoChange) {
        // Skipped until setupViews has created the adapter.
        if(mAdapter != null) {
            mTimeMap.clear();
            KvoPagedList<ChatMessage> visibleFileList = new KvoPagedList<ChatMessage>();

            String inAWeek = getBaseContext().getString(R.string.in_a_week);
            String inAMonth = getBaseContext().getString(R.string.in_a_month);
            String inAYear = getBaseContext().getString(R.string.in_a_year);
            String moreThanAYear = getBaseContext().getString(R.string.more_than_a_year);
            long curTime = Calendar.getInstance().getTimeInMillis() / 1000;

            // The full list, deleted entries included, is kept; only visibleFileList goes to the
            // adapter.
            mAllFileList = (KvoPagedList<ChatMessage>) kvoChange.newValue;
            for (ChatMessage file : mAllFileList) {
                //只显示 cacheApp.temp 为 false 的文件，每个时间段的第一个文件带时间标签
                if(!file.cacheApp.deleted){
                    visibleFileList.add(file);

                    // Buckets are tested from shortest to longest, and a label goes to the first
                    // file met in list order. Example: a file 3 days old gives 259,200 s, which is
                    // under 604,800 s, so it is "in a week". If no earlier file had that label,
                    // its version maps to it; later week-old files get none.
                    if (curTime - file.timestamp < A_WEEK_SEC) {
                        if (!mTimeMap.containsValue(inAWeek)) {
                            mTimeMap.put(file.version, inAWeek);
                        }
                    } else if (curTime - file.timestamp < A_MONTH_SEC) {
                        if (!mTimeMap.containsValue(inAMonth)) {
                            mTimeMap.put(file.version, inAMonth);
                        }
                    } else if (curTime - file.timestamp < A_YEAR_SEC) {
                        if (!mTimeMap.containsValue(inAYear)) {
                            mTimeMap.put(file.version, inAYear);
                        }
                    } else {
                        if (!mTimeMap.containsValue(moreThanAYear)) {
                            mTimeMap.put(file.version, moreThanAYear);
                        }
                    }
                }
            }

            mAdapter.setDatas(visibleFileList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calls the search again with 0 and 10 each time the activity starts, unlike
        // bindShareLinks, which passes the cached count.
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchGameDownload(mGid, 0, 10, RequestManager.NO_OP_CALLBACK);
    }

}
