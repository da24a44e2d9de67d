/*
 * Pairs a required unsigned 64-bit gid with a required unsigned 32-bit num as one immutable entry,
 * the element type of GroupGiftNumStatRes's stats list. The entry is made directly or through the
 * Builder, whose build() insists that both values are set.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings(value = {"hiding"})
public final class GroupGiftNumStat extends Message {

	public static final Long DEFAULT_GID = 0L;

	public static final Integer DEFAULT_NUM = 0;
	
	@ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long gid;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer num;
	
	// This public path skips the required-field check, so passing null here gives a message that
	// build() would have refused.
	public  GroupGiftNumStat(Long gid, Integer num) {
		this.gid = gid;
		this.num = num;
	}

	private GroupGiftNumStat(Builder builder) {
		this(builder.gid, builder.num);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftNumStat))
			return false;
		GroupGiftNumStat o = (GroupGiftNumStat) obj;
		return equals(gid, o.gid)
				&& equals(num, o.num);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			// Example: gid 5 and num 3 hash to 5*37+3 = 188, which is then stored in the base
			// class cache and reused.
			result = result * 37 + (num != null ? num.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftNumStat> {

		public Long gid;
		public Integer num;
		
		public Builder() {
		}

		public Builder(GroupGiftNumStat message) {
			super(message);
			if (message == null)
				return;
			this.gid = message.gid;
			this.num = message.num;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder num(Integer num) {
			this.num = num;
			return this;
		}

		@Override
		public GroupGiftNumStat build() {
			checkRequiredFields();
			return new GroupGiftNumStat(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
