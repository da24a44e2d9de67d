/*
 * Wire protobuf request carrying a gift ID plus an optional group ID, position index and fetch
 * count, used to page through a ranked list. Only giftId is REQUIRED, so Builder.build rejects a
 * missing giftId while the other three may stay null. The builder fills its public fields through
 * chained setters. build then checks the required fields and passes everything to the private
 * constructor, which hands the builder to setBuilder. equals and hashCode cover all four fields in
 * declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/********************************************************************
 * 礼物排行查询
 *******************************************************************/
@SuppressWarnings("serial")
public final class GiftUserListReq extends Message {

	/**
	 * The constructors never apply these defaults; an unset field stays null in the message.
	 */
	public static final Long DEFAULT_GIFTID=0L;
	public static final Long DEFAULT_GROUPID=0L;
	public static final Long DEFAULT_INDEX=0L;
	public static final Integer DEFAULT_FETCHS=0;
	
	/**
	 * 礼物ID
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
	public final Long giftId;
	
	/**
	 * 组ID
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long groupId;
	
	/**
	 * 客户端已获取到总记录的排序位置
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long index;
	
	/**
	 * 客户端需要返回的服务器总记录数
	 */
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer fetchs;
	
	/**
	 * giftId, groupId and index are UINT64 on the wire but held in a signed Long, so values above
	 * Long.MAX_VALUE show up as negative. fetchs is UINT32 and behaves the same way against
	 * Integer.MAX_VALUE.
	 */
	public GiftUserListReq(Long giftId, Long groupId, Long index, Integer fetchs) {
		this.giftId = giftId;
		this.groupId = groupId;
		this.index = index;
		this.fetchs = fetchs;
	}
	
	private GiftUserListReq(Builder builder){
		this(builder.giftId, builder.groupId, builder.index, builder.fetchs);
		
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==this){
			return true;
		}else if(!(obj instanceof GiftUserListReq)){
			return false;
		}else{
			GiftUserListReq o=(GiftUserListReq)obj;
			
			return	equals(giftId,o.giftId) &&
					equals(groupId,o.groupId) &&
					equals(index,o.index) &&
					equals(fetchs,o.fetchs);
		}
	}
	
	@Override
	public int hashCode() {
		int result=hashCode;
		if(result==0){
			// Each field is folded in as 37*previous + its hash, with null counting as 0. Example:
			// giftId 2, groupId null, index 0, fetchs 10 gives 2, then 74, then 2738, then 101316.
			result=giftId!=null ? giftId.hashCode() : 0;
			result=37*result+(groupId!=null ? groupId.hashCode() : 0);
			result=37*result+(index!=null ? index.hashCode() : 0);
			result=37*result+(fetchs!=null ? fetchs.hashCode() : 0);
			hashCode=result;
		}
        return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GiftUserListReq> {

		public Long giftId;
		public Long groupId,index;
		public Integer fetchs;
		
		public Builder() {}
		
		/**
		 * A null message gives an empty builder; otherwise all four fields are copied for editing.
		 */
		public Builder(GiftUserListReq message) {
			super(message);
			
			if(message!=null){
				giftId=message.giftId;
				groupId=message.groupId;
				index=message.index;
				fetchs=message.fetchs;
			}
		}
		
		public Builder giftId(Long giftId){
			this.giftId=giftId;
			return this;
		}
		
		public Builder groupId(Long groupId){
			this.groupId=groupId;
			return this;
		}
		
		public Builder index(Long index){
			this.index=index;
			return this;
		}
		
		public Builder fetchs(Integer fetchs){
			this.fetchs=fetchs;
			return this;
		}
		
		@Override
		public GiftUserListReq build() {
			// Throws when giftId is null, as it is the only REQUIRED field; groupId, index and
			// fetchs may all be absent.
			checkRequiredFields();
			return new GiftUserListReq(this);
		}
	}
	
}
