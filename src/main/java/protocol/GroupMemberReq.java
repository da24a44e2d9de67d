/*
 * Names one user in one group as a Wire message of two required IDs, group and user, for a member
 * operation. The Builder sets them and build checks both. equals and hashCode use both IDs, and
 * the hash is cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 群成员操作
 * 
 */
public final class GroupMemberReq extends Message {

	public static final Long DEFAULT_GID = 0L;
	public static final Long DEFAULT_UID = 0L;

	/**
	 * 群ID
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;

	/**
	 * 用户ID
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 2)
	public final Long uid;

	/**
	 * Stores the arguments as given; unlike build, this path does not check for null IDs.
	 */
	public GroupMemberReq(Long gid, Long uid) {
		this.gid = gid;
		this.uid = uid;
	}

	private GroupMemberReq(Builder builder) {
		this(builder.gid, builder.uid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof GroupMemberReq)) {
			return false;
		}
		GroupMemberReq o = (GroupMemberReq) other;
		return equals(gid, o.gid) && equals(uid, o.uid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			// Example: gid 5 and uid 7 give 5*37 + 7 = 192.
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupMemberReq> {

		public Long gid;

		public Long uid;

		public Builder() {
		}

		public Builder(GroupMemberReq message) {
			super(message);
			if (message == null)
				return;
			gid = message.gid;
			uid = message.uid;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		@Override
		public GroupMemberReq build() {
			// Fails if gid or uid is still null, so a request naming no group or no user is never
			// built this way.
			checkRequiredFields();
			return new GroupMemberReq(this);
		}
	}
}
