/*
 * Reports the outcome of a group member operation as a Wire message: the group ID and a Result are
 * required, and the member's data is optional. The Builder collects the three fields, and build
 * checks only the two required ones. equals and hashCode compare and mix all three fields, and the
 * hash is cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 群成员操作结果
 * 
 */
public final class GroupMemberRes extends Message {

	public static final Long DEFAULT_GID = 0L;

	/**
	 * 群ID
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;

	/**
	 * 返回结果
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2)
	public final Result result;

	/**
	 * 群成员信息
	 */
	@ProtoField(tag = 3)
	public final GroupMember member;

	public GroupMemberRes(Long gid, Result result, GroupMember member) {
		this.gid = gid;
		this.result = result;
		this.member = member;
	}

	private GroupMemberRes(Builder builder) {
		this(builder.gid, builder.result, builder.member);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof GroupMemberRes)) {
			return false;
		}
		GroupMemberRes o = (GroupMemberRes) other;
		return equals(gid, o.gid) && equals(result, o.result) && equals(member, o.member);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			// The field must be read as this.result here, because the local variable of the same
			// name hides it. A plain result would fold the running total into itself.
			result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
			result = result * 37 + (member != null ? member.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupMemberRes> {

		public Long gid;

		public Result result;

		public GroupMember member;

		public Builder() {
		}

		public Builder(GroupMemberRes message) {
			super(message);
			if (message == null)
				return;
			gid = message.gid;
			result = message.result;
			member = message.member;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder result(Result result) {
			this.result = result;
			return this;
		}

		public Builder member(GroupMember member) {
			this.member = member;
			return this;
		}

		@Override
		public GroupMemberRes build() {
			// Fails if gid or result is null; member may stay null and the message still builds.
			checkRequiredFields();
			return new GroupMemberRes(this);
		}
	}
}
