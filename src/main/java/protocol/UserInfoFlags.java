/*
 * Enumerates a single user-info flag with wire number 1; valueOf(int) returns it for 1 and null
 * for every other number.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum UserInfoFlags implements ProtoEnum {

  UserInfoFlags_MobilePhone(1);
  
  public static final int UserInfoFlags_MobilePhone_VALUE = 1;
  private final int value;
  private UserInfoFlags(int value) {
      this.value = value;
  }
  
  @Override
  public int getValue() {
      return value;
  }
  
  public static UserInfoFlags valueOf(int value) {
      switch (value) {
          case 1: return UserInfoFlags_MobilePhone;
          default: return null;
      }
  }
}
