/*
 * Wire protobuf request message carrying a group id, a revision and a GroupApplyResult, all three
 * REQUIRED. A Builder collects the values, build rejects any that are still unset, and the private
 * constructor takes them and records the builder with setBuilder. equals compares the three fields
 * in order, and hashCode folds them into a cached value.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupApplyDisposeReq extends Message {

	public static final Long DEFAULT_GID = 0L;
	public static final Long DEFAULT_REVISION = 0L;
	/**
	 * Neither the constructor nor the Builder applies this default; result stays null until it is
	 * set.
	 */
	public static final GroupApplyResult DEFAULT_RESULT = GroupApplyResult.ApplyApprovaling;
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 2)
	public final Long revision;
	@ProtoField(label = Label.REQUIRED, type = Datatype.ENUM, tag = 3)
	public final GroupApplyResult result;

	public GroupApplyDisposeReq(Long gid, Long revision,
			GroupApplyResult result) {
		this.gid = gid;
		this.revision = revision;
		this.result = result;
	}

	private GroupApplyDisposeReq(Builder builder) {
		this(builder.gid, builder.revision, builder.result);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GroupApplyDisposeReq))
			return false;
		GroupApplyDisposeReq other = (GroupApplyDisposeReq) o;
		return equals(gid, other.gid) && equals(revision, other.revision)
				&& equals(result, other.result);
	}

	@Override
	public int hashCode() {
		// The local result shadows the field of the same name, so the field is read as
		// this.result. Example: gid 5, revision 3 and no result give 5, then 5*37+3=188, then
		// 188*37+0=6956.
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			result = result * 37 + (revision != null ? revision.hashCode() : 0);
			result = result * 37
					+ (this.result != null ? this.result.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GroupApplyDisposeReq> {

		public Long gid;
		public Long revision;
		public GroupApplyResult result;

		public Builder() {
		}

		public Builder(GroupApplyDisposeReq message) {
			super(message);
			if (message == null)
				return;
			this.gid = message.gid;
			this.revision = message.revision;
			this.result = message.result;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder revision(Long revision) {
			this.revision = revision;
			return this;
		}

		public Builder result(GroupApplyResult result) {
			this.result = result;
			return this;
		}

		@Override
		public GroupApplyDisposeReq build() {
			// Throws if gid, revision or result is still null.
			checkRequiredFields();
			return new GroupApplyDisposeReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
