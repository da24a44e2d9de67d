package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One app on a guild message or on the guild itself (refmsg 0): a consent, dissent, comment,
 * hit or destroy by a user. The server numbers the apps of a guild by revision.
 */
public final class GroupApp extends Message {

    /**
     * Wire leaves an absent field null. These defaults are for readers to fall back on and are
     * never stored in the fields.
     */
    public static final Long DEFAULT_REFMSG = 0L;
    public static final Long DEFAULT_REVISION = 0L;
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final GroupAppType DEFAULT_APPTYPE = GroupAppType.GroupAppTypeNone;
    public static final GroupAppOp DEFAULT_APPOP = GroupAppOp.GroupAppOpAdd;
    public static final String DEFAULT_MSG = "";

    /**
     * Required, so build() throws unless it is set. 0 means the app is on the guild itself.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long refmsg;

    /**
     * An unsigned 64-bit value held in a signed Long, so values above Long.MAX_VALUE read as
     * negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long revision;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long uid;

    /**
     * Seconds since the epoch.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long timestamp;

    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final GroupAppType apptype;

    @ProtoField(tag = 6, type = Datatype.ENUM)
    public final GroupAppOp appop;

    /**
     * Comment text.
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String msg;

    /**
     * Takes the values as given, nulls included. Only build() checks that refmsg is set.
     */
    public GroupApp(Long refmsg, Long revision, Long uid, Long timestamp, GroupAppType apptype, GroupAppOp appop, String msg) {
        this.refmsg = refmsg;
        this.revision = revision;
        this.uid = uid;
        this.timestamp = timestamp;
        this.apptype = apptype;
        this.appop = appop;
        this.msg = msg;
    }

    private GroupApp(Builder builder) {
        this(builder.refmsg, builder.revision, builder.uid, builder.timestamp, builder.apptype, builder.appop, builder.msg);
        // Carries the builder's unknown fields over to the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupApp)) {
            return false;
        }
        GroupApp o = (GroupApp) other;
        // Message.equals(a, b) counts two nulls as equal, so unset fields match each other.
        return equals(refmsg, o.refmsg)
                && equals(revision, o.revision)
                && equals(uid, o.uid)
                && equals(timestamp, o.timestamp)
                && equals(apptype, o.apptype)
                && equals(appop, o.appop)
                && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, which works because every field is final. A
        // message whose hash comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = refmsg != null ? refmsg.hashCode() : 0;
            result = result * 37 + (revision != null ? revision.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (apptype != null ? apptype.hashCode() : 0);
            result = result * 37 + (appop != null ? appop.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable. Fields can be set directly or through the chained setters, and each build() makes a
     * new message.
     */
    public static final class Builder extends Message.Builder<GroupApp> {

        public Long refmsg;
        public Long revision;
        public Long uid;
        public Long timestamp;
        public GroupAppType apptype;
        public GroupAppOp appop;
        public String msg;

        public Builder() {
        }

        /**
         * Copies a message's fields so it can be changed and rebuilt. A null message leaves every
         * field unset here.
         */
        public Builder(GroupApp message) {
            super(message);
            if (message == null) {
                return;
            }
            this.refmsg = message.refmsg;
            this.revision = message.revision;
            this.uid = message.uid;
            this.timestamp = message.timestamp;
            this.apptype = message.apptype;
            this.appop = message.appop;
            this.msg = message.msg;
        }

        public Builder refmsg(Long refmsg) {
            this.refmsg = refmsg;
            return this;
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder apptype(GroupAppType apptype) {
            this.apptype = apptype;
            return this;
        }

        public Builder appop(GroupAppOp appop) {
            this.appop = appop;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public GroupApp build() {
            // Throws if refmsg is unset. The other fields may stay null.
            checkRequiredFields();
            return new GroupApp(this);
        }
    }
}
