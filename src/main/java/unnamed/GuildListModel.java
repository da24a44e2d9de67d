/*
 * Observable model of the user's group lists: several paged lists that each hold groups in a
 * different order, a plain group list, the set of checked-in guild ids and an ad list. The Kvo_
 * constants repeat the annotation names so observers can refer to each field by string. The
 * OpSemantic_ values are bit flags combined with | and tested with &, as GuildManagerController
 * does with OpSemantic_FromDbSetting.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuildListModel  extends NamedModule {



    @KvoAnnotation(name = "IsLoadFinish")
    public boolean IsLoadFinish;

    @KvoAnnotation(name = "GroupListByReplytime")
    public KvoPagedList<JDb.JGroupInfo> GroupListByReplytime = new KvoPagedList<JDb.JGroupInfo>();
    @KvoAnnotation(name = "GroupListByHot")
    public KvoPagedList<JDb.JGroupInfo> GroupListByHot = new KvoPagedList<JDb.JGroupInfo>();
    @KvoAnnotation(name = "GroupListByCreatetime")
    public KvoPagedList<JDb.JGroupInfo> GroupListByCreatetime = new KvoPagedList<JDb.JGroupInfo>();



    @KvoAnnotation(name = "GroupListBySmartHot")
    public KvoPagedList<JDb.JGroupInfo> GroupListBySmartHot = new KvoPagedList<JDb.JGroupInfo>();
    @KvoAnnotation(name = "GroupListByNewHot")
    public KvoPagedList<JDb.JGroupInfo> GroupListByNewHot = new KvoPagedList<JDb.JGroupInfo>();
    @KvoAnnotation(name = "GroupListByIncCoin")
    public KvoPagedList<JDb.JGroupInfo> GroupListByIncCoin = new KvoPagedList<JDb.JGroupInfo>();



    @KvoAnnotation(name = "GroupList")
    public List<JDb.JGroupInfo> GroupList = new ArrayList<JDb.JGroupInfo>();

    @KvoAnnotation(name = "checkInGuilds")
    public  GuildIdSet checkInGuilds =new GuildIdSet();

    public static void sortGroups(List<JDb.JGroupInfo> groups) {
        // Sorts with the currently logged-in uid as the owner to favour.
        sortGroupsFor(groups, Ln.getLoginUid());
    }

    /**
     * Moves groups owned by userId ahead of the rest, and an empty list is left untouched.
     * Collections.sort is stable, so each part keeps its earlier order: [A(other), B(mine),
     * C(other)] becomes [B, A, C].
     */
    public static void sortGroupsFor(List<JDb.JGroupInfo> groups, final long userId) {
        if (!(groups.isEmpty())) {
            Collections.sort(groups, new OwnerFirstComparator(userId));
        }
    }
//控制广告
    @KvoAnnotation(name = "ADList")
    public List<JDb.JGroupData> ADList = new ArrayList<JDb.JGroupData>();





    /**
     * Each string equals the name in the matching KvoAnnotation, so renaming a field's annotation
     * means changing its constant too.
     */
    public static final String Kvo_IsLoadFinish = "IsLoadFinish";
    public static final String Kvo_GroupListByReplytime="GroupListByReplytime";
    public static final String Kvo_GroupListByHot="GroupListByHot";
    public static final String Kvo_GroupListByCreatetime="GroupListByCreatetime";
    public static final String Kvo_GroupListBySmartHot="GroupListBySmartHot";
    public static final String Kvo_GroupListByNewHot="GroupListByNewHot";
    public static final String Kvo_GroupListByIncCoin="GroupListByIncCoin";
    public static final String Kvo_GroupList="GroupList";
    public static final String Kvo_CheckInGuilds="checkInGuilds";

    public static final String Kvo_ADList="ADList";


    /* 这个标志：是否是在数据库设置初始化的返回 */
    public static final int OpSemantic_FromDbSetting = 0x01;
    /* 这个标志：是否是因为session变化引起的设置 */
    public static final int OpSemantic_FromSessionChange = 0x02;
    /* 这个标志：是否来自服务器同步 */
    public static final int OpSemantic_FromServerSync = 0x04;
    /**
     * The flags are distinct powers of two, so any combination fits in one int and each bit can be
     * tested alone.
     */
    public static final int OpSemantic_FullSetting = 0x08;

}
