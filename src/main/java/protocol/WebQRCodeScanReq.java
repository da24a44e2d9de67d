/*
 * Immutable Wire protobuf request carrying a single required url string. Builder collects it,
 * build() enforces that it is present, and equals and hashCode compare and hash that one string
 * with the hash cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebQRCodeScanReq extends Message {
    public static final String DEFAULT_URL = "";
    /**
     * This field is enforced as REQUIRED only on the builder path; the public constructor stores
     * null as given. Only null counts as missing in the check.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String url;

    public WebQRCodeScanReq(String url) {
        this.url = url;
    }

    private WebQRCodeScanReq(Builder builder) {
        this(builder.url);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebQRCodeScanReq)) {
            return false;
        }
        return equals(this.url, ((WebQRCodeScanReq) other).url);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Uses String.hashCode, and a null url yields 0, which leaves the cache looking unset, so
        // it is recomputed on each call.
        i = this.url != null ? this.url.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebQRCodeScanReq> {
        public String url;

        public Builder() {
        }

        public Builder(WebQRCodeScanReq message) {
            super(message);
            if (message != null) {
                this.url = message.url;
            }
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public WebQRCodeScanReq build() {
            // Throws when url is null, before the private constructor runs.
            checkRequiredFields();
            return new WebQRCodeScanReq(this);
        }
    }
}
