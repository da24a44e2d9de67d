/*
 * Presents two message lists as one adapter sequence: the inherent list first, then the sending
 * list after it. Every read and every replacement of the lists happens under the shared lock. Each
 * replacement notifies observers so the list view asks again for count and items.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatMsgAdapter extends ItemAdapter {
    protected Object lock;
    protected List<ChatMessage> inherentMsgList;
    protected List<ChatMessage> sendingMsgList;

    @Override
    public Object getItem(int i)
    {
        return getMsg(i);
    }

    public BaseChatMsgAdapter(Context context, Class... classes)
    {
        super(context, classes);
        lock = new Object();
        inherentMsgList = new ArrayList<>();
        sendingMsgList = new ArrayList<>();
    }

    public void setInherentMsgList(List<ChatMessage> list)
    {
        synchronized (lock) {
            // The caller's list is kept by reference, so later changes the caller makes to it show
            // up here without another notify.
            inherentMsgList = list;
            notifyDataSetChanged();
        }
    }

    public void setSendingMsgList(List<ChatMessage> list)
    {
        synchronized (lock) {
            sendingMsgList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearItems()
    {
        synchronized (lock) {
            inherentMsgList = new ArrayList<>();
            sendingMsgList = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        synchronized (lock) {
            return inherentMsgList.size() + sendingMsgList.size();
        }
    }

    public ChatMessage getMsg(int i)
    {
        synchronized (lock) {
            ChatMessage msg;
            // An index past the inherent list maps into the sending list: with 5 inherent
            // messages, i = 6 reads sending index 1. An index at or beyond getCount() throws from
            // List.get.
            if(i < inherentMsgList.size())
                msg = inherentMsgList.get(i);
            else
                msg = sendingMsgList.get(i - inherentMsgList.size());
            return msg;
        }
    }
}
