/*
 * Immutable Wire protobuf message that carries a list of recommend items and two required unsigned
 * 32-bit counts. A message is made either by the public constructor or through Builder. Builder's
 * build() checks the required fields, then delegates to the private constructor, which also
 * records the builder through setBuilder. equals compares all three fields. hashCode folds them
 * together with multiplier 37 and caches the result in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebRecommendsRes extends Message {
    /**
     * Defaults for absent fields: an empty list and zero for both counts.
     */
    public static final List<WebRecommendItem> DEFAULT_ITEMS = Collections.emptyList();
    public static final Integer DEFAULT_TOTALUSERCOUNT = 0;
    public static final Integer DEFAULT_HOTUSERCOUNT = 0;

    /**
     * The constructor stores an immutable copy of this list, so later edits to the caller's list
     * do not reach the message.
     */
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = WebRecommendItem.class)
    public final List<WebRecommendItem> items;

    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer totalusercount;

    @ProtoField(tag = 3, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer hotusercount;

    public WebRecommendsRes(List<WebRecommendItem> items, Integer totalusercount, Integer hotusercount) {
        this.items = Message.immutableCopyOf(items);
        this.totalusercount = totalusercount;
        this.hotusercount = hotusercount;
    }

    private WebRecommendsRes(Builder builder) {
        this(builder.items, builder.totalusercount, builder.hotusercount);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WebRecommendsRes)) {
            return false;
        }
        WebRecommendsRes o = (WebRecommendsRes) obj;
        // Each field goes through the inherited two-argument equals helper, so a null field on
        // both sides counts as equal.
        if (!equals((Object) this.items, (Object) o.items) || !equals((Object) this.totalusercount, (Object) o.totalusercount) || !equals((Object) this.hotusercount, (Object) o.hotusercount)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        int fieldHash;
        // A cached 0 means the hash has not been computed yet, so a hash that really is 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.items != null) {
            fieldHash = this.items.hashCode();
        } else {
            // A null list contributes 1, the same value an empty List hashes to.
            fieldHash = 1;
        }
        int itemsPart = fieldHash * 37;
        if (this.totalusercount != null) {
            fieldHash = this.totalusercount.hashCode();
        } else {
            fieldHash = 0;
        }
        // Worked example: empty items (1), totalusercount 2, hotusercount 3 gives itemsPart 37,
        // countPart (2+37)*37 = 1443, and result 1443+3 = 1446.
        int countPart = (fieldHash + itemsPart) * 37;
        if (this.hotusercount != null) {
            fieldHash = this.hotusercount.hashCode();
        } else {
            fieldHash = 0;
        }
        result = countPart + fieldHash;
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WebRecommendsRes> {
        public Integer hotusercount;
        public List<WebRecommendItem> items;
        public Integer totalusercount;

        public Builder(WebRecommendsRes message) {
            super(message);
            if (message != null) {
                // copyOf gives the builder its own list, so later edits to the builder leave the
                // source message unchanged.
                this.items = WebRecommendsRes.copyOf(message.items);
                this.totalusercount = message.totalusercount;
                this.hotusercount = message.hotusercount;
            }
        }

        public Builder() {
        }

        public Builder items(List<WebRecommendItem> items) {
            // checkForNulls rejects a list that contains a null element.
            this.items = checkForNulls(items);
            return this;
        }

        public Builder totalusercount(Integer totalusercount) {
            this.totalusercount = totalusercount;
            return this;
        }

        public Builder hotusercount(Integer hotusercount) {
            this.hotusercount = hotusercount;
            return this;
        }

        public WebRecommendsRes build() {
            // Fails when totalusercount or hotusercount is still null; items is repeated, so it is
            // not checked.
            checkRequiredFields();
            return new WebRecommendsRes(this);
        }
    }
}
