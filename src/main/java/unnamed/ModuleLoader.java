package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.gaga.module.game.GameModule;
import com.duowan.gaga.module.update.UpdateModule;

/**
 * Owns the two shared background threads and registers every module once at startup.
 */
public class ModuleLoader {

	public static HandlerThread netThread = new HandlerThread("Global Net Thread");
	public static Handler netHandler;

	static {
		netThread.start();
		netHandler = new Handler(netThread.getLooper());
	}
	
	public static HandlerThread workThread = new HandlerThread("Global Working Thread");
	public static Handler workHandler;
	
	static {
		workThread.start();
		workHandler = new Handler(workThread.getLooper());
	}
	
	/**
	 * Volatile so other threads see the flag once registration has finished.
	 */
	public static volatile boolean modulesCreated = false;
	public static volatile boolean sharedFlag = false;
	
	/**
	 * Call once with the Application before any module is used; AppContext must be set first
	 * because later steps read it.
	 */
	public static void initModules(Application app) {
		AppContext.application = app;
		FileManager.cleanUpCache();

		ModuleMgr.localService.register(new LocalServiceModule());
		ModuleMgr.userDataCenter.register(new UserDataCenter());
		ModuleMgr.serviceModule.register(new ServiceModule());
		ModuleMgr.login.register(new LoginManager());
		ModuleMgr.LotteryService.register(new UserModule());
		ModuleMgr.messageCenter.register(new MessageCenterManager());
		ModuleMgr.GroupService.register(new GroupManager());
		ModuleMgr.TopicService.register(new GroupListManager());
		ModuleMgr.supportModule.register(new SupportModule());
		ModuleMgr.CommentService.register(new GroupMessageManager());
		ModuleMgr.NoticeService.register(new GroupAppManager());
        ModuleMgr.DbServices.register(new MsgPushModule());
        ModuleMgr.voiceRecord.register(new VoiceRecordController());
        ModuleMgr.voicePlay.register(new VoicePlayController());
        ModuleMgr.qiniuUpload.register(new QiniuUploadModule());
        ModuleMgr.update.register(new UpdateModule());
        ModuleMgr.groupTopic2.register(new GroupTopicManager2());
        ModuleMgr.contact.register(new ContactManager());
        ModuleMgr.game.register(new GameModule());
        ModuleMgr.gift.register(new GiftModule());
        ModuleMgr.groupMember.register(new GroupMemberManager());
        ModuleMgr.guildManager.register(new GuildManagerController());
		ModuleMgr.download.register(new DownloadManager2());
        ModuleMgr.groupTopic.register(new GroupTopicManager());
        ModuleMgr.virtualItem.register(new VirtualItemModule());
        ModuleMgr.mineAlarm.register(new MineAlarmController());

		// Set only after every register call, so anyone seeing true can rely on all modules being
		// present.
		modulesCreated = true;
		
		TimedModule.sendEvent("E_AllModuleCreated");
		
		// The startup events run on the net thread, so the two-second wait never blocks this
		// caller.
		netHandler.post(new StartupDelayTask());
		TimedModule.INSTANCE.init(app);
	}
}
