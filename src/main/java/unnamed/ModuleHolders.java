package unnamed;

/**
 * Wraps each module slot in a CachedEntity once, when the class loads; the LogTags slots must
 * exist before first access. A module attaches its data to its slot's holder, and callers read
 * that data back through the same holder.
 */
public class ModuleHolders {
    public static final CachedEntity holderE = new CachedEntity(LogTags.datacenterTag);
    public static final CachedEntity holderF = new CachedEntity(LogTags.netTag);
    public static final CachedEntity holderG = new CachedEntity(LogTags.loginTag);
    public static final CachedEntity holderI = new CachedEntity(LogTags.guildTag);
    public static final CachedEntity holderJ = new CachedEntity(LogTags.guildListTag);
    public static final CachedEntity holderM = new CachedEntity(LogTags.usrTag);
    public static final CachedEntity holderN = new CachedEntity(LogTags.guildMsgTag);
    public static final CachedEntity holderO = new CachedEntity(LogTags.userMsgTag);
    public static final CachedEntity holderP = new CachedEntity(LogTags.pushTag);
    /**
     * The audio slot is wrapped here although initModules registers nothing into it.
     */
    public static final CachedEntity holderQ = new CachedEntity(LogTags.audioTag);
    public static final CachedEntity holderR = new CachedEntity(LogTags.audioRecordTag);
    public static final CachedEntity holderS = new CachedEntity(LogTags.audioPlayTag);
    public static final CachedEntity holderU = new CachedEntity(LogTags.updateTag);
    public static final CachedEntity holderV = new CachedEntity(LogTags.topicTag);
    public static final CachedEntity holderW = new CachedEntity(LogTags.guildMsgAppTag);
    public static final CachedEntity holderK = new CachedEntity(LogTags.guildMemberTag);
    public static final CachedEntity holderKAlt = new CachedEntity(LogTags.guildManagerTag);
    public static final CachedEntity holderX = new CachedEntity(LogTags.forumTag);
    public static final CachedEntity holderY = new CachedEntity(LogTags.gameTag);
    public static final CachedEntity holderZ = new CachedEntity(LogTags.msgCenterTag);
    public static final CachedEntity holderA = new CachedEntity(LogTags.giftTag);
    public static final CachedEntity holderB = new CachedEntity(LogTags.contactTag);
    public static final CachedEntity holderC = new CachedEntity(LogTags.downloadTag);
    public static final CachedEntity holderD = new CachedEntity(LogTags.propTag);
    public static final CachedEntity holderE2 = new CachedEntity(LogTags.floatWindowTag);
}
