/*
 * Immutable Wire protobuf message with a required macid string and optional token,
 * identifyingCode, uid and password fields under tags 1, 2, 3, 10 and 11. Callers fill the nested
 * Builder one field at a time and then call build(). build() checks the required field before the
 * private constructor copies each builder value into a final field. equals compares all five
 * fields, and hashCode mixes them with a factor of 37 and caches the result in the hash field
 * inherited from Message.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AccountBindReq extends Message {

    /**
     * Defaults for each field that the constructor never applies, so an unset field stays null and
     * code reading it must substitute the matching constant itself.
     */
    public static final String DEFAULT_MACID = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_IDENTIFYINGCODE = "";
    public static final Long DEFAULT_UID = 0L;
    public static final String DEFAULT_PASSWORD = "";

    /**
     * Tag 1 is REQUIRED, so build() fails if macid was never set; the public constructor does no
     * such check.
     */
    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String macid;

    @ProtoField(tag = 2, type = STRING)
    public final String token;

    @ProtoField(tag = 3, type = STRING)
    public final String identifyingCode;

    /**
     * Tag numbers jump from 3 to 10; the tag, not the field order, decides the wire encoding, so
     * existing tags must not be renumbered.
     */
    @ProtoField(tag = 10, type = UINT64)
    public final Long uid;

    @ProtoField(tag = 11, type = STRING)
    public final String password;

    public AccountBindReq(String macid, String token, String identifyingCode, Long uid, String password) {
        this.macid = macid;
        this.token = token;
        this.identifyingCode = identifyingCode;
        this.uid = uid;
        this.password = password;
    }

    /**
     * Builder path: the builder values go through the public constructor, then setBuilder hands
     * the builder to Message so state it holds beyond these fields carries over.
     */
    private AccountBindReq(Builder builder) {
        this(builder.macid, builder.token, builder.identifyingCode, builder.uid, builder.password);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountBindReq)) return false;
        AccountBindReq other = (AccountBindReq) o;
        return equals(macid, other.macid)
                && equals(token, other.token)
                && equals(identifyingCode, other.identifyingCode)
                && equals(uid, other.uid)
                && equals(password, other.password);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; a message
        // whose mix really is 0 simply recomputes on each call, which gives the same answer
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = macid != null ? macid.hashCode() : 0;
            // Each step multiplies the running total by 37 before adding the next field's hash, so
            // field order matters; with only macid set the result is macid.hashCode() times 37
            // four times, wrapping on int overflow.
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (identifyingCode != null ? identifyingCode.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (password != null ? password.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<AccountBindReq> {

        public String macid;
        public String token;
        public String identifyingCode;
        public Long uid;
        public String password;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message and rebuilding; a null message leaves
         * an empty builder.
         */
        public Builder(AccountBindReq message) {
            super(message);
            if (message == null) return;
            this.macid = message.macid;
            this.token = message.token;
            this.identifyingCode = message.identifyingCode;
            this.uid = message.uid;
            this.password = message.password;
        }

        public Builder macid(String macid) {
            this.macid = macid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder identifyingCode(String identifyingCode) {
            this.identifyingCode = identifyingCode;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public AccountBindReq build() {
            // The required check runs before construction, so a Builder missing macid never yields
            // an instance.
            checkRequiredFields();
            return new AccountBindReq(this);
        }
    }
}
