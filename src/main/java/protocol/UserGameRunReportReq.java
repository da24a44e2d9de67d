/*
 * Report message carrying a single required game id under tag 1. build() validates it through
 * checkRequiredFields before the private constructor copies it in.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 发送玩家游戏运行上报请求
 */
public final class UserGameRunReportReq extends Message {

	public static final Integer DEFAULT_GAMEID = 0;

	/**
	 * UINT32 is held in a signed Integer, so values above Integer.MAX_VALUE appear negative in
	 * Java.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer gameid;

	public UserGameRunReportReq(Integer gameid) {
		this.gameid = gameid;
	}

	private UserGameRunReportReq(Builder builder) {
		this(builder.gameid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGameRunReportReq)) {
			return false;
		}
		UserGameRunReportReq o = (UserGameRunReportReq) other;
		return equals(gameid, o.gameid);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// An Integer hashes to its own value, so gameid 0 hashes to 0. The cache reads 0 as
			// unset, so that message recomputes its hash on every call. Because the field is
			// final, the result is the same each time.
			hash = gameid != null ? gameid.hashCode() : 0;
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGameRunReportReq> {

		public Integer gameid;

		public Builder() {
		}

		public Builder(UserGameRunReportReq message) {
			super(message);
			if (message == null)
				return;
			this.gameid = message.gameid;
		}

		public Builder gameid(Integer gameid) {
			this.gameid = gameid;
			return this;
		}

		@Override
		public UserGameRunReportReq build() {
			checkRequiredFields();
			return new UserGameRunReportReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
