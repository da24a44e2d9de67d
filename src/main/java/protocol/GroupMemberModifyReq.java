/*
 * Asks to change one member's details in a group as a Wire message holding the group ID and the
 * member's new GroupMember data, both required. The Builder gathers the two fields and build
 * checks them. equals and hashCode compare and mix both, and the hash is cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 群成员信息修改
 */
public final class GroupMemberModifyReq extends Message {

	public static final Long DEFAULT_GID = 0L;

	/**
	 * 群ID
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;

	/**
	 * 成员信息
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2)
	public final GroupMember member;

	public GroupMemberModifyReq(Long gid, GroupMember member) {
		this.gid = gid;
		this.member = member;
	}

	private GroupMemberModifyReq(Builder builder) {
		this(builder.gid, builder.member);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof GroupMemberModifyReq)) {
			return false;
		}
		GroupMemberModifyReq o = (GroupMemberModifyReq) other;
		return equals(gid, o.gid) && equals(member, o.member);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			// The member's own hash, itself cached in that member, is mixed in after gid. Two
			// requests match only when gid and every member field match.
			result = result * 37 + (member != null ? member.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupMemberModifyReq> {

		public Long gid;

		public GroupMember member;

		public Builder() {
		}

		public Builder(GroupMemberModifyReq message) {
			super(message);
			if (message == null)
				return;
			gid = message.gid;
			member = message.member;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder member(GroupMember member) {
			this.member = member;
			return this;
		}

		@Override
		public GroupMemberModifyReq build() {
			// Fails if gid or member is null; nothing here checks the fields inside member.
			checkRequiredFields();
			return new GroupMemberModifyReq(this);
		}
	}
}
