/*
 * List row for one group member that shows the name, role, portrait, sex icon, signature, last
 * login time and distance from the current user. update swaps the row to a new member: it unbinds
 * the earlier member, looks up that member's user info and binds Kvo callbacks by method name on
 * both objects. Each annotated callback then repaints one view on the main thread whenever its
 * property changes. The distance compares the member's location with the logged-in user's profile,
 * which is captured once at construction. Detaching from the window unbinds everything and clears
 * the member, so a recycled row has to be given a member again.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.SexType;

import unnamed.ForumMemberListItemClickListener;
import unnamed.LocationUtils;
import unnamed.TimeFormatter;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.UserProfile;

public class ForumMemberListItem extends LinearLayout
{
    /**
     * Returns the bound member, or null before the first update and after the row has been
     * detached.
     */
    public static JDb.JGroupMember getMember(ForumMemberListItem obj) { return obj.mMember; }

    private TextView mName;
    private TextView mRole;
    private TextView mRoleHeader;
    private ViewGroup mRoleHeaderLayout;
    private ThumbnailView mPortrait;
    private ImageView mSex;
    private TextView mSignature;
    private TextView mLoginTime;
    private TextView mDistance;
    private TextView mVerticalLineImage;
    private JDb.JGroupMember mMember;
    /**
     * User info for mMember.uid; it is the source object for every binding except the role
     * binding.
     */
    private JDb.JUserInfo mKvoUserInfo;
    /**
     * Logged-in user's profile, read once in initViews and used only as the second location in
     * setUserDistance.
     */
    private JDb.JUserInfo mMyInfo;

    public ForumMemberListItem(Context context) {
        super(context);
        initViews();
    }

    public ForumMemberListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumMemberListItem(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        // Using the two-argument inflate with this as root attaches the layout to the row.
        LayoutInflater.from(getContext()).inflate(R.layout.forum_member_list_item, this);

        mName = (TextView)findViewById(R.id.forum_member_list_item_name);
        mRole = (TextView)findViewById(R.id.forum_member_list_item_role);
        mPortrait = (ThumbnailView)findViewById(R.id.forum_member_list_item_portrait);
        mSex = (ImageView)findViewById(R.id.forum_member_list_item_sex);
        mLoginTime = (TextView)findViewById(R.id.forum_member_list_item_time);
        mDistance = (TextView)findViewById(R.id.forum_member_list_item_location);
        mSignature = (TextView) findViewById(R.id.forum_member_list_item_signature);
        mVerticalLineImage = (TextView) findViewById(R.id.forum_member_list_item_vertical_line);
        mRoleHeader = (TextView)findViewById(R.id.forum_member_list_item_roletype);
        mRoleHeaderLayout = (ViewGroup)findViewById(R.id.forum_member_list_item_roletype_ly);

        setItemClickListener();
        mMyInfo = ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo;
    }

    private void setItemClickListener(){
        setOnClickListener(new ForumMemberListItemClickListener(this));
    }

    public void update(JDb.JGroupMember member) {
        // Unbinding first stops a reused row from receiving changes for the member it showed
        // before.
        if (mMember != null) {
            unregisterKvo();
        }

        mMember = member;
        // The member must be non-null, because its uid is read here.
        mKvoUserInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(mMember.uid, false);
        registerKvo();
    }


    public void update(JDb.JGroupMember member, boolean headerVisibility) {
        if (headerVisibility)
        {
            // Only the header container's visibility is set here; onRoleChange fills in the header
            // text.
            mRoleHeaderLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mRoleHeaderLayout.setVisibility(View.GONE);
        }
        update(member);
    }

    /**
     * Callback names are passed as strings and must match the annotated method names exactly. Each
     * bind needs a matching unbind in unregisterKvo.
     */
    private void registerKvo()
    {
        // The role binding is on the member object itself, while the rest are on its user info;
        // unregisterKvo has to mirror this split exactly.
        Kvo.bind(mMember, "roler", ForumMemberListItem.this, "onRoleChange");

        Kvo.bind(mKvoUserInfo, "logourl", ForumMemberListItem.this, "onUserLogoChange");
        Kvo.bind(mKvoUserInfo, "nickname", ForumMemberListItem.this, "onUserNickChange");
        Kvo.bind(mKvoUserInfo, "sex", ForumMemberListItem.this, "onUserSexChange");
        Kvo.bind(mKvoUserInfo, "location", ForumMemberListItem.this, "setUserDistance");
        Kvo.bind(mKvoUserInfo, "logintime", ForumMemberListItem.this, "setUserLoginTime");
        Kvo.bind(mKvoUserInfo, "signature", ForumMemberListItem.this, "setUserSignature");
    }

    private void unregisterKvo()
    {
        Kvo.unbind(mMember, "roler", ForumMemberListItem.this, "onRoleChange");

        Kvo.unbind(mKvoUserInfo, "logourl", ForumMemberListItem.this, "onUserLogoChange");
        Kvo.unbind(mKvoUserInfo, "nickname", ForumMemberListItem.this, "onUserNickChange");
        Kvo.unbind(mKvoUserInfo, "sex", ForumMemberListItem.this, "onUserSexChange");
        Kvo.unbind(mKvoUserInfo, "location", ForumMemberListItem.this, "setUserDistance");
        Kvo.unbind(mKvoUserInfo, "logintime", ForumMemberListItem.this, "setUserLoginTime");
        Kvo.unbind(mKvoUserInfo, "signature", ForumMemberListItem.this, "setUserSignature");
    }

    @KvoAnnotation(name = "logourl", mainThread = true)
    public void onUserLogoChange(Kvo.KvoEvent kvoChange)
    {
        // A null URL is passed on as an empty string rather than as null.
        String logoUrl = (kvoChange.newValue == null ? "" : (String)kvoChange.newValue);

        // The placeholder choice reads the user's sex from the local database by uid, not from
        // this event.
        JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(mKvoUserInfo.uid);

        // A sex value of 2 selects the male placeholder images; any other value selects the female
        // ones. The placeholders are set before the URL so they are in place while the image
        // loads.
        if(userInfo.sex == 2)
        {
            mPortrait.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        }
        else
        {
            mPortrait.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }

        mPortrait.setImageURI(logoUrl);
    }

    @KvoAnnotation(name = "nickname", mainThread = true)
    public void onUserNickChange(Kvo.KvoEvent kvoChange)
    {
        // Despite its name, this variable holds the nickname; null is shown as empty text.
        String logoUrl = (kvoChange.newValue == null ? "" : (String)kvoChange.newValue);
        mName.setText(logoUrl);
    }

    @KvoAnnotation(name = "signature", mainThread = true)
    public void setUserSignature(Kvo.KvoEvent kvoChange)
    {
        String signature = (String) kvoChange.newValue;
        if(TextUtils.isEmpty(signature))
        {
            // INVISIBLE rather than GONE keeps the signature's space, so the row's layout does not
            // shift.
            mSignature.setVisibility(View.INVISIBLE);
        }
        else
        {
            mSignature.setVisibility(View.VISIBLE);
            mSignature.setText(signature);
        }
    }

    @KvoAnnotation(name = "sex", mainThread = true)
    public void onUserSexChange(Kvo.KvoEvent kvoChange)
    {
        // The integer value is mapped to SexType. Male gets the male icon, and both female and
        // unknown get the female icon; any other constant leaves the icon unchanged.
        SexType sexType = SexType.valueOf(kvoChange.getValue(Integer.class, null));
        switch (sexType)
        {
            case SexType_Male:
                mSex.setImageResource(R.drawable.icon_male);
                break;
            case SexType_Female:
            case SexType_Unknow:
                mSex.setImageResource(R.drawable.icon_female);
                break;
        }
    }

    @KvoAnnotation(name = "location", mainThread = true)
    public void setUserDistance(Kvo.KvoEvent kvoChange){
        final String location1 = (String) kvoChange.newValue;
        final String location2 = mMyInfo.location;
        // Distance needs both locations. If either is missing or lacks "#", the distance and its
        // separator are hidden together.
        if(TextUtils.isEmpty(location1) || TextUtils.isEmpty(location2) || location1.indexOf("#") < 0 || location2.indexOf("#") < 0){
            mDistance.setVisibility(View.INVISIBLE);
            mVerticalLineImage.setVisibility(View.INVISIBLE);
        }else {
            // Each location is split at its first "#", and the part after it is passed before the
            // part before it; for example "12.5#30.1" is passed as "30.1", "12.5". The member's
            // pair comes first and the current user's pair second.
            mDistance.setVisibility(View.VISIBLE);
            mVerticalLineImage.setVisibility(View.VISIBLE);

            // locations are stored as "<first>#<second>"
            mDistance.setText(LocationUtils.formatDistanceStrings(location1.substring(location1.indexOf("#")+1), location1.substring(0, location1.indexOf("#")),
                    location2.substring(location2.indexOf("#")+1), location2.substring(0, location2.indexOf("#"))));
        }
    }

    @KvoAnnotation(name = "logintime", mainThread = true)
    public void setUserLoginTime(Kvo.KvoEvent kvoChange){
        final Long timeStamp = (Long) kvoChange.newValue;
        // A null timestamp, or one whose intValue is 0 or 1, shows "--"; any other value is
        // formatted by TimeFormatter.
        mLoginTime.setText(timeStamp == null || timeStamp.intValue() == 0 || (timeStamp.intValue() == 1) ? "--" : TimeFormatter.format(getContext(),timeStamp));
    }

    @KvoAnnotation(name = "roler", mainThread = true)
    public void onRoleChange(Kvo.KvoEvent kvoChange)
    {
        // A missing role defaults to 0, which matches no case and so hides the role label.
        final Integer role = kvoChange.getValue(Integer.class, 0);

        String showWord = null;
        switch (role)
        {
            case 99:
                showWord = getResources().getString(R.string.forum_owner);
                break;
            case 50:
                showWord = getResources().getString(R.string.forum_moderator);
                break;
            case 40:
                showWord = getResources().getString(R.string.forum_manager);
                break;
            case 35:
                showWord = getResources().getString(R.string.forum_waiter);
                break;
        }

        if(showWord != null){
            mRole.setText(showWord);
            // The header text changes only when the role matches one of the four codes; otherwise
            // the header keeps its previous text while mRole is hidden.
            mRoleHeader.setText(showWord);
            mRole.setVisibility(View.VISIBLE);
        }else{
            mRole.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Unbinding on detach keeps the Kvo sources from calling into a row that is off screen.
        unregisterKvo();

        // With both fields cleared, a later update skips unregisterKvo because mMember is null.
        mMember = null;
        mKvoUserInfo = null;
    }
}
