/*
 * Maps push-notification kinds to their wire numbers for Wire's ProtoEnum, in both directions:
 * getValue returns the number stored at construction, and valueOf(int) turns a decoded number back
 * into a constant. Each number is a distinct power of two.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum MsgPushType
  implements ProtoEnum
{
  PPushContactUpdate(1),  PPushUserMsgUpdate(2),  PPushGroupListUpdate(4),  PPushContactApplyUpdate(8),  PPushGroupMemberUpdate(16),  PPushGroupMsgUpdate(32),  PPushGroupManagerMsgUpdate(64),  PPushGroupAppUpdate(128),  PPushWebSessionUpdate(4096);
  
  /**
   * The _VALUE constants repeat the constructor arguments as compile-time ints that can be used as
   * switch labels, so a change to a number must be made in the enum list, here and in valueOf
   * together.
   */
  public static final int PPushContactApplyUpdate_VALUE = 8;
  public static final int PPushContactUpdate_VALUE = 1;
  public static final int PPushGroupAppUpdate_VALUE = 128;
  public static final int PPushGroupListUpdate_VALUE = 4;
  public static final int PPushGroupManagerMsgUpdate_VALUE = 64;
  public static final int PPushGroupMemberUpdate_VALUE = 16;
  public static final int PPushGroupMsgUpdate_VALUE = 32;
  public static final int PPushUserMsgUpdate_VALUE = 2;
  public static final int PPushWebSessionUpdate_VALUE = 4096;
  private final int value;
  
  private MsgPushType(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
  
  /**
   * Any number without a case returns null, including a sum of several kinds such as 3 (1 plus 2),
   * so callers must handle null.
   */
  public static MsgPushType valueOf(int value)
  {
    switch(value)
    {
      case 1: return PPushContactUpdate;
      case 2: return PPushUserMsgUpdate;
      case 4: return PPushGroupListUpdate;
      case 8: return PPushContactApplyUpdate;
      case 16: return PPushGroupMemberUpdate;
      case 32: return PPushGroupMsgUpdate;
      case 64: return PPushGroupManagerMsgUpdate;
      case 128: return PPushGroupAppUpdate;
      case 4096: return PPushWebSessionUpdate;
    }
    return null;
  }
}
