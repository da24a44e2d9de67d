/*
 * Immutable Wire request for group categories, with two optional uint32 filters: cid (tag 1) and
 * parent (tag 2). Because neither field is required, the Builder's build() skips the
 * required-field check and accepts a builder with both values null. Equality and the cached hash
 * use both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupCategoryListReq extends Message {
    	/**
    	 * Zero defaults for absent filters. Nothing here applies them, so an unset field stays
    	 * null.
    	 */
    	public static final Integer DEFAULT_CID = 0;
    	public static final Integer DEFAULT_PARENT = 0;
    
    	@ProtoField(tag = 1, type = Datatype.UINT32)
    	public final Integer cid;
    	@ProtoField(tag = 2, type = Datatype.UINT32)
    	public final Integer parent;
    
    	public GroupCategoryListReq(Integer cid, Integer parent) {
    		this.cid = cid;
    		this.parent = parent;
    	}
    
    	private GroupCategoryListReq(Builder builder) {
    		this(builder.cid, builder.parent);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCategoryListReq)) return false;
    		GroupCategoryListReq other = (GroupCategoryListReq) o;
    		return equals(cid, other.cid) && equals(parent, other.parent);
    	}
    
    	@Override
    	public int hashCode() {
    		int result = hashCode;
    		if (result == 0) {
    			// Example: cid 3 and parent 0 give 3*37+0 = 111. With both fields null the hash is
    			// 0, which is recomputed on every call.
    			result = cid != null ? cid.hashCode() : 0;
    			result = result * 37 + (parent != null ? parent.hashCode() : 0);
    			hashCode = result;
    		}
    		return result;
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCategoryListReq> {
    
    		public Integer cid;
    		public Integer parent;
    
    		public Builder() {
    		}
    
    		/**
    		 * A null message yields an empty builder, which means a request with no filters.
    		 */
    		public Builder(GroupCategoryListReq message) {
    			super(message);
    			if (message == null) return;
    			this.cid = message.cid;
    			this.parent = message.parent;
    		}
    
    		public Builder cid(Integer cid) {
    			this.cid = cid;
    			return this;
    		}
    
    		public Builder parent(Integer parent) {
    			this.parent = parent;
    			return this;
    		}
    
    		/**
    		 * With no required fields there is nothing to check, so build() goes straight to the
    		 * constructor.
    		 */
    		@Override
    		public GroupCategoryListReq build() {
    			return new GroupCategoryListReq(this);
    		}
    	}

}
