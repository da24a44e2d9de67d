/*
 * Defines the Wire protobuf message for one group-management record. It has a required revision, a
 * required UserInfo and a required operation type, plus optional timestamp, remark, operation uid
 * and operation result. The nested enum lists the operation types with their wire numbers. The
 * Builder collects fields through chained setters, and build() checks the three required ones
 * before passing the builder to the private constructor. Equality compares all seven fields, and
 * the hash folds them in declaration order and is cached after the first computation.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class GroupManagerMsg extends Message
{
    /**
     * Fallback values for unset fields. Each is the zero value for its type, and DEFAULT_OPTYPE is
     * set to None in the static block below.
     */
    public static final Long     DEFAULT_REVISION = Long.valueOf(0L);
    public static final String   DEFAULT_REMARK = "";
    public static final Long     DEFAULT_TIMESTAMP = Long.valueOf(0L);
    public static final GroupManagerOpType DEFAULT_OPTYPE;
    public static final Long     DEFAULT_OPUID = Long.valueOf(0L);
    public static final Integer  DEFAULT_OPRESULT = Integer.valueOf(0);

    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT64)
    public final Long            revision;

    /**
     * Signed int64 here, unlike the uint64 revision and opuid, so negative timestamps are valid on
     * the wire.
     */
    @ProtoField(tag=2, type=Datatype.INT64)
    public final Long            timestamp;

    @ProtoField(label=Label.REQUIRED, tag=3)
    public final UserInfo           user;

    @ProtoField(label=Label.REQUIRED, tag=4, type=Datatype.ENUM)
    public final GroupManagerOpType optype;

    @ProtoField(tag=5, type=Datatype.STRING)
    public final String          remark;

    @ProtoField(tag=6, type=Datatype.UINT64)
    public final Long            opuid;

    /**
     * uint32 held in a signed Integer, so results of 2^31 and above read as negative.
     */
    @ProtoField(tag=7, type=Datatype.UINT32)
    public final Integer         opresult;

    public GroupManagerMsg( Long revision, Long timestamp, UserInfo user, GroupManagerOpType optype, String remark, Long opuid, Integer opresult )
    {
        this.revision = revision;
        this.timestamp = timestamp;
        this.user = user;
        this.optype = optype;
        this.remark = remark;
        this.opuid = opuid;
        this.opresult = opresult;
    }

    private GroupManagerMsg(GroupManagerMsg.Builder builder)
    {
        this(builder.revision, builder.timestamp, builder.user, builder.optype, builder.remark, builder.opuid, builder.opresult);
        setBuilder(builder);
    }

    public boolean equals( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GroupManagerMsg))
        {
            return false;
        }
        GroupManagerMsg o = (GroupManagerMsg)obj;
        // Comparison stops at the first differing field. Each test goes through the null-tolerant
        // base helper, so two unset optional fields count as equal.
        return equals(this.revision, o.revision) && equals(this.timestamp, o.timestamp) && equals(this.user, o.user) && equals(this.optype, o.optype) && equals(this.remark, o.remark) && equals(this.opuid, o.opuid) && equals(this.opresult, o.opresult);
    }

    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Seven fields are folded with multiplier 37, and int overflow simply wraps. Example:
            // revision 1 with every other field null gives 37^6 = 2565726409, which wraps to
            // -1729240887 as an int.
            int hashCode = revision != null ? revision.hashCode() : 0;
            hashCode = hashCode * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = hashCode * 37 + (user != null ? user.hashCode() : 0);
            hashCode = hashCode * 37 + (optype != null ? optype.hashCode() : 0);
            hashCode = hashCode * 37 + ((remark != null) ? remark.hashCode() : 0);
            hashCode = hashCode * 37 + (opuid != null ? opuid.hashCode() : 0);
            hashCode = hashCode * 37 + (opresult != null ? opresult.hashCode() : 0);
            result = hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    static
    {
        DEFAULT_OPTYPE = GroupManagerOpType.None;
    }

      /**
       * Operation types for tag 4. Only None (0) and Apply (1) exist, and DEFAULT_OPTYPE is None.
       */
      public enum GroupManagerOpType implements ProtoEnum
      {
         None(0),
          Apply(1);

         public static final int Apply_VALUE = 1;
         public static final int None_VALUE = 0;
         private final int value;

         GroupManagerOpType(int value)
         {
            this.value = value;
         }

         public int getValue()
         {
            return this.value;
         }

         /**
          * Returns null for any number other than 0 or 1, so an unknown number gives null instead
          * of an exception.
          */
         public static GroupManagerOpType valueOf(int value )
         {
            switch(value)
            {
            case 0:
               return None;
             case 1:
                return Apply;
             default:
                return null;
            }
         }

    }

    public static final class Builder extends Message.Builder<GroupManagerMsg>
    {
        public Long            revision;
        public Long            timestamp;
        public UserInfo           user;
        public GroupManagerOpType optype;
        public String          remark;
        public Long            opuid;
        public Integer         opresult;

        public Builder()
        {
        }

        public Builder( GroupManagerMsg message )
        {
            // Takes the base builder's state from the message first. A null message stops here and
            // leaves all seven fields null.
            super(message);
            if (message == null)
            {
                return;
            }
            this.revision = message.revision;
            this.timestamp = message.timestamp;
            // user is a message object and is assigned by reference, like the scalar fields.
            this.user = message.user;
            this.optype = message.optype;
            this.remark = message.remark;
            this.opuid = message.opuid;
            this.opresult = message.opresult;
        }

        public Builder revision( Long revision )
        {
            this.revision = revision;
            return this;
        }

        public Builder timestamp( Long timestamp )
        {
            this.timestamp = timestamp;
            return this;
        }

        public Builder user( UserInfo user )
        {
            this.user = user;
            return this;
        }

        public Builder optype( GroupManagerOpType optype )
        {
            this.optype = optype;
            return this;
        }

        public Builder remark( String remark )
        {
            this.remark = remark;
            return this;
        }

        public Builder opuid( Long opuid )
        {
            this.opuid = opuid;
            return this;
        }

        public Builder opresult( Integer opresult )
        {
            this.opresult = opresult;
            return this;
        }

        public GroupManagerMsg build()
        {
            // Throws if revision, user or optype is unset. timestamp, remark, opuid and opresult
            // may stay null.
            checkRequiredFields();
            return new GroupManagerMsg(this);
        }
    }
}
