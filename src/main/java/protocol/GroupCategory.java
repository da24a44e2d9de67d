/*
 * Immutable Wire message for one group category: cid (uint32) and name (string) are required,
 * while parent (uint32) and desc (string) are optional. It is built through its Builder, whose
 * build() enforces the two required fields. The category, create and list messages in this package
 * carry it as a nested field. equals and hashCode cover all four fields, and the hash is computed
 * once and then cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupCategory extends Message {

	/**
	 * Defaults a reader can substitute when an optional field is absent. The constructor does not
	 * apply them, so unset fields stay null.
	 */
	public static final Integer DEFAULT_CID = 0;
    	public static final Integer DEFAULT_PARENT = 0;
    	public static final String DEFAULT_NAME = "";
    	public static final String DEFAULT_DESC = "";
    
    	@ProtoField(tag = 1, type = Datatype.UINT32, label = Message.Label.REQUIRED)
    	public final Integer cid;
    	/**
    	 * Optional field; null means it is unset.
    	 */
    	@ProtoField(tag = 2, type = Datatype.UINT32)
    	public final Integer parent;
    	@ProtoField(tag = 3, type = Datatype.STRING, label = Message.Label.REQUIRED)
    	public final String name;
    	@ProtoField(tag = 4, type = Datatype.STRING)
    	public final String desc;
    
    	public GroupCategory(Integer cid, Integer parent, String name, String desc) {
    		this.cid = cid;
    		this.parent = parent;
    		this.name = name;
    		this.desc = desc;
    	}
    
    	private GroupCategory(Builder builder) {
    		this(builder.cid, builder.parent, builder.name, builder.desc);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCategory)) return false;
    		GroupCategory other = (GroupCategory) o;
    		return equals(cid, other.cid)
    				&& equals(parent, other.parent)
    				&& equals(name, other.name)
    				&& equals(desc, other.desc);
    	}
    
    	@Override
    	public int hashCode() {
    		// Example: cid 1 with every other field null gives ((1*37+0)*37+0)*37+0 = 50653. A
    		// hash that really works out to 0 is recomputed on every call.
    		int result = hashCode;
    		if (result == 0) {
    			result = cid != null ? cid.hashCode() : 0;
    			result = result * 37 + (parent != null ? parent.hashCode() : 0);
    			result = result * 37 + (name != null ? name.hashCode() : 0);
    			result = result * 37 + (desc != null ? desc.hashCode() : 0);
    			hashCode = result;
    		}
    		return result;
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCategory> {
    
    		public Integer cid;
    		public Integer parent;
    		public String name;
    		public String desc;
    
    		public Builder() {
    		}
    
    		/**
    		 * Starts from an existing category so it can be edited; a null message leaves every
    		 * field null.
    		 */
    		public Builder(GroupCategory message) {
    			super(message);
    			if (message == null) return;
    			this.cid = message.cid;
    			this.parent = message.parent;
    			this.name = message.name;
    			this.desc = message.desc;
    		}
    
    		public Builder cid(Integer cid) {
    			this.cid = cid;
    			return this;
    		}
    
    		public Builder parent(Integer parent) {
    			this.parent = parent;
    			return this;
    		}
    
    		public Builder name(String name) {
    			this.name = name;
    			return this;
    		}
    
    		public Builder desc(String desc) {
    			this.desc = desc;
    			return this;
    		}
    
    		@Override
    		public GroupCategory build() {
    			// Rejects a builder whose cid or name is null; parent and desc may stay unset.
    			checkRequiredFields();
    			return new GroupCategory(this);
    		}
    	}
}
