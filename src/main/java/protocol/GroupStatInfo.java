/*
 * Carries a set of per-group counters as an immutable message, with every field an optional
 * UINT32. Values are collected in a Builder, and build() passes it to the private constructor,
 * which forwards them to the public one. build() makes no required-field check, so an empty
 * builder gives a message with all fields null. equals and hashCode compare and hash all seven
 * fields, and the hash is cached after its first computation.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class GroupStatInfo extends Message {

  /**
   * Every default is 0, and the constructor does not apply them, so an unset counter stays null.
   */
  public static final Integer DEFAULT_MSGCOUNT = 0;
  public static final Integer DEFAULT_LOGINUSERS = 0;
  public static final Integer DEFAULT_LOGINMACIDS = 0;
  public static final Integer DEFAULT_SIGNCOUNT = 0;
  public static final Integer DEFAULT_COINS = 0;
  public static final Integer DEFAULT_INCCOINS = 0;
  public static final Integer DEFAULT_HOT = 0;

  /**
   * Each counter is a UINT32 held in a signed Integer, so a count above 2147483647 reads as
   * negative in Java.
   */
  @ProtoField(tag = 1, type = UINT32)
  public final Integer msgcount;

  @ProtoField(tag = 2, type = UINT32)
  public final Integer loginusers;

  @ProtoField(tag = 3, type = UINT32)
  public final Integer loginmacids;

  @ProtoField(tag = 4, type = UINT32)
  public final Integer signcount;

  @ProtoField(tag = 5, type = UINT32)
  public final Integer coins;

  @ProtoField(tag = 6, type = UINT32)
  public final Integer inccoins;

  /**
   * hot uses tag 9, not 7. The tag, not the declaration order, identifies the field when it is
   * encoded, so it must stay 9.
   */
  @ProtoField(tag = 9, type = UINT32)
  public final Integer hot;

  private GroupStatInfo(Builder builder) {
    this(builder.msgcount, builder.loginusers, builder.loginmacids, builder.signcount, builder.coins, builder.inccoins, builder.hot);
    setBuilder(builder);
  }

  public GroupStatInfo(Integer msgcount, Integer loginusers, Integer loginmacids, Integer signcount, Integer coins, Integer inccoins, Integer hot) {
    this.msgcount = msgcount;
    this.loginusers = loginusers;
    this.loginmacids = loginmacids;
    this.signcount = signcount;
    this.coins = coins;
    this.inccoins = inccoins;
    this.hot = hot;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof GroupStatInfo)) return false;
    GroupStatInfo o = (GroupStatInfo) obj;
    return equals(msgcount, o.msgcount)
        && equals(loginusers, o.loginusers)
        && equals(loginmacids, o.loginmacids)
        && equals(signcount, o.signcount)
        && equals(coins, o.coins)
        && equals(inccoins, o.inccoins)
        && equals(hot, o.hot);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not yet computed. Each field is folded in as result * 37
    // plus its hash, with null adding 0. Example: msgcount 2 and loginusers 1 give 2 * 37 + 1 =
    // 75, which the five remaining fields then multiply further.
    int result = hashCode;
    if (result == 0) {
      result = msgcount != null ? msgcount.hashCode() : 0;
      result = result * 37 + (loginusers != null ? loginusers.hashCode() : 0);
      result = result * 37 + (loginmacids != null ? loginmacids.hashCode() : 0);
      result = result * 37 + (signcount != null ? signcount.hashCode() : 0);
      result = result * 37 + (coins != null ? coins.hashCode() : 0);
      result = result * 37 + (inccoins != null ? inccoins.hashCode() : 0);
      result = result * 37 + (hot != null ? hot.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupStatInfo> {

    public Integer msgcount;
    public Integer loginusers;
    public Integer loginmacids;
    public Integer signcount;
    public Integer coins;
    public Integer inccoins;
    public Integer hot;

    public Builder() {
    }

    /**
     * A null message returns right after super(message), leaving every field null.
     */
    public Builder(GroupStatInfo message) {
      super(message);
      if (message == null) return;
      this.msgcount = message.msgcount;
      this.loginusers = message.loginusers;
      this.loginmacids = message.loginmacids;
      this.signcount = message.signcount;
      this.coins = message.coins;
      this.inccoins = message.inccoins;
      this.hot = message.hot;
    }

    public Builder msgcount(Integer msgcount) {
      this.msgcount = msgcount;
      return this;
    }

    public Builder loginusers(Integer loginusers) {
      this.loginusers = loginusers;
      return this;
    }

    public Builder loginmacids(Integer loginmacids) {
      this.loginmacids = loginmacids;
      return this;
    }

    public Builder signcount(Integer signcount) {
      this.signcount = signcount;
      return this;
    }

    public Builder coins(Integer coins) {
      this.coins = coins;
      return this;
    }

    public Builder inccoins(Integer inccoins) {
      this.inccoins = inccoins;
      return this;
    }

    public Builder hot(Integer hot) {
      this.hot = hot;
      return this;
    }

    @Override
    public GroupStatInfo build() {
      return new GroupStatInfo(this);
    }
  }
}
