/*
 * Wire protobuf request message with a REQUIRED group id and optional free-text remarks. The
 * Builder gathers both, build checks only gid, and the private constructor stores them and records
 * the builder with setBuilder. Equality and a cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupApplyReq extends Message {

	public static final String DEFAULT_REMARKS = "";
	public static final Long DEFAULT_GID = 0L;
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long gid;
	/**
	 * With no label the field is optional, so remarks may stay null; build does not check it, and
	 * DEFAULT_REMARKS is not filled in here.
	 */
	@ProtoField(type = Datatype.STRING, tag = 2)
	public final String remarks;

	public GroupApplyReq(Long gid, String remarks) {
		this.gid = gid;
		this.remarks = remarks;
	}

	private GroupApplyReq(Builder builder) {
		this(builder.gid, builder.remarks);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GroupApplyReq))
			return false;
		GroupApplyReq other = (GroupApplyReq) o;
		return equals(gid, other.gid) && equals(remarks, other.remarks);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			// Example: gid 7 with null remarks gives 7, then 7*37+0=259.
			result = result * 37 + (remarks != null ? remarks.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupApplyReq> {

		public Long gid;
		public String remarks;

		public Builder() {
		}

		public Builder(GroupApplyReq message) {
			super(message);
			if (message == null)
				return;
			this.gid = message.gid;
			this.remarks = message.remarks;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder remarks(String remarks) {
			this.remarks = remarks;
			return this;
		}

		@Override
		public GroupApplyReq build() {
			checkRequiredFields();
			return new GroupApplyReq(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
