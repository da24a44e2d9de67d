/*
 * Immutable Wire request that names one group by its required uint64 groupId (tag 1). The
 * Builder's build() refuses a null groupId, and equality and the cached hash rest on that single
 * field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupCheckinUserListReq extends Message {
    
    	/**
    	 * Zero default for readers; the constructor does not apply it.
    	 */
    	public static final Long DEFAULT_GROUPID = 0L;
    
    	@ProtoField(tag = 1, type = Datatype.UINT64, label = Message.Label.REQUIRED)
    	public final Long groupId;
    
    	public GroupCheckinUserListReq(Long groupId) {
    		this.groupId = groupId;
    	}
    
    	private GroupCheckinUserListReq(Builder builder) {
    		this(builder.groupId);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCheckinUserListReq)) return false;
    		GroupCheckinUserListReq other = (GroupCheckinUserListReq) o;
    		return equals(groupId, other.groupId);
    	}
    
    	@Override
    	public int hashCode() {
    		int result = hashCode;
    		// Once cached, the hash equals the Long's own hash, so groupId 42 hashes to 42. A null
    		// id, or one that hashes to 0 such as 0, leaves the cache at 0, so the hash is
    		// recomputed on every call.
    		return result != 0 ? result : (hashCode = groupId != null ? groupId.hashCode() : 0);
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCheckinUserListReq> {
    
    		public Long groupId;
    
    		public Builder() {
    		}
    
    		public Builder(GroupCheckinUserListReq message) {
    			super(message);
    			if (message == null) return;
    			this.groupId = message.groupId;
    		}
    
    		public Builder groupId(Long groupId) {
    			this.groupId = groupId;
    			return this;
    		}
    
    		@Override
    		public GroupCheckinUserListReq build() {
    			// Throws when groupId was never set.
    			checkRequiredFields();
    			return new GroupCheckinUserListReq(this);
    		}
    	}

}
