/*
 * Shows one guild's chat: a pull-down message list above a toolbar, with a top notice view and a
 * forum entrance button, inside a relative layout. The view objects are built once in initViews
 * and attached again to each new root, and onDestroy releases them. Kvo bindings push the group
 * session list and the sending list into the list view, and they check the forum button again when
 * the login token changes. Each bind in registerKvoObservers has a matching unbind in onDestroy.
 * Media that is picked or captured comes back through onActivityResult and is sent as an image,
 * gif or video message.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.module.msg.MessageTypes.MessageSubType;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.im.view.ChatPullDownListView;
import com.duowan.gaga.ui.im.view.ChatToolBar;
import com.duowan.gaga.ui.im.view.ChatTopNoticeView;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import java.io.File;
import java.util.List;

public class GuildDetailChatFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {

    /**
     * Read from the "guild_id" argument in onCreate, where Bundle.getLong gives 0 if the argument
     * is missing. It is the key for the toolbar, the notice view, the group-info lookups and the
     * Kvo bindings.
     */
    private Long guildId;
    private ChatPullDownListView pullDownListView;
    private ChatToolBar toolBar;
    private LinearLayout chatLayout;
    private RelativeLayout chatRootLayout;
    /**
     * These two flags stay false until a non-empty list arrives: messageLoaded for the session
     * list and sendingCacheLoaded for the sending list. After that, empty lists are passed on too.
     * Both are reset in onCreate and onDestroy.
     */
    private boolean messageLoaded;
    private boolean sendingCacheLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageLoaded = false;
        sendingCacheLoaded = false;
        // Cleared again with setOnMainPagerListener(null) in onDestroy.
        setOnMainPagerListener(this);
        guildId = getArguments().getLong("guild_id");
        // If the fragment is recreated while the camera runs, the pending photo path saved in
        // onSaveInstanceState is restored here, so the PS_REQUEST_TAKEPHOTO case can still find
        // the file.
        if(savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the system adds the returned view to container. The
        // root is kept so that initViews and initForumEntrance can add their views to it.
        chatRootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_guild_detail_chat, container, false);

        return chatRootLayout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews adds views to chatRootLayout, so it can only run after onCreateView has set
        // that field.
        initViews();
    }

    /**
     * On the first pass it builds the column, list, toolbar and notice view, and binds the
     * listeners and observers. On later passes, after the view was destroyed and created again, it
     * reuses those objects and only ends a pending refresh. Either way it then adds everything to
     * the current root. RelativeLayout draws later children on top, so the notice view and then
     * the forum button sit above the chat column.
     */
    private void initViews() {
        // After onDestroy all three are null, so a new fragment life always takes this branch.
        if(pullDownListView == null || toolBar == null || chatLayout == null) {
            chatLayout = new LinearLayout(getHostContext());
            chatLayout.setOrientation(LinearLayout.VERTICAL);

            pullDownListView = new ChatPullDownListView(getHostContext());
            toolBar = new ChatToolBar(getHostContext(), guildId, 1);
            topNoticeView = new ChatTopNoticeView(getHostContext(), guildId);
            toolBar.setFragment(this);
            bindListeners();
            // Bound only on this first pass, so there is one bind per fragment instance to match
            // the single unbind in onDestroy.
            registerKvoObservers();
        } else {
            // A reused list may still be in its refresh state from the previous view, so that
            // state is ended before the list is shown again.
            pullDownListView.onRefreshComplete();
        }
        // A height of 0 with weight 1 lets the list take all the height left over after the
        // toolbar's wrap-content height.
        chatLayout.addView(pullDownListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        chatLayout.addView(toolBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The column is added before the notice view, so the notice draws over its top edge.
        chatRootLayout.addView(chatLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        /* add notice view */
        chatRootLayout.addView(topNoticeView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added last, so the forum button lies above both the column and the notice.
        initForumEntrance();
    }

    /**
     * Created once and kept when the view is destroyed and created again; only its layout params
     * and its parent root change.
     */
    private TextView forumEntrance;
    private ChatTopNoticeView topNoticeView;
    /**
     * Creates the forum text button on first use. It then pins the button to the root's top-right
     * corner with the dimension margins and sets whether it is shown.
     */
    private void initForumEntrance() {
        if(forumEntrance == null) {
            forumEntrance = new TextView(getHostContext());
            forumEntrance.setBackgroundResource(R.drawable.guild_forum);
            forumEntrance.setPadding(getResources().getDimensionPixelSize(R.dimen.guild_forum_entrance_text_padding), 0, 0, 0);
            forumEntrance.setGravity(Gravity.CENTER_VERTICAL);
            forumEntrance.setText(R.string.forum);
            forumEntrance.setTextColor(getResources().getColor(R.color.white));
            forumEntrance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.guild_forum_entrance_text_size));
            forumEntrance.setOnClickListener(new ForumEntranceClickListener(this));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.guild_forum_entrance_top_margin);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.guild_forum_entrance_right_margin);
        // On later passes the old root already let go of the button in onDestroyView, so the
        // button has no parent when it is added here.
        chatRootLayout.addView(forumEntrance, layoutParams);

        updateForumVisibility();
    }

    /**
     * The null check matters because the token observer is bound in initViews before
     * initForumEntrance creates the button. Group info is looked up again on each call.
     */
    private void updateForumVisibility() {
        if(forumEntrance != null) {
            //if user is effective (has user token) and the guild has an http or https forum url, set forum visibility to visible
            //else hide
            String token = Ln.getUserToken();
            JDb.JGroupInfo groupInfo = JDb.JGroupInfo.groupInfoByGid(guildId, null);
            if(groupInfo == null || StringUtils.isBlank(token) || StringUtils.isBlank(groupInfo.forum) || !(groupInfo.forum.startsWith("http://") || groupInfo.forum.startsWith("https://"))) {
                forumEntrance.setVisibility(View.GONE);
            } else {
                forumEntrance.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Runs once per fragment instance from initViews. Each listener holds this fragment as its
     * owner.
     */
    private void bindListeners() {
        //pulldown refresh
        pullDownListView.setOnRefreshListener(new ChatPullRefreshListener(this));
        //toolbar callback for photo and video paths
        toolBar.setOnTakePhotoListener(new ChatToolBarCallback(this));
    }

    /**
     * The observers are bound by method name. These strings must match the annotated handlers
     * below and the ones in unregisterKvoObservers. The session list and the message list are
     * looked up with the guildId in effect at bind time.
     */
    private void registerKvoObservers() {
        Kvo.bind(Ln.getGroupSession(guildId), "mList", this, "setMessageContainer");
        Kvo.bind(Ln.getMessageListForGroup(guildId), "mList", this, "setMessageSendingCache");
        Kvo.bind(ModuleHolders.loginHolder.getValue(), "userToken", this, "onUserTokenChanged");
    }

    /**
     * onCreate overwrites guildId from the arguments, so a value set before onCreate does not
     * last.
     */
    public void setGid(long guildId) {
        this.guildId = guildId;
    }

    //callback of group message request, when failed, show error message
    void showSyncResult(boolean result) {
        // pullDownListView is null after onDestroy; the refresh is ended whenever the list still
        // exists, whatever the result.
        if (pullDownListView != null) {
            pullDownListView.onRefreshComplete();
        }

        // Only a failure shows a toast, and only while an activity is attached and not finishing.
        if(!result && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtil.showToast(result ? getResources().getString(R.string.msg_sync_histroy_success) : getResources().getString(
                    R.string.msg_sync_histroy_failed));
        }
    }

    /**
     * Opens the guild's forum address in WebBrowserActivity with the browser's more button hidden.
     * The post data is "token=" followed by Ln.getUserToken(), so a token "abc" gives "token=abc".
     * It does nothing when no group info is found. The forum value is not checked here; the button
     * is only shown when updateForumVisibility found an http or https address.
     */
    final void openForumPage() {
        String postData = "token=" + Ln.getUserToken();
        JDb.JGroupInfo groupInfo = JDb.JGroupInfo.groupInfoByGid(guildId, null);
        if(groupInfo != null) {
            Bundle args = new Bundle();
            args.putString("web_browser_url", groupInfo.forum);
            args.putString("web_browser_post_data", postData);
            args.putBoolean("web_browser_hide_more_button", true);
            Navigator.startActivity(this, WebBrowserActivity.class , args);
        }
    }

    /**
     * Runs on the main thread when the group session's mList changes. It drops the change while
     * the list view is missing, for example after onDestroy.
     */
    @KvoAnnotation(name = "mList", targetClass = MessageWindow.class, mainThread = true)
    @SuppressWarnings("unchecked")
    public void setMessageContainer(Kvo.KvoEvent kvo) {
        List msgList = (List) kvo.newValue;
        // For the lists [], [], [a,b], [] in that order: the first two are skipped, [a,b] sets
        // messageLoaded and is passed on, and the final [] is passed on as well, which clears the
        // shown list.
        if (pullDownListView == null || (msgList.isEmpty() && !messageLoaded)) {
            return;
        }

        messageLoaded = true;
        if(pullDownListView != null) {
            pullDownListView.setInherentMsgList(msgList);
        }

    }

    /**
     * Uses the same gate as setMessageContainer, with its own flag sendingCacheLoaded, for the
     * message list that Kvo reports from getMessageListForGroup.
     */
    @KvoAnnotation(name = "mList", targetClass = MessageList.class, mainThread = true)
    @SuppressWarnings("unchecked")
    public void setMessageSendingCache(Kvo.KvoEvent kvo) {
        List messages = (List) kvo.newValue;
        if (pullDownListView == null || (messages.isEmpty() && !sendingCacheLoaded)) {
            return;
        }

        sendingCacheLoaded = true;
        if(pullDownListView != null) {
            pullDownListView.setMessageSendingCache(messages);
        }
    }

    /**
     * Checks the forum button again on every token change, because a blank token hides it.
     */
    @KvoAnnotation(name = "userToken", targetClass = LoginModuleData.class, mainThread = true)
    public void onUserTokenChanged(Kvo.KvoEvent kvo) {
        updateForumVisibility();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops all playback through the audio handler, so nothing keeps playing once the chat is
        // paused.
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).stopAll();
    }

    /**
     * Detaches the views but keeps the column, list, toolbar, notice and forum button for
     * initViews to attach again. Only the root is dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying chatLayout lets the list and toolbar be added to it again next time without
        // already having a parent.
        chatLayout.removeAllViews();
        chatRootLayout.removeAllViews();
        chatRootLayout = null;
    }

    /**
     * Undoes what onCreate and initViews set up. Each view object is released and set to null, so
     * later Kvo or request callbacks find null and return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageLoaded = false;
        sendingCacheLoaded = false;
        setOnMainPagerListener(null);
        Ln.popChatGid();
        // Must unbind with the same guildId and method names that were used when binding.
        unregisterKvoObservers();
        chatLayout = null;
        if (pullDownListView != null) {
            pullDownListView.release();
            pullDownListView = null;
        }
        if (toolBar != null) {
            toolBar.release();
            toolBar = null;
        }
        if(topNoticeView != null) {
            topNoticeView.release();
            topNoticeView = null;
        }
    }

    private void unregisterKvoObservers() {
        Kvo.unbind(Ln.getGroupSession(guildId), "mList", this, "setMessageContainer");
        Kvo.unbind(Ln.getMessageListForGroup(guildId), "mList", this, "setMessageSendingCache");
        Kvo.unbind(ModuleHolders.loginHolder.getValue(), "userToken", this, "onUserTokenChanged");
    }

    @Override
    public void onGetFocus() {

    }

    @Override
    public void onLoseFocus() {
    }

    String photoPath;
    String videoPath;
    /**
     * Sends the image at path, with the toolbar's current text, as a new message to the chat from
     * Ln.peekChatGid() rather than guildId.
     */
    private void sendImage(String path) {
        String msg = toolBar.getMessage();
        MessageSubType msgType = MessageSubType.MessageSubType_Image;
        // The check is case-sensitive: "a.gif" becomes a gif message, while "a.GIF" and every
        // other path become a plain image.
        if(path.endsWith(".gif")) {
            msgType = MessageSubType.MessageSubType_Gif;
        }
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(ChatMessage.createMessage(msgType, new String[]{path}, msg, Ln.peekChatGid(), 1, -1));
    }

    /**
     * Like sendImage, but always uses the video subtype.
     */
    private void sendVideo(String path) {
        String msg = toolBar.getMessage();
        MessageSubType msgType = MessageSubType.MessageSubType_Video;

        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(ChatMessage.createMessage(msgType, new String[]{path}, msg, Ln.peekChatGid(), 1, -1));
    }

    /**
     * Handles every result except a cancel, keyed by the ActivityRequestCode for requestCode. A
     * code with no case here does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED means the user backed out, so nothing is sent.
        if(resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        ActivityRequestCode code = ActivityRequestCode.fromCode(requestCode);
        switch (code) {
            case PS_REQUEST_GALLERY: // send photo from gallery
                if(data != null) {
                    Object obj = data.getExtras().get("selected_images");
                    String imagePath = obj.toString();
                    sendImage(imagePath);
                }
                break;
            case PS_REQUEST_TAKEPHOTO: // send taken photo
                // The file check means a capture that wrote no file sends nothing.
                if(photoPath != null && new File(photoPath).exists()) {
                    sendImage(photoPath);
                }
                break;
            case PS_VIDEO_SELECT: {
                if(data != null) {
                    Uri uri = data.getData();
                    String vidPath = null;
                    String[] projection = {
                            MediaStore.Images.Media.DATA
                     };
                    ContentResolver cr = getActivity().getContentResolver();
                    if(uri.toString().startsWith("file://")) {
                        vidPath = uri.getPath();
                    } else if(uri.toString().startsWith("content://")) {
                        Cursor result = cr.query(uri, projection, null, null, null);
                        try {
                            int idx = result.getColumnIndex(MediaStore.Images.Media.DATA);
                            // idx is -1 when the provider has no such column, and moveToFirst is
                            // false for an empty cursor. Either case leaves vidPath null.
                            if(idx >= 0 && result.moveToFirst()) {
                                vidPath = result.getString(idx);
                            }
                        } finally {
                            // Closed in finally, so the cursor is released even if reading it
                            // throws.
                            result.close();
                        }
                    } else {
                        Logger.e(this, "unknow uri" + uri.toString());
                    }
                    sendVideo(vidPath);
                }
                break;
            }
            case PS_VIDEO_TAKE:
                // Same existence check as for photos, using the path stored by
                // ChatToolBarCallback.
                if(videoPath != null && new File(videoPath).exists()) {
                    sendVideo(videoPath);
                }
                break;
            case QRCODE_REQUEST_CODE:
                //append qrcode text to edit text
                toolBar.appendText(data.getStringExtra("result"));
                break;
        }
    }

}
