/*
 * Describes one group's statistics as an immutable Wire message. It holds the required gid and six
 * optional unsigned 32-bit counters for members, game users, online game users, level, active days
 * and days left to upgrade. Values flow from the Builder's chained setters through build, which
 * checks gid, into the private constructor, which delegates to the public one and then registers
 * the builder. equals compares all seven fields in order, and hashCode folds them into one cached
 * number.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupProp extends Message {

  /**
   * None of these defaults is applied by the constructors; unset counters stay null.
   */
  public static final Long DEFAULT_GID = 0L;
  public static final Integer DEFAULT_MEMBERCOUNT = 0;
  public static final Integer DEFAULT_GAMEUSERCOUNT = 0;
  public static final Integer DEFAULT_GAMEUSERONLINECOUNT = 0;
  public static final Integer DEFAULT_LEVEL = 0;
  public static final Integer DEFAULT_ACTIVEDAYS = 0;
  public static final Integer DEFAULT_DAYSTOUPGRADE = 0;

  /**
   * 群组ID
   */
  @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long gid;

  /**
   * 群成员数
   */
  @ProtoField(tag = 2, type = Datatype.UINT32)
  public final Integer membercount;

  /**
   * 游戏用户数
   */
  @ProtoField(tag = 3, type = Datatype.UINT32)
  public final Integer gameusercount;

  /**
   * 游戏在线用户数
   */
  @ProtoField(tag = 4, type = Datatype.UINT32)
  public final Integer gameuseronlinecount;

  /**
   * 群等级
   */
  @ProtoField(tag = 5, type = Datatype.UINT32)
  public final Integer level;

  /**
   * 群激活天数
   */
  @ProtoField(tag = 6, type = Datatype.UINT32)
  public final Integer activedays;

  /**
   * 升级剩余天数
   */
  @ProtoField(tag = 7, type = Datatype.UINT32)
  public final Integer daystoupgrade;

  /**
   * Each argument is stored as given, without range checks. The counters are UINT32 on the wire
   * but held as Integer, so a wire value above Integer.MAX_VALUE shows up here as a negative int.
   */
  public GroupProp(Long gid, Integer membercount, Integer gameusercount, Integer gameuseronlinecount, Integer level, Integer activedays, Integer daystoupgrade) {
    this.gid = gid;
    this.membercount = membercount;
    this.gameusercount = gameusercount;
    this.gameuseronlinecount = gameuseronlinecount;
    this.level = level;
    this.activedays = activedays;
    this.daystoupgrade = daystoupgrade;
  }

  private GroupProp(Builder builder) {
    // Arguments are passed in tag order, 1 to 7, to match the public constructor's parameter list.
    // Swapping two Integer arguments would still compile but would mix up the counters.
    this(builder.gid, builder.membercount, builder.gameusercount, builder.gameuseronlinecount, builder.level, builder.activedays, builder.daystoupgrade);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupProp)) return false;
    GroupProp o = (GroupProp)other;
    return equals(gid, o.gid)
        && equals(membercount, o.membercount)
        && equals(gameusercount, o.gameusercount)
        && equals(gameuseronlinecount, o.gameuseronlinecount)
        && equals(level, o.level)
        && equals(activedays, o.activedays)
        && equals(daystoupgrade, o.daystoupgrade);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: gid 1 with every counter null starts at 1, then 37, and so on through six
      // multiplications by 37, ending at 37^6 = 2565726409, which wraps in int arithmetic to
      // -1729240887.
      result = (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (membercount != null ? membercount.hashCode() : 0);
      result = result * 37 + (gameusercount != null ? gameusercount.hashCode() : 0);
      result = result * 37 + (gameuseronlinecount != null ? gameuseronlinecount.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (activedays != null ? activedays.hashCode() : 0);
      result = result * 37 + (daystoupgrade != null ? daystoupgrade.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupProp> {

    public Long gid;
    public Integer membercount;
    public Integer gameusercount;
    public Integer gameuseronlinecount;
    public Integer level;
    public Integer activedays;
    public Integer daystoupgrade;

    public Builder() {
    }

    public Builder(GroupProp message) {
      super(message);
      // A null message leaves the builder empty, like the no-argument constructor.
      if (message == null) return;
      this.gid = message.gid;
      this.membercount = message.membercount;
      this.gameusercount = message.gameusercount;
      this.gameuseronlinecount = message.gameuseronlinecount;
      this.level = message.level;
      this.activedays = message.activedays;
      this.daystoupgrade = message.daystoupgrade;
    }

    /**
     * Each setter returns this so calls can be chained, and none of them checks for null or range.
     */
    public Builder gid(Long gid) {
      this.gid = gid;
      return this;
    }

    public Builder membercount(Integer membercount) {
      this.membercount = membercount;
      return this;
    }

    public Builder gameusercount(Integer gameusercount) {
      this.gameusercount = gameusercount;
      return this;
    }

    public Builder gameuseronlinecount(Integer gameuseronlinecount) {
      this.gameuseronlinecount = gameuseronlinecount;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder activedays(Integer activedays) {
      this.activedays = activedays;
      return this;
    }

    public Builder daystoupgrade(Integer daystoupgrade) {
      this.daystoupgrade = daystoupgrade;
      return this;
    }

    @Override
    public GroupProp build() {
      // Throws when gid is null; the six counters may stay unset.
      checkRequiredFields();
      return new GroupProp(this);
    }
  }
}
