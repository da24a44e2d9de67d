/*
 * Holds a request message with a required unsigned game id and optional index and fetchs values.
 * Builder setters collect the fields; build() checks required fields and then calls the private
 * constructor, which fills the fields and hands the builder to setBuilder. equals and hashCode
 * compare and combine all three fields in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameGiftListReq extends Message
{
    public static final Integer DEFAULT_GAMEID = 0;

    public static final Integer DEFAULT_INDEX = 0;

    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * Only gameId is REQUIRED, so build() fails without it, while index and fetchs may stay null.
     * None of the DEFAULT_ constants is filled in here.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)
    public final Integer gameId;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer index;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer fetchs;

    public GameGiftListReq(Integer gameId, Integer index, Integer fetchs)
    {
        this.gameId = gameId;
        this.index = index;
        this.fetchs = fetchs;
    }

    private GameGiftListReq(Builder builder)
        {
        this(builder.gameId, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof GameGiftListReq)) return false;
        GameGiftListReq o = (GameGiftListReq)other;
        return (equals(this.gameId, o.gameId)) && (equals(this.index, o.index)) && (equals(this.fetchs, o.fetchs));
    }

    public int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // Each step multiplies the running hash by 37 and adds the next field's hash, or 0 for
            // null. With gameId 5, index 0 and fetchs null, the steps give 5, then 185, then 6845.
            result = (this.gameId != null ? this.gameId.hashCode() : 0);
            result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
            result = result * 37 + (this.fetchs != null ? this.fetchs.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GameGiftListReq>
    {
        public Integer gameId;

        public Integer index;

        public Integer fetchs;

        public Builder()
        {
        }

        public Builder(GameGiftListReq message)
        {
            super(message);
            // A null message leaves every builder field null once super(message) has run.
            if (message == null) return;
            this.gameId = message.gameId;
            this.index = message.index;
            this.fetchs = message.fetchs;
        }

        public Builder gameId(Integer gameId)
        {
            this.gameId = gameId;
            return this;
        }

        public Builder index(Integer index)
        {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs)
        {
            this.fetchs = fetchs;
            return this;
        }

        public GameGiftListReq build()
        {
            checkRequiredFields();
            return new GameGiftListReq(this);
        }
    }
}
