/*
 * Wire protobuf request message carrying a group id and one GroupApp, both REQUIRED. Values are
 * set on the Builder, build checks that neither is missing, and the private constructor takes them
 * and records the builder with setBuilder. Equality and the cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupAppSendReq extends Message {

	public static final Long DEFAULT_GID = 0L;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;

	@ProtoField(label = Label.REQUIRED, tag = 2)
	public final GroupApp app;

	public GroupAppSendReq(Long gid, GroupApp app) {
		this.gid = gid;
		this.app = app;
	}

	private GroupAppSendReq(Builder builder) {
		this(builder.gid, builder.app);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GroupAppSendReq))
			return false;
		GroupAppSendReq other = (GroupAppSendReq) o;
		return equals(gid, other.gid) && equals(app, other.app);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			// Example: gid 4 and a null app give 4, then 4*37+0=148; a missing message field adds
			// 0 here, unlike the 1 used for a missing repeated list.
			result = result * 37 + (app != null ? app.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GroupAppSendReq> {

		public Long gid;
		public GroupApp app;

		public Builder() {
		}

		public Builder(GroupAppSendReq message) {
			super(message);
			if (message == null)
				return;
			this.gid = message.gid;
			this.app = message.app;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder app(GroupApp app) {
			this.app = app;
			return this;
		}

		@Override
		public GroupAppSendReq build() {
			// Throws before construction if gid or app is still null.
			checkRequiredFields();
			return new GroupAppSendReq(this);
		}

	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
