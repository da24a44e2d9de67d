/*
 * Wire protobuf message holding uid and taskid as required unsigned 64-bit values, a required
 * string code, and an optional string tasktype. Callers fill the public Builder, whose build()
 * checks the three required fields before the private constructor copies them and records the
 * builder. The public constructor does not run that check. equals compares all four fields.
 * hashCode folds them in field order with multiplier 37 and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebUserGiftAddReq extends Message {
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TASKTYPE = "";
    public static final Long DEFAULT_UID = Long.valueOf(0);
    public static final Long DEFAULT_TASKID = Long.valueOf(0);

    /**
     * Wire tags run 1 to 4 in declaration order: uid, taskid, code, tasktype.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.UINT64)
    public final Long uid;

    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.UINT64)
    public final Long taskid;

    @ProtoField(tag = 3, label = Label.REQUIRED, type = Datatype.STRING)
    public final String code;

    /**
     * The only optional field; build() succeeds with it left null.
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String tasktype;

    public WebUserGiftAddReq(Long uid, Long taskid, String code, String tasktype) {
        this.uid = uid;
        this.taskid = taskid;
        this.code = code;
        this.tasktype = tasktype;
    }

    private WebUserGiftAddReq(Builder builder) {
        this(builder.uid, builder.taskid, builder.code, builder.tasktype);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WebUserGiftAddReq)) {
            return false;
        }
        WebUserGiftAddReq o = (WebUserGiftAddReq) obj;
        if (!equals((Object) this.uid, (Object) o.uid) || !equals((Object) this.taskid, (Object) o.taskid) || !equals((Object) this.code, (Object) o.code) || !equals((Object) this.tasktype, (Object) o.tasktype)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        int fieldHash;
        int result = this.hashCode;
        // A cached 0 stands for "not computed yet", so a real hash of 0 is recomputed on each
        // call.
        if (result != 0) {
            return result;
        }
        int codePart;
        // Starts at 0, so a null tasktype adds nothing, in the same way as the other null fields.
        int tasktypeHash = 0;
        if (this.uid != null) {
            fieldHash = this.uid.hashCode();
        } else {
            fieldHash = 0;
        }
        int uidPart = fieldHash * 37;
        if (this.taskid != null) {
            fieldHash = this.taskid.hashCode();
        } else {
            fieldHash = 0;
        }
        int taskidPart = (fieldHash + uidPart) * 37;
        if (this.code != null) {
            codePart = this.code.hashCode();
        } else {
            codePart = 0;
        }
        // Worked example: uid 1, taskid 2, code and tasktype null gives uidPart 37, taskidPart
        // (2+37)*37 = 1443, codePart (0+1443)*37 = 53391, and result 53391.
        codePart = (codePart + taskidPart) * 37;
        if (this.tasktype != null) {
            tasktypeHash = this.tasktype.hashCode();
        }
        result = codePart + tasktypeHash;
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WebUserGiftAddReq> {
        public String code;
        public String tasktype;
        public Long taskid;
        public Long uid;

        public Builder(WebUserGiftAddReq message) {
            super(message);
            if (message != null) {
                this.uid = message.uid;
                this.taskid = message.taskid;
                this.code = message.code;
                this.tasktype = message.tasktype;
            }
        }

        public Builder() {
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder taskid(Long taskid) {
            this.taskid = taskid;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder tasktype(String tasktype) {
            this.tasktype = tasktype;
            return this;
        }

        public WebUserGiftAddReq build() {
            // Fails when uid, taskid or code is still null.
            checkRequiredFields();
            return new WebUserGiftAddReq(this);
        }
    }
}
