/*
 * Defines one immutable protobuf message for the Wire runtime, plus a nested enum of change kinds
 * and a fluent Builder. The message pairs a revision number with a change kind and a GroupInfo.
 * Callers fill a Builder through its chained setters. build() then checks that all three required
 * fields are set and passes the builder to the private constructor. Equality compares the three
 * fields, and the hash is computed once and cached in the base class's hashCode field.
 * GroupListRes carries lists of these messages.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class GroupListIncrement extends Message
{

    /**
     * Fallback callers can use when revision is null. Tag 1 is uint64 on the wire but is held in a
     * signed Long, so values of 2^63 and above read as negative.
     */
    public static final Long     DEFAULT_REVISION = Long.valueOf(0L);
    /**
     * Assigned in the static block further down, which runs during class initialization after the
     * constants declared above it.
     */
    public static final GroupListIncrementType DEFAULT_TYPE;

    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT64)
    public final Long            revision;

    @ProtoField(label=Label.REQUIRED, tag=2, type=Datatype.ENUM)
    public final GroupListIncrementType type;

    @ProtoField(label=Label.REQUIRED, tag=3)
    public final GroupInfo       group;

    public GroupListIncrement( Long revision, GroupListIncrementType type, GroupInfo group )
    {
        this.revision = revision;
        this.type = type;
        this.group = group;
    }

    private GroupListIncrement(GroupListIncrement.Builder builder)
    {
        this(builder.revision, builder.type, builder.group);
        // Runs after the field copy so the base Message can take over state the builder kept, such
        // as unknown fields.
        setBuilder(builder);
    }

    public boolean equals( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GroupListIncrement))
        {
            return false;
        }
        GroupListIncrement o = (GroupListIncrement)obj;
        // Message.equals(a, b) is the base class's null-tolerant comparison, so two messages with
        // the same null field still match.
        return equals(this.revision, o.revision) && equals(this.type, o.type) && equals(this.group, o.group);
    }

    public int hashCode()
    {
        // A stored 0 means the hash is not yet computed, so a field set whose hash really is 0 is
        // recomputed on every call. Example: revision 5 with type and group null gives 5, then
        // 5*37 = 185, then 185*37 = 6845, which is stored.
        int result = hashCode;
        if (result == 0)
        {
            int hashCode = revision != null ? revision.hashCode() : 0;
            hashCode = hashCode * 37 + (type != null ? type.hashCode() : 0);
            hashCode = hashCode * 37 + (group != null ? group.hashCode() : 0);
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
       DEFAULT_TYPE = GroupListIncrementType.GroupNone;
    }

     /**
      * Change kinds carried in tag 2. Each constant's number is what goes on the wire, and the
      * _VALUE ints below repeat those numbers as compile-time constants, for example for switch
      * labels.
      */
     public enum GroupListIncrementType implements ProtoEnum
     {
        GroupNone(0),
        GroupCreate(1),
        GroupApplyPassed(2),
        GroupDestroy(3),
        GroupKick(4),
        GroupQuit(5),
        GroupRolerUpdate(6),
        GroupJoined(7);

        public static final int GroupApplyPassed_VALUE = 2;
        public static final int GroupCreate_VALUE = 1;
        public static final int GroupDestroy_VALUE = 3;
        public static final int GroupJoined_VALUE = 7;
        public static final int GroupKick_VALUE = 4;
        public static final int GroupNone_VALUE = 0;
        public static final int GroupQuit_VALUE = 5;
        public static final int GroupRolerUpdate_VALUE = 6;
        private final int value;

        GroupListIncrementType(int value)
        {
           this.value = value;
        }

        public int getValue()
        {
           return this.value;
        }

          /**
           * Maps a wire number back to its constant. Numbers outside 0 to 7 return null rather
           * than throwing, so callers must handle null.
           */
          public static GroupListIncrementType valueOf(int value )
          {
             switch(value)
             {
             case 0:
                return GroupNone;
             case 1:
                return GroupCreate;
             case 2:
                return GroupApplyPassed;
             case 3:
                return GroupDestroy;
             case 4:
                return GroupKick;
             case 5:
                return GroupQuit;
             case 6:
                return GroupRolerUpdate;
             case 7:
                return GroupJoined;
             default:
                return null;
             }
          }
     }

    public static final class Builder extends Message.Builder<GroupListIncrement>
    {
        public Long            revision;
        public GroupListIncrementType type;
        public GroupInfo       group;

        public Builder()
        {
        }

        public Builder( GroupListIncrement message )
        {
            // super(message) gives the base builder the message's extra state before the null
            // check. A null message leaves every field null, just as the no-arg constructor does.
            super(message);
            if (message == null)
            {
                return;
            }
            this.revision = message.revision;
            this.type = message.type;
            this.group = message.group;
        }

        public Builder revision( Long revision )
        {
            this.revision = revision;
            return this;
        }

        public Builder type( GroupListIncrementType type )
        {
            this.type = type;
            return this;
        }

        public Builder group( GroupInfo group )
        {
            this.group = group;
            return this;
        }

        public GroupListIncrement build()
        {
            // Fails if revision, type or group is still null, so a partly filled builder never
            // produces a message.
            checkRequiredFields();
            return new GroupListIncrement(this);
        }
    }
}
