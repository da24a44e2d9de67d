/*
 * Defines the Wire protobuf response holding a required revision, a required group id and a
 * repeated list of GroupManagerMsg records. The constructor stores the list through
 * immutableCopyOf, so the message's list is read-only. The Builder screens a list for null
 * elements when it is set and checks the required scalars at build(). Equality compares all three
 * fields, and the hash is cached after the first call.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupManagerMsgRes extends Message
{

    public static final Long  DEFAULT_REVISION = Long.valueOf(0L);
    public static final Long  DEFAULT_GID = Long.valueOf(0L);
    /**
     * Empty-list fallback for messages, which is repeated and never required.
     */
    public static final List<GroupManagerMsg> DEFAULT_MESSAGES = Collections.emptyList();

    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT64)
    public final Long         revision;

    @ProtoField(label=Label.REQUIRED, tag=2, type=Datatype.UINT64)
    public final Long         gid;

    @ProtoField(label=Label.REPEATED, tag=3, messageType = GroupManagerMsg.class)
    public final List<GroupManagerMsg> messages;

    public GroupManagerMsgRes( Long revision, Long gid, List<GroupManagerMsg> messages )
    {
        this.revision = revision;
        this.gid = gid;
        this.messages = immutableCopyOf(messages);
    }

    private GroupManagerMsgRes(GroupManagerMsgRes.Builder builder)
    {
        this(builder.revision, builder.gid, builder.messages);
        setBuilder(builder);
    }

    public boolean equals( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GroupManagerMsgRes))
        {
            return false;
        }
        GroupManagerMsgRes o = (GroupManagerMsgRes)obj;
        return equals(this.revision, o.revision) && equals(this.gid, o.gid) && equals(this.messages, o.messages);
    }

    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            int hashCode = revision != null ? revision.hashCode() : 0;
            hashCode = hashCode * 37 + (gid != null ? gid.hashCode() : 0);
            // A null list adds 1 where null scalars add 0. An empty list also hashes to 1 under
            // the List contract, so the two cases mix the same. Example: revision 3, gid 4 and an
            // empty list gives 3, then 3*37+4 = 115, then 115*37+1 = 4256.
            hashCode = hashCode * 37 + (messages != null ? messages.hashCode() : 1);
            result = hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupManagerMsgRes>
    {
        public Long               revision;
        public Long               gid;
        public List<GroupManagerMsg> messages;

        public Builder()
        {
        }

        public Builder( GroupManagerMsgRes message )
        {
            // Base builder state is taken from the message before the null check, and for a null
            // message the builder starts empty.
            super(message);
            if (message == null)
            {
                return;
            }
            this.revision = message.revision;
            this.gid = message.gid;
            // The list goes through copyOf rather than being assigned directly like revision and
            // gid.
            this.messages = copyOf(message.messages);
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

        public Builder messages( List<GroupManagerMsg> messages )
        {
            // checkForNulls rejects a list containing a null element at this call rather than at
            // build().
            this.messages = checkForNulls(messages);
            return this;
        }

        public GroupManagerMsgRes build()
        {
            // Only revision and gid are checked, so a null or empty messages list still builds.
            checkRequiredFields();
            return new GroupManagerMsgRes(this);
        }
    }
}
