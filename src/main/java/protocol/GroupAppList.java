/*
 * Immutable Wire protobuf message carrying a revision, a group id and a repeated list of GroupApp
 * entries. It is made either directly through the public constructor or by filling a Builder and
 * calling build. build checks the two REQUIRED fields, then the private constructor takes the
 * builder's values and links the builder with setBuilder. Equality compares all three fields, and
 * the hash is computed once and kept in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupAppList extends Message {

	public static final Long DEFAULT_REVISION = 0L;
	public static final Long DEFAULT_GID = 0L;

	public static final List<GroupApp> DEFAULT_APPS = Collections.emptyList();

	/**
	 * UINT64 values sit in a signed Long, so numbers above Long.MAX_VALUE appear negative in Java.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
	public final Long revision;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 2)
	public final Long gid;

	
	@ProtoField(label= Label.REPEATED, tag=3, messageType = GroupApp.class)
	public final List<GroupApp> apps;

	public GroupAppList(Long revision, Long gid, List<GroupApp> apps) {
		this.revision = revision;
		this.gid = gid;
		this.apps = immutableCopyOf(apps);
	}

	private GroupAppList(Builder builder) {
		this(builder.revision, builder.gid,builder.apps);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GroupAppList))
			return false;
		GroupAppList other = (GroupAppList) o;
		return equals(revision, other.revision) && equals(gid, other.gid)
				&& equals(apps, other.apps);
	}

	@Override
	public int hashCode() {
		// A cached 0 means "not yet computed", so a message whose real hash is 0 recomputes it on
		// each call. Example: revision 1, gid 2 and an empty apps give 1, then 1*37+2=39, then
		// 39*37+1=1444, because an empty list hashes to 1; a null apps also adds 1.
		int result = hashCode;
		if (result == 0) {
			result = revision != null ? revision.hashCode() : 0;
			result = result * 37 + (gid != null ? gid.hashCode() : 0);
			result = result * 37 + (apps != null ? apps.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GroupAppList> {

		public Long revision;
		public Long gid;
		public List<GroupApp> apps;

		public Builder() {
		}

		public Builder(GroupAppList message) {
			super(message);
			if (message == null)
				return;
			this.revision = message.revision;
			this.gid = message.gid;
			this.apps = copyOf(message.apps);
		}

		public Builder revision(Long revision) {
			this.revision = revision;
			return this;
		}

		public Builder gid(Long gid) {
			this.gid = gid;
			return this;
		}

		public Builder apps(List<GroupApp> apps){
			this.apps = checkForNulls(apps);
			return this;
		}
		
		@Override
		public GroupAppList build() {
			// Throws before construction if revision or gid is still null; apps is REPEATED and is
			// not checked.
			checkRequiredFields();
			return new GroupAppList(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}

}
