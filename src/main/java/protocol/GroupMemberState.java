/*
 * Maps a member's state in a group to the integer used in protobuf enum fields. getValue encodes a
 * constant and valueOf(int) decodes a number.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupMemberState
  implements ProtoEnum
{
  GroupMemberStateNone(0),
  
  GroupMemberStateActive(1),
  GroupMemberStateDestroy(3),
  GroupMemberStateKick(4),
  GroupMemberStateQuit(5);
  
  private final int value;
  public static final int GroupMemberStateActive_VALUE = 1;
  public static final int GroupMemberStateDestroy_VALUE = 3;
  public static final int GroupMemberStateKick_VALUE = 4;
  public static final int GroupMemberStateNone_VALUE = 0;
  public static final int GroupMemberStateQuit_VALUE = 5;
  
  private GroupMemberState(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
  
  /**
   * Number 2 has no constant, so valueOf(2) returns null, as does any number other than 0, 1, 3, 4
   * and 5.
   */
  public static GroupMemberState valueOf(int value)
  {
    switch (value)
    {
    case 0: 
      return GroupMemberStateNone;
    case 1: 
      return GroupMemberStateActive;
    case 3: 
      return GroupMemberStateDestroy;
    case 4: 
      return GroupMemberStateKick;
    case 5: 
      return GroupMemberStateQuit;
    }
    return null;
  }
}
