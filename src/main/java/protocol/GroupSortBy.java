/*
 * Lists the sort orders a group search can name, each bound to the fixed integer that represents
 * it in encoded messages. getValue gives the number for writing, and valueOf(int) maps a number
 * read back to its constant. The *_VALUE constants repeat the same numbers for places that need a
 * compile-time int, such as switch labels.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupSortBy implements ProtoEnum {
  GroupSortByReplytime(0),
  GroupSortByHot(1),
  GroupSortByCreatetime(2),
  GroupSortBySmartHot(3),
  GroupSortByMemberCount(4),
  GroupSortByNewHot(5),
  GroupSortByCoins(6),
  GroupSortByIncCoins(7),
  GroupSortByTop(8),
  GroupSortByRecommend(9);
  
  public static final int GroupSortByCoins_VALUE = 6;
  public static final int GroupSortByCreatetime_VALUE = 2;
  public static final int GroupSortByHot_VALUE = 1;
  public static final int GroupSortByIncCoins_VALUE = 7;
  public static final int GroupSortByMemberCount_VALUE = 4;
  public static final int GroupSortByNewHot_VALUE = 5;
  public static final int GroupSortByRecommend_VALUE = 9;
  public static final int GroupSortByReplytime_VALUE = 0;
  public static final int GroupSortBySmartHot_VALUE = 3;
  public static final int GroupSortByTop_VALUE = 8;
  
  private final int value;
  
  private GroupSortBy (int value) {
    this.value = value;
  }
  
  @Override public int getValue() {
    return value;
  }
  
  /**
   * Overloads the enum's built-in valueOf(String). A number outside 0 to 9, for example 10, falls
   * to the default branch and returns null, so callers must check for null.
   */
  public static GroupSortBy valueOf(int value) {
    GroupSortBy result = null;
    switch (value) {
      case 0: result = GroupSortByReplytime; break;
      case 1: result = GroupSortByHot; break;
      case 2: result = GroupSortByCreatetime; break;
      case 3: result = GroupSortBySmartHot; break;
      case 4: result = GroupSortByMemberCount; break;
      case 5: result = GroupSortByNewHot; break;
      case 6: result = GroupSortByCoins; break;
      case 7: result = GroupSortByIncCoins; break;
      case 8: result = GroupSortByTop; break;
      case 9: result = GroupSortByRecommend; break;
      default: break;
    }
    return result;
  }
}
