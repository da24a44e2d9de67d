/*
 * Names three group states numbered from 1, not 0: OK is 1, destroy is 2 and freeze is 3. getValue
 * returns that number, and valueOf(int) maps it back, returning null for 0 or any other unknown
 * number.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupState implements ProtoEnum {
  GroupStateOK(1),
  GroupStateDestroy(2),
  GroupStateFreeze(3);
  
  public static final int GroupStateDestroy_VALUE = 2;
  public static final int GroupStateFreeze_VALUE = 3;
  public static final int GroupStateOK_VALUE = 1;
  
  private final int value;
  
  private GroupState (int value) {
    this.value = value;
  }
  
  @Override public int getValue() {
    return value;
  }
  
  public static GroupState valueOf(int value) {
    GroupState result = null;
    switch (value) {
      case 1: result = GroupStateOK; break;
      case 2: result = GroupStateDestroy; break;
      case 3: result = GroupStateFreeze; break;
      default: break;
    }
    return result;
  }
}
