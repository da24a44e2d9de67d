/*
 * Protobuf enum with three wire numbers (0, 1 and 2) for a group's join-approval setting,
 * convertible in both directions through getValue and valueOf.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupApprove implements ProtoEnum {
    	Approve(0),
    	ApproveNeedless(1),
    	RefuseAnybody(2);
    
    	public static final int ApproveNeedless_VALUE = 1;
    	public static final int Approve_VALUE = 0;
    	public static final int RefuseAnybody_VALUE = 2;
    
    	private final int value;
    
    	private GroupApprove(int value) {
    		this.value = value;
    	}
    
    	/**
    	 * Return the value associated with this constant.
    	 */
    	public int getValue() {
    		return value;
    	}
    
    	/**
    	 * An unknown number such as 3 returns null instead of throwing an exception.
    	 */
    	public static GroupApprove valueOf(int value) {
    		switch (value) {
    			case 0: return Approve;
    			case 1: return ApproveNeedless;
    			case 2: return RefuseAnybody;
    			default: return null;
    		}
    	}

}
