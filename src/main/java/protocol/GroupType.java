/*
 * Enumerates the six group kinds with their wire numbers 0 to 5. GroupTypeNormal is 0 and is the
 * default that GroupSearchRes uses. getValue gives the number to encode, and valueOf(int) turns a
 * decoded number back into a constant, yielding null for anything outside 0 to 5, such as 6 or -1.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupType implements ProtoEnum {
  GroupTypeNormal(0),
  GroupTypePublish(1),
  GroupTypeTopic(2),
  GroupTypeChatRoom(3),
  GroupTypeBBS(4),
  GroupTypeVoiceChatRoom(5);
  
  public static final int GroupTypeBBS_VALUE = 4;
  public static final int GroupTypeChatRoom_VALUE = 3;
  public static final int GroupTypeNormal_VALUE = 0;
  public static final int GroupTypePublish_VALUE = 1;
  public static final int GroupTypeTopic_VALUE = 2;
  public static final int GroupTypeVoiceChatRoom_VALUE = 5;
  
  private final int value;
  
  private GroupType (int value) {
    this.value = value;
  }
  
  @Override public int getValue() {
    return value;
  }
  
  public static GroupType valueOf(int value) {
    GroupType result = null;
    switch (value) {
      case 0: result = GroupTypeNormal; break;
      case 1: result = GroupTypePublish; break;
      case 2: result = GroupTypeTopic; break;
      case 3: result = GroupTypeChatRoom; break;
      case 4: result = GroupTypeBBS; break;
      case 5: result = GroupTypeVoiceChatRoom; break;
      default: break;
    }
    return result;
  }
}
