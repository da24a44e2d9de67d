/*
 * Request message with three optional fields: an unsigned index, a signed fetchs value and an
 * unsigned 64-bit user id. Builder sets them independently, and build() performs no required-field
 * check, so any of them may be null in the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用户兑换码列表请求
 */
public final class UserGiftListReq extends Message {

	public static final Integer DEFAULT_INDEX = 0;
	/**
	 * Both Integer defaults are 0 but are never applied here, so an unset index or fetchs stays
	 * null.
	 */
	public static final Integer DEFAULT_FETCHS = 0;
	public static final Long DEFAULT_USERID = 0L;

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer index;

	/**
	 * fetchs is INT32, so unlike index it can carry negative values. A negative INT32 takes ten
	 * bytes on the wire as a varint.
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer fetchs;

	/**
	 * UINT64 is held in a signed Long, so ids above Long.MAX_VALUE appear negative.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT64)
	public final Long userId;

	public UserGiftListReq(Integer index, Integer fetchs, Long userId) {
		this.index = index;
		this.fetchs = fetchs;
		this.userId = userId;
	}

	private UserGiftListReq(Builder builder) {
		this(builder.index, builder.fetchs, builder.userId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGiftListReq)) {
			return false;
		}
		UserGiftListReq o = (UserGiftListReq) other;
		return equals(index, o.index) && equals(fetchs, o.fetchs) && equals(userId, o.userId);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = index != null ? index.hashCode() : 0;
			hash = hash * 37 + (fetchs != null ? fetchs.hashCode() : 0);
			// For example, index 0, fetchs 10 and userId 1 give 0, then 10, then 371.
			hash = hash * 37 + (userId != null ? userId.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGiftListReq> {

		public Integer index;
		public Integer fetchs;
		public Long userId;

		public Builder() {
		}

		/**
		 * super(message) is called even for null, and the early return then leaves all three
		 * fields null.
		 */
		public Builder(UserGiftListReq message) {
			super(message);
			if (message == null)
				return;
			this.index = message.index;
			this.fetchs = message.fetchs;
			this.userId = message.userId;
		}

		public Builder index(Integer index) {
			this.index = index;
			return this;
		}

		public Builder fetchs(Integer fetchs) {
			this.fetchs = fetchs;
			return this;
		}

		public Builder userId(Long userId) {
			this.userId = userId;
			return this;
		}

		@Override
		public UserGiftListReq build() {
			return new UserGiftListReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
