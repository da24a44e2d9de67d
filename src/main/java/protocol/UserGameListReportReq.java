/*
 * Carries a repeated list of GameReport entries as a Wire protobuf message. Callers build it
 * either through the public constructor or through Builder, whose build() hands itself to the
 * private constructor. Equality and the cached hash depend only on the games list.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 游戏列表
 */
public final class UserGameListReportReq extends Message {

	public static final List<GameReport> DEFAULT_GAMES = Collections
			.emptyList();

	/**
	 * Tag 1 is what goes on the wire, so renumbering it breaks exchange with peers that still use
	 * the old number.
	 */
	@ProtoField(label = Label.REPEATED, tag = 1, messageType = GameReport.class)
	public final List<GameReport> games;

	public UserGameListReportReq(List<GameReport> games) {
		// The list is stored through immutableCopyOf rather than by plain assignment, and the
		// private constructor goes through this same line.
		this.games = immutableCopyOf(games);
	}

	private UserGameListReportReq(Builder builder) {
		this(builder.games);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserGameListReportReq)) {
			return false;
		}
		UserGameListReportReq o = (UserGameListReportReq) other;
		return equals(games, o.games);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field is a lazy cache in which 0 means not yet computed. The
		// fields are final, so the cached value never goes stale.
		int hash = hashCode;
		if (hash == 0) {
			// A null list contributes 1 here, while null scalar fields in the sibling messages
			// contribute 0.
			hash = games != null ? games.hashCode() : 1;
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<UserGameListReportReq> {

		public List<GameReport> games;

		public Builder() {
		}

		public Builder(UserGameListReportReq message) {
			super(message);
			if (message == null)
				return;
			this.games = copyOf(message.games);
		}

		public Builder games(List<GameReport> games) {
			this.games = checkForNulls(games);
			return this;
		}

		@Override
		public UserGameListReportReq build() {
			return new UserGameListReportReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
