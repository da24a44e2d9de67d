/*
 * Immutable Wire protobuf message holding a required page enum and optional gid and uid, which are
 * unsigned 64-bit ids. It is built through the nested Builder, whose build() enforces that page is
 * set. equals and hashCode compare and mix all three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AdListReq extends Message {

    public static final AdInPage DEFAULT_PAGE = AdInPage.AdInPage_Hot;
    /**
     * Defaults of 0 are only constants; an unset gid or uid stays null in the message.
     */
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
    public final AdInPage page;

    /**
     * UINT64 is held in a signed Long, so ids at or above 2^63 appear negative in Java.
     */
    @ProtoField(tag = 2, type = UINT64)
    public final Long gid;

    @ProtoField(tag = 3, type = UINT64)
    public final Long uid;

    public AdListReq(AdInPage page, Long gid, Long uid) {
        this.page = page;
        this.gid = gid;
        this.uid = uid;
    }

    private AdListReq(Builder builder) {
        this(builder.page, builder.gid, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdListReq)) return false;
        AdListReq other = (AdListReq) o;
        return equals(page, other.page)
                && equals(gid, other.gid)
                && equals(uid, other.uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // page is an enum with an identity-based hashCode, so this cached hash differs between
            // JVM runs.
            result = page != null ? page.hashCode() : 0;
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<AdListReq> {

        public AdInPage page;
        public Long gid;
        public Long uid;

        public Builder() {
        }

        /**
         * Copy constructor for rebuilding with changed fields; a null message leaves an empty
         * builder.
         */
        public Builder(AdListReq message) {
            super(message);
            if (message == null) return;
            this.page = message.page;
            this.gid = message.gid;
            this.uid = message.uid;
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

        @Override
        public AdListReq build() {
            // Throws instead of building when page is null.
            checkRequiredFields();
            return new AdListReq(this);
        }
    }
}
