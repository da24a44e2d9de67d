/*
 * Immutable Wire response with a required Result (tag 1) and a repeated uint64 list of user ids
 * (tag 2). The Builder checks the list with checkForNulls when it is set, and copies it with
 * copyOf when seeded from a message. build() requires result, and the constructor passes the list
 * through immutableCopyOf. Equality and the cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupCheckinUserListRes extends Message {
    
    	/**
    	 * Empty default for a response with no checked-in ids.
    	 */
    	public static final List<Long> DEFAULT_CHECKEDINUIDS = Collections.emptyList();
    
    	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
    	public final Result result;
    	@ProtoField(tag = 2, type = Datatype.UINT64, label = Message.Label.REPEATED)
    	public final List<Long> checkedInUids;
    
    	public GroupCheckinUserListRes(Result result, List<Long> checkedInUids) {
    		this.result = result;
    		this.checkedInUids = immutableCopyOf(checkedInUids);
    	}
    
    	private GroupCheckinUserListRes(Builder builder) {
    		this(builder.result, builder.checkedInUids);
    		setBuilder(builder);
    	}
    
    	@Override
    	public boolean equals(Object o) {
    		if (o == this) return true;
    		if (!(o instanceof GroupCheckinUserListRes)) return false;
    		GroupCheckinUserListRes other = (GroupCheckinUserListRes) o;
    		return equals(result, other.result) && equals(checkedInUids, other.checkedInUids);
    	}
    
    	@Override
    	public int hashCode() {
    		int result = hashCode;
    		if (result == 0) {
    			result = this.result != null ? this.result.hashCode() : 0;
    			// A null list counts as 1, whereas a null Result counts as 0. Example: result null
    			// and the list [7] give 0*37 + (31*1+7) = 38.
    			result = result * 37 + (checkedInUids != null ? checkedInUids.hashCode() : 1);
    			hashCode = result;
    		}
    		return result;
    	}
    
    	public static Builder newBuilder() {
    		return new Builder();
    	}
    
    	public static final class Builder extends Message.Builder<GroupCheckinUserListRes> {
    
    		public Result result;
    		public List<Long> checkedInUids;
    
    		public Builder() {
    		}
    
    		public Builder(GroupCheckinUserListRes message) {
    			super(message);
    			if (message == null) return;
    			this.result = message.result;
    			// The list goes through copyOf, while result is shared by reference.
    			this.checkedInUids = copyOf(message.checkedInUids);
    		}
    
    		public Builder result(Result result) {
    			this.result = result;
    			return this;
    		}
    
    		public Builder checkedInUids(List<Long> checkedInUids) {
    			this.checkedInUids = checkForNulls(checkedInUids);
    			return this;
    		}
    
    		@Override
    		public GroupCheckinUserListRes build() {
    			// Only result is required, so a builder with an unset list still passes.
    			checkRequiredFields();
    			return new GroupCheckinUserListRes(this);
    		}
    	}
}
