/*
 * Carries a request keyed by an unsigned 64-bit userId, with unsigned 32-bit index and fetchs
 * values, as a Wire protobuf message. All three fields are required. Builder collects them, and
 * build() refuses to construct the message while any of them is null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserImageListReq extends Message {

    public static final Long DEFAULT_USERID = 0L;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * UINT64 held in a Long, so ids above Long.MAX_VALUE would appear negative in Java.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long userId;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer index;

    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer fetchs;

    /**
     * The public constructor does no required-field check, so it can create a message with null
     * fields that build() would reject.
     */
    public UserImageListReq(Long userId, Integer index, Integer fetchs) {
        this.userId = userId;
        this.index = index;
        this.fetchs = fetchs;
    }

    private UserImageListReq(Builder builder) {
        this(builder.userId, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserImageListReq)) {
            return false;
        }
        UserImageListReq other = (UserImageListReq) obj;
        if (equals(this.userId, other.userId) && equals(this.index, other.index) && equals(this.fetchs, other.fetchs)) {
            return equal;
        }
        return false;
    }

    /**
     * Folds the fields as (userId * 37 + index) * 37 + fetchs, with nulls as 0 and int wraparound.
     * Example: userId 1, index 2 and fetchs 3 give (2 + 1 * 37) * 37 + 3 = 1443 + 3 = 1446, since
     * Long.hashCode(1) is 1.
     */
    public int hashCode() {
        int fetchsHash = 0;
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        int userIdHash = this.userId != null ? this.userId.hashCode() : 0;
        int partial = ((this.index != null ? this.index.hashCode() : 0) + (userIdHash * 37)) * 37;
        if (this.fetchs != null) {
            fetchsHash = this.fetchs.hashCode();
        }
        hash = partial + fetchsHash;
        this.hashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The builder declares its fields in a different order from the message. This has no effect,
     * because the tags on the message fields decide the encoding.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserImageListReq> {
        public Integer fetchs;
        public Integer index;
        public Long userId;

        public Builder() {
        }

        public Builder(UserImageListReq message) {
            super(message);
            if (message != null) {
                this.userId = message.userId;
                this.index = message.index;
                this.fetchs = message.fetchs;
            }
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        public UserImageListReq build() {
            checkRequiredFields();
            return new UserImageListReq(this);
        }
    }
}
