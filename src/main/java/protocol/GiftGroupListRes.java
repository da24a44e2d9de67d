/*
 * Wire protocol-buffer response listing the groups a gift belongs to, echoing the requested giftId
 * and start index and reporting a total count. Only result is required. The public constructor
 * stores an immutable copy of groups, and the Builder copies the list again when seeded from a
 * message, so later edits on either side stay apart. build() checks result before constructing.
 * equals compares all five fields, and hashCode combines them once and caches the outcome.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftGroupListRes extends Message {

    /**
     * An empty list stands for a response with no groups; unset scalar fields stay null and
     * readers fall back on these values.
     */
    public static final List<GroupInfo> DEFAULT_GROUPS = Collections.emptyList();
    public static final Long DEFAULT_GIFTID = 0L;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * result info
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final Result result;

    /**
     * groups info
     */
    @ProtoField(tag = 2, label = REPEATED, messageType = GroupInfo.class)
    public final List<GroupInfo> groups;

    /**
     * gift id
     */
    @ProtoField(tag = 3, type = UINT64)
    public final Long giftId;

    /**
     * start index
     */
    @ProtoField(tag = 4, type = UINT32)
    public final Integer index;

    /**
     * total number
     */
    @ProtoField(tag = 5, type = UINT32)
    public final Integer total;

    public GiftGroupListRes(Result result, List<GroupInfo> groups, Long giftId, Integer index, Integer total) {
        this.result = result;
        // Storing an immutable copy means later changes to the caller's list, or to a builder's,
        // cannot alter this message.
        this.groups = immutableCopyOf(groups);
        this.giftId = giftId;
        this.index = index;
        this.total = total;
    }

    private GiftGroupListRes(Builder builder) {
        this(builder.result, builder.groups, builder.giftId, builder.index, builder.total);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GiftGroupListRes)) return false;
        GiftGroupListRes o = (GiftGroupListRes) obj;
        return equals(result, o.result)
                && equals(groups, o.groups)
                && equals(giftId, o.giftId)
                && equals(index, o.index)
                && equals(total, o.total);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list contributes 1, the same value List.hashCode gives an empty list, so null
            // and empty groups hash alike.
            result = result * 37 + (groups != null ? groups.hashCode() : 1);
            result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftGroupListRes> {
        public Result result;
        public List<GroupInfo> groups;
        public Long giftId;
        public Integer index;
        public Integer total;

        public Builder() {}

        public Builder(GiftGroupListRes message) {
            super(message);
            if (message == null) return;
            result = message.result;
            // copyOf gives the builder its own mutable list, so changing it does not reach the
            // original message's groups.
            groups = copyOf(message.groups);
            giftId = message.giftId;
            index = message.index;
            total = message.total;
        }

        /**
         * result info
         */
        public Builder result(Result val) {
            result = val;
            return this;
        }

        /**
         * groups info
         */
        public Builder groups(List<GroupInfo> val) {
            // checkForNulls rejects a list that contains null elements, so every stored GroupInfo
            // is non-null; a null list itself is accepted.
            groups = checkForNulls(val);
            return this;
        }

        /**
         * gift id
         */
        public Builder giftId(Long val) {
            giftId = val;
            return this;
        }

        /**
         * start index
         */
        public Builder index(Integer val) {
            index = val;
            return this;
        }

        /**
         * total number
         */
        public Builder total(Integer val) {
            total = val;
            return this;
        }

        @Override
        public GiftGroupListRes build() {
            // Throws when result is null; groups, giftId, index and total may all be missing.
            checkRequiredFields();
            return new GiftGroupListRes(this);
        }
    }
}
