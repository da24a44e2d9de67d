/*
 * Carries a group id, a gift id and a GroupMemberRoler role as one request, and all three are
 * required. The Builder gathers the values, build() refuses to proceed while any of them is unset,
 * and the private constructor fills the immutable message, whose hash is computed once and cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings(value = { "hiding"})
public final class GroupGiftPermissionSettingReq extends Message {

	public static final Long DEFAULT_GROUPID = 0L;

	public static final Long DEFAULT_GIFTID = 0L;
	
	// Default for the role when it is absent; the constructor never puts it in, so a builder whose
	// roler is left null still fails build() rather than falling back to this value.
	public static final GroupMemberRoler DEFAULT_ROLER = GroupMemberRoler.GroupMemberRoler_None;
	
	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long groupId;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long giftId;
	
	// Encoded on the wire as the enum's numeric value, while the Java field holds the enum
	// constant.
	@ProtoField(tag = 3, type = Datatype.ENUM, label = Label.REQUIRED)
	public final GroupMemberRoler roler;
	
	public GroupGiftPermissionSettingReq(Long groupId, Long giftId, GroupMemberRoler roler) {
		this.groupId = groupId;
		this.giftId = giftId;
		this.roler = roler;
	}

	private GroupGiftPermissionSettingReq(Builder builder) {
		this(builder.groupId, builder.giftId, builder.roler);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftPermissionSettingReq))
			return false;
		GroupGiftPermissionSettingReq o = (GroupGiftPermissionSettingReq) obj;
		return equals(groupId, o.groupId)
				&& equals(giftId, o.giftId)
				&& equals(roler, o.roler);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = groupId != null ? groupId.hashCode() : 0;
			result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
			// Enum hashCode is identity-based, so unlike the Long parts this hash can differ
			// between JVM runs for equal messages.
			result = result * 37 + (roler != null ? roler.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftPermissionSettingReq> {

		public Long groupId;
		public Long giftId;
		public GroupMemberRoler roler;

		public Builder() {
		}

		public Builder(GroupGiftPermissionSettingReq message) {
			super(message);
			if (message == null)
				return;
			this.groupId = message.groupId;
			this.giftId = message.giftId;
			this.roler = message.roler;
		}

		public Builder groupId(Long groupId) {
			this.groupId = groupId;
			return this;
		}

		public Builder giftId(Long giftId) {
			this.giftId = giftId;
			return this;
		}

		public Builder roler(GroupMemberRoler roler) {
			this.roler = roler;
			return this;
		}
		
		@Override
		public GroupGiftPermissionSettingReq build() {
			// Fails while any of groupId, giftId or roler is still null on the builder.
			checkRequiredFields();
			return new GroupGiftPermissionSettingReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
