package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Activates (registers) an account, or resets its password when resetpassword is set, with the
 * SMS identifying code sent to the phone.
 */
public final class UserActivateReq extends Message {

    public static final String DEFAULT_MACID = "";
    public static final String DEFAULT_IDENTIFYINGCODE = "";
    public static final String DEFAULT_NICK = "";
    public static final String DEFAULT_PASSWORD = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_FROMSTORE = "";
    /**
     * An absent flag reads as false, so a request without it activates rather than resets the
     * password.
     */
    public static final Boolean DEFAULT_RESETPASSWORD = false;

    /**
     * Device id.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String macid;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String identifyingCode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String nick;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String password;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String token;

    /**
     * Channel the app was installed from.
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String fromStore;

    /**
     * Optional: null and false both mean activation once readers apply DEFAULT_RESETPASSWORD.
     */
    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean resetpassword;

    /**
     * Skips setBuilder, so a message made here carries no unknown fields.
     */
    public UserActivateReq(String macid, String identifyingCode, String nick, String password, String token, String fromStore, Boolean resetpassword) {
        this.macid = macid;
        this.identifyingCode = identifyingCode;
        this.nick = nick;
        this.password = password;
        this.token = token;
        this.fromStore = fromStore;
        this.resetpassword = resetpassword;
    }

    private UserActivateReq(Builder builder) {
        this(builder.macid, builder.identifyingCode, builder.nick, builder.password, builder.token, builder.fromStore, builder.resetpassword);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserActivateReq)) {
            return false;
        }
        UserActivateReq o = (UserActivateReq) other;
        // Compares all seven declared fields, password and identifying code included; unknown
        // fields play no part.
        return equals(macid, o.macid)
                && equals(identifyingCode, o.identifyingCode)
                && equals(nick, o.nick)
                && equals(password, o.password)
                && equals(token, o.token)
                && equals(fromStore, o.fromStore)
                && equals(resetpassword, o.resetpassword);
    }

    @Override
    public int hashCode() {
        // Cached with 0 meaning not yet computed. The fields are final, so the cache never goes
        // stale, though a true hash of 0 is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = macid != null ? macid.hashCode() : 0;
            result = result * 37 + (identifyingCode != null ? identifyingCode.hashCode() : 0);
            result = result * 37 + (nick != null ? nick.hashCode() : 0);
            result = result * 37 + (password != null ? password.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (fromStore != null ? fromStore.hashCode() : 0);
            result = result * 37 + (resetpassword != null ? resetpassword.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserActivateReq> {

        public String macid;
        public String identifyingCode;
        public String nick;
        public String password;
        public String token;
        public String fromStore;
        public Boolean resetpassword;

        public Builder() {
        }

        /**
         * A null message leaves every field null.
         */
        public Builder(UserActivateReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.macid = message.macid;
            this.identifyingCode = message.identifyingCode;
            this.nick = message.nick;
            this.password = message.password;
            this.token = message.token;
            this.fromStore = message.fromStore;
            this.resetpassword = message.resetpassword;
        }

        public Builder macid(String macid) {
            this.macid = macid;
            return this;
        }

        public Builder identifyingCode(String identifyingCode) {
            this.identifyingCode = identifyingCode;
            return this;
        }

        public Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder fromStore(String fromStore) {
            this.fromStore = fromStore;
            return this;
        }

        public Builder resetpassword(Boolean resetpassword) {
            this.resetpassword = resetpassword;
            return this;
        }

        @Override
        public UserActivateReq build() {
            // No field is required, so any combination, even all null, builds without error.
            // Nothing here checks that an activation carries a code or password.
            return new UserActivateReq(this);
        }
    }
}
