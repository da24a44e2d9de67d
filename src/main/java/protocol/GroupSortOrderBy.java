/*
 * Maps the two sort directions to their wire numbers, descending as 0 and ascending as 1.
 * valueOf(int) returns null for any other number, such as 2.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupSortOrderBy implements ProtoEnum {
  GroupSortOrderByDesc(0),
  GroupSortOrderByAsc(1);
  
  public static final int GroupSortOrderByAsc_VALUE = 1;
  public static final int GroupSortOrderByDesc_VALUE = 0;
  
  private final int value;
  
  private GroupSortOrderBy (int value) {
    this.value = value;
  }
  
  @Override public int getValue() {
    return value;
  }
  
  public static GroupSortOrderBy valueOf(int value) {
    GroupSortOrderBy result = null;
    switch (value) {
      case 0: result = GroupSortOrderByDesc; break;
      case 1: result = GroupSortOrderByAsc; break;
      default: break;
    }
    return result;
  }
}
