/*
 * Describes one gift code held by a user. The GiftInfo, the code string and an obtain time are
 * REQUIRED, while a GroupInfo is optional. Builder gathers all four, and build() checks the
 * required ones before construction. equals and hashCode walk the fields in tag order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用户兑换码
 */
public final class UserGift extends Message {

	public static final String DEFAULT_CODE = "";
	/**
	 * Neither default is applied in the constructor. They are constants only, and an unset field
	 * stays null.
	 */
	public static final Long DEFAULT_OBTAINTIME = 0L;

	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final GiftInfo giftInfo;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
	public final String code;

	/**
	 * obtainTime is a signed INT64, unlike the UINT64 ids in sibling messages, so negative values
	 * round-trip unchanged.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT64)
	public final Long obtainTime;

	/**
	 * groupInfo is the only optional field, so a built UserGift may carry a null groupInfo.
	 */
	@ProtoField(tag = 4)
	public final GroupInfo groupInfo;

	public UserGift(GiftInfo giftInfo, String code, Long obtainTime, GroupInfo groupInfo) {
		this.giftInfo = giftInfo;
		this.code = code;
		this.obtainTime = obtainTime;
		this.groupInfo = groupInfo;
	}

	private UserGift(Builder builder) {
		this(builder.giftInfo, builder.code, builder.obtainTime, builder.groupInfo);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGift)) {
			return false;
		}
		UserGift o = (UserGift) other;
		return equals(giftInfo, o.giftInfo) && equals(code, o.code) && equals(obtainTime, o.obtainTime)
				&& equals(groupInfo, o.groupInfo);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// The chain runs h = giftInfo hash, then h*37 + code hash, then h*37 + obtainTime
			// hash, then h*37 + groupInfo hash. Null fields add 0, and int overflow simply wraps.
			hash = giftInfo != null ? giftInfo.hashCode() : 0;
			hash = hash * 37 + (code != null ? code.hashCode() : 0);
			hash = hash * 37 + (obtainTime != null ? obtainTime.hashCode() : 0);
			hash = hash * 37 + (groupInfo != null ? groupInfo.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGift> {

		public GiftInfo giftInfo;
		public String code;
		public Long obtainTime;
		public GroupInfo groupInfo;

		public Builder() {
		}

		public Builder(UserGift message) {
			super(message);
			if (message == null)
				return;
			this.giftInfo = message.giftInfo;
			this.code = message.code;
			this.obtainTime = message.obtainTime;
			this.groupInfo = message.groupInfo;
		}

		public Builder giftInfo(GiftInfo giftInfo) {
			this.giftInfo = giftInfo;
			return this;
		}

		public Builder code(String code) {
			this.code = code;
			return this;
		}

		public Builder obtainTime(Long obtainTime) {
			this.obtainTime = obtainTime;
			return this;
		}

		public Builder groupInfo(GroupInfo groupInfo) {
			this.groupInfo = groupInfo;
			return this;
		}

		@Override
		public UserGift build() {
			// Checks giftInfo, code and obtainTime, the REQUIRED fields, before the private
			// constructor runs.
			checkRequiredFields();
			return new UserGift(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
