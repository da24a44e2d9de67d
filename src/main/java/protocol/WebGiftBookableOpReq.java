/*
 * Immutable Wire protobuf message with a required uint32 gameId under tag 1 and a required enum op
 * under tag 2. The nested Op enum maps wire values 1 and 2 to Add and Remove. Builder collects
 * both values, and build() rejects either being unset before constructing the message.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class WebGiftBookableOpReq extends Message
{
  public static final Integer DEFAULT_GAMEID = Integer.valueOf(0);
  public static final Op DEFAULT_OP = Op.Add;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=1)
  public final Integer gameId;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.ENUM, tag=2)
  public final Op op;

  public WebGiftBookableOpReq(Integer gameId, Op op)
  {
    this.gameId = gameId;
    this.op = op;
  }

  private WebGiftBookableOpReq(Builder builder) {
    this(builder.gameId, builder.op);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftBookableOpReq)) return false;
    WebGiftBookableOpReq o = (WebGiftBookableOpReq)other;
    return (equals(this.gameId, o.gameId)) && (equals(this.op, o.op));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0) {
      // op contributes its enum hashCode, which Java bases on object identity. Equal messages
      // therefore hash the same within one JVM, but the value can differ between runs.
      result = this.gameId != null ? this.gameId.hashCode() : 0;
      result = result * 37 + (this.op != null ? this.op.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<WebGiftBookableOpReq> {
    public Integer gameId;
    public WebGiftBookableOpReq.Op op;

    public Builder() { } 
      public Builder(WebGiftBookableOpReq message) { super(message);
      if (message == null) return;
      this.gameId = message.gameId;
      this.op = message.op;
    }

    public Builder gameId(Integer gameId)
    {
      this.gameId = gameId;
      return this;
    }

    public Builder op(WebGiftBookableOpReq.Op op) {
      this.op = op;
      return this;
    }

    public WebGiftBookableOpReq build() {
      // checkRequiredFields rejects a builder whose gameId or op is null.
      checkRequiredFields();
      return new WebGiftBookableOpReq(this);
    }
  }

  public static enum Op
    implements ProtoEnum
  {
    Add(1), Remove(2);

    public static final int Add_VALUE = 1;
    public static final int Remove_VALUE = 2;
    private final int value;

    private Op(int value) { this.value = value; }


    public int getValue() {
      return this.value;
    }

    /**
     * Maps a wire number back to its constant. Any value other than 1 or 2, including 0, yields
     * null rather than throwing.
     */
    public static Op valueOf(int value)
    {
      switch (value) {
      case 1: return Add;
      case 2: return Remove;
      }
      return null;
    }
  }
}
