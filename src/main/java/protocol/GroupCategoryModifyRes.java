/*
 * Immutable Wire reply to a category modification, with a required Result (tag 1) and a required
 * GroupCategory (tag 2). Its shape matches GroupCategoryCreateRes: a Builder gathers both fields,
 * build() refuses either one if it is null, and equals and the cached hash cover both.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupCategoryModifyRes extends Message {
    	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
    	public final Result result;
    	@ProtoField(tag = 2, label = Message.Label.REQUIRED)
    	public final GroupCategory category;
    
    	public GroupCategoryModifyRes(Result result, GroupCategory category) {
    		this.result = result;
    		this.category = category;
    	}
    
    	private GroupCategoryModifyRes(Builder builder) {
    		this(builder.result, builder.category);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCategoryModifyRes)) return false;
    		GroupCategoryModifyRes other = (GroupCategoryModifyRes) o;
    		return equals(result, other.result) && equals(category, other.category);
    	}
    
    	@Override
    	public int hashCode() {
    		int result = hashCode;
    		if (result == 0) {
    			// this.result is needed because the local result hides the field. Example: a
    			// result hash of 10 and a category hash of 50653 give 10*37+50653 = 51023.
    			result = this.result != null ? this.result.hashCode() : 0;
    			result = result * 37 + (category != null ? category.hashCode() : 0);
    			hashCode = result;
    		}
    		return result;
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCategoryModifyRes> {
    
    		public Result result;
    		public GroupCategory category;
    
    		public Builder() {
    		}
    
    		/**
    		 * Copies both field references from an existing reply. A null message gives an empty
    		 * builder, which build() would then reject.
    		 */
    		public Builder(GroupCategoryModifyRes message) {
    			super(message);
    			if (message == null) return;
    			this.result = message.result;
    			this.category = message.category;
    		}
    
    		public Builder result(Result result) {
    			this.result = result;
    			return this;
    		}
    
    		public Builder category(GroupCategory category) {
    			this.category = category;
    			return this;
    		}
    
    		@Override
    		public GroupCategoryModifyRes build() {
    			// Must pass before construction; without it a reply could be built with no result
    			// or no category.
    			checkRequiredFields();
    			return new GroupCategoryModifyRes(this);
    		}
    	}
}
