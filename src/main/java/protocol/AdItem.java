/*
 * Immutable Wire protobuf message in which all three fields are REQUIRED: a layout enum, a page
 * enum and a pubjson string. The nested Builder collects them, and build() refuses to produce an
 * instance until each one is set. equals and hashCode cover all three fields, and the hash is
 * cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AdItem extends Message {

    /**
     * Defaults are the zero-numbered enum constants and an empty string; the constructor never
     * assigns them.
     */
    public static final AdLayout DEFAULT_LAYOUT = AdLayout.AdLayout_TopLeft;
    public static final AdInPage DEFAULT_PAGE = AdInPage.AdInPage_Hot;
    public static final String DEFAULT_PUBJSON = "";

    /**
     * Enum fields go on the wire as the constant's getValue() number, so AdLayout_TopLeft is sent
     * as 0.
     */
    @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
    public final AdLayout layout;

    @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
    public final AdInPage page;

    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String pubjson;

    /**
     * The public constructor skips the required-field check, so it can create an instance with
     * null fields that the builder would reject.
     */
    public AdItem(AdLayout layout, AdInPage page, String pubjson) {
        this.layout = layout;
        this.page = page;
        this.pubjson = pubjson;
    }

    private AdItem(Builder builder) {
        this(builder.layout, builder.page, builder.pubjson);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdItem)) return false;
        AdItem other = (AdItem) o;
        return equals(layout, other.layout)
                && equals(page, other.page)
                && equals(pubjson, other.pubjson);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Enum hashCodes are identity-based, so this cached value differs between JVM runs and
            // must not be persisted; with only layout set the result is layout.hashCode() * 37 *
            // 37.
            result = layout != null ? layout.hashCode() : 0;
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (pubjson != null ? pubjson.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<AdItem> {

        public AdLayout layout;
        public AdInPage page;
        public String pubjson;

        public Builder() {
        }

        /**
         * Copying an existing message lets a caller change one field and rebuild; a null message
         * leaves an empty builder.
         */
        public Builder(AdItem message) {
            super(message);
            if (message == null) return;
            this.layout = message.layout;
            this.page = message.page;
            this.pubjson = message.pubjson;
        }

        public Builder layout(AdLayout layout) {
            this.layout = layout;
            return this;
        }

        public Builder page(AdInPage page) {
            this.page = page;
            return this;
        }

        public Builder pubjson(String pubjson) {
            this.pubjson = pubjson;
            return this;
        }

        @Override
        public AdItem build() {
            // Throws instead of building if layout, page or pubjson is null.
            checkRequiredFields();
            return new AdItem(this);
        }
    }
}
