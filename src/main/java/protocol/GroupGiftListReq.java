/*
 * Asks for one page of a group's gift list: the group id is required, while index and fetchs are
 * optional unsigned 32-bit values. The Builder collects the three values, build() enforces only
 * the group id, and the message then stays fixed, with its hash computed once and cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings(value = { "hiding"})
public final class GroupGiftListReq extends Message {

	public static final Long DEFAULT_GROUPID = 0L;

	public static final Integer DEFAULT_INDEX = 0;
	
	public static final Integer DEFAULT_FETCHS = 0;
	
	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long groupId;
	
	// Optional, so it may be null on a built message, because the constructor does not fill in
	// DEFAULT_INDEX.
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer index;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer fetchs;
	
	public GroupGiftListReq(Long groupId, Integer index, Integer fetchs) {
		this.groupId = groupId;
		this.index = index;
		this.fetchs = fetchs;
	}

	private GroupGiftListReq(Builder builder) {
		this(builder.groupId, builder.index, builder.fetchs);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftListReq))
			return false;
		GroupGiftListReq o = (GroupGiftListReq) obj;
		return equals(groupId, o.groupId)
				&& equals(index, o.index)
				&& equals(fetchs, o.fetchs);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = groupId != null ? groupId.hashCode() : 0;
			result = result * 37 + (index != null ? index.hashCode() : 0);
			// Worked value: groupId 2, index 0 and fetchs 10 give ((2*37)+0)*37+10 = 2748.
			result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftListReq> {

		public Long groupId;
		public Integer index;
		public Integer fetchs;

		public Builder() {
		}

		public Builder(GroupGiftListReq message) {
			super(message);
			if (message == null)
				return;
			this.groupId = message.groupId;
			this.index = message.index;
			this.fetchs = message.fetchs;
		}

		public Builder groupId(Long groupId) {
			this.groupId = groupId;
			return this;
		}

		public Builder index(Integer index) {
			this.index = index;
			return this;
		}

		public Builder fetchs(Integer fetchs) {
			this.fetchs = fetchs;
			return this;
		}

		@Override
		public GroupGiftListReq build() {
			// Only groupId is required, so a builder with index and fetchs left null still builds.
			checkRequiredFields();
			return new GroupGiftListReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
