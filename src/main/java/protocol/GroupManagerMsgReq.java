/*
 * Defines a Wire protobuf request carrying a required revision and group id, plus an optional
 * fetchs count, all unsigned on the wire. The Builder gathers them through chained setters, and
 * build() will not construct the immutable message until revision and gid are set. Equality
 * compares the three fields, and the hash is computed once and kept in the base class.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupManagerMsgReq extends Message
{

    public static final Long    DEFAULT_REVISION = Long.valueOf(0L);
    public static final Long    DEFAULT_GID = Long.valueOf(0L);
    /**
     * Fallback for fetchs, which is optional and may be null in a built message.
     */
    public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);

    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT64)
    public final Long           revision;

    @ProtoField(label=Label.REQUIRED, tag=2, type=Datatype.UINT64)
    public final Long           gid;

    /**
     * uint32 in a signed Integer, so values of 2^31 and above read as negative.
     */
    @ProtoField(tag=3, type=Datatype.UINT32)
    public final Integer        fetchs;

    public GroupManagerMsgReq( Long revision, Long gid, Integer fetchs )
    {
        this.revision = revision;
        this.gid = gid;
        this.fetchs = fetchs;
    }

    private GroupManagerMsgReq(GroupManagerMsgReq.Builder builder)
    {
        this(builder.revision, builder.gid, builder.fetchs);
        setBuilder(builder);
    }

    public boolean equals( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GroupManagerMsgReq))
        {
            return false;
        }
        GroupManagerMsgReq o = (GroupManagerMsgReq)obj;
        // Null-tolerant per field, so an unset fetchs equals another unset fetchs but not an
        // explicit 0.
        return equals(this.revision, o.revision) && equals(this.gid, o.gid) && equals(this.fetchs, o.fetchs);
    }

    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: revision 1, gid 2 and fetchs null gives 1, then 1*37+2 = 39, then 39*37 =
            // 1443. A result of 0 is not cached and is recomputed.
            int hashCode = revision != null ? revision.hashCode() : 0;
            hashCode = hashCode * 37 + (gid != null ? gid.hashCode() : 0);
            hashCode = hashCode * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            result = hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupManagerMsgReq>
    {
        public Long    revision;
        public Long    gid;
        public Integer fetchs;

        public Builder()
        {
        }

        public Builder( GroupManagerMsgReq message )
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.revision = message.revision;
            this.gid = message.gid;
            this.fetchs = message.fetchs;
        }

        public Builder revision( Long revision )
        {
            this.revision = revision;
            return this;
        }

        public Builder gid( Long gid )
        {
            this.gid = gid;
            return this;
        }

        public Builder fetchs( Integer fetchs )
        {
            this.fetchs = fetchs;
            return this;
        }

        public GroupManagerMsgReq build()
        {
            // Throws when revision or gid is null; fetchs may stay unset.
            checkRequiredFields();
            return new GroupManagerMsgReq(this);
        }
    }
}
