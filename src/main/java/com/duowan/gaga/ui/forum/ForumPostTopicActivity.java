/*
 * Lets the user write a new forum topic, or edit an existing one when the intent carries a
 * non-zero "topic_gid", with a title, body text, attached images and an optional title tag.
 * onCreate reads the extras, loads the stored topic in edit mode, binds the views and then posts
 * ForumPostTopicInitTask to the main thread; setupContent wires the listeners and refills the
 * fields from the stored topic. Submitting snapshots the toolbar's image list and starts
 * uploadImage at index 0; once the index reaches the list size, postTopic builds the intro and
 * either creates or updates the group through the forum handler. onPostResult closes the progress
 * dialog and finishes on success. The static access methods expose private members and steps to
 * the listener, task and callback classes that receive this activity.
 */
package com.duowan.gaga.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.common.EmojiEditText;
import com.duowan.gaga.ui.forum.view.ForumToolBar;
import com.duowan.gaga.ui.pupupwindow.GPopupWindow;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import protocol.GroupInfo;
import protocol.Tag;

import unnamed.ForumPostTopicCreateCallback;
import unnamed.ForumPostTopicEditCallback;
import unnamed.ForumPostTopicFocusListener;
import unnamed.ForumPostTopicInitTask;
import unnamed.ForumPostTopicInputClickListener;
import unnamed.ForumPostTopicPanelClickListener;
import unnamed.ForumPostTopicSubmitClickListener;
import unnamed.ForumPostTopicTagItemClickListener;
import unnamed.ForumPostTopicTagPickerTask;
import unnamed.ForumPostTopicTagSelectListener;
import unnamed.ForumPostTopicToolBarListener;
import unnamed.ForumPostTopicUploadCallback;
import unnamed.ForumPostTopicUploadTask;
import unnamed.ImageUploadHelper;
import unnamed.KeyboardUtil;
import unnamed.EmptyUtil;
import unnamed.MessageBody;
import unnamed.NetworkUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ForumPostTopicActivity extends GFragmentActivity
{
    /**
     * Upper bound on the length of a topic name taken from the body text when the title field is
     * blank; see buildTopicName.
     */
    private static final int TOPIC_AUTO_NAME_LIMIT = 16;
    /**
     * Id given to the synthetic no-prefix tag; a new topic whose selected tag has this id is sent
     * with no title tags at all.
     */
    private static final int INVALID_TAG_ID = 0;

    /**
     * Parent forum gid from the "forum_gid" extra, sent as parentgid and used to look up the
     * forum's own title tags.
     */
    private long mGid;
    /**
     * Topic gid from "topic_gid"; zero, the default when the extra is absent, means a new topic,
     * and any other value turns on edit mode and is sent as the gid.
     */
    private long mTopicId;

    private TitleBar mTitleBar;
    private EmojiEditText mTitleEdit;
    private EmojiEditText mContentEdit;
    private ForumToolBar mToolbar;
    /**
     * Target path for a camera capture; it is kept under "photo_path" across recreation so the
     * PS_REQUEST_TAKEPHOTO result can still find the file.
     */
    private String mPhotoPath;
    private TextView mTagSelector;

    /**
     * Images already on the topic being edited, as pairs of server URL and type; getImageType and
     * postTopic match toolbar URLs against the first element.
     */
    private ArrayList<String[]> mEditImages = new ArrayList<String[]>();
    private String mTopicName;
    private String mTopicIntro;
    /**
     * Stored topic, set only in edit mode; setupTagSelector branches on whether it is null.
     */
    private JDb.JGroupInfo mTopicInfo;

    private boolean mIsEditMode;

    /**
     * Rebuilt empty on every submit; holds the image keys and types that postTopic puts into the
     * intro.
     */
    private StringBuilder mImageHash;
    private ArrayList<String> mImagePathList;
    /**
     * Parsed intro of the topic in edit mode: its suffix is the body text and its extra holds the
     * image pairs.
     */
    private MessageBody mMsg;
    private String mVideoPath;

    /* 话题预制前tag */
    private ArrayList<Tag> mTitleTags;
    /**
     * Tag shown by mTagSelector and sent with the post; stays null when setupTagSelector hides the
     * selector.
     */
    private Tag mSelectedTag;

    public interface OnTagSelectListener
    {
        void onSelected( Tag tag );
    }

    /**
     * Shared by every TagSelectPopup this activity opens.
     */
    OnTagSelectListener mTagSelectListener = new ForumPostTopicTagSelectListener( this );

    /**
     * Each static accessor forwards to a single private member of the given activity; the two path
     * setters return the value they store.
     */
    public static String accessSetPhotoPath( ForumPostTopicActivity activity, String photoPath )
    {
        activity.mPhotoPath = photoPath;
        return photoPath;
    }

    public static void accessSetupContent( ForumPostTopicActivity activity )
    {
        activity.setupContent();
    }

    public static void accessUploadImage( ForumPostTopicActivity activity, int index )
    {
        activity.uploadImage( index );
    }

    public static void accessSetSelectedTag( ForumPostTopicActivity activity, Tag tag )
    {
        activity.setSelectedTag( tag );
    }

    public static void accessOnPostResult( ForumPostTopicActivity activity, boolean success, int errorCode )
    {
        activity.onPostResult( success, errorCode );
    }

    public static String accessSetVideoPath( ForumPostTopicActivity activity, String videoPath )
    {
        activity.mVideoPath = videoPath;
        return videoPath;
    }

    public static void accessSubmitTopic( ForumPostTopicActivity activity )
    {
        activity.submitTopic();
    }

    public static void accessShowTagPopup( ForumPostTopicActivity activity )
    {
        activity.showTagPopup();
    }

    public static StringBuilder accessImageHash( ForumPostTopicActivity activity )
    {
        return activity.mImageHash;
    }

    public static ArrayList accessImagePathList( ForumPostTopicActivity activity )
    {
        return activity.mImagePathList;
    }

    public static ForumToolBar accessToolbar( ForumPostTopicActivity activity )
    {
        return activity.mToolbar;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // The photo path is restored before initData so the camera result that arrives after a
        // recreation still sees it.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_forum_post_topic );
        if( savedInstanceState != null )
            mPhotoPath = savedInstanceState.getString( "photo_path" );
        initData();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        outState.putString( "photo_path", mPhotoPath );
    }

    private void initData()
    {
        // Both ids default to 0 when the extra is missing.
        mGid = getIntent().getLongExtra( "forum_gid", 0l );
        mTopicId = getIntent().getLongExtra( "topic_gid", 0l );

        if( mTopicId != 0 )
        {
            // Loaded before initViews and the init task so fillEditMode and setupTagSelector can
            // read the topic, its name and its intro.
            mTopicInfo = LogTags.forumTag.getHandlerAs( ModuleCallbacks.GroupCallbacks.class ).loadGroupInfo( mTopicId, false );
            mTopicName = mTopicInfo.name;
            mTopicIntro = mTopicInfo.intro;
            mIsEditMode = true;
        }
        initViews();
        Ln.runOnMainThread( new ForumPostTopicInitTask( this ) );
    }

    private void initViews()
    {
        mTitleEdit = ( EmojiEditText )findViewById( R.id.forum_post_topic_title );
        mContentEdit = ( EmojiEditText )findViewById( R.id.forum_post_topic_content );
        mToolbar = ( ForumToolBar )findViewById( R.id.forum_post_topic_toolbar );
        // The toolbar is handed the content field it works with.
        mToolbar.setPostTopicStyle( mContentEdit );
        mTitleBar = ( TitleBar )findViewById( R.id.forum_post_topic_titlebar );
        mTagSelector = ( TextView )findViewById( R.id.forum_post_topic_select_tag );

    }

    private void setupContent()
    {
        // Listeners are attached before the fields are filled from the stored topic.
        bindListeners();
        fillEditMode();
    }

    private View.OnClickListener mEditClickListener = new ForumPostTopicInputClickListener( this );
    private View.OnFocusChangeListener mEditFocusChangeListener = new ForumPostTopicFocusListener( this );

    /**
     * Title and content fields share one click listener and one focus listener; the title bar's
     * right button, the toolbar's photo action and the tag selector each get their own helper.
     */
    private void bindListeners()
    {
        mTitleEdit.setOnFocusChangeListener( mEditFocusChangeListener );
        mContentEdit.setOnFocusChangeListener( mEditFocusChangeListener );
        mTitleEdit.setOnClickListener( mEditClickListener );
        mContentEdit.setOnClickListener( mEditClickListener );
        mTitleBar.setRightBtnClickListener( new ForumPostTopicSubmitClickListener( this ) );
        mToolbar.setOnTakePhotoListener( new ForumPostTopicToolBarListener( this ) );
        mTagSelector.setOnClickListener( new ForumPostTopicPanelClickListener( this ) );
    }


    private void fillEditMode()
    {
        // The tag selector is prepared in both modes; the remaining steps run only when editing.
        setupTagSelector();
        if( mIsEditMode )
        {
            mTitleBar.setTitle( R.string.eidt );
            mTitleEdit.setEmojiText( mTopicName );
            // The intro is split by MessageBody: the suffix goes back into the content field and
            // the extra feeds loadEditImages.
            mMsg = new MessageBody( mTopicIntro );
            mContentEdit.setEmojiText( mMsg.getSuffix() );
            loadEditImages();
        }
    }



    /**
     * Three cases: forum tags exist (list is those tags plus no-prefix; an edited topic selects
     * its first tag or no-prefix, a new topic selects the first forum tag); only the edited topic
     * has tags (its tags plus no-prefix, its first selected); neither (selector hidden, list and
     * selection stay null). Example: forum tags [A, B] for a new topic give [A, B, no-prefix] with
     * A selected.
     */
    private void setupTagSelector()
    {
        Tag nonTag = Tag.newBuilder().id( INVALID_TAG_ID ).name( getString( R.string.non_prefix ) ).build();

        // The result is used without a null check, so the handler has to return an entry for mGid.
        JDb.JGroupInfo dbForumTopic = LogTags.forumTag.getHandlerAs( ModuleCallbacks.GroupCallbacks.class ).getGroupInfo( mGid );
        if( !EmptyUtil.isEmpty( dbForumTopic.titleTags ) )
        {
            mTitleTags = new ArrayList<Tag>( dbForumTopic.titleTags );
            // The no-prefix tag is always added last in every list built here.
            mTitleTags.add( nonTag );
            if( mTopicInfo != null )
            {
                if( !EmptyUtil.isEmpty( mTopicInfo.titleTags ) )
                    setSelectedTag( mTopicInfo.titleTags.get( 0 ) );
                else
                    setSelectedTag( nonTag );
            }
            else
            {
                setSelectedTag( mTitleTags.get( 0 ) );
            }
        }
        else if( mTopicInfo != null && !EmptyUtil.isEmpty( mTopicInfo.titleTags ) )
        {
            setSelectedTag( mTopicInfo.titleTags.get( 0 ) );
            mTitleTags = new ArrayList<Tag>( mTopicInfo.titleTags );
            mTitleTags.add( nonTag );
        }
        else
        {
            mTagSelector.setVisibility( View.GONE );
        }
    }

    private void setSelectedTag( Tag tag )
    {
        mSelectedTag = tag;
        // This text is also what buildTopicName reads back as the tag name.
        mTagSelector.setText( mSelectedTag.name );
    }

    /**
     * Turns each stored image key into a server URL through the upload handler, keeps each URL
     * with its type so a later submit can recover the type, and shows the URLs in the toolbar; a
     * blank extra leaves the toolbar empty.
     */
    private void loadEditImages()
    {
        if( !StringUtils.isBlank( mMsg.getExtra() ) )
        {
            ArrayList<String[]> images = MessageBody.splitPairs( mMsg.getExtra() );
            if( images.size() >= 1 )
            {
                mEditImages.clear();
                ArrayList<String> serverUrlList = new ArrayList<String>( images.size() );

                for( String[] image : images )
                {
                    String[] serverUrlPair = new String[]
                    {
                        LogTags.httpTag.getHandlerAs( ModuleCallbacks.UploadCallbacks.class ).buildImageUrl( image[0] ), image[1]
                    };

                    mEditImages.add( serverUrlPair );
                    serverUrlList.add( serverUrlPair[0] );
                }

                mToolbar.showImages( serverUrlList );
            }
        }
    }

    /**
     * Looks up an image by exact URL match in mEditImages; any image not from the edited topic,
     * such as a newly added one, gets DISABLED.
     */
    private String getImageType( String imgPath )
    {
        String imgType = MessageTypes.SendPlan.DISABLED;
        for( String[] pair : mEditImages )
        {
            if( pair[0].equals( imgPath ) )
            {
                imgType = pair[1];
                break;
            }
        }
        return imgType;
    }

    private void showTagPopup()
    {
        // With no tag list the click does nothing; otherwise the popup opens below the selector, 2
        // pixels down.
        if( !EmptyUtil.isEmpty( mTitleTags ) )
            new TagSelectPopup( this, mTagSelectListener ).showAsDropDown( mTagSelector, 0, 2 );
    }

    /**
     * Popup listing mTitleTags for selection; it is created with the activity as context, which
     * initList relies on by casting getContext() back to ForumPostTopicActivity.
     */
    public static class TagSelectPopup extends GPopupWindow
    {
        private OnTagSelectListener listener;
        private BaseAdapter adapter;
        private ListView tagListView;

        public static void accessInitList( TagSelectPopup popup )
        {
            popup.initList();
        }

        public static OnTagSelectListener accessListener( TagSelectPopup popup )
        {
            return popup.listener;
        }

        public static BaseAdapter accessAdapter( TagSelectPopup popup )
        {
            return popup.adapter;
        }

        TagSelectPopup( Context mContext, OnTagSelectListener tagSelectListener )
        {
            // Width and height come from dimension resources.
            super( mContext, R.layout.popup_forum_select_tag, mContext.getResources().getDimensionPixelSize( R.dimen.popup_select_tag_width ), mContext.getResources().getDimensionPixelSize( R.dimen.popup_select_tag_height ) );
            this.listener = tagSelectListener;
            setupWindow();
        }

        private void setupWindow()
        {
            // With a background set and outside touch enabled on a focusable window, a tap outside
            // the popup dismisses it.
            setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.post_topic_select_tag_popup_bg ) );
            setOutsideTouchable( true );
            setFocusable( true );

            Ln.runOnMainThread( new ForumPostTopicTagPickerTask( this ) );
        }

        private void initList()
        {
            // tagListView is only set by bindContext, so it must have run before this.
            tagListView.setOnItemClickListener( new ForumPostTopicTagItemClickListener( this ) );
            // The adapter is an inner class of the activity, so it reads the activity's current
            // mTitleTags rather than a copy.
            adapter = ( ( ForumPostTopicActivity )getContext() ).new TagListAdapter();
            tagListView.setAdapter( adapter );
        }

        @Override
        protected void bindContext( View contentView )
        {
            super.bindContext( contentView );
            tagListView = ( ListView )contentView.findViewById( R.id.popup_select_tag_list );
        }
    }

    /**
     * Rows show tag names from mTitleTags with a separator under every row except the last.
     */
    class TagListAdapter extends BaseAdapter
    {
        private TagListAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return mTitleTags != null ? mTitleTags.size() : 0;
        }

        @Override
        public Object getItem( int position )
        {
            return ( mTitleTags != null && position >= 0 && position < mTitleTags.size() ) ? mTitleTags.get( position ) : null;
        }

        @Override
        public long getItemId( int position )
        {
            // Every row reports id 0; the list items are identified by position.
            return 0;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent )
        {
            // A recycled view gets its text and separator reset; for 3 tags, rows 0 and 1 show the
            // separator and row 2 hides it.
            if( convertView != null )
            {
                TextView nameText = ( TextView )convertView.findViewById( R.id.select_tag_list_item_text );
                nameText.setText( mTitleTags.get( position ).name );
                if( position < mTitleTags.size() - 1 )
                {
                    convertView.findViewById( R.id.select_tag_list_item_separator ).setVisibility( View.VISIBLE );
                }
                else
                {
                    convertView.findViewById( R.id.select_tag_list_item_separator ).setVisibility( View.INVISIBLE );
                }
            }
            else
            {
                convertView = createItemView( position );
            }

            return convertView;
        }

        /**
         * Inflates a new row and hides the separator only on the last position; other rows keep
         * the separator's visibility from the layout.
         */
        private View createItemView( int position )
        {
            View convertView;
            convertView = LayoutInflater.from( ForumPostTopicActivity.this ).inflate( R.layout.select_tag_list_item, null );

            TextView nameText = ( TextView )convertView.findViewById( R.id.select_tag_list_item_text );
            nameText.setText( mTitleTags.get( position ).name );
            if( position == mTitleTags.size() - 1 )
            {
                convertView.findViewById( R.id.select_tag_list_item_separator ).setVisibility( View.INVISIBLE );
            }
            return convertView;
        }
    }

    private void submitTopic()
    {
        // No network means only a toast; nothing is uploaded.
        if( !NetworkUtils.isNetworkAvailable() )
        {
            ToastUtil.showToastRes( R.string.net_unavailable_info );
        }
        else
        {
            String content = mContentEdit.getText().toString();
            mImagePathList = mToolbar.getImageList();
            // The post is refused only when the text is blank or whitespace and no image is
            // attached, so an image-only topic passes.
            if( ( StringUtils.isBlank( content ) || StringUtils.isWhitespaceOnly( content ) ) && EmptyUtil.isEmpty( mImagePathList ) )
                ToastUtil.showToastRes( R.string.forum_post_topic_content_limit );
            else
            {
                // The keyboard is hidden and a progress dialog shown before the chain of uploads
                // starts.
                KeyboardUtil.hideKeyboard( this );
                getDialogManager().showCancelableProgressDialog( R.string.uploading, null, false );
                mImageHash = new StringBuilder();
                uploadImage( 0 );
            }
        }
    }

    /**
     * Called once per index; when index reaches the list size postTopic is called with it, so the
     * count passed equals the number of images, and an empty list goes straight to postTopic(0).
     */
    private void uploadImage( int index )
    {
        if( index >= mImagePathList.size() )
            postTopic( index );
        else
        {
            String imageUri = mImagePathList.get( index );
            // Server URLs are not uploaded again; only their key is extracted and written into
            // mImageHash.
            if( imageUri.startsWith( "http://" ) )
            {
                String key = getImageKey( imageUri );
                // A null key appends nothing, but the chain still advances.
                if( key != null )
                {
                    mImageHash.append( key );
                    // Pairs are written as "key:type." between images; the last key gets no
                    // trailing dot, so three images give "k1:t1.k2:t2.k3:t3", and a single image
                    // only its key.
                    if( index != mImagePathList.size() - 1 || mImagePathList.size() > 1 )
                    {
                        mImageHash.append( ":" );
                        // The type comes from the edited topic's pairs, and a blank type becomes
                        // DISABLED.
                        String imageType = getImageType( imageUri );
                        if( StringUtils.isBlank( imageType ) )
                        {
                            imageType = MessageTypes.SendPlan.DISABLED;
                        }
                        mImageHash.append( imageType );
                        if( index != mImagePathList.size() - 1 )
                            mImageHash.append( "." );
                    }
                }
                // The next step is handed to ForumPostTopicUploadTask on the main thread, carrying
                // the current index.
                Ln.runOnMainThread( new ForumPostTopicUploadTask( this, index ) );
            }
            else
            {
                // Local files are uploaded through the helper, and the callback receives the
                // index; this method appends nothing to mImageHash for them, which stays reachable
                // through accessImageHash.
                ImageUploadHelper.uploadImage( mImagePathList.get( index ), new ForumPostTopicUploadCallback( this, index ) );
            }
        }
    }

    /**
     * Can return null; uploadImage checks for that.
     */
    private String getImageKey( String imageUri )
    {
        return LogTags.httpTag.getHandlerAs( ModuleCallbacks.UploadCallbacks.class ).extractImageKey( imageUri );
    }

    private void postTopic( int imageCount )
    {
        // Several images are always sent as mime "image"; no images sends the body text alone.
        String message = null;
        if( imageCount > 1 )
            message = MessageBody.encode( "mime", "image", mImageHash.toString(), mContentEdit.getText().toString() );
        else if( imageCount == 1 )
        {
            String mimeType = "image";
            // With one image mImageHash holds just its key, so this checks whether that image is
            // the edited topic's first image and, if so, takes gif from its stored type.
            if( !mEditImages.isEmpty() && mImageHash.toString().equals( getImageKey( mEditImages.get( 0 )[0] ) ) )
            {
                if( MessageTypes.SendPlan.ENABLED.equals( mEditImages.get( 0 )[1] ) )
                {
                    mimeType = "gif";
                }
            }
            else
            {
                // A new single image counts as gif only by its path suffix, so "/a/b.gif" gives
                // "gif".
                mimeType = mImagePathList.get( 0 ).endsWith( ".gif" ) ? "gif" : "image";
            }
            message = MessageBody.encode( "mime", mimeType, mImageHash.toString(), mContentEdit.getText().toString() );
        }
        else
            message = mContentEdit.getText().toString();// single text message

        GroupInfo.Builder builder = GroupInfo.newBuilder();
        // In create mode mTopicId is 0, and the name comes from buildTopicName.
        builder.gid( mTopicId ).parentgid( mGid ).name( buildTopicName() ).intro( message );
        if( mSelectedTag != null )
        {
            // Only the tag id is sent.
            Tag tag = Tag.newBuilder().id( mSelectedTag.id ).build();
            List<Tag> lst = new ArrayList<Tag>( 1 );
            lst.add( tag );
            // Edit mode sends the tag even when it is the no-prefix tag with id 0; create mode
            // sends only a tag with a non-zero id.
            if( mIsEditMode || ( !mIsEditMode && mSelectedTag.id != INVALID_TAG_ID ) )
                builder.titleTags( lst );
        }

        if( !mIsEditMode )
            LogTags.forumTag.getHandlerAs( ModuleCallbacks.GroupCallbacks.class ).createGroup( builder.build(), new ForumPostTopicCreateCallback( this ) );
        else
            LogTags.forumTag.getHandlerAs( ModuleCallbacks.GroupCallbacks.class ).updateGroup( builder.build(), new ForumPostTopicEditCallback( this ) );
    }

    private void onPostResult( boolean success, int errorCode )
    {
        getDialogManager().dismissProgressDialog();
        // On success the image lists are cleared and the activity finishes.
        if( success )
        {
            ToastUtil.showToastRes( mIsEditMode ? R.string.forum_edit_topic_success : R.string.forum_post_topic_success );
            mEditImages.clear();
            mImagePathList.clear();
            finish();
        }
        else if( errorCode != 0 )
        {
            ToastUtil.showToastRes( errorCode );
        }
    }

    /**
     * The prefix is always empty because isDefaultTag returns true. A non-blank title is used as
     * typed; a blank title takes the start of the body text, and blank body text gives the "image"
     * string.
     */
    private String buildTopicName()
    {
        String propertyName = mTagSelector.getText().toString();
        StringBuilder topicName = new StringBuilder( isDefaultTag( propertyName ) ? "" : propertyName );

        String topicTitle = mTitleEdit.getText().toString();
        if( StringUtils.isBlank( topicTitle ) )
        {
            String topicContent = mContentEdit.getText().toString();
            if( !StringUtils.isBlank( topicContent ) )
            {
                int dotPos = topicContent.indexOf( "." );
                int ideographicFullStopPos = topicContent.indexOf( "。" );

                // A mark at position 0 or absent (-1) is replaced with 999, which is above the
                // length limit, so it never wins the minimum below.
                if( dotPos < 1 )
                    dotPos = 999;
                if( ideographicFullStopPos < 1 )
                    ideographicFullStopPos = 999;

                int endPos = Math.min( topicContent.length(), TOPIC_AUTO_NAME_LIMIT );
                int pos1 = Math.min( dotPos, ideographicFullStopPos );
                // Example: "Hello. World" gives dotPos 5, the full stop 999, endPos min(12, 16) =
                // 12, then min(12, 5) = 5, so the name is "Hello"; 30 characters with no stop give
                // 16.
                endPos = Math.min( endPos, pos1 );
                topicTitle = topicContent.substring( 0, endPos );
            }
            else
                topicTitle =  getString( R.string.image );
        }
        topicName.append( topicTitle );
        return topicName.toString();
    }

    private boolean isDefaultTag( String propertyName )
    {
        // Returns true for every input.
        return true;
    }

    @Override
    public void onGFragmentActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Cancelled results are ignored.
        if( resultCode != RESULT_CANCELED )
        {
            switch( ActivityRequestCode.fromCode( requestCode ) )
            {
                case PS_REQUEST_GALLERY:
                {
                    if( data != null )
                    {
                        // The gallery result's "selected_images" array replaces what the toolbar
                        // shows through showImages.
                        String[] selectedImages = data.getExtras().getStringArray( "selected_images" );
                        ArrayList<String> imageList = new ArrayList<String>( selectedImages.length );
                        imageList.addAll( Arrays.asList( selectedImages ) );
                        mToolbar.showImages( imageList );

                    }
                }
                break;
                case PS_REQUEST_TAKEPHOTO:
                {
                    // The capture is added only if a file actually exists at the saved path.
                    if( mPhotoPath != null && new File( mPhotoPath ).exists() )
                        mToolbar.addImage( mPhotoPath );
                }
                break;
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // With the list cleared, TagListAdapter reports zero rows.
        mTitleTags = null;
    }


}
