/*
 * Owns the app's two shared background threads and its one-time module setup. When the class loads
 * it starts a net thread and a work thread, each with a Handler on its looper. initModules then
 * stores the Application and puts a new module object into each LogTags slot. After that it sets
 * modulesCreated, sends E_AllModuleCreated and queues StartupDelayTask on the net thread.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.gaga.module.game.GameModule;
import com.duowan.gaga.module.update.UpdateModule;

public class ModuleLoader {

	public static HandlerThread netThread = new HandlerThread("Global Net Thread");
	public static Handler netHandler;

	static {
		// start has to come first, because getLooper returns null for a thread that is not alive,
		// and a Handler cannot be built without a looper.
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
	 * Set only after every setHandler call. Because it is volatile, a thread that reads true also
	 * sees the modules that were installed before it.
	 */
	public static volatile boolean modulesCreated = false;
	public static volatile boolean sharedFlag = false;
	
	/**
	 * Call once with the Application before any module is used; the application must be set first
	 * because later steps read it.
	 */
	public static void initModules(Application app) {
		BaseModule.application = app;
		FileManager.cleanUpCache();

		LogTags.localClientTag.setHandler(new LocalServiceModule());
		LogTags.datacenterTag.setHandler(new UserDataCenter());
		LogTags.netTag.setHandler(new ServiceModule());
		LogTags.loginTag.setHandler(new LoginManager());
		LogTags.usrTag.setHandler(new UserModule());
		LogTags.msgCenterTag.setHandler(new MessageCenterManager());
		LogTags.guildTag.setHandler(new GroupManager());
		LogTags.guildListTag.setHandler(new GroupListManager());
		LogTags.userMsgTag.setHandler(new SupportModule());
		LogTags.guildMsgTag.setHandler(new GroupMessageManager());
		LogTags.guildMsgAppTag.setHandler(new GroupAppManager());
        LogTags.pushTag.setHandler(new MsgPushModule());
        LogTags.audioRecordTag.setHandler(new VoiceRecordController());
        LogTags.audioPlayTag.setHandler(new VoicePlayController());
        LogTags.httpTag.setHandler(new QiniuUploadModule());
        LogTags.updateTag.setHandler(new UpdateModule());
        LogTags.topicTag.setHandler(new GroupTopicManager2());
        LogTags.contactTag.setHandler(new ContactManager());
        LogTags.gameTag.setHandler(new GameModule());
        LogTags.giftTag.setHandler(new GiftModule());
        LogTags.guildMemberTag.setHandler(new GroupMemberManager());
        LogTags.guildManagerTag.setHandler(new GuildManagerController());
		LogTags.downloadTag.setHandler(new DownloadManager2());
        LogTags.forumTag.setHandler(new GroupTopicManager());
        LogTags.propTag.setHandler(new VirtualItemModule());
        LogTags.floatWindowTag.setHandler(new MineAlarmController());

		modulesCreated = true;
		
		TimedModule.sendEvent("E_AllModuleCreated");
		
		// The task sleeps two seconds on the net thread, so messages posted to netHandler in that
		// time wait behind it. initModules itself goes on without waiting.
		netHandler.post(new StartupDelayTask());
		TimedModule.INSTANCE.init(app);
	}
}
