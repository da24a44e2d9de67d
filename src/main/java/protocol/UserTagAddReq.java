/*
 * Request message pairing a user id (unsigned 64-bit, tag 1) with a tag id (unsigned 32-bit, tag
 * 2), both labeled REQUIRED. It is made by the two-argument constructor or by the Builder, whose
 * build() runs the library's required-field check first; equality and the cached hash cover both
 * fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserTagAddReq extends Message {

    /**
     * The constructor does not apply these zero defaults; an absent field stays null.
     */
    public static final Long DEFAULT_USERID = 0L;
    public static final Integer DEFAULT_TAGID = 0;

    @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
    public final Long userId;

    @ProtoField(label = REQUIRED, tag = 2, type = UINT32)
    public final Integer tagId;

    public UserTagAddReq(Long userId, Integer tagId) {
        this.userId = userId;
        this.tagId = tagId;
    }

    private UserTagAddReq(Builder builder) {
        this(builder.userId, builder.tagId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserTagAddReq)) return false;
        UserTagAddReq other = (UserTagAddReq) obj;
        return equals(userId, other.userId)
                && equals(tagId, other.tagId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Combines userId then tagId with multiplier 37, null counting as 0. Example: userId 2
            // has Long hash 2 and tagId 3 has hash 3, so 2 * 37 + 3 = 77.
            result = (userId != null ? userId.hashCode() : 0) * 37;
            result = result + (tagId != null ? tagId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserTagAddReq> {

        public Long userId;
        public Integer tagId;

        public Builder() {}

        public Builder(UserTagAddReq message) {
            super(message);
            if (message != null) {
                userId = message.userId;
                tagId = message.tagId;
            }
        }

        public Builder userId(Long value) {
            userId = value;
            return this;
        }

        public Builder tagId(Integer value) {
            tagId = value;
            return this;
        }

        @Override
        public UserTagAddReq build() {
            // Checks userId and tagId before constructing; the public constructor bypasses this
            // and accepts nulls.
            checkRequiredFields();
            return new UserTagAddReq(this);
        }
    }
}
