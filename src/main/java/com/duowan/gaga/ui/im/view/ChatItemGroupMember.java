/*
 * Renders a group-membership event as the member's nickname plus a description chosen from a
 * numeric code in the message's extra field. For code 6 it looks up the member's current role and
 * uses that to pick which role-change text to show.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

public class ChatItemGroupMember extends ChatItemView {
    private TextView mName;

    private TextView mType;

    public ChatItemGroupMember(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mName = (TextView) findViewById(R.id.cigm_name);
        mType = (TextView) findViewById(R.id.cigm_type);
    }

    @Override
    public void updateInternal() {
        JDb.JUserInfo userInfo = mCachedGroupMsg.getUserInfo();
        // The trailing space separates the nickname from the event text in mType.
        mName.setText(userInfo.nickname + " ");

        // The extra field is read as an integer code. Codes 2 and 7 share the same text, and 3 or
        // any other unlisted code leaves mType as it was.
        switch (Integer.valueOf(mCachedGroupMsg.parsedContent.getExtra())) {
            case 1:
                mType.setText(R.string.create_the_guild);
                break;
            case 2:
                mType.setText(R.string.apply_passed_the_guild);
                break;
            case 4:
                mType.setText(R.string.kick_off_the_guild);
                break;
            case 5:
                mType.setText(R.string.quit_the_guild);
                break;
            case 6:
                // The text follows the role reported by the message's group member; any role not
                // listed falls back to the plain member text.
                switch (mCachedGroupMsg.getGroupMember().memberRoler()) {
                    case GroupMemberRoler_Owner:
                        mType.setText(R.string.update_roler_to_owner);
                        break;
                    case GroupMemberRoler_Manager:
                        mType.setText(R.string.update_roler_to_manager);
                        break;
                    case GroupMemberRoler_OldHeadMember:
                        mType.setText(R.string.update_roler_to_oldhead);
                        break;
                    case GroupMemberRoler_EilteMember:
                        mType.setText(R.string.update_roler_to_eilte);
                        break;
                    case GroupMemberRoler_SeniorMember:
                        mType.setText(R.string.update_roler_to_senior);
                        break;
                    default:
                        mType.setText(R.string.update_roler_to_member);
                        break;
                }
                break;
            case 7:
                mType.setText(R.string.apply_passed_the_guild);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_group_member;
    }
}
