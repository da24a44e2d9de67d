/*
 * Wire protobuf response message pairing a REQUIRED Result with a repeated list of GroupAppList
 * entries, each of which carries its own gid. The Builder collects both values, and build rejects
 * an unset result before the private constructor stores the list through immutableCopyOf and
 * records the builder with setBuilder. Equality and the cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupAppListRes extends Message {

	public static final List<GroupAppList> DEFAULT_APPLIST = Collections
			.emptyList();

	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final Result result;

	@ProtoField(label = Label.REPEATED, tag = 2, messageType = GroupAppList.class)
	public final List<GroupAppList> applist;

	public GroupAppListRes(Result result, List<GroupAppList> applist) {
		this.result = result;
		this.applist = immutableCopyOf(applist);
	}

	private GroupAppListRes(Builder builder) {
		this(builder.result, builder.applist);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GroupAppListRes))
			return false;
		GroupAppListRes other = (GroupAppListRes) o;
		return equals(result, other.result) && equals(applist, other.applist);
	}

	@Override
	public int hashCode() {
		// The local variable named result shadows the field, so the field is reached as
		// this.result; renaming either would change which one the formula reads. Example: a null
		// result and an empty applist give 0, then 0*37+1=1.
		int result = hashCode;
		if (result == 0) {
			result = this.result != null ? this.result.hashCode() : 0;
			result = result * 37 + (applist != null ? applist.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GroupAppListRes> {

		public Result result;
		public List<GroupAppList> applist;

		public Builder() {
		}

		public Builder(GroupAppListRes message) {
			super(message);
			if (message == null) {
				return;
			}
			this.result = message.result;
			this.applist = message.copyOf(message.applist);
		}

		public Builder result(Result result) {
			this.result = result;
			return this;
		}

		public Builder applist(List<GroupAppList> applist) {
			this.applist = checkForNulls(applist);
			return this;
		}

		@Override
		public GroupAppListRes build() {
			checkRequiredFields();
			return new GroupAppListRes(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
