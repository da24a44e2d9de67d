/*
 * Immutable protobuf request for a game search, made of a keyword, a paging window of index and
 * fetchs, an optional list of game ids, a GameSortBy order, two boolean filters and a GameInfo
 * template. It is assembled either through the eight-argument constructor or through Builder.
 * Builder's build runs the private constructor with no required-field check, because no field is
 * REQUIRED. The list field passes through immutableCopyOf in the constructor and through
 * checkForNulls in its builder setter, while the other fields are stored as given. equals and
 * hashCode cover all eight fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GameSearchReq extends Message {

  /**
   * None of these defaults is applied here, so unset fields stay null. DEFAULT_SORTBY names
   * GameSortById, whose wire number is 0.
   */
  public static final String DEFAULT_KEYWORD = "";
  public static final Integer DEFAULT_INDEX = 0;
  public static final Integer DEFAULT_FETCHS = 0;
  public static final List<Integer> DEFAULT_GAMEIDS = Collections.emptyList();
  public static final GameSortBy DEFAULT_SORTBY = GameSortBy.GameSortById;
  public static final Boolean DEFAULT_RECOMMEND = false;
  public static final Boolean DEFAULT_NOGIFT = false;

  /**
   * 关键字
   */
  @ProtoField(tag = 1, type = STRING)
  public final String keyword;

  /**
   * 起始位置
   */
  @ProtoField(tag = 2, type = UINT32)
  public final Integer index;

  /**
   * 取多少个
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer fetchs;

  /**
   * 限定搜索结果包含游戏
   */
  @ProtoField(label = REPEATED, tag = 4, type = UINT32)
  public final List<Integer> gameids;

  /**
   * Encoded as the enum's numeric value. Tag 5 here is not the tag GameSearchRes uses for its
   * sortby field, which is 7, so fields must be mapped between the two messages by name, not by
   * number.
   */
  @ProtoField(tag = 5, type = ENUM)
  public final GameSortBy sortby;

  @ProtoField(tag = 6, type = BOOL)
  public final Boolean recommend;

  @ProtoField(tag = 7, type = BOOL)
  public final Boolean noGift;

  @ProtoField(tag = 8)
  public final GameInfo template;

  public GameSearchReq(String keyword, Integer index, Integer fetchs, List<Integer> gameids, GameSortBy sortby, Boolean recommend, Boolean noGift, GameInfo template) {
    this.keyword = keyword;
    this.index = index;
    this.fetchs = fetchs;
    // Only the repeated field passes through immutableCopyOf; the scalar, enum and message fields
    // are stored as given.
    this.gameids = immutableCopyOf(gameids);
    this.sortby = sortby;
    this.recommend = recommend;
    this.noGift = noGift;
    this.template = template;
  }

  private GameSearchReq(Builder builder) {
    this(builder.keyword, builder.index, builder.fetchs, builder.gameids, builder.sortby, builder.recommend, builder.noGift, builder.template);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameSearchReq)) return false;
    GameSearchReq o = (GameSearchReq) other;
    // List equality depends on order, so two requests naming the same gameids in a different order
    // are not equal.
    return equals(keyword, o.keyword)
        && equals(index, o.index)
        && equals(fetchs, o.fetchs)
        && equals(gameids, o.gameids)
        && equals(sortby, o.sortby)
        && equals(recommend, o.recommend)
        && equals(noGift, o.noGift)
        && equals(template, o.template);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = keyword != null ? keyword.hashCode() : 0;
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      // A null list contributes 1, the same value java.util.List.hashCode gives an empty list, so
      // a null and an empty gameids add the same amount to the hash.
      result = result * 37 + (gameids != null ? gameids.hashCode() : 1);
      result = result * 37 + (sortby != null ? sortby.hashCode() : 0);
      result = result * 37 + (recommend != null ? recommend.hashCode() : 0);
      result = result * 37 + (noGift != null ? noGift.hashCode() : 0);
      result = result * 37 + (template != null ? template.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameSearchReq> {

    public String keyword;
    public Integer index;
    public Integer fetchs;
    public List<Integer> gameids;
    public GameSortBy sortby;
    public Boolean recommend;
    public Boolean noGift;
    public GameInfo template;

    public Builder() {
      super();
    }

    public Builder(GameSearchReq message) {
      super(message);
      // A null message leaves every field null, the same as the no-argument constructor.
      if (message == null) return;
      keyword = message.keyword;
      index = message.index;
      fetchs = message.fetchs;
      // The list is passed through copyOf, while the other fields are assigned directly from the
      // message.
      gameids = copyOf(message.gameids);
      sortby = message.sortby;
      recommend = message.recommend;
      noGift = message.noGift;
      template = message.template;
    }

    /**
     * 关键字
     */
    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    /**
     * 起始位置
     */
    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * 取多少个
     */
    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    /**
     * 限定搜索结果包含游戏
     */
    public Builder gameids(List<Integer> gameids) {
      // The list goes through checkForNulls before being stored, unlike the other setters, which
      // assign their argument directly.
      this.gameids = checkForNulls(gameids);
      return this;
    }

    public Builder sortby(GameSortBy sortby) {
      this.sortby = sortby;
      return this;
    }

    public Builder recommend(Boolean recommend) {
      this.recommend = recommend;
      return this;
    }

    public Builder noGift(Boolean noGift) {
      this.noGift = noGift;
      return this;
    }

    public Builder template(GameInfo template) {
      this.template = template;
      return this;
    }

    @Override
    public GameSearchReq build() {
      return new GameSearchReq(this);
    }
  }
}
