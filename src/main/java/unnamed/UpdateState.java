/*
 * Holds the observable update state: version code, version name and download progress, each
 * published for KVO under a name that the matching Kvo_ constant repeats.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

public class UpdateState extends NamedModule{

	@KvoAnnotation(name = "versionCode")
	public int versionCode = 1;
	
	@KvoAnnotation(name = "versionName")
	public String versionName = "1.0";
	
	@KvoAnnotation(name = "downloadProgress")
	public int downloadProgress = 0;
	
	public static final String Kvo_versionCode = "versionCode";
	public static final String Kvo_versionName = "versionName";
	public static final String Kvo_downloadProgress = "downloadProgress";
}
