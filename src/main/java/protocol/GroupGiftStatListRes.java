/*
 * Wire message answering a group gift statistics request, pairing a required Result with a
 * repeated list of GroupGiftStat entries. The Builder collects both, build() rejects a missing
 * result, and the private constructor passes the list through immutableCopyOf so the built message
 * does not expose the Builder's list for editing.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupGiftStatListRes extends Message {

    /**
     * Empty-list default for giftStats, for readers that want a value in place of an absent field.
     */
    public static final List<GroupGiftStat> DEFAULT_GIFTSTATS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final Result result;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = GroupGiftStat.class)
    public final List<GroupGiftStat> giftStats;

    public GroupGiftStatListRes(Result result, List<GroupGiftStat> giftStats) {
        this.result = result;
        this.giftStats = immutableCopyOf(giftStats);
    }

    private GroupGiftStatListRes(Builder builder) {
        this(builder.result, builder.giftStats);
        // Runs after this(...) has set the fields, so the base message also picks up state held by
        // the Builder beyond the declared fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupGiftStatListRes))
            return false;
        GroupGiftStatListRes other = (GroupGiftStatListRes) o;
        return equals(result, other.result) && equals(giftStats, other.giftStats);
    }

    @Override
    public int hashCode() {
        int result1 = hashCode;
        if (result1 == 0) {
            result1 = result != null ? result.hashCode() : 0;
            // A null list counts as 1, unlike the null Result, which counts as 0; a result hashing
            // to 0 with a null list gives 0*37+1 = 1, which also keeps the cache from looking
            // uncomputed.
            result1 = result1 * 37 + (giftStats != null ? giftStats.hashCode() : 1);
            hashCode = result1;
        }
        return result1;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupGiftStatListRes> {

        public Result result;

        public List<GroupGiftStat> giftStats;

        public Builder() {
        }

        public Builder(GroupGiftStatListRes message) {
            super(message);
            if (message == null)
                return;
            this.result = message.result;
            // copyOf gives the Builder its own list, so later edits to this Builder do not reach
            // the source message.
            this.giftStats = copyOf(message.giftStats);
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder giftStats(List<GroupGiftStat> giftStats) {
            // checkForNulls fails on a list that contains null elements, so the problem surfaces
            // when the list is set rather than later.
            this.giftStats = checkForNulls(giftStats);
            return this;
        }

        @Override
        public GroupGiftStatListRes build() {
            checkRequiredFields();
            return new GroupGiftStatListRes(this);
        }
    }

}
