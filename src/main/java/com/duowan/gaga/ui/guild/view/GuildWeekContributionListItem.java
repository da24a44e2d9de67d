/*
 * Renders one row of a guild's weekly gold-coin contribution list: a rank, the member's display
 * name with a role badge, and a formatted coin count. Callers pass update a record, its zero-based
 * position and the group id. The view keeps the member and gid so the name's click listener can
 * read them back through the static accessors. Child views are looked up once at construction, and
 * update resets the badge each time so only the current record's role shows.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.GroupGoldCoinRecord;
import protocol.GroupMember;
import protocol.GroupMemberRoler;

import unnamed.WeekContributionItemClickListener;

public class GuildWeekContributionListItem extends RelativeLayout {
    private TextView mMemberName;
    private TextView mGoldCoins;
    private TextView mOrder;

    /**
     * Member and group id from the latest update; both stay null and 0 until update runs.
     */
    private GroupMember mMember;
    private long mGid;

    public GuildWeekContributionListItem(Context context) {
        super(context);
        initViews();
    }

    public GuildWeekContributionListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuildWeekContributionListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the layout with this RelativeLayout as root, so the row's children come from the
     * layout; update relies on the three fields found here.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.guild_fortune_contribution_list_item, this);

        mMemberName = (TextView) findViewById(R.id.gfc_member);
        mGoldCoins = (TextView) findViewById(R.id.gfc_goldcoins);
        mOrder = (TextView) findViewById(R.id.gfc_order);
    }

    private void bindListener() {
        mMemberName.setOnClickListener(new WeekContributionItemClickListener(this));
    }

    public void update(GroupGoldCoinRecord record, int index, long gid) {
        mMember = record.groupMember;
        mGid = gid;

        // Clears any badge from an earlier update, so a null member or a Member or Guest role ends
        // with no icon.
        mMemberName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (null != mMember) {
            String cardName = mMember.cardname;
            String nickName = mMember.user.nick;
            // A uid of 0 on a CheckIn record shows the system bonus label whatever goldcoins is.
            // Any other record shows the card name, or the nickname when the card name is null or
            // empty.
            if (mMember.user.uid == 0 && record.type == GroupGoldCoinRecord.Type.CheckIn && record.goldcoins != 0) {
                mMemberName.setText(getContext().getResources().getString(R.string.system_bonus));
            }
            else if (mMember.user.uid == 0 && record.type == GroupGoldCoinRecord.Type.CheckIn) {
                mMemberName.setText(getContext().getResources().getString(R.string.system_bonus));
            }
            else {
                mMemberName.setText((!TextUtils.isEmpty(cardName)) ? cardName : nickName);
            }

            // Wire.get substitutes GroupMember.DEFAULT_ROLER when the roler field is null.
            GroupMemberRoler roler = Wire.get(mMember.roler, GroupMember.DEFAULT_ROLER);

            switch (roler) {
                case GroupMemberRoler_Owner:
                    mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_owner, 0, 0, 0);
                    break;
                case GroupMemberRoler_Manager:
                    mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_manager, 0, 0, 0);
                    break;
                case GroupMemberRoler_OldHeadMember:
                    mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_oh, 0, 0, 0);
                    break;
                case GroupMemberRoler_EilteMember:
                    mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_el, 0, 0, 0);
                    break;
                case GroupMemberRoler_SeniorMember:
                    mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_sm, 0, 0, 0);
                    break;
                case GroupMemberRoler_Member:

                    break;
                case GroupMemberRoler_Guest:

                    break;
                default:
                    // Roles with no case above, such as Guest or Member, do not reach this branch;
                    // only values not listed get the generic member icon.
                    mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_guild_member, 0, 0, 0);

            }

        }

        // The string resource is filled with the coin count and parsed as HTML, so any markup in
        // the resource is applied.
        String coins = String.format(getResources().getString(R.string.contribution_goldcoins), record.goldcoins);
        mGoldCoins.setText(Html.fromHtml(coins));

        // Ranks are one-based: index 4 gives 5, and appending "" turns it into a String, so
        // setText(int) is not taken as a resource id.
        mOrder.setText(index + 1 + "");

        // setOnClickListener replaces the previous listener, so repeated updates leave one
        // listener on the name.
        bindListener();
    }

    // Accessors used by the member name click listener.
    public static GroupMember getMember(GuildWeekContributionListItem item) {
        return item.mMember;
    }

    /**
     * Returns the gid from the latest update, or 0 before any update.
     */
    public static long getGid(GuildWeekContributionListItem item) {
        return item.mGid;
    }

}
