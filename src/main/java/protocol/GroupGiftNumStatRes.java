/*
 * Replies with a repeated list of GroupGiftNumStat entries and an optional gameId. No field here
 * is required, so build() constructs the message without any check. The stats list goes through
 * checkForNulls in the Builder setter and through immutableCopyOf in the constructor, and the
 * Builder copy constructor takes it back through copyOf.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings(value = { "unchecked"})
public final class GroupGiftNumStatRes extends Message {

	public static final List<GroupGiftNumStat> DEFAULT_STATS = Collections
			.emptyList();
	
	public static final Integer DEFAULT_GAMEID = 0;
	
	// Each element is a nested GroupGiftNumStat message encoded under tag 1.
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = GroupGiftNumStat.class)
	public final List<GroupGiftNumStat> stats;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer gameId;
	
	public GroupGiftNumStatRes(List<GroupGiftNumStat> stats, Integer gameId) {
		this.stats = immutableCopyOf(stats);
		this.gameId = gameId;
	}

	private GroupGiftNumStatRes(Builder builder) {
		this(builder.stats, builder.gameId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftNumStatRes))
			return false;
		GroupGiftNumStatRes o = (GroupGiftNumStatRes) obj;
		return equals(stats, o.stats)
				&& equals(gameId, o.gameId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Starts from 1 for a null list, the same as an empty list's hashCode, and otherwise
			// from List.hashCode over each entry's own cached hash, then folds in gameId with
			// multiplier 37.
			result = stats != null ? stats.hashCode() : 1;
			result = result * 37 + (gameId != null ? gameId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftNumStatRes> {

		public List<GroupGiftNumStat> stats;
		
		public Integer gameId;
		
		public Builder() {
		}

		public Builder(GroupGiftNumStatRes message) {
			super(message);
			if (message == null)
				return;
			// The list goes through copyOf, while gameId, an immutable Integer, is carried over
			// directly.
			this.stats = copyOf(message.stats);
			this.gameId = message.gameId;
		}
		
		public Builder stats(List<GroupGiftNumStat> stats) {
			this.stats = checkForNulls(stats);
			return this;
		}
		
		public Builder gameId(Integer gameId) {
			this.gameId = gameId;
			return this;
		}
		
		@Override
		public GroupGiftNumStatRes build() {
			return new GroupGiftNumStatRes(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
