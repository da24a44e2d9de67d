/*
 * Immutable Wire protobuf message that pairs a uint64 group id (tag 1) with a Result (tag 2), and
 * both are required. Callers fill a Builder, whose build() checks the required fields before the
 * private constructor copies them in. equals and hashCode both work over the two fields, and the
 * hash is cached in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupApplyRes extends Message {
    	public static final Long DEFAULT_GID = 0L;

    	@ProtoField(tag = 1, type = Datatype.UINT64, label = Message.Label.REQUIRED)
    	public final Long gid;
    	@ProtoField(tag = 2, label = Message.Label.REQUIRED)
    	public final Result result;
    
    	public GroupApplyRes(Long gid, Result result) {
    		this.gid = gid;
    		this.result = result;
    	}
    
    	/**
    	 * The fields are assigned first, and only then is the builder handed to the base class
    	 * through setBuilder.
    	 */
    	private GroupApplyRes(Builder builder) {
    		this(builder.gid, builder.result);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupApplyRes)) return false;
    		GroupApplyRes other = (GroupApplyRes) o;
    		return equals(gid, other.gid) && equals(result, other.result);
    	}
    
    	@Override
    	public int hashCode() {
    		// A cached value of 0 means the hash is not yet computed. The local result shadows the
    		// field, which is why the field is read as this.result below. Example: gid 5 and
    		// result null give 5*37+0 = 185.
    		int result = hashCode;
    		if (result == 0) {
    			result = gid != null ? gid.hashCode() : 0;
    			result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
    			hashCode = result;
    		}
    		return result;
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupApplyRes> {
    
    		public Long gid;
    		public Result result;
    
    		public Builder() {
    		}
    
    		public Builder(GroupApplyRes message) {
    			super(message);
    			if (message == null) return;
    			this.gid = message.gid;
    			this.result = message.result;
    		}
    
    		public Builder gid(Long gid) {
    			this.gid = gid;
    			return this;
    		}
    
    		public Builder result(Result result) {
    			this.result = result;
    			return this;
    		}
    
    		@Override
    		public GroupApplyRes build() {
    			// Throws while gid or result is still null, so every built message carries both
    			// fields.
    			checkRequiredFields();
    			return new GroupApplyRes(this);
    		}
    	}

}
