/*
 * Immutable Wire response that holds a repeated list of GroupCategory entries (tag 1). The Builder
 * checks the list with checkForNulls when it is set, and the constructor stores it through
 * immutableCopyOf. Equality and the cached hash both delegate to the list.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupCategoryListRes extends Message {
    	/**
    	 * Empty-list default for a response with no categories.
    	 */
    	public static final List<GroupCategory> DEFAULT_CATEGORYLIST = Collections.emptyList();
    	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GroupCategory.class)
    	public final List<GroupCategory> categorylist;
    
    	public GroupCategoryListRes(List<GroupCategory> categorylist) {
    		// Passed through immutableCopyOf rather than stored exactly as given.
    		this.categorylist = immutableCopyOf(categorylist);
    	}
    
    	private GroupCategoryListRes(Builder builder) {
    		this(builder.categorylist);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCategoryListRes)) return false;
    		return equals(categorylist, ((GroupCategoryListRes) o).categorylist);
    	}
    
    	@Override
    	public int hashCode() {
    		int result = hashCode;
    		// A null list hashes as 1, not 0; otherwise the list's own hash is cached. An empty
    		// list also hashes to 1 under the List.hashCode contract.
    		return result != 0 ? result : (hashCode = categorylist != null ? categorylist.hashCode() : 1);
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCategoryListRes> {
    
    		public List<GroupCategory> categorylist;
    
    		public Builder() {
    		}
    
    		public Builder(GroupCategoryListRes message) {
    			super(message);
    			if (message == null) return;
    			// When seeding from a message, the list goes through copyOf rather than being
    			// shared directly.
    			this.categorylist = copyOf(message.categorylist);
    		}
    
    		public Builder categorylist(List<GroupCategory> categorylist) {
    			this.categorylist = checkForNulls(categorylist);
    			return this;
    		}
    
    		@Override
    		public GroupCategoryListRes build() {
    			// There are no required fields, so build() has nothing to check; an unset list
    			// reaches immutableCopyOf as null.
    			return new GroupCategoryListRes(this);
    		}
    	}
}
