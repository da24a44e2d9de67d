/*
 * Models one user message: a required string body with optional revision, timestamp, message type,
 * sender info, source id, extra string field and group id. These use wire tags 1 to 3 and 5 to 9.
 * The nested UserMsgType enum maps the integers 0 to 4 carried on the wire to its constants.
 * Builder collects the eight fields, and build checks the required body before calling the private
 * constructor. UserMsg instances are nested as the required msg of UserMsgBroadcastReq and the
 * repeated msgs of UserMsgList.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class UserMsg extends Message {

    public static final String DEFAULT_EXTFIELD = "";
    public static final String DEFAULT_MESSAGE = "";
    public static final Long DEFAULT_REVISION = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    /**
     * With msgtype unset, the value to fall back to is UserMsgContactReceive, whose wire value is
     * 0.
     */
    public static final UserMsgType DEFAULT_MSGTYPE = UserMsgType.UserMsgContactReceive;
    public static final Long DEFAULT_SOURCEID = 0L;
    public static final Long DEFAULT_GID = 0L;
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long revision;
    /**
     * The only REQUIRED field, so build fails unless message is non-null; the public constructor
     * does not run that check.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String message;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final UserMsgType msgtype;
    /**
     * userinfo is a nested message with no type attribute; it is compared and hashed through
     * UserInfo's own equals and hashCode.
     */
    @ProtoField(tag = 6)
    public final UserInfo userinfo;
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long sourceid;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String extfield;
    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long gid;


    public UserMsg(Long revision, String message, Long timestamp, UserMsgType msgtype, UserInfo userinfo, Long sourceid, String extfield, Long gid) {
        this.revision = revision;
        this.message = message;
        this.timestamp = timestamp;
        this.msgtype = msgtype;
        this.userinfo = userinfo;
        this.sourceid = sourceid;
        this.extfield = extfield;
        this.gid = gid;
    }


    private UserMsg(Builder builder) {
        this(builder.revision, builder.message, builder.timestamp, builder.msgtype, builder.userinfo, builder.sourceid, builder.extfield, builder.gid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserMsg)) {
            return false;
        }
        UserMsg o = (UserMsg) obj;
        // The eight fields are compared in four pairs; a mismatch in any pair clears equal, and
        // the remaining pairs are still evaluated.
        if (!(equals(this.revision, o.revision) && equals(this.message, o.message))) {
            equal = false;
        }
        if (!(equals(this.timestamp, o.timestamp) && equals(this.msgtype, o.msgtype))) {
            equal = false;
        }
        if (!(equals(this.userinfo, o.userinfo) && equals(this.sourceid, o.sourceid))) {
            equal = false;
        }
        if (!(equals(this.extfield, o.extfield) && equals(this.gid, o.gid))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = 0;
            int result2 = (this.revision != null ? this.revision.hashCode() : 0) * 37;
            int result3 = ((this.message != null ? this.message.hashCode() : 0) + result2) * 37;
            int result4 = ((this.timestamp != null ? this.timestamp.hashCode() : 0) + result3) * 37;
            // msgtype contributes its enum hashCode, which is the identity hash of the constant.
            // Hashes of messages with a type set can therefore differ between JVM runs, though
            // equality does not.
            int result5 = ((this.msgtype != null ? this.msgtype.hashCode() : 0) + result4) * 37;
            int result6 = ((this.userinfo != null ? this.userinfo.hashCode() : 0) + result5) * 37;
            int result7 = ((this.sourceid != null ? this.sourceid.hashCode() : 0) + result6) * 37;
            int result8 = ((this.extfield != null ? this.extfield.hashCode() : 0) + result7) * 37;
            if (this.gid != null) {
                result = this.gid.hashCode();
            }
            // Example with only message = "a" set: "a".hashCode() is 97, so result3 = 97 * 37 =
            // 3589. Five more multiplications by 37 follow while the null fields add 0, and gid
            // adds 0 at the end.
            result = result8 + result;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public enum UserMsgType implements ProtoEnum {
        UserMsgContactReceive(0),
        UserMsgContactSend(1),
        UserMsgSystemBroadcast(2),
        UserMsgGroupBroadcast(3),
        UserMsgSms(4);
        
        /**
         * These int constants mirror the constructor arguments as compile-time constants; a new
         * enum constant needs a matching entry here and in valueOf.
         */
        public static final int UserMsgContactReceive_VALUE = 0;
        public static final int UserMsgContactSend_VALUE = 1;
        public static final int UserMsgGroupBroadcast_VALUE = 3;
        public static final int UserMsgSms_VALUE = 4;
        public static final int UserMsgSystemBroadcast_VALUE = 2;
        private final int value;

        private UserMsgType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire integer back to a constant; any value outside 0 to 4, such as 5 or -1,
         * yields null rather than an exception, so callers must handle null.
         */
        public static UserMsgType valueOf(int value) {
            switch (value) {
                case 0:
                    return UserMsgContactReceive;
                case 1:
                    return UserMsgContactSend;
                case 2:
                    return UserMsgSystemBroadcast;
                case 3:
                    return UserMsgGroupBroadcast;
                case 4:
                    return UserMsgSms;
                default:
                    return null;
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserMsg> {
        public String extfield;
        public Long gid;
        public String message;
        public UserMsgType msgtype;
        public Long revision;
        public Long sourceid;
        public Long timestamp;
        public UserInfo userinfo;

        public Builder() {
        }

        /**
         * Inside this constructor the parameter named message shadows the builder field.
         * message.message reads the body of the source UserMsg, and this.message is the builder's
         * field.
         */
        public Builder(UserMsg message) {
            super(message);
            if (message != null) {
                this.revision = message.revision;
                this.message = message.message;
                this.timestamp = message.timestamp;
                this.msgtype = message.msgtype;
                // The assignment copies the reference, so the builder and the source message share
                // the same UserInfo object.
                this.userinfo = message.userinfo;
                this.sourceid = message.sourceid;
                this.extfield = message.extfield;
                this.gid = message.gid;
            }
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder msgtype(UserMsgType msgtype) {
            this.msgtype = msgtype;
            return this;
        }

        public Builder userinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
            return this;
        }

        public Builder sourceid(Long sourceid) {
            this.sourceid = sourceid;
            return this;
        }

        public Builder extfield(String extfield) {
            this.extfield = extfield;
            return this;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public UserMsg build() {
            // Runs before construction, so a builder without the required message body never
            // produces a UserMsg.
            checkRequiredFields();
            return new UserMsg(this);
        }
    }
}
