/*
 * Immutable Wire protobuf response that holds only a repeated list of UserGoldCoinRecord messages.
 * Since no field is REQUIRED, Builder.build() creates the message directly without a
 * required-field check. equals compares the lists, and hashCode caches their hash.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserGoldCoinHistoryRes extends Message {

    /**
     * Read default for records, not applied by the constructor.
     */
    public static final List<UserGoldCoinRecord> DEFAULT_RECORDS = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = UserGoldCoinRecord.class)
    public final List<UserGoldCoinRecord> records;

    public UserGoldCoinHistoryRes(List<UserGoldCoinRecord> records) {
        this.records = immutableCopyOf(records);
    }

    private UserGoldCoinHistoryRes(Builder builder) {
        this(builder.records);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinHistoryRes)) return false;
        UserGoldCoinHistoryRes other = (UserGoldCoinHistoryRes) o;
        return equals(records, other.records);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1. An empty List's hashCode is also 1, so null and empty
            // record lists get the same hash.
            result = records != null ? records.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinHistoryRes> {

        public List<UserGoldCoinRecord> records;

        public Builder() {
        }

        public Builder(UserGoldCoinHistoryRes message) {
            super(message);
            if (message == null) return;
            // The list is taken through copyOf instead of being assigned directly.
            this.records = copyOf(message.records);
        }

        public Builder records(List<UserGoldCoinRecord> records) {
            // Rejects a list containing null elements when it is set.
            this.records = checkForNulls(records);
            return this;
        }

        @Override
        public UserGoldCoinHistoryRes build() {
            return new UserGoldCoinHistoryRes(this);
        }
    }
}
