/*
 * Immutable Wire reply to a group creation. It has a required bool success (tag 1) and three
 * optional fields: a GroupInfo (tag 2), a string remarks (tag 3) and an ErrCode code (tag 4). The
 * Builder collects the four fields, and build() insists only on success, so a reply can leave out
 * the group, the remarks and the code. Equality and the cached hash walk all four fields in tag
 * order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupCreateRes extends Message { 
    	/**
    	 * Defaults for absent fields. The constructor does not fill them in, so unset fields
    	 * remain null.
    	 */
    	public static final Boolean DEFAULT_SUCCESS = false;
    	public static final String DEFAULT_REMARKS = "";
    	/**
    	 * A missing code reads as ErrCode.Success only where a caller substitutes this default.
    	 */
    	public static final ErrCode DEFAULT_CODE = ErrCode.Success;
    
    	@ProtoField(tag = 1, type = Datatype.BOOL, label = Message.Label.REQUIRED)
    	public final Boolean success;
    	@ProtoField(tag = 2)
    	public final GroupInfo group;
    	@ProtoField(tag = 3, type = Datatype.STRING)
    	public final String remarks;
    	@ProtoField(tag = 4, type = Datatype.ENUM)
    	public final ErrCode code;
    
    	public GroupCreateRes(Boolean success, GroupInfo group, String remarks, ErrCode code) {
    		this.success = success;
    		this.group = group;
    		this.remarks = remarks;
    		this.code = code;
    	}
    
    	private GroupCreateRes(Builder builder) {
    		this(builder.success, builder.group, builder.remarks, builder.code);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCreateRes)) return false;
    		GroupCreateRes other = (GroupCreateRes) o;
    		return equals(success, other.success)
    				&& equals(group, other.group)
    				&& equals(remarks, other.remarks)
    				&& equals(code, other.code);
    	}
    
    	@Override
    	public int hashCode() {
    		int result = hashCode;
    		if (result == 0) {
    			// Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237. Example: success true
    			// with every other field null gives 1231*37*37*37 = 1231*50653 = 62353843.
    			result = success != null ? success.hashCode() : 0;
    			result = result * 37 + (group != null ? group.hashCode() : 0);
    			result = result * 37 + (remarks != null ? remarks.hashCode() : 0);
    			result = result * 37 + (code != null ? code.hashCode() : 0);
    			hashCode = result;
    		}
    		return result;
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCreateRes> {
    
    		public Boolean success;
    		public GroupInfo group;
    		public String remarks;
    		public ErrCode code;
    
    		public Builder() {
    		}
    
    		/**
    		 * Seeds every field from an existing reply so that one field can be changed. A null
    		 * message yields an empty builder.
    		 */
    		public Builder(GroupCreateRes message) {
    			super(message);
    			if (message == null) return;
    			this.success = message.success;
    			this.group = message.group;
    			this.remarks = message.remarks;
    			this.code = message.code;
    		}
    
    		public Builder success(Boolean success) {
    			this.success = success;
    			return this;
    		}
    
    		public Builder group(GroupInfo group) {
    			this.group = group;
    			return this;
    		}
    
    		public Builder remarks(String remarks) {
    			this.remarks = remarks;
    			return this;
    		}
    
    		public Builder code(ErrCode code) {
    			this.code = code;
    			return this;
    		}
    
    		@Override
    		public GroupCreateRes build() {
    			// Fails when success is null; group, remarks and code may all be left unset.
    			checkRequiredFields();
    			return new GroupCreateRes(this);
    		}
    	}
    }
