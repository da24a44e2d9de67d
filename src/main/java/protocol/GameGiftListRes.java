/*
 * Holds a response message with a list of GiftInfo entries plus index, total, gameId, bookedNum
 * and booked values, all optional. The public constructor runs the gifts list through
 * immutableCopyOf and stores the other fields as given. The Builder collects values through
 * chained setters, and build() calls the private constructor, which also calls setBuilder. equals
 * and hashCode cover all six fields, with the hash cached in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameGiftListRes extends Message
{
    /**
     * The constructors never apply the DEFAULT_ constants, so an unset field stays null.
     */
    public static final List<GiftInfo> DEFAULT_GIFTS = Collections.emptyList();

    public static final Integer DEFAULT_INDEX = 0;

    public static final Integer DEFAULT_TOTAL = 0;

    public static final Integer DEFAULT_GAMEID = 0;

    public static final Integer DEFAULT_BOOKEDNUM = 0;

    public static final Boolean DEFAULT_BOOKED = false;

    /**
     * Because gifts is REPEATED, it may appear many times on the wire, each occurrence being one
     * GiftInfo element. Tag numbers must stay stable for peers that decode this message.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GiftInfo.class)
    public final List<GiftInfo> gifts;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer index;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer total;

    /**
     * UINT32 values are held in signed Integers, so values at or above 2^31 read as negative.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer gameId;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer bookedNum;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean booked;

    public GameGiftListRes(List<GiftInfo> gifts, Integer index, Integer total, Integer gameId, Integer bookedNum, Boolean booked)
    {
        this.gifts = immutableCopyOf(gifts);
        this.index = index;
        this.total = total;
        this.gameId = gameId;
        this.bookedNum = bookedNum;
        this.booked = booked;
    }

    private GameGiftListRes(Builder builder)
        {
        this(builder.gifts, builder.index, builder.total, builder.gameId, builder.bookedNum, builder.booked);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof GameGiftListRes)) return false;
        GameGiftListRes o = (GameGiftListRes)other;
        return (equals(this.gifts, o.gifts)) && (equals(this.index, o.index)) && (equals(this.total, o.total)) && (equals(this.gameId, o.gameId)) && (equals(this.bookedNum, o.bookedNum)) && (equals(this.booked, o.booked));
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // Hashing starts from gifts, which counts as 1 rather than 0 when null. It then folds
            // in each scalar times 37, using 0 for null. A null gifts list with every other field
            // null gives 1 * 37^5 = 69343957.
            result = (this.gifts != null ? this.gifts.hashCode() : 1);
            result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
            result = result * 37 + (this.total != null ? this.total.hashCode() : 0);
            result = result * 37 + (this.gameId != null ? this.gameId.hashCode() : 0);
            result = result * 37 + (this.bookedNum != null ? this.bookedNum.hashCode() : 0);
            result = result * 37 + (this.booked != null ? this.booked.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GameGiftListRes>
    {
        public List<GiftInfo> gifts;

        public Integer index;

        public Integer total;

        public Integer gameId;

        public Integer bookedNum;

        public Boolean booked;

        public Builder()
        {
        }

        /**
         * A null message leaves the builder empty. Otherwise gifts passes through copyOf and the
         * scalar fields are assigned directly.
         */
        public Builder(GameGiftListRes message)
        {
            super(message);
            if (message == null) return;
            this.gifts = GameGiftListRes.copyOf(message.gifts);
            this.index = message.index;
            this.total = message.total;
            this.gameId = message.gameId;
            this.bookedNum = message.bookedNum;
            this.booked = message.booked;
        }

        /**
         * gifts goes through checkForNulls here, but assigning the public gifts field directly
         * skips that call.
         */
        public Builder gifts(List<GiftInfo> gifts)
        {
            this.gifts = checkForNulls(gifts);
            return this;
        }

        public Builder index(Integer index)
        {
            this.index = index;
            return this;
        }

        public Builder total(Integer total)
        {
            this.total = total;
            return this;
        }

        public Builder gameId(Integer gameId)
        {
            this.gameId = gameId;
            return this;
        }

        public Builder bookedNum(Integer bookedNum)
        {
            this.bookedNum = bookedNum;
            return this;
        }

        public Builder booked(Boolean booked)
        {
            this.booked = booked;
            return this;
        }

        /**
         * No checkRequiredFields call is made because no field is declared REQUIRED, so an empty
         * builder still builds.
         */
        public GameGiftListRes build()
        {
            return new GameGiftListRes(this);
        }
    }
}
