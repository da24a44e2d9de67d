/*
 * Request message with one optional unsigned 64-bit user id under tag 1. build() performs no
 * required-field check, so the id may be null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取用户兑换码总数请求
 */
public final class UserGiftCountReq extends Message {

	public static final Long DEFAULT_USERID = 0L;

	/**
	 * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read back negative.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long userId;

	public UserGiftCountReq(Long userId) {
		this.userId = userId;
	}

	private UserGiftCountReq(Builder builder) {
		this(builder.userId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGiftCountReq)) {
			return false;
		}
		UserGiftCountReq o = (UserGiftCountReq) other;
		return equals(userId, o.userId);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// A Long hashes to the XOR of its high and low 32 bits, so userId 7 gives 7. A null or
			// zero id hashes to 0 and is recomputed on each call, because 0 marks the cache as
			// empty.
			hash = userId != null ? userId.hashCode() : 0;
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGiftCountReq> {

		public Long userId;

		public Builder() {
		}

		/**
		 * A null message is tolerated, and the builder then starts with userId null.
		 */
		public Builder(UserGiftCountReq message) {
			super(message);
			if (message == null)
				return;
			this.userId = message.userId;
		}

		public Builder userId(Long userId) {
			this.userId = userId;
			return this;
		}

		@Override
		public UserGiftCountReq build() {
			return new UserGiftCountReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
