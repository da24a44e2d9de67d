/*
 * Pairs a required cookie string with a repeated list of bucket names in an immutable Wire
 * message. The constructor stores the list through immutableCopyOf, the Builder screens a given
 * list with checkForNulls, and build() requires the cookie. Equality and the cached hash cover
 * both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UptokenReq extends Message {

    public static final String DEFAULT_COOKIE = "";
    public static final List<String> DEFAULT_BUCKETS = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String cookie;

    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.STRING)
    public final List<String> buckets;

    public UptokenReq(String cookie, List<String> buckets) {
        this.cookie = cookie;
        // The field holds the result of immutableCopyOf, not the caller's reference.
        this.buckets = immutableCopyOf(buckets);
    }

    private UptokenReq(Builder builder) {
        this(builder.cookie, builder.buckets);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UptokenReq)) return false;
        UptokenReq other = (UptokenReq) o;
        return equals(cookie, other.cookie)
                && equals(buckets, other.buckets);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = cookie != null ? cookie.hashCode() : 0;
            // A null list adds 1. For example, a cookie with hash h and a null buckets list give h
            // * 37 + 1.
            result = result * 37 + (buckets != null ? buckets.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UptokenReq> {

        public String cookie;
        public List<String> buckets;

        public Builder() {
        }

        public Builder(UptokenReq message) {
            super(message);
            if (message == null) return;
            this.cookie = message.cookie;
            // The list goes through copyOf instead of being assigned directly.
            this.buckets = copyOf(message.buckets);
        }

        public Builder cookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        public Builder buckets(List<String> buckets) {
            // The Wire base builder's checkForNulls screens the list's entries before the list is
            // stored.
            this.buckets = checkForNulls(buckets);
            return this;
        }

        @Override
        public UptokenReq build() {
            // Throws before construction when cookie is still null.
            checkRequiredFields();
            return new UptokenReq(this);
        }
    }

}
