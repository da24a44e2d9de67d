/*
 * Immutable Wire protobuf request asking for one property kind across a list of group ids. Callers
 * either pass both values to the public constructor or fill a Builder and call build(), which
 * checks the required proptype before the private constructor takes the builder's values. The hash
 * is computed lazily and cached in the hashCode field inherited from Message.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupPropReq extends Message {
	public static final List<Long> DEFAULT_GIDS = Collections.emptyList();
	public static final GroupPropType DEFAULT_PROPTYPE = GroupPropType.MemberCount;

	/**
	 * Repeated UINT64 ids are held in Java longs, so an id above Long.MAX_VALUE reads as a
	 * negative number.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REPEATED)
	public final List<Long> gids;
	@ProtoField(tag = 2, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
	public final GroupPropType proptype;
	
	public GroupPropReq(List<Long> gids, GroupPropType proptype) {
	    this.gids = immutableCopyOf(gids);
		this.proptype = proptype;
	}

	private GroupPropReq(Builder builder) {
		this(builder.gids, builder.proptype);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GroupPropReq))
			return false;
		GroupPropReq o = (GroupPropReq) other;
		return equals(gids, o.gids) && equals(proptype, o.proptype);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero means nothing is cached yet, so a message whose hash works out to 0 recomputes it
		// on every call.
		if (result == 0) {
			Object gidsValue = gids;
			int i = gidsValue != null ? gidsValue.hashCode() : 1;
			Object proptypeValue = proptype;
			// Example: empty gids give List.hashCode 1, so the result is 1*37 plus the enum's
			// hash; enum hashes are identity-based and can differ between JVM runs.
			int j = i * 37 + (proptypeValue != null ? ((GroupPropType) proptypeValue).hashCode() : 0);
			this.hashCode = j;
			result = j;
		}
		return result;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GroupPropReq> {
		public List<Long> gids;
		public GroupPropType proptype;

		public Builder() {
		}

		public Builder(GroupPropReq message) {
			super(message);
			if (message != null) {
				this.gids = copyOf(message.gids);
				this.proptype = message.proptype;
			}
		}

		public Builder gids(List<Long> gids) {
			this.gids = checkForNulls(gids);
			return this;
		}

		public Builder proptype(GroupPropType proptype) {
			this.proptype = proptype;
			return this;
		}

		public GroupPropReq build() {
			checkRequiredFields();
			return new GroupPropReq(this);
		}
	}
}
