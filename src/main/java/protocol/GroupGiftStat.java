/*
 * Holds one gift's figures: a required nested GiftInfo plus required unsigned 32-bit total and
 * used counts. The Builder collects the three values, build() checks that they are all set, and
 * the message then stays fixed, with its hash computed once and cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings(value = { "hiding"})
public final class GroupGiftStat extends Message {

	public static final Integer DEFAULT_TOTAL = 0;

	public static final Integer DEFAULT_USED = 0;

	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final GiftInfo giftInfo;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer total;

	@ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer used;

	// The parameter named info fills the giftInfo field, and this public path does no
	// required-field check.
	public GroupGiftStat(GiftInfo info, Integer total, Integer used) {
		this.giftInfo = info;
		this.total = total;
		this.used = used;
	}

	private GroupGiftStat(Builder builder) {
		this(builder.giftInfo, builder.total, builder.used);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftStat))
			return false;
		GroupGiftStat o = (GroupGiftStat) obj;
		return equals(giftInfo, o.giftInfo) && equals(total, o.total)
				&& equals(used, o.used);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The nested GiftInfo's own hashCode goes in first; for example, a GiftInfo hash of 1,
			// total 10 and used 4 give (1*37+10)*37+4 = 1743.
			result = giftInfo != null ? giftInfo.hashCode() : 0;
			result = result * 37 + (total != null ? total.hashCode() : 0);
			result = result * 37 + (used != null ? used.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftStat> {

		public GiftInfo giftInfo;
		public Integer total;
		public Integer used;

		public Builder() {
		}

		public Builder(GroupGiftStat message) {
			super(message);
			if (message == null)
				return;
			// All three values are carried over, so a builder started from a message rebuilds an
			// equal one unless a setter changes something.
			this.giftInfo = message.giftInfo;
			this.total = message.total;
			this.used = message.used;
		}

		public Builder giftInfo(GiftInfo giftInfo) {
			this.giftInfo = giftInfo;
			return this;
		}

		public Builder total(Integer total) {
			this.total = total;
			return this;
		}

		public Builder used(Integer used) {
			this.used = used;
			return this;
		}

		@Override
		public GroupGiftStat build() {
			checkRequiredFields();
			return new GroupGiftStat(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
