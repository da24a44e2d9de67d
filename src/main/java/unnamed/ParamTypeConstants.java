/*
 * Holds constants shared across the app, all computed in one static initialization. These are
 * Class arrays whose types line up with parameter lists in ModuleCallbacks, image URL query
 * suffixes chosen by API level, and word-count limits read from integer resources. The limits come
 * from BaseModule.application, so the first access to any field here, even one of the type arrays,
 * needs that field already set, which initModules does before anything else.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.duowan.gaga.module.datacenter.DataCenterModuleData;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.module.net.NetClient;
import com.duowan.gaga.module.update.UpdateModule;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import protocol.AccountType;
import protocol.GroupApp;
import protocol.GroupApplyResult;
import protocol.GroupInfo;
import protocol.GroupListIncrement;
import protocol.GroupManagerMsg;
import protocol.GroupMsgReq;
import protocol.GroupSearchReq;
import protocol.Result;
import protocol.UserInfo;

public class ParamTypeConstants {
    public static final Class<?>[] viewArgs = new Class[]{View.class};
    /**
     * new LinkedList().getClass() yields LinkedList.class. The throwaway list is built once, while
     * this class initializes.
     */
    public static final Class<?>[] linkedListArgs = new Class[]{new LinkedList().getClass()};
    public static final Class<?>[] intStringArgs = new Class[]{Integer.class, String.class};
    /**
     * Has the same three types, in the same order, as NetClientHolder.addCallback and
     * removeCallback.
     */
    public static final Class<?>[] intObjectStringArgs = new Class[]{Integer.class, Object.class, String.class};
    public static final Class<?>[] netClientArgs = new Class[]{NetClient.class};
    public static final Class<?>[] responseArgs = new Class[]{Response.class};
    public static final Class<?>[] dataBaseIndexArgs = new Class[]{DataCenterModuleData.DataBaseIndex.class};

    public static final Class<?>[] groupListIncrementArgs = new Class[]{GroupListIncrement.class, new ArrayList().getClass(), Integer.class};
    public static final Class<?>[] queueArgs = new Class[]{new ConcurrentLinkedQueue().getClass()};
    public static final Class<?>[] arrayListArgs = new Class[]{new ArrayList().getClass()};
    /**
     * Builds one KvoPagedList only to take its class, so that constructor runs during this class's
     * initialization.
     */
    public static final Class<?>[] pagedListArgs = new Class[]{new KvoPagedList().getClass()};
    public static final Class<?>[] arrayListArgsAlt = new Class[]{new ArrayList().getClass()};
    public static final Class<?>[] pagedListArgsAlt = new Class[]{new KvoPagedList().getClass()};
    public static final Class<?>[] concurrentMapArgs = new Class[]{new ConcurrentHashMap().getClass()};
    public static final Class<?>[] callbackArgs = new Class[]{RequestManager.RequestCallback.class};

    public static final Class<?>[] groupMsgReqArgs = new Class[]{GroupMsgReq.class};
    /**
     * A single ChatMessage parameter, the shape of onNewMessage, onMessageUpdated, markRead and
     * removeMessage.
     */
    public static final Class<?>[] messageArgs = new Class[]{ChatMessage.class};
    public static final Class<?>[] messageSendResultArgs = new Class[]{MessageTypes.MessageSendResult.class, ChatMessage.class};
    public static final Class<?>[] messageLongArgs = new Class[]{ChatMessage.class, Long.class};
    public static final Class<?>[] longStateCallbackArgs = new Class[]{Long.class, ChatStateStore.ResultCallback.class};

    public static final Class<?>[] stringArrayArgs = new Class[]{String.class, String[].class};
    /**
     * These are the parameter types of loadMessagesFromDb in both chat interfaces: a boxed Long,
     * then a ModuleCallbacks.ResultCallback.
     */
    public static final Class<?>[] longResultCallbackArgs = new Class[]{Long.class, ModuleCallbacks.ResultCallback.class};
    public static final Class<?>[] longIntStringArgs = new Class[]{Long.class, Integer.class, String.class};
    public static final Class<?>[] arrayListArgsB = new Class[]{new ArrayList().getClass()};
    public static final Class<?>[] longStringObjectArgs = new Class[]{Long.class, String.class, Object.class};

    /**
     * Matches getUserInfo, fetchUserInfo, quitGroup, fetchGroupInfo and fetchFirstTopicPage.
     * Long.class is not long.class, so these arrays describe only signatures that use the boxed
     * type.
     */
    public static final Class<?>[] longObjectArgs = new Class[]{Long.class, Object.class};
    public static final Class<?>[] longObjectArgsAlt = new Class[]{Long.class, Object.class};
    public static final Class<?>[] stringStringStringObjectArgs = new Class[]{String.class, String.class, String.class, Object.class};

    public static final Class<?>[] stringIntIntObjectArgs = new Class[]{String.class, Integer.class, Integer.class, Object.class};
    public static final Class<?>[] groupSearchReqArgs = new Class[]{GroupSearchReq.class, Object.class};
    public static final Class<?>[] arrayListArgsC = new Class[]{new ArrayList().getClass()};
    public static final Class<?>[] arrayListArgsD = new Class[]{new ArrayList().getClass()};

    public static final Class<?>[] longUserInfoArgs = new Class[]{Long.class, UserInfo.class};
    public static final Class<?>[] userInfoArgs = new Class[]{UserInfo.class};

    public static final Class<?>[] groupManagerArgs = new Class[]{Long.class, GroupManagerMsg.class, GroupApplyResult.class};
    public static final Class<?>[] stringObjectArgs = new Class[]{String.class, Object.class};
    public static final Class<?>[] stringStringObjectArgs = new Class[]{String.class, String.class, Object.class};
    public static final Class<?>[] groupInfoArgs = new Class[]{GroupInfo.class, Object.class};
    public static final Class<?>[] concurrentMapArgsB = new Class[]{new ConcurrentHashMap().getClass()};
    public static final Class<?>[] stringIntIntObjectArgsB = new Class[]{String.class, Integer.class, Integer.class, Object.class};
    public static final Class<?>[] groupAppArgs = new Class[]{Long.class, GroupApp.class};
    public static final Class<?>[] stringArrayStringArgs = new Class[]{String[].class, String.class};
    public static final Class<?>[] longMessageStringArgs = new Class[]{Long.class, ChatMessage.class, String.class};

    public static final Class<?>[] accountTypeArgs = new Class[]{AccountType.class, String.class, RequestManager.RequestCallback.class};

    public static final Class<?>[] accountTypeExtArgs = new Class[]{AccountType.class, String.class,
            String.class, String.class, RequestManager.RequestCallback.class};
    public static final Class<?>[] updateResultArgs = new Class[]{UpdateModule.UpdateResult.class};

    public static final Class<?>[] resultArgs = new Class[]{Result.class};

    /**
     * The size and quality parts are the same in both branches. Only the trailing format/webp
     * depends on SDK_INT, and it is fixed once, when the class loads.
     */
    public static final String avatarThumbSuffix =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                    "?imageView/2/w/60/q/85/format/webp" : "?imageView/2/w/60/q/85";
    public static final String avatarSmallSuffix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
            "?imageView/2/w/60/q/85/format/webp" : "?imageView/2/w/60/q/85";
    public static final String heightThumbSuffix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
            "?imageView/2/h/120/q/85/format/webp" : "?imageView/2/h/120/q/85";
    public static final String widthThumbSuffix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
            "?imageView/2/w/120/q/85/format/webp" : "?imageView/2/w/120/q/85";
    public static final String wideThumbSuffix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
            "?imageView/2/w/140/h/120/q/85/format/webp" : "?imageView/2/w/140/h/120/q/85";
    public static final String squareSuffix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
            "?imageView/2/w/260/h/260/q/85/format/webp" : "?imageView/2/w/260/h/260/q/85";
    /**
     * On API levels below 17 this is empty, so appending it leaves a URL unchanged. From level 17
     * on, it adds a format query to the URL.
     */
    public static final String webpSuffix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
            "?imageMogr/format/webp" : "";

    /**
     * Read from resources when the class loads, so BaseModule.application must already be set by
     * then, or a NullPointerException aborts class init and the class stays unusable.
     */
    public static final int maxChatMsgWordCount
            = BaseModule.application.getResources().getInteger(R.integer.max_chat_msg_word_count);
    /**
     * Like the chat limit, each value is read once into a static final. A resource value that
     * changes later in the same process is not picked up.
     */
    public static final int maxTopicNameWordCount
            = BaseModule.application.getResources().getInteger(R.integer.max_topic_name_word_count);
    public static final int maxTopicIntroWordCount
            = BaseModule.application.getResources().getInteger(R.integer.max_topic_intro_word_count);
    public static final int maxFeedbackWordCount
            = BaseModule.application.getResources().getInteger(R.integer.max_feedback_word_count);

    public static final int maxUsernameWordCount
            = BaseModule.application.getResources().getInteger(R.integer.max_username_word_count);
    public static final int maxSignatureWordCount
            = BaseModule.application.getResources().getInteger(R.integer.max_signature_word_count);

}
