/*
 * Request message naming a REQUIRED gift id and an optional group id, both unsigned 64-bit
 * protobuf fields. Builder collects them, and build() checks the required id before constructing.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取兑换码请求
 */
public final class UserGiftCodeReq extends Message {

	public static final Long DEFAULT_GIFTID = 0L;
	public static final Long DEFAULT_GROUPID = 0L;

	/**
	 * UINT64 is held in a Java Long, so ids beyond Long.MAX_VALUE show up negative. DEFAULT_GIFTID
	 * is never substituted for a null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
	public final Long giftId;

	@ProtoField(tag = 2, type = Datatype.UINT64)
	public final Long groupId;

	public UserGiftCodeReq(Long giftId, Long groupId) {
		this.giftId = giftId;
		this.groupId = groupId;
	}

	private UserGiftCodeReq(Builder builder) {
		this(builder.giftId, builder.groupId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGiftCodeReq)) {
			return false;
		}
		UserGiftCodeReq o = (UserGiftCodeReq) other;
		return equals(giftId, o.giftId) && equals(groupId, o.groupId);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = giftId != null ? giftId.hashCode() : 0;
			// A Long hashes to its high and low 32 bits XORed together. For example, giftId 2 and
			// groupId 3 give 2, then 2*37+3 = 77.
			hash = hash * 37 + (groupId != null ? groupId.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGiftCodeReq> {

		public Long giftId;
		public Long groupId;

		public Builder() {
		}

		public Builder(UserGiftCodeReq message) {
			super(message);
			if (message == null)
				return;
			this.giftId = message.giftId;
			this.groupId = message.groupId;
		}

		/**
		 * Setters store the argument as given, including null, and nothing is checked until
		 * build().
		 */
		public Builder giftId(Long giftId) {
			this.giftId = giftId;
			return this;
		}

		public Builder groupId(Long groupId) {
			this.groupId = groupId;
			return this;
		}

		@Override
		public UserGiftCodeReq build() {
			checkRequiredFields();
			return new UserGiftCodeReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
