/*
 * Holds a request message carrying a single required unsigned game id. Its Builder's build()
 * checks required fields before calling the private constructor, which also passes the builder to
 * setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameGiftBookReq extends Message
{
    public static final Integer DEFAULT_GAMEID = 0;

    /**
     * Because the field is REQUIRED, checkRequiredFields in build() rejects a builder whose gameId
     * is still null. The public constructor performs no such check.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)
    public final Integer gameId;

    public GameGiftBookReq(Integer gameId)
    {
        this.gameId = gameId;
    }

    private GameGiftBookReq(Builder builder)
        {
        this(builder.gameId);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof GameGiftBookReq)) return false;
        return equals(this.gameId, ((GameGiftBookReq)other).gameId);
    }

    public int hashCode()
    {
        int result = this.hashCode;
        // The hash is gameId's own hash, e.g. 7 for gameId 7. For gameId 0 or null the result is
        // 0, which the cache treats as not yet computed, so it is recomputed on each call.
        if (result == 0)
            this.hashCode = result = (this.gameId != null ? this.gameId.hashCode() : 0);
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GameGiftBookReq>
    {
        public Integer gameId;

        public Builder()
        {
        }

        public Builder(GameGiftBookReq message)
        {
            super(message);
            if (message == null) return;
            this.gameId = message.gameId;
        }

        public Builder gameId(Integer gameId)
        {
            this.gameId = gameId;
            return this;
        }

        public GameGiftBookReq build()
        {
            checkRequiredFields();
            return new GameGiftBookReq(this);
        }
    }
}
