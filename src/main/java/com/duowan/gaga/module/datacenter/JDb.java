/*
 * Keeps the app's local SQLite store and an in-memory object cache in step for groups, members,
 * games, gifts, users, contacts, messages, notices, scores and virtual items. Each kind has a
 * query method that looks in its ObjectCache slot first and, only for a freshly created entry,
 * fills it from its table through a positional fromCursor. The fromProto methods merge the
 * non-null fields of a server proto into the cached object and write it back with save, often
 * cascading into related user, game, group or gift entries. Reads use mRDb and writes use mWDb,
 * both set by open(), which must run before any query or save. Generic USERDATA and GROUPDATA
 * rows, told apart by a clazz number, hold id lists, versions, login history, push state and ad
 * lists, while a shared handler thread runs queued writes.
 */
package com.duowan.gaga.module.datacenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.google.gson.Gson;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.ContactApplyMsg;
import protocol.ContactInfo;
import protocol.GameInfo;
import protocol.GameReservableRecord;
import protocol.GiftInfo;
import protocol.GiftStateType;
import protocol.GroupInfo;
import protocol.GroupMember;
import protocol.GroupMemberRoler;
import protocol.GroupMsg;
import protocol.GroupMsgType;
import protocol.RoleType;
import protocol.SexType;
import protocol.Tag;
import protocol.UserGift;
import protocol.UserGoldCoinRecord;
import protocol.UserInfo;
import protocol.UserLotteryRecord;
import protocol.UserMsg;
import protocol.UserScoreStatRes;
import protocol.UserVirtualItem;
import protocol.VirtualItem;

import unnamed.BaseModule;
import unnamed.CachedGroupApp;
import unnamed.ChatMessage;
import unnamed.DownloadInfo;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.ObjectCache;
import unnamed.Preconditions;
import unnamed.PinyinUtil;
import unnamed.Response;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate or onUpgrade the first time a database
 * handle is requested. Every fromCursor in this class reads columns by position, so the column
 * order in the CREATE statements, the ALTER steps and the insert column lists must all agree.
 */
public class JDb  extends SQLiteOpenHelper {

    /**
     * Static, so one handler and one thread serve every JDb instance. Both are created lazily by
     * the first post or surepost and are never stopped in this class.
     */
    static Handler gDbHandler;
    static HandlerThread gDbThread;
    /**
     * Writable handle used by every save, delete, update and transaction. It is null until open()
     * runs, so any write before that throws.
     */
    SQLiteDatabase mWDb;
    /**
     * Read handle used by queryAll, rawSelect and selectFrom. It is null until open() runs.
     */
    SQLiteDatabase mRDb;
    /**
     * Points at the database being built while onCreate or onUpgrade runs, which happens inside
     * the first get call, before open() has assigned the other handles. The no-argument onCreate
     * and every upgrade step issue their SQL through it.
     */
    SQLiteDatabase mDb;
    SQLiteOpenHelper mHelper;
    /**
     * Queues the task on the shared database thread with no delay. The two-argument form holds the
     * details.
     */
    synchronized static public void post(Runnable task) {
        post(task, 0);
    }

    /**
     * The static synchronized lock makes the check and the thread start atomic, so two racing
     * callers cannot start two threads. A delay of 0 goes through post and any other value through
     * postDelayed, so the task always runs later on the database thread, never on the caller's
     * thread.
     */
    synchronized static public void post(Runnable task, long delayMills) {
        if (gDbThread == null) {
            gDbThread = new HandlerThread("JDb Global Db Thread");
            gDbThread.start();
            gDbHandler = new Handler(gDbThread.getLooper());
        }
        if (delayMills != 0) {
            gDbHandler.postDelayed(task, delayMills);
        } else {
            gDbHandler.post(task);
        }
    }
    /**
     * Runs the task at once when the caller is already on the database thread, so work started
     * from a database task does not wait in the queue behind itself. From any other thread it
     * queues the task exactly as post does.
     */
    synchronized static public void surepost(Runnable task) {
        if (gDbThread == null) {
            gDbThread = new HandlerThread("JDb Global Db Thread");
            gDbThread.start();
            gDbHandler = new Handler(gDbThread.getLooper());
        }
        if (Looper.myLooper() == gDbHandler.getLooper()) {
            task.run();
        } else {
            post(task, 0);
        }
    }

    /**
     * Only records the file name and version; no database is opened here. setupCache fills the
     * cache slots now, so the query methods work as soon as open() has set the handles.
     */
    public JDb(Context context, String name, int version) {
        super(context, name, null, version);
        setupCache();
    }
    /**
     * Must run before any query or save. The first get call may trigger onCreate or onUpgrade,
     * which set mDb to the database being built; mDb is then reassigned here to a readable handle.
     */
    public void open() {
        mDb = getReadableDatabase();
        mRDb = getReadableDatabase();
        mWDb = getWritableDatabase();
    }
    /**
     * The empty body keeps the existing tables when the stored version is newer than the requested
     * one. Without this override, SQLiteOpenHelper's default refuses the downgrade and the open
     * fails.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Called by the framework the first time the file is opened. It stores db in mDb because the
     * no-argument onCreate issues all its statements through mDb.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        mDb = db;
        onCreate();
    }
    /**
     * Drops and recreates every table with the newest layout, so calling it on a live database
     * erases all stored rows. Each CREATE lists columns in the order the matching fromCursor reads
     * them by index. It also lists them in the order the ALTER steps in onUpgrade append them, so
     * moving a column here means changing fromCursor and the upgrade path too.
     */
    public void onCreate() {
        final String v_DataVersion = "DataVersion";
        // DataVersion holds one row per name with a version number and optional JSON, read by
        // queryDataVersion and written by saveDataVersion or saveDataVersionWithJson.
        mDb.execSQL("DROP TABLE IF EXISTS " + v_DataVersion);
        mDb.execSQL("CREATE TABLE "+v_DataVersion+" (" +
                "name TEXT" +
                ", version INT" +
                ", extjson TEXT" +
                ", PRIMARY KEY(name)" +
        ")");

        final String v_GroupInfo = "GroupInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GroupInfo);
        // Twenty-seven columns, read by fromCursor(JGroupInfo) at positions 0 to 26 in this order.
        // gid is the primary key, so an INSERT OR REPLACE with the same gid overwrites the whole
        // row.
        mDb.execSQL("CREATE TABLE "+v_GroupInfo+" (" +
                "gid INT" +
                ", name TEXT" +
                ", intro TEXT" +
                ", logourl TEXT" +
                ", createtime INT" +
                ", gtype INT" +
                ", parentgid INT" +
                ", categoryid INT" +
                ", state INT" +
                ", ownerid INT" +
                ", app TEXT" +
                ", yygroupid INT" +
                ", level INT" +
                ", members INT" +
                ", extjson TEXT" +
                ", sayroler INT" +
                ", readroler INT" +
                ", approve INT" +
                ", invitecode TEXT" +
                ", score INT" +
                ", activedays INT" +
                ", daystoupgrade INT" +
                ", goldcoins INT" +
                ", sortorder INT" +
                ", recommend INT" +
                ", forum TEXT" +
                ", updatetime INT" +
                ", PRIMARY KEY(gid)" +
        ")");
        final String v_GroupMember = "GroupMember";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GroupMember);
        // The composite key (gid, uid) allows one row per user per group, matching the "gid:uid"
        // cache key used by queryGroupMember.
        mDb.execSQL("CREATE TABLE "+v_GroupMember+" (" +
                "gid INT" +
                ", uid INT" +
                ", roler INT" +
                ", cardname TEXT" +
                ", state INT" +
                ", jointime INT" +
                ", subflag INT" +
                ", score INT" +
                ", extjson TEXT" +
                ", PRIMARY KEY(gid, uid)" +
        ")");

        final String v_GameInfo = "GameInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GameInfo);
        // Thirteen columns, read by fromCursor(JGameInfo) at positions 0 to 12. groupcount,
        // giftleftnum, packagesize, apkurl and bbsid come last because older databases gain them
        // through ALTER steps that append in this order.
        mDb.execSQL("CREATE TABLE "+v_GameInfo+" (" +
                "gameid INT" +
                ", name TEXT" +
                ", icon TEXT" +
                ", intro TEXT" +
                ", packagename TEXT" +
                ", component TEXT" +
                ", usercount INT" +
                ", extjson TEXT" +
                ", groupcount INT" +
                ", giftleftnum INT" +
                ", packagesize INT" +
                ", apkurl TEXT" +
                ", bbsid INT" +
                ", PRIMARY KEY(gameid)" +
        ")");
        final String v_GiftInfo = "GiftInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GiftInfo);
        // Sixteen columns, read by fromCursor(JGiftInfo) at positions 0 to 15. labels is last
        // because older databases gain it by ALTER.
        mDb.execSQL("CREATE TABLE "+v_GiftInfo+" (" +
                "giftid INT" +
                ", name TEXT" +
                ", gameid INT" +
                ", total INT" +
                ", deliverynum INT" +
                ", xtype INT" +
                ", charaterizedtype INT" +
                ", price INT " +
                ", goldcoins INT" +
                ", contentdesc TEXT" +
                ", conddesc TEXT" +
                ", publishtime INT" +
                ", finishtime INT" +
                ", state INT" +
                ", extjson TEXT" +
                ",labels TEXT" +
                ", PRIMARY KEY(giftid)" +
        ")");
        final String v_UserInfo = "UserInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_UserInfo);
        // Twenty-two columns, read by fromCursor(JUserInfo) at positions 0 to 21. flags,
        // logintime, propcount and titletags end the list in the order their ALTER steps append
        // them.
        mDb.execSQL("CREATE TABLE " + v_UserInfo + " ("
                + "uid INT" +
                ", nickname TEXT" +
                ", signature TEXT" +
                ", logourl TEXT" +
                ", sex INT" +
                ", birthday TEXT" +
                ", location TEXT" +
                ", address TEXT" +
                ", extjson TEXT" +
                ", intro TEXT" +
                ", score INT" +
                ", role INT" +
                ", activedays INT" +
                ", state INT" +
                ", forbidtime INT" +
                ", goldcoins INT" +
                ", yyuid INT" +
                ", signtimes INT" +
                ", flags INT" +
                ", logintime INT" +
                ", propcount INT" +
                ", titletags TEXT" +
                ",PRIMARY KEY(uid)" +
        ")");

        final String v_ContactInfo = "ContactInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_ContactInfo);
        // One row per contact uid. The user's profile itself lives in UserInfo, which
        // fromProto(JContactInfo) updates alongside.
        mDb.execSQL("CREATE TABLE " + v_ContactInfo + " ("
                + "uid INT" +
                ", remark TEXT" +
                ", state INT" +
                ", contacttype INT" +
                ", timestamp INT" +
                ", extjson TEXT" +
                ", PRIMARY KEY(uid)" +
        ")");
        final String v_ContactApply = "ContactApply";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_ContactApply);
        // Keyed by version alone, so two applies with the same version overwrite each other
        // whatever their uid.
        mDb.execSQL("CREATE TABLE " + v_ContactApply + " ("
                + "uid INT" +
                ", version INT" +
                ", timestamp INT" +
                ", remark TEXT" +
                ", opresult INT" +
                ", extjson TEXT" +
                ", PRIMARY KEY(version)" +
        ")");

        final String v_GroupMessage = "GroupMessage";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GroupMessage);
        // The key (gid, version, seq) matches the "gid:version:seq" cache key from makeKey. refmsg
        // is last because older databases gain it by ALTER, which leaves it NULL on rows stored
        // before that.
        mDb.execSQL("CREATE TABLE " + v_GroupMessage + " ("
                + "gid INT" +
                ", version INT" +
                ", seq INT" +
                ", state INT" +
                ", uid INT" +
                ", message TEXT" +
                ", timestamp INT" +
                ", extjson TEXT" +
                ",msgtype INT" +
                ", app TEXT" +
                ", extfield TEXT" +
                ",refmsg INT" +
                ", PRIMARY KEY(gid, version, seq)" +
        ")");
        final String v_UserMessage = "UserMessage";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_UserMessage);
        // The key (uid, version, seq) mirrors GroupMessage, with uid in place of gid, and uses the
        // same makeKey format for its cache key.
        mDb.execSQL("CREATE TABLE " + v_UserMessage + " ("
                + "uid INT" +
                ", version INT" +
                ", seq INT" +
                ", state INT" +
                ", message TEXT" +
                ", timestamp INT" +
                ", extjson TEXT" +
                ", msgtype INT" +
                ", extfield TEXT" +
                ", sourceid INT" +
                ", gid INT" +
                ", PRIMARY KEY(uid, version, seq)" +
        ")");

        final String v_MessageCenterNotice = "MessageCenterNotice";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_MessageCenterNotice);
        // Keyed by the text xkey rather than a number. bytes holds an encoded protocol message
        // that JMessageCenterNotice.messageOf decodes.
        mDb.execSQL("CREATE TABLE " + v_MessageCenterNotice + " ("
                + "xkey TEXT" +
                ", xformat TEXT" +
                ", xparent TEXT" +
                ", xfrom TEXT" +
                ", message TEXT" +
                ", flag INT" +
                ", timestamp INT" +
                ", unread INT" +
                ", bytes BLOB" +
                ", extjson TEXT" +
                ", PRIMARY KEY(xkey)" +
        ")");

        final String v_GroupMessageNotice = "GroupMessageNotice";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GroupMessageNotice);
        // One notice row per group. Saving a newer message summary for the same gid replaces the
        // previous one.
        mDb.execSQL("CREATE TABLE " + v_GroupMessageNotice + " ("
                + "gid INT" +
                ", version INT" +
                ", unread INT" +
                ", state INT" +
                ", content TEXT" +
                ", message TEXT" +
                ", extjson TEXT" +
                ", flag INT" +
                ", seq INT" +
                ", PRIMARY KEY(gid)" +
        ")");

        final String v_UserMessageNotice = "UserMessageNotice";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_UserMessageNotice);
        // One notice row per user, the user-message counterpart of GroupMessageNotice.
        mDb.execSQL("CREATE TABLE " + v_UserMessageNotice + " ("
                + "uid INT" +
                ", version INT" +
                ", unread INT" +
                ", state INT" +
                ", content TEXT" +
                ", message TEXT" +
                ", extjson TEXT" +
                ", flag INT" +
                ", seq INT" +
                ", PRIMARY KEY(uid)" +
        ")");

        final String v_UserData = "USERDATA";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_UserData);
        // Generic store for many small record kinds told apart by clazz. The key (xid, clazz) lets
        // the same xid appear once in each kind.
        mDb.execSQL("CREATE TABLE "+v_UserData+" (" +
                "xid INT" +
                ", clazz INT" +
                ", version INT" +
                ", nkey INT" +
                ", ntext TEXT" +
                ", extjson TEXT" +
                ", PRIMARY KEY(xid, clazz)" +
        ")");

        final String v_GroupData = "GROUPDATA";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_GroupData);
        // Generic store like USERDATA with an extra zid level. The key (xid, zid, clazz) lets one
        // kind hold several lists, one per zid.
        mDb.execSQL("CREATE TABLE "+v_GroupData+" (" +
                "xid INT" +
                ", zid INT" +
                ", clazz INT" +
                ", version INT" +
                ", nkey INT" +
                ", ntext TEXT" +
                ", extjson TEXT" +
                ", PRIMARY KEY(xid, zid, clazz)" +
        ")");

        final String v_DownloadInfo = "DownloadInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_DownloadInfo);
        // Keyed by (id, clazz). The save methods always write version as 0.
        mDb.execSQL("CREATE TABLE "+v_DownloadInfo+" (" +
                "id INT" +
                ", clazz INT" +
                ", version INT" +
                ", createtime INT" +
                ", state INT" +
                ", url TEXT" +
                ", filename TEXT" +
                ", folder TEXT" +
                ", totalsize INT" +
                ", downloadedsize INT" +
                ", PRIMARY KEY(id, clazz)" +
        ")");

        final String v_UserGiftInfo = "UserGiftInfo";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_UserGiftInfo);
        // obtainTime is part of the key, so the same gift obtained twice in one group keeps two
        // rows instead of one replacing the other.
        mDb.execSQL("CREATE TABLE "+v_UserGiftInfo+" (" +
                " gid INT" +
                ", giftid INT" +
                ", obtainTime INT" +
                ", code TEXT " +
                ", gameid INT " +
                ",PRIMARY KEY(gid, giftid ,obtainTime)" +
                ")");

        final String v_VirtualItem = "VirtualItem";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_VirtualItem);
        // One row per item id. num is the count last received from a UserVirtualItem proto.
        mDb.execSQL("CREATE TABLE "+v_VirtualItem+" (" +
                " id INT" +
                ", name TEXT" +
                ", type INT" +
                ", image TEXT" +
                ", goldcoin INT" +
                ", description TEXT" +
                ", createtime INT" +
                ", num INT" +
                ", PRIMARY KEY(id)" +
                ")");

        final String v_UserScore = "UserScore";
        mDb.execSQL("DROP TABLE IF EXISTS " + v_UserScore);
        // One row per uid, read by fromCursor(JUserScore) at positions 0 to 10.
        mDb.execSQL("CREATE TABLE "+v_UserScore+" (" +
                " uid INT" +
                ", level INT" +
                ", score INT" +
                ", upgradescore INT" +
                ", ypostpublishscore INT" +
                ", ypostreplyscore INT" +
                ", ypostdonatescore INT" +
                ", yusertalkscore INT" +
                ", yposttopscore INT" +
                ", ygamestartscore INT" +
                ", points INT" +
                ", PRIMARY KEY(uid)" +
                ")");
    }
    /**
     * Schema version constants. onUpgrade compares them only for equality and walks upward from
     * the stored version, so each new constant must be larger than the one before it.
     */
    public final static int JDbVersion1 = 1406182027;
    public final static int JDbVersion2 = 1406182028;
    public final static int JDbVersion3 = 1406182029;
    public final static int JDbVersion4 = 1406182030;
    public final static int JDbVersion5 = 1406182031;
    public final static int JDbVersion6 = 1406182032;
    public final static int JDbVersion7 = 1406182033;
    public final static int JDbVersion8 = 1406182034;
    public final static int JDbVersion9 = 1406182035;
    public final static int JDbVersion10 = 1407301103;
    public final static int JDbVersion11 = 1408011523;
    public final static int JDbVersion12 = 1408201509;
    public final static int JDbVersion13 = 1408201739;
    public final static int JDbVersion14 = 1408211934;
    public final static int JDbVersion15 = 1408211935;
    public final static int JDbVersion16 = 1408261628;
    public final static int JDbVersion17 = 1408271729;
    public final static int JDbVersion18 = 1409041437;
    /**
     * Newest schema. onCreate builds exactly this layout, so a fresh install never runs onUpgrade.
     */
    public final static int JDbVersion = JDbVersion18;
    /**
     * Walks version upward one integer at a time until it reaches newVersion. When version equals
     * a known constant, its case applies the change from that schema to the next. Integers between
     * two constants match no case and do nothing. Example: from JDbVersion16 to JDbVersion18 the
     * loop adds updatetime at JDbVersion16, adds titletags at JDbVersion17, then stops because
     * version equals newVersion, so case JDbVersion18 never runs when it is the target.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade steps issue their SQL through mDb, so it must point at the database the
        // framework handed in rather than at a handle from open().
        mDb = db;
        int version = oldVersion;
        while (version < newVersion) {
            switch (version) {
                // Each ALTER appends at the end of the table. That is why onCreate lists these
                // columns last and in this same order, which keeps fromCursor's positions valid
                // for upgraded and fresh databases alike.
                case JDbVersion1:
                {
                    final String v_GameInfo = "GameInfo";
                    mDb.execSQL("ALTER TABLE " + v_GameInfo + " ADD COLUMN groupcount INT");
                    mDb.execSQL("ALTER TABLE " + v_GameInfo + " ADD COLUMN giftleftnum INT");
                    mDb.execSQL("ALTER TABLE " + v_GameInfo + " ADD COLUMN packagesize INT");
                    break;

                }
                case JDbVersion2:
                {
                    final String v_GroupInfo = "GroupInfo";
                    mDb.execSQL("ALTER TABLE " + v_GroupInfo + " ADD COLUMN recommend INT");
                    break;
                }
                case JDbVersion3:
                {
                    final String v_UserInfo = "UserInfo";
                    mDb.execSQL("ALTER TABLE " + v_UserInfo + " ADD COLUMN flags INT");
                    break;
                }
                case JDbVersion4:
                {
                    final String v_GiftInfo = "GiftInfo";
                    mDb.execSQL("ALTER TABLE " + v_GiftInfo + " ADD COLUMN labels TEXT");
                    break;
                }
                // DownloadInfo is dropped and rebuilt rather than altered, so stored download rows
                // are discarded at this step.
                case JDbVersion5:
                {
                    final String v_DownloadInfo = "DownloadInfo";
                    mDb.execSQL("DROP TABLE IF EXISTS " + v_DownloadInfo);
                    mDb.execSQL("CREATE TABLE "+v_DownloadInfo+" (" +
                            "id INT" +
                            ", clazz INT" +
                            ", version INT" +
                            ", createtime INT" +
                            ", state INT" +
                            ", url TEXT" +
                            ", filename TEXT" +
                            ", folder TEXT" +
                            ", totalsize INT" +
                            ", downloadedsize INT" +
                            ", PRIMARY KEY(id, clazz)" +
                    ")");
                    break;
                }
                case JDbVersion6:
                {
                    final String v_GameInfo = "GameInfo";
                    mDb.execSQL("ALTER TABLE " + v_GameInfo + " ADD COLUMN apkurl TEXT");
                    break;
                }
                case JDbVersion7:
                {
                    final String v_GroupInfo = "GroupInfo";
                    mDb.execSQL("ALTER TABLE " + v_GroupInfo + " ADD COLUMN forum TEXT");
                    break;
                }
                // Builds UserGiftInfo keyed on (gid, giftid) only. The JDbVersion10 step later
                // rebuilds it with obtainTime added to the key, so a database passing both steps
                // ends with the current layout.
                case JDbVersion8:
                {
                    final String v_UserGiftInfo = "UserGiftInfo";
                    mDb.execSQL("DROP TABLE IF EXISTS " + v_UserGiftInfo);
                    mDb.execSQL("CREATE TABLE "+v_UserGiftInfo+" ( gid INT" +
                            ", giftid INT" +
                            ", obtaintime INT" +
                            ", code TEXT ," +
                            "gameid INT" +
                            " ,PRIMARY KEY(gid, giftid)" +
                            ")");
                    break;

                }
                case JDbVersion9:
                {
                    final String v_UserInfo = "UserInfo";
                    mDb.execSQL("ALTER TABLE " + v_UserInfo + " ADD COLUMN logintime INT");
                    // no break: also rebuilds UserGiftInfo
                }
                // Reached directly from JDbVersion10 and also by falling through from JDbVersion9.
                // Each pass drops the table, so stored user gifts are discarded.
                case JDbVersion10:
                {
                    final String v_UserGiftInfo = "UserGiftInfo";
                    mDb.execSQL("DROP TABLE IF EXISTS " + v_UserGiftInfo);
                    mDb.execSQL("CREATE TABLE "+v_UserGiftInfo+" ( gid INT" +
                            ", giftid INT" +
                            ", obtainTime INT" +
                            ", code TEXT ," +
                            "gameid INT" +
                            " ,PRIMARY KEY(gid, giftid ,obtainTime)" +
                            ")");
                    break;
                }
                case JDbVersion11:
                {
                    // VirtualItem is dropped and rebuilt, so a database reaching this step loses
                    // any item rows it had.
                    final String v_VirtualItem = "VirtualItem";
                    mDb.execSQL("DROP TABLE IF EXISTS " + v_VirtualItem);
                    mDb.execSQL("CREATE TABLE "+v_VirtualItem+" ( id INT" +
                            ", name TEXT" +
                            ", type INT" +
                            ", image TEXT" +
                            ", goldcoin INT" +
                            ", description TEXT" +
                            ", createtime INT" +
                            ", num INT" +
                            ", PRIMARY KEY(id)" +
                            ")");
                    break;
                }
                case JDbVersion12:
                {
                    final String v_GroupMessage = "GroupMessage";
                    mDb.execSQL("ALTER TABLE " + v_GroupMessage + " ADD COLUMN refmsg INT");
                    break;
                }
                // Adds propcount to UserInfo and creates UserScore with a ygroupcheckinscore
                // column. JDbVersion15 later drops and recreates UserScore with ypostdonatescore
                // in that position, which is the layout fromCursor(JUserScore) reads.
                case JDbVersion13:
                {
                    final String v_UserInfo = "UserInfo";
                    mDb.execSQL("ALTER TABLE " + v_UserInfo + " ADD COLUMN propcount INT");

                    final String v_UserScore = "UserScore";
                    mDb.execSQL("CREATE TABLE "+v_UserScore+" ( uid INT" +
                            ", level INT" +
                            ", score INT" +
                            ", upgradescore INT" +
                            ", ypostpublishscore INT" +
                            ", ypostreplyscore INT" +
                            ", ygroupcheckinscore INT" +
                            ", yusertalkscore INT" +
                            ", yposttopscore INT" +
                            ", ygamestartscore INT" +
                            ", points INT" +
                            ", PRIMARY KEY(uid)" +
                            ")");
                    break;
                }
                case JDbVersion14:
                {
                    final String v_GameInfo = "GameInfo";
                    mDb.execSQL("ALTER TABLE " + v_GameInfo + " ADD COLUMN bbsid INT");
                    break;
                }
                case JDbVersion15:
                {
                    // Rebuilding UserScore discards stored scores. They are refilled the next time
                    // a score proto is merged through fromProto(JUserScore).
                    final String v_UserScore = "UserScore";
                    mDb.execSQL("DROP TABLE IF EXISTS " + v_UserScore);
                    mDb.execSQL("CREATE TABLE "+v_UserScore+" ( uid INT" +
                            ", level INT" +
                            ", score INT" +
                            ", upgradescore INT" +
                            ", ypostpublishscore INT" +
                            ", ypostreplyscore INT" +
                            ", ypostdonatescore INT" +
                            ", yusertalkscore INT" +
                            ", yposttopscore INT" +
                            ", ygamestartscore INT" +
                            ", points INT" +
                            ", PRIMARY KEY(uid)" +
                            ")");
                    break;
                }
                case JDbVersion16:
                {
                    final String v_GroupInfo = "GroupInfo";
                    mDb.execSQL("ALTER TABLE " + v_GroupInfo + " ADD COLUMN updatetime INT");
                    break;
                }
                case JDbVersion17:
                {
                    final String v_UserInfo = "UserInfo";
                    mDb.execSQL("ALTER TABLE " + v_UserInfo + " ADD COLUMN titletags TEXT");
                    break;
                }
                // Holds no change. It could run only when upgrading to a version past
                // JDbVersion18.
                case JDbVersion18:
                {
                    break;
                }
            }
            // Steps by one even across wide gaps between constants. Stored rows are untouched on
            // steps that match no case.
            version++;
        }
    }

    /**
     * The table name is concatenated into the SQL, not bound, so only table names from this class
     * belong here. The caller owns the cursor and must close it.
     */
    public Cursor queryAll(String tablename) {
        return mRDb.rawQuery("Select * From " + tablename, null);
    }
    /**
     * Raw read on mRDb. args bind to the ? marks in order, and the caller closes the cursor.
     */
    public Cursor rawSelect(String sql, String[] args) {
        return mRDb.rawQuery(sql, args);
    }
    /** return cursor, must close after use */
    public Cursor selectFrom(String tablename, String key, String value) {
        // The value is bound as text. For columns declared INT, SQLite's integer affinity converts
        // a numeric string such as "42" before comparing, so String.valueOf(id) still matches
        // stored numbers.
        String where = "SELECT * FROM "+tablename+" WHERE " + key+"=?";
        Cursor c = mRDb.rawQuery(where, new String[]{value});
        return c;
    }
    /**
     * Builds " WHERE a=? AND b=?" from pks and binds pvs in the same order, so both arrays must
     * have the same length and order.
     */
    public Cursor selectFrom(String tablename, String[] pks, String[] pvs) {
        String sql = "SELECT * FROM " + tablename + buildSql_WhereEqual(pks);
        Cursor c = mRDb.rawQuery(sql, pvs);
        return c;
    }
    /**
     * sSQL_VALUES[n] is a VALUES list with n placeholders for n from 1 to 30; slot 0 stays null.
     * An insert built here can therefore name at most 30 columns.
     */
    public static String[] sSQL_VALUES = new String[31];
    static {
        {
            // Trace: before i=1 the builder holds "(?", so slot 1 becomes "(?)" and the builder
            // grows to "(?,?". Slot 2 then becomes "(?,?)", and so on up to slot 30.
            StringBuilder sb = new StringBuilder();
            sb.append("(?");
            for (int i = 1; i < sSQL_VALUES.length; ++i) {
                sSQL_VALUES[i] = sb.toString() + ")";
                sb.append(",?");
            }
        }
    }
    /**
     * Example: table "T" with fields {"a", "b"} gives "INSERT OR REPLACE INTO T (a,b) VALUES
     * (?,?)". fields must hold between 1 and 30 names. An empty array fails on fields[0], and more
     * than 30 fails on the sSQL_VALUES lookup.
     */
    public static String buildSql_insertOrReplace(String tablename, String[] fields) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT OR REPLACE INTO ").append(tablename);
        sb.append(" (" + fields[0]);
        for(int i = 1; i < fields.length; ++i) {
            sb.append(",").append(fields[i]);
        }
        sb.append(") VALUES ").append(sSQL_VALUES[fields.length]);
        return sb.toString();
    }
    /**
     * REPLACE deletes any conflicting row and inserts a new one. Columns not named in fields are
     * therefore reset to NULL, not kept from the old row.
     */
    public void insertOrReplace(String tablename, String[] fields, Object[] values) {
        String sql = buildSql_insertOrReplace(tablename, fields);
        mWDb.execSQL(sql, values);
    }
    /**
     * Deletes every row whose key column equals value. Only the table changes; cached objects for
     * those rows stay in their cache slots.
     */
    public void delete(String tablename, String key, Object value) {
        mWDb.execSQL("DELETE FROM " + tablename + " WHERE " + key+"=?", new Object[] {value});
    }
    /**
     * Example: {"gid", "uid"} gives " WHERE gid=? AND uid=?", with a leading space so it can
     * follow a table name directly. pks must not be empty, because pks[0] is read unconditionally.
     */
    public static String buildSql_WhereEqual(String[] pks) {
        StringBuilder sb = new StringBuilder();
        sb.append(" WHERE ").append(pks[0]).append("=?");
        if (pks.length > 1) {
            for (int i = 1; i < pks.length; ++i) {
                sb.append(" AND ").append(pks[i]).append("=?");
            }
        }
        return sb.toString();
    }
    /**
     * Binds pvs to the equality tests built from pks, in order. As with the single-key delete,
     * cached objects are not removed.
     */
    public void delete(String tablename, String[] pks, Object[] pvs) {
        String sql = buildSql_WhereEqual(pks);
        sql = "DELETE FROM "+tablename + sql;
        mWDb.execSQL(sql, pvs);
    }

    /**
     * Runs the callable inside a transaction on mWDb. On success the transaction commits. Any
     * exception is printed and swallowed, endTransaction rolls back, and null is returned, so
     * callers returning lists can get null rather than an empty list. Reads placed inside also run
     * within the transaction.
     */
    public <T> T callTransaction(Callable<T> transaction) {
        T result = null;
        mWDb.beginTransaction();
        try {
            result = transaction.call();
            mWDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWDb.endTransaction();
        }
        return result;
    }
    /**
     * Wraps the text in single quotes without escaping: wrap("abc") gives 'abc'. A value holding a
     * quote would change the SQL, so bound arguments are the route for arbitrary text.
     */
    public static String wrap(String st) {
        return "'"+st+"'";
    }

    /**
     * One ObjectCache per entity kind, indexed by the sCacheId constants. setupCache fills slots 0
     * to 17, and the remaining slots stay null, so an index past 17 fails when the cache is looked
     * up.
     */
    public ObjectCache sSlabCache[] = new ObjectCache[30];
    /**
     * Indexes into sSlabCache. Each must match the factory registered for it in setupCache,
     * because getAs casts the cached object to the class the caller names.
     */
    final public static int sCacheId_JDataVersion = 0;
    final public static int sCacheId_JGroupInfo = 1;
    final public static int sCacheId_JGroupMember = 2;
    final public static int sCacheId_JGameInfo = 3;
    final public static int sCacheId_JUserInfo = 4;
    final public static int sCacheId_JContactInfo = 5;
    final public static int sCacheId_JContactApply = 6;
    final public static int sCacheId_JMessageCenterNotice = 7;
    final public static int sCacheId_JGroupMessageNotice = 8;
    final public static int sCacheId_JUserMessageNotice = 9;
    final public static int sCacheId_JGroupMessage = 10;
    final public static int sCacheId_JUserMessage = 11;
    final public static int sCacheId_JGiftInfo = 12;
    final public static int sCacheId_JUserGiftInfo = 13;
    final public static int sCacheId_JLoginHistroyItem = 14;
    final public static int sCacheId_JPushData = 15;
    final public static int sCacheId_JVirtualItem = 16;
    final public static int sCacheId_JUserScore = 17;

    /**
     * Gets or creates the cached object for the key. CacheResult.created marks a fresh blank object
     * that the caller still has to fill, either from the database or from a proto.
     */
    public ObjectCache.CacheResult cache(int type, Object key) {
        return sSlabCache[type].acquire(key, true);
    }

    /**
     * Passes create through to acquire. Only this overload lets a caller ask for a key without
     * adding a blank entry.
     */
    public ObjectCache.CacheResult cache(int type, Object key, boolean create) {
        return sSlabCache[type].acquire(key, create);
    }

    /**
     * Builds one cache per slot, named after the entity class, with a factory that returns a blank
     * object for the query methods to fill. It runs from the constructor, so the slots are ready
     * before open() is called.
     */
    public void setupCache() {
        sSlabCache[sCacheId_JDataVersion] = ObjectCache.create(JDataVersion.class.getName(), new ObjectCache.Factory() {
            @Override
            public Object newObject() {
                return new JDataVersion();
            }
        });
        sSlabCache[sCacheId_JGroupInfo] = ObjectCache.create(JGroupInfo.class.getName(), new ObjectCache.Factory() {
            @Override
            public Object newObject() {
                return new JGroupInfo();
            }
        });
        sSlabCache[sCacheId_JGroupMember] = ObjectCache.create(JGroupMember.class.getName(), new ObjectCache.Factory() {
            @Override
            public JGroupMember newObject() {
                return new JGroupMember();
            }
        });
        sSlabCache[sCacheId_JGameInfo] = ObjectCache.create(JGameInfo.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JGameInfo();
            }
        });
        sSlabCache[sCacheId_JUserInfo] = ObjectCache.create(JUserInfo.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JUserInfo();
            }
        });
        sSlabCache[sCacheId_JContactInfo] = ObjectCache.create(JContactInfo.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JContactInfo();
            }
        });
        sSlabCache[sCacheId_JContactApply] = ObjectCache.create(JContactApply.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JContactApply();
            }
        });
        sSlabCache[sCacheId_JMessageCenterNotice] = ObjectCache.create(JMessageCenterNotice.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JMessageCenterNotice();
            }
        });
        sSlabCache[sCacheId_JGroupMessageNotice] = ObjectCache.create(JGroupMessageNotice.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JGroupMessageNotice();
            }
        });
        sSlabCache[sCacheId_JUserMessageNotice] = ObjectCache.create(JUserMessageNotice.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JUserMessageNotice();
            }
        });
        sSlabCache[sCacheId_JGroupMessage] = ObjectCache.create(JGroupMessage.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JGroupMessage();
            }
        });
        sSlabCache[sCacheId_JUserMessage] = ObjectCache.create(JUserMessage.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JUserMessage();
            }
        });
        sSlabCache[sCacheId_JGiftInfo] = ObjectCache.create(JGiftInfo.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JGiftInfo();
            }
        });
        sSlabCache[sCacheId_JUserGiftInfo] = ObjectCache.create(JUserGiftInfo.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JUserGiftInfo();
            }
        });
        // JLoginHistroyItem is an inner class, so this factory creates it with this JDb as its
        // enclosing instance.
        sSlabCache[sCacheId_JLoginHistroyItem] = ObjectCache.create(JLoginHistroyItem.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JLoginHistroyItem();
            }
        });
        sSlabCache[sCacheId_JPushData] = ObjectCache.create(JPushData.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JPushData();
            }
        });
        sSlabCache[sCacheId_JVirtualItem] = ObjectCache.create(JVirtualItem.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JVirtualItem();
            }
        });
        sSlabCache[sCacheId_JUserScore] = ObjectCache.create(JUserScore.class.getName(), new ObjectCache.Factory() {

            @Override
            public Object newObject() {
                return new JUserScore();
            }
        });
    }

    /**
     * Plain holder, not a Kvo object, so nothing is notified when it changes. name is both the
     * cache key and the primary key. json is parsed from extjson on read and written back only by
     * saveDataVersionWithJson.
     */
    public static class JDataVersion {
        public String name;
        public long version;
        public String extjson;
        public JDataVersionJson json;
    }
    /**
     * Gson shape of the extjson column for DataVersion rows.
     */
    public static class JDataVersionJson {
        public String xname;
        public float value;
        public long from;
    }
    /**
     * Reads columns 0 to 2 in CREATE order. A NULL extjson leaves json as it was, which on a fresh
     * cache object is null.
     */
    public void fromCursor(JDataVersion cached, Cursor c) {
        int _i= -1;
        cached.name = c.getString(++_i);
        cached.version = c.getLong(++_i);
        cached.extjson = c.getString(++_i);
        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JDataVersionJson.class);
        }
    }
    /**
     * Returns true and fills cached when a row exists. On false, cached is left untouched. The
     * cursor is closed in the finally block on both paths.
     */
    public boolean queryDataVersionDb(JDataVersion cached, String key) {
        Cursor c = selectFrom("DataVersion", "name", key);
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }
    /**
     * The cache-then-database pattern used by every query method. The database is read only the
     * first time a key is seen. Later calls return the same object, which may already hold newer
     * values set in memory. A key with no row still returns a blank object holding the key, never
     * null, so a later merge and save land under that key.
     */
    public JDataVersion queryDataVersion(String key) {
        ObjectCache.CacheResult r = cache(sCacheId_JDataVersion, key);
        if (r.created) {
            r.getAs(JDataVersion.class).name = key;
            queryDataVersionDb(r.getAs(JDataVersion.class), key); // load db data to mem
        }
        return r.getAs(JDataVersion.class);
    }
    /**
     * Writes only name and version. See saveDataVersion for what happens to any stored JSON.
     */
    public void save(JDataVersion dv) {
        saveDataVersion(dv.name, dv.version);
    }
    /**
     * INSERT OR REPLACE with only name and version rewrites the whole row, so any extjson stored
     * under this name becomes NULL. saveDataVersionWithJson keeps the JSON.
     */
    public void saveDataVersion(String name, long version) {
        insertOrReplace("DataVersion",
                new String[]{
                        "name",
                        "version",
                },
                new Object[]{
                        name,
                        version,
                });
    }
    /**
     * Serializes json first so the stored extjson and the in-memory json agree. A null json
     * serializes to the text "null", which Gson reads back as null.
     */
    public void saveDataVersionWithJson(JDataVersion cached) {
        cached.extjson = new Gson().toJson(cached.json);
        insertOrReplace("DataVersion",
                new String[]{
                        "name",
                        "version",
                        "extjson",
                },
                new Object[]{
                        cached.name,
                        cached.version,
                        cached.extjson,
                });
    }
    /**
     * Deletes the row only. A cached JDataVersion for this name keeps its values until the cache
     * drops it.
     */
    public void deleteDataVersion(String name) {
        delete("DataVersion", "name", name);
    }

    /**
     * Kvo object cached per gid. Annotated fields are written through setValue by the read and
     * merge paths, while plain ones such as gtype, state and ownerid are assigned directly.
     * childcount, flags, titleTags, gamegiftnums, virtualItemCount and cachedApp have no GroupInfo
     * column and live only in memory. games is rebuilt from the ids stored in extjson.
     */
    public static class JGroupInfo extends Kvo.KvoObject {
        @KvoAnnotation(name = "gid")
        public long gid;
        @KvoAnnotation(name = "name")
        public String name;
        @KvoAnnotation(name = "intro")
        public String intro;
        @KvoAnnotation(name = "logourl")
        public String logourl;
        @KvoAnnotation(name = "createtime")
        public long createtime;
        @KvoAnnotation(name = "updatetime")
        public long updatetime;
        public int gtype;
        @KvoAnnotation(name = "parentgid")
        public long parentgid;
        public int categoryid;
        public int state;
        public long ownerid;
        @KvoAnnotation(name = "app")
        public String app;
        @KvoAnnotation(name = "yygroupid")
        public long yygroupid;
        @KvoAnnotation(name = "level")
        public int level;
        @KvoAnnotation(name = "members")
        public int members;
        public int sayroler;
        public int readroler;
        public int approve;
        public String invitecode;
        @KvoAnnotation(name = "score")
        public int score;
        @KvoAnnotation(name = "activedays")
        public int activedays;
        @KvoAnnotation(name = "daystoupgrade")
        public int daystoupgrade;
        @KvoAnnotation(name = "goldcoins")
        public int goldcoins;
        @KvoAnnotation(name = "sortorder")
        public int sortorder;
        @KvoAnnotation(name = "recommend")
        public int recommend;
        @KvoAnnotation(name = "forum")
        public String forum;
        @KvoAnnotation(name = "childcount")
        public int childcount;
        @KvoAnnotation(name = "flags")
        public int flags;

        @KvoAnnotation(name = "titleTags")
        public ArrayList<Tag> titleTags = new ArrayList<>();

        @KvoAnnotation(name = "games")
        public ArrayList<JGameInfo> games = new ArrayList<>();
        @KvoAnnotation(name = "gamegiftnums")
        public HashMap<Long, Integer> gamegiftnums= new HashMap<>();
        @KvoAnnotation(name = "virtualItemCount")
        public int virtualItemCount;

        @KvoAnnotation(name = "extjson")
        public String extjson;
        public JGroupInfoJson json;
        public CachedGroupApp cachedApp;

        /**
         * Kvo names for setValue and notifyKvoEvent. Each must equal the name in its field's
         * KvoAnnotation; for example, Kvo_memberCount is "members", not "memberCount".
         */
        public static final String Kvo_gid = "gid";
        public static final String Kvo_name = "name";
        public static final String Kvo_intro = "intro";
        public static final String Kvo_logourl = "logourl";
        public static final String Kvo_level = "level";
        public static final String Kvo_app = "app";
        public static final String Kvo_memberCount = "members";
        public static final String Kvo_games = "games";
        public static final String Kvo_createTime = "createtime";
        public static final String Kvo_gamegiftnums = "gamegiftnums";
        public static final String Kvo_yygroupid = "yygroupid";
        public static final String Kvo_score = "score";
        public static final String Kvo_activedays = "activedays";
        public static final String Kvo_daystoupgrade = "daystoupgrade";
        public static final String Kvo_goldcoins = "goldcoins";
        public static final String Kvo_sortorder = "sortorder";
        public static final String Kvo_extjson = "extjson";
        public static final String Kvo_recommend = "recommend";
        public static final String Kvo_forum = "forum";
        public static final String Kvo_childcount = "childcount";
        public static final String Kvo_flags = "flags";
        public static final String Kvo_parentGid = "parentgid";
        public static final String Kvo_titleTags = "titleTags";
        public static final String Kvo_updatetime = "updatetime";
        public static final String Kvo_virtualItemCount = "virtualItemCount";

        /**
         * Two groups with the same gid compare equal whatever their other fields hold.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (o instanceof JGroupInfo) {
                JGroupInfo theOther = (JGroupInfo)o;
                if (gid == theOther.gid) return true;
            }
            return false;
        }

        /**
         * Uses info.gid as the key, so info must be non-null here, unlike in groupInfoByGid.
         */
        public static JGroupInfo create(GroupInfo info) {
            return groupInfoByGid(info.gid, info);
        }

        /**
         * Returns the cached group for gid, created and loaded from the table on first use. A
         * non-null info has its non-null fields merged and the row saved; a null info returns the
         * cached state unchanged.
         */
        public static JGroupInfo groupInfoByGid(long gid, GroupInfo info) {
            JGroupInfo cached = Ln.getLocalDb().queryGroupInfo(gid);
            if (info != null) {
                Ln.getLocalDb().fromProto(cached, info);
            }
            return cached;
        }
    }
    /**
     * Shape of the GroupInfo extjson column. games holds the group's game ids in the order of the
     * last merged proto, for example {"games":[7,9]}.
     */
    public static class JGroupInfoJson {
        public List<Long> games;
    }

    /**
     * Reads positions 0 to 26 in the column order of the GroupInfo CREATE statement, so reordering
     * columns there shifts every field. extjson is set before the JSON block below reads it.
     */
    public void fromCursor(JGroupInfo cached, Cursor c) {
        int i = -1;
        cached.gid = c.getLong(++i);
        cached.setValue("name", c.getString(++i));
        cached.setValue("intro", c.getString(++i));
        cached.setValue("logourl", c.getString(++i));
        cached.setValue("createtime", c.getLong(++i));
        cached.gtype = c.getInt(++i);
        cached.setValue("parentgid", c.getLong(++i));
        cached.categoryid = c.getInt(++i);
        cached.state= c.getInt(++i);
        cached.ownerid= c.getInt(++i);
        cached.setValue("app", c.getString(++i));
        cached.setValue("yygroupid", c.getLong(++i));
        cached.setValue("level", c.getInt(++i));
        cached.setValue("members", c.getInt(++i));
        cached.setValue("extjson", c.getString(++i));
        cached.sayroler= c.getInt(++i);
        cached.readroler= c.getInt(++i);
        cached.approve= c.getInt(++i);
        cached.invitecode= c.getString(++i);
        cached.setValue("score", c.getInt(++i));
        cached.setValue("activedays", c.getInt(++i));
        cached.setValue("daystoupgrade", c.getInt(++i));
        cached.setValue("goldcoins", c.getInt(++i));
        cached.setValue("sortorder", c.getInt(++i));
        cached.setValue("recommend", c.getInt(++i));
        cached.setValue("forum", c.getString(++i));
        cached.setValue("updatetime", c.getInt(++i));

        // When extjson lists game ids, games is replaced by the cached JGameInfo for each id, and
        // each game not yet cached is loaded from GameInfo. An empty id list leaves games as it
        // was.
        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JGroupInfoJson.class);
            if (cached.json.games.size() > 0) {
                cached.games.clear();
                for (Long gid : cached.json.games) {
                    JGameInfo game = queryGameInfo(gid);
                    cached.games.add(game);
                }
            }
        }
    }
    /**
     * Merges a GroupInfo proto. Each null proto field keeps the cached value, so a partial proto
     * never blanks stored data. It also merges every listed game into that game's own cache entry
     * and row, rebuilds extjson and games, and ends by saving this group's row.
     */
    public void fromProto(JGroupInfo cached, GroupInfo it) {
        cached.gid = it.gid;
        if (it.name != null) cached.setValue("name", it.name);
        if (it.intro != null) cached.setValue("intro", it.intro);
        if (it.logourl != null) cached.setValue("logourl", it.logourl);
        if (it.createtime != null) cached.setValue("createtime", it.createtime);
        if (it.updatetime != null) cached.setValue("updatetime", it.updatetime);
        if (it.gtype != null) cached.gtype = it.gtype.getValue();
        if (it.parentgid != null) cached.setValue("parentgid", it.parentgid);
        if (it.categoryid != null) cached.categoryid = it.categoryid;
        if (it.state != null) cached.state = it.state.getValue();
        if (it.ownerid != null) cached.ownerid = it.ownerid;
        // app stores the string form of the CachedGroupApp built from extprops.
        if (it.extprops != null) cached.setValue("app", CachedGroupApp.fromExtProps(it.extprops).toString());
        if (it.yygroupid != null) cached.setValue("yygroupid", it.yygroupid);
        if (it.level != null) cached.setValue("level", it.level);
        if (it.members != null) cached.setValue("members", it.members);
        if (it.sortorder != null) cached.setValue("sortorder", it.sortorder);
        if (it.sayroler != null) cached.sayroler = it.sayroler.getValue();
        if (it.readroler != null) cached.readroler = it.readroler.getValue();
        if (it.approve != null) cached.approve = it.approve.getValue();
        if (it.inviteCode != null) cached.invitecode = it.inviteCode;
        if (it.recommend != null) cached.setValue("recommend", it.recommend);
        if (it.forumURL != null) cached.setValue("forum", it.forumURL);
        if (it.childcount != null) cached.setValue("childcount", it.childcount);

        // A proto that carries a games list replaces the stored id list rather than adding to it.
        // A proto without one leaves json.games alone.
        if (it.games != null) {
            if (cached.json != null && cached.json.games != null) {
                cached.json.games.clear();
            }
        }
        // Creates the JSON holder on first use so the loop below has a list to append to.
        if (it.games != null) {
        if (cached.json == null) {
            cached.json = new JGroupInfoJson();
            cached.json.games = new ArrayList<Long>();
        }
        }
        // Each game is looked up in the game cache, its id appended in proto order, and its proto
        // merged, which also saves the GameInfo row. Example: games 7 and 9 leave json.games as
        // [7, 9].
        if (it.games != null) {
            for (GameInfo game : it.games) {
                JGameInfo info = queryGameInfo(game.gameid);
                cached.json.games.add(Long.valueOf(game.gameid));
                fromProto(info, game);
            }
        }
        if (it.virtualItemCount != null) cached.virtualItemCount = it.virtualItemCount;
        if (it.flags != null) cached.setValue("flags", it.flags);

        // Tags are replaced as a whole and observers are told through Kvo_titleTags. There is no
        // column for them, and fromCursor never restores them.
        if (it.titleTags != null) {
            cached.titleTags.clear();
            cached.titleTags.addAll(it.titleTags);
            cached.notifyKvoEvent(JGroupInfo.Kvo_titleTags);
        }

        // extjson is re-serialized before save so the row carries the new id list; for [7, 9] it
        // becomes {"games":[7,9]}. games is rebuilt into a fresh list, swapped in with one addAll,
        // and announced through Kvo_games, which fires only when the id list is nonempty.
        if (cached.json != null) {
            cached.extjson = new Gson().toJson(cached.json);
            if (cached.json.games.size() > 0) {
                cached.games.clear();
                ArrayList<JGameInfo> games = new ArrayList<>();
                for (Long gid : cached.json.games) {
                    JGameInfo gameinfo = queryGameInfo(gid);
                    games.add(gameinfo);
                }
                cached.games.addAll(games);
                cached.notifyKvoEvent(JGroupInfo.Kvo_games);
            }
        }
        // Saves even when the proto changed nothing, so each merge costs one write.
        save(cached);
    }
    /**
     * Loads the row for gid into cached and reports whether one existed. A missing row leaves
     * cached as the blank object the cache created.
     */
    public boolean queryGroupInfoDb(JGroupInfo cached, long gid) {
        Cursor c = selectFrom("GroupInfo", "gid", String.valueOf(gid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * The cache key is the Long gid. A gid with no row returns a blank JGroupInfo holding that gid.
     */
    public JGroupInfo queryGroupInfo(long gid) {
        ObjectCache.CacheResult r = cache(sCacheId_JGroupInfo, gid);
        if (r.created) {
            r.getAs(JGroupInfo.class).gid = gid;
            queryGroupInfoDb(r.getAs(JGroupInfo.class), gid); // load db data to mem
        }
        return r.getAs(JGroupInfo.class);
    }

    /**
     * Built once at class load: INSERT OR REPLACE INTO GroupInfo with these 26 columns and 26
     * placeholders.
     */
    public final static String sSql_GroupInfo_insertorreplace = buildSql_insertOrReplace("GroupInfo",
            new String[]{
                            "gid",
                            "name",
                            "intro",
                            "logourl",
                            "createtime",
                            "gtype",
                            "parentgid",
                            "categoryid",
                            "state",
                            "ownerid",
                            "app",
                            "yygroupid",
                            "level",
                            "members",
                            "extjson",
                            "sayroler",
                            "readroler",
                            "approve",
                            "invitecode",
                            "score",
                            "activedays",
                            "daystoupgrade",
                            "goldcoins",
                            "sortorder",
                            "recommend",
                            "forum",
                    }
    );

    /**
     * Values must follow the column order of sSql_GroupInfo_insertorreplace, 26 entries in all.
     * Adding a column means editing both lists together.
     */
    public void save(JGroupInfo cached) {
        mWDb.execSQL(sSql_GroupInfo_insertorreplace,
                new Object[]{
                        cached.gid,
                        cached.name,
                        cached.intro,
                        cached.logourl,
                        cached.createtime,
                        cached.gtype,
                        cached.parentgid,
                        cached.categoryid,
                        cached.state,
                        cached.ownerid,
                        cached.app,
                        cached.yygroupid,
                        cached.level,
                        cached.members,
                        cached.extjson,
                        cached.sayroler,
                        cached.readroler,
                        cached.approve,
                        cached.invitecode,
                        cached.score,
                        cached.activedays,
                        cached.daystoupgrade,
                        cached.goldcoins,
                        cached.sortorder,
                        cached.recommend,
                        cached.forum,
                        });
    }
    /// load all data from local db to mem for type JGroupInfo
    public void loadAllGroupInfo() {
        // Reads every row to warm the cache. Column 0 is gid, read as a long so the boxed key
        // matches the one queryGroupInfo uses. Groups already cached keep their in-memory values
        // and are not overwritten by the row.
        Cursor c = queryAll("GroupInfo");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JGroupInfo, key);
                if (r.created) {
                    fromCursor(r.getAs(JGroupInfo.class), c);
                }
            }
        } finally {
            c.close();
        }
    }

    /**
     * Kvo object cached under "gid:uid". gid, uid and subflag are assigned directly, while the
     * other stored fields go through setValue. synTick has no column, and fromCursor never sets
     * it.
     */
    public static class JGroupMember extends Kvo.KvoObject {
        public long gid;
        public long uid;
        @KvoAnnotation(name = "roler")
        public int roler;
        @KvoAnnotation(name = "cardname")
        public String cardname;
        @KvoAnnotation(name = "state")
        public int state;
        @KvoAnnotation(name = "jointime")
        public long jointime;
        public int subflag;
        public long synTick;
        @KvoAnnotation(name = "score")
        public int score;

        @KvoAnnotation(name = "extjson")
        public String extjson;
        public JGroupMemberJson json;

        public static final String Kvo_roler = "roler";
        public static final String Kvo_cardname = "cardname";
        public static final String Kvo_state = "state";
        public static final String Kvo_jointime = "jointime";
        public static final String Kvo_score = "score";
        public static final String Kvo_extjson = "extjson";


        /**
         * Looks the member up by gid and the proto's user uid, then merges the proto, which also
         * saves the user and the member row. groupMember.user must be non-null.
         */
        public static JGroupMember create(long gid, GroupMember groupMember) {
            JGroupMember groupmember = Ln.getLocalDb().queryGroupMember(gid, groupMember.user.uid);
            Ln.getLocalDb().fromProto(groupmember, groupMember);
            return groupmember;
        }
        /**
         * Lookup only: returns the cached member, loaded from GroupMember on first use, with no
         * proto merge and no save.
         */
        public static JGroupMember create(long gid, long uid) {
            return Ln.getLocalDb().queryGroupMember(gid, uid);
        }
        /**
         * Example: makeKey(12, 34) gives "12:34", the same format queryGroupMember builds inline
         * for its cache key.
         */
        public static String makeKey(long gid, long uid) {
            return gid +":" + uid;
        }
        /**
         * Inverse of makeKey: "12:34" gives {12, 34}. The key must have numbers on both sides of a
         * colon, because r[1] is always read. Extra parts beyond the second leave the remaining
         * slots at 0.
         */
        public static long[] gidAndUidFromKey(String key) {
            String[] split = key.split(":");
            long[] r = new long[split.length];
            r[0] = Long.valueOf(split[0]);
            r[1] = Long.valueOf(split[1]);
            return r;
        }

        /**
         * Maps the stored int to its enum. When valueOf finds no match and returns null, Guest is
         * used.
         */
        public GroupMemberRoler memberRoler() {
            GroupMemberRoler r = GroupMemberRoler.valueOf(roler);
            if (r == null) {r = GroupMemberRoler.GroupMemberRoler_Guest;}
            return r;
        }
    }
    /**
     * No fields yet, so a member's extjson parses into an empty object.
     */
    public static class JGroupMemberJson {

    }

    /**
     * Reads positions 0 to 8 in GroupMember CREATE order. extjson is set before the parse below.
     */
    public void fromCursor(JGroupMember cached, Cursor c) {
        int i = -1;
        cached.gid = c.getLong(++i);
        cached.uid = c.getLong(++i);
        cached.setValue(JGroupMember.Kvo_roler, c.getInt(++i));
        cached.setValue(JGroupMember.Kvo_cardname, c.getString(++i));
        cached.setValue(JGroupMember.Kvo_state, c.getInt(++i));
        cached.setValue(JGroupMember.Kvo_jointime, c.getLong(++i));
        cached.subflag = c.getInt(++i);
        cached.setValue(JGroupMember.Kvo_score, c.getInt(++i));
        cached.setValue(JGroupMember.Kvo_extjson, c.getString(++i));

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JGroupMemberJson.class);
        }
    }
    /**
     * Merges the member proto but never sets gid, so the object must come from queryGroupMember or
     * another path that already set it. uid is taken from it.user, and the user's proto is merged
     * into the JUserInfo cache and saved before the member row is written.
     */
    public void fromProto(JGroupMember groupmember, GroupMember it) {
        if (it.roler != null) groupmember.setValue(JGroupMember.Kvo_roler, it.roler.getValue());
        if (it.cardname != null) groupmember.setValue(JGroupMember.Kvo_cardname, it.cardname);
        if (it.state != null) groupmember.setValue(JGroupMember.Kvo_state, it.state.getValue());
        if (it.score != null) groupmember.setValue(JGroupMember.Kvo_score, it.score);
        groupmember.uid = it.user.uid;

        if (it.user != null) {
            JUserInfo userinfo = queryUserInfo(groupmember.uid);
            fromProto(userinfo, it.user);
        }

        save(groupmember);
    }
    /**
     * Decides how much of a member proto to apply. On a first cache lookup the stored row is read,
     * and the proto is merged and saved only when that row exists. A member never stored therefore
     * stays a blank cached object holding just gid and uid. For a member already cached, state 1
     * gets the full merge; any other state refreshes only the user info and leaves the member row
     * as it is.
     */
    public void fromProtoJudgeExistMember(long gid, long uid, GroupMember it) {
        String key = JGroupMember.makeKey(gid, uid);
        ObjectCache.CacheResult r = cache(sCacheId_JGroupMember, key);
        if (r.created) {
            JGroupMember existedMember = r.getAs(JGroupMember.class);
            existedMember.gid = gid;
            existedMember.uid = uid;

            Cursor c = selectFrom("GroupMember", new String[]{"gid", "uid"}, new String[] {String.valueOf(gid), String.valueOf(uid)});
            try {
                if (c != null) {
                    if (c.moveToNext()) {
                        fromCursor(existedMember, c);
                        fromProto(existedMember, it);
                    }
                }
            } finally {
                c.close();
            }
        } else {
            JGroupMember existedMember = r.getAs(JGroupMember.class);
            if (existedMember.state == 1) {
                fromProto(existedMember, it);
            } else {
                existedMember.uid = it.user.uid;
                if (it.user != null) {
                    JUserInfo userinfo = queryUserInfo(existedMember.uid);
                    fromProto(userinfo, it.user);
                }
            }
        }
    }
    /**
     * Loads the (gid, uid) row into cached and reports whether it existed.
     */
    public boolean queryGroupMemberDb(JGroupMember cached, long gid, long uid) {
        Cursor c = selectFrom("GroupMember", new String[]{"gid", "uid"}, new String[] {String.valueOf(gid), String.valueOf(uid)});
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }
    /**
     * Matches all three key columns, binding them as text; selectFrom explains how those compare
     * with INT columns.
     */
    public boolean queryUserGiftDb(JUserGiftInfo info, long gid, long giftid, long obtain) {
        Cursor c = selectFrom("UserGiftInfo ", new String[]{"gid", "giftid", "obtainTime"}, new String[] {String.valueOf(gid), String.valueOf(giftid),String.valueOf(obtain)});
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(info, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * The key is built inline in makeKey's "gid:uid" format, so members reached through either
     * path share one cached object.
     */
    public JGroupMember queryGroupMember(long gid, long uid) {
        ObjectCache.CacheResult r = cache(sCacheId_JGroupMember, gid+":"+uid);
        if (r.created) {
            r.getAs(JGroupMember.class).gid = gid;
            r.getAs(JGroupMember.class).uid = uid;
            queryGroupMemberDb(r.getAs(JGroupMember.class), gid, uid); // load db data to mem
        }
        return r.getAs(JGroupMember.class);
    }

    /**
     * Returns every stored member of gid, one per row, reusing cached objects. Column 1 is uid, so
     * the key "gid:uid" matches queryGroupMember's. Members that exist only in the cache are not
     * included, and row order is whatever SQLite returns, since there is no ORDER BY.
     */
    public List<JGroupMember> queryGroupMembers(long gid) {
        List<JGroupMember> members = new ArrayList<>();
        Cursor c = selectFrom("GroupMember", new String[]{"gid"}, new String[] {String.valueOf(gid)});
        try {
            while (c.moveToNext()) {
                int column = -1;
                ++column; ++column;
                long key = c.getLong(column);
                ObjectCache.CacheResult r = cache(sCacheId_JGroupMember, gid+":"+key);
                if (r.created) {
                    fromCursor(r.getAs(JGroupMember.class), c); // load db data to mem
                }
                members.add(r.getAs(JGroupMember.class));
            }
        } finally {
            c.close();
        }
        return members;
    }

    public final static String sSql_JGroupMember_insertorreplace = buildSql_insertOrReplace("GroupMember",
            new String[]{
                            "gid",
                            "uid",
                            "roler",
                            "cardname",
                            "state",
                            "jointime",
                            "subflag",
                            "score",
                            "extjson",
                    });

    /**
     * Writes all nine GroupMember columns in the order of sSql_JGroupMember_insertorreplace.
     */
    public void save(JGroupMember cached) {
        mWDb.execSQL(sSql_JGroupMember_insertorreplace,
                new Object[]{
                        cached.gid,
                        cached.uid,
                        cached.roler,
                        cached.cardname,
                        cached.state,
                        cached.jointime,
                        cached.subflag,
                        cached.score,
                        cached.extjson,
        });
    }

    /**
     * Deletes the row only. The cached object stays in its slot, so a later queryGroupMember
     * returns it without rereading the table.
     */
    public void delete(JGroupMember member) {
        delete("GroupMember", new String[]{"gid", "uid"}, new Object[]{member.gid, member.uid});
    }

    /**
     * Deletes every member row of gid. Cached member objects are left in place.
     */
    public void deleteMembers(long gid) {
        delete("GroupMember", new String[]{"gid"}, new Object[]{gid});
    }


    /**
     * Kvo object cached per gameid. booked and downloadUrl have no column, and fromCursor never
     * restores them. packagename, component and apkurl are stored but assigned directly, without
     * setValue.
     */
    @KvoAnnotation(name = "")
    public static class JGameInfo extends Kvo.KvoObject {
        public long gameid;
        @KvoAnnotation(name = "name")
        public String name;
        @KvoAnnotation(name = "icon")
        public String icon;
        @KvoAnnotation(name = "intro")
        public String intro;
        @KvoAnnotation(name = "booked")
        public boolean booked = false;
        public String packagename;
        public String component;
        @KvoAnnotation(name = "usercount")
        public int usercount;
        @KvoAnnotation(name = "extjson")
        public String extjson;
        public JGameInfoJson json;

        @KvoAnnotation(name = "groupcount")
        public int groupcount;
        @KvoAnnotation(name = "giftleftnum")
        public int giftleftnum;
        @KvoAnnotation(name = "packagesize")
        public int packagesize;
        public String apkurl;
        @KvoAnnotation(name = "downloadUrl")
        public String downloadUrl;

        @KvoAnnotation(name = "bbsid")
        public long bbsid;


        public static final String Kvo_name = "name";
        public static final String Kvo_icon = "icon";
        public static final String Kvo_intro = "intro";
        public static final String Kvo_booked = "booked";
        public static final String Kvo_extJson = "extjson";
        public static final String Kvo_userCount = "usercount";
        public static final String Kvo_groupCount = "groupcount";
        public static final String Kvo_giftLeftNum = "giftleftnum";
        public static final String Kvo_packageSize = "packagesize";
        public static final String Kvo_downloadUrl = "downloadUrl";
        public static final String Kvo_bbsid = "bbsid";
        /**
         * Games compare equal by gameid alone.
         */
        @Override
        public boolean equals (Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof JGameInfo) {
                JGameInfo theother = (JGameInfo)o;
                return (gameid == theother.gameid);
            }
            return false;
        }

        /**
         * Builds a GameInfo proto from the cached fields. gameid is cast to int, so an id above
         * Integer.MAX_VALUE wraps. Strings are copied only when non-null, and packagesize, apkurl,
         * downloadUrl and booked are not copied.
         */
        public static GameInfo sgameInfo(JGameInfo jgameinfo) {
            GameInfo.Builder builder = GameInfo.newBuilder().gameid((int) jgameinfo.gameid);

            if (jgameinfo.name != null) {
                builder.name(jgameinfo.name);
            }
            if (jgameinfo.component != null) {
                builder.component(jgameinfo.component);
            }
            if (jgameinfo.packagename != null) {
                builder.packname(jgameinfo.packagename);
            }
            if (jgameinfo.extjson != null) {
                builder.extjson(jgameinfo.extjson);
            }
            if (jgameinfo.icon != null) {
                builder.icon(jgameinfo.icon);
            }

            if (jgameinfo.intro != null) {
                builder.intro(jgameinfo.intro);
            }
            builder.bbsid(jgameinfo.bbsid);
            builder.groupCount(jgameinfo.groupcount);
            builder.giftLeftNum(jgameinfo.giftleftnum);
            builder.usercount(jgameinfo.usercount);

            GameInfo info = builder.build();
            return info;
        }
        /**
         * Fetches or creates the cached game for the proto's id, merges the proto, and returns the
         * same object the cache holds.
         */
        public static JGameInfo gameInfo(JDb db, GameInfo gameinfo) {
            JGameInfo jgameInfo = db.queryGameInfo(gameinfo.gameid);
            db.fromProto(jgameInfo, gameinfo);

            return jgameInfo;
        }

        public static JGameInfo gameInfo(JDb db, long gameid) {
            return db.queryGameInfo(gameid);
        }
    }
    public static class JGameInfoJson {

    }
    /**
     * Reads positions 0 to 12 in GameInfo CREATE order, including the ALTER-appended columns at
     * the end.
     */
    public void fromCursor(JGameInfo cached, Cursor c) {
        int i = -1;
        cached.gameid = c.getLong(++i);
        cached.setValue(JGameInfo.Kvo_name, c.getString(++i));
        cached.setValue(JGameInfo.Kvo_icon, c.getString(++i));
        cached.setValue(JGameInfo.Kvo_intro, c.getString(++i));
        cached.packagename = c.getString(++i);
        cached.component = c.getString(++i);
        cached.setValue(JGameInfo.Kvo_userCount, c.getInt(++i));
        cached.setValue(JGameInfo.Kvo_extJson, c.getString(++i));
        cached.setValue(JGameInfo.Kvo_groupCount, c.getInt(++i));
        cached.setValue(JGameInfo.Kvo_giftLeftNum, c.getInt(++i));
        cached.setValue(JGameInfo.Kvo_packageSize, c.getInt(++i));
        cached.apkurl = c.getString(++i);
        cached.setValue(JGameInfo.Kvo_bbsid, c.getLong(++i));

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JGameInfoJson.class);
        }
    }

    /**
     * Merges the nested game first, which saves its row, then sets booked in memory only. it.game
     * must be non-null.
     */
    public void fromProto(JGameInfo cached, GameReservableRecord it) {
        fromProto(cached, it.game);
        if (it.booked != null) {
            cached.setValue(JGameInfo.Kvo_booked, it.booked);
        }
    }
    /**
     * Merges only non-null proto fields and saves the row. gameid is not taken from the proto, so
     * the caller must pass the cached object for that id.
     */
    public void fromProto(JGameInfo cached, GameInfo it) {
        if (it.name != null) cached.setValue(JGameInfo.Kvo_name, it.name);
        if (it.icon != null) cached.setValue(JGameInfo.Kvo_icon, it.icon);
        if (it.intro != null) cached.setValue(JGameInfo.Kvo_intro, it.intro);
        if (it.packname != null) cached.packagename = it.packname;
        if (it.component != null) cached.component = it.component;
        if (it.usercount != null) cached.setValue(JGameInfo.Kvo_userCount, it.usercount);
        // extjson is stored verbatim and parsed into json at once, so the two stay in step.
        if (it.extjson != null) {
            cached.setValue(JGameInfo.Kvo_extJson, it.extjson);
            cached.json = new Gson().fromJson(cached.extjson, JGameInfoJson.class);
        }

        if (it.groupCount != null) cached.setValue(JGameInfo.Kvo_groupCount, it.groupCount);
        if (it.giftLeftNum != null) cached.setValue(JGameInfo.Kvo_giftLeftNum, it.giftLeftNum);
        // apkSize is divided by 1024*1024 with integer division, dropping the fraction: 5,000,000
        // gives 4, and 1,048,575 gives 0.
        if (it.apkSize != null) cached.setValue(JGameInfo.Kvo_packageSize, (int)(it.apkSize/(1024*1024)));
        if (it.apkUrl != null) cached.apkurl = it.apkUrl;
        if (it.downloadUrl != null) cached.setValue(JGameInfo.Kvo_downloadUrl, it.downloadUrl);
        if (it.bbsid != null) cached.setValue(JGameInfo.Kvo_bbsid, it.bbsid);

        save(cached);
    }
    public boolean queryGameInfoDb(JGameInfo cached, long gameid) {
        Cursor c = selectFrom("GameInfo", "gameid", String.valueOf(gameid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Same cache-then-table pattern as queryDataVersion, keyed by the boxed long gameid. A game
     * with no row comes back blank except for gameid.
     */
    public JGameInfo queryGameInfo(long gameid) {
        ObjectCache.CacheResult r = cache(sCacheId_JGameInfo, gameid);
        if (r.created) {
            r.getAs(JGameInfo.class).gameid = gameid;
            queryGameInfoDb(r.getAs(JGameInfo.class), gameid); // load db data to mem
        }
        return r.getAs(JGameInfo.class);
    }

    public final static String sSql_GameInfo_insertorreplace = buildSql_insertOrReplace("GameInfo",
            new String[]{
                            "gameid",
                            "name",
                            "icon",
                            "intro",
                            "packagename",
                            "component",
                            "usercount",
                            "extjson",
                            "groupcount",
                            "giftleftnum",
                            "packagesize",
                            "apkurl",
                            "bbsid",
                    });

    /**
     * Writes all 13 GameInfo columns in insert-list order. booked and downloadUrl are not stored.
     */
    public void save(JGameInfo cached) {
        mWDb.execSQL(sSql_GameInfo_insertorreplace,
                new Object[]{
                        cached.gameid,
                        cached.name,
                        cached.icon,
                        cached.intro,
                        cached.packagename,
                        cached.component,
                        cached.usercount,
                        cached.extjson,
                        cached.groupcount,
                        cached.giftleftnum,
                        cached.packagesize,
                        cached.apkurl,
                        cached.bbsid,
        });
    }
    /// load all data from local db to mem for type JGameInfo
    public void loadAllGameInfo() {
        // Warms the game cache from every row. Games already cached keep their in-memory values.
        Cursor c = queryAll("GameInfo");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JGameInfo, key);
                if (r.created) {
                    fromCursor(r.getAs(JGameInfo.class), c);
                }
            }
        } finally {
            c.close();
        }
    }

    /**
     * Kvo object cached per giftid. The stored fields map to GiftInfo columns, while typename, the
     * lottery counters, giftGroupList, the delivery and count fields, stateInGroup and
     * lotteryRecordList live only in memory. gameInfo is resolved from gameid on read and on
     * merge.
     */
    public static class JGiftInfo extends Kvo.KvoObject {
        @KvoAnnotation(name = "name")
        public String name;
        public long giftid;
        @KvoAnnotation(name = "gameid")
        public long gameid;
        public JGameInfo gameInfo;
        @KvoAnnotation(name = "total")
        public int total;
        @KvoAnnotation(name = "deliverynum")
        public int deliverynum;
        @KvoAnnotation(name = "xtype")
        public int xtype;
        @KvoAnnotation(name = "charaterizedtype")
        public int charaterizedtype;
        @KvoAnnotation(name = "price")
        public int price;
        @KvoAnnotation(name = "goldCoins")
        public int goldCoins;
        @KvoAnnotation(name = "contentDesc")
        public String contentDesc;
        @KvoAnnotation(name = "conDesc")
        public String conDesc;
        @KvoAnnotation(name = "publicTime")
        public long publicTime;
        @KvoAnnotation(name = "finishTime")
        public long finishTime;
        @KvoAnnotation(name = "state")
        public int state;
        @KvoAnnotation(name = "extjson")
        public String extjson;

        @KvoAnnotation(name = "typename")
        public String typename;

        @KvoAnnotation(name = "userLottertTryNum")
        public int userLottertTryNum;
        @KvoAnnotation(name = "userLottertAwardNum")
        public int userLottertAwardNum;
        @KvoAnnotation(name = "giftGroupList")
        public KvoPagedList<JGroupInfo> giftGroupList = new KvoPagedList<JDb.JGroupInfo>(JGiftInfo.this, Kvo_giftGroupList);
        @KvoAnnotation(name = "giftDeliveryNum")
        public int giftDeliveryNum;
        @KvoAnnotation(name = "giftRestCount")
        public int giftRestCount;
        @KvoAnnotation(name = "giftUserCount")
        public int giftUserCount;
        @KvoAnnotation(name = "giftTaoNum")
        public int giftTaoNum;
        @KvoAnnotation(name = "giftCount")
        public int giftCount;

        @KvoAnnotation(name = "stateInGroup")
        public HashMap<Long, Integer> stateInGroup = new HashMap<Long, Integer>();

        @KvoAnnotation(name = "lotteryRecordList")
        public KvoPagedList<UserLotteryRecord> lotteryRecordList = new KvoPagedList<UserLotteryRecord>(JGiftInfo.this, Kvo_lotteryRecordList);
        @KvoAnnotation(name = "labels")
        public String labels;

        public JGiftInfoJson json;

        public static final String Kvo_name = "name";
        public static final String Kvo_gameid = "gameid";
        public static final String Kvo_total = "total";
        public static final String Kvo_deliverynum = "deliverynum";
        public static final String Kvo_xtype = "xtype";
        public static final String Kvo_charaterizedtype = "charaterizedtype";
        public static final String Kvo_price = "price";
        public static final String Kvo_goldCoins = "goldCoins";
        public static final String Kvo_contentDesc = "contentDesc";
        public static final String Kvo_conDesc = "conDesc";
        public static final String Kvo_publicTime = "publicTime";
        public static final String Kvo_finishTime = "finishTime";
        public static final String Kvo_extjson = "extjson";
        public static final String Kvo_userLottertTryNum = "userLottertTryNum";
        public static final String Kvo_userLotterAwardNum = "userLottertAwardNum";
        public static final String Kvo_giftGroupList = "giftGroupList";
        public static final String Kvo_giftDeliveryNum = "giftDeliveryNum";
        public static final String Kvo_giftRestCount = "giftRestCount";
        public static final String Kvo_giftUserCount = "giftUserCount";
        public static final String Kvo_giftTaoNum = "giftTaoNum";
        public static final String Kvo_giftCount = "giftCount";
        public static final String Kvo_stateInGroup = "stateInGroup";
        public static final String Kvo_lotteryRecordList = "lotteryRecordList";
        public static final String Kvo_state = "state";
        public static final String Kvo_typename = "typename";
        public static final String Kvo_labels = "labels";

        /**
         * Resolves gameInfo on the first call when gameid is positive, then reuses that reference.
         * Returns null when no game is known. The icon itself may be null for a game never stored.
         */
        public String gameicon() {
            if ((gameInfo == null) && gameid>0) {
                gameInfo = Ln.getLocalDb().queryGameInfo(gameid);
            }
            return gameInfo != null ? gameInfo.icon : null;
        }

        /**
         * Fetches or creates the gift for it.id, merges the proto, and saves the gift and any
         * nested game.
         */
        public static JGiftInfo giftInfo(GiftInfo it) {
            JGiftInfo ginfo = Ln.getLocalDb().queryGiftInfo(it.id);
            Ln.getLocalDb().fromProto(ginfo, it);
            return ginfo;
        }
        /**
         * state is set before the merge, so a proto that carries its own state overwrites the
         * value passed here.
         */
        public static JGiftInfo giftInfo(GiftInfo it, GiftStateType state) {
            JGiftInfo ginfo = Ln.getLocalDb().queryGiftInfo(it.id);
            ginfo.setValue(Kvo_state, state.getValue());
            Ln.getLocalDb().fromProto(ginfo, it);
            return ginfo;
        }
        /**
         * Records the state for one group in stateInGroup, in memory only, and notifies observers
         * before the merge and save.
         */
        public static JGiftInfo giftInfo(GiftInfo it, GiftStateType state, long gid) {
            JGiftInfo ginfo = Ln.getLocalDb().queryGiftInfo(it.id);
            ginfo.stateInGroup.put(gid, state.getValue());
            ginfo.notifyKvoEvent(Kvo_stateInGroup);
            Ln.getLocalDb().fromProto(ginfo, it);
            return ginfo;
        }
    }

    public static class JGiftInfoJson {

    }

    /**
     * Reads positions 0 to 15 in GiftInfo CREATE order. It then resolves gameInfo through the game
     * cache, which creates a blank game entry when that game was never stored.
     */
    public void fromCursor(JGiftInfo cached, Cursor c) {
        int i = -1;
        cached.giftid = c.getLong(++i);
        cached.setValue(JGiftInfo.Kvo_name, c.getString(++i));
        cached.setValue(JGiftInfo.Kvo_gameid, c.getLong(++i));
        cached.setValue(JGiftInfo.Kvo_total, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_deliverynum, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_xtype, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_charaterizedtype, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_price, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_goldCoins, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_contentDesc, c.getString(++i));
        cached.setValue(JGiftInfo.Kvo_conDesc, c.getString(++i));
        cached.setValue(JGiftInfo.Kvo_publicTime, c.getLong(++i));
        cached.setValue(JGiftInfo.Kvo_finishTime, c.getLong(++i));

        cached.setValue(JGiftInfo.Kvo_state, c.getInt(++i));
        cached.setValue(JGiftInfo.Kvo_extjson, c.getString(++i));
        cached.setValue(JGiftInfo.Kvo_labels, c.getString(++i));

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JGiftInfoJson.class);
        }

        cached.gameInfo = Ln.getLocalDb().queryGameInfo(cached.gameid);
    }

    public void fromProto(JGiftInfo cached, GiftInfo it) {
        if (it.name != null) cached.setValue(JGiftInfo.Kvo_name, it.name);
        // A proto with a game sets gameid and merges that game into its own cache entry, saving
        // its row as well.
        if (it.game != null) {
            cached.setValue(JGiftInfo.Kvo_gameid, it.game.gameid);
            cached.gameInfo = JGameInfo.gameInfo(Ln.getLocalDb(), it.game);
        }
        if (it.total != null) cached.setValue(JGiftInfo.Kvo_total, it.total);
        if (it.deliveryNum != null) cached.setValue(JGiftInfo.Kvo_deliverynum, it.deliveryNum);
        if (it.type != null) cached.setValue(JGiftInfo.Kvo_xtype, it.type.getValue());
        if (it.charaterizedType != null) cached.setValue(JGiftInfo.Kvo_charaterizedtype, it.charaterizedType.getValue());
        if (it.price != null) cached.setValue(JGiftInfo.Kvo_price, it.price);
        if (it.goldCoins != null) cached.setValue(JGiftInfo.Kvo_goldCoins, it.goldCoins);
        if (it.contentDesc != null) cached.setValue(JGiftInfo.Kvo_contentDesc, it.contentDesc);
        if (it.condDesc != null) cached.setValue(JGiftInfo.Kvo_conDesc, it.condDesc);
        if (it.publishTime != null) cached.setValue(JGiftInfo.Kvo_publicTime, it.publishTime);
        if (it.finishTime != null) cached.setValue(JGiftInfo.Kvo_finishTime, it.finishTime);
        if (it.labels != null) cached.setValue(JGiftInfo.Kvo_labels, it.labels);
        if (it.state != null) cached.setValue(JGiftInfo.Kvo_state, it.state.getValue());
        if(it.typeName != null) cached.setValue(JGiftInfo.Kvo_typename, it.typeName);
        // typename and any other memory-only fields are merged above but not written by this save.
        save(cached);
    }
    public boolean queryGiftInfoDb(JGiftInfo cached, long giftid) {
        Cursor c = selectFrom("GiftInfo", "giftid", String.valueOf(giftid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }
    /**
     * Keyed by the boxed long giftid. A gift with no row comes back blank except for giftid.
     */
    public JGiftInfo queryGiftInfo(long giftid) {
        ObjectCache.CacheResult r = cache(JDb.sCacheId_JGiftInfo, giftid);
        if (r.created) {
            r.getAs(JGiftInfo.class).giftid = giftid;
            queryGiftInfoDb(r.getAs(JGiftInfo.class), giftid);
        }
        return r.getAs(JGiftInfo.class);
    }

    public final static String sSql_GiftInfo_insertorreplace = buildSql_insertOrReplace("GiftInfo",
            new String[]{
                            "giftid",
                            "name",
                            "gameid",
                            "total",
                            "deliverynum",
                            "xtype",
                            "charaterizedtype",
                            "price",
                            "goldcoins",
                            "contentdesc",
                            "conddesc",
                            "publishtime",
                            "finishtime",
                            "state",
                            "extjson"
                            ,"labels",
                    });

    /**
     * Sixteen values in the column order of sSql_GiftInfo_insertorreplace.
     */
    public void save(JGiftInfo cached) {
        mWDb.execSQL(sSql_GiftInfo_insertorreplace, new Object[]{
                cached.giftid,
                cached.name,
                cached.gameid,
                cached.total,
                cached.deliverynum,
                cached.xtype,
                cached.charaterizedtype,
                cached.price,
                cached.goldCoins,
                cached.contentDesc,
                cached.conDesc,
                cached.publicTime,
                cached.finishTime,
                cached.state,
                cached.extjson,
                cached.labels,
        });
    }
    /**
     * Warms the gift cache from every row. Each newly created entry also resolves its game through
     * queryGameInfo.
     */
    public void loadAllGiftInfo() {
        Cursor c = queryAll("GiftInfo");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JGiftInfo, key);
                if (r.created) {
                    fromCursor(r.getAs(JGiftInfo.class), c);
                }
            }
        } finally {
            c.close();
        }
    }

    /**
     * Kvo object cached per uid. extjson, json, yyuid and signtimes are assigned directly.
     * incomeList and expenditureList have no column. titleTags is stored as JSON text in the
     * titletags column.
     */
    public static class JUserInfo extends Kvo.KvoObject {
        @KvoAnnotation(name = "uid")
        public long uid;
        @KvoAnnotation(name = "nickname")
        public String nickname;
        @KvoAnnotation(name = "signature")
        public String signature;
        @KvoAnnotation(name = "logourl")
        public String logourl;
        @KvoAnnotation(name = "sex")
        public int sex;
        @KvoAnnotation(name = "birthday")
        public String birthday;
        @KvoAnnotation(name = "location")
        public String location;
        @KvoAnnotation(name = "address")
        public String address;
        public String extjson;
        public JUserInfoJson json;
        @KvoAnnotation(name = "intro")
        public String intro;
        @KvoAnnotation(name = "score")
        public int score;
        @KvoAnnotation(name = "role")
        public int role;
        @KvoAnnotation(name = "activedays")
        public int activedays;
        @KvoAnnotation(name = "state")
        public int state;
        @KvoAnnotation(name = "forbidtime")
        public long forbidtime;
        @KvoAnnotation(name = "goldcoins")
        public int goldcoins;
        public long yyuid;
        public int signtimes;
        @KvoAnnotation(name = "flags")
        public int flags;
        @KvoAnnotation(name = "logintime")
        public long logintime;
        @KvoAnnotation(name = "propcount")
        public int propcount;

        @KvoAnnotation(name = "titleTags")
        public JTags titleTags = new JTags();

        @KvoAnnotation(name = "incomeList")
        public KvoPagedList<UserGoldCoinRecord> incomeList = new KvoPagedList<UserGoldCoinRecord>();
        @KvoAnnotation(name = "expenditureList")
        public KvoPagedList<UserGoldCoinRecord> expenditureList = new KvoPagedList<UserGoldCoinRecord>();

        public static final String Kvo_nick = "nickname";
        public static final String Kvo_logo = "logourl";
        public static final String Kvo_uid = "uid";
        public static final String Kvo_score = "score";
        public static final String Kvo_flags = "flags";
        public static final String Kvo_activedays = "activedays";
        public static final String Kvo_signature = "signature";
        public static final String Kvo_intro = "intro";
        public static final String Kvo_birthday = "birthday";
        public static final String Kvo_sex = "sex";
        public static final String Kvo_location = "location";
        public static final String Kvo_address = "address";
        public static final String Kvo_goldcoins = "goldcoins";
        public static final String Kvo_propcount = "propcount";
        public static final String Kvo_forbidtime = "forbidtime";
        public static final String Kvo_role = "role";
        public static final String Kvo_state = "state";
        public static final String Kvo_incomeList = "incomeList";
        public static final String Kvo_expenditureList = "expenditureList";
        public static final String Kvo_logintime = "logintime";
        public static final String Kvo_titleTags = "titleTags";

        /**
         * Returns the cached user, merging and saving user when it is non-null. A null user
         * returns the cached state unchanged.
         */
        public static JUserInfo userInfoByUid(long uid, UserInfo user) {
            JUserInfo juser = Ln.getLocalDb().queryUserInfo(uid);
            if (user != null) {
                Ln.getLocalDb().fromProto(juser, user);
            }
            return juser;
        }

        /**
         * Copies the fields this builder is given here, taking strings only when non-null. sex
         * goes through SexType.valueOf, so the stored int should be a value that enum knows.
         */
        public static UserInfo buildUserFrom(JUserInfo juser) {
            final UserInfo.Builder builder = UserInfo.newBuilder();
            builder.uid(juser.uid);
            if (juser.nickname != null) builder.nick(juser.nickname);
            if (juser.logourl != null) builder.logourl(juser.logourl);
            if (juser.signature != null) builder.signature(juser.signature);
            builder.sex(SexType.valueOf(juser.sex));
            builder.roletype(juser.role);
            builder.score(juser.score);
            builder.goldCoins(juser.goldcoins);
            builder.loginTime(juser.logintime);
            builder.location(juser.location);
            return builder.build();
        }
    }
    public static class JUserInfoJson {

    }

    /**
     * Reads positions 0 to 21 in UserInfo CREATE order. A NULL titletags column makes Gson return
     * null, so titleTags becomes null, and save later writes an empty JTags in its place.
     */
    public void fromCursor(JUserInfo cached, Cursor c) {
        int i = -1;
        cached.uid = c.getLong(++i);
        cached.setValue(JUserInfo.Kvo_nick, c.getString(++i));
        cached.setValue(JUserInfo.Kvo_signature, c.getString(++i));
        cached.setValue(JUserInfo.Kvo_logo, c.getString(++i));
        cached.setValue(JUserInfo.Kvo_sex, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_birthday, c.getString(++i));
        cached.setValue(JUserInfo.Kvo_location, c.getString(++i));
        cached.setValue(JUserInfo.Kvo_address, c.getString(++i));
        cached.extjson = c.getString(++i);

        cached.setValue(JUserInfo.Kvo_intro, c.getString(++i));
        cached.setValue(JUserInfo.Kvo_score, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_role, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_activedays, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_state, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_forbidtime, c.getLong(++i));
        cached.setValue(JUserInfo.Kvo_goldcoins, c.getInt(++i));

        cached.yyuid = c.getLong(++i);
        cached.signtimes = c.getInt(++i);
        cached.setValue(JUserInfo.Kvo_flags, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_logintime, c.getLong(++i));
        cached.setValue(JUserInfo.Kvo_propcount, c.getInt(++i));
        cached.setValue(JUserInfo.Kvo_titleTags, JTags.fromJson(c.getString(++i)));
    }
    /**
     * Sets uid from the proto, merges non-null fields, and saves. activedays, yyuid, signtimes and
     * propcount are never taken from the proto, so they keep their stored values.
     */
    public void fromProto(JUserInfo cached, UserInfo it) {
        cached.uid = it.uid;
        if (it.nick != null) cached.setValue(JUserInfo.Kvo_nick, it.nick);
        if (it.signature != null) cached.setValue(JUserInfo.Kvo_signature, it.signature);
        if (it.logourl != null) cached.setValue(JUserInfo.Kvo_logo, it.logourl);
        if (it.sex != null) cached.setValue(JUserInfo.Kvo_sex, it.sex.getValue());
        if (it.birthday != null) cached.setValue(JUserInfo.Kvo_birthday, it.birthday);
        if (it.location != null) cached.setValue(JUserInfo.Kvo_location, it.location);
        if (it.address != null) cached.setValue(JUserInfo.Kvo_address, it.address);

        // extattr1 is kept verbatim as extjson and parsed at once, so the saved JSON is exactly
        // what the server sent.
        if (it.extattr1 != null) {
            cached.extjson = it.extattr1;
            cached.json = new Gson().fromJson(cached.extjson, JUserInfoJson.class);
        }

        if (it.intro != null) cached.setValue(JUserInfo.Kvo_intro, it.intro);
        if (it.score != null) cached.setValue(JUserInfo.Kvo_score, it.score);
        if (it.roletype != null) cached.setValue(JUserInfo.Kvo_role, it.roletype);
        if (it.state != null) cached.setValue(JUserInfo.Kvo_state, it.state.getValue());
        if (it.forbidtime != null) cached.setValue(JUserInfo.Kvo_forbidtime, it.forbidtime);
        if (it.goldCoins != null) cached.setValue(JUserInfo.Kvo_goldcoins, it.goldCoins);
        if (it.flags != null) cached.setValue(JUserInfo.Kvo_flags, it.flags);
        if (it.loginTime != null) cached.setValue(JUserInfo.Kvo_logintime, it.loginTime);
        // Each proto tag becomes a JTag with the same id and name, in the same order. An empty
        // proto list yields an empty array, which still replaces the old tags.
        if (it.titleTags != null) {
            JTags JTags = new JTags();
            JTag JTag[] = new JTag[it.titleTags.size()];
            for (int i=0; i<it.titleTags.size(); ++i) {
                JTag JTag_ = new JTag();
                JTag_.id = it.titleTags.get(i).id;
                JTag_.name = it.titleTags.get(i).name;
                JTag[i] = JTag_;
            }
            JTags.tags = JTag;
            cached.setValue(JUserInfo.Kvo_titleTags, JTags);
        }
        save(cached);
    }
    /**
     * Serialized whole into the titletags column. With Gson's default of skipping nulls, new
     * JTags().toJson() is {} and one tag gives {"tags":[{"id":1,"name":"x"}]}.
     */
    public static class JTags {
        public JTag[] tags;

        public String toJson() {
            return new Gson().toJson(this);
        }

        /**
         * Null input returns null. Malformed text makes Gson throw, and that exception reaches
         * whoever called fromCursor.
         */
        public static JTags fromJson(String json) {
            return new Gson().fromJson(json, JTags.class);
        }
    }

    public static class JTag {
        public int id;
        public String name;
    }
    /**
     * Loads the uid's row into cached and reports whether it existed.
     */
    public boolean queryUserInfoDb(JUserInfo cached, long uid) {
        Cursor c = selectFrom("UserInfo", "uid", String.valueOf(uid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }
    /**
     * Keyed by the boxed long uid. A uid with no row returns a blank user holding just that uid.
     */
    public JUserInfo queryUserInfo(long uid) {
        ObjectCache.CacheResult r = cache(sCacheId_JUserInfo, uid);
        if (r.created) {
            r.getAs(JUserInfo.class).uid = uid;
            queryUserInfoDb(r.getAs(JUserInfo.class), uid); // load db data to mem
        }
        return r.getAs(JUserInfo.class);
    }

    public final static String sSql_JUserInfo_insertorreplace = buildSql_insertOrReplace("UserInfo",
            new String[]{
                            "uid",
                            "nickname",
                            "signature",
                            "logourl",
                            "sex",
                            "birthday",
                            "location",
                            "address",
                            "extjson",
                            "intro",
                            "score",
                            "role",
                            "activedays",
                            "state",
                            "forbidtime",
                            "goldcoins",
                            "yyuid",
                            "signtimes",
                            "flags",
                            "logintime",
                            "propcount",
                            "titletags"
                    });

    /**
     * The last value is the titleTags JSON; a null titleTags is written as {} so the column never
     * holds NULL after a save.
     */
    public void save(JUserInfo cached) {
        mWDb.execSQL(sSql_JUserInfo_insertorreplace, new Object[]{
                cached.uid,
                cached.nickname,
                cached.signature,
                cached.logourl,
                cached.sex,
                cached.birthday,
                cached.location,
                cached.address,
                cached.extjson,
                cached.intro,
                cached.score,
                cached.role,
                cached.activedays,
                cached.state,
                cached.forbidtime,
                cached.goldcoins,
                cached.yyuid,
                cached.signtimes,
                cached.flags,
                cached.logintime,
                cached.propcount,
                cached.titleTags != null ? cached.titleTags.toJson() : new JTags().toJson(),
        });
    }
    /// load all data from local db to mem for type JUserInfo
    public void loadAllUserInfo() {
        // Warms the user cache from every row. Users already cached keep their in-memory values.
        Cursor c = queryAll("UserInfo");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JUserInfo, key);
                if (r.created) {
                    fromCursor(r.getAs(JUserInfo.class), c);
                }
            }
        } finally {
            c.close();
        }
    }


    /**
     * Kvo object cached per int id. Every path into its cache slot uses an int key, because a
     * boxed Integer and a boxed Long never compare equal in Java.
     */
    public static class JVirtualItem extends Kvo.KvoObject {
        @KvoAnnotation(name = "id")
        public int id;
        @KvoAnnotation(name = "name")
        public String name;
        @KvoAnnotation(name = "type")
        public int type;
        @KvoAnnotation(name = "image")
        public String image;
        @KvoAnnotation(name = "goldcoin")
        public int goldcoin;
        @KvoAnnotation(name = "description")
        public String description;
        @KvoAnnotation(name = "createtime")
        public long createtime;
        @KvoAnnotation(name = "num")
        public int num;

        public static final String Kvo_id = "id";
        public static final String Kvo_type = "type";
        public static final String Kvo_createtime = "createtime";
        public static final String Kvo_name = "name";
        public static final String Kvo_description = "description";
        public static final String Kvo_image = "image";
        public static final String Kvo_num = "num";
        public static final String Kvo_goldcoin = "goldcoin";

        /**
         * itemid is the cache key. fromProto then sets id from it.itemId, so the two should agree.
         */
        public static JVirtualItem VirtualItem(int itemid, VirtualItem it) {
            JVirtualItem jVItem = Ln.getLocalDb().queryVirtualItem(itemid);
            if (it != null) {
                Ln.getLocalDb().fromProto(jVItem, it);
            }
            return jVItem;
        }
        /**
         * Same as the VirtualItem overload but merges a UserVirtualItem, which also carries the
         * user's count.
         */
        public static JVirtualItem VirtualItem(int itemid, UserVirtualItem uVitem) {
            JVirtualItem jVItem = Ln.getLocalDb().queryVirtualItem(itemid);
            if (uVitem != null) {
                Ln.getLocalDb().fromProto(jVItem, uVitem);
            }
            return jVItem;
        }

    }
    /**
     * Reads positions 0 to 7 in VirtualItem CREATE order.
     */
    public void fromCursor(JVirtualItem cached,Cursor c) {
        int i = -1;
        cached.id = c.getInt(++i);
        cached.setValue(JVirtualItem.Kvo_name, c.getString(++i));
        cached.setValue(JVirtualItem.Kvo_type, c.getInt(++i));
        cached.setValue(JVirtualItem.Kvo_image, c.getString(++i));
        cached.setValue(JVirtualItem.Kvo_goldcoin, c.getInt(++i));
        cached.setValue(JVirtualItem.Kvo_description, c.getString(++i));
        cached.setValue(JVirtualItem.Kvo_createtime, c.getLong(++i));
        cached.setValue(JVirtualItem.Kvo_num, c.getInt(++i));

    }
    /**
     * num is left as it was, because only the UserVirtualItem overload sets it.
     */
    public void fromProto(JVirtualItem cached, VirtualItem it) {
        cached.id = it.itemId;
        if (it.name != null) {
            cached.setValue(JVirtualItem.Kvo_name, it.name);
        }
        if (it.type != null) {
            cached.setValue(JVirtualItem.Kvo_type, it.type.getValue());
        }
        if (it.image != null) {
            cached.setValue(JVirtualItem.Kvo_image, it.image);
        }
        if (it.goldcoin != null) {
            cached.setValue(JVirtualItem.Kvo_goldcoin, it.goldcoin.intValue());
        }
        if (it.description != null) {
            cached.setValue(JVirtualItem.Kvo_description, it.description);
        }
        if (it.createTime != null) {
            cached.setValue(JVirtualItem.Kvo_createtime, it.createTime);
        }
        save(cached);
    }
    /**
     * Merges the nested item plus the user's count. uit.item must be non-null.
     */
    public void fromProto(JVirtualItem cached, UserVirtualItem uit) {
        VirtualItem vit = uit.item;
        cached.id = vit.itemId;
        if (vit.name != null) {
            cached.setValue(JVirtualItem.Kvo_name, vit.name);
        }
        if (vit.type != null) {
            cached.setValue(JVirtualItem.Kvo_type, vit.type.getValue());
        }
        if (vit.image != null) {
            cached.setValue(JVirtualItem.Kvo_image, vit.image);
        }
        if (vit.goldcoin != null) {
            cached.setValue(JVirtualItem.Kvo_goldcoin, vit.goldcoin.intValue());
        }
        if (vit.description != null) {
            cached.setValue(JVirtualItem.Kvo_description, vit.description);
        }
        if (vit.createTime != null) {
            cached.setValue(JVirtualItem.Kvo_createtime, vit.createTime);
        }
        if (uit.num != null) {
            cached.setValue(JVirtualItem.Kvo_num, uit.num.intValue());
        }
        save(cached);
    }
    /**
     * Returns every stored item, cache first. The key is read as an int so it matches
     * queryVirtualItem's boxed Integer key.
     */
    public List<JVirtualItem> queryAllVirtualItemList() {
        List<JVirtualItem> list = new ArrayList<JVirtualItem>();
        Cursor c = queryAll("VirtualItem");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                int key = c.getInt(i);
                ObjectCache.CacheResult r = cache(sCacheId_JVirtualItem, key);
                if (r.created) {
                    fromCursor(r.getAs(JVirtualItem.class), c);
                }
                list.add(r.getAs(JVirtualItem.class));
            }
        } finally {
            c.close();
        }
        return list;
    }
    /**
     * Cache first. On a new entry, id is set and the row loaded if one exists.
     */
    public JVirtualItem queryVirtualItem(int itemid) {
        ObjectCache.CacheResult r = cache(sCacheId_JVirtualItem, itemid);
        if (r.created) {
            r.getAs(JVirtualItem.class).id = itemid;
            queryVirtualItemDb(r.getAs(JVirtualItem.class), itemid);
        }
        return r.getAs(JVirtualItem.class);
    }
    public boolean queryVirtualItemDb(JVirtualItem cached, int itemid) {
        Cursor c = selectFrom("VirtualItem", "id", String.valueOf(itemid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    public final static String sSql_JVirtualItem_insertorreplace = buildSql_insertOrReplace("VirtualItem",
            new String[]{
                            "id",
                            "name",
                            "type",
                            "image",
                            "goldcoin",
                            "description",
                            "createtime",
                            "num",
                    });

    /**
     * Writes all eight VirtualItem columns in insert-list order.
     */
    public void save(JVirtualItem cached) {
        mWDb.execSQL(sSql_JVirtualItem_insertorreplace,
                new Object[]{
                        cached.id,
                        cached.name,
                        cached.type,
                        cached.image,
                        cached.goldcoin,
                        cached.description,
                        cached.createtime,
                        cached.num,});
    }

    /**
     * Kvo object cached per uid, holding a user's level and score breakdown. Every field has a
     * column in UserScore.
     */
    public static class JUserScore extends Kvo.KvoObject {
        @KvoAnnotation(name = "uid")
        public long uid;
        @KvoAnnotation(name = "level")
        public int level;
        @KvoAnnotation(name = "score")
        public int score;
        @KvoAnnotation(name = "upgradescore")
        public int upgradescore;
        @KvoAnnotation(name = "ypostpublishscore")
        public int ypostpublishscore;
        @KvoAnnotation(name = "ypostreplyscore")
        public int ypostreplyscore;
        @KvoAnnotation(name = "ypostdonatescore")
        public int ypostdonatescore;
        @KvoAnnotation(name = "yusertalkscore")
        public int yusertalkscore;
        @KvoAnnotation(name = "yposttopscore")
        public int yposttopscore;
        @KvoAnnotation(name = "ygamestartscore")
        public int ygamestartscore;
        @KvoAnnotation(name = "points")
        public int points;

        public static final String Kvo_uid = "uid";
        public static final String Kvo_level = "level";
        public static final String Kvo_score = "score";
        public static final String Kvo_upgradescore = "upgradescore";

        public static final String Kvo_ypostpublishscore = "ypostpublishscore";
        public static final String Kvo_ypostreplyscore = "ypostreplyscore";
        public static final String Kvo_ypostdonatescore = "ypostdonatescore";
        public static final String Kvo_yusertalkscore = "yusertalkscore";
        public static final String Kvo_yposttopscore = "yposttopscore";
        public static final String Kvo_ygamestartscore = "ygamestartscore";
        public static final String Kvo_points = "points";

        /**
         * Returns the cached score for uid, merging and saving item when it is non-null.
         */
        public static JUserScore UserScore(long uid, UserScoreStatRes item) {
            JUserScore jscore = Ln.getLocalDb().queryUserScore(uid);
            if (item != null) {
                Ln.getLocalDb().fromProto(jscore, uid, item);
            }
            return jscore;
        }

    }
    /**
     * Reads positions 0 to 10 in the current UserScore layout. Position 6 is ypostdonatescore, the
     * column the JDbVersion15 step put there.
     */
    public void fromCursor(JUserScore cached, Cursor c) {
        int i = -1;
        cached.uid = c.getLong(++i);
        cached.setValue(JUserScore.Kvo_level, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_score, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_upgradescore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_ypostpublishscore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_ypostreplyscore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_ypostdonatescore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_yusertalkscore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_yposttopscore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_ygamestartscore, c.getInt(++i));
        cached.setValue(JUserScore.Kvo_points, c.getInt(++i));

    }
    /**
     * uid comes from the argument rather than the proto. Only non-null proto fields are merged,
     * and the row is saved at the end.
     */
    public void fromProto(JUserScore cached, long uid, UserScoreStatRes it) {
        cached.uid = uid;
        if (it.level != null) cached.setValue(JUserScore.Kvo_level, it.level);
        if (it.score != null) cached.setValue(JUserScore.Kvo_score, it.score);
        if (it.upgradeScore != null) cached.setValue(JUserScore.Kvo_upgradescore, it.upgradeScore);
        if (it.yPostPublishScore != null) cached.setValue(JUserScore.Kvo_ypostpublishscore, it.yPostPublishScore);
        if (it.yPostReplyScore != null) cached.setValue(JUserScore.Kvo_ypostreplyscore, it.yPostReplyScore);
        if (it.yPostDonateScore != null) cached.setValue(JUserScore.Kvo_ypostdonatescore, it.yPostDonateScore);
        if (it.yUserTalkScore != null) cached.setValue(JUserScore.Kvo_yusertalkscore, it.yUserTalkScore);
        if (it.yPostTopScore != null) cached.setValue(JUserScore.Kvo_yposttopscore, it.yPostTopScore);
        if (it.yGameStartScore != null) cached.setValue(JUserScore.Kvo_ygamestartscore, it.yGameStartScore);
        if (it.points != null) cached.setValue(JUserScore.Kvo_points, it.points);
        save(cached);
    }
    /**
     * Cache first, keyed by the boxed long uid. On a new entry, uid is set and the row loaded if
     * present.
     */
    public JUserScore queryUserScore(long uid) {
        ObjectCache.CacheResult r = cache(sCacheId_JUserScore, uid);
        if (r.created) {
            r.getAs(JUserScore.class).uid = uid;
            queryUserScoreDb(r.getAs(JUserScore.class), uid);
        }
        return r.getAs(JUserScore.class);
    }
    public boolean queryUserScoreDb(JUserScore cached, long uid) {
        Cursor c = selectFrom("UserScore", "uid", String.valueOf(uid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    public final static String sSql_JUserScore_insertorreplace = buildSql_insertOrReplace("UserScore",
            new String[]{
                            "uid",
                            "level",
                            "score",
                            "upgradescore",
                            "ypostpublishscore",
                            "ypostreplyscore",
                            "ypostdonatescore",
                            "yusertalkscore",
                            "yposttopscore",
                            "ygamestartscore",
                            "points",
                    });

    /**
     * Eleven values in the column order of sSql_JUserScore_insertorreplace.
     */
    public void save(JUserScore cached) {
        mWDb.execSQL(sSql_JUserScore_insertorreplace,
                new Object[]{
                        cached.uid,
                        cached.level,
                        cached.score,
                        cached.upgradescore,
                        cached.ypostpublishscore,
                        cached.ypostreplyscore,
                        cached.ypostdonatescore,
                        cached.yusertalkscore,
                        cached.yposttopscore,
                        cached.ygamestartscore,
                        cached.points,
                       });
    }

    /**
     * Kvo object cached per uid that sorts contacts by name. uinfo, mSortKey and mCacheNick are
     * memory-only helpers for that ordering and are filled on first use of sortKey.
     */
    public static class JContactInfo extends Kvo.KvoObject implements Comparable<JContactInfo> {
        public long uid;
        @KvoAnnotation(name = "remark")
        public String remark;
        @KvoAnnotation(name = "state")
        public int state;
        @KvoAnnotation(name = "contacttype")
        public int contacttype;
        @KvoAnnotation(name = "timestamp")
        public long timestamp;
        @KvoAnnotation(name = "extjson")
        public String extjson;
        public JContactInfoJson json;

        public static final String Kvo_remark = "remark";
        public static final String Kvo_state = "state";
        public static final String Kvo_contacttype = "contacttype";
        public static final String Kvo_timestamp = "timestamp";
        public static final String Kvo_extjson = "extjson";

        protected String mSortKey;
        protected String mCacheNick;
        public JUserInfo uinfo;
        /**
         * Builds the key compareTo uses, caching the last nickname and its key so the pinyin
         * conversion reruns only when the nickname changes.
         */
        public String sortKey() {
            if (uinfo == null) uinfo = Ln.getLocalDb().queryUserInfo(uid);

            String sortKey = null;
            if (uinfo != null) {
                // Broadcast-role users always get "*", and the cached nickname and key are left as
                // they were.
                if (uinfo.role == RoleType.RoleType_Broadcast.getValue()) {
                    sortKey = "*";
                } else if (uinfo.nickname == null) {
                    sortKey = mSortKey = (mCacheNick = "#");
                } else {
                    // Same nickname as last time: the stored key is reused without converting
                    // again.
                    if ((mCacheNick != null) && mCacheNick.equals(uinfo.nickname)) {
                        sortKey = mSortKey;
                    } else {
                        mCacheNick = uinfo.nickname;
                        // The key is the uppercase pinyin of the trimmed nickname. When that is
                        // empty, the trimmed uppercase nickname is used instead.
                        mSortKey = PinyinUtil.toPinyin(mCacheNick.trim()).toUpperCase();
                        if (mSortKey.isEmpty()) {
                            mSortKey = mCacheNick.trim().toUpperCase();
                        }
                        sortKey = mSortKey;
                    }
                }
            } else {
                // With no user object, "}" is used, which sorts after the other keys here.
                sortKey = "}";
            }
            return sortKey;
        }
        /**
         * First character of the key, or '}' for an empty key, which happens when both the pinyin
         * and the trimmed nickname are empty.
         */
        public char sortKeyChar() {
            String key = sortKey();
            return key.isEmpty() ? '}' : key.charAt(0);
        }
        /**
         * Calls sortKey first so mCacheNick is current. A broadcast user that never had another
         * key computed returns "".
         */
        public String cacheNick() {
            sortKey();
            return (mCacheNick != null) ? mCacheNick : ("");
        }

        /**
         * Keyed by proto.user.uid, so proto.user must be non-null. The merge also updates that
         * user's cached profile.
         */
        public static JContactInfo create(ContactInfo proto) {
            JContactInfo JContactInfo_ = Ln.getLocalDb().queryContactInfo(proto.user.uid);
            Ln.getLocalDb().fromProto(JContactInfo_, proto);
            return JContactInfo_;
        }
        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (o instanceof JContactInfo) {
                return (uid == ((JContactInfo) o).uid);
            }
            return false;
        }
        /**
         * Compares keys as Java strings, by character code. So "#" (35) sorts before "*" (42),
         * both sort before letters such as "A" (65), and "}" (125) sorts after them.
         */
        @Override
        public int compareTo(JContactInfo another) {
            return sortKey().compareTo(another.sortKey());
        }
    }
    public static class JContactInfoJson {

    }
    /**
     * Reads positions 0 to 5 in ContactInfo CREATE order.
     */
    public void fromCursor(JContactInfo cached, Cursor c) {
        int i = -1;
        cached.uid = c.getLong(++i);
        cached.setValue(JContactInfo.Kvo_remark, c.getString(++i));
        cached.setValue(JContactInfo.Kvo_state, c.getInt(++i));
        cached.setValue(JContactInfo.Kvo_contacttype, c.getInt(++i));
        cached.setValue(JContactInfo.Kvo_timestamp, c.getLong(++i));
        cached.setValue(JContactInfo.Kvo_extjson, c.getString(++i));

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JContactInfoJson.class);
        }
    }
    /**
     * uid comes from it.user, and the user's profile is merged and saved before the contact row.
     * state is never taken from the proto.
     */
    public void fromProto(JContactInfo cached, ContactInfo it) {
        cached.uid = it.user.uid;
        if (it.remark != null) cached.setValue(JContactInfo.Kvo_remark, it.remark);
        if (it.contactType != null) cached.setValue(JContactInfo.Kvo_contacttype, it.contactType.getValue());
        if (it.timestamp != null) cached.setValue(JContactInfo.Kvo_timestamp, it.timestamp);
        if (it.user != null) {
            JUserInfo userinfo = queryUserInfo(cached.uid);
            fromProto(userinfo, it.user);
        }
        save(cached);
    }
    /**
     * Loads the uid's contact row into cached and reports whether one existed.
     */
    public boolean queryContactInfoDb(JContactInfo cached, long uid) {
        Cursor c = selectFrom("ContactInfo", "uid", String.valueOf(uid));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }
    /**
     * Cache first, keyed by the boxed long uid. On a new entry, uid is set and the row loaded if
     * present.
     */
    public JContactInfo queryContactInfo(long uid) {
        ObjectCache.CacheResult r = cache(sCacheId_JContactInfo, uid);
        if (r.created) {
            r.getAs(JContactInfo.class).uid = uid;
            queryContactInfoDb(r.getAs(JContactInfo.class), uid); // load db data to mem
        }
        return r.getAs(JContactInfo.class);
    }

    public final static String sSql_JContactInfo_insertorreplace = buildSql_insertOrReplace("ContactInfo",
            new String[]{
                            "uid",
                            "remark",
                            "state",
                            "contacttype",
                            "timestamp",
                            "extjson",
                    });

    /**
     * Writes all six ContactInfo columns in insert-list order.
     */
    public void save(JContactInfo cached) {
        mWDb.execSQL(sSql_JContactInfo_insertorreplace,
                new Object[]{
                        cached.uid,
                        cached.remark,
                        cached.state,
                        cached.contacttype,
                        cached.timestamp,
                        cached.extjson,});
    }
    /// load all data from local db to mem for type JContactInfo
    public void loadAllContacts() {
        // Loads by running the full list query and discarding the list; the cache keeps the
        // objects.
        queryContactInfos();
    }
    /**
     * Returns every contact row, reusing cached objects; rows already cached keep their in-memory
     * values. Order is SQLite's, since there is no ORDER BY.
     */
    public List<JContactInfo> queryContactInfos() {
        List<JContactInfo> list = new ArrayList<JContactInfo>();
        Cursor c = queryAll("ContactInfo");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JContactInfo, key);
                if (r.created) {
                    fromCursor(r.getAs(JContactInfo.class), c);
                }
                list.add(r.getAs(JContactInfo.class));
            }
        } finally {
            c.close();
        }
        return list;
    }
    /**
     * Empties the table only. Cached JContactInfo objects remain.
     */
    public void deleteAllContacts() {
        mWDb.execSQL("DELETE FROM ContactInfo");
    }
    /**
     * Deletes by uid, bound as text. The cached object remains.
     */
    public void deleteContact(JContactInfo cinfo) {
        delete("ContactInfo", "uid", String.valueOf(cinfo.uid));
    }

    /**
     * Plain holder, cached and stored by version, which is the apply's revision number. uid comes
     * from the proto's user when one is present.
     */
    public static class JContactApply {
        public long uid;
        public long version;
        public long timestamp;
        public String remark;
        public int opresult;
        public String extjson;
        public JContactApplyJson json;

        /**
         * Applies compare equal by version alone, matching the table's primary key.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (o instanceof JContactApply) {
                return (((JContactApply) o).version == version);
            }
            return false;
        }

        /**
         * Uses the message revision as the cache key, then merges and saves.
         */
        public static JContactApply create(ContactApplyMsg contactAppMsg) {
            JContactApply contactApply = Ln.getLocalDb().queryContactApply(contactAppMsg.revision);
            Ln.getLocalDb().fromProto(contactApply, contactAppMsg);
            return contactApply;
        }
    }
    public static class JContactApplyJson {

    }

    /**
     * Reads positions 0 to 5. extjson is kept as text and not parsed into json.
     */
    public void fromCursor(JContactApply cached, Cursor c) {
        int i = -1;
        cached.uid = c.getLong(++i);
        cached.version = c.getLong(++i);
        cached.timestamp = c.getLong(++i);
        cached.remark = c.getString(++i);
        cached.opresult = c.getInt(++i);
        cached.extjson = c.getString(++i);
    }

    /**
     * version is always set from revision; other fields only when non-null. A user in the proto
     * also sets uid and refreshes that user's cached profile.
     */
    public void fromProto(JContactApply cached, ContactApplyMsg it) {
        cached.version = it.revision;
        if (it.timestamp != null) cached.timestamp = it.timestamp;
        if (it.remark != null) cached.remark = it.remark;
        if (it.opresult != null) cached.opresult = it.opresult.getValue();
        if (it.user != null) {
            cached.uid = it.user.uid;
            JUserInfo userinfo = queryUserInfo(cached.uid);
            fromProto(userinfo, it.user);
        }

        save(cached);
    }

    /**
     * Six values in the column order of sSql_JContactApply_insertorreplace.
     */
    public void save(JContactApply cached) {
        mWDb.execSQL(sSql_JContactApply_insertorreplace,
                new Object[]{
                        cached.uid,
                        cached.version,
                        cached.timestamp,
                        cached.remark,
                        cached.opresult,
                        cached.extjson});
    }

    /**
     * Loads the apply with this version into cached and reports whether it existed.
     */
    public boolean queryContactApplyDb(JContactApply cached, long version) {
        Cursor c = selectFrom("ContactApply", "version", String.valueOf(version));
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Cache first, keyed by the boxed long version. A missing row returns a blank apply holding
     * just that version.
     */
    public JContactApply queryContactApply(long version) {
        ObjectCache.CacheResult r = cache(sCacheId_JContactApply, version);
        if (r.created) {
            r.getAs(JContactApply.class).version = version;
            queryContactApplyDb(r.getAs(JContactApply.class), version); // load db data to mem
        }
        return r.getAs(JContactApply.class);
    }

    /**
     * Returns at most 500 applies, newest version first. Column 1 is version, read as a long so
     * the key matches queryContactApply's.
     */
    public List<JContactApply> queryContactApplys() {
        List<JContactApply> list = new ArrayList<JContactApply>();
        Cursor c = rawSelect("SELECT * FROM ContactApply ORDER BY version DESC LIMIT ?"
                , new String[]{String.valueOf(500)});
        try {
            while (c.moveToNext()) {
                int i = -1; ++i; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JContactApply, key);
                if (r.created) {
                    fromCursor(r.getAs(JContactApply.class), c);
                }
                list.add(r.getAs(JContactApply.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public final static String sSql_JContactApply_insertorreplace = buildSql_insertOrReplace("ContactApply",
            new String[]{
                            "uid",
                            "version",
                            "timestamp",
                            "remark",
                            "opresult",
                            "extjson",
                    });
    final static String sSql_JContactApply_selectlimit = "SELECT * FROM ContactApply ORDER BY version DESC LIMIT ?";


    /**
     * Null marker that localKey() returns when a message has no JSON. Callers must handle null
     * rather than an empty array.
     */
    public static final String[] sEmptyLocalKeys = null;

    /**
     * Plain holder, cached and stored under "gid:version:seq". refmsg -1 means no referenced
     * message. virtualItemCount has no column and is not read back by fromCursor.
     */
    public static class JGroupMessage {
        public long gid;
        public long version;
        public int seq;
        public int state;
        public long uid;
        public String message;
        public long timestamp;
        public String extfield;
        public String extjson;
        public JGroupMessageJson json;
        public int virtualItemCount;
        /**
         * Parses the stored app string on every call; nothing parsed is kept on the message.
         */
        public CachedGroupApp cacheApp() {
            return CachedGroupApp.parse(app);
        }
        public String app;
        public long refmsg = -1;

        public int msgtype;

        /**
         * Local keys from the parsed JSON, or null when the message has no JSON.
         */
        public String[] localKey() {
            return json == null ? (sEmptyLocalKeys) : (json.localKey);
        }

        /**
         * Rebuilds a GroupMsg from stored fields. The sender is reduced to a uid-only member, app
         * null becomes "", and refmsg and extfield are set only when present.
         */
        public GroupMsg groupMsg() {
            GroupMsg.Builder builder = GroupMsg.newBuilder()
                    .revision(version)
                    .groupmember(GroupMember.newBuilder().user(UserInfo.newBuilder().uid(uid).build()).build())
                    .message(message)
                    .msgtype(GroupMsgType.valueOf(msgtype))
                    .timestamp(timestamp)
                    .appstr(app != null ? app : "");

            if (refmsg != -1) {
                builder.refmsg(refmsg);
            }
            if (extfield != null) {
                builder.extfield(extfield);
            }
            return builder.build();
        }
        /**
         * Uses seq 0 with the message revision as version, so each revision maps to one cached
         * message per group.
         */
        public static JGroupMessage create(long gid, GroupMsg msg) {
            JGroupMessage cached = Ln.getLocalDb().queryGroupMessage(gid, msg.revision, 0);
            Ln.getLocalDb().fromProto(cached, msg);
            return cached;
        }
    }
    public static class JGroupMessageExtField {
        public long ctx;
        public long len;
    }
    /**
     * Shape of a group message's extjson. localKey is what localKey() returns.
     */
    public static class JGroupMessageJson {
        public String[] localKey;


    }

    /**
     * Example: makeKey(5, 120, 0) gives "5:120:0". Both group and user messages use this format
     * for their cache keys.
     */
    public static String makeKey(long gid, long version, int seq) {
        return gid +":" + version +":" + seq;
    }

    /**
     * Reads positions 0 to 11 in GroupMessage CREATE order. The JSON is parsed only when extjson
     * is not NULL.
     */
    public void fromCursor(JGroupMessage cached, Cursor c) {
        int i = -1;
        cached.gid = c.getLong(++i);
        cached.version = c.getLong(++i);
        cached.seq = c.getInt(++i);
        cached.state = c.getInt(++i);
        cached.uid = c.getLong(++i);
        cached.message = c.getString(++i);
        cached.timestamp = c.getLong(++i);
        cached.extjson = c.getString(++i);
        cached.msgtype = c.getInt(++i);
        cached.app = c.getString(++i);
        cached.extfield = c.getString(++i);
        // Rows stored before the refmsg column was added hold NULL there. That is read as -1, the
        // same "none" value a fresh message has.
        cached.refmsg = c.isNull(++i) ? -1 : c.getLong(i);
        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JGroupMessageJson.class);
        }
    }

    /**
     * Merges a GroupMsg. gid is not taken from the proto, so the object must come from
     * queryGroupMessage or create with the group already set.
     */
    public void fromProto(JGroupMessage cached, GroupMsg it) {
        // Every merged message gets state 256, whatever state it had before.
        cached.state = 256;
        if (it.revision != null) cached.version = it.revision;
        // The sender's uid is taken from the member, and the member is applied through
        // fromProtoJudgeExistMember using this message's gid.
        if (it.groupmember != null) {
            cached.uid = it.groupmember.user.uid;
            fromProtoJudgeExistMember(cached.gid, cached.uid, it.groupmember);
        }
        if (it.message != null) cached.message = it.message;
        if (it.timestamp != null) cached.timestamp = it.timestamp;
        if (it.msgtype != null) cached.msgtype = it.msgtype.getValue();
        if (it.extprops != null) {
            cached.app = CachedGroupApp.fromExtProps(it.extprops).toString();
        }
        if (it.extfield != null) cached.extfield = it.extfield;
        if (it.refmsg != null) cached.refmsg = it.refmsg;
        if (it.virtualItemCount != null) cached.virtualItemCount = it.virtualItemCount;

        save(cached);
    }

    /**
     * Twelve values in the column order of sSql_JGroupMessage_insertorreplace. refmsg -1 is stored
     * as -1, not NULL.
     */
    public void save(JGroupMessage cached) {
        mWDb.execSQL(sSql_JGroupMessage_insertorreplace,
                new Object[]{
                        cached.gid,
                        cached.version,
                        cached.seq,
                        cached.state,
                        cached.uid,
                        cached.message,
                        cached.timestamp,
                        cached.extjson,
                        cached.msgtype,
                        cached.app,
                        cached.extfield,
                        cached.refmsg,
                });
    }
    /**
     * Loads the (gid, version, seq) row into cached and reports whether it existed.
     */
    public boolean queryGroupMessageDb(JGroupMessage cached, long gid, long version, long seq) {
        Cursor c = selectFrom("GroupMessage", new String[]{"gid", "version", "seq"}, new String[]{String.valueOf(gid), String.valueOf(version), String.valueOf(seq)});
        try {
            if (c.moveToNext()) {
                fromCursor(cached, c);
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * Cache first under makeKey. On a new entry, the three key fields are set before the row is
     * loaded, so a missing row still yields an object carrying its key.
     */
    public JGroupMessage queryGroupMessage(long gid, long version, int seq) {
        ObjectCache.CacheResult r = cache(sCacheId_JGroupMessage, makeKey(gid, version, seq));
        if (r.created) {
            r.getAs(JGroupMessage.class).gid = gid;
            r.getAs(JGroupMessage.class).version = version;
            r.getAs(JGroupMessage.class).seq = seq;
            queryGroupMessageDb(r.getAs(JGroupMessage.class), gid, version, seq); // load db data to mem
        }
        return r.getAs(JGroupMessage.class);
    }

    /**
     * Returns up to limit messages of gid, newest version first, stopping at the first break in
     * the run of versions. Rows already cached are reused as they are.
     */
    public List<JGroupMessage> queryGroupMessageWithLimit(long gid, long limit) {
        List<JGroupMessage> list = new ArrayList<JGroupMessage>();
        Cursor c = rawSelect(sSql_JGroupMessage_selectlimit
                , new String[]{String.valueOf(gid), String.valueOf(limit)});
        long lastVer = 0;
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long gid_ = c.getLong(i); ++i;
                long version_ = c.getLong(i); ++i;
                int seq_ = c.getInt(i); ++i;

                // stop at the first gap in versions
                if (lastVer > 0) {
                    // Example: versions 10, 9, 9, 7 come back newest first. 10 and 9 pass with a
                    // difference of 1, the second 9 passes with a difference of 0, and 7 ends the
                    // loop with a difference of 2, so three messages are returned.
                    if (lastVer - version_ > 1) {
                        break;
                    }
                }
                lastVer = version_;
                ObjectCache.CacheResult r = cache(sCacheId_JGroupMessage, makeKey(gid_, version_, seq_));
                if (r.created) {
                    fromCursor(r.getAs(JGroupMessage.class), c);
                }
                list.add(r.getAs(JGroupMessage.class));
            }
        } finally {
            c.close();
        }
        return list;
    }
    /**
     * Deletes the row only. The cached message object remains.
     */
    public void delete(JGroupMessage msg) {
        delete("GroupMessage", new String[]{"gid", "version", "seq"}, new Object[]{msg.gid, msg.version, msg.seq});
    }

    public void deleteGroupMessage(long gid, long version, long seq) {
        delete("GroupMessage", new String[]{"gid", "version", "seq"}, new Object[]{gid, version, seq});
    }

    public final static String sSql_JGroupMessage_insertorreplace = buildSql_insertOrReplace("GroupMessage",
            new String[]{
                            "gid",
                            "version",
                            "seq",
                            "state",
                            "uid",
                            "message",
                            "timestamp",
                            "extjson",
                            "msgtype",
                            "app",
                            "extfield",
                            "refmsg",
                    });
    /**
     * Both values are bound as text. SQLite applies integer affinity to the gid comparison, and
     * LIMIT converts its argument to an integer.
     */
    final static String sSql_JGroupMessage_selectlimit = "SELECT * FROM GroupMessage WHERE gid = ? ORDER BY version DESC LIMIT ?";

    /**
     * Plain holder for a direct message, cached and stored under "uid:version:seq" built by
     * makeKey.
     */
    public static class JUserMessage {
        public long uid;
        public long version;
        public int seq;
        public int state;
        public String message;
        public long timestamp;
        public String extjson;
        public JUserMessageJson json;
        public int msgtype;
        public String extfield;
        public long sourceid;
        public long gid;

        public String[] localKey() {
            return json == null ? (JDb.sEmptyLocalKeys) : (json.localKey);
        }
        /**
         * Always parses "", so user messages carry no app data.
         */
        public CachedGroupApp cacheApp() {
            return CachedGroupApp.parse("");
        }
        /**
         * Rebuilds a UserMsg from stored fields. The user is reduced to a uid-only UserInfo, and
         * extfield is set only when present.
         */
        public UserMsg userMsg() {
            final UserMsg.Builder builder = UserMsg.newBuilder()
                    .userinfo(UserInfo.newBuilder().uid(uid).build())
                    .message(message)
                    .msgtype(UserMsg.UserMsgType.valueOf(msgtype))
                    .gid(gid)
                    .revision(version)
                    .sourceid(sourceid)
                    .timestamp(timestamp);

            if (extfield != null) {
                builder.extfield(extfield);
            }

            return builder.build();
        }
        /**
         * Uses seq 0 with the message revision as version, like JGroupMessage.create.
         */
        public static JUserMessage create(long uid, UserMsg msg) {
            JUserMessage cached = Ln.getLocalDb().queryUserMessage(uid, msg.revision, 0);
            Ln.getLocalDb().fromProto(cached, msg);
            return cached;
        }
    }
    public static class JUserMessageJson {
        public String[] localKey;

    }

    /**
     * Reads positions 0 to 10 in UserMessage CREATE order.
     */
    public void fromCursor(JUserMessage cached, Cursor c) {
        int i = -1;
        cached.uid = c.getLong(++i);
        cached.version = c.getLong(++i);
        cached.seq = c.getInt(++i);
        cached.state = c.getInt(++i);
        cached.message = c.getString(++i);
        cached.timestamp = c.getLong(++i);
        cached.extjson = c.getString(++i);
        cached.msgtype = c.getInt(++i);
        cached.extfield = c.getString(++i);
        cached.sourceid = c.getLong(++i);
        cached.gid = c.getLong(++i);

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JUserMessageJson.class);
        }
    }

    /**
     * uid is not taken from the proto; it comes from the key given to queryUserMessage or create.
     * Every merged message gets state 256, and a userinfo in the proto is merged into that user's
     * own cache entry.
     */
    public void fromProto(JUserMessage cached, UserMsg it) {
        cached.state = 256;
        if (it.revision != null) cached.version = it.revision;
        if (it.message != null) cached.message = it.message;
        if (it.timestamp != null) cached.timestamp = it.timestamp;
        if (it.extfield != null) cached.extfield = it.extfield;
        if (it.msgtype != null) cached.msgtype = it.msgtype.getValue();
        if (it.sourceid != null) cached.sourceid = it.sourceid;
        if (it.gid != null) cached.gid = it.gid;
        if (it.userinfo != null) {
            JUserInfo userinfo = queryUserInfo(it.userinfo.uid);
            fromProto(userinfo, it.userinfo);
        }
        save(cached);
    }

    /**
     * Eleven values in the column order of sSql_JUserMessage_insertorreplace.
     */
    public void save(JUserMessage cached) {
        mWDb.execSQL(sSql_JUserMessage_insertorreplace,
                new Object[]{
                        cached.uid,
                        cached.version,
                        cached.seq,
                        cached.state,
                        cached.message,
                        cached.timestamp,
                        cached.extjson,
                        cached.msgtype,
                        cached.extfield,
                        cached.sourceid,
                        cached.gid
                });
    }
    /**
     * Loads the (uid, version, seq) row into cached and reports whether it existed.
     */
    public boolean queryUserMessageDb(JUserMessage cached, long uid, long version, long seq) {
        Cursor c = selectFrom("UserMessage", new String[]{"uid", "version", "seq"}, new String[]{String.valueOf(uid), String.valueOf(version), String.valueOf(seq)});
        try {
            if (c.moveToNext()) {
                fromCursor(cached, c);
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * Cache first under makeKey. On a new entry, the key fields are set before the row is loaded.
     */
    public JUserMessage queryUserMessage(long uid, long version, int seq) {
        ObjectCache.CacheResult r = cache(sCacheId_JUserMessage, makeKey(uid, version, seq));
        if (r.created) {
            r.getAs(JUserMessage.class).uid = uid;
            r.getAs(JUserMessage.class).version = version;
            r.getAs(JUserMessage.class).seq = seq;
            queryUserMessageDb(r.getAs(JUserMessage.class), uid, version, seq); // load db data to mem
        }
        return r.getAs(JUserMessage.class);
    }

    /**
     * Same newest-first, stop-at-gap walk as queryGroupMessageWithLimit. The key is built inline
     * in makeKey's format.
     */
    public List<JUserMessage> queryUserMessageWithLimit(long uid, long limit) {
        List<JUserMessage> list = new ArrayList<JUserMessage>();
        Cursor c = rawSelect(sSql_JUserMessage_selectlimit
                , new String[]{String.valueOf(uid), String.valueOf(limit)});
        long lastVer = 0;
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long uid_ = c.getLong(i); ++i;
                long version_ = c.getLong(i); ++i;
                int seq_ = c.getInt(i); ++i;

                // stop at the first gap in versions
                if (lastVer > 0) {
                    if (lastVer - version_ > 1) {
                        break;
                    }
                }
                lastVer = version_;
                ObjectCache.CacheResult r = cache(sCacheId_JUserMessage, uid_ + ":" + version_ + ":" + seq_);
                if (r.created) {
                    fromCursor(r.getAs(JUserMessage.class), c);
                }
                list.add(r.getAs(JUserMessage.class));
            }
        } finally {
            c.close();
        }
        return list;
    }
    public void delete(JUserMessage msg) {
        delete("UserMessage", new String[]{"uid", "version", "seq"}, new Object[]{msg.uid, msg.version, msg.seq});
    }

    public void deleteUserMessage(long uid, long version, long seq) {
        delete("UserMessage", new String[]{"uid", "version", "seq"}, new Object[]{uid, version, seq});
    }

    public final static String sSql_JUserMessage_insertorreplace = buildSql_insertOrReplace("UserMessage",
            new String[]{
                            "uid",
                            "version",
                            "seq",
                            "state",
                            "message",
                            "timestamp",
                            "extjson",
                            "msgtype",
                            "extfield",
                            "sourceid",
                            "gid",
                    });
    /**
     * Both values are bound as text, as in the group message query.
     */
    final static String sSql_JUserMessage_selectlimit = "SELECT * FROM UserMessage WHERE uid = ? ORDER BY version DESC LIMIT ?";

    /**
     * Rows held in the group and user message tables together.
     */
    public long countMessages() {
        // Sums two separate counts, so rows added between the two queries may or may not be
        // included.
        return DatabaseUtils.queryNumEntries(mRDb, "GroupMessage") + DatabaseUtils.queryNumEntries(mRDb, "UserMessage");
    }

    /**
     * Empties the group and user message tables and drops their cached rows. Notices, contacts,
     * users, groups and every other table are kept.
     */
    public void clearMessages() {
        callTransaction(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mWDb.execSQL("DELETE FROM GroupMessage");
                mWDb.execSQL("DELETE FROM UserMessage");
                return null;
            }
        });
        // Runs after the transaction whether it committed or rolled back. Dropped cache entries
        // are simply reread from the table on demand.
        sSlabCache[sCacheId_JGroupMessage].clear();
        sSlabCache[sCacheId_JUserMessage].clear();
    }

    /**
     * Deletes one group's messages. The cache is keyed per message, so all cached group message
     * rows are dropped and reread on demand.
     */
    public void deleteGroupMessages(long gid) {
        delete("GroupMessage", "gid", gid);
        sSlabCache[sCacheId_JGroupMessage].clear();
    }


    /**
     * Kvo object cached by its text xkey. flag is a set of the MsgCenterFlag bits, so 5 means
     * MakeTop plus Recycled. childs has no column. bytes holds an encoded protocol message decoded
     * by messageOf.
     */
    public static class JMessageCenterNotice extends Kvo.KvoObject {
        public static final int MsgCenterFlag_MakeTop = 0x1;
        public static final int MsgCenterFlag_MakeMute= 0x2;
        public static final int MsgCenterFlag_Recycled= 0x4;

        public String xkey;
        public String xformat;
        public String xparent;

        @KvoAnnotation(name = "xfrom")
        public String xfrom;
        @KvoAnnotation(name = "message")
        public String message;
        @KvoAnnotation(name = "flag")
        public long flag;
        @KvoAnnotation(name = "timestamp")
        public long timestamp;
        @KvoAnnotation(name = "unread")
        public long unread;
        @KvoAnnotation(name = "bytes")
        public byte[] bytes;

        public String extjson;
        public JMessageCenterNoticeJson json;
        @KvoAnnotation(name = "childs")
        public ArrayList<JMessageCenterNotice> childs = new ArrayList<>();

        public static final String Kvo_from= "xfrom";
        public static final String Kvo_msg = "message";
        public static final String Kvo_timeStamp = "timestamp";
        public static final String Kvo_unread = "unread";
        public static final String Kvo_childs = "childs";
        public static final String Kvo_flags = "flag";
        public static final String Kvo_bytes = "bytes";

        /**
         * Compares by xkey, so xkey must be non-null on this object.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (o instanceof JMessageCenterNotice) {
                return xkey.equals(((JMessageCenterNotice)o).xkey);
            }
            return false;
        }

        /**
         * Remembers which byte array was last parsed and its result, so repeated messageOf calls
         * on unchanged bytes skip parsing.
         */
        private byte[] mCacheBytes;
        private Object mCacheObject;
        /**
         * Returns null for null or empty bytes. The cache test is by array identity, so assigning
         * a new array forces a fresh parse, while changing the same array in place does not. A
         * parse failure prints the error and returns null, leaving the cache as it was. Asking for
         * another class on the same bytes casts the earlier result, so each notice should be read
         * as one message type.
         */
        public<T extends Message> T messageOf(Class<T> clazz) {
            T message = null;
            if ((bytes != null) && (bytes.length != 0)) {
                if ((mCacheBytes != null) && (mCacheBytes == bytes)) {
                    message = clazz.cast(mCacheObject);
                } else {
                    try {
                        mCacheObject = Response.parser.parseFrom(bytes, clazz);
                        mCacheBytes = bytes;
                        message = clazz.cast(mCacheObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return message;
        }
        /**
         * Encodes a message for the bytes field; null stays null.
         */
        static public<T extends Message> byte[] askBytes(T message) {
            return message == null ? null : message.toByteArray();
        }
    }
    public static class JMessageCenterNoticeJson {

    }
    /**
     * Reads positions 0 to 9 in MessageCenterNotice CREATE order, with bytes read as a blob.
     */
    public void fromCursor(JMessageCenterNotice cached, Cursor c) {
        int i = -1;
        cached.xkey = c.getString(++i);
        cached.xformat = c.getString(++i);
        cached.xparent = c.getString(++i);

        cached.setValue(JMessageCenterNotice.Kvo_from, c.getString(++i));
        cached.setValue(JMessageCenterNotice.Kvo_msg, c.getString(++i));
        cached.setValue(JMessageCenterNotice.Kvo_flags, c.getLong(++i));
        cached.setValue(JMessageCenterNotice.Kvo_timeStamp, c.getLong(++i));
        cached.setValue(JMessageCenterNotice.Kvo_unread, c.getLong(++i));
        cached.setValue(JMessageCenterNotice.Kvo_bytes, c.getBlob(++i));

        cached.extjson = c.getString(++i);
        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JMessageCenterNoticeJson.class);
        }
    }

    public final static String sSql_JMessageCenterNotice_insertorreplace = buildSql_insertOrReplace("MessageCenterNotice",
            new String[]{
                            "xkey",
                            "xformat",
                            "xparent",
                            "xfrom",
                            "message",
                            "flag",
                            "timestamp",
                            "unread",
                            "bytes",
                            "extjson",
                    });

    /**
     * Ten values in the column order of sSql_JMessageCenterNotice_insertorreplace, with bytes
     * bound as a blob.
     */
    public void save(JMessageCenterNotice cached) {
        mWDb.execSQL(sSql_JMessageCenterNotice_insertorreplace,
                new Object[]{
                        cached.xkey,
                        cached.xformat,
                        cached.xparent,
                        cached.xfrom,
                        cached.message,
                        cached.flag,
                        cached.timestamp,
                        cached.unread,
                        cached.bytes,
                        cached.extjson,
                });
    }
    /**
     * Deletes the row only. The cached notice remains.
     */
    public void deleteMessageCenterNotice(String xkey) {
        delete("MessageCenterNotice", "xkey", xkey);
    }
    /**
     * Loads the row for xkey into cached and reports whether it existed.
     */
    public boolean queryMessageCenterNoticeDb(JMessageCenterNotice cached, String xkey) {
        Cursor c = selectFrom("MessageCenterNotice", "xkey", xkey);
        try {
            if (c.moveToNext()) {
                fromCursor(cached, c);
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }
    /**
     * Cache first, keyed by the xkey string. On a new entry, xkey is set before the row is loaded.
     */
    public JMessageCenterNotice queryMessageCenterNotice(String xkey) {
        ObjectCache.CacheResult r = cache(sCacheId_JMessageCenterNotice, xkey);
        if (r.created) {
            r.getAs(JMessageCenterNotice.class).xkey = xkey;
            queryMessageCenterNoticeDb(r.getAs(JMessageCenterNotice.class), xkey); // load db data to mem
        }
        return r.getAs(JMessageCenterNotice.class);
    }

    /**
     * Returns every notice row, reusing cached objects. Order is SQLite's.
     */
    public List<JMessageCenterNotice> queryMessageCenterNotices() {
        List<JMessageCenterNotice> list = new ArrayList<JMessageCenterNotice>();
        Cursor c = queryAll("MessageCenterNotice");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                String key = c.getString(i);
                ObjectCache.CacheResult r = cache(sCacheId_JMessageCenterNotice, key);
                if (r.created) {
                    fromCursor(r.getAs(JMessageCenterNotice.class), c);
                }
                list.add(r.getAs(JMessageCenterNotice.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /// notice for group message
    public static class JGroupMessageNotice {
        /**
         * Plain holder, one per gid, summarising a group's latest message. refMsg is memory only,
         * and fromCursor never sets it.
         */
        public long gid;
        public long version;
        public long unread;
        public long state;
        public String content;
        public String message;
        public String extjson;
        public JGroupMessageNoticeJson json;

        public long flag;

        public int seq;
        public ChatMessage refMsg;

        /**
         * Fetches the group's notice and overwrites it from msg, which also saves it.
         */
        public static JGroupMessageNotice create(long gid, ChatMessage msg) {
            JGroupMessageNotice notice = Ln.getLocalDb().queryGroupMessagrNotice(gid);
            Ln.getLocalDb().fromProto(notice, msg);
            return notice;
        }
    }
    public static class JGroupMessageNoticeJson {
        public long uid;

    }

    /**
     * Copies version, state, seq and the parsed summary and message from the chat message, and
     * resets unread to 0 before saving. flag and extjson keep their values. gid is not touched, so
     * the notice must come from queryGroupMessagrNotice.
     */
    public void fromProto(JGroupMessageNotice cached, ChatMessage refMsg) {
        cached.version = refMsg.version;
        cached.unread = 0;
        cached.state = refMsg.state;
        cached.content = refMsg.parsedContent.getSummary();
        cached.message = refMsg.parsedContent.getMessage();
        cached.refMsg = refMsg;
        cached.seq = refMsg.seq;

        save(cached);
    }
    /**
     * Reads positions 0 to 8 in GroupMessageNotice CREATE order.
     */
    public void fromCursor(JGroupMessageNotice cached, Cursor c) {
        int i = -1;
        cached.gid = c.getLong(++i);
        cached.version = c.getLong(++i);
        cached.unread = c.getLong(++i);
        cached.state = c.getLong(++i);
        cached.content = c.getString(++i);
        cached.message = c.getString(++i);
        cached.extjson = c.getString(++i);
        cached.flag = c.getLong(++i);
        cached.seq = c.getInt(++i);

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JGroupMessageNoticeJson.class);
        }
    }

    /**
     * Nine values in the column order of sSql_JGroupMessageNotice_insertorreplace.
     */
    public void save(JGroupMessageNotice cached) {
        mWDb.execSQL(sSql_JGroupMessageNotice_insertorreplace,
                new Object[]{
                        cached.gid,
                        cached.version,
                        cached.unread,
                        cached.state,
                        cached.content,
                        cached.message,
                        cached.extjson,
                        cached.flag,
                        cached.seq,
                });
    }
    /**
     * Loads the gid's notice row into cached and reports whether it existed.
     */
    public boolean queryGroupMessageNoticeDb(JGroupMessageNotice cached, long gid) {
        Cursor c = selectFrom("GroupMessageNotice", "gid", String.valueOf(gid));
        try {
            if (c.moveToNext()) {
                fromCursor(cached, c);
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }
    /**
     * The cache key is the Long gid. A gid with no row returns a blank notice holding that gid.
     */
    public JGroupMessageNotice queryGroupMessagrNotice(long gid) {
        ObjectCache.CacheResult r = cache(sCacheId_JGroupMessageNotice, gid);
        if (r.created) {
            r.getAs(JGroupMessageNotice.class).gid = gid;
            queryGroupMessageNoticeDb(r.getAs(JGroupMessageNotice.class), gid); // load db data to mem
        }
        return r.getAs(JGroupMessageNotice.class);
    }

    /**
     * Returns every group notice row, reusing cached objects. Order is SQLite's.
     */
    public List<JGroupMessageNotice> queryGroupMessageNotices() {
        List<JGroupMessageNotice> list = new ArrayList<JGroupMessageNotice>();
        Cursor c = queryAll("GroupMessageNotice");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JGroupMessageNotice, key);
                if (r.created) {
                    fromCursor(r.getAs(JGroupMessageNotice.class), c);
                }
                list.add(r.getAs(JGroupMessageNotice.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public final static String sSql_JGroupMessageNotice_insertorreplace = buildSql_insertOrReplace("GroupMessageNotice",
            new String[]{
                            "gid",
                            "version",
                            "unread",
                            "state",
                            "content",
                            "message",
                            "extjson",
                            "flag",
                            "seq",
                    });

    // notice for user message
    public static class JUserMessageNotice {
        /**
         * Per-user counterpart of JGroupMessageNotice: one per uid, with refMsg held in memory
         * only.
         */
        public long uid;
        public long version;
        public long unread;
        public long state;
        public String content;
        public String message;
        public String extjson;
        public JUserMessageNoticeJson json;

        public long flag;

        public int seq;
        public ChatMessage refMsg;

        /**
         * Fetches the user's notice and overwrites it from msg, which also saves it.
         */
        public static JUserMessageNotice create(long uid, ChatMessage msg) {
            JUserMessageNotice notice = Ln.getLocalDb().queryUserMessagrNotice(uid);
            Ln.getLocalDb().fromProto(notice, msg);
            return notice;
        }
    }
    public static class JUserMessageNoticeJson {

    }

    /**
     * Same copy as the group version. unread is reset to 0, flag and extjson are kept, and uid
     * comes from the cache lookup.
     */
    public void fromProto(JUserMessageNotice cached, ChatMessage refMsg) {
        cached.version = refMsg.version;
        cached.unread = 0;
        cached.state = refMsg.state;
        cached.content = refMsg.parsedContent.getSummary();
        cached.message = refMsg.parsedContent.getMessage();
        cached.refMsg = refMsg;
        cached.seq = refMsg.seq;

        save(cached);
    }

    /**
     * Reads positions 0 to 8 in UserMessageNotice CREATE order.
     */
    public void fromCursor(JUserMessageNotice cached, Cursor c) {
        int i = -1;
        cached.uid = c.getLong(++i);
        cached.version = c.getLong(++i);
        cached.unread = c.getLong(++i);
        cached.state = c.getLong(++i);
        cached.content = c.getString(++i);
        cached.message = c.getString(++i);
        cached.extjson = c.getString(++i);
        cached.flag = c.getLong(++i);
        cached.seq = c.getInt(++i);

        if (cached.extjson != null) {
            cached.json = new Gson().fromJson(cached.extjson, JUserMessageNoticeJson.class);
        }
    }

    /**
     * Nine values in the column order of sSql_JUserMessageNoticeJson_insertorreplace.
     */
    public void save(JUserMessageNotice cached) {
        mWDb.execSQL(sSql_JUserMessageNoticeJson_insertorreplace,
                new Object[]{
                        cached.uid,
                        cached.version,
                        cached.unread,
                        cached.state,
                        cached.content,
                        cached.message,
                        cached.extjson,
                        cached.flag,
                        cached.seq,
                });
    }
    /**
     * Loads the uid's notice row into cached and reports whether it existed.
     */
    public boolean queryUserMessageNoticeDb(JUserMessageNotice cached, long uid) {
        Cursor c = selectFrom("UserMessageNotice", "uid", String.valueOf(uid));
        try {
            if (c.moveToNext()) {
                fromCursor(cached, c);
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }
    /**
     * Cache first, keyed by the boxed long uid. On a new entry, uid is set before the row is
     * loaded.
     */
    public JUserMessageNotice queryUserMessagrNotice(long uid) {
        ObjectCache.CacheResult r = cache(sCacheId_JUserMessageNotice, uid);
        if (r.created) {
            r.getAs(JUserMessageNotice.class).uid = uid;
            queryUserMessageNoticeDb(r.getAs(JUserMessageNotice.class), uid); // load db data to mem
        }
        return r.getAs(JUserMessageNotice.class);
    }

    /**
     * Returns every user notice row, reusing cached objects. Order is SQLite's.
     */
    public List<JUserMessageNotice> queryUserMessageNotices() {
        List<JUserMessageNotice> list = new ArrayList<JUserMessageNotice>();
        Cursor c = queryAll("UserMessageNotice");
        try {
            while (c.moveToNext()) {
                int i = -1; ++i;
                long key = c.getLong(i);
                ObjectCache.CacheResult r = cache(sCacheId_JUserMessageNotice, key);
                if (r.created) {
                    fromCursor(r.getAs(JUserMessageNotice.class), c);
                }
                list.add(r.getAs(JUserMessageNotice.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public final static String sSql_JUserMessageNoticeJson_insertorreplace = buildSql_insertOrReplace("UserMessageNotice",
            new String[]{
                            "uid",
                            "version",
                            "unread",
                            "state",
                            "content",
                            "message",
                            "extjson",
                            "flag",
                            "seq",
                    });

    public static class JUserData {
        /**
         * Plain, uncached row of USERDATA. clazz names the kind of record, xid the item within it,
         * and version, nkey and ntext are free slots each kind uses in its own way.
         */
        public long xid;
        public int clazz;
        public long version;
        public long nkey;
        public String ntext;
        public String extjson;
        JUserDataJson json;
    }
    /**
     * Free JSON slots shared by several record kinds. Login history uses data1 to data3 and ndata1
     * to ndata2, local contacts use data1, and push data uses datas.
     */
    public static class JUserDataJson {
        public String[] datas;

        public String data1;
        public String data2;
        public String data3;

        public long ndata1;
        public long ndata2;
        public long[] ndatas;
    }

    /**
     * Reads positions 0 to 5 in USERDATA CREATE order, parsing extjson when present.
     */
    public void fromCursor(JUserData cached, Cursor c) {
        int i = -1;
        cached.xid = c.getLong(++i);
        cached.clazz = c.getInt(++i);
        cached.version = c.getLong(++i);
        cached.nkey = c.getLong(++i);
        cached.ntext = c.getString(++i);
        cached.extjson = c.getString(++i);
        if (cached.extjson != null) {
            cached.json= new Gson().fromJson(cached.extjson, JUserDataJson.class);
        }
    }
    /**
     * Writes at once on the calling thread, unlike saveClazz_Full, which is queued.
     */
    public void save(JUserData cached) {
        mWDb.execSQL(sSql_JUserData_insertorreplace, new Object[]{
                cached.xid,
                cached.clazz,
                cached.version,
                cached.nkey,
                cached.ntext,
                cached.extjson,
        });
    }


    /**
     * Deletes every USERDATA row of this clazz. The two-argument overload works on GROUPDATA
     * instead.
     */
    public void deleteClazz(int clazz) {
        delete("USERDATA", "clazz", clazz);
    }
    /**
     * Deletes the single (clazz, xid) row.
     */
    public void deleteUserData(int clazz, long xid) {
        delete("USERDATA", new String[]{"clazz", "xid"}, new Object[]{clazz, xid});
    }

    /**
     * Builds new, uncached objects for every row of clazz. Order is SQLite's, since there is no
     * ORDER BY, so it need not match the order saved.
     */
    public List<JUserData> queryClazz(int clazz) {
        List<JUserData> list = new ArrayList<JUserData>();
        Cursor c = selectFrom("USERDATA", "clazz", String.valueOf(clazz));
        try {
            while (c.moveToNext()) {
                JUserData cached = new JUserData();
                fromCursor(cached, c);
                list.add(cached);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Always returns an object carrying clazz and xid. When no row exists, the other fields keep
     * their defaults, so callers cannot tell a missing row from an empty one.
     */
    public JUserData queryClazzUserData(int clazz, long xid) {
        JUserData cached = new JUserData();
        cached.clazz = clazz;
        cached.xid = xid;
        Cursor c = selectFrom("USERDATA", new String[]{"clazz", "xid"}, new String[]{String.valueOf(cached.clazz), String.valueOf(cached.xid)});
        try {
            while (c.moveToNext()) {
                fromCursor(cached, c);
                break;
            }
        } finally {
            c.close();
        }
        return cached;
    }

    /**
     * Replaces a whole clazz asynchronously on the database thread and returns before anything is
     * written. The list is read when the task runs, so the caller must not change it afterwards.
     * The delete and inserts are not wrapped in a transaction.
     */
    public void saveClazz_Full(final int clazz, final List<JUserData> list) {
        JDb.post(new Runnable() {
            @Override
            public void run() {
        // clazz is an int joined into the SQL. Each row is written with the clazz argument, not
        // its own clazz field.
        String sql = "DELETE FROM USERDATA where clazz="+clazz;
        mWDb.execSQL(sql);
        for (final JUserData cached : list) {
            mWDb.execSQL(sSql_JUserData_insertorreplace, new Object[]{
                    cached.xid,
                    clazz,
                    cached.version,
                    cached.nkey,
                    cached.ntext,
                    cached.extjson,
            });
        }
    }
        });
    }

    public final static String sSql_JUserData_insertorreplace = buildSql_insertOrReplace("USERDATA",
            new String[]{
                            "xid",
                            "clazz",
                            "version",
                            "nkey",
                            "ntext",
                            "extjson",
                    });

    //--list cached------------------ start ---------------------
    public final static int USERDATA_CLAZZ_LIST_GROUP = 10001;
    /**
     * clazz numbers that tell USERDATA record kinds apart. They must stay distinct, because kinds
     * sharing a number would mix in queryClazz and be wiped together by saveClazz_Full.
     */
    public final static int USERDATA_CLAZZ_LIST_GAME = 10002;
    public final static int USERDATA_CLAZZ_LIST_HOTGROUP = 10003;
    public final static int USERDATA_CLAZZ_LIST_NEWGROUP = 10014;
    public final static int USERDATA_CLAZZ_LIST_FORUMGROUP = 10011;

    public final static int USERDATA_CLAZZ_LIST_GIFT = 10012;
    public final static int USERDATA_CLAZZ_LIST_GAME_LOCALPACKAGE = 100021;
    public final static int USERDATA_CLAZZ_LIST_FORTUNEGROUP = 10013;

    public final static int USERDATA_CLAZZ_LIST_USER_LOCALCONTACT = 100022;
    public final static int USERDATA_CLAZZ_LIST_HOT_GAME = 100023;
    public final static int USERDATA_CLAZZ_VERSION_GROUPMANAGER = 10004;
    public final static int USERDATA_CLAZZ_VERSION_GROUPAPP = 10005;
    public final static int USERDATA_CLAZZ_VERSION_GROUPMEMBER = 10006;
    public final static int USERDATA_CLAZZ_LOGIN_HISTROY = 10007;   // all last login histroy items, xid=uid, nkey=timestamp


    /**
     * Turns the stored gid list into cached JGroupInfo objects inside one transaction. A failure
     * returns null rather than an empty list.
     */
    public List<JGroupInfo> queryListGroup() {
        return callTransaction(new Callable<List<JGroupInfo>>() {
            @Override
            public List<JGroupInfo> call() throws Exception {

                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_GROUP);
                List<JGroupInfo> listGroupInfo = new ArrayList<JGroupInfo>();
                for (JUserData data : list) {
                    JGroupInfo groupInfo = Ln.getLocalDb().queryGroupInfo(data.xid);
                    listGroupInfo.add(groupInfo);
                }
                return listGroupInfo;
            }
        });
    }
    /**
     * Replaces the stored list with these gids. It is queued, while addListGroup and
     * removeListGroup write at once, so an add made just after this call can be removed when the
     * queued delete runs.
     */
    public void saveListGroup_Full(List<JGroupInfo> list) {
        List<JUserData> datas = new ArrayList<JUserData>();
        for (JGroupInfo group : list) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_GROUP;
            data.xid = group.gid;
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_GROUP, datas);
    }
    /**
     * Adds one gid row immediately. A gid already in the list is replaced, not duplicated, because
     * of the (xid, clazz) key.
     */
    public void addListGroup(JGroupInfo group) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LIST_GROUP;
        data.xid = group.gid;
        save(data);
    }
    /**
     * Removes one gid row immediately.
     */
    public void removeListGroup(JGroupInfo group) {
        deleteUserData(USERDATA_CLAZZ_LIST_GROUP, group.gid);
    }

    /**
     * Pairs a cached game with a package name stored in ntext for the game list.
     */
    public static class JGameInfoLocal {
        public JGameInfo game;
        public String localPackage;
    }

    /**
     * Rebuilds each entry from a gameid in xid and a package name in ntext. A failure returns
     * null.
     */
    public List<JGameInfoLocal> queryListGame() {
        return callTransaction(new Callable<List<JGameInfoLocal>>() {
            @Override
            public List<JGameInfoLocal> call() throws Exception {

                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_GAME);
                List<JGameInfoLocal> listGameInfo = new ArrayList<JGameInfoLocal>();
                for (JUserData data : list) {
                    JGameInfoLocal gameinfoLocal = new JGameInfoLocal();
                    JGameInfo game = Ln.getLocalDb().queryGameInfo(data.xid);
                    gameinfoLocal.game = game;
                    gameinfoLocal.localPackage = data.ntext;
                    listGameInfo.add(gameinfoLocal);
                }

                return listGameInfo;
            }
        });
    }
    /**
     * Queued full replace, with the same ordering caveat as saveListGroup_Full.
     */
    public void saveListGame_Full(List<JGameInfoLocal> list) {
        List<JUserData> datas = new ArrayList<JUserData>();
        for (JGameInfoLocal gameLocal : list) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_GAME;
            data.xid = gameLocal.game.gameid;
            data.ntext = gameLocal.localPackage;
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_GAME, datas);
    }
    /**
     * Adds or replaces one game row immediately, keeping its package name in ntext.
     */
    public void addListGame(JGameInfoLocal gameLocal) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LIST_GAME;
        data.xid = gameLocal.game.gameid;
        data.ntext = gameLocal.localPackage;
        save(data);
    }
    /**
     * Removes the game's row immediately.
     */
    public void removeListGame(JGameInfoLocal gameLocal) {
        deleteUserData(USERDATA_CLAZZ_LIST_GAME, gameLocal.game.gameid);
    }

    /**
     * xid is the PackageInfo's hashCode, used only to give each row a key. Two packages with equal
     * hash codes in one save would leave a single row. The package name goes in ntext.
     */
    public void saveListLocalPackage_Full(Collection<PackageInfo> localpackages) {
        List<JUserData> datas = new ArrayList<JUserData>();
        for (PackageInfo pi : localpackages) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_GAME_LOCALPACKAGE;
            data.xid = pi.hashCode();
            data.ntext = pi.packageName;
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_GAME_LOCALPACKAGE, datas);
    }
    /**
     * Resolves each stored package name through the application's PackageManager. A name the
     * lookup rejects is printed and skipped, so the result can be shorter than the stored list.
     */
    public List<PackageInfo> queryListLocalPackage() {
        return callTransaction(new Callable<List<PackageInfo>>() {
            @Override
            public List<PackageInfo> call() throws Exception {

                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_GAME_LOCALPACKAGE);
                List<PackageInfo> listPkg = new ArrayList<PackageInfo>();
                for (JUserData data : list) {
                    try {
                        PackageInfo pi = BaseModule.application.getPackageManager().getPackageInfo(data.ntext, 0);
                        listPkg.add(pi);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return listPkg;
            }
        });
    }
    /** listcache: local contacts*/
    public void saveListLocaleContact_Full(Preconditions.LocalContact[] contacts) {
        // xid is the contact's hashCode, used only as a row key, so two contacts with equal hash
        // codes in one save leave one row. name, key and extra map to ntext, nkey and json.data1.
        List<JUserData> datas = new ArrayList<JUserData>();
        for (Preconditions.LocalContact contact : contacts) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_USER_LOCALCONTACT;
            data.xid = contact.hashCode();
            data.ntext = contact.name;
            data.nkey = contact.key;
            data.json = new JUserDataJson();
            data.json.data1 = contact.extra;
            data.extjson = new Gson().toJson(data.json);
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_USER_LOCALCONTACT, datas);
    }
    /** listcache: local contacts*/
    public List<Preconditions.LocalContact> queryListLocalContact() {
        // nkey is cast back to int, and extra is null for rows saved without JSON.
        return callTransaction(new Callable<List<Preconditions.LocalContact>>() {
            @Override
            public List<Preconditions.LocalContact> call() throws Exception {

                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_USER_LOCALCONTACT);
                List<Preconditions.LocalContact> listLc = new ArrayList<Preconditions.LocalContact>();
                for (JUserData data : list) {
                    Preconditions.LocalContact lc = new Preconditions.LocalContact();
                    lc.name = data.ntext;
                    lc.key = (int) data.nkey;
                    lc.extra = data.json != null ? (data.json.data1) : (null);
                    listLc.add(lc);
                }
                return listLc;
            }
        });
    }

    /**
     * Turns the stored gameid list into cached JGameInfo objects. A failure returns null.
     */
    public List<JGameInfo> queryListHotGame() {
        return callTransaction(new Callable<List<JGameInfo>>() {
            @Override
            public List<JGameInfo> call() throws Exception {
                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_HOT_GAME);
                List<JGameInfo> listGameInfo = new ArrayList<JGameInfo>();
                for (JUserData data : list) {
                    JGameInfo gameinfo = Ln.getLocalDb().queryGameInfo(data.xid);
                    listGameInfo.add(gameinfo);
                }

                return listGameInfo;
            }
        });
    }
    /**
     * Queued full replace of the hot game list, with the same ordering caveat as the other _Full
     * savers.
     */
    public void saveListHotGame_Full(List<JGameInfo> list) {
        List<JUserData> datas = new ArrayList<JUserData>();
        for (JGameInfo gameLocal : list) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_HOT_GAME;
            data.xid = gameLocal.gameid;
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_HOT_GAME, datas);
    }
    /**
     * Adds or replaces one hot game row immediately.
     */
    public void addListHotGame(JGameInfo gameLocal) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LIST_HOT_GAME;
        data.xid = gameLocal.gameid;
        save(data);
    }
    /**
     * Removes one hot game row immediately.
     */
    public void removeListHotGame (JGameInfo gameLocal) {
        deleteUserData(USERDATA_CLAZZ_LIST_HOT_GAME, gameLocal.gameid);
    }

    /**
     * Shared reader for the hot, fortune and new group lists, which differ only in clazz.
     */
    private List<JGroupInfo> queryListGuildGroup(final int clazz) {
        return callTransaction(new Callable<List<JGroupInfo>>() {
            @Override
            public List<JGroupInfo> call() throws Exception {

                List<JUserData> list = queryClazz(clazz);
                List<JGroupInfo> listGroupInfo = new ArrayList<JGroupInfo>();
                for (JUserData data : list) {
                    JGroupInfo groupInfo = Ln.getLocalDb().queryGroupInfo(data.xid);
                    listGroupInfo.add(groupInfo);
                }
                return listGroupInfo;
            }
        });
    }
    /**
     * Shared queued full replace for those group lists.
     */
    private void saveListGuildGroup_Full(List<JGroupInfo> list, int clazz) {
        List<JUserData> datas = new ArrayList<JUserData>();
        for (JGroupInfo group : list) {
            JUserData data = new JUserData();
            data.clazz = clazz;
            data.xid = group.gid;
            datas.add(data);
        }
        saveClazz_Full(clazz, datas);
    }
    /**
     * Shared immediate single-row add for those group lists.
     */
    private void addListGuildGroup(JGroupInfo group, int clazz) {
        JUserData data = new JUserData();
        data.clazz = clazz;
        data.xid = group.gid;
        save(data);
    }
    /**
     * Shared immediate single-row removal for those group lists.
     */
    private void removeListGuildGroup(JGroupInfo group, int clazz) {
        deleteUserData(clazz, group.gid);
    }

    /**
     * Hot group list: the shared group-list helpers with USERDATA_CLAZZ_LIST_HOTGROUP.
     */
    public List<JGroupInfo> queryListHotGroup() {
        return queryListGuildGroup(USERDATA_CLAZZ_LIST_HOTGROUP);
    }
    public void saveListHotGroup_Full(List<JGroupInfo> list) {
        saveListGuildGroup_Full(list, USERDATA_CLAZZ_LIST_HOTGROUP);
    }
    public void addListHotGroup(JGroupInfo group) {
        addListGuildGroup(group, USERDATA_CLAZZ_LIST_HOTGROUP);
    }
    public void removeListHotGroup(JGroupInfo group) {
        removeListGuildGroup(group, USERDATA_CLAZZ_LIST_HOTGROUP);
    }

    /**
     * Fortune group list: the shared helpers with USERDATA_CLAZZ_LIST_FORTUNEGROUP.
     */
    public List<JGroupInfo> queryListFortuneGroup() {
        return queryListGuildGroup(USERDATA_CLAZZ_LIST_FORTUNEGROUP);
    }
    public void saveListFortuneGroup_Full(List<JGroupInfo> list) {
        saveListGuildGroup_Full(list, USERDATA_CLAZZ_LIST_FORTUNEGROUP);
    }
    public void addListFortuneGroup(JGroupInfo group) {
        addListGuildGroup(group, USERDATA_CLAZZ_LIST_FORTUNEGROUP);
    }
    public void removeListFortuneGroup(JGroupInfo group) {
        removeListGuildGroup(group, USERDATA_CLAZZ_LIST_FORTUNEGROUP);
    }

    /**
     * New group list: the shared helpers with USERDATA_CLAZZ_LIST_NEWGROUP.
     */
    public List<JGroupInfo> queryListNewGroup() {
        return queryListGuildGroup(USERDATA_CLAZZ_LIST_NEWGROUP);
    }

    public void saveListNewGroup_Full(List<JGroupInfo> list) {
        saveListGuildGroup_Full(list, USERDATA_CLAZZ_LIST_NEWGROUP);
    }
    public void addListNewGroup(JGroupInfo group) {
        addListGuildGroup(group, USERDATA_CLAZZ_LIST_NEWGROUP);
    }
    public void removeListNewGroup(JGroupInfo group) {
        removeListGuildGroup(group, USERDATA_CLAZZ_LIST_NEWGROUP);
    }

    /**
     * Turns the stored giftid list into cached JGiftInfo objects, each loading its game on first
     * read. A failure returns null.
     */
    public List<JGiftInfo> queryListGift() {
        return callTransaction(new Callable<List<JGiftInfo>>() {
            @Override
            public List<JGiftInfo> call() throws Exception {

                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_GIFT);
                List<JGiftInfo> listgiftInfo = new ArrayList<JGiftInfo>();
                for (JUserData data : list) {
                    JGiftInfo giftinfo = Ln.getLocalDb().queryGiftInfo(data.xid);
                    listgiftInfo.add(giftinfo);
                }
                return listgiftInfo;
            }
        });
    }
    /**
     * Queued full replace of the gift list, with the same ordering caveat as the other _Full
     * savers.
     */
    public void saveListGift_Full(List<JGiftInfo> list){
        List<JUserData> datas = new ArrayList<JUserData>();
        for (JGiftInfo gift : list) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_GIFT;
            data.xid = gift.giftid;
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_GIFT, datas);
    }
    /**
     * Adds or replaces one gift row immediately.
     */
    public void addListGift(JGiftInfo gift) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LIST_GIFT;
        data.xid = gift.giftid;
        save(data);
    }
    /**
     * Removes one gift row immediately.
     */
    public void removeListGift (JGiftInfo gift) {
        deleteUserData(USERDATA_CLAZZ_LIST_GIFT, gift.giftid);
    }

    /**
     * Same steps as queryListGuildGroup, under USERDATA_CLAZZ_LIST_FORUMGROUP.
     */
    public List<JGroupInfo> queryListForumGroup() {
        return callTransaction(new Callable<List<JGroupInfo>>() {
            @Override
            public List<JGroupInfo> call() throws Exception {

                List<JUserData> list = queryClazz(USERDATA_CLAZZ_LIST_FORUMGROUP);
                List<JGroupInfo> listGroupInfo = new ArrayList<JGroupInfo>();
                for (JUserData data : list) {
                    JGroupInfo groupInfo = Ln.getLocalDb().queryGroupInfo(data.xid);
                    listGroupInfo.add(groupInfo);
                }
                return listGroupInfo;
            }
        });
    }
    /**
     * Queued full replace of the forum group list.
     */
    public void saveListForumGroup_Full(List<JGroupInfo> list) {

        List<JUserData> datas = new ArrayList<JUserData>();
        for (JGroupInfo group : list) {
            JUserData data = new JUserData();
            data.clazz = USERDATA_CLAZZ_LIST_FORUMGROUP;
            data.xid = group.gid;
            datas.add(data);
        }
        saveClazz_Full(USERDATA_CLAZZ_LIST_FORUMGROUP, datas);
    }
    /**
     * Adds or replaces one forum group row immediately.
     */
    public void addListForumGroup(JGroupInfo group) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LIST_FORUMGROUP;
        data.xid = group.gid;
        save(data);
    }
    /**
     * Removes one forum group row immediately.
     */
    public void removeListForumGroup(JGroupInfo group) {
        deleteUserData(USERDATA_CLAZZ_LIST_FORUMGROUP, group.gid);
    }

    //--list cached------------------ end ---------------------

    //--version, login history, push data -------------
    public List<JUserData> queryAllVersionGroupManager() {
        // These version readers return the raw uncached rows of their clazz; reading version, nkey
        // and the JSON is left to the caller.
        return queryClazz(USERDATA_CLAZZ_VERSION_GROUPMANAGER);
    }
    public List<JUserData> queryAllVersionGroupApp() {
        return queryClazz(USERDATA_CLAZZ_VERSION_GROUPAPP);
    }
    public List<JUserData> queryAllVersionGroupMember() {
        return queryClazz(USERDATA_CLAZZ_VERSION_GROUPMEMBER);
    }

    /**
     * Inner, not static, so instances are tied to a JDb; setupCache's factory supplies this one.
     * The fields are copied in and out of USERDATA rows and are not stored by the cache itself.
     */
    public class JLoginHistroyItem extends Kvo.KvoObject {
        public static final String Kvo_cookie = "cookie";
        public static final String Kvo_logo = "logo";
        public static final String Kvo_nick = "nick";
        public static final String Kvo_pushseq = "pushseq";
        public static final String Kvo_sex = "sex";
        public static final String Kvo_state = "state";
        /**
         * Values kept in state and stored in json.ndata2.
         */
        public static final int State_autologin = 0;
        public static final int State_logout = 1;
        @KvoAnnotation(name = "cookie")
        public String cookie;
        @KvoAnnotation(name = "logo")
        public String logo;
        @KvoAnnotation(name = "nick")
        public String nick;
        @KvoAnnotation(name = "pushseq")
        public int pushseq;
        @KvoAnnotation(name = "sex")
        public int sex;
        @KvoAnnotation(name = "state")
        public int state;
        /**
         * ts and uid have no Kvo annotation. They map to the row's nkey and xid.
         */
        public long ts;
        public long uid;
    }

    /**
     * Selects one clazz, newest nkey first, at most the bound limit.
     */
    final static String sSql_JLoginHistroyItem_selectRecentAndLimit = "SELECT * FROM USERDATA WHERE clazz = ? ORDER BY nkey DESC LIMIT ?";
    /**
     * Returns uncached rows of the login-history clazz, newest timestamp first.
     */
    public List<JUserData> queryLoginHistroyDataWithLimit(long limit) {
        List<JUserData> list = new ArrayList<JUserData>();
        Cursor c = rawSelect(sSql_JLoginHistroyItem_selectRecentAndLimit
                , new String[]{String.valueOf(USERDATA_CLAZZ_LOGIN_HISTROY), String.valueOf(limit)});
        try {
            while (c.moveToNext()) {
                JUserData cached = new JUserData();
                fromCursor(cached, c);
                list.add(cached);
            }
        } finally {
            c.close();
        }
        return list;
    }
    /**
     * Reads the ten newest history rows and copies each into its cached item, overwriting earlier
     * values each call. version holds pushseq, and the JSON slots hold cookie, nick, logo, sex and
     * state.
     */
    public List<JLoginHistroyItem> queryLoginHistroy() {
        List<JLoginHistroyItem> list = new ArrayList<JLoginHistroyItem>();
        List<JUserData> listData = queryLoginHistroyDataWithLimit(10);
        for (JUserData data : listData) {
            ObjectCache.CacheResult r = cache(sCacheId_JLoginHistroyItem, data.xid);
            JLoginHistroyItem item = r.getAs(JLoginHistroyItem.class);
            item.uid = data.xid;
            item.ts = data.nkey;
            item.pushseq = (int)data.version;
            // Only items whose row had JSON are returned. Items without it are still updated in
            // the cache but left out of the list.
            if (data.json != null) {
                item.cookie = data.json.data1;
                item.nick = data.json.data2;
                item.logo = data.json.data3;
                item.sex = (int)data.json.ndata1;
                item.state = (int)data.json.ndata2;
                list.add(item);
            }
        }
        return list;
    }
    /**
     * Returns the cached item without reading the table, creating a blank one if none exists. Its
     * fields stay empty unless queryLoginHistroy() or a caller has filled them.
     */
    public JLoginHistroyItem queryLoginHistroy(long uid) {
        ObjectCache.CacheResult r = cache(sCacheId_JLoginHistroyItem, uid);
        return r.getAs(JLoginHistroyItem.class);
    }
    /**
     * Deletes the uid's history row immediately. The cached item remains.
     */
    public void removeLoginHistroy(long uid) {
        deleteUserData(USERDATA_CLAZZ_LOGIN_HISTROY, uid);
    }
    /**
     * Writes the full row at once: xid uid, nkey ts, version pushseq, and the rest in the JSON
     * slots. An existing row for the uid is replaced.
     */
    public void addLoginHistroy(JLoginHistroyItem item) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LOGIN_HISTROY;
        data.xid = item.uid;
        data.nkey = item.ts;
        data.version = item.pushseq;
        data.json = new JUserDataJson();
        data.json.data1 = item.cookie;
        data.json.data2 = item.nick;
        data.json.data3 = item.logo;
        data.json.ndata1 = item.sex;
        data.json.ndata2 = item.state;
        data.extjson = new Gson().toJson(data.json);
        save(data);
    }
    /**
     * Updates only the version column of the existing (clazz, xid) row. If no row exists, nothing
     * is written, and the other columns stay as they were.
     */
    public void addLoginHistroyPushSeq(JLoginHistroyItem item) {
        JUserData data = new JUserData();
        data.clazz = USERDATA_CLAZZ_LOGIN_HISTROY;
        data.xid = item.uid;
        data.version = item.pushseq;

        ContentValues cv = new ContentValues();
        cv.put("version", data.version);
        mWDb.update("USERDATA", cv, "clazz=? AND xid=?", new String[]{String.valueOf(data.clazz), String.valueOf(data.xid)});
    }

    // push data

    public static class JPushData extends Kvo.KvoObject {
        /**
         * Kvo_pushs is "isnew", the name on the pushs field's annotation, not "pushs".
         */
        public static final String Kvo_pushs = "isnew";
        public static final String Kvo_unread = "unread";
        /**
         * pushid is the cache key and the row's xid. readver is the newest message version already
         * applied, and unread counts pushes since the last markRead.
         */
        public long pushid;
        public long readver;
        @KvoAnnotation(name = "unread")
        public long unread;
        @KvoAnnotation(name = "isnew")
        public List<JPushJson> pushs = new ArrayList<>();
    }

    /**
     * One push entry carried in a message's extra text. op 0 replaces earlier entries, and any
     * other op appends.
     */
    public static class JPushJson {
        public long giftid;
        public String link;
        public int num;
        public int op;
        public long pushid;
        public String remark;
        public long ts;

        /**
         * Returns null instead of throwing when the text is not valid JSON for this shape.
         */
        public static JPushJson fromString(String json) {
            JPushJson pushjson;
            try {
                pushjson = new Gson().fromJson(json, JPushJson.class);
            } catch (Exception e) {
                e.printStackTrace();
                pushjson = null;
            }
            return pushjson;
        }

        public static String toString(JPushJson pushjson) {
            return new Gson().toJson(pushjson);
        }
    }

    /**
     * Push data is stored in USERDATA under GROUPDATA_CLAZZ_PUSH_INFO. Each row fills its cache
     * entry only when newly created; existing entries are returned as they are.
     */
    public List<JPushData> loadAllPushDatas() {
        List<JUserData> list = queryClazz(GROUPDATA_CLAZZ_PUSH_INFO);
        List<JPushData> pushdatas = new ArrayList<>();
        for (JUserData item : list) {
            ObjectCache.CacheResult r = cache(sCacheId_JPushData, item.xid);
            if (r.created) {
                fromUserData(r.getAs(JPushData.class), item);
            }
            pushdatas.add(r.getAs(JPushData.class));
        }
        return pushdatas;
    }
    /**
     * On a new entry, the row is read through queryClazzUserData, which never returns null. A
     * pushid with no row therefore starts with readver 0 and unread 0.
     */
    public JPushData queryPushData(long id) {
        ObjectCache.CacheResult r = cache(sCacheId_JPushData, id);
        if (r.created) {
            JUserData data = queryClazzUserData(GROUPDATA_CLAZZ_PUSH_INFO, id);
            fromUserData(r.getAs(JPushData.class), data);
        }
        return r.getAs(JPushData.class);
    }
    /**
     * Acts only on messages whose parsed subtype is "push" and whose extra parses. The push is
     * merged into the data for its pushid.
     */
    public void dealWithCachedGroupMessageFroPushData(ChatMessage chatMsg) {
        if (chatMsg.parsedContent.matchSubType("push")) {
            JPushJson pushjson = JPushJson.fromString(chatMsg.parsedContent.getExtra());
            if (pushjson != null) {
                JPushData pushdata = queryPushData(pushjson.pushid);
                fromCachedGroupMessage(pushdata, chatMsg, pushjson);
            }
        }
    }
    /**
     * Sets unread to 0 through setValue and saves the row.
     */
    public void markRead(JPushData data) {
        data.setValue(JPushData.Kvo_unread, 0L);
        save(data);
    }
    /**
     * Applies a message only when its version is newer than readver, so replaying the same message
     * does nothing. Example: readver 40, unread 1 and a version 41 message with op 1 append the
     * entry and leave readver 41 and unread 2; a second delivery of 41 is ignored.
     */
    public void fromCachedGroupMessage(JPushData data, ChatMessage chatMsg, JPushJson pushjson) {
        if ( (chatMsg.version > data.readver) && (chatMsg.parsedContent.matchSubType("push"))) {
            if (data != null) {
                if (pushjson.op == 0) { // overwrite replace old one
                    data.pushs.clear();
                }
                data.pushs.add(pushjson);
                data.notifyKvoEvent(JPushData.Kvo_pushs);
            }
            data.readver = chatMsg.version;
            data.setValue(JPushData.Kvo_unread, data.unread +1);
            save(data);
        }
    }
    /**
     * Stores readver as version and unread as nkey. Each push entry is serialized to its own JSON
     * string inside json.datas, so the column holds JSON strings within JSON. An empty list writes
     * no extjson, which clears any earlier entries in the row.
     */
    public void save(JPushData data) {
        JUserData jud = new JUserData();
        jud.clazz = GROUPDATA_CLAZZ_PUSH_INFO;
        jud.xid = data.pushid;
        jud.version = data.readver;
        jud.nkey = data.unread;

        if (data.pushs.size() > 0) {
            jud.json = new JUserDataJson();
            jud.json.datas = new String[data.pushs.size()];
            int pi = 0;
            for (JPushJson pushjson : data.pushs) {
                jud.json.datas[pi] = JPushJson.toString(pushjson);
                ++pi;
            }
            jud.extjson = new Gson().toJson(jud.json);
        }
        save(jud);
    }
    /**
     * Appends to pushs without clearing it, so it must run on a freshly created object. Calling it
     * twice on one object would duplicate entries.
     */
    public void fromUserData(JPushData pjd, JUserData cached) {
        pjd.pushid = cached.xid;
        pjd.readver = cached.version;
        pjd.setValue(JPushData.Kvo_unread, cached.nkey);
        if ((cached.json != null) && (cached.json.datas != null)) {
            for (String js : cached.json.datas) {
                Gson gson = new Gson();
                JPushJson pushjson = gson.fromJson(js, JPushJson.class);
                pjd.pushs.add(pushjson);
            }
            pjd.notifyKvoEvent(JPushData.Kvo_pushs);
        }
    }
    /// group data
    public static final int GROUPDATA_CLAZZ_AD_INFO = 20001;
    /**
     * AD_INFO rows live in GROUPDATA, with the tag as zid, while PUSH_INFO rows are read and
     * written in USERDATA.
     */
    public static final int GROUPDATA_CLAZZ_PUSH_INFO = 20002;

    /**
     * Plain, uncached row of GROUPDATA. It is USERDATA with an extra zid level, so one clazz can
     * hold several separate lists.
     */
    public static class JGroupData {
        public long xid;
        public long  zid;
        public int clazz;
        public long version;
        public long nkey;
        public String ntext;

        public String extjson;
        JGroupDataJson json;
    }
    /**
     * JSON slots for GROUPDATA rows. datas is the only field.
     */
    public static class JGroupDataJson {
        public String[] datas;
    }
    /**
     * Reads positions 0 to 6 in GROUPDATA CREATE order.
     */
    public void fromCursor(JGroupData cached, Cursor c) {
        int i = -1;
        cached.xid = c.getLong(++i);
        cached.zid = c.getLong(++i);
        cached.clazz = c.getInt(++i);
        cached.version = c.getLong(++i);
        cached.nkey = c.getLong(++i);
        cached.ntext = c.getString(++i);

        cached.extjson = c.getString(++i);
        if (cached.extjson != null) {
            cached.json= new Gson().fromJson(cached.extjson, JGroupDataJson.class);
        }
    }
    /**
     * Seven values in the column order of sSql_JGroupData_insertorreplace, written at once.
     */
    public void save(JGroupData cached) {
        mWDb.execSQL(sSql_JGroupData_insertorreplace, new Object[]{
                cached.xid,
                cached.zid,
                cached.clazz,
                cached.version,
                cached.nkey,
                cached.ntext,

                cached.extjson,
        });
    }
    /**
     * Deletes one list: every GROUPDATA row with this clazz and zid.
     */
    public void deleteClazz(int clazz, int zid) {
        delete("GROUPDATA", new String[]{"clazz", "zid"}, new Object[]{clazz, zid});
    }
    /**
     * Deletes the single (clazz, zid, xid) row.
     */
    public void deleteGroupData(int clazz, long zid, long xid) {
        delete("GROUPDATA", new String[]{"clazz", "zid", "xid"}, new Object[]{clazz, zid, xid});
    }

    /**
     * Uncached objects for one list, in SQLite's order.
     */
    public List<JGroupData> queryClazz(int clazz, long zid) {
        List<JGroupData> items = new ArrayList<JGroupData>();
        Cursor c = selectFrom("GROUPDATA", new String[]{"clazz", "zid"}, new String[]{String.valueOf(clazz), String.valueOf(zid)});
        try {
            while (c.moveToNext()) {
                JGroupData cached = new JGroupData();
                fromCursor(cached, c);
                items.add(cached);
            }
        } finally {
            c.close();
        }
        return items;
    }

    /**
     * Uncached objects for every zid of clazz.
     */
    public List<JGroupData> queryGroupClazz(int clazz) {
        List<JGroupData> items = new ArrayList<JGroupData>();
        Cursor c = selectFrom("GROUPDATA", "clazz", String.valueOf(clazz));
        try {
            while (c.moveToNext()) {
                JGroupData cached = new JGroupData();
                fromCursor(cached, c);
                items.add(cached);
            }
        } finally {
            c.close();
        }
        return items;
    }

    /**
     * Always returns an object carrying the three keys. When no row exists, the other fields keep
     * their defaults.
     */
    public JGroupData queryClazzGroupData(int clazz, long zid, long xid) {
        JGroupData cached = new JGroupData();
        cached.clazz = clazz;
        cached.zid = zid;
        cached.xid = xid;
        Cursor c = selectFrom("GROUPDATA", new String[]{"clazz", "zid", "xid"}, new String[]{String.valueOf(cached.clazz), String.valueOf(cached.zid), String.valueOf(cached.xid)});
        try {
            while (c.moveToNext()) {
                fromCursor(cached, c);
                break;
            }
        } finally {
            c.close();
        }
        return cached;
    }

    /**
     * Unlike the USERDATA version, this runs at once and inside one transaction, so a failure
     * rolls back both the delete and the inserts. Rows are inserted with their own zid, so each
     * item should carry the zid being replaced to land in the list just cleared.
     */
    public void saveClazz_Full(final int clazz, final int zid, final List<JGroupData> list) {
        this.callTransaction(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String sql = "DELETE FROM GROUPDATA where clazz=" + clazz + " AND zid=" + zid;
                mWDb.execSQL(sql);
                for (final JGroupData cached : list) {
                    mWDb.execSQL(sSql_JGroupData_insertorreplace, new Object[]{
                            cached.xid,
                            cached.zid,
                            clazz,
                            cached.version,
                            cached.nkey,
                            cached.ntext,

                            cached.extjson,
                    });
                }
                return null;
            }
        });
    }

    public final static String sSql_JGroupData_insertorreplace = buildSql_insertOrReplace("GROUPDATA",
            new String[]{
                            "xid",
                            "zid",
                            "clazz",
                            "version",
                            "nkey",
                            "ntext",

                            "extjson",
                    });
    /**
     * taglist is the zid of the ad list to read. A failure returns null.
     */
    public List<JGroupData> queryADList(final int taglist) {
        return callTransaction(new Callable<List<JGroupData>>() {
            @Override
            public List<JGroupData> call() throws Exception {
                List<JGroupData> list = queryClazz(GROUPDATA_CLAZZ_AD_INFO, taglist);
                return list;
            }
        });
    }
    /**
     * Replaces the ad list for tag in one transaction.
     */
    public void saveADList_Full(int tag, List<JGroupData> list) {
        saveClazz_Full(GROUPDATA_CLAZZ_AD_INFO, tag, list);
    }

    /**
     * Deletes every ad row for tag.
     */
    public void removeADList(int tag) {
        deleteClazz(GROUPDATA_CLAZZ_AD_INFO, tag);
    }

    /**
     * Forces the ad clazz and saves at once. zid and xid must already be set on the row.
     */
    public void addADInfo(JGroupData cached) {
        cached.clazz = GROUPDATA_CLAZZ_AD_INFO;
        save(cached);
    }

    /**
     * Returns every stored user gift, reusing cached objects. The key is built from columns 0 to 2
     * as "gid:giftid:obtainTime", the format queryUserGiftInfo uses.
     */
    public List<JUserGiftInfo> queryUserGiftList() {
        return callTransaction(new Callable<List<JUserGiftInfo>>() {
            @Override
            public List<JUserGiftInfo> call() throws Exception {
                List<JUserGiftInfo> list = new ArrayList<JUserGiftInfo>();
                Cursor c = queryAll("UserGiftInfo");
                try {
                    while (c.moveToNext()) {
                        ObjectCache.CacheResult r = cache(sCacheId_JUserGiftInfo, c.getLong(0) + ":" + c.getLong(1) + ":" + c.getLong(2));
                        if (r.created) {
                            fromCursor(r.getAs(JUserGiftInfo.class), c);
                        }
                        list.add(r.getAs(JUserGiftInfo.class));
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
    }

    /**
     * Saves each item separately, with no transaction, so a failure part-way leaves the earlier
     * rows written.
     */
    public void saveUserGiftList(List<JUserGiftInfo> list) {
        for (JUserGiftInfo cached : list) {
            save(cached);
        }
    }

    /**
     * Kvo object cached under "gid:giftid:obtainTime". gid and giftId are assigned directly, while
     * obtainTime, code and gameid go through setValue.
     */
    public static class JUserGiftInfo extends Kvo.KvoObject{
        public static final String Kvo_obtainTime = "obtainTime";
        public static final String Kvo_code = "code";
        public static final String Kvo_gameId = "gameid";

        public long gid;
        public long giftId;
        @KvoAnnotation(name = "obtainTime")
        public long obtainTime;
        @KvoAnnotation(name = "code")
        public String code;
        @KvoAnnotation(name = "gameid")
        public long gameid;

        /**
         * gid is 0 when the gift came without a group. item.giftInfo must be non-null, since its
         * id is read for the key.
         */
        public static JUserGiftInfo userGiftInfo(UserGift item) {
            long gid = 0;
            if (item.groupInfo != null) {
                gid = item.groupInfo.gid;
            }
            JUserGiftInfo _info = Ln.getLocalDb().queryUserGiftInfo(gid, item.giftInfo.id, item.obtainTime);
            Ln.getLocalDb().fromProto(_info, item);
            return _info;
        }
    }

    /**
     * Unlike the other query methods, the key fields are not copied onto a blank object. They stay
     * 0 until a stored row or fromProto fills them.
     */
    public JUserGiftInfo queryUserGiftInfo(long gid, long id, long obtainTime) {
        ObjectCache.CacheResult r = cache(sCacheId_JUserGiftInfo, gid+":"+id+":"+obtainTime);
        if (r.created) {
            queryUserGiftDb(r.getAs(JUserGiftInfo.class), gid, id, obtainTime);
        }
        return r.getAs(JUserGiftInfo.class);
    }

    public final static String sSql_JUserGiftInfo_insertorreplace = buildSql_insertOrReplace("UserGiftInfo",
            new String[]{
                            "gid",
                            "giftid",
                            "obtainTime",
                            "code",
                            "gameid",
                    });

    /**
     * Merges the nested group and gift into their own cache entries, saving their rows, then sets
     * this record's fields and saves it.
     */
    private void fromProto(JUserGiftInfo cached, UserGift item) {
        if (item.groupInfo != null) {
            cached.gid = item.groupInfo.gid;
            JGroupInfo groupInfo = JGroupInfo.groupInfoByGid(item.groupInfo.gid, null);
            fromProto(groupInfo, item.groupInfo);
        }
        if (item.giftInfo != null) {
            cached.giftId = item.giftInfo.id;
            JGiftInfo gift = Ln.getLocalDb().queryGiftInfo(cached.giftId);
            fromProto(gift, item.giftInfo);
        }

        if (item.obtainTime != null) {
            cached.setValue(JUserGiftInfo.Kvo_obtainTime, item.obtainTime);
        }
        if (item.code != null) {
            cached.setValue(JUserGiftInfo.Kvo_code, item.code);
        }
        if (item.giftInfo != null) {
            // gameid is set only for a nested game with a non-zero id, so an earlier gameid is not
            // replaced by 0.
            if ((item.giftInfo.game != null) && (item.giftInfo.game.gameid != 0)) {
                cached.setValue(JUserGiftInfo.Kvo_gameId, item.giftInfo.game.gameid);
            }
        }
        save(cached);
    }

    /**
     * Five values in the column order of sSql_JUserGiftInfo_insertorreplace.
     */
    public void save(JUserGiftInfo cached) {
        mWDb.execSQL(sSql_JUserGiftInfo_insertorreplace, new Object[]{
                cached.gid,
                cached.giftId,
                cached.obtainTime,
                cached.code,
                cached.gameid,
        });
    }
    /**
     * Reads positions 0 to 4 in UserGiftInfo CREATE order.
     */
    public void fromCursor(JUserGiftInfo cached, Cursor c) {
        int i = -1;
        cached.gid= c.getLong(++i);
        cached.giftId= c.getLong(++i);
        cached.obtainTime= c.getLong(++i);
        cached.code = c.getString(++i);
        cached.gameid = c.getLong(++i);

    }

    public final static int USERGIFT_CLAZZ_INFO = 20002;

    //--download info ------------------------------
    public static final int DOWNLOAD_INFO_CLAZZ_TASK_INFO = 20102;

    /**
     * Ten columns matching the DownloadInfo table order, which fromCursor(DownloadInfo) also
     * follows.
     */
    public final static String sSql_JDownloadInfo_insertorreplace = buildSql_insertOrReplace("DownloadInfo",
            new String[]{
                            "id",
                            "clazz",
                            "version",
                            "createtime",
                            "state",
                            "url",
                            "filename",
                            "folder",
                            "totalsize",
                            "downloadedsize",
                    });

    /**
     * Fills a caller-supplied DownloadInfo; these objects are not cached.
     */
    public void fromCursor(DownloadInfo cached, Cursor c) {
        int i = -1;
        cached.taskId = c.getLong(++i);
        // clazz and version have no field in DownloadInfo: every row read here is of the task clazz
        i += 2;
        cached.createTime = c.getLong(++i);
        cached.state = c.getInt(++i);
        cached.url = c.getString(++i);
        cached.fileName = c.getString(++i);
        cached.dir = c.getString(++i);
        cached.totalSize = c.getLong(++i);
        cached.downloadedSize = c.getLong(++i);
    }

    /**
     * DownloadInfo keeps no clazz or version: the row goes in under the task clazz, version 0.
     */
    public void save(DownloadInfo cached) {
        mWDb.execSQL(sSql_JDownloadInfo_insertorreplace, new Object[]{
                cached.taskId,
                DOWNLOAD_INFO_CLAZZ_TASK_INFO,
                0L,
                cached.createTime,
                cached.state,
                cached.url,
                cached.fileName,
                cached.dir,
                cached.totalSize,
                cached.downloadedSize,
        });
    }

    /**
     * Replaces every row of clazz in one transaction. Each row is written with this clazz and
     * version 0, and a failure rolls back both the delete and the inserts.
     */
    public void saveDownloadInfo_Full(final int clazz, final List<DownloadInfo> list) {
        callTransaction(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String sql = "DELETE FROM DownloadInfo where clazz=" + clazz;
                mWDb.execSQL(sql);
                for (final DownloadInfo cached : list) {
                    mWDb.execSQL(sSql_JDownloadInfo_insertorreplace, new Object[]{
                            cached.taskId,
                            clazz,
                            0L,
                            cached.createTime,
                            cached.state,
                            cached.url,
                            cached.fileName,
                            cached.dir,
                            cached.totalSize,
                            cached.downloadedSize,
                    });
                }
                return null;
            }
        });
    }

    /**
     * Deletes the (id, clazz) row.
     */
    public void deleteDownloadInfo(long id, int clazz) {
        delete("DownloadInfo", new String[]{"id", "clazz"}, new Object[]{id, clazz});
    }

    /**
     * Deletes every download row of clazz.
     */
    public void deleteDownloadClazz(int clazz) {
        delete("DownloadInfo", new String[]{"clazz"}, new Object[]{clazz});
    }

    /**
     * New, uncached objects for each row of clazz, in SQLite's order.
     */
    public List<DownloadInfo> queryDownloadInfoClazz(int clazz) {
        List<DownloadInfo> items = new ArrayList<DownloadInfo>();
        Cursor c = selectFrom("DownloadInfo", "clazz", String.valueOf(clazz));
        try {
            while (c.moveToNext()) {
                DownloadInfo cached = new DownloadInfo();
                fromCursor(cached, c);
                items.add(cached);
            }
        } finally {
            c.close();
        }
        return items;
    }

    /**
     * Loads the (id, clazz) row into cached and reports whether one existed.
     */
    public boolean queryDownloadInfoDb(DownloadInfo cached, long id, int clazz) {
        Cursor c = selectFrom("DownloadInfo", new String[]{"id", "clazz"}, new String[]{String.valueOf(id), String.valueOf(clazz)});
        try {
            if (c != null) {
                if (c.moveToNext()) {
                    fromCursor(cached, c);
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Saved under the task clazz, the one save writes.
     */
    public void addDownloadInfo(DownloadInfo cached) {
        save(cached);
    }

    /**
     * The task-clazz wrappers from here to the end pin every call to
     * DOWNLOAD_INFO_CLAZZ_TASK_INFO, the same clazz save writes.
     */
    public void saveAllDownloadInfo(List<DownloadInfo> list) {
        saveDownloadInfo_Full(DOWNLOAD_INFO_CLAZZ_TASK_INFO, list);
    }

    public void deleteDownloadInfo(long id) {
        deleteDownloadInfo(id, DOWNLOAD_INFO_CLAZZ_TASK_INFO);
    }

    public void deleteAllDownloadInfo() {
        deleteDownloadClazz(DOWNLOAD_INFO_CLAZZ_TASK_INFO);
    }

    /**
     * Returns false and leaves cached untouched when no task row has this id.
     */
    public boolean queryDownloadInfo(DownloadInfo cached, long id) {
        return queryDownloadInfoDb(cached, id, DOWNLOAD_INFO_CLAZZ_TASK_INFO);
    }

    /**
     * Every task row as new DownloadInfo objects, in SQLite's order.
     */
    public List<DownloadInfo> queryAllDownloadInfo() {
        return queryDownloadInfoClazz(DOWNLOAD_INFO_CLAZZ_TASK_INFO);
    }
}
