/*
 * Wire response message for a password change, holding a required success flag, optional remarks
 * and cookie strings, and an ErrCode. Builder collects the four fields, and build checks that
 * success is set before passing them to the private constructor in tag order. equals compares the
 * fields in that same order, and hashCode folds them with the multiplier 37 and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PasswordModifyRes
  extends Message
{
  /**
   * DEFAULT_CODE is ErrCode.Success while DEFAULT_SUCCESS is false, but the constructor applies
   * neither, so an unset code or success field stays null.
   */
  public static final ErrCode DEFAULT_CODE = ErrCode.Success;
  public static final String DEFAULT_COOKIE = "";
  public static final String DEFAULT_REMARKS = "";
  public static final Boolean DEFAULT_SUCCESS = Boolean.valueOf(false);
  
  @ProtoField(tag=4, type=Message.Datatype.ENUM)
  public final ErrCode code;
  
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String cookie;
  
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String remarks;
  
  @ProtoField(tag=1, type=Message.Datatype.BOOL, label=Message.Label.REQUIRED)
  public final Boolean success;
  
  /**
   * Arguments follow tag order 1 to 4 even though code is declared first, and calling this
   * constructor directly skips the check that success is present.
   */
  public PasswordModifyRes(Boolean success, String remarks, String cookie, ErrCode code)
  {
    this.success = success;
    this.remarks = remarks;
    this.cookie = cookie;
    this.code = code;
  }
  
  private PasswordModifyRes(Builder builder)
  {
    this(builder.success, builder.remarks, builder.cookie, builder.code);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PasswordModifyRes)) {
      return false;
    }
    PasswordModifyRes res = (PasswordModifyRes)o;
    if (!equals(this.success, res.success)) {
      return false;
    }
    if (!equals(this.remarks, res.remarks)) {
      return false;
    }
    if (!equals(this.cookie, res.cookie)) {
      return false;
    }
    return equals(this.code, res.code);
  }
  
  /**
   * Null fields contribute 0. With success true and the rest null the hash is ((1231*37)*37)*37 =
   * 62353843, which is stored in the inherited hashCode field so later calls return it at once
   * unless it came out as 0.
   */
  @Override
  public int hashCode()
  {
    int n = this.hashCode;
    int i = n;
    if (n == 0)
    {
      int j;
      int k;
      int m;
      if (this.success != null) {
        j = this.success.hashCode();
      } else {
        j = 0;
      }
      if (this.remarks != null) {
        m = this.remarks.hashCode();
      } else {
        m = 0;
      }
      if (this.cookie != null) {
        k = this.cookie.hashCode();
      } else {
        k = 0;
      }
      if (this.code != null) {
        n = this.code.hashCode();
      } else {
        n = 0;
      }
      this.hashCode = ((((j * 37 + m) * 37 + k) * 37 + n));
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  

  public static final class Builder
    extends Message.Builder<PasswordModifyRes>
  {
    public ErrCode code;
    public String cookie;
    public String remarks;
    public Boolean success;
    

    public Builder() {}
    

    public Builder(PasswordModifyRes res)
    {
      super(res);
      if (res != null)
      {
        this.success = res.success;
        this.remarks = res.remarks;
        this.cookie = res.cookie;
        this.code = res.code;
      }
    }
    
    public Builder success(Boolean success)
    {
      this.success = success;
      return this;
    }
    
    public Builder remarks(String remarks)
    {
      this.remarks = remarks;
      return this;
    }
    
    public Builder cookie(String cookie)
    {
      this.cookie = cookie;
      return this;
    }
    
    public Builder code(ErrCode code)
    {
      this.code = code;
      return this;
    }
    
    @Override
    public PasswordModifyRes build()
    {
      // Rejects a builder whose success is null, while remarks, cookie and code may remain unset.
      checkRequiredFields();
      return new PasswordModifyRes(this);
    }
  }
}
