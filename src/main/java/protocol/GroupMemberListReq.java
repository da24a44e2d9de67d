/*
 * Asks for the full member list of one group as a Wire message carrying the group ID and a
 * revision number, both required. The Builder's build checks that both are set. equals and
 * hashCode cover the two fields, and the hash is cached after its first computation.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 群成员列表(全量)
 */
public final class GroupMemberListReq extends Message {

	/**
	 * These defaults are for readers of absent values; the constructor leaves a null argument as
	 * null.
	 */
	public static final Long DEFAULT_GID = 0L;
	public static final Long DEFAULT_REVISION = 0L;

	/**
	 * 群ID
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;

	/**
	 * 修订号
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 2)
	public final Long revision;

	public GroupMemberListReq(Long gid, Long revision) {
		this.gid = gid;
		this.revision = revision;
	}

	private GroupMemberListReq(Builder builder) {
		this(builder.gid, builder.revision);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof GroupMemberListReq)) {
			return false;
		}
		GroupMemberListReq o = (GroupMemberListReq) other;
		return equals(gid, o.gid) && equals(revision, o.revision);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: gid 1 and revision 2 give 1*37 + 2 = 39, since a small Long hashes to its
			// own value.
			result = gid != null ? gid.hashCode() : 0;
			result = result * 37 + (revision != null ? revision.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupMemberListReq> {

		public Long gid;

		public Long revision;

		public Builder() {
		}

		public Builder(GroupMemberListReq message) {
			super(message);
			if (message == null)
				return;
			gid = message.gid;
			revision = message.revision;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder revision(Long revision) {
			this.revision = revision;
			return this;
		}

		@Override
		public GroupMemberListReq build() {
			// Fails if gid or revision is still null.
			checkRequiredFields();
			return new GroupMemberListReq(this);
		}
	}
}
