/*
 * Pairs a required unsigned 32-bit id with a required URL string as a Wire protobuf message.
 * Builder collects both values, and build() rejects the message if either is still null.
 * UserImageListRes uses this message as the element type of its repeated images field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserImage extends Message {

    /**
     * Neither default is applied by the constructors, so the fields stay null when they are not
     * set.
     */
    public static final String DEFAULT_URL = "";
    public static final Integer DEFAULT_ID = 0;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String url;

    public UserImage(Integer id, String url) {
        this.id = id;
        this.url = url;
    }

    private UserImage(Builder builder) {
        this(builder.id, builder.url);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserImage)) {
            return false;
        }
        UserImage other = (UserImage) obj;
        if (equals(this.id, other.id) && equals(this.url, other.url)) {
            return equal;
        }
        return false;
    }

    /**
     * Combines the fields as id * 37 + url hash, with nulls as 0, then caches the result in the
     * inherited field. For id = 2 and url "a", that is 2 * 37 + 97 = 171.
     */
    public int hashCode() {
        int urlHash = 0;
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        int idHash = this.id != null ? this.id.hashCode() : 0;
        if (this.url != null) {
            urlHash = this.url.hashCode();
        }
        hash = (idHash * 37) + urlHash;
        this.hashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserImage> {
        public Integer id;
        public String url;

        public Builder() {
        }

        public Builder(UserImage message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.url = message.url;
            }
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Both fields are required, so an unset id or url stops the build here.
         */
        public UserImage build() {
            checkRequiredFields();
            return new UserImage(this);
        }
    }
}
