/*
 * Protobuf enum of the three search orders used by sortby. Each order is tied to a fixed wire
 * number, which is exposed by getValue and by the matching _VALUE constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GameSortBy implements ProtoEnum {
  GameSortById(0),
  GameSortByUserCount(1),
  GameSortByHot(2);

  public static final int GameSortById_VALUE = 0;
  public static final int GameSortByUserCount_VALUE = 1;
  public static final int GameSortByHot_VALUE = 2;

  private final int value;

  private GameSortBy(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0, 1 or 2 returns null, so valueOf(3) is null.
   */
  public static GameSortBy valueOf(int value) {
    switch (value) {
      case 0: return GameSortById;
      case 1: return GameSortByUserCount;
      case 2: return GameSortByHot;
      default: return null;
    }
  }
}
