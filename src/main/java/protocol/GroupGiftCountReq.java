/*
 * Holds the one required 64-bit group id sent to ask for a group's gift count, as an immutable
 * Wire message made directly or through its Builder, whose build() checks the required field
 * before the private constructor copies the builder's value.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings(value = { "hiding"})
public final class GroupGiftCountReq extends Message {

	public static final Long DEFAULT_GROUPID = 0L;

	// Unsigned on the wire but held in a signed Long, so ids above Long.MAX_VALUE read back as
	// negative numbers.
	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long groupId;

	public GroupGiftCountReq(Long groupId) {
		this.groupId = groupId;
	}

	private GroupGiftCountReq(Builder builder) {
		this(builder.groupId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftCountReq))
			return false;
		GroupGiftCountReq o = (GroupGiftCountReq) obj;
		return equals(groupId, o.groupId);
	}

	@Override
	public int hashCode() {
		// Cached in the base class field, where 0 means not yet computed, so a hash that truly
		// comes out as 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = groupId != null ? groupId.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftCountReq> {

		public Long groupId;

		public Builder() {
		}

		public Builder(GroupGiftCountReq message) {
			super(message);
			if (message == null)
				return;
			this.groupId = message.groupId;
		}

		public Builder groupId(Long groupId) {
			this.groupId = groupId;
			return this;
		}

		@Override
		public GroupGiftCountReq build() {
			checkRequiredFields();
			return new GroupGiftCountReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
