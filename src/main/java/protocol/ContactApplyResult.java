/*
 * Protobuf enum of result codes shared by the contact messages. getValue maps each constant to its
 * wire integer, and valueOf(int) maps the integer back. The numbers fall in three ranges, 0 to 5,
 * 10 to 13 and 128 to 131, and the _VALUE constants repeat the same numbers as plain int
 * constants.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum ContactApplyResult
  implements ProtoEnum {
  ContactApplyApprovaling(0),
  ContactApplyPassed(1),
  ContactApplyReject(2),
  ContactApplyErrorUid(3),
  ContactApplyErrorServer(4),
  ContactApplyApprovaled(5),
  ContactApplyRecommendByAddresBook(10),
  ContactApplyRecommendByYY(11),
  ContactApplyRecommendByFriendship(12),
  ContactApplyRecommendByLocation(13),
  ContactApplyFriendsLimit(128),
  ContactApplyFriendsLimitPeer(129),
  ContactApplyRepeat(130),
  ContactApplyFriendAlready(131);

  /**
   * Each _VALUE constant must match the number passed to its enum constant's constructor; nothing
   * here checks this, so changing one without the other breaks the round trip between getValue and
   * valueOf.
   */
  public static final int ContactApplyApprovaled_VALUE = 5;
  public static final int ContactApplyApprovaling_VALUE = 0;
  public static final int ContactApplyErrorServer_VALUE = 4;
  public static final int ContactApplyErrorUid_VALUE = 3;
  public static final int ContactApplyFriendAlready_VALUE = 131;
  public static final int ContactApplyFriendsLimitPeer_VALUE = 129;
  public static final int ContactApplyFriendsLimit_VALUE = 128;
  public static final int ContactApplyPassed_VALUE = 1;
  public static final int ContactApplyRecommendByAddresBook_VALUE = 10;
  public static final int ContactApplyRecommendByFriendship_VALUE = 12;
  public static final int ContactApplyRecommendByLocation_VALUE = 13;
  public static final int ContactApplyRecommendByYY_VALUE = 11;
  public static final int ContactApplyReject_VALUE = 2;
  public static final int ContactApplyRepeat_VALUE = 130;

  private ContactApplyResult(int value) {
    this.value = value;
  }

  /**
   * Reverse lookup from wire number to constant. Numbers outside the fourteen listed, such as 6 or
   * 127, return null, so callers must handle null; e.g. valueOf(130) returns ContactApplyRepeat,
   * whose getValue() gives 130 back.
   */
  public static ContactApplyResult valueOf(int value) {
    switch (value) {
      case 2:
        return ContactApplyReject;
      case 5:
        return ContactApplyApprovaled;
      case 0:
        return ContactApplyApprovaling;
      case 3:
        return ContactApplyErrorUid;
      case 4:
        return ContactApplyErrorServer;
      case 128:
        return ContactApplyFriendsLimit;
      case 129:
        return ContactApplyFriendsLimitPeer;
      case 131:
        return ContactApplyFriendAlready;
      case 10:
        return ContactApplyRecommendByAddresBook;
      case 12:
        return ContactApplyRecommendByFriendship;
      case 13:
        return ContactApplyRecommendByLocation;
      case 11:
        return ContactApplyRecommendByYY;
      case 130:
        return ContactApplyRepeat;
      case 1:
        return ContactApplyPassed;
    }
    return null;
  }

  private final int value;

  @Override
  public int getValue() {
    return value;
  }
}
