/*
 * Sends group protocol requests through RequestManager and either returns the replies to the
 * caller or stores them locally. The requests cover joining, quitting, creating, destroying,
 * fetching, modifying and searching groups, plus check-in, gold-coin statistics, group properties
 * and coin history. Each request is built from a protocol type, a request code, an expected
 * response code and a body, and most carry a 15-second timeout. Replies go to a caller's callback
 * or untyped listener, or are written into local storage: JGroupInfo, the local database for
 * users, and DataCaches.GroupState per gid for paged coin history. The constructor attaches the
 * shared GroupState and registers the instance with Response, and the ProtoHandler-annotated
 * methods are keyed by protocol type and subtype.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGameInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JUserInfo;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protocol.GameInfo;
import protocol.GoldCoinCheckInGroupStatReq;
import protocol.GoldCoinStatReq;
import protocol.GoldCoinStatRes;
import protocol.GroupApplyReq;
import protocol.GroupApplyRes;
import protocol.GroupGoldCoinHistoryReq;
import protocol.GroupGoldCoinHistoryRes;
import protocol.GroupGoldCoinRecord;
import protocol.GroupInfo;
import protocol.GroupInfoReq;
import protocol.GroupProp;
import protocol.GroupPropReq;
import protocol.GroupPropRes;
import protocol.GroupPropType;
import protocol.GroupQuitReq;
import protocol.GroupSearchKeywordsReq;
import protocol.GroupSearchKeywordsRes;
import protocol.GroupSearchReq;
import protocol.PType;
import protocol.Result;
import protocol.SPGoldCoin;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.UserCheckInGroupNumReq;
import protocol.UserGoldCoinIncrReq;

public class GroupManager extends BaseModule
        implements ModuleCallbacks.GroupOperationCallbacks {

    /**
     * Shared state handed to the holder in the constructor; searchKeywords writes its keyword list
     * here, so observers of Kvo_SearchKeywords read from this one instance.
     */
    GroupState groupState = new GroupState();

    public GroupManager() {
        ModuleHolders.guildHolder.attach(this, groupState);
        Response.register(this);
        LogHelper.logDebug(this);
    }

    /**
     * Persists a group through JGroupInfo.create; fetchGroupInfo calls it only for a non-null
     * result whose gid is nonzero.
     */
    private void saveGroupInfo(GroupInfo info) {
        JGroupInfo.create(info);
    }

    /**
     * A non-null listener must implement GroupState.ApplyListener, since both callbacks cast it.
     * The apply tick for gid in DataCaches is reset to 0 on timeout and set to the current time on
     * any response, whatever result groupApplyRes carries.
     */
    @Override
    public void applyGroup(final Long gid, final String remarks, final Object listener) {
        GroupApplyReq req = GroupApplyReq.newBuilder()
                .gid(gid)
                .remarks(remarks)
                .build();

        RequestManager request = RequestManager
                .create(Ln.buildMessage(
                        PType.PGroup,
                        SPGroup.PGroupApplyReq,
                        Ln.newBodyBuilder().groupApplyReq(req).build()))
                .setType(PType.PGroup)
                .setResponseCode(SPGroup.PGroupApplyRes)
                .setTimeout(15000L);

        request.setCallback(new RequestManager.RequestCallback() {
            @Override
            public void onTimeOut(Response response) {
                Logger.error(this, "time out to apply group");
                if (listener != null) {
                    ((GroupState.ApplyListener) listener).onApplyTimeout();
                }
                DataCaches.GroupState.setApplyTick(gid, 0L);
            }

            @Override
            public void onRespond(Response response) {
                GroupApplyRes groupApplyRes = response.getBody().groupApplyRes;
                if (listener != null) {
                    ((GroupState.ApplyListener) listener).onApplyRespond(groupApplyRes);
                }
                DataCaches.GroupState.setApplyTick(gid, System.currentTimeMillis());
            }
        });

        request.send();
    }

    /**
     * A non-null listener must be a GroupState.QuitResultListener. It gets gid and the raw Result
     * only when a response arrives; a timeout is only logged, so the listener hears nothing in
     * that case.
     */
    @Override
    public void quitGroup(final Long gid, final Object listener) {
        GroupQuitReq req = GroupQuitReq.newBuilder().gid(gid).build();
        RequestManager request = RequestManager
                .create(Ln.buildMessage(
                        PType.PGroup,
                        SPGroup.PGroupQuitReq,
                        Ln.newBodyBuilder().groupQuitReq(req).build()))
                .setType(PType.PGroup)
                .setResponseCode(SPGroup.PGroupQuitRes)
                .setTimeout(15000L);

        request.setCallback(new RequestManager.RequestCallback() {

            @Override
            public void onTimeOut(Response response) {
                Logger.error(this, "time out to quit group");
            }

            @Override
            public void onRespond(Response response) {
                Result result = response.getBody().result;
                if (listener != null) {
                    ((GroupState.QuitResultListener) listener).onQuildResult(gid, result);
                }
            }
        });

        request.send();
    }

    /**
     * Builds a GroupInfo with gid 0 and the name. Intro, logo and invite code are set only when
     * non-null, and games only when the list has at least one entry, each reduced to its game id
     * cast to int. For example, games with ids 7 and 9 become two GameInfo entries holding 7 and
     * 9.
     */
    @Override
    public void createGroup(String groupname,
                            String intro,
                            String logo,
                            String inviteCode,
                            List<JGameInfo> games,
                            RequestManager.RequestCallback requestCallback) {
        GroupInfo.Builder builder = GroupInfo.newBuilder().gid(0L).name(groupname);

        if (intro != null) {
            builder.intro(intro);
        }

        if (logo != null) {
            builder.logourl(logo);
        }

        if (inviteCode != null) {
            builder.inviteCode(inviteCode);
        }

        if (games != null && games.size() > 0) {
            List<GameInfo> gameList = new ArrayList<GameInfo>();
            for (JGameInfo game : games) {
                gameList.add(GameInfo.newBuilder().gameid((int) game.gameid).build());
            }
            builder.games(gameList);
        }
        sendCreateGroupRequest(builder.build(), requestCallback);
    }

    /**
     * Wraps the caller's callback so that a timeout is logged before it is forwarded; a null
     * callback is allowed and simply drops both outcomes. The message is given to create as type,
     * code and body rather than through Ln.buildMessage.
     */
    public void sendCreateGroupRequest(GroupInfo groupInfo, RequestManager.RequestCallback requestCallback) {
        RequestManager request = RequestManager
                .create(PType.PGroup,
                        SPGroup.PGroupCreateReq,
                        Ln.newBodyBuilder().groupInfo(groupInfo).build())
                .setType(PType.PGroup)
                .setResponseCode(SPGroup.PGroupCreateRes)
                .setTimeout(15000L);

        request.setCallback(new RequestManager.RequestCallback() {

            @Override
            public void onTimeOut(Response response) {
                Logger.error(this, "time out to create group");
                if (requestCallback != null) {
                    requestCallback.onTimeOut(response);
                }
            }

            @Override
            public void onRespond(Response response) {
                if (requestCallback != null) {
                    requestCallback.onRespond(response);
                }
            }
        });

        request.send();
    }

    /**
     * Sends only the gid inside a GroupInfo. Timeout, callback and expected response code are set
     * only when a callback is given; with null the request goes out without them.
     */
    @Override
    public void destroyGroup(Long gid, RequestManager.RequestCallback callback) {
        GroupInfo groupInfo = GroupInfo.newBuilder()
                .gid(gid).build();

        RequestManager requestManager = RequestManager
                .create(PType.PGroup, SPGroup.PGroupDestroyReq, Ln.newBodyBuilder()
                        .groupInfo(groupInfo).build());

        if (callback != null) {
            requestManager.setTimeout(15000L)
                    .setCallback(callback)
                    .setResponseCode(SPGroup.PGroupDestroyRes);
        }

        requestManager.send();
    }

    /**
     * Returns whatever is cached locally for gid right now. When requestNow is true it also starts
     * fetchGroupInfo, and the return value does not wait for that fetch.
     */
    @Override
    public JGroupInfo getGroupInfo(long gid, boolean requestNow) {
        JGroupInfo groupInfo = JGroupInfo.groupInfoByGid(gid, null);
        if (requestNow) {
            fetchGroupInfo(gid, null);
        }

        return groupInfo;
    }

    /**
     * On a successful result it saves the group when its gid is nonzero, then passes the group,
     * possibly null, to the listener, which must be a GroupState.GroupInfoListener. On failure it
     * logs the remarks and shows a toast. The listener is not called on failure or on timeout.
     */
    @Override
    public void fetchGroupInfo(Long gid, final Object listener) {
        GroupInfoReq req = GroupInfoReq.newBuilder()
                .gid(gid)
                .build();

        RequestManager request = RequestManager
                .create(PType.PGroup, SPGroup.PGroupInfoReq,
                        Ln.newBodyBuilder().groupInfoReq(req).build())
                .setResponseCode(SPGroup.PGroupInfoRes)
                .setTimeout(15000L);

        request.setCallback(new RequestManager.RequestCallback() {

            @Override
            public void onTimeOut(Response response) {
                Logger.error(this, "time out to get group info");
            }

            @Override
            public void onRespond(Response response) {
                if (response.getBody().groupInfoRes.result.success) {
                    GroupInfo resInfo = response.getBody().groupInfoRes.groupinfo;
                    if (null != resInfo && resInfo.gid != 0) {
                        saveGroupInfo(resInfo);
                    }

                    if (listener != null) {
                        ((GroupState.GroupInfoListener) listener).onGroupInfo(resInfo);
                    }
                } else {
                    Logger.error(this, "get group info failed: " +
                            response.getBody().groupInfoRes.result.remarks);
                    ToastUtil.showToastRes(R.string.can_not_found_group);
                }
            }
        });
        request.send();
    }

    /**
     * The timeout and the wrapping callback are attached only when requestCallback is non-null.
     * After the response is forwarded, a successful result triggers fetchGroupInfo for info.gid to
     * refresh the local copy. onGroupInfoModifyRes does a similar refresh from the result's gid.
     */
    @Override
    public void modifyGroupInfo(final GroupInfo info, final RequestManager.RequestCallback requestCallback) {
        RequestManager request = RequestManager
                .create(Ln.buildMessage(
                        PType.PGroup,
                        SPGroup.PGroupInfoModifyReq,
                        Ln.newBodyBuilder().groupInfo(info).build()))
                .setType(PType.PGroup)
                .setResponseCode(SPGroup.PGroupInfoModifyRes);

        if (requestCallback != null) {
            request.setTimeout(15000L);
            request.setCallback(new RequestManager.RequestCallback() {
                @Override
                public void onTimeOut(Response response) {
                    if (requestCallback != null) {
                        requestCallback.onTimeOut(response);
                    }
                }

                @Override
                public void onRespond(Response response) {
                    if (requestCallback != null) {
                        requestCallback.onRespond(response);
                    }
                    if (response.getBody().result.success) {
                        fetchGroupInfo(info.gid, null);
                    }
                }
            });
        }

        request.send();
    }

    /**
     * The caller builds the request and the callback is passed straight through; nothing is cached
     * here.
     */
    @Override
    public void searchGroups(GroupSearchReq req, RequestManager.RequestCallback callback) {

        RequestManager request = RequestManager
                .create(PType.PGroup, SPGroup.PGroupSearchReq, Ln.newBodyBuilder().groupSearchReq(req).build())
                .setType(PType.PGroup)
                .setResponseCode(SPGroup.PGroupSearchRes)
                .setTimeout(15000L);

        request.setCallback(callback);

        request.send();
    }

    /**
     * Copies the returned keywords into a new ArrayList and publishes it on groupState under
     * Kvo_SearchKeywords. Wire.get substitutes the default list when the field is absent. Timeouts
     * are ignored, so the previous keywords stay in place.
     */
    @Override
    public void searchKeywords(String keyword) {
        GroupSearchKeywordsReq req = GroupSearchKeywordsReq.newBuilder()
                .keyword(keyword)
                .build();

        // This overload of create() takes both request and response codes, so setResponseCode is not
        // needed here.
        RequestManager
                .create(PType.PGroup,
                        SPGroup.PGroupSearchKeywordsReq,
                        SPGroup.PGroupSearchKeywordsRes,
                        Ln.newBodyBuilder().groupSearchKeywordsReq(req).build())
                .setTimeout(15000L)
                .setCallback(new RequestManager.RequestCallback() {
                    @Override
                    public void onTimeOut(Response response) {
                    }

                    @Override
                    public void onRespond(Response response) {
                        GroupSearchKeywordsRes res = response.getBody().groupSearchKeywordsRes;
                        groupState.setValue(GroupState.Kvo_SearchKeywords,
                                new ArrayList(Wire.get(res.keywords, GroupSearchKeywordsRes.DEFAULT_KEYWORDS)));
                    }
                }).send();

    }

    /**
     * Handles type 4, subtype 11 off the main thread. On success it calls getGroupInfo with
     * requestNow true, discarding the cached return value and starting a fresh fetch for res.gid.
     */
    @ProtoHandler(type = 4, subType = 11, mainThread = false)
    public void onGroupInfoModifyRes(Response response) {
        Result res = response.getBody().result;
        if (res.success) {
            getGroupInfo(res.gid, true);
        }
    }

    /**
     * 获取用户的签到群数
     */
    public void checkInGroupNum(long gid, final RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // The request body has no fields and goes out as a PUser message, unlike the gold-coin
        // requests below; the callback receives the raw response.
        UserCheckInGroupNumReq req = UserCheckInGroupNumReq.newBuilder()
                .build();
        RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserCheckInGroupNumReq)
                .setResponseCode(SPUser.PUserCheckInGroupNumRes)
                .setBody(Ln.newBodyBuilder().userCheckInGroupNumReq(req).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * 获取gid群的签到统计
     */
    public void fetchCheckInGroupStat(long gid, final RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // Sends only the gid. The reply reaches the callback and nothing is stored here.
        GoldCoinCheckInGroupStatReq req = GoldCoinCheckInGroupStatReq.newBuilder()
                .gid(gid).build();

        RequestManager.create().setType(PType.PGoldCoin).setRequestCode(SPGoldCoin.PGoldCoinCheckInGroupStatReq)
                .setResponseCode(SPGoldCoin.PGoldCoinCheckInGroupStatRes)
                .setBody(Ln.newBodyBuilder().goldCoinCheckInGroupStatReq(req).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * 领取gid群的签到奖励
     */
    public void rewardCheckIn(long gid, final RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // The request names the CheckinGroup increment type and the group id. The result goes only
        // to the callback, so callers handle any refresh themselves.
        UserGoldCoinIncrReq req = UserGoldCoinIncrReq.newBuilder().type(UserGoldCoinIncrReq.Type.CheckinGroup)
                .groupId(gid).build();

        RequestManager.create().setType(PType.PGoldCoin).setRequestCode(SPGoldCoin.PUserGoldCoinIncrReq)
                .setResponseCode(SPGoldCoin.PUserGoldCoinIncrRes)
                .setBody(Ln.newBodyBuilder().userGoldCoinIncrReq(req).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * 获取用户在一个群的统计，包括：
     * 群的金币总数
     * 用户的金币总数
     * 道具总数
     */
    public void fetchGoldCoinStat(long gid, final RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // The callback receives the reply. onSyncGroupColdCoins, keyed type 16 subtype 8, reads
        // the same GoldCoinStatRes body type and stores its counts locally.
        GoldCoinStatReq req = GoldCoinStatReq.newBuilder()
                .gid(gid).build();

        RequestManager.create().setType(PType.PGoldCoin).setRequestCode(SPGoldCoin.PGoldCoinStatReq)
                .setResponseCode(SPGoldCoin.PGoldCoinStatRes)
                .setBody(Ln.newBodyBuilder().goldCoinStatReq(req).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * On success the group and user parts run independently, each only when its coin count is
     * present. The group's total goes into the cached JGroupInfo under "goldcoins"; getGroupInfo
     * with requestNow true also starts a refetch. The user's total and item count go into the
     * cached JUserInfo. On failure the result code goes to Ln.handleErrorCode.
     */
    @ProtoHandler(type = 16, subType = 8, mainThread = false)
    public void onSyncGroupColdCoins(Response response) {
        GoldCoinStatRes res = response.getBody().goldCoinStatRes;
        if (res.result.success) {
            if (res.groupGoldCoin != null) {
                // The gid and, below, the uid come from the result in the reply, not from any
                // request held here.
                long gid = res.result.gid;
                Logger.debug(this, "group goldcoins of: " + gid + "is: " + res.groupGoldCoin);

                JGroupInfo info = getGroupInfo(gid, true);
                if (res.groupGoldCoin != null) {
                    info.setValue("goldcoins", res.groupGoldCoin);
                    Ln.getLocalDb().save(info);
                }
            }

            if (res.userGoldCoin != null) {
                long uid = res.result.uid;
                Logger.debug(this, "user goldcoins of: " + uid + "is: " + res.userGoldCoin);
                JUserInfo info = Ln.getLocalDb().queryUserInfo(uid);
                if (res.userGoldCoin != null) {
                    info.setValue("goldcoins", res.userGoldCoin);
                }
                if (res.userItemsCount != null) {
                    info.setValue("propcount", res.userItemsCount);
                }
                // The user record is saved once after both optional fields have been applied.
                Ln.getLocalDb().save(info);
            }

        } else {
            Ln.handleErrorCode(this, res.result.code);
        }
    }

    /**
     * callback 不能为空
     */
    @Override
    public void fetchGroupProp(long[] gids, GroupPropType propType, RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // Boxes each gid into a list for the Wire builder in input order. An empty array still
        // sends a request with no gids, unlike the list overload. The reply body is groupPropRes,
        // the same type onFetchGroupProp stores.
        GroupPropReq.Builder req = GroupPropReq.newBuilder();
        List<Long> xgids = new ArrayList<Long>();
        for (long addr : gids) {
            xgids.add(addr);
        }
        req.gids(xgids);
        req.proptype(propType);
        RequestManager.create().setType(PType.PGroup).setResponseCode(SPGroup.PGroupPropRes)
                .setRequestCode(SPGroup.PGroupPropReq)
                .setBody(Ln.newBodyBuilder().groupPropReq(req.build()).build())
                .setTimeout(15000L).setCallback(callback).send();
    }

    /**
     * A null or empty list returns without sending, so the callback is never called. Otherwise the
     * gids are copied in iteration order; for example, groups with gids 10 and 20 become [10, 20].
     */
    @Override
    public void fetchGroupProp(List<JGroupInfo> watchedGroups, GroupPropType propType, RequestManager.RequestCallback callback) {
        // 列表为空则不请求
        if (watchedGroups == null || watchedGroups.size() == 0) {
            return;
        }
        long[] gids = new long[watchedGroups.size()];
        int i = 0;
        for (JGroupInfo info : watchedGroups) {
            gids[i] = info.gid;
            i++;
        }
        fetchGroupProp(gids, propType, callback);
    }

    /**
     * Applies a property batch to cached groups according to proptype. MemberCount saves the
     * "members" field; GroupLevel sets level, daystoupgrade and activedays, each only when
     * present. An empty list, GameUserCount and any other type are only logged.
     */
    @ProtoHandler(type = 4, subType = 81, mainThread = false)
    public void onFetchGroupProp(Response response) {
        GroupPropRes res = response.getBody().groupPropRes;
        List<GroupProp> dataList = Wire.get(res.props, GroupPropRes.DEFAULT_PROPS);
        if (dataList.size() == 0) {
            Logger.error(this, "can not get group prop from server");
        } else if (res.proptype == GroupPropType.GameUserCount) {
            Logger.error(this, "do not support game user count");
        } else if (res.proptype == GroupPropType.MemberCount) {
            // 人数
            for (GroupProp data : dataList) {
                JGroupInfo info = JGroupInfo.groupInfoByGid(data.gid, null);
                if (data.membercount != null) {
                    // The cast unboxes the Long, then narrows it to int, so a count above
                    // Integer.MAX_VALUE would wrap.
                    int memberCount = (int) (long) data.membercount;
                    info.setValue("members", memberCount);
                    // The save runs per group and only for groups whose count arrived.
                    Ln.getLocalDb().save(info);
                }
            }
        } else if (res.proptype == GroupPropType.GroupLevel) {
            for (GroupProp data : dataList) {
                JGroupInfo info = JGroupInfo.groupInfoByGid(data.gid, null);
                if (data.level != null) {
                    info.setValue("level", data.level);
                }
                if (data.daystoupgrade != null) {
                    info.setValue("daystoupgrade", data.daystoupgrade);
                }
                if (data.activedays != null) {
                    info.setValue("activedays", data.activedays);
                }
                // Saved for every group in the batch, even when all three fields are absent.
                Ln.getLocalDb().save(info);
            }
        } else {
            Logger.error(this, "do not support group prop type!!" + Wire.get(res.proptype, GroupPropRes.DEFAULT_PROPTYPE));
        }
    }

    /**
     * Maps the type string to one of three paged lists kept per gid in DataCaches.GroupState; any
     * other string reaches checkArgument(false). _fetchGoldCoinHistory and
     * handleGoldCoinHistoryRes accept the same three strings.
     */
    public KvoPagedList<GroupGoldCoinRecord> getHistoryList(long gid, String typeString) {
        KvoPagedList<GroupGoldCoinRecord> list = null;
        DataCaches.GroupState groupData = DataCaches.GroupState.ofGid(gid);
        if (typeString.equals("recentlyIncome")) {
            list = groupData.recentlyIncome;
        } else if (typeString.equals("weekContribution")) {
            list = groupData.weekContribution;
        } else if (typeString.equals("monthContribution")) {
            list = groupData.monthContribution;
        } else {
            Preconditions.checkArgument(false);
        }
        return list;
    }

    public void fetchGoldCoinHistory(long gid, String typeString, RequestManager.RequestCallback callback) {
        // First page: starts at index 0 and asks for 15 records.
        _fetchGoldCoinHistory(gid, typeString, 0, 15, callback);
    }

    public void fetchMoreGoldCoinHistory(long gid, String typeString, RequestManager.RequestCallback callback) {
        // Continues from the number already held. For example, with 30 records cached it asks for
        // index 30 and count 15.
        KvoPagedList<GroupGoldCoinRecord> list = getHistoryList(gid, typeString);
        int index = list.count();
        _fetchGoldCoinHistory(gid, typeString, index, 15, callback);
    }

    /**
     * Maps the type string to the request type; an unknown string leaves the type unset and the
     * request is still sent. On a response the records are stored before the caller's callback
     * runs, so the callback sees the updated list.
     */
    public void _fetchGoldCoinHistory(final long gid, final String typeString, int index, int fetchCount, RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // Copied into finals so that the anonymous callback can pass them to
        // handleGoldCoinHistoryRes.
        final int startIndex = index;
        final int fetchs = fetchCount;
        GroupGoldCoinHistoryReq.Builder req = GroupGoldCoinHistoryReq.newBuilder()
                .groupId(gid)
                .index(index)
                .fetchs(fetchCount);
        if (typeString.equals("recentlyIncome")) {
            req.type(GroupGoldCoinHistoryReq.Type.Latest);
        } else if (typeString.equals("weekContribution")) {
            req.type(GroupGoldCoinHistoryReq.Type.Week);
        } else if (typeString.equals("monthContribution")) {
            req.type(GroupGoldCoinHistoryReq.Type.Month);
        }
        final RequestManager.RequestCallback requestCallback = callback;

        RequestManager.create().setType(PType.PGroup).setRequestCode(SPGroup.PGroupGoldCoinHistoryReq)
                .setResponseCode(SPGroup.PGroupGoldCoinHistoryRes)
                .setBody(Ln.newBodyBuilder().groupGoldCoinHistoryReq(req.build()).build())
                .setTimeout(15000L).setCallback(new RequestManager.RequestCallback() {
            @Override
            public void onRespond(Response response) {
                handleGoldCoinHistoryRes(response, typeString, gid, startIndex, fetchs);
                //call the request callback bind at last
                if (requestCallback != null) {
                    requestCallback.onRespond(response);
                }
            }

            @Override
            public void onTimeOut(Response response) {
                if (requestCallback != null) {
                    requestCallback.onTimeOut(response);
                }
            }
        }).send();
    }

    /**
     * On success it writes the records into the matching per-gid list at startIndex. It marks the
     * list loaded when fewer than fetchCount records came back, e.g. 15 asked and 9 returned. It
     * then fires a Kvo event named after the list. A failed result changes nothing and fires no
     * event.
     */
    private void handleGoldCoinHistoryRes(Response response, String typeString, long gid, int startIndex, int fetchCount) {
        GroupGoldCoinHistoryRes res = response.getBody().groupGoldCoinHistoryRes;
        if (res.result.success) {
            List<GroupGoldCoinRecord> history = Wire.get(res.records, GroupGoldCoinHistoryRes.DEFAULT_RECORDS);
            if (typeString.equals("recentlyIncome")) {
                DataCaches.GroupState.ofGid(gid).recentlyIncome.update(startIndex, history);
                if (history.size() < fetchCount) {
                    DataCaches.GroupState.ofGid(gid).recentlyIncome.markLoaded();
                }
                DataCaches.GroupState.ofGid(gid).notifyKvoEvent("recentlyIncome");
            } else if (typeString.equals("weekContribution")) {
                DataCaches.GroupState.ofGid(gid).weekContribution.update(startIndex, history);
                if (history.size() < fetchCount) {
                    DataCaches.GroupState.ofGid(gid).weekContribution.markLoaded();
                }
                DataCaches.GroupState.ofGid(gid).notifyKvoEvent("weekContribution");
            } else if (typeString.equals("monthContribution")) {
                DataCaches.GroupState.ofGid(gid).monthContribution.update(startIndex, history);
                if (history.size() < fetchCount) {
                    DataCaches.GroupState.ofGid(gid).monthContribution.markLoaded();
                }
                DataCaches.GroupState.ofGid(gid).notifyKvoEvent("monthContribution");
            }
        }
    }

}
