/*
 * Carries two required strings, token and bucket, in an immutable Wire message, built either
 * directly or through a Builder whose build() requires both to be set. Equality compares both
 * strings, and the hash caches their combination.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Uptoken extends Message {

    /**
     * The empty-string defaults are only constants, and an unset token or bucket stays null.
     */
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_BUCKET = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String token;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String bucket;

    public Uptoken(String token, String bucket) {
        this.token = token;
        this.bucket = bucket;
    }

    /**
     * Calls the public constructor first and then attaches the builder through setBuilder.
     */
    private Uptoken(Builder builder) {
        this(builder.token, builder.bucket);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Uptoken)) return false;
        Uptoken other = (Uptoken) o;
        return equals(token, other.token)
                && equals(bucket, other.bucket);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = token != null ? token.hashCode() : 0;
            // The token's hash is multiplied by 37 before the bucket's hash is added, so the same
            // two strings in swapped fields usually hash differently.
            result = result * 37 + (bucket != null ? bucket.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<Uptoken> {

        public String token;
        public String bucket;

        public Builder() {
        }

        public Builder(Uptoken message) {
            super(message);
            // With no source message, the builder starts with both fields null.
            if (message == null) return;
            this.token = message.token;
            this.bucket = message.bucket;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder bucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        @Override
        public Uptoken build() {
            // Throws when token or bucket is null, so every instance made by the builder carries
            // both.
            checkRequiredFields();
            return new Uptoken(this);
        }
    }

}
