/*
 * Wire protobuf request holding a device id and a push token as REQUIRED strings, plus an optional
 * DeviceType enum. The Builder gathers the three values, and build checks the two strings while
 * type may stay null. DeviceType maps its two constants to wire numbers 1 and 2, and maps those
 * numbers back.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserAndroidPushTokenRegisterReq extends Message {

  public static final String DEFAULT_DEVICEID = "";
  public static final String DEFAULT_TOKEN = "";
  public static final DeviceType DEFAULT_TYPE = DeviceType.Android;

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String deviceId;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String token;

  @ProtoField(tag = 3, type = ENUM)
  public final DeviceType type;

  public UserAndroidPushTokenRegisterReq(String deviceId, String token, DeviceType type) {
    this.deviceId = deviceId;
    this.token = token;
    this.type = type;
  }

  private UserAndroidPushTokenRegisterReq(Builder builder) {
    this(builder.deviceId, builder.token, builder.type);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserAndroidPushTokenRegisterReq)) return false;
    UserAndroidPushTokenRegisterReq other = (UserAndroidPushTokenRegisterReq) o;
    return equals(deviceId, other.deviceId)
        && equals(token, other.token)
        && equals(type, other.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Each field hash is folded with a factor of 37 in declaration order, with null counting as 0.
    // The outcome is cached in hashCode, so a message whose computed hash is 0 is recomputed on
    // every call.
    return result != 0 ? result : (hashCode = ((((deviceId != null ? deviceId.hashCode() : 0) * 37
        + (token != null ? token.hashCode() : 0)) * 37) + (type != null ? type.hashCode() : 0)));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserAndroidPushTokenRegisterReq> {

    public String deviceId;

    public String token;

    public DeviceType type;

    public Builder() {
    }

    public Builder(UserAndroidPushTokenRegisterReq message) {
      super(message);
      // A null source message leaves every field null, so checkRequiredFields in build will then
      // see deviceId and token unset.
      if (message == null) return;
      this.deviceId = message.deviceId;
      this.token = message.token;
      this.type = message.type;
    }

    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder type(DeviceType type) {
      this.type = type;
      return this;
    }

    @Override
    public UserAndroidPushTokenRegisterReq build() {
      // Runs before construction, so a builder missing deviceId or token is caught here. type is
      // not REQUIRED and is not part of this check.
      checkRequiredFields();
      return new UserAndroidPushTokenRegisterReq(this);
    }
  }

  public static enum DeviceType implements ProtoEnum {
    Android(1),
    Ios(2);

    public static final int Android_VALUE = 1;
    public static final int Ios_VALUE = 2;

    private final int value;

    private DeviceType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to its constant, overloading the enum's implicit valueOf(String).
     * Any number other than 1 or 2 gives null rather than an exception, so callers must handle
     * null.
     */
    public static DeviceType valueOf(int value) {
      switch (value) {
        case 1: return Android;
        case 2: return Ios;
        default: return null;
      }
    }
  }
}
