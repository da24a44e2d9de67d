/*
 * Immutable protobuf message bound by Wire's @ProtoField tags, holding a required Result, a
 * repeated list of UserGift entries and two optional unsigned 32-bit integers named index and
 * total. Instances come from the public constructor or from Builder.build(). build() first checks
 * that result is set, then goes through the private constructor. equals and hashCode both cover
 * all four fields, and the hash is kept on the message after it is first computed.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserGiftListRes extends Message {

    /**
     * Defaults for readers of the optional fields. The constructor does not substitute them, so an
     * unset index or total stays null on the message.
     */
    public static final List<UserGift> DEFAULT_GIFTS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final Result result;
    @ProtoField(label = Label.REPEATED, tag = 2, messageType = UserGift.class)
    public final List<UserGift> gifts;
    /**
     * UINT32 is carried in a signed Integer, so wire values above Integer.MAX_VALUE show up as
     * negative numbers in Java.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer total;

    public UserGiftListRes(Result result, List<UserGift> gifts, Integer index, Integer total) {
        this.result = result;
        this.gifts = immutableCopyOf(gifts);
        this.index = index;
        this.total = total;
    }

    private UserGiftListRes(Builder builder) {
        this(builder.result, builder.gifts, builder.index, builder.total);
        // Runs after every field is assigned and hands the builder to the Message base class.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGiftListRes)) return false;
        UserGiftListRes other = (UserGiftListRes) o;
        return equals(result, other.result)
                && equals(gifts, other.gifts)
                && equals(index, other.index)
                && equals(total, other.total);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache in which zero means not yet computed, so a
        // message whose real hash is zero recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null gifts list adds 1 rather than 0. Example: with result hash r, gifts null,
            // index 0 and total null, the hash is ((r*37+1)*37+0)*37+0.
            result = result * 37 + (gifts != null ? gifts.hashCode() : 1);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGiftListRes> {

        public Result result;
        public List<UserGift> gifts;
        public Integer index;
        public Integer total;

        public Builder() {
        }

        public Builder(UserGiftListRes message) {
            super(message);
            // A null source leaves every field unset, the same as the no-argument constructor.
            if (message == null) return;
            this.result = message.result;
            this.gifts = copyOf(message.gifts);
            this.index = message.index;
            this.total = message.total;
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder gifts(List<UserGift> gifts) {
            // checkForNulls rejects a list with null elements as soon as it is set, not later at
            // build time.
            this.gifts = checkForNulls(gifts);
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

        @Override
        public UserGiftListRes build() {
            // Fails the build while result, the only REQUIRED field, is null. The other fields may
            // stay unset.
            checkRequiredFields();
            return new UserGiftListRes(this);
        }
    }
}
