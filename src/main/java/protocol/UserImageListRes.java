/*
 * Returns a list of UserImage entries as a Wire protobuf message, together with optional unsigned
 * index and total values. The constructor stores images through Message.immutableCopyOf, while the
 * copying Builder takes the list through copyOf. Builder.images passes its argument through
 * checkForNulls. No field is required, so build() goes straight to the private constructor.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserImageListRes extends Message {

    /**
     * DEFAULT_IMAGES comes from Collections.emptyList(). Like the other defaults, the constructor
     * does not assign it.
     */
    public static final List<UserImage> DEFAULT_IMAGES = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * This is a REPEATED field. Each UserImage in it is a message whose own builder requires both
     * id and url.
     */
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = UserImage.class)
    public final List<UserImage> images;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer index;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer total;

    public UserImageListRes(List<UserImage> images, Integer index, Integer total) {
        this.images = immutableCopyOf(images);
        this.index = index;
        this.total = total;
    }

    private UserImageListRes(Builder builder) {
        this(builder.images, builder.index, builder.total);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserImageListRes)) {
            return false;
        }
        UserImageListRes other = (UserImageListRes) obj;
        if (equals(this.images, other.images) && equals(this.index, other.index) && equals(this.total, other.total)) {
            return equal;
        }
        return false;
    }

    /**
     * Unlike the scalar fields, a null images list contributes 1 rather than 0, the same as an
     * empty List's hashCode, so null and empty lists hash alike. Example: an empty list, null
     * index and total 2 give (1 * 37 + 0) * 37 + 2 = 1371.
     */
    public int hashCode() {
        int totalHash = 0;
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        int partial = (this.images != null ? this.images.hashCode() : 1) * 37;
        int indexHash;
        if (this.index != null) {
            indexHash = this.index.hashCode();
        } else {
            indexHash = 0;
        }
        partial = (partial + indexHash) * 37;
        if (this.total != null) {
            totalHash = this.total.hashCode();
        }
        hash = partial + totalHash;
        this.hashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserImageListRes> {
        public List<UserImage> images;
        public Integer index;
        public Integer total;

        public Builder() {
        }

        public Builder(UserImageListRes message) {
            super(message);
            if (message != null) {
                this.images = UserImageListRes.copyOf(message.images);
                this.index = message.index;
                this.total = message.total;
            }
        }

        /**
         * Wire's checkForNulls fails on a list that contains a null element, so a bad element is
         * caught here rather than at build time.
         */
        public Builder images(List<UserImage> images) {
            this.images = checkForNulls(images);
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public UserImageListRes build() {
            return new UserImageListRes(this);
        }
    }
}
