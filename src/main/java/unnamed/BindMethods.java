/*
 * Holds shared SimpleMethodSignature constants, each pairing a method name with a parameter-type
 * set from ParamTypeConstants, so callers can name a bind or setter method through one static
 * field instead of rebuilding its signature. All fields are static final and are built once when
 * the class loads.
 */
package unnamed;

public class BindMethods {
    /**
     * guildListMethod and the three group-list signatures below all use arrayListArgsAlt, so
     * changing that constant changes all four; dataMethod alone uses pagedListArgsAlt.
     */
    public static final SimpleMethodSignature guildListMethod = new SimpleMethodSignature("setGuildList", ParamTypeConstants.arrayListArgsAlt);
    public static final SimpleMethodSignature dataMethod = new SimpleMethodSignature("setData", ParamTypeConstants.pagedListArgsAlt);

    /**
     * The two chat-message signatures share concurrentMapArgs, while topicListMethod uses the
     * separate concurrentMapArgsB.
     */
    public static final SimpleMethodSignature inherentChatMsgMethod = new SimpleMethodSignature("onBindInherentChatMsg", ParamTypeConstants.concurrentMapArgs);
    public static final SimpleMethodSignature sendingChatMsgMethod = new SimpleMethodSignature("onBindSendingChatMsg", ParamTypeConstants.concurrentMapArgs);

    public static final SimpleMethodSignature topicListMethod = new SimpleMethodSignature("onBindTopicList", ParamTypeConstants.concurrentMapArgsB);

    public static final SimpleMethodSignature publicGroupListMethod = new SimpleMethodSignature("setPublicGroupList", ParamTypeConstants.arrayListArgsAlt);
    public static final SimpleMethodSignature createdGroupListMethod = new SimpleMethodSignature("setCreatedGroupList", ParamTypeConstants.arrayListArgsAlt);
    public static final SimpleMethodSignature followedGroupListMethod = new SimpleMethodSignature("setFollowedGroupList", ParamTypeConstants.arrayListArgsAlt);
    /**
     * The recommend, ranking and game-gift signatures share pagedListArgs, which differs from the
     * pagedListArgsAlt used by dataMethod.
     */
    public static final SimpleMethodSignature recommendListMethod = new SimpleMethodSignature("setRecommendList", ParamTypeConstants.pagedListArgs);
    public static final SimpleMethodSignature rankingListMethod = new SimpleMethodSignature("setRankingList", ParamTypeConstants.pagedListArgs);
    public static final SimpleMethodSignature gameGiftListMethod = new SimpleMethodSignature("setGameGiftList", ParamTypeConstants.pagedListArgs);

    /**
     * Marked deprecated, so uses of this signature draw compiler warnings; it is the only one
     * built on arrayListArgsD.
     */
    @Deprecated
    public static final SimpleMethodSignature memberListMethod = new SimpleMethodSignature("setMemberList", ParamTypeConstants.arrayListArgsD);
}
