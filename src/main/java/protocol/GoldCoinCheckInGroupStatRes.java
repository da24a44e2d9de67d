/*
 * Wire protobuf response with a REQUIRED Result, an optional UINT32 day count and a repeated
 * UINT32 bonus list. The builder setters fill public fields, passing the bonus list through
 * checkForNulls. build runs checkRequiredFields, so only a missing result stops it, and the
 * private constructor then hands the builder to setBuilder. The public constructor passes bonus
 * through immutableCopyOf and makes no required check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GoldCoinCheckInGroupStatRes extends Message {
	
	/**
	 * The constructor never substitutes these defaults; lastDays stays null when unset.
	 */
	public static final Integer DEFAULT_LASTDAYS = 0;
	public static final List<Integer> DEFAULT_BONUS=Collections.emptyList();
	
	@ProtoField(label=Label.REQUIRED, tag=1)
	public final Result result;
	
	@ProtoField(tag=2, type=Datatype.UINT32)
	public final Integer lastDays;
	
	/**
	 * Each element is UINT32 on the wire but an Integer here, so values above Integer.MAX_VALUE
	 * appear negative.
	 */
	@ProtoField(label=Label.REPEATED, tag=3, type=Datatype.UINT32)
	public final List<Integer> bonus;
	
	public GoldCoinCheckInGroupStatRes(Result result, Integer lastDays, List<Integer> bonus) {
		this.result=result;
		this.lastDays=lastDays;
		this.bonus=immutableCopyOf(bonus);
	}
	
	private GoldCoinCheckInGroupStatRes(Builder builder){
		this(builder.result,builder.lastDays,builder.bonus);
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this){
			return true;
		}else if(!(obj instanceof GoldCoinCheckInGroupStatRes)){
			return false;
		}else{
			GoldCoinCheckInGroupStatRes o=(GoldCoinCheckInGroupStatRes)obj;
			return equals(result,o.result) && equals(lastDays,o.lastDays) && equals(bonus,o.bonus);
		}
	}
	
	@Override
	public int hashCode() {
		int result=hashCode;
		if(result==0){
			// this.result refers to the field because the local result shadows it.
			result=this.result!=null ? this.result.hashCode() : 0;
			result=37*result+(lastDays!=null ? lastDays.hashCode() : 0);
			// A null bonus list adds 1, not 0. Example: result null, lastDays 3 and bonus null
			// give 0, then 3, then 37*3+1 = 112.
			result=37*result+(bonus!=null ? bonus.hashCode() : 1);
			hashCode=result;
		}
		return result;
	}
	
	public static Builder newBuilder(){
		return new Builder();
	}
	
	public static final class Builder extends Message.Builder<GoldCoinCheckInGroupStatRes>{

		public Result result;
		public Integer lastDays;
		public List<Integer> bonus;
		
		public Builder() {}
		
		public Builder(GoldCoinCheckInGroupStatRes message) {
			super(message);
			if(message!=null){
				result=message.result;
				lastDays=message.lastDays;
				// The list goes through copyOf, while the scalar fields are assigned directly.
				bonus=copyOf(message.bonus);
			}
		}
		
		public Builder result(Result result){
			this.result=result;
			return this;
		}
		
		public Builder lastDays(Integer lastDays){
			this.lastDays=lastDays;
			return this;
		}
		
		public Builder bonus(List<Integer> bonus){
			this.bonus=checkForNulls(bonus);
			return this;
		}
		
		@Override
		public GoldCoinCheckInGroupStatRes build() {
			// Throws only when result is null; lastDays and bonus are optional.
			checkRequiredFields();
			return new GoldCoinCheckInGroupStatRes(this);
		}
		
	}
}
