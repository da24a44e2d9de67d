/*
 * Defines an immutable Wire request message asking for one page of invite-code applications, given
 * a start index and a fetch count. Both fields are REQUIRED, so the Builder's build() refuses to
 * construct the message until each one is set. The private constructor then assigns both fields
 * and calls setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebInviteCodeApplyListReq extends Message
{
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * Both fields are unsigned 32-bit on the wire but held as Java Integer, so wire values above
     * Integer.MAX_VALUE appear negative here.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer index;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
    public final Integer fetchs;

    public WebInviteCodeApplyListReq(Integer index, Integer fetchs)
    {
        this.index = index;
        this.fetchs = fetchs;
    }

    private WebInviteCodeApplyListReq(Builder builder)
    {
        this(builder.index, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true : ((obj instanceof WebInviteCodeApplyListReq) ? (equals(index, ((WebInviteCodeApplyListReq) obj).index) && equals(
                fetchs, ((WebInviteCodeApplyListReq) obj).fetchs)) : false);
    }

    @Override
    public int hashCode()
    {
        // Example: index 20 and fetchs 10 give 20, then 20*37+10 = 750, which is cached for later
        // calls.
        int result = hashCode;
        if (result == 0)
        {
            result = (index != null) ? index.hashCode() : 0;
            result = result * 37 + ((fetchs != null) ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebInviteCodeApplyListReq>
    {
        public Integer index;
        public Integer fetchs;

        public Builder()
        {
        }

        /**
         * A null message yields an empty builder. Otherwise both values are taken over so they can
         * be changed before rebuilding.
         */
        public Builder(WebInviteCodeApplyListReq message)
        {
            super(message);
            if (message == null) return;
            index = message.index;
            fetchs = message.fetchs;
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

        @Override
        public WebInviteCodeApplyListReq build()
        {
            // Throws when index or fetchs is still null.
            checkRequiredFields();
            return new WebInviteCodeApplyListReq(this);
        }
    }
}
