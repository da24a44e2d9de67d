/*
 * Maps smiley text codes to bitmaps and turns text into spannable text that shows those bitmaps in
 * place of the codes. On first use the code table is read once from an XML resource into lookup
 * maps. Bitmaps are decoded from asset files, scaled to a square of the requested size and kept in
 * an LRU cache keyed by code plus size. replaceSmiles builds one regex alternation of every known
 * code on its first call and places an image span over each match. All state is static and shared
 * by every caller.
 */
package unnamed;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.duowan.gagax.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理器
 */
public class SmileManager {
	/**
	 * sizeOf is not overridden, so each entry counts as 1 and the limit is a count of 1048576
	 * entries.
	 */
	private static LruCache<String, Bitmap> smileCache = new LruCache<String, Bitmap>(1024 * 1024);
	/**
	 * Default span size in pixels, rounded: if dpToPx gives 40.0, adding 0.5 truncates to 40; 40.6
	 * gives 41.
	 */
	private static int smileSizePx = (int) (DensityUtils.dpToPx(BaseModule.application, 20f) + 0.5f);

	private static List<String> smileNames;
	/**
	 * Maps both the text code and the text_chs name to the same file; this map serves bitmap
	 * lookups and pattern building.
	 */
	private static HashMap<String, String> smileFilesByText;
	private static HashMap<String, String> smileFilesByChs;
	private static HashMap<String, String> smileFilesByAlias;
	/** 表情名称的正则 */
	private static Pattern smilePattern = null;

	public static List<String> getSmileNames() {
		ensureLoaded();
		return smileNames;
	}

	private static void ensureLoaded() {
		// smileFilesByText doubles as the loaded flag and is assigned before loading, so a failed
		// or partial load is not retried.
		if (smileFilesByText == null) {
			smileNames = new ArrayList<String>();
			smileFilesByText = new HashMap<String, String>();
			smileFilesByChs = new HashMap<String, String>();
			smileFilesByAlias = new HashMap<String, String>();
			loadSmiles(R.xml.smile);
		}
	}

	private static void loadSmiles(int smileXmlId) {
		try {
			// Any error is caught below and logged, keeping whatever entries were read before it.
			XmlResourceParser parser = BaseModule.application.getResources().getXml(smileXmlId);
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (isFaceTag(parser, eventType)) {
					String text = parser.getAttributeValue(null, "text");
					String textChs = parser.getAttributeValue(null, "text_chs");
					String file = parser.getAttributeValue(null, "file");
					// smileNames keeps document order and gets one entry per face tag, even when
					// names repeat.
					smileNames.add(textChs);
					smileFilesByText.put(text, file);
					// A later face tag with the same text or name overwrites the earlier mapping.
					smileFilesByText.put(textChs, file); // put chs too
					smileFilesByChs.put(textChs, file);
					smileFilesByAlias.put(text, file);
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Logger.e(null, "realLoadSmiles | %s", e);
		}
	}

	private static boolean isFaceTag(XmlResourceParser parser, int eventType) {
		return eventType == XmlResourceParser.START_TAG && parser.getName().equals("face");
	}

	/**
	 * 将字符串替换为包含表情符号的spannableString
	 */
	public static SpannableString toSpannable(String text, int size) {
		// The whole text is treated as one code: a known smiley spans the full string, otherwise
		// the text comes back without spans.
		SpannableString spannableString = new SpannableString(text);
		ImageSpan imageSpan = createSmileSpan(text, 0, size);
		if (imageSpan != null) {
			spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	private static ImageSpan createSmileSpan(String smileText, int verticalAlignment, int size) {
		Bitmap bitmap = getSmileBitmap(smileText, size);
		// Alignment 0 is ImageSpan's bottom alignment.
		return bitmap == null ? null : new ImageSpan(BaseModule.application, bitmap, verticalAlignment);
	}

	public static Bitmap getSmileBitmap(String key, int size) {
		// The cache key is the code followed by the size, e.g. code K at size 40 is stored as K40.
		Bitmap bitmap = smileCache.get(key + size);
		if (bitmap == null) {
			ensureLoaded();
			String path = smileFilesByText.get(key);
			// Unknown codes return null without caching, so each later call repeats the map
			// lookup.
			if (path == null) {
				return null;
			}
			try {
				InputStream is = BaseModule.application.getAssets().open("smile/" + path);
				bitmap = BitmapFactory.decodeStream(is);
				// decodeStream returns null for undecodable data, so scaling is skipped in that
				// case.
				if (bitmap != null) {
					// Scaled to a size by size square whatever the source aspect ratio, with
					// filtering.
					bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
				}
				is.close();
			} catch (IOException e) {
				Logger.e(null, "getSmile | %s | %s", key, e);
			}
			// Only decoded bitmaps are cached; a failure returns null and is tried again on the
			// next call.
			if (bitmap == null) {
				return null;
			} else {
				smileCache.put(key + size, bitmap);
				return bitmap;
			}
		} else {
			return bitmap;
		}
	}

	private static Pattern buildSmilePattern() {
		StringBuilder builder = new StringBuilder();
		builder.append('(');
		if (smileFilesByText == null) {
			ensureLoaded();
		}
		Set<Map.Entry<String, String>> set = smileFilesByText.entrySet();
		for (Map.Entry<String, String> entry : set) {
			// Pattern.quote makes codes containing regex characters such as [ or ) match
			// literally.
			builder.append(Pattern.quote(entry.getKey()));
			builder.append('|');
		}
		// Swaps the trailing | for the closing parenthesis; alternatives are tried in HashMap
		// order, so when one code is a prefix of another the match taken depends on that order.
		builder.replace(builder.length() - 1, builder.length(), ")");
		return Pattern.compile(builder.toString());
	}

	/**
	 * 将文本替换为表情
	 * 
	 * @param text
	 *            待替换的文本
	 * @return 含有表情的spannedString
	 */
	public static CharSequence replaceSmiles(CharSequence text) {
		return replaceSmiles(text, smileSizePx);
	}

	/**
	 * 将文本替换为表情
	 * 
	 * @param text
	 *            待替换的文本
	 * @return 含有表情的spannedString
	 */
	public static CharSequence replaceSmiles(CharSequence text, int size) {
		SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
		// Built on the first call and reused afterward.
		if (smilePattern == null) {
			smilePattern = buildSmilePattern();
		}
		// Matches run on the original text; the offsets line up with the copy because both hold
		// the same characters.
		Matcher matcher = smilePattern.matcher(text);
		while (matcher.find()) {
			String name = matcher.group();
			ImageSpan imageSpan = createSmileSpan(name, 0, size);
			spannableText.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableText;
	}
}
