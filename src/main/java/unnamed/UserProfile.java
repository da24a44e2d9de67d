/*
 * User data module holding a user info record and observable invite state: the invitor list, the
 * invalid invitor count and a shouldChangeUD flag. These fields carry KvoAnnotation names equal to
 * the Kvo_ constants, so they can be bound by name. It also defines the user info listener
 * interface and a shared no-op listener. It also provides a per-uid image list entry that is
 * cached through ObjectCache.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.regex.Pattern;

import protocol.UserImage;
import protocol.UserInfoRes;

public class UserProfile extends NamedModule {

    public static final int SEX_UNKNOW = 0;
    public static final int SEX_FEMALE = 1;
    public static final int SEX_MALE = 2;

    public static final String Kvo_allInvitors = "allInvitors";

    public static final String Kvo_invalidInvitorCount = "invalidInvitorCount";

    public static final String Kvo_shouldChangeUD = "shouldChangeUD";

    /**
     * A valid nickname is 2 to 16 characters with no whitespace, comma, colon, semicolon, at sign,
     * slash or backslash. The full-width comma, colon and semicolon are also excluded.
     */
    public static final Pattern USER_NICK_REGEX = Pattern.compile("[^,:;@/\\\\，：；\\s]{2,16}");

    public static interface UserInfoListener {
        void onUserInfo(final UserInfoRes res);

        void onTimeOut();
    }

    public static UserInfoListener NullUserInfoHandler = new NullUserInfoListener();

    public static class UserImageEntry extends Kvo.KvoObject {

        public static ObjectCache imageListCache;

        public static UserImageEntry getByUid(final long uid) {
            ObjectCache.CacheResult entry = imageListCache.acquire(uid, true);
            return entry.getAs(UserImageEntry.class);
        }

        static {
            imageListCache = ObjectCache.create("UserImageList", new UserImageEntryFactory());
        }

        @KvoAnnotation(name = "uid")
        public long uid;

        @KvoAnnotation(name = "imageList")
        public KvoPagedList<UserImage> imageList = new KvoPagedList<UserImage>(this, "imageList");

    }

    @KvoAnnotation(name = Kvo_allInvitors)
    public KvoPagedList<JDb.JUserInfo> allInvitors = new KvoPagedList<JDb.JUserInfo>(this, Kvo_allInvitors);

    @KvoAnnotation(name = Kvo_invalidInvitorCount)
    public int invalidInvitorCount = 0;

    @KvoAnnotation(name = Kvo_shouldChangeUD)
    public boolean shouldChangeUD = false;

    public JDb.JUserInfo userInfo = new JDb.JUserInfo();

}
