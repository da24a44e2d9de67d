/*
 * Defines the Wire protobuf response that carries a required revision, a repeated list of
 * GroupInfo, a repeated list of GroupListIncrement entries and an optional reqrevision. The public
 * constructor stores both lists through immutableCopyOf, so the finished message exposes read-only
 * lists. The Builder screens lists for null elements as they are set and checks required fields
 * only at build(). Equality covers all four fields, and the hash is computed once and cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupListRes extends Message
{

    public static final Long           DEFAULT_REVISION      = Long.valueOf(0L);
    /**
     * Shared empty lists that callers can substitute when a repeated field is unset.
     */
    public static final List<GroupInfo> DEFAULT_GROUPS        = Collections.emptyList();
    public static final List<GroupListIncrement> DEFAULT_INCREMENT     = Collections.emptyList();
    public static final Long           DEFAULT_REQREVISION = Long.valueOf(0L);

    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT64)
    public final Long                  revision;

    @ProtoField(label=Label.REPEATED, tag=2, messageType = GroupInfo.class)
    public final List<GroupInfo> groups;

    @ProtoField(label=Label.REPEATED, tag=3, messageType = GroupListIncrement.class)
    public final List<GroupListIncrement> increment;

    /**
     * No label means optional, so reqrevision may stay null without failing build().
     */
    @ProtoField(tag=4, type=Datatype.UINT64)
    public final Long                  reqrevision;

    public GroupListRes( Long revision, List<GroupInfo> groups, List<GroupListIncrement> increment, Long reqrevision )
    {
        this.revision = revision;
        // Stores the result of immutableCopyOf, so the message's list cannot be modified through
        // this field.
        this.groups = immutableCopyOf(groups);
        this.increment = immutableCopyOf(increment);
        this.reqrevision = reqrevision;
    }

    private GroupListRes(GroupListRes.Builder builder)
    {
        this(builder.revision, builder.groups, builder.increment, builder.reqrevision);
        setBuilder(builder);
    }

    public boolean equals( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GroupListRes))
        {
            return false;
        }
        GroupListRes o = (GroupListRes)obj;
        return equals(this.revision, o.revision) && equals(this.groups, o.groups) && equals(this.increment, o.increment) && equals(this.reqrevision, o.reqrevision);
    }

    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            int hashCode = revision != null ? revision.hashCode() : 0;
            // Unlike the scalar fields, a null list adds 1 instead of 0. Example: revision 2, both
            // lists empty (hash 1 each under the List contract) and reqrevision null gives 2, then
            // 2*37+1 = 75, then 75*37+1 = 2776, then 2776*37 = 102712.
            hashCode = hashCode * 37 + (groups != null ? groups.hashCode() : 1);
            hashCode = hashCode * 37 + (increment != null ? increment.hashCode() : 1);
            hashCode = hashCode * 37 + (reqrevision != null ? reqrevision.hashCode() : 0);
            result = hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupListRes>
    {
        public Long                  revision;
        public List<GroupInfo> groups;
        public List<GroupListIncrement> increment;
        public Long                  reqrevision;

        public Builder()
        {
        }

        public Builder( GroupListRes message )
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.revision = message.revision;
            // Lists go through copyOf before being stored, while revision and reqrevision are
            // assigned directly.
            this.groups = copyOf(message.groups);
            this.increment = copyOf(message.increment);
            this.reqrevision = message.reqrevision;
        }

        public Builder revision( Long revision )
        {
            this.revision = revision;
            return this;
        }

        public Builder groups( List<GroupInfo> groups )
        {
            // checkForNulls screens the list for null elements when it is set, so a bad element is
            // reported here rather than at build().
            this.groups = checkForNulls(groups);
            return this;
        }

        public Builder increment( List<GroupListIncrement> increment )
        {
            this.increment = checkForNulls(increment);
            return this;
        }

        public Builder reqrevision( Long reqrevision )
        {
            this.reqrevision = reqrevision;
            return this;
        }

        public GroupListRes build()
        {
            // Only revision is required, so null or empty lists and a null reqrevision all pass.
            checkRequiredFields();
            return new GroupListRes(this);
        }
    }
}
