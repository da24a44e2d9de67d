/*
 * Response message carrying a REQUIRED Result together with a REQUIRED unsigned count. Builder
 * collects both, and build() checks them through checkRequiredFields before the private
 * constructor stores them.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用户兑换码总数回复
 */
public final class UserGiftCountRes extends Message {

	/**
	 * DEFAULT_COUNT is never applied by the constructor, so a count left unset stays null.
	 */
	public static final Integer DEFAULT_COUNT = 0;

	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final Result result;

	/**
	 * UINT32 is held in a signed Integer, so a count above Integer.MAX_VALUE reads back negative.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
	public final Integer count;

	public UserGiftCountRes(Result result, Integer count) {
		this.result = result;
		this.count = count;
	}

	private UserGiftCountRes(Builder builder) {
		this(builder.result, builder.count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGiftCountRes)) {
			return false;
		}
		UserGiftCountRes o = (UserGiftCountRes) other;
		return equals(result, o.result) && equals(count, o.count);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = result != null ? result.hashCode() : 0;
			// For example, result null and count 4 give 0*37+4 = 4.
			hash = hash * 37 + (count != null ? count.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGiftCountRes> {

		public Result result;
		public Integer count;

		public Builder() {
		}

		public Builder(UserGiftCountRes message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.count = message.count;
		}

		public Builder result(Result result) {
			this.result = result;
			return this;
		}

		/**
		 * Stores the value as given, and a null here is only examined at build().
		 */
		public Builder count(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public UserGiftCountRes build() {
			checkRequiredFields();
			return new UserGiftCountRes(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
