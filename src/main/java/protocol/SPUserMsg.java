/*
 * Maps message-list, send and broadcast kinds to integer Wire enum codes in Req/Res pairs (0/1,
 * 16/17, 18/19). getValue returns the code, and valueOf(int) maps it back.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum SPUserMsg
  implements ProtoEnum
{
  PUserMsgListReq(0),
  PUserMsgListRes(1),
  PUserMsgSendReq(16),
  PUserMsgSendRes(17),
  PUserMsgBroadcastReq(18),
  PUserMsgBroadcastRes(19);
  
  public static final int PUserMsgBroadcastReq_VALUE = 18;
  public static final int PUserMsgBroadcastRes_VALUE = 19;
  public static final int PUserMsgListReq_VALUE = 0;
  public static final int PUserMsgListRes_VALUE = 1;
  public static final int PUserMsgSendReq_VALUE = 16;
  public static final int PUserMsgSendRes_VALUE = 17;
  private final int value;
  
  private SPUserMsg(int value)
  {
    this.value = value;
  }
  
  /**
   * Any code without a case, for example 2 through 15 or 20, returns null rather than throwing.
   */
  public static SPUserMsg valueOf(int value)
  {
    switch (value)
    {
    default: 
      return null;
    case 0: 
      return PUserMsgListReq;
    case 1: 
      return PUserMsgListRes;
    case 16: 
      return PUserMsgSendReq;
    case 17: 
      return PUserMsgSendRes;
    case 18: 
      return PUserMsgBroadcastReq;
    case 19: 
      return PUserMsgBroadcastRes;
    }
  }
  
  public int getValue()
  {
    return this.value;
  }
}
