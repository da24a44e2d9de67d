/*
 * Wire protobuf response carrying a REQUIRED Result plus three optional UINT32 counts: a user's
 * gold coins, a group's gold coins and a user's item count. The builder gathers the four values
 * through chained setters. build rejects a missing result, then goes through the private
 * constructor so setBuilder can attach the builder. equals compares all four fields, and hashCode
 * folds them in order with multiplier 37 and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GoldCoinStatRes extends Message {

	/**
	 * The constructors never apply these defaults; an unset count stays null.
	 */
	public static final Integer DEFAULT_USERGOLDCOIN = 0;
	public static final Integer DEFAULT_GROUPGOLDCOIN = 0;
	public static final Integer DEFAULT_USERITEMSCOUNT = 0;
	
	@ProtoField(label=Label.REQUIRED, tag=1)
	public final Result result;
	
	@ProtoField(tag=2, type=Datatype.UINT32)
	public final Integer userGoldCoin;
	
	@ProtoField(tag=3, type=Datatype.UINT32)
	public final Integer groupGoldCoin;
	
	@ProtoField(tag=4, type=Datatype.UINT32)
	public final Integer userItemsCount;

	/**
	 * The three counts are UINT32 on the wire but Integer here, so values above Integer.MAX_VALUE
	 * appear negative. The public constructor does not check that result is present.
	 */
	public GoldCoinStatRes(Result result, Integer userGoldCoin, Integer groupGoldCoin, Integer userItemsCount) {
		this.result = result;
		this.userGoldCoin = userGoldCoin;
		this.groupGoldCoin = groupGoldCoin;
		this.userItemsCount = userItemsCount;
	}
	
	private GoldCoinStatRes(Builder builder){
		this(builder.result, builder.userGoldCoin, builder.groupGoldCoin, builder.userItemsCount);
		
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==this){
			return true;
		}else if(!(obj instanceof GoldCoinStatRes)){
			return false;
		}else{
			GoldCoinStatRes o=(GoldCoinStatRes)obj;
			
			return	equals(result,o.result) &&
					equals(userGoldCoin,o.userGoldCoin) &&
					equals(groupGoldCoin,o.groupGoldCoin) &&
					equals(userItemsCount,o.userItemsCount);
		}
	}
	
	@Override
	public int hashCode() {
		int result=hashCode;
		if(result==0){
			// this.result names the field because the local result shadows it. Example: result
			// null and counts 1, 2 and 3 give 0, then 1, then 39, then 1446.
			result=this.result!=null ? this.result.hashCode() : 0;
			result=37*result+(userGoldCoin!=null ? userGoldCoin.hashCode() : 0);
			result=37*result+(groupGoldCoin!=null ? groupGoldCoin.hashCode() : 0);
			result=37*result+(userItemsCount!=null ? userItemsCount.hashCode() : 0);
			hashCode=result;
		}
        return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}

	public static final class Builder extends Message.Builder<GoldCoinStatRes> {

		public Result result;
		
		public Integer userGoldCoin;
		public Integer groupGoldCoin;
		public Integer userItemsCount;
		
		public Builder() {}
		
		/**
		 * A null message gives an empty builder; otherwise every field is copied so some can be
		 * changed and the message rebuilt.
		 */
		public Builder(GoldCoinStatRes message) {
			super(message);
			
			if(message!=null){
				result=message.result;
				userGoldCoin=message.userGoldCoin;
				groupGoldCoin=message.groupGoldCoin;
				userItemsCount=message.userItemsCount;
			}
		}
		
		public Builder result(Result result){
			this.result=result;
			return this;
		}
		
		public Builder userGoldCoin(Integer userGoldCoin){
			this.userGoldCoin=userGoldCoin;
			return this;
		}
		
		public Builder groupGoldCoin(Integer groupGoldCoin){
			this.groupGoldCoin=groupGoldCoin;
			return this;
		}
		
		public Builder userItemsCount(Integer userItemsCount){
			this.userItemsCount=userItemsCount;
			return this;
		}
		
		@Override
		public GoldCoinStatRes build() {
			// Throws when result is null; the three counts may be absent.
			checkRequiredFields();
			return new GoldCoinStatRes(this);
		}
	}
}
