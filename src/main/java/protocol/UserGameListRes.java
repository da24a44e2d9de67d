/*
 * Response message pairing a Result status with an optional user id, an optional name and a
 * repeated list of GameInfo. The games list goes through immutableCopyOf on construction and
 * through copyOf when a Builder is seeded from an existing message. build() runs
 * checkRequiredFields first because result is REQUIRED, and the other fields may stay null. equals
 * and hashCode cover all four fields in the order uid, games, result, name.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 获取游戏列表回复
 */
public final class UserGameListRes extends Message {

	public static final Long DEFAULT_UID = 0L;
	public static final String DEFAULT_NAME = "";
	public static final List<GameInfo> DEFAULT_GAMES = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long uid;

	/**
	 * For a repeated field, messageType names the element class, since the list's generic type is
	 * erased at runtime.
	 */
	@ProtoField(label = Label.REPEATED, tag = 2, messageType = GameInfo.class)
	public final List<GameInfo> games;

	/**
	 * result is the only REQUIRED field here, and build() checks it through checkRequiredFields
	 * before constructing.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 3)
	public final Result result;

	/**
	 * name sits at tag 4, after result, even though it comes last in the constructor's parameters.
	 * Wire order is set by tags, not by declaration order.
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String name;

	public UserGameListRes(Long uid, List<GameInfo> games, Result result, String name) {
		this.uid = uid;
		this.games = immutableCopyOf(games);
		this.result = result;
		this.name = name;
	}

	private UserGameListRes(Builder builder) {
		this(builder.uid, builder.games, builder.result, builder.name);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGameListRes)) {
			return false;
		}
		UserGameListRes o = (UserGameListRes) other;
		return equals(uid, o.uid) && equals(games, o.games) && equals(result, o.result) && equals(name, o.name);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = uid != null ? uid.hashCode() : 0;
			// A null games list contributes 1 instead of 0, matching the other repeated-field
			// message in this package.
			hash = hash * 37 + (games != null ? games.hashCode() : 1);
			hash = hash * 37 + (result != null ? result.hashCode() : 0);
			hash = hash * 37 + (name != null ? name.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGameListRes> {

		public Long uid;
		public List<GameInfo> games;
		public Result result;
		public String name;

		public Builder() {
		}

		/**
		 * super(message) runs before the null test, so a null message yields a builder with all
		 * fields null.
		 */
		public Builder(UserGameListRes message) {
			super(message);
			if (message == null)
				return;
			this.uid = message.uid;
			this.games = copyOf(message.games);
			this.result = message.result;
			this.name = message.name;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		public Builder games(List<GameInfo> games) {
			this.games = checkForNulls(games);
			return this;
		}

		public Builder result(Result result) {
			this.result = result;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		@Override
		public UserGameListRes build() {
			checkRequiredFields();
			return new UserGameListRes(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
