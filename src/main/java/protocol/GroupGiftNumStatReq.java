/*
 * Asks for gift number stats over a list of gids, with an optional gameId. Neither field is
 * required, so build() runs no required-field check and goes straight to the private constructor,
 * which passes the gid list through immutableCopyOf.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings(value = { "unchecked"})
public final class GroupGiftNumStatReq extends Message {

	public static final List<Long> DEFAULT_GIDS = Collections
			.emptyList();
	
	public static final Integer DEFAULT_GAMEID = 0;
	
	// Repeated unsigned 64-bit values held as signed Longs, so any gid above Long.MAX_VALUE shows
	// up as a negative number.
	@ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.UINT64)
	public final List<Long> gids;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer gameId;
	
	public GroupGiftNumStatReq(List<Long> gids, Integer gameId) {
		this.gids = immutableCopyOf(gids);
		this.gameId = gameId;
	}

	private GroupGiftNumStatReq(Builder builder) {
		this(builder.gids, builder.gameId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftNumStatReq))
			return false;
		GroupGiftNumStatReq o = (GroupGiftNumStatReq) obj;
		return equals(gids, o.gids)
				&& equals(gameId, o.gameId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null gid list adds 1, the same as an empty list's hashCode; for example, empty
			// gids and gameId 7 give 1*37+7 = 44.
			result = gids != null ? gids.hashCode() : 1;
			result = result * 37 + (gameId != null ? gameId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftNumStatReq> {

		public List<Long> gids;
		
		public Integer gameId;
		
		public Builder() {
		}

		public Builder(GroupGiftNumStatReq message) {
			super(message);
			if (message == null)
				return;
			this.gids = copyOf(message.gids);
			this.gameId = message.gameId;
		}
		
		public Builder gids(List<Long> gids) {
			// The list passes checkForNulls here, so screening happens when the list is set rather
			// than at build time.
			this.gids = checkForNulls(gids);
			return this;
		}
		
		public Builder gameId(Integer gameId) {
			this.gameId = gameId;
			return this;
		}
		
		@Override
		public GroupGiftNumStatReq build() {
			return new GroupGiftNumStatReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
