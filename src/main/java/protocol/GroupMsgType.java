/*
 * Lists the group message kinds as protobuf enum constants, each holding the wire number passed to
 * its constructor. getValue returns that number, and valueOf(int) maps a number back to its
 * constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 群组消息类型
 */
public enum GroupMsgType implements ProtoEnum {
  /**
   * 普通消息
   */
  GroupMsgNormal(0),

  /**
   * 广播消息
   */
  GroupMsgBroadcast(1),

  /**
   * 群解散消息
   */
  GroupDestroy(2),

  /**
   * 群信息更新消息
   */
  GroupInfoUpdate(3),

  /**
   * 创建群聊天话题消息
   */
  GroupTopicCreate(4),

  /**
   * 群内提醒
   */
  GroupMsgNotice(5),

  /**
   * 群内成员通知
   */
  GroupMemberNotice(6),

  /**
   * 发布下载链接提示
   */
  GroupGameDownloadUrl(7),
  ;

  /**
   * These constants repeat the numbers given to the enum constants above and must be changed
   * together with them.
   */
  public static final int GroupDestroy_VALUE = 2;
  public static final int GroupGameDownloadUrl_VALUE = 7;
  public static final int GroupInfoUpdate_VALUE = 3;
  public static final int GroupMemberNotice_VALUE = 6;
  public static final int GroupMsgBroadcast_VALUE = 1;
  public static final int GroupMsgNormal_VALUE = 0;
  public static final int GroupMsgNotice_VALUE = 5;
  public static final int GroupTopicCreate_VALUE = 4;

  private final int value;

  private GroupMsgType(int value) {
    this.value = value;
  }

  /**
   * Return the value associated with this enum constant.
   */
  @Override
  public int getValue() {
    return value;
  }

  public static GroupMsgType valueOf(int value) {
    switch (value) {
      case 0: return GroupMsgNormal;
      case 1: return GroupMsgBroadcast;
      case 2: return GroupDestroy;
      case 3: return GroupInfoUpdate;
      case 4: return GroupTopicCreate;
      case 5: return GroupMsgNotice;
      case 6: return GroupMemberNotice;
      case 7: return GroupGameDownloadUrl;
      // Numbers outside 0 to 7 give null, so callers must handle a value this enum does not know.
      default: return null;
    }
  }
}
