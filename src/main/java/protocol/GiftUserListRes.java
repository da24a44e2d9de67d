/*
 * Wire protobuf response for a ranked gift list, holding a REQUIRED Result and gift ID, a repeated
 * list of GiftUserInfo entries, and optional index and total counters. The scalar fields are
 * assigned directly, but the list is handled differently. The constructor passes the list through
 * immutableCopyOf, while the builder's copy constructor uses copyOf and its setter uses
 * checkForNulls. build checks the required fields before the private constructor attaches the
 * builder with setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public final class GiftUserListRes extends Message {

	/**
	 * The constructors never reference any of the DEFAULT_ constants.
	 */
	public static final List<GiftUserInfo> DEFAULT_GIFTUSERINFOS = Collections.emptyList();
	
	public static final Long DEFAULT_GIFTID = 0L;
	public static final Long DEFAULT_INDEX = 0L;
	public static final Integer DEFAULT_TOTAL = 0;
	
	@ProtoField(label = Message.Label.REQUIRED, tag = 1)
	public final Result result;
	
	@ProtoField(label = Message.Label.REPEATED, tag = 2, messageType = GiftUserInfo.class)
	public final List<GiftUserInfo> giftUserInfos;
	
	@ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT64)
	public final Long giftId;
	
	@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	public final Long index;
	
	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer total;
	
	/**
	 * index and total are optional and stay null when unset; giftId is UINT64 held in a signed
	 * Long, so values past Long.MAX_VALUE read as negative.
	 */
	public GiftUserListRes(Result result, List<GiftUserInfo> giftUserInfos, Long giftId, Long index, Integer total) {
		this.result = result;
		this.giftUserInfos = immutableCopyOf(giftUserInfos);
		this.giftId = giftId;
		this.index = index;
		this.total = total;
	}
	
	private GiftUserListRes(Builder builder){
		this(builder.result, builder.giftUserInfos, builder.giftId, builder.index, builder.total);
		
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==this){
			return true;
		}else if(!(obj instanceof GiftUserListRes)){
			return false;
		}else{
			GiftUserListRes o=(GiftUserListRes)obj;
			
			return	equals(result,o.result) &&
					equals(giftUserInfos,o.giftUserInfos) &&
					equals(giftId,o.giftId) &&
					equals(index,o.index) &&
					equals(total,o.total);
		}
	}
	
	@Override
	public int hashCode() {
		int result=hashCode;
		if(result==0){
			// this.result is needed because the local variable named result shadows the field.
			result=this.result!=null ? this.result.hashCode() : 0;
			// A null list contributes 1 rather than 0, unlike the scalar fields. Example: with
			// every field null the steps give 0, 1, 37, 1369 and finally 50653.
			result=37*result+(giftUserInfos!=null ? giftUserInfos.hashCode() : 1);
			result=37*result+(giftId!=null ? giftId.hashCode() : 0);
			result=37*result+(index!=null ? index.hashCode() : 0);
			result=37*result+(total!=null ? total.hashCode() : 0);
			hashCode=result;
		}
        return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GiftUserListRes> {

		public Result result;
		
		public List<GiftUserInfo> giftUserInfos;
		
		public Long giftId;
		public Long index;
		public Integer total;
		
		public Builder() {}
		
		/**
		 * Copies each field from message for editing; a null message leaves the builder empty.
		 */
		public Builder(GiftUserListRes message) {
			super(message);
			
			if(message!=null){
				result=message.result;
				giftUserInfos=copyOf(message.giftUserInfos);
				giftId=message.giftId;
				index=message.index;
				total=message.total;
			}
		}
		
		public Builder result(Result result){
			this.result=result;
			return this;
		}
		
		/**
		 * The list is passed through checkForNulls before it is stored, unlike the scalar setters.
		 */
		public Builder giftUserInfos(List<GiftUserInfo> giftUserInfos){
			this.giftUserInfos=checkForNulls(giftUserInfos);
			return this;
		}
		
		public Builder giftId(Long giftId){
			this.giftId=giftId;
			return this;
		}
		
		public Builder index(Long index){
			this.index=index;
			return this;
		}
		
		public Builder total(Integer total){
			this.total=total;
			return this;
		}
		
		@Override
		public GiftUserListRes build() {
			// Throws when result or giftId is null; the entry list, index and total are not
			// required.
			checkRequiredFields();
			return new GiftUserListRes(this);
		}
		
	}
	
}
