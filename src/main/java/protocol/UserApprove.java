/*
 * Protobuf enum of four approval settings numbered 0 to 3. getValue gives each constant's wire
 * number, and valueOf(int) maps a number back to its constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum UserApprove implements ProtoEnum {
  UserApproveNone(0),
  UserApproveNeed(1),
  UserApproveNeedless(2),
  UserRefuseAnybody(3);
  public static final int UserApproveNeed_VALUE = 1;
  public static final int UserApproveNeedless_VALUE = 2;
  public static final int UserApproveNone_VALUE = 0;
  public static final int UserRefuseAnybody_VALUE = 3;
  private final int value;
  private UserApprove(int value) {
    this.value = value;
  }
  @Override public int getValue() {
    return value;
  }
  /**
   * Any number outside 0 to 3 returns null instead of throwing, so callers must check for null.
   */
  public static UserApprove valueOf(int value) {
    switch (value) {
      case 0: return UserApproveNone;
      case 1: return UserApproveNeed;
      case 2: return UserApproveNeedless;
      case 3: return UserRefuseAnybody;
      default: return null;
    }
  }
}
