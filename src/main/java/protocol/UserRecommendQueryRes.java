/*
 * Wire response message holding a repeated list of UserInfo entries, a required validusercount and
 * an optional usercount, both uint32. The Builder gathers the list and the counts. build() rejects
 * a missing validusercount, and the constructor freezes the list into an immutable copy. Copying a
 * message back into a Builder gives the builder a separate list, so edits there leave the original
 * message unchanged.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserRecommendQueryRes extends Message {

    /**
     * Empty-list and zero defaults are declared here, but the constructors do not fall back to
     * them.
     */
    public static final List<UserInfo> DEFAULT_USERS = Collections.emptyList();
    public static final Integer DEFAULT_VALIDUSERCOUNT = 0;
    public static final Integer DEFAULT_USERCOUNT = 0;

    @ProtoField(label = Label.REPEATED, tag = 1, messageType = UserInfo.class)
    public final List<UserInfo> users;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer validusercount;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer usercount;

    public UserRecommendQueryRes(List<UserInfo> users, Integer validusercount, Integer usercount) {
        // The copy is immutable, so neither the caller nor a later builder can change the
        // message's list.
        this.users = immutableCopyOf(users);
        this.validusercount = validusercount;
        this.usercount = usercount;
    }

    private UserRecommendQueryRes(Builder builder) {
        this(builder.users, builder.validusercount, builder.usercount);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserRecommendQueryRes)) return false;
        UserRecommendQueryRes o = (UserRecommendQueryRes) other;
        return equals(users, o.users)
            && equals(validusercount, o.validusercount)
            && equals(usercount, o.usercount);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // An empty users list hashes to 1, and a null list also counts as 1. With
            // validusercount 3 and usercount 5 the hash is (1*37+3)*37+5 = 1,485.
            hashCode = users != null ? users.hashCode() : 1;
            hashCode = hashCode * 37 + (validusercount != null ? validusercount.hashCode() : 0);
            hashCode = hashCode * 37 + (usercount != null ? usercount.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserRecommendQueryRes> {

        public List<UserInfo> users;
        public Integer validusercount;
        public Integer usercount;

        public Builder() {
        }

        public Builder(UserRecommendQueryRes message) {
            super(message);
            if (message == null) return;
            // This builder gets its own list, separate from the message's immutable one.
            this.users = copyOf(message.users);
            this.validusercount = message.validusercount;
            this.usercount = message.usercount;
        }

        public Builder users(List<UserInfo> users) {
            // checkForNulls screens the list for null elements. The list is then held as passed
            // until the constructor copies it.
            this.users = checkForNulls(users);
            return this;
        }

        public Builder validusercount(Integer validusercount) {
            this.validusercount = validusercount;
            return this;
        }

        public Builder usercount(Integer usercount) {
            this.usercount = usercount;
            return this;
        }

        @Override
        public UserRecommendQueryRes build() {
            // Throws when validusercount is null; users and usercount may be unset.
            checkRequiredFields();
            return new UserRecommendQueryRes(this);
        }
    }
}
