/*
 * Carries one change to a group's member list as a Wire message: a revision number, the kind of
 * change, the affected member and optional remarks. The nested enum names the change kinds and
 * maps wire numbers back to them. build rejects a message missing revision, type or member. equals
 * and hashCode compare and mix all four fields, and the hash is cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * 群成员增量通知
 */
public final class GroupMemberIncrement extends Message {

	/**
	 * These defaults are for readers of absent fields. The constructor stores whatever it is
	 * given, so none of them is applied automatically.
	 */
	public static final String DEFAULT_REMAKRS = "";
	public static final Long DEFAULT_REVISION = 0L;
	public static final GroupMemberIncrementType DEFAULT_TYPE = GroupMemberIncrementType.GroupMemberNone;

	public enum GroupMemberIncrementType implements ProtoEnum {
		GroupMemberNone(0), // 无动作
		GroupMemberAdd(1), // 群成员增加
		GroupMemberUpdate(2), // 群成员名片更改
		GroupMemberDestroy(3), // 群成员解散
		GroupMemberKick(4), // 群成员被踢出
		GroupMemberQuit(5); // 群成员主动退出

		public static final int GroupMemberNone_VALUE = 0;
		public static final int GroupMemberAdd_VALUE = 1;
		public static final int GroupMemberUpdate_VALUE = 2;
		public static final int GroupMemberDestroy_VALUE = 3;
		public static final int GroupMemberKick_VALUE = 4;
		public static final int GroupMemberQuit_VALUE = 5;

		private GroupMemberIncrementType(int value) {
			this.value = value;
		}

		private final int value;

		public int getValue() {
			return value;
		}

		/**
		 * 按数值查找类型，未知数值返回 null
		 */
		public static GroupMemberIncrementType valueOf(int value) {
			// Looks up a change kind by its wire number; anything outside 0 to 5 returns null.
			// This int overload is separate from the built-in valueOf(String), which matches
			// constant names such as GroupMemberAdd instead.
			switch (value) {
			case 0:
				return GroupMemberNone;
			case 1:
				return GroupMemberAdd;
			case 2:
				return GroupMemberUpdate;
			case 3:
				return GroupMemberDestroy;
			case 4:
				return GroupMemberKick;
			case 5:
				return GroupMemberQuit;
			default:
				return null;
			}
		}
	}

	/**
	 * 修订号
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long revision;

	/**
	 * The kind of change this notification reports; it is required, like revision and member.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.ENUM, tag = 2)
	public final GroupMemberIncrementType type;

	/**
	 * 成员信息
	 */
	@ProtoField(label = Label.REQUIRED, tag = 3)
	public final GroupMember member;

	/**
	 * 附加说明
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String remakrs;

	public GroupMemberIncrement(Long revision, GroupMemberIncrementType type, GroupMember member, String remakrs) {
		this.revision = revision;
		this.type = type;
		this.member = member;
		this.remakrs = remakrs;
	}

	private GroupMemberIncrement(Builder builder) {
		this(builder.revision, builder.type, builder.member, builder.remakrs);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof GroupMemberIncrement)) {
			return false;
		}
		GroupMemberIncrement o = (GroupMemberIncrement) other;
		return equals(revision, o.revision) && equals(type, o.type) && equals(member, o.member)
				&& equals(remakrs, o.remakrs);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: revision 1 with the other three fields null gives ((1*37)*37)*37 = 50653,
			// which is then cached.
			result = revision != null ? revision.hashCode() : 0;
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (member != null ? member.hashCode() : 0);
			result = result * 37 + (remakrs != null ? remakrs.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupMemberIncrement> {

		public Long revision;

		public GroupMemberIncrementType type;

		public GroupMember member;

		public String remakrs;

		public Builder() {
		}

		public Builder(GroupMemberIncrement message) {
			super(message);
			if (message == null)
				return;
			revision = message.revision;
			type = message.type;
			member = message.member;
			remakrs = message.remakrs;
		}

		public Builder revision(Long revision) {
			this.revision = revision;
			return this;
		}

		public Builder type(GroupMemberIncrementType type) {
			this.type = type;
			return this;
		}

		public Builder member(GroupMember member) {
			this.member = member;
			return this;
		}

		public Builder remakrs(String remakrs) {
			this.remakrs = remakrs;
			return this;
		}

		@Override
		public GroupMemberIncrement build() {
			// Fails when revision, type or member is null; remakrs is the only field that may be
			// left out.
			checkRequiredFields();
			return new GroupMemberIncrement(this);
		}
	}
}
