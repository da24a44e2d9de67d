/*
 * Wire protobuf message with one optional string field, token (tag 1). It is built directly or
 * through its Builder, and equals and hashCode depend on token alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebTokenVerifyReq extends Message {
    public static final String DEFAULT_TOKEN = "";
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String token;

    public WebTokenVerifyReq(String token) {
        this.token = token;
    }

    private WebTokenVerifyReq(Builder builder) {
        this(builder.token);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WebTokenVerifyReq)) {
            return false;
        }
        return equals((Object) this.token, (Object) ((WebTokenVerifyReq) obj).token);
    }

    public int hashCode() {
        // The hash is the token's own string hash, cached in the inherited field; a null token, or
        // one whose hash is 0, is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.token != null) {
            result = this.token.hashCode();
        } else {
            result = 0;
        }
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WebTokenVerifyReq> {
        public String token;

        public Builder(WebTokenVerifyReq message) {
            super(message);
            if (message != null) {
                this.token = message.token;
            }
        }

        public Builder() {
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * No checkRequiredFields call here, because token is optional and build() accepts it left
         * null.
         */
        public WebTokenVerifyReq build() {
            return new WebTokenVerifyReq(this);
        }
    }
}
