/*
 * A list row that shows one gold-coin record of a group: a date, a label naming the member or the
 * kind of bonus, and the coin amount. update() stores the record's member and the group id, then
 * resets the label's color and icon. It then picks the label text, color and role icon from the
 * record type, and builds the amount line from a second switch on the same type. Last, it formats
 * the date and attaches a click listener to the label. Every constructor inflates the layout and
 * looks up the three text views once, in initViews.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import java.util.Locale;

import protocol.GroupGoldCoinRecord;
import protocol.GroupMember;
import protocol.GroupMemberRoler;

import unnamed.RecentIncomeItemClickListener;
import unnamed.TimeFormatter;

public class GuildRecentlyIncomeListItem extends RelativeLayout {

    private TextView mDate;
    private TextView mMemberName;
    private TextView mGoldCoins;

    /**
     * Set only by update(), so both hold the values of the most recent record bound to this row;
     * the member is null before the first update.
     */
    private GroupMember mMember;
    private long mGid;

    /**
     * Static accessor for the listener built in bindClickListener, which gets this row and reads
     * the member and group id through here.
     */
    public static GroupMember getMember(GuildRecentlyIncomeListItem item) {
        return item.mMember;
    }

    public static long getGid(GuildRecentlyIncomeListItem item) {
        return item.mGid;
    }

    public GuildRecentlyIncomeListItem(Context context) {
        super(context);
        initViews();
    }

    public GuildRecentlyIncomeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuildRecentlyIncomeListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflating with this view as root attaches the layout's children to this RelativeLayout,
     * which is why findViewById on this view finds them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.guild_fortune_recently_income_list_item, this);
        mDate = (TextView) findViewById(R.id.gfdi_date);
        mMemberName = (TextView) findViewById(R.id.gfdi_member);
        mGoldCoins = (TextView) findViewById(R.id.gfdi_goldcoins);
    }

    /**
     * A new listener is set on every update, replacing the previous one, so a reused row always
     * refers to the member of its current record.
     */
    private void bindClickListener() {
        mMemberName.setOnClickListener(new RecentIncomeItemClickListener(this));
    }

    public void update(GroupGoldCoinRecord record, long gid) {
        mMember = record.groupMember;
        mGid = gid;

        // Color and icon are reset first because only some cases below set them: member cases keep
        // this blue and add a role icon, system cases switch to orange and add no icon.
        mMemberName.setTextColor(Color.parseColor("#ff016ce3"));
        mMemberName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // Wire.get falls back to DEFAULT_TYPE when the record carries no type, so the switch never
        // sees null.
        switch (Wire.get(record.type, GroupGoldCoinRecord.DEFAULT_TYPE)) {
            case Donate:{

                // The card name wins when present; a null or empty card name falls back to the
                // user's nick.
                mMemberName.setText(TextUtils.isEmpty(mMember.cardname)
                        ? mMember.user.nick
                        : mMember.cardname);

                // A missing role becomes DEFAULT_ROLER; any role not listed below shows no icon,
                // since the icon was cleared above.
                GroupMemberRoler roler = Wire.get(mMember.roler, GroupMember.DEFAULT_ROLER);
                switch (roler) {
                    case GroupMemberRoler_Owner:
                        mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_owner,0,0,0);
                        break;
                    case GroupMemberRoler_Manager:
                        mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_manager,0,0,0);
                        break;
                    case GroupMemberRoler_OldHeadMember:
                        mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_oh,0,0,0);
                        break;
                    case GroupMemberRoler_EilteMember:
                        mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_el,0,0,0);
                        break;
                    case GroupMemberRoler_SeniorMember:
                        mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_sm,0,0,0);
                        break;
                    case GroupMemberRoler_Guest:
                        mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_guild_member,0,0,0);
                        break;
                }
                break;
            }
            // System entries (gift cost and the bonus kinds) show a fixed resource string in
            // orange instead of a member name.
            case GiftCost: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getResources().getString(R.string.gift_cost));
                break;
            }
            case CheckIn:{
                // Check-in records are labelled only when they carry a member.
                if (mMember != null) {
                    mMemberName.setText(TextUtils.isEmpty(mMember.cardname)
                            ? mMember.user.nick
                            : mMember.cardname);

                    GroupMemberRoler roler = Wire.get(mMember.roler, GroupMember.DEFAULT_ROLER);
                    switch (roler) {
                        case GroupMemberRoler_Owner:
                            mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_owner,0,0,0);
                            break;
                        case GroupMemberRoler_Manager:
                            mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_manager,0,0,0);
                        break;
                        case GroupMemberRoler_OldHeadMember:
                            mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_oh,0,0,0);
                            break;
                        case GroupMemberRoler_EilteMember:
                            mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_el,0,0,0);
                            break;
                        case GroupMemberRoler_SeniorMember:
                            mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gilet_sm,0,0,0);
                            break;
                        case GroupMemberRoler_Guest:
                            mMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_guild_member,0,0,0);
                            break;
                    }
                }
                break;
            }
            case CheckInBonus: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getContext().getResources().getString(R.string.checkin_bonus_60));
                break;
            }
            case CheckInBonus2: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getContext().getResources().getString(R.string.checkin_bonus_80));
                break;
            }
            case CheckInBonus3: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getContext().getResources().getString(R.string.checkin_bonus_100));
                break;
            }
            case GiftBonus: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getContext().getResources().getString(R.string.gift_bonus_60));
                break;
            }
            case GiftBonus2: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getContext().getResources().getString(R.string.gift_bonus_80));
                break;
            }
            case GiftBonus3: {
                mMemberName.setTextColor(Color.parseColor("#ff3c00"));
                mMemberName.setText(this.getContext().getResources().getString(R.string.gift_bonus_100));
                break;
            }
            default:
                break;
        }

        // This second switch only chooses the word passed into the income format: GiftCost and
        // unlisted types get an empty word.
        String orderName = "";
        GroupGoldCoinRecord.Type type = Wire.get(record.type, GroupGoldCoinRecord.DEFAULT_TYPE);
        switch (type) {
            case Donate:
                orderName = this.getContext().getResources().getString(R.string.donate);
                break;
            case GiftCost:
                orderName = "";
                break;
            case CheckIn:
                orderName = this.getContext().getResources().getString(R.string.sign);
                break;
            case CheckInBonus:
            case CheckInBonus2:
            case CheckInBonus3:
                orderName = this.getContext().getResources().getString(R.string.bonus);
                break;
            case GiftBonus:
            case GiftBonus2:
            case GiftBonus3:
                orderName = this.getContext().getResources().getString(R.string.return_bonus);
                break;
            default:
                orderName = "";
        }
        // Zero and positive amounts use the income format with the type word and amount. Negative
        // amounts use the payout format with the amount alone, so the type word is dropped; for
        // example, -20 is formatted into the payout string as -20.
        if (record.goldcoins >= 0) {
            String goldCoins = String.format(this.getResources().getString(R.string.income_goldcoins), orderName,
                    record.goldcoins);
            // The formatted resource is parsed as HTML, so markup in the string resource is
            // rendered rather than shown as text.
            mGoldCoins.setText(Html.fromHtml(goldCoins));
        } else {
            String goldCoins = String.format(this.getResources().getString(R.string.payout_goldcoins),
                    record.goldcoins);
            mGoldCoins.setText(Html.fromHtml(goldCoins));
        }

        TimeFormatter timeFormatter = TimeFormatter.of(record.createTime);
        // Produces "MM-dd HH:mm"; for March 5 at 9:07 this gives "03-05 09:07", which splits on
        // the space into "03-05" and "09:07". Locale.CHINA fixes the digit formatting regardless
        // of the device locale.
        String dateFormat = "%1$02d-%2$02d %3$02d:%4$02d";
        String time = String.format(Locale.CHINA, dateFormat, timeFormatter.getMonth(),
                timeFormatter.getDay(), timeFormatter.getHour(), timeFormatter.getMinute());
        // today's records show only the time, older ones only the date
        String dateStr = timeFormatter.isToday() ? time.split("\\s")[1] : time.split("\\s")[0];
        mDate.setText(dateStr);

        // Bound last, after mMember and mGid hold this record's values.
        bindClickListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
