/*
 * Immutable protocol-buffer message of seven optional unsigned 32-bit counters at tags 1 through
 * 7: level, score, upgrade score, two y-prefixed post scores, yGroupCHeckInScore and points.
 * Values arrive by the seven-argument constructor or by the Builder, and equality and the cached
 * hash cover all seven fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class UserSocreStatRes extends Message {

    /**
     * Defaults are published constants only; a field not set on the builder reaches the message as
     * null, not 0.
     */
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_SCORE = 0;
    public static final Integer DEFAULT_UPGRADESCORE = 0;
    public static final Integer DEFAULT_YPOSTPUBLISHSCORE = 0;
    public static final Integer DEFAULT_YPOSTREPLYSCORE = 0;
    public static final Integer DEFAULT_YGROUPCHECKINSCORE = 0;
    public static final Integer DEFAULT_POINTS = 0;

    @ProtoField(tag = 1, type = UINT32)
    public final Integer level;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer score;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer upgradeScore;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer yPostPublishScore;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer yPostReplyScore;

    /**
     * Tag 6 holds yGroupCHeckInScore here, whereas UserScoreStatRes uses tag 6 for
     * yPostDonateScore; tags 1 to 5 carry the same-named fields in both.
     */
    @ProtoField(tag = 6, type = UINT32)
    public final Integer yGroupCHeckInScore;

    @ProtoField(tag = 7, type = UINT32)
    public final Integer points;

    public UserSocreStatRes(Integer level, Integer score, Integer upgradeScore, Integer yPostPublishScore, Integer yPostReplyScore, Integer yGroupCHeckInScore, Integer points) {
        this.level = level;
        this.score = score;
        this.upgradeScore = upgradeScore;
        this.yPostPublishScore = yPostPublishScore;
        this.yPostReplyScore = yPostReplyScore;
        this.yGroupCHeckInScore = yGroupCHeckInScore;
        this.points = points;
    }

    /**
     * Copies the builder's seven fields through the public constructor, then hands the builder to
     * setBuilder.
     */
    private UserSocreStatRes(Builder builder) {
        this(builder.level, builder.score, builder.upgradeScore, builder.yPostPublishScore, builder.yPostReplyScore, builder.yGroupCHeckInScore, builder.points);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserSocreStatRes)) return false;
        UserSocreStatRes other = (UserSocreStatRes) obj;
        return equals(level, other.level)
                && equals(score, other.score)
                && equals(upgradeScore, other.upgradeScore)
                && equals(yPostPublishScore, other.yPostPublishScore)
                && equals(yPostReplyScore, other.yPostReplyScore)
                && equals(yGroupCHeckInScore, other.yGroupCHeckInScore)
                && equals(points, other.points);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; a computed zero, for instance with every field
        // null, cannot be told apart from not yet computed and is redone each call.
        int result = hashCode;
        if (result == 0) {
            // Example with score = 2, points = 1 and the rest null: level gives 0, score gives 2 *
            // 37 = 74, four more multiplies by 37 reach 138687914, and adding points gives
            // 138687915.
            result = (level != null ? level.hashCode() : 0) * 37;
            result = (result + (score != null ? score.hashCode() : 0)) * 37;
            result = (result + (upgradeScore != null ? upgradeScore.hashCode() : 0)) * 37;
            result = (result + (yPostPublishScore != null ? yPostPublishScore.hashCode() : 0)) * 37;
            result = (result + (yPostReplyScore != null ? yPostReplyScore.hashCode() : 0)) * 37;
            result = (result + (yGroupCHeckInScore != null ? yGroupCHeckInScore.hashCode() : 0)) * 37;
            result = result + (points != null ? points.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserSocreStatRes> {

        public Integer level;
        public Integer score;
        public Integer upgradeScore;
        public Integer yPostPublishScore;
        public Integer yPostReplyScore;
        public Integer yGroupCHeckInScore;
        public Integer points;

        public Builder() {}

        /**
         * A null message leaves every field null; otherwise all seven values carry over so setters
         * can change single fields.
         */
        public Builder(UserSocreStatRes message) {
            super(message);
            if (message != null) {
                level = message.level;
                score = message.score;
                upgradeScore = message.upgradeScore;
                yPostPublishScore = message.yPostPublishScore;
                yPostReplyScore = message.yPostReplyScore;
                yGroupCHeckInScore = message.yGroupCHeckInScore;
                points = message.points;
            }
        }

        public Builder level(Integer value) {
            level = value;
            return this;
        }

        public Builder score(Integer value) {
            score = value;
            return this;
        }

        public Builder upgradeScore(Integer value) {
            upgradeScore = value;
            return this;
        }

        public Builder yPostPublishScore(Integer value) {
            yPostPublishScore = value;
            return this;
        }

        public Builder yPostReplyScore(Integer value) {
            yPostReplyScore = value;
            return this;
        }

        public Builder yGroupCHeckInScore(Integer value) {
            yGroupCHeckInScore = value;
            return this;
        }

        public Builder points(Integer value) {
            points = value;
            return this;
        }

        @Override
        public UserSocreStatRes build() {
            // Builds without a required-field check because no field is labeled REQUIRED.
            return new UserSocreStatRes(this);
        }
    }
}
