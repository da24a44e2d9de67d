/*
 * Wire protobuf request message holding only a repeated list of GroupAppReq entries, with a
 * Builder that fills the list and builds the message. Its one field is REPEATED, so build skips
 * checkRequiredFields and any builder state, even an unset list, yields a message.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupAppListReq extends Message {

	public static final List<GroupAppReq> DEFAULT_GROUPS = Collections
			.emptyList();

	@ProtoField(label = Label.REPEATED, tag = 1, messageType = GroupAppReq.class)
	public final List<GroupAppReq> groups;

	public GroupAppListReq(List<GroupAppReq> groups) {
		this.groups = immutableCopyOf(groups);
	}

	private GroupAppListReq(Builder builder) {
		this(builder.groups);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GroupAppListReq))
			return false;
		GroupAppListReq other = (GroupAppListReq) o;
		return equals(groups, other.groups);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null groups contributes 1, the same value an empty list hashes to, so the two
			// cases share a hash.
			result = groups != null ? groups.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GroupAppListReq> {

		public List<GroupAppReq> groups;

		public Builder() {
		}

		public Builder(GroupAppListReq message) {
			super(message);
			if (message == null)
				return;
			this.groups = copyOf(message.groups);
		}

		public Builder groups(List<GroupAppReq> groups) {
			// checkForNulls rejects a list that contains null elements before it is stored.
			this.groups = checkForNulls(groups);
			return this;
		}

		@Override
		public GroupAppListReq build() {
			return new GroupAppListReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
