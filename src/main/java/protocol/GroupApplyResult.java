/*
 * Protobuf enum for the outcome of a group application; each constant has a fixed wire number from
 * 0 to 4, and the number can be turned back into a constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupApplyResult implements ProtoEnum {
    	ApplyApprovaling(0),
    	ApplyPassed(1),
    	ApplyReject(2),
    	ApplyErrorGid(3),
    	ApplyErrorServer(4);
    
    	public static final int ApplyApprovaling_VALUE = 0;
    	public static final int ApplyErrorGid_VALUE = 3;
    	public static final int ApplyErrorServer_VALUE = 4;
    	public static final int ApplyPassed_VALUE = 1;
    	public static final int ApplyReject_VALUE = 2;
    
    	private final int value;
    
    	private GroupApplyResult(int value) {
    		this.value = value;
    	}
    
    	/**
    	 * Return the value associated with this constant.
    	 */
    	public int getValue() {
    		return value;
    	}
    
    	/**
    	 * Reverse lookup from the wire number. Any number outside 0..4, such as 7, returns null
    	 * instead of throwing, so callers must handle null.
    	 */
    	public static GroupApplyResult valueOf(int value) {
    		switch (value) {
    			case 0: return ApplyApprovaling;
    			case 1: return ApplyPassed;
    			case 2: return ApplyReject;
    			case 3: return ApplyErrorGid;
    			case 4: return ApplyErrorServer;
    			default: return null;
    		}
    	}

}
