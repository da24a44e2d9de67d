/*
 * Entry points for profile edits. The setters forward logo, location, sex and birthday to the user
 * module, and image uploads go through the HTTP module with a timeout. submitWithTimeout wraps the
 * listener in an UploadTask built with timeout value 10000. HttpResultHandler turns the reply into
 * an image URL and calls dispatchResult, which cancels the timer and posts success or failure as a
 * work task; when the timer fires instead, onTimeOut posts the timeout.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.http.HttpModuleData;

import java.util.regex.Pattern;

public class UserInfoUpdater {
    private static Pattern BIRTHDAY_PATTERN;

    static {
    	// Matches text that starts with a four-digit year beginning with 1 or 2, then a hyphen,
    	// two digits, a hyphen, two digits, and then anything. Month and day values are not
    	// range-checked.
    	BIRTHDAY_PATTERN = Pattern.compile("^(1|2)([0-9]{3})(-)([0-9]{2})(-)([0-9]{2})((\\s|\\S)*)");
    }

    public static void submitRequest(String url, UserInfoUpdater.UploadTask task)
    {
        // The task receives the reply through HttpResultHandler.
        LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImage(url, new HttpResultHandler(task));
    }

    public static void submitWithTimeout(String url, UserInfoUpdater.UploadListener listener) 
    {
    	submitRequest(url, new UploadTask(url, listener));
	}

    public static void setLogo(String url)
    {
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).modifyLogo(url);
    }

    public static void setLocation(String location) 
    {
		LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).modifyLocation(location);
	}

    public static void setSex(int sex) 
    {
    	LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).modifySex(Integer.valueOf(sex));
	}

    public static void setBirthday(String birthday) 
    {
    	LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).modifyBirthday(birthday);
	}

    public interface UploadListener
    {
        void onFailed(String s);
        void onSucceed(String s);
        void onTimeOut();
    }

    public static class UploadTask extends TimeoutTimer
    {
        /**
         * Null disables every callback: neither the timeout nor a result posts anything.
         */
        public UserInfoUpdater.UploadListener listener;

        public UploadTask(String url, UserInfoUpdater.UploadListener listener)
        {
            super(10000L);
            this.listener = listener;
        }

        
        /**
         * Called when the timer fires; the listener call is posted through postWorkTask rather
         * than made directly.
         */
        public void onTimeOut()
        {
            if(this.listener != null)
            {
                Ln.postWorkTask(new TimeoutRunnable(this));
            }
        }

        void dispatchResult(HttpModuleData.EHttpResult reason, String url, String msg)
        {
            if(this.listener != null)
            {
                // Cancels the pending timeout before reporting the result.
                this.cancel();
                // Only Success goes to onSucceed. Every other result goes to onFailed with the
                // same text, which is empty when the reply was null or empty.
                if(reason == HttpModuleData.EHttpResult.Success)
                {
                    Ln.postWorkTask(new SuccessRunnable(this,msg));
                }
                else
                {
                    Ln.postWorkTask(new FailureRunnable(this,msg));
                }
            }
        }
    }
}
