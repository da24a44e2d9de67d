package unnamed;

/**
 * Wraps each module slot in a CachedEntity once, when the class loads; ModuleMgr slots must exist
 * before first access.
 */
public class ModuleHolders {
    public static final CachedEntity holderE = new CachedEntity(ModuleMgr.userDataCenter);
    public static final CachedEntity holderF = new CachedEntity(ModuleMgr.serviceModule);
    public static final CachedEntity holderG = new CachedEntity(ModuleMgr.login);
    public static final CachedEntity holderI = new CachedEntity(ModuleMgr.GroupService);
    public static final CachedEntity holderJ = new CachedEntity(ModuleMgr.TopicService);
    public static final CachedEntity holderM = new CachedEntity(ModuleMgr.LotteryService);
    public static final CachedEntity holderN = new CachedEntity(ModuleMgr.CommentService);
    public static final CachedEntity holderO = new CachedEntity(ModuleMgr.supportModule);
    public static final CachedEntity holderP = new CachedEntity(ModuleMgr.DbServices);
    /**
     * spareService is wrapped here although initModules registers nothing into it.
     */
    public static final CachedEntity holderQ = new CachedEntity(ModuleMgr.spareService);
    public static final CachedEntity holderR = new CachedEntity(ModuleMgr.voiceRecord);
    public static final CachedEntity holderS = new CachedEntity(ModuleMgr.voicePlay);
    public static final CachedEntity holderU = new CachedEntity(ModuleMgr.update);
    public static final CachedEntity holderV = new CachedEntity(ModuleMgr.groupTopic2);
    public static final CachedEntity holderW = new CachedEntity(ModuleMgr.NoticeService);
    /**
     * holderK and holderKAlt wrap the same groupMember slot as two separate CachedEntity objects.
     */
    public static final CachedEntity holderK = new CachedEntity(ModuleMgr.groupMember);
    public static final CachedEntity holderKAlt = new CachedEntity(ModuleMgr.groupMember);
    public static final CachedEntity holderX = new CachedEntity(ModuleMgr.groupTopic);
    public static final CachedEntity holderY = new CachedEntity(ModuleMgr.game);
    public static final CachedEntity holderZ = new CachedEntity(ModuleMgr.messageCenter);
    public static final CachedEntity holderA = new CachedEntity(ModuleMgr.gift);
    public static final CachedEntity holderB = new CachedEntity(ModuleMgr.contact);
    public static final CachedEntity holderC = new CachedEntity(ModuleMgr.download);
    public static final CachedEntity holderD = new CachedEntity(ModuleMgr.virtualItem);
    public static final CachedEntity holderE2 = new CachedEntity(ModuleMgr.mineAlarm);
}
