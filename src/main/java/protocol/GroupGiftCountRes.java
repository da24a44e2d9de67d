/*
 * Carries the reply to a gift count request: a required Result and a required unsigned 32-bit
 * count, both fixed once built. Values go from the Builder setters into build(), which checks that
 * both required fields are set, and then into the private constructor.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings(value = { "hiding"})
public final class GroupGiftCountRes extends Message {

	// The constructor never puts this value in, so an unset count stays null on the message.
	public static final Integer DEFAULT_COUNT = 0;

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final Result result;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer count;

	public GroupGiftCountRes(Result result, Integer count) {
		this.result = result;
		this.count = count;
	}

	private GroupGiftCountRes(Builder builder) {
		this(builder.result, builder.count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftCountRes))
			return false;
		GroupGiftCountRes o = (GroupGiftCountRes) obj;
		return equals(result, o.result)
				&& equals(count, o.count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = this.result != null ? this.result.hashCode() : 0;
			// Fields are mixed in declaration order with multiplier 37; for example, a null result
			// and a count of 4 give 0*37+4 = 4.
			result = result * 37 + (count != null ? count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftCountRes> {

		public Result result;
		public Integer count;

		public Builder() {
		}

		public Builder(GroupGiftCountRes message) {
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
		
		public Builder count(Integer count) {
			this.count = count;
			return this;
		}
		
		@Override
		public GroupGiftCountRes build() {
			checkRequiredFields();
			return new GroupGiftCountRes(this);
		}
	}

	
	public static Builder newBuilder() {
		return new Builder();
	}

}
