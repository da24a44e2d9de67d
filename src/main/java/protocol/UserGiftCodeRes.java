/*
 * Response message for a gift-code request: a REQUIRED Result and owned count, plus an optional
 * code string and gift id. Builder setters store values unchecked, and build() runs
 * checkRequiredFields before constructing. equals and hashCode compare and combine the four fields
 * in tag order, so adding a field means updating the constructor, both methods and Builder
 * together.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获赠兑换码
 */
public final class UserGiftCodeRes extends Message {

	public static final String DEFAULT_CODE = "";
	public static final Integer DEFAULT_OWNED = 0;
	public static final Long DEFAULT_GIFTID = 0L;

	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final Result result;

	/**
	 * owned is REQUIRED alongside result, so a response cannot be built without it, even when code
	 * and giftId are left null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
	public final Integer owned;

	/**
	 * code and giftId are optional and may stay null in a built message.
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String code;

	@ProtoField(tag = 4, type = Datatype.UINT64)
	public final Long giftId;

	public UserGiftCodeRes(Result result, Integer owned, String code, Long giftId) {
		this.result = result;
		this.owned = owned;
		this.code = code;
		this.giftId = giftId;
	}

	private UserGiftCodeRes(Builder builder) {
		this(builder.result, builder.owned, builder.code, builder.giftId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGiftCodeRes)) {
			return false;
		}
		UserGiftCodeRes o = (UserGiftCodeRes) other;
		return equals(result, o.result) && equals(owned, o.owned) && equals(code, o.code) && equals(giftId, o.giftId);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// With result null, owned 1, code null and giftId null, the chain gives 0, 1, 37,
			// 1369.
			hash = result != null ? result.hashCode() : 0;
			hash = hash * 37 + (owned != null ? owned.hashCode() : 0);
			hash = hash * 37 + (code != null ? code.hashCode() : 0);
			hash = hash * 37 + (giftId != null ? giftId.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGiftCodeRes> {

		public Result result;
		public Integer owned;
		public String code;
		public Long giftId;

		public Builder() {
		}

		/**
		 * Copies each field reference from the message. A null message leaves the builder empty
		 * after super(message).
		 */
		public Builder(UserGiftCodeRes message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.owned = message.owned;
			this.code = message.code;
			this.giftId = message.giftId;
		}

		public Builder result(Result result) {
			this.result = result;
			return this;
		}

		public Builder owned(Integer owned) {
			this.owned = owned;
			return this;
		}

		public Builder code(String code) {
			this.code = code;
			return this;
		}

		public Builder giftId(Long giftId) {
			this.giftId = giftId;
			return this;
		}

		@Override
		public UserGiftCodeRes build() {
			checkRequiredFields();
			return new UserGiftCodeRes(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
