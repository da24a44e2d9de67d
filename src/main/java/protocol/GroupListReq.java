/*
 * Defines a Wire protobuf request holding one required uint64 revision. Its Builder's build()
 * checks that revision is set before constructing the immutable message, and both equality and the
 * cached hash depend on that one field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupListReq extends Message
{

    public static final Long DEFAULT_REVISION = Long.valueOf(0L);

    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT64)
    public final Long        revision;

    public GroupListReq( Long revision )
    {
        this.revision = revision;
    }

    private GroupListReq(GroupListReq.Builder builder)
    {
        this(builder.revision);
        setBuilder(builder);
    }

    public boolean equals( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GroupListReq))
        {
            return false;
        }
        GroupListReq o = (GroupListReq)obj;
        // Null-tolerant comparison, so two messages whose revision is null are equal.
        return equals(this.revision, o.revision);
    }

    public int hashCode()
    {
        // Cached in the base class. With one field the hash is just Long.hashCode(revision):
        // revision 5 gives 5. A null or zero revision gives 0, which is never cached and so is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0)
        {
            int hashCode = revision != null ? revision.hashCode() : 0;
            result = hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupListReq>
    {
        public Long revision;

        public Builder()
        {
        }

        public Builder( GroupListReq message )
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.revision = message.revision;
        }

        public Builder revision( Long revision )
        {
            this.revision = revision;
            return this;
        }

        public GroupListReq build()
        {
            // Throws when revision was never set.
            checkRequiredFields();
            return new GroupListReq(this);
        }
    }
}
