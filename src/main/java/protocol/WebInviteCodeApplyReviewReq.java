/*
 * Defines an immutable Wire request message that records a decision on one invite-code
 * application. The application id and a pass flag are REQUIRED, while two 64-bit group ids, a cost
 * and a text reason are optional. The Builder collects the values, and build() checks only id and
 * pass before the private constructor assigns all six fields and calls setBuilder. equals compares
 * the six fields with the null-safe helper, and hashCode folds them in declaration order and
 * caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebInviteCodeApplyReviewReq extends Message
{
    /**
     * Proto defaults for each field. The fields themselves stay null when never set on the
     * builder.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Boolean DEFAULT_PASS = false;
    public static final Long DEFAULT_APPLIEDGID = 0L;
    public static final Long DEFAULT_COVEREDGID = 0L;
    public static final Integer DEFAULT_RECOST = 0;
    public static final String DEFAULT_REASON = "";

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
    public final Long id;

    @ProtoField(label = Label.REQUIRED, type = Datatype.BOOL, tag = 2)
    public final Boolean pass;

    /**
     * These four fields carry no label, so build() accepts them as null whatever pass holds.
     * Nothing in this class ties them to the pass decision.
     */
    @ProtoField(type = Datatype.UINT64, tag = 3)
    public final Long appliedGid;

    @ProtoField(type = Datatype.UINT64, tag = 4)
    public final Long coveredGid;

    @ProtoField(type = Datatype.UINT32, tag = 5)
    public final Integer reCost;

    @ProtoField(type = Datatype.STRING, tag = 6)
    public final String reason;

    public WebInviteCodeApplyReviewReq(Long id, Boolean pass, Long appliedGid, Long coveredGid, Integer reCost, String reason)
    {
        this.id = id;
        this.pass = pass;
        this.appliedGid = appliedGid;
        this.coveredGid = coveredGid;
        this.reCost = reCost;
        this.reason = reason;
    }

    private WebInviteCodeApplyReviewReq(Builder builder)
    {
        // The delegating call must come first in a Java constructor, which is why setBuilder
        // follows it.
        this(builder.id, builder.pass, builder.appliedGid, builder.coveredGid, builder.reCost, builder.reason);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true
                : ((obj instanceof WebInviteCodeApplyReviewReq) ? (equals(id, ((WebInviteCodeApplyReviewReq) obj).id)
                        && equals(pass, ((WebInviteCodeApplyReviewReq) obj).pass)
                        && equals(appliedGid, ((WebInviteCodeApplyReviewReq) obj).appliedGid)
                        && equals(coveredGid, ((WebInviteCodeApplyReviewReq) obj).coveredGid)
                        && equals(reCost, ((WebInviteCodeApplyReviewReq) obj).reCost) && equals(reason,
                        ((WebInviteCodeApplyReviewReq) obj).reason)) : false);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Boolean.hashCode gives 1231 for true and 1237 for false. The int arithmetic wraps on
            // overflow. Example: id 5, pass true and the rest null give 1416, then 52392, 1938504
            // and 71724648, and finally 2653811976, which wraps to -1641155320.
            result = (id != null) ? id.hashCode() : 0;
            result = result * 37 + ((pass != null) ? pass.hashCode() : 0);
            result = result * 37 + ((appliedGid != null) ? appliedGid.hashCode() : 0);
            result = result * 37 + ((coveredGid != null) ? coveredGid.hashCode() : 0);
            result = result * 37 + ((reCost != null) ? reCost.hashCode() : 0);
            result = result * 37 + ((reason != null) ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebInviteCodeApplyReviewReq>
    {
        public Long id;
        public Boolean pass;
        public Long appliedGid;
        public Long coveredGid;
        public Integer reCost;
        public String reason;

        public Builder()
        {
        }

        /**
         * Seeds a builder from an existing decision so that single fields can be altered. A null
         * message leaves all six fields null.
         */
        public Builder(WebInviteCodeApplyReviewReq message)
        {
            super(message);
            if (message == null) return;
            id = message.id;
            pass = message.pass;
            appliedGid = message.appliedGid;
            coveredGid = message.coveredGid;
            reCost = message.reCost;
            reason = message.reason;
        }

        public Builder id(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder pass(Boolean pass)
        {
            this.pass = pass;
            return this;
        }

        public Builder appliedGid(Long appliedGid)
        {
            this.appliedGid = appliedGid;
            return this;
        }

        public Builder coveredGid(Long coveredGid)
        {
            this.coveredGid = coveredGid;
            return this;
        }

        public Builder reCost(Integer reCost)
        {
            this.reCost = reCost;
            return this;
        }

        public Builder reason(String reason)
        {
            this.reason = reason;
            return this;
        }

        @Override
        public WebInviteCodeApplyReviewReq build()
        {
            // Throws when id or pass is null. The optional fields are not inspected.
            checkRequiredFields();
            return new WebInviteCodeApplyReviewReq(this);
        }
    }
}
