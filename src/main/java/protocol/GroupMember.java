/*
 * Holds one group member's data as an immutable Wire protocol message: the user's basic info,
 * which is required, plus role, card name, state, score and gilet, which may be null. Messages
 * come from the public constructor, which checks nothing, or from a Builder whose build checks the
 * user before the private constructor copies the builder's fields in. equals and hashCode cover
 * all six fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 群成员
 */
public final class GroupMember extends Message {

	/**
	 * Defaults for the optional fields. The constructor never applies them, so an unset gilet
	 * reads as null, not GroupMemberGiletRM, and readers must fall back to these values
	 * themselves.
	 */
	public static final GroupMemberRoler DEFAULT_ROLER = GroupMemberRoler.GroupMemberRoler_None;
	public static final String DEFAULT_CARDNAME = "";
	public static final GroupMemberState DEFAULT_STATE = GroupMemberState.GroupMemberStateNone;
	public static final Integer DEFAULT_SCORE = 0;
	public static final GroupMemberGilet DEFAULT_GILET = GroupMemberGilet.GroupMemberGiletRM;

	/**
	 * 基本资料
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final UserInfo user;

	/**
	 * 角色
	 */
	@ProtoField(tag = 2, type = Datatype.ENUM)
	public final GroupMemberRoler roler;

	/**
	 * 昵称
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String cardname;

	/**
	 * 状态
	 */
	@ProtoField(tag = 4, type = Datatype.ENUM)
	public final GroupMemberState state;

	/**
	 * 积分
	 */
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer score;

	/**
	 * 背心
	 */
	@ProtoField(tag = 6, type = Datatype.ENUM)
	public final GroupMemberGilet gilet;

	public GroupMember(UserInfo user, GroupMemberRoler roler, String cardname, GroupMemberState state, Integer score, GroupMemberGilet gilet) {
		this.user = user;
		this.roler = roler;
		this.cardname = cardname;
		this.state = state;
		this.score = score;
		this.gilet = gilet;
	}

	private GroupMember(Builder builder) {
		this(builder.user, builder.roler, builder.cardname, builder.state, builder.score, builder.gilet);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof GroupMember)) {
			return false;
		}
		GroupMember o = (GroupMember) other;
		return equals(user, o.user) && equals(roler, o.roler) && equals(cardname, o.cardname) && equals(state, o.state)
				&& equals(score, o.score) && equals(gilet, o.gilet);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited field, with 0 meaning not yet computed. Fields are
		// folded in declaration order by a factor of 37, and a null field adds 0. A message whose
		// true hash is 0 is just recomputed on each call, with the same answer.
		int result = hashCode;
		if (result == 0) {
			result = user != null ? user.hashCode() : 0;
			result = result * 37 + (roler != null ? roler.hashCode() : 0);
			result = result * 37 + (cardname != null ? cardname.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			result = result * 37 + (score != null ? score.hashCode() : 0);
			result = result * 37 + (gilet != null ? gilet.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupMember> {

		public UserInfo user;
		public GroupMemberRoler roler;
		public String cardname;
		public GroupMemberState state;
		public Integer score;
		public GroupMemberGilet gilet;

		public Builder() {
		}

		/**
		 * Starts from an existing message so a caller can change a few fields and build a new one.
		 * Field references are copied, not the objects they point to. With null, every field stays
		 * unset.
		 */
		public Builder(GroupMember message) {
			super(message);
			if (message == null)
				return;
			user = message.user;
			roler = message.roler;
			cardname = message.cardname;
			state = message.state;
			score = message.score;
			gilet = message.gilet;
		}

		public Builder user(UserInfo user) {
			this.user = user;
			return this;
		}

		public Builder roler(GroupMemberRoler roler) {
			this.roler = roler;
			return this;
		}

		public Builder cardname(String cardname) {
			this.cardname = cardname;
			return this;
		}

		public Builder state(GroupMemberState state) {
			this.state = state;
			return this;
		}

		public Builder score(Integer score) {
			this.score = score;
			return this;
		}

		public Builder gilet(GroupMemberGilet gilet) {
			this.gilet = gilet;
			return this;
		}

		@Override
		public GroupMember build() {
			// Fails when user is null; the other five fields may stay null.
			checkRequiredFields();
			return new GroupMember(this);
		}
	}
}
