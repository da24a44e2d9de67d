/*
 * Manages the logged-in user's profile and related server data. It caches UserInfo per uid, sends
 * requests for user, image, score, gold-coin, recommendation, gift and invite-code data, and
 * applies replies to the local database and the UserProfile model. The constructor attaches the
 * model and registers for protocol responses and events, so replies and events arrive through the
 * annotated handlers. On login it checks for a user switch, fetches an uncached profile and
 * schedules a repeating location alarm. Each location fix becomes a profile change and stops the
 * location client. Paged lists load from index 0 and extend from their current count, 15 items at
 * a time.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.AlarmManagerRequestCode;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.service.LocalService;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protocol.GoldCoinStatReq;
import protocol.PType;
import protocol.Result;
import protocol.SPGoldCoin;
import protocol.SPUser;
import protocol.SexType;
import protocol.UserApplyGiftReq;
import protocol.UserApplyInviteCodeReq;
import protocol.UserGoldCoinDonateGroupReq;
import protocol.UserGoldCoinHistoryReq;
import protocol.UserGoldCoinHistoryRes;
import protocol.UserGoldCoinIncrReq;
import protocol.UserGoldCoinRecord;
import protocol.UserImageListReq;
import protocol.UserImageListRes;
import protocol.UserImageOpReq;
import protocol.UserInfo;
import protocol.UserInfoListReq;
import protocol.UserInfoReq;
import protocol.UserInfoRes;
import protocol.UserRecommendQueryReq;
import protocol.UserRecommendQueryRes;
import protocol.UserRecommendRegisterReq;
import protocol.UserScoreStatReq;
import protocol.UserScoreStatRes;

public class UserModule extends BaseModule implements ModuleCallbacks.UserCallbacks {
	/**
	 * Created lazily on the first requestLocation and reused afterwards; it is stopped after each
	 * callback.
	 */
	private LocationClient locationClient;
	private BDLocationListener locationListener = new LocationListenerAdapter(this);
	/**以uid为键的用户信息缓存*/
	private ConcurrentHashMap<Long, UserInfo> userInfoCache;
	
	/**
	 * Profile model handed to usrHolder in the constructor; its userInfo supplies the uid used by
	 * the modify and fetch calls.
	 */
	UserProfile model = new UserProfile();

	public UserModule() {
		// The model is attached before the module registers, so no response or event handler can
		// run before it is in place.
		ModuleHolders.usrHolder.attach(this, model);
		userInfoCache = new ConcurrentHashMap<Long, UserInfo>();
		Response.register(this);
		EventCenter.register(this);
	}
	
	@FwEventAnnotation(event = "E_AllModuleCreated")
	public void onLocalInited(EventCenter.EventArgs args){
		// The refresh task is posted to the main thread once every module has been created.
		postToMain(new OpRefreshTask(this));
	}
	
	private void scheduleLocationAlarm(){
		final Calendar calendar = Calendar.getInstance();
		// The first alarm is due at the current time and then repeats every 1800 seconds, which is
		// 1,800,000 ms or 30 minutes.
		calendar.setTimeInMillis(System.currentTimeMillis());
		long interval = TimeUtils.intSecondsToMillis(1800);
		final Bundle bundle = new Bundle();
		// Value 7 travels to LocalService together with the Local_Op_getLocation request code
		// passed below.
		bundle.putInt("_local_op_key", 7);
		AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, calendar.getTimeInMillis(), interval,
                LocalService.class, LocalService.class.getName(), bundle, AlarmManagerRequestCode.Local_Op_getLocation.getCode());
	}

	@Override
	public void requestLocation() {
		//如果locationClient为null ，则重新初始化一个LocationClient
        if (null == locationClient) {
            // The client is built once, in high-accuracy mode, with GCJ-02 coordinates, a 6000 ms
            // scan span and no address lookup. Later calls only restart it.
            locationClient = new LocationClient(application);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption options = new LocationClientOption();
            options.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            options.setCoorType("gcj02");
            options.setScanSpan(6000);
            options.setIsNeedAddress(false);
            locationClient.setLocOption(options);
        }
        // Each call restarts the client. handleLocation stops it on the first callback, so one
        // request gives one update.
        locationClient.start();
	}

	void handleLocation(BDLocation location) {
		// Only GPS and network fixes are used; any other result type is logged with its code.
		if(location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
			// The value is formatted as longitude#latitude. For example, longitude 116.4 and
			// latitude 39.9 give "116.4#39.9".
			final String locationStr = location.getLongitude() + "#" + location.getLatitude();
			modifyLocation(locationStr);
		} else {
			Logger.e(this, "get Location Failed : " + location.getLocType());
		}
		// The client is stopped on every callback, success or failure, which ends the scanning
		// started in requestLocation.
		locationClient.stop();
	}

	@FwEventAnnotation(event = "E_SessionChange")
	public void onSessionChange(EventCenter.EventArgs args){
	}
	
	@FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
	public void onUserDBChange(EventCenter.EventArgs args){
		// Re-reads the logged-in user's record whenever the user database reports a change.
		Ln.getLocalDb().queryUserInfo(Ln.getLoginUid());
	}

	@FwEventAnnotation(event = "E_LoginSuccessful")
	public void onLoginSuccessful(EventCenter.EventArgs args) {
		checkUserChange();
		//fetch userInfo if we don't have
		if (!(userInfoCache.get(model.userInfo.uid) != null)) fetchUserInfo(model.userInfo.uid, null);
		// The location alarm is scheduled again on each login event.
		scheduleLocationAlarm();
	}

	@ProtoHandler(type = 2, subType = 1, mainThread = false)
	public void onUserInfo(final Response response) {
		final UserInfoRes res = response.getBody().userInfoRes;
		// Failed replies are dropped. A successful reply updates both the database record and the
		// cache through saveUserInfo.
		if (res.result.success)
			saveUserInfo(res.userinfo);
	}

	@ProtoHandler(type = 2, subType = 3, mainThread = false)
	public void onUserInfoModifyRes(Response response) {
		final Result result = response.getBody().result;
		// The result event is posted for success and failure alike, before the refetch or the
		// error-code handling.
		postEvent("E_UserInfoModifyRes", new Object[]{result});
		if (result.success) {
			// After a successful change, the module refetches its own profile so the cache and
			// database receive the new values.
			fetchUserInfo(model.userInfo.uid, null);
		} else {
			Logger.e(this, "modify user info failed: " +
					response.getBody().result.remarks);
			Ln.handleErrorCode(this, response.getBody().result.code);
		}
	}
	
	@ProtoHandler(type = 2, subType = 99, mainThread = false)
	public void onUserRecommendQueryRes(final Response response){
		final UserRecommendQueryRes res = response.getBody().userRecommendQueryRes;
		// Wire.get falls back to the default user list when the reply carries none.
		final List<UserInfo> infos = Wire.get(res.users, UserRecommendQueryRes.DEFAULT_USERS);
		final ArrayList<JDb.JUserInfo> jusers = new ArrayList<JDb.JUserInfo>();
		for(UserInfo info: infos)
			jusers.add(toJUserInfo(info, true));
		// Recommended users are inserted at the front of allInvitors.
		model.allInvitors.insertAll(0, jusers);
		//更新有效邀请人的个数
		model.setValue("invalidInvitorCount", res.validusercount);
	}
	
	public void checkUserChange(){
		final long cur = model.userInfo.uid;
		final long neo = Ln.getLoginUid();
		// A switch runs when the model is flagged, or when a different and positive login uid
		// appears. For example, cur 100 and neo 200 trigger it; cur 100 and neo 0 do not.
		if (model.shouldChangeUD || (cur != neo && neo > 0)) {
			// The flag is cleared first, so a repeated call does not rerun the switch.
			model.shouldChangeUD = false;
			final Long oldUid = cur;
			Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new SetupTask2(this));
			// The "before" event goes out before the database change task is queued, so listeners
			// still see the old user. The new uid comes first, as in E_UserChange.
			postEvent("E_UserChange_Before", new Object[]{neo, oldUid});
			JDb.post(new UserChangeTask(this, neo, oldUid));
		}
	}
	
	@Override
	public void saveUserInfo(UserInfo info) {
		JDb.JUserInfo user = JDb.JUserInfo.userInfoByUid(info.uid, info);
		// The cache is filled on every successful reply, so later getUserInfo calls for this uid
		// skip the server.
		userInfoCache.put(info.uid, info);
		// This is a reference comparison. Only when the record is the model's own user object does
		// the login history take the new nickname and logo.
		if (user == model.userInfo) {
			JDb.JLoginHistroyItem history = Ln.getSecondaryDb().queryLoginHistroy(user.uid);
			history.nick = user.nickname;
			history.logo = user.logourl;
			Ln.getSecondaryDb().addLoginHistroy(history);
		}
	}
	
	@Override
	public void fetchUserInfoList(List<Long> uids, UserInfo infoTemplate) {
		UserInfoListReq req = UserInfoListReq.newBuilder()
			.uids(uids)
			.template(infoTemplate)
			.build();
		
		// Replies are routed through PostingCallback, with a 15 second timeout.
		RequestManager.create().setBody(Ln.newBodyBuilder()
				.userInfoListReq(req).build())
				.setType(PType.PUser)
				.setRequestCode(SPUser.PUserInfoListReq)
				.setResponseCode(SPUser.PUserInfoListRes)
				.setCallback(new PostingCallback(this)).setTimeout(15000L).send();
	}
	
	@Override
	public UserInfo getUserInfo(Long uid, Object arg){
		UserInfo info = getCachedUserInfo(uid);
		// On a cache miss, a server fetch starts and a placeholder is returned at once: the
		// nickname is the uid as text, the logo is empty and the signature is fixed. The listener
		// is then reached only through fetchUserInfo's callback.
		if(info == null){
			//no cache yet, fetch from server
			fetchUserInfo(uid, arg);
			
			info = UserInfo.newBuilder()
				.uid(uid)
				.nick(uid.toString())
				.logourl("")
				.signature("i love gaga")
				.logourl("")
				.build();
		}else{
			//got, notify them.
			UserProfile.UserInfoListener listener = ((UserProfile.UserInfoListener)arg);
			// On a cache hit, the listener receives a success reply wrapping the cached info, so
			// callers handle cached and server results the same way. arg must be a
			// UserInfoListener or null.
			if (listener != null) {
				listener.onUserInfo(UserInfoRes.newBuilder()
						.userinfo(info)
						.result(Result.newBuilder().success(true).build())
						.build());
			}
		}
		return info;
	}
	
	public UserInfo getCachedUserInfo(Long uid){
		// Returns null for a uid that has not been cached yet.
		return userInfoCache.get(uid);
	}
	
	@Override
	public void fetchUserInfo(Long uid, Object arg) {
		UserInfoReq req = UserInfoReq.newBuilder()
			.uid(uid)
			.build();
		RequestManager rm = RequestManager.create(PType.PUser, SPUser.PUserInfoReq, Ln.newBodyBuilder()
				.userInfoReq(req).build());
		final UserProfile.UserInfoListener listener = (UserProfile.UserInfoListener)arg;
		// Without a listener, the request goes out with no response code, timeout or callback.
		if(listener != null){
			rm.setResponseCode(SPUser.PUserInfoRes);
			rm.setTimeout(15000L);
			rm.setCallback(new UserInfoCallback3(this, listener));
		}
		rm.send();
	}
	
	@Override
	public void fetchUserInfoByNick(String nick, Object arg) {
		// Same request shape as fetchUserInfo, but it carries the nickname with uid 0, and replies
		// go to UserInfoFetchCallback.
		UserInfoReq req = UserInfoReq.newBuilder()
			.nick(nick)
			.uid(0L)
			.build();
		RequestManager rm = RequestManager.create(PType.PUser, SPUser.PUserInfoReq, Ln.newBodyBuilder()
				.userInfoReq(req).build());

		final UserProfile.UserInfoListener listener = (UserProfile.UserInfoListener)arg;
		if(listener != null){
			rm.setResponseCode(SPUser.PUserInfoRes);
			rm.setTimeout(15000L);
			rm.setCallback(new UserInfoFetchCallback(this, listener));
		}
		rm.send();
	}
	
	@Override
	public void modifyLogo(final String picPath) {
		// No request is sent when the path already matches the stored logo url.
		if(model.userInfo.logourl.equals(picPath)) return ;
		modifyUserInfo(UserInfo.newBuilder()
				.uid(model.userInfo.uid)
				.logourl(picPath)
				.build());
	}
	
	@Override
	public void modifySex(final Integer sex) {
		// An unchanged value sends nothing; SexType.valueOf maps the integer to the protocol enum.
		if(model.userInfo.sex == sex) return;
		modifyUserInfo(UserInfo.newBuilder()
				.uid(model.userInfo.uid)
				.sex(SexType.valueOf(sex))
				.build());
	}
	
	@Override
	public void modifyBirthday(final String birthday) {
		if(model.userInfo.birthday.equals(birthday)) return ;
		modifyUserInfo(UserInfo.newBuilder()
				.uid(model.userInfo.uid)
				.birthday(birthday)
				.build());
	}
	
	@Override
	public void modifyLocation(final String location) {
		// A null location is ignored.
		if(location != null)
		modifyUserInfo(UserInfo.newBuilder()
				.uid(model.userInfo.uid)
				.location(location)
				.build());
	}
	
	public void modifyUserInfo(UserInfo u) {
		// Sent as a plain packet with no callback; any reply reaches the module only through its
		// registered protocol handlers.
		Ln.sendPacket(Ln.buildMessage(PType.PUser, SPUser.PUserInfoModifyReq,
				Ln.newBodyBuilder().userInfo(u).build()));
	}
	
	@Override
	public void submitUserInfo() {
		// Sends the whole local user record, converted back to a UserInfo, as one modify request.
		modifyUserInfo(JDb.JUserInfo.buildUserFrom(model.userInfo));
	}
	
	@Override
	public JDb.JUserInfo getJUserInfo(final long uid, final boolean refresh){
		JDb.JUserInfo user = JDb.JUserInfo.userInfoByUid(uid, null);
		//trigger refresh in background
		if(refresh && Ln.isLoggedOnline()){
			fetchUserInfo(uid, null);
		}
		return user;
	}
	
	@Override
	public JDb.JUserInfo toJUserInfo(UserInfo info, boolean createIfyNotExist){
		JDb.JUserInfo user = JDb.JUserInfo.userInfoByUid(info.uid, info);
		return user;
	}
	
	@Override
	public void refreshImageList(long uid, RequestManager.RequestCallback cb){
		// Restarts paging at index 0 with a page size of 15.
		fetchImageList(uid, 0, 15, cb);
	}
	
	@Override
	public void fetchMoreImageList(long uid, RequestManager.RequestCallback cb){
		final UserProfile.UserImageEntry entry = UserProfile.UserImageEntry.getByUid(uid);
		// Continues from the number of images already held. For example, with 30 loaded, the next
		// request asks for 15 items from index 30.
		fetchImageList(uid, entry.imageList.count(), 15, cb);
	}
	
	public void fetchImageList(final long uid, int lastIndex, int count, RequestManager.RequestCallback cb){
		UserImageListReq req = UserImageListReq.newBuilder()
				.userId(uid)
				.index(lastIndex)
				.fetchs(count)
				.build();
		
		// The callback receives the uid so the reply can be applied to that user's image entry.
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserImageListReq).setResponseCode(SPUser.PUserImageListRes)
			.setBody(Ln.newBodyBuilder().userImageListReq(req).build())
			.setTimeout(15000L)
			.setCallback(new StatRecordCallback(this, cb, uid)).send();
	}
	
	/**
	 * 应用照片列表
	 * @param uid - 用户的UID
	 * @param response - 从协议层发过来的Response
	 */
	void applyImageList(long uid, Response response){
		final UserImageListRes res = response.getBody().userImageListRes;
		final int lastIndex = res.index;
		final UserProfile.UserImageEntry entry = UserProfile.UserImageEntry.getByUid(uid);
		// The page is merged at the reply's index along with the server total, then observers of
		// imageList are notified.
		entry.imageList.updateWithTotal(lastIndex, res.images, res.total);
		entry.notifyKvoEvent("imageList");
	}

	@Override
	public void deleteImages(List<Integer> ids, List<String> urls, RequestManager.RequestCallback cb){
		requestImageOp(ids, urls, UserImageOpReq.Type.Delete, cb);
	}
	
	@Override
	public void uploadImages(List<String> urls, RequestManager.RequestCallback cb){
		requestImageOp(null, urls, UserImageOpReq.Type.Upload, cb);
	}
	
	/**
	 * 增删照片操作
	 * @param ids - 图片ID
	 * @param urls - 图片URL
	 * @param type - 操作类型
	 * @param cb - 请求回调
	 */
	private void requestImageOp(List<Integer> ids, List<String> urls, UserImageOpReq.Type type, RequestManager.RequestCallback cb){
		UserImageOpReq.Builder builder = UserImageOpReq.newBuilder().urls(urls).type(type);
		// Ids are sent only for deletes; uploads carry just the urls, which is why uploadImages
		// passes null ids.
		if(type == UserImageOpReq.Type.Delete) builder.ids(ids);
		UserImageOpReq req = builder.build();
		
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserImageOpReq).setResponseCode(SPUser.PUserImageOpRes)
			.setBody(Ln.newBodyBuilder().UserImageOpReq(req).build())
			.setTimeout(15000L)
			.setCallback(new SessionCallback(this, cb)).send();
	}
	
	/**
	 * 照片操作后的一些处理
	 */
	void handleModifyResult(Response response){
		if(response.getBody().result.success){
			// After a successful upload or delete, the user's own list reloads from index 0 with
			// no callback.
			refreshImageList(Ln.getLoginUid(), null);
		}else{
			Ln.handleErrorCode(this, response.getBody().result.code);
		}
	}
	
	//金币模块
	@Override
	public void loginCheckin(long groupId, RequestManager.RequestCallback cb){
		// A callback is required, because the reply is handed straight to it.
		Preconditions.check(cb != null);
		UserGoldCoinIncrReq req = UserGoldCoinIncrReq.newBuilder().type(UserGoldCoinIncrReq.Type.LoginCheckin).build();
		RequestManager.create().setType(PType.PGoldCoin).setRequestCode(SPGoldCoin.PUserGoldCoinIncrReq).setResponseCode(SPGoldCoin.PUserGoldCoinIncrRes)
			.setBody(Ln.newBodyBuilder().userGoldCoinIncrReq(req).build())
			.setTimeout(15000L)
			.setCallback(cb).send();
	}
	
	public void donateGroupCoin(long groupId, int num, RequestManager.RequestCallback cb){
		Preconditions.check(cb != null);
		UserGoldCoinDonateGroupReq req = UserGoldCoinDonateGroupReq.newBuilder().groupId(groupId).num(num).build();
		RequestManager.create().setType(PType.PGoldCoin).setRequestCode(SPGoldCoin.PUserGoldCoinDonateGroupReq).setResponseCode(SPGoldCoin.PUserGoldCoinDonateGroupRes)
			.setBody(Ln.newBodyBuilder().userGoldCoinDonateGroupReq(req).build())
			.setTimeout(15000L)
			.setCallback(cb).send();
	}
	
	@Override
	public void fetchGoldCoinStat(long uid, RequestManager.RequestCallback cb){
		GoldCoinStatReq req = GoldCoinStatReq.newBuilder().uid(uid).build();
		RequestManager.create().setType(PType.PGoldCoin).setRequestCode(SPGoldCoin.PGoldCoinStatReq).setResponseCode(SPGoldCoin.PGoldCoinStatRes)
			.setBody(Ln.newBodyBuilder().goldCoinStatReq(req).build())
			.setTimeout(15000L)
			.setCallback(new ForwardingCallback2(this, cb)).send();
	}
	
	@Override
	public void registerRecommender(long ruid,RequestManager.RequestCallback cb){
		final UserRecommendRegisterReq req = UserRecommendRegisterReq.newBuilder().ruid(ruid).build();
		RequestManager.create().setBody(Ln.newBodyBuilder().userRecommendRegisterReq(req).build())
			.setTimeout(15000L)
			.setType(PType.PUser).setRequestCode(SPUser.PUserRecommendRegisterReq).setResponseCode(SPUser.PUserRecommendRegisterRes)
			.setCallback(cb).send();
	}
	
	@Override
	public JDb.JUserScore getUserScore(long uid, boolean refresh){
		// Returns the stored score at once. A server fetch runs only when refresh is set and the
		// client is online.
		final JDb.JUserScore score = JDb.JUserScore.UserScore(uid, null);
		//trigger refresh in background
		if(refresh && Ln.isLoggedOnline())
			fetchScoreStat(uid, null);
		return score;
	}
	
	/**
	 * Request score data from server.
	 */
	public void fetchScoreStat(final long uid, RequestManager.RequestCallback cb){
		final UserScoreStatReq req = UserScoreStatReq.newBuilder().userId(uid).build();
		
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserScoreStatReq).setResponseCode(SPUser.PUserScoreStatRes)
			.setBody(Ln.newBodyBuilder().UserScoreStatReq(req).build())
			.setTimeout(15000L)
			.setCallback(new UserScoreCallback(this, cb, uid)).send();
	}
	
	
	/**
	 * Get response of score and apply data to JDB
	 */
	void applyScoreStat(long uid, UserScoreStatRes res){
		JDb.JUserScore.UserScore(uid, res);
	}
	
	@Override
	public void queryRecommendUsers(RequestManager.RequestCallback cb){
		final UserRecommendQueryReq req = UserRecommendQueryReq.newBuilder().build();
		RequestManager.create().setBody(Ln.newBodyBuilder().userRecommendQueryReq(req).build())
			.setTimeout(15000L)
			.setType(PType.PUser).setRequestCode(SPUser.PUserRecommendQueryReq).setResponseCode(SPUser.PUserRecommendQueryRes)
			.setCallback(cb).send();
	}
	@Override
	public void applyGift(long gid,long giftId,int giftnum, RequestManager.RequestCallback cb) {
		final UserApplyGiftReq req = UserApplyGiftReq.newBuilder()
			.groupId(gid)
			.giftId(giftId)
			.num(giftnum)
			.build();
		RequestManager.create().setBody(Ln.newBodyBuilder().userApplyGiftReq(req).build())
			.setTimeout(15000L)
			.setType(PType.PUser).setRequestCode(SPUser.PUserApplyGiftReq).setResponseCode(SPUser.PUserApplyGiftRes)
			.setCallback(cb).send();
	}

	@Override
	public void applyInviteCodes(String[] inviteCodes, RequestManager.RequestCallback cb) {
		final List<Long> gids = new ArrayList<Long>();
		UserApplyInviteCodeReq.Builder builder = UserApplyInviteCodeReq.newBuilder();
		// Only the first five codes are used, and each must parse as a long. For example,
		// {"12","34","x"} throws NumberFormatException on "x".
		for(int i = 0;i < inviteCodes.length && i < 5;i++)
			gids.add(Long.parseLong(inviteCodes[i]));
		builder.gids(gids);
		final UserApplyInviteCodeReq req = builder.build();
		RequestManager.create().setBody(Ln.newBodyBuilder().userApplyInviteCodeReq(req).build())
			.setTimeout(15000L)
			.setType(PType.PUser).setRequestCode(SPUser.PUserApplyInviteCodeReq).setResponseCode(SPUser.PUserApplyInviteCodeRes)
			.setCallback(cb).send();
	}

	public KvoPagedList<UserGoldCoinRecord> getGoldCoinList(String url){
		JDb.JUserInfo user = getJUserInfo(Ln.getLoginUid(), false);
		KvoPagedList<UserGoldCoinRecord> list = null;
		// Only incomeList and expenditureList are accepted; any other key fails the precondition
		// check.
		if(url.equals("incomeList")) list = user.incomeList;
		else if(url.equals("expenditureList")) list = user.expenditureList;
		else {Preconditions.check(false);}
		return list;
	}	

	public void fetchGoldCoinHistory(String url, RequestManager.RequestCallback cb) {
		requestGoldCoinHistory(url, 0, 15, cb);
	}

	public void fetchMoreGoldCoinHistory(String url, RequestManager.RequestCallback cb) {
		KvoPagedList<UserGoldCoinRecord> list = getGoldCoinList(url);
		// The next page starts at the count already loaded and asks for 15 more.
		requestGoldCoinHistory(url, list.count(), 15, cb);
	}

	public void requestGoldCoinHistory(String url, int lastIndex, int count,RequestManager.RequestCallback cb) {
		Preconditions.check(cb != null);
		
		UserGoldCoinHistoryReq.Builder builder = UserGoldCoinHistoryReq.newBuilder().index(lastIndex).fetchs(count);
		// An unrecognised key leaves the history type unset in the request.
		if(url.equals("incomeList")) builder.type(UserGoldCoinHistoryReq.Type.Income);
		else if(url.equals("expenditureList")) builder.type(UserGoldCoinHistoryReq.Type.Pay);
		UserGoldCoinHistoryReq req = builder.build();
		
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserGoldCoinHistoryReq).setResponseCode(SPUser.PUserGoldCoinHistoryRes)
			.setBody(Ln.newBodyBuilder().userGoldCoinHistoryReq(req).build())
			.setTimeout(15000L)
			.setCallback(new StatReportCallback(this, url, lastIndex, count, cb)).send();
	}
	void applyGoldCoinHistory(Response response,String url,int lastIndex,int count) {
		UserGoldCoinHistoryRes res = response.getBody().userGoldCoinHistoryRes;
		// A failed reply changes nothing. Missing records default to an empty list.
		if(response.getBody().result.success){
			List<UserGoldCoinRecord> list = Wire.get(res.records, UserGoldCoinHistoryRes.DEFAULT_RECORDS);
			JDb.JUserInfo user = getJUserInfo(Ln.getLoginUid(), false);
			if(url.equals("incomeList")){
				user.incomeList.update(lastIndex, list);
				// A page shorter than requested means there are no more records. For example,
				// asking for 15 and receiving 9 marks the list loaded.
				if(list.size() < count){
					user.incomeList.markLoaded();
				}
				user.notifyKvoEvent("incomeList");				
			}else if(url.equals("expenditureList")){
				user.expenditureList.update(lastIndex, list);
				if(list.size() < count){
					user.expenditureList.markLoaded();
				}
				user.notifyKvoEvent("expenditureList");
			}
		}
	}
	
}
