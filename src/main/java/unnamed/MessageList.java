/*
 * Keeps a conversation's ChatMessages in a synchronized list annotated for Kvo under the name
 * mList, along with the anchor id and anchor seq given at construction. addMessage appends without
 * sorting, and the lookup by seq assumes the list is in ascending seq order, so callers must
 * append in that order.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageList extends Kvo.KvoObject {
    @KvoAnnotation(name = "mList")
    public List<ChatMessage> mList;
    public Long anchorId;
    public long anchorSeq;

    public MessageList(Long anchorId, long anchorSeq) {
        this.mList = Collections.synchronizedList(new ArrayList());
        this.anchorId = anchorId;
        this.anchorSeq = anchorSeq;
    }

    /**
     * A seq outside the first..last range returns -1 without scanning; on an empty list both
     * bounds are 0.
     */
    private int findIndex(long seq) {
        if (seq > getLastId() || seq < getFirstId()) {
            return -1;
        }
        for (int i = 0; i < this.mList.size(); i++) {
            if (this.mList.get(i).seq == seq) {
                return i;
            }
        }
        return -1;
    }

    public ChatMessage removeMessage(ChatMessage message) {
        int index = findIndex(message.seq);
        return index == -1 ? null : this.mList.remove(index);
    }

    public void addMessage(ChatMessage message) {
        this.mList.add(message);
    }

    public long getLastId() {
        return this.mList.isEmpty() ? 0 : this.mList.get(this.mList.size() - 1).seq;
    }

    public long getFirstId() {
        return this.mList.isEmpty() ? 0 : this.mList.get(0).seq;
    }
}
