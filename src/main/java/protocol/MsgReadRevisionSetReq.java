/*
 * Wire request message whose only field is a repeated list of MsgReadItem entries. The list is set
 * through Builder.items and passed through immutableCopyOf in the constructor, and since no field
 * is required, build does no required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MsgReadRevisionSetReq
  extends Message
{
  public static final List<MsgReadItem> DEFAULT_ITEMS = Collections.emptyList();
  
  @ProtoField(tag=1, label=Message.Label.REPEATED, messageType = MsgReadItem.class)
  public final List<MsgReadItem> items;
  
  public MsgReadRevisionSetReq(List<MsgReadItem> list)
  {
    this.items = immutableCopyOf(list);
  }
  
  private MsgReadRevisionSetReq(Builder builder)
  {
    this(builder.items);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MsgReadRevisionSetReq)) {
      return false;
    }
    return equals(this.items, ((MsgReadRevisionSetReq)o).items);
  }
  
  /**
   * Uses the list hash alone, or 1 for a null list, which matches an empty list. The value is
   * cached in the inherited hashCode field, but a list whose hash is 0 is recomputed on each call.
   */
  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.items != null) {
        i = this.items.hashCode();
      } else {
        i = 1;
      }
      this.hashCode = i;
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<MsgReadRevisionSetReq>
  {
    public List<MsgReadItem> items;
    
    public Builder() {}
    
    public Builder(MsgReadRevisionSetReq req)
    {
      super(req);
      if (req != null) {
        this.items = MsgReadRevisionSetReq.copyOf(req.items);
      }
    }
    
    /**
     * checkForNulls rejects null elements here, so each stored item is non-null by the time build
     * runs.
     */
    public Builder items(List<MsgReadItem> list)
    {
      this.items = checkForNulls(list);
      return this;
    }
    
    @Override
    public MsgReadRevisionSetReq build()
    {
      return new MsgReadRevisionSetReq(this);
    }
  }
}
