/*
 * Locates the app's directories on external storage and writes one output file through a buffer.
 * Static helpers check that storage is mounted with at least 10 KB free. They build paths as the
 * storage root plus getBaseDir plus a fixed suffix, and create directories with an optional
 * .nomedia marker. openOutputFile tries the SD card temp directory first and can fall back to a
 * private app file. Callers write with writeBytes and finish with closeStreams, so that buffered
 * bytes reach the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class FileManager
{
	public final static String[] SUPPORTED_AUDIO_EXTENSIONS = new String[]{".aac", ".wav", ".m4a", ".rec", ".mp4", ".rec2"};

    /**
     * processFile creates directories listed here without a .nomedia file, and every other
     * directory gets one.
     */
    private static List<String> pendingFiles = new DefaultKeyList();
    static Set<String> knownFiles = new ReservedKeySet();

	private FileOutputStream outputStream = null;

	private BufferedOutputStream bufferedOutput = null;

	private File file;

	// 禁止外部直接创建实例
	private FileManager( File aFile , FileOutputStream stream ) throws Exception
	{
		file = aFile;

		outputStream = stream;

		// A null file means neither the SD card nor the private fallback produced a file, so no
		// instance is built.
		if (file == null) {
			throw new Exception("YYFileOutput, can not create file output stream");
		}

		// Only a file was supplied, as on the SD card path, so the stream is opened here;
		// FileOutputStream(File) truncates any existing content.
		if (outputStream == null) {
			outputStream = new FileOutputStream(file);
		}

		bufferedOutput = new BufferedOutputStream( outputStream );
	}

	/**
	 * 在SD卡内创建文件。目录会自动创建，并会创建.nomedia文件。
	 * @param subdir 子目录，开头包含"/"
	 * @param fileName 文件名
	 * @return SD卡创建成功，返回文件对象。否则返回null。
	 */
	public static File createSdCardFile( String subdir, String fileName )
	{
		// Returns null when storage is unmounted or has under 10 KB free.
		if (!isStorageAvailable()) {
			return null;
		}
		String tempDir = Environment.getExternalStorageDirectory().getPath() + subdir;
		ensureDirectory(tempDir, true);

		String file = tempDir + "/" + fileName;
		File f = new File( file );
		try
		{
			// 如果文件不存在，建立文件
			if( ( !f.exists() ) && ( !f.createNewFile() ) )
				f = null;
		}
		catch ( IOException e )
		{
			Logger.error( "YYFileUtils", "can not create file on SD card" );
			// An IOException gives null, the same result as createNewFile returning false; an
			// existing file is returned unchanged.
			f = null;
		}

		return f;
	}

    public static boolean isNonEmptyFile(String path) {
        // A blank path gives false; otherwise the result is true only for an existing file longer
        // than zero bytes, and any exception gives false.
        if (StringUtils.isBlank(path)) {
            return false;
        }
        File file = null;
        try {
            file = new File(path);
        return file.exists() && file.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

	/**
	 * 内存卡是否可以存储
	 */
	public static boolean isStorageAvailable()
	{
		return hasEnoughSpace();
	}

	public static boolean hasEnoughSpace()
	{
		if (!isSdCardMounted()) {
			return false;
		}
		File path = Environment.getExternalStorageDirectory();
		android.os.StatFs stat = new android.os.StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();

		// Both factors are long, so the product cannot overflow int. For example, 2 free blocks of
		// 4096 bytes give 8192 / 1024 = 8 KB, which is under 10, so the result is false.
		long avail = ((availableBlocks * blockSize) / 1024) ;	// freespace in KBytes
		if( avail < 10 )	// 机子内存不超过10k，不能使用外存
			return false;

		return true;
	}

    public static boolean isSdCardMounted() {
        // States such as read-only mounted don't equal MEDIA_MOUNTED, so they count as
        // unavailable.
        return Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

	public static String getTempDir()
	{
		// These getters only build paths and create no directories. Trailing slashes differ:
		// getTempDir has none, while getUpdateDir ends with one.
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/temp";
	}

	public static String getImageDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/image";
	}

	public static String getStarCardDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/star_card";
	}

	public static String getUpdateDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/update/";
	}

	public static String getYYDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/YY??????/";
	}

	public static String getImagePath(String path)
	{
		return getImageDir() + "/" + path;
	}

	public static String getVoiceDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/voice/";
	}

	public static String getKtvDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/KTV/";
	}

	public static String getRecordDir()
	{
		return Environment.getExternalStorageDirectory().getPath() + getBaseDir() + "/record/";
	}

	/**
	 * 打开私有文件或SD卡文件，以供写入。
	 * @param fileName 文件名
	 * @return 私有文件打开成功，返回文件操作对象
	 * @throws Exception 如果没有成功创建文件，抛异常
	 */
	public static FileManager openPrivateOrSdFile( Context context , String fileName ) throws Exception
	{
		return openOutputFile( context , fileName , false );
	}

	/**
	 * 打开文件输出接口。优先在SD卡创建文件；失败且 onlyPrivate 为 false 时改用私有文件。
	 */
	public static FileManager openOutputFile( Context context , String fileName , boolean onlyPrivate ) throws Exception
	{
		FileOutputStream outputStream = null;
		// The SD card is tried even when onlyPrivate is true; that flag only blocks the private
		// fallback.
		File file = createSdCardFile( getBaseDir() + "/temp", fileName );

		// 不能保存到SD卡，尝试普通文件方式
		if( file == null && context != null && !onlyPrivate)
		{
			try
			{
				outputStream = context.openFileOutput( fileName , Context.MODE_PRIVATE );

				// Records where the private data actually goes, so that getFile reports it.
				String filePath = context.getFilesDir() + "/" + fileName;
				file = new File( filePath );
			}
			catch( Exception e )
			{
				Logger.error( "YYFileUtils", "can not open private file" );
			}
		}

		// When file is still null, the constructor throws. When outputStream is null, the
		// constructor opens one on the SD file.
		return new FileManager( file , outputStream );
	}

	public static File getUpdateApkFile() {
		return createSdCardFile( getBaseDir() + "/update", "gagaupdate.apk" );
	}

	public static void ensureDirectory(String dir, boolean ensureNoMedia) {
		makeDirs(dir);
		if (ensureNoMedia) {
			File f = new File( dir + "/" + ".nomedia" );
			try {
				// An existing .nomedia file is left as is, and IO failures are ignored.
				f.createNewFile();
			} catch (IOException e) {
			}
		}
	}

	public static void makeDirs(String dir) {
        File f = new File( dir );
        if(!f.exists()) {
        	f.mkdirs();
        }
	}

	/**
	 * 写文件数据
	 */
	public void writeBytes( byte [] buffers )
	{
		try
		{
			// IO failures are logged and not rethrown, so callers get no failure signal.
			bufferedOutput.write( buffers );
		}
		catch( IOException e )
		{
			Logger.logException(this , e );
		}
	}

	public void writeBytes( byte [] buffers , int offset , int length )
	{
		try
		{
			bufferedOutput.write( buffers , offset , length );
		}
		catch( IOException e )
		{
			Logger.logException(this , e );
		}
	}

	// 写文件结束
	public void closeStreams()
	{
		try
		{
			bufferedOutput.flush();
			bufferedOutput.close();
			outputStream.close();
		}
		catch( IOException e )
		{
			Logger.logException(this ,  e );
		}
	}

	public static void cleanUpCache() {
		new GuildGroupMsgLogTask().execute();
	}

	/**
	 * Makes one of the app's storage directories. All but the image, YY and star card ones get a
	 * .nomedia file, so that temp, voice and record files stay out of the gallery.
	 */
	static void processFile(String dir) {
		// dir gets a .nomedia file only when it is absent from pendingFiles.
		ensureDirectory(dir, !pendingFiles.contains(dir));
	}

	public File getFile()
	{
		return file;
	}

	public static String getBaseDir() {
		return "/" + AppConfig.appName;
	}

}
