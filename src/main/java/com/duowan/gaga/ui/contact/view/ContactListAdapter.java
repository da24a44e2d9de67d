/*
 * Adapter for the contact list. It picks one of three row view classes per contact from the user's
 * role and tells each row whether to show its letter title and bottom divider. The enum lists the
 * row classes in declaration order, and that array goes to the base adapter. Each typeId equals
 * its ordinal, so the type returned by getItemViewType indexes the matching class in the array.
 */
package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import unnamed.ItemAdapter;
import unnamed.Logger;

public class ContactListAdapter extends ItemAdapter<JDb.JContactInfo> {

    public ContactListAdapter(Context context) {
        super(context, ConvertViewType.getItemClasses());
    }

    @Override
    public void bindView(View view, int position) {
        JDb.JContactInfo contact = getItem(position);

        // A row opens a group when it is the first row or its key differs from the previous row's
        // key. Keys A, A, B give: row 0 title, row 1 no title, row 2 title.
        boolean showKeyTitle = position == 0 || contact.sortKeyChar() != getItem(position - 1).sortKeyChar();
        // The divider shows only when a next row exists and shares this key. Keys A, A, B give:
        // row 0 line, row 1 none, row 2 none, since it is last.
        boolean showBottomLine = (position != getCount() - 1) && contact.sortKeyChar() == getItem(position + 1).sortKeyChar();

        ((ContactListItem) view).update(contact, showKeyTitle, showBottomLine);
    }

    @Override
    public int getItemViewType(int position) {
        // Each call looks up the contact's user in the local database to read its role.
        return ConvertViewType.fromType(Ln.getLocalDb().queryUserInfo(getItem(position).uid).role).getTypeId();
    }

    enum ConvertViewType {
        ConvertViewType_User(0x0, ContactListUserItem.class),
        ConvertViewType_Broadcast(0x1, ContactListBroadcastItem.class),
        ConvertViewType_Unknown(0x2, ContactListUnknownItem.class);

        private int typeId;
        private Class<? extends ContactListItem> itemClass;

        /**
         * Filled once in the static block from values(), in declaration order.
         */
        private static Class<? extends View>[] itemClasses = new Class[values().length];
        static {
            for (int i = 0; i < values().length; i++)
                itemClasses[i] = values()[i].getItemClass();
        }

        ConvertViewType(int typeId, Class<? extends ContactListItem> itemClass) {
            this.typeId = typeId;
            this.itemClass = itemClass;
        }

        public int getTypeId() {
            return typeId;
        }

        public Class<? extends ContactListItem> getItemClass() {
            return itemClass;
        }

        public static Class<? extends View>[] getItemClasses() {
            return itemClasses;
        }

        public static ConvertViewType fromType(int contactType) {
            if (contactType == 0) {// 用户
                return ConvertViewType_User;
            } else if ((contactType & 0x8) != 0) {// 公共账号
                return ConvertViewType_Broadcast;
            }
            // 0x10, 0x20, 0x40 and 0x80 all lie inside 0xff0, so the test amounts to any bit of
            // 0xff0 or 0x4 being set. A role of 0x4 maps to User; 0x1 falls through to Unknown.
            if ((contactType & 0xff0) != 0 
                    || (contactType & 0x10) != 0 
                    || (contactType & 0x80) != 0 
                    || (contactType & 0x40) != 0 
                    || (contactType & 0x4) != 0 
                    || (contactType & 0x20) != 0){
                return ConvertViewType_User;
            }

            Logger.e(null,"Unknown Contact Type : " + contactType);
            return ConvertViewType_Unknown;
        }
    }
}
