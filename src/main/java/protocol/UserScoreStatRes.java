/*
 * Immutable protocol-buffer message of ten optional unsigned 32-bit counters, bound to wire tags 1
 * through 10: a level, a score, an upgrade score, six y-prefixed score counters and points. A
 * message is made either by the ten-argument constructor or by filling the nested Builder through
 * its chained setters and calling build(), which routes the values into that same constructor.
 * equals and hashCode cover all ten fields, and the hash is cached after first use.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class UserScoreStatRes extends Message {

    /**
     * These zero defaults are published constants only; the constructor never applies them, so a
     * field left unset in the Builder stays null and readers must fall back to these values
     * themselves.
     */
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_SCORE = 0;
    public static final Integer DEFAULT_UPGRADESCORE = 0;
    public static final Integer DEFAULT_YPOSTPUBLISHSCORE = 0;
    public static final Integer DEFAULT_YPOSTREPLYSCORE = 0;
    public static final Integer DEFAULT_YPOSTDONATESCORE = 0;
    public static final Integer DEFAULT_YUSERTALKSCORE = 0;
    public static final Integer DEFAULT_YPOSTTOPSCORE = 0;
    public static final Integer DEFAULT_YGAMESTARTSCORE = 0;
    public static final Integer DEFAULT_POINTS = 0;

    /**
     * Optional field (no label) declared UINT32 but held in a signed Integer, so a wire value
     * above 2147483647 can only appear here as a negative number; the same holds for every field
     * below.
     */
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

    @ProtoField(tag = 6, type = UINT32)
    public final Integer yPostDonateScore;

    @ProtoField(tag = 7, type = UINT32)
    public final Integer yUserTalkScore;

    @ProtoField(tag = 8, type = UINT32)
    public final Integer yPostTopScore;

    @ProtoField(tag = 9, type = UINT32)
    public final Integer yGameStartScore;

    @ProtoField(tag = 10, type = UINT32)
    public final Integer points;

    public UserScoreStatRes(Integer level, Integer score, Integer upgradeScore, Integer yPostPublishScore, Integer yPostReplyScore, Integer yPostDonateScore, Integer yUserTalkScore, Integer yPostTopScore, Integer yGameStartScore, Integer points) {
        this.level = level;
        this.score = score;
        this.upgradeScore = upgradeScore;
        this.yPostPublishScore = yPostPublishScore;
        this.yPostReplyScore = yPostReplyScore;
        this.yPostDonateScore = yPostDonateScore;
        this.yUserTalkScore = yUserTalkScore;
        this.yPostTopScore = yPostTopScore;
        this.yGameStartScore = yGameStartScore;
        this.points = points;
    }

    /**
     * Reached only from Builder.build(): the builder's fields go through the public constructor
     * first, then setBuilder hands the builder itself to the library.
     */
    private UserScoreStatRes(Builder builder) {
        this(builder.level, builder.score, builder.upgradeScore, builder.yPostPublishScore, builder.yPostReplyScore, builder.yPostDonateScore, builder.yUserTalkScore, builder.yPostTopScore, builder.yGameStartScore, builder.points);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserScoreStatRes)) return false;
        UserScoreStatRes other = (UserScoreStatRes) obj;
        // Compares in tag order and stops at the first mismatch; since the class is final,
        // instanceof admits only this exact type.
        return equals(level, other.level)
                && equals(score, other.score)
                && equals(upgradeScore, other.upgradeScore)
                && equals(yPostPublishScore, other.yPostPublishScore)
                && equals(yPostReplyScore, other.yPostReplyScore)
                && equals(yPostDonateScore, other.yPostDonateScore)
                && equals(yUserTalkScore, other.yUserTalkScore)
                && equals(yPostTopScore, other.yPostTopScore)
                && equals(yGameStartScore, other.yGameStartScore)
                && equals(points, other.points);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field doubles as the cache, with zero meaning not yet computed,
        // so a message whose hash really is zero, such as one with all ten fields null, recomputes
        // on each call.
        int result = hashCode;
        if (result == 0) {
            // Horner-style fold with multiplier 37, null counting as 0 and int overflow wrapping;
            // points, added last, is not multiplied. Example: with only points = 4 set, every step
            // stays 0 and the result is 0 + 4 = 4, while level alone ends up scaled by 37 nine
            // times.
            result = (level != null ? level.hashCode() : 0) * 37;
            result = (result + (score != null ? score.hashCode() : 0)) * 37;
            result = (result + (upgradeScore != null ? upgradeScore.hashCode() : 0)) * 37;
            result = (result + (yPostPublishScore != null ? yPostPublishScore.hashCode() : 0)) * 37;
            result = (result + (yPostReplyScore != null ? yPostReplyScore.hashCode() : 0)) * 37;
            result = (result + (yPostDonateScore != null ? yPostDonateScore.hashCode() : 0)) * 37;
            result = (result + (yUserTalkScore != null ? yUserTalkScore.hashCode() : 0)) * 37;
            result = (result + (yPostTopScore != null ? yPostTopScore.hashCode() : 0)) * 37;
            result = (result + (yGameStartScore != null ? yGameStartScore.hashCode() : 0)) * 37;
            result = result + (points != null ? points.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable staging object: its public fields can be set directly or through the setters, in any
     * order and repeatedly, and nothing is checked before build().
     */
    public static final class Builder extends Message.Builder<UserScoreStatRes> {

        public Integer level;
        public Integer score;
        public Integer upgradeScore;
        public Integer yPostPublishScore;
        public Integer yPostReplyScore;
        public Integer yPostDonateScore;
        public Integer yUserTalkScore;
        public Integer yPostTopScore;
        public Integer yGameStartScore;
        public Integer points;

        public Builder() {}

        /**
         * Seeds a builder from an existing message to make an edited copy; a null message leaves
         * all ten fields null, as the no-argument constructor does.
         */
        public Builder(UserScoreStatRes message) {
            super(message);
            if (message != null) {
                level = message.level;
                score = message.score;
                upgradeScore = message.upgradeScore;
                yPostPublishScore = message.yPostPublishScore;
                yPostReplyScore = message.yPostReplyScore;
                yPostDonateScore = message.yPostDonateScore;
                yUserTalkScore = message.yUserTalkScore;
                yPostTopScore = message.yPostTopScore;
                yGameStartScore = message.yGameStartScore;
                points = message.points;
            }
        }

        /**
         * Each setter overwrites one field, accepts null to clear it, and returns this so calls
         * chain.
         */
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

        public Builder yPostDonateScore(Integer value) {
            yPostDonateScore = value;
            return this;
        }

        public Builder yUserTalkScore(Integer value) {
            yUserTalkScore = value;
            return this;
        }

        public Builder yPostTopScore(Integer value) {
            yPostTopScore = value;
            return this;
        }

        public Builder yGameStartScore(Integer value) {
            yGameStartScore = value;
            return this;
        }

        public Builder points(Integer value) {
            points = value;
            return this;
        }

        @Override
        public UserScoreStatRes build() {
            // No required-field check, since every field is optional; each call yields a new
            // message from the current values, so the builder can be reused.
            return new UserScoreStatRes(this);
        }
    }
}
