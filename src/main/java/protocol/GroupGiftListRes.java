/*
 * Answers a gift list request with a required Result, two repeated lists of GiftInfo and
 * GiftState, and optional index and total counts. Lists given to the Builder pass through
 * checkForNulls when set and through immutableCopyOf in the constructor at build time. A Builder
 * started from an existing message takes the lists back through copyOf. As in the other messages,
 * build() checks only the required field before the private constructor runs, and the hash is
 * cached after its first computation.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings(value = { "unchecked"})
public final class GroupGiftListRes extends Message {

	public static final List<GiftInfo> DEFAULT_GIFTS = Collections
			.emptyList();
	
	public static final List<GiftState> DEFAULT_STATES = Collections
			.emptyList();

	public static final Integer DEFAULT_INDEX = 0;
	
	public static final Integer DEFAULT_TOTAL = 0;
	
	@ProtoField(tag = 1, label = Label.REQUIRED)
	public final Result result;

	@ProtoField(tag = 2, label = Label.REPEATED, messageType = GiftInfo.class)
	public final List<GiftInfo> gifts;
	
	// Each element is a nested GiftState message, encoded as its own tag-3 entry.
	@ProtoField(tag = 3, label = Label.REPEATED, messageType = GiftState.class)
	public final List<GiftState> states;
	
	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer index;
	
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer total;
	
	public GroupGiftListRes(Result result, List<GiftInfo> gifts, List<GiftState> states, Integer index, Integer total) {
		this.result = result;
		this.gifts = immutableCopyOf(gifts);
		this.states = immutableCopyOf(states);
		this.index = index;
		this.total = total;
	}

	private GroupGiftListRes(Builder builder) {
		this(builder.result, builder.gifts, builder.states, builder.index, builder.total);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GroupGiftListRes))
			return false;
		GroupGiftListRes o = (GroupGiftListRes) obj;
		return equals(result, o.result)
				&& equals(gifts, o.gifts)
				&& equals(states, o.states)
				&& equals(index, o.index)
				&& equals(total, o.total);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = this.result != null ? this.result.hashCode() : 0;
			// A null list adds 1 rather than 0, and an empty list also adds 1, because the List
			// contract gives an empty list a hashCode of 1, so null and empty lists hash alike.
			result = result * 37 + (gifts != null ? gifts.hashCode() : 1);
			result = result * 37 + (states != null ? states.hashCode() : 1);
			result = result * 37 + (index != null ? index.hashCode() : 0);
			result = result * 37 + (total != null ? total.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GroupGiftListRes> {

		public Result result;

		public List<GiftInfo> gifts;

		public List<GiftState> states;
		
		public Integer index;
		
		public Integer total;
		
		public Builder() {
		}

		public Builder(GroupGiftListRes message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			// The lists go through copyOf, while the scalar fields are carried over as they are.
			this.gifts = copyOf(message.gifts);
			this.states = copyOf(message.states);
			this.index = message.index;
			this.total = message.total;
		}

		public Builder result(Result result) {
			this.result = result;
			return this;
		}

		public Builder gifts(List<GiftInfo> gifts) {
			// checkForNulls screens the list when it is set, and the stored list reaches
			// immutableCopyOf only when build() runs the constructor.
			this.gifts = checkForNulls(gifts);
			return this;
		}
		
		public Builder states(List<GiftState> states) {
			this.states = checkForNulls(states);
			return this;
		}
		
		public Builder index(Integer index) {
			this.index = index;
			return this;
		}
		
		public Builder total(Integer total) {
			this.total = total;
			return this;
		}
		
		@Override
		public GroupGiftListRes build() {
			// Only result is required, so a builder with no gifts, states, index or total still
			// builds.
			checkRequiredFields();
			return new GroupGiftListRes(this);
		}
	}

	public static Builder newBuilder() {
		return new Builder();
	}
}
