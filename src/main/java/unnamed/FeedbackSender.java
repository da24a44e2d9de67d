/*
 * Posts user feedback and crash logs as multipart form data to a URL read from app resources. Each
 * post starts from createPacker, which adds device and network fields. The feedback or crash text
 * is prefixed with the OS release and a device description, and an optional attachment goes in a
 * file part named log1. Crash logs go out on a new plain thread and feedback through a
 * BackgroundQueryTask; notifySendFinished passes a status to the listener stored by the latest
 * sendFeedbackAsync call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.duowan.gagax.R;

public class FeedbackSender
{
	private Context context = null;
	private SendFinishedListener listener = null;
	private String postUrl = null;

	public interface SendFinishedListener
	{
		void onSendFinished(int status);
	}
	
	public FeedbackSender(Context ctx)
	{
		context = ctx;
		postUrl = context.getString(R.string.feedback_post_url);
	}
	
	public void sendCrashLog(byte[] bytes)
	{
		ByteArrayRunnable runnable = new ByteArrayRunnable(this, bytes);
		new Thread(runnable).start();
	}
	
	public void sendFeedbackAsync(String feedback, SendFinishedListener listener, boolean includesLog)
	{
		// The listener is held in one field, so a second call before the first finishes replaces
		// the listener the first would report to.
		this.listener = listener;
		// The second argument is the log path only when includesLog is true, and null otherwise.
		new BackgroundQueryTask(this).execute(feedback, includesLog ? Logger.getLogPath() : null);
	}
	
	void notifySendFinished(int status)
	{
		if(listener != null)
			listener.onSendFinished(status);
	}
	
	private String getDeviceHeader()
	{
		// Produces a prefix of the form "[release][device] " that goes in front of the crash or
		// feedback text.
		return "[" + Build.VERSION.RELEASE + "][" + DeviceInfo.describe(context) + "] ";
	}
	
	final int uploadCrashLog(byte[] bytes)
	{
	    int result = 0;
	    MultipartPacker packer = new MultipartPacker();
	    MultipartPacker.MultipartBuilder builder = createPacker(packer);
	    if(builder != null) {
	        builder.addField("feedback", getDeviceHeader() + "[crash]");
	        builder.addFile("log1", bytes, "application/zip");
	        builder.build();
            result = packer.post(postUrl, builder);
	    }
		return result;
	}
	
	public int postFeedback(String feedback, String filePath)
	{
		MultipartPacker packer = new MultipartPacker();
		MultipartPacker.MultipartBuilder builder = createPacker(packer);
		if(builder != null)
		{
			builder.addField("feedback", getDeviceHeader() + "[feedback]" + feedback);
			if(filePath != null)
			{
				// The app's log file is attached by its contents, when it can be read; other text,
				// such as the game report's list of installed apps, is attached as it is.
				byte[] log = filePath.equals(Logger.getLogPath()) ? readFileBytes(filePath) : filePath.getBytes();
				if(log != null)
					builder.addFile("log1", log, "application/zip");
			}
			builder.build();
		}

		return packer.post(postUrl, builder);
	}

	private byte[] readFileBytes(String path)
	{
		try
		{
			RandomAccessFile file = new RandomAccessFile(path, "r");
			try
			{
				// The whole file is read into one array sized from its length; any IOException,
				// including one on open, returns null, and the caller then adds no attachment.
				byte[] data = new byte[(int) file.length()];
				file.readFully(data);
				return data;
			}
			finally
			{
				file.close();
			}
		}
		catch (IOException e)
		{
			Logger.error(this, "can not read log file");
			return null;
		}
	}

	private MultipartPacker.MultipartBuilder createPacker(MultipartPacker packer)
	{
		// Any exception while the builder is created or filled is logged, and null is returned;
		// getNetworkType runs inside this try, so a failure there also gives null.
		MultipartPacker.MultipartBuilder builder = null;
		try
		{
			builder = packer.createBuilder(context, 1);
			builder.addField("yynumber", AppConfig.yyNumber);
			builder.addField("nettype", getNetworkType());// 上传网络类型
			builder.addField("imei", new DeviceInfo().getUuid());
			builder.addField("manufacturer", Build.MANUFACTURER);
			builder.addField("model", Build.MODEL);
			builder.addField("operator", "");
			builder.addField("platform", AppConfig.platform);
		}
		catch (Exception e)
		{
			Logger.error(this, "can not create MultipartDataPacker");
		}
		return builder;
	}

	private String getNetworkType()
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Wi-Fi maps to "wifi". Mobile maps to the connection's extra info, such as an access
		// point name, or to "mobile" when that is empty. Any other type gets a fixed fallback
		// string.
		int type = info.getType();
		if (type == ConnectivityManager.TYPE_WIFI)
			return "wifi";
		if (type == ConnectivityManager.TYPE_MOBILE)
		{
			String extra = info.getExtraInfo();
			if (extra == null || extra.length() == 0)
				return "mobile";
			return extra;
		}
		else
		{
			return "unkonwn";
		}
	}
}
