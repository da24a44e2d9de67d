/*
 * Defines an immutable Wire response message with a single optional invite-code string. The
 * Builder sets that string, and build() constructs the message without any required-field check,
 * so a null code is allowed. equals and hashCode depend on that one field alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebInviteCodeApplyReviewRes extends Message
{
    public static final String DEFAULT_INVITECODE = "";

    @ProtoField(type = Datatype.STRING, tag = 1)
    public final String inviteCode;

    public WebInviteCodeApplyReviewRes(String inviteCode)
    {
        this.inviteCode = inviteCode;
    }

    private WebInviteCodeApplyReviewRes(Builder builder)
    {
        this(builder.inviteCode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true : ((obj instanceof WebInviteCodeApplyReviewRes) ? equals(inviteCode,
                ((WebInviteCodeApplyReviewRes) obj).inviteCode) : false);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null code hashes to 0, which leaves the cache marked empty so the hash is
            // recomputed on each call. Any code whose String hash is 0 behaves the same way.
            result = (inviteCode != null) ? inviteCode.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebInviteCodeApplyReviewRes>
    {
        public String inviteCode;

        public Builder()
        {
        }

        /**
         * A null message gives an empty builder. Otherwise the existing code is taken over.
         */
        public Builder(WebInviteCodeApplyReviewRes message)
        {
            super(message);
            if (message == null) return;
            inviteCode = message.inviteCode;
        }

        public Builder inviteCode(String inviteCode)
        {
            this.inviteCode = inviteCode;
            return this;
        }

        @Override
        public WebInviteCodeApplyReviewRes build()
        {
            // No field is REQUIRED, so the message is built without checking inviteCode.
            return new WebInviteCodeApplyReviewRes(this);
        }
    }
}
