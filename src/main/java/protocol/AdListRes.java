/*
 * Immutable Wire protobuf message that carries the same page, gid and uid fields as the list
 * request and adds a repeated list of AdItem messages under tag 4. The constructor passes the list
 * through immutableCopyOf. The Builder passes lists through copyOf when copying a message and
 * through checkForNulls when items is set. equals and hashCode include the list alongside the
 * three scalar fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AdListRes extends Message {

    public static final AdInPage DEFAULT_PAGE = AdInPage.AdInPage_Hot;
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_UID = 0L;
    /**
     * Empty-list default for items; a repeated field carries no required label, so an empty list
     * is a valid value.
     */
    public static final List<AdItem> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
    public final AdInPage page;

    @ProtoField(tag = 2, type = UINT64)
    public final Long gid;

    @ProtoField(tag = 3, type = UINT64)
    public final Long uid;

    /**
     * REPEATED message field: each AdItem is encoded as its own tag-4 entry, and each element must
     * satisfy AdItem's own required fields.
     */
    @ProtoField(tag = 4, label = REPEATED, messageType = AdItem.class)
    public final List<AdItem> items;

    public AdListRes(AdInPage page, Long gid, Long uid, List<AdItem> items) {
        this.page = page;
        this.gid = gid;
        this.uid = uid;
        this.items = immutableCopyOf(items);
    }

    private AdListRes(Builder builder) {
        this(builder.page, builder.gid, builder.uid, builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdListRes)) return false;
        AdListRes other = (AdListRes) o;
        return equals(page, other.page)
                && equals(gid, other.gid)
                && equals(uid, other.uid)
                && equals(items, other.items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = page != null ? page.hashCode() : 0;
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            // A null items adds 1 rather than 0, so a null list and an empty list, whose List
            // hashCode is 1, give the same hash.
            result = result * 37 + (items != null ? items.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<AdListRes> {

        public AdInPage page;
        public Long gid;
        public Long uid;
        public List<AdItem> items;

        public Builder() {
        }

        public Builder(AdListRes message) {
            super(message);
            if (message == null) return;
            this.page = message.page;
            this.gid = message.gid;
            this.uid = message.uid;
            this.items = copyOf(message.items);
        }

        public Builder page(AdInPage page) {
            this.page = page;
            return this;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder items(List<AdItem> items) {
            // checkForNulls runs when items is set, so a list containing a null AdItem is rejected
            // here rather than at build().
            this.items = checkForNulls(items);
            return this;
        }

        @Override
        public AdListRes build() {
            // Only page is required here; items may stay null and still build.
            checkRequiredFields();
            return new AdListRes(this);
        }
    }
}
