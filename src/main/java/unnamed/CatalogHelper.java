/*
 * Reads the device's external image store and turns it into album data for the picker screens.
 * queryImages returns a cursor of id, bucket name and file path, newest first by DATE_TAKEN.
 * queryImagePaths and listFolderBuckets both walk that cursor and close it. listFolderBuckets
 * produces a "recent_image" entry, then one ImageFolder per bucket, with "Camera" moved to the
 * front. getImagePaths turns a folder name chosen from that list back into file paths.
 * getFolderDisplayName maps the special bucket names to localized titles.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册目录帮助类
 */
public class CatalogHelper {

    /**
     * 获取手机相册下的图片
     *
     * @param limit 限制 -1则不会限制图片数量
     */
    public static Cursor queryImages(Context context, String where, String[] params, int limit) {
        Uri imageUri;
        // A limit of 0 or less leaves the URI unchanged, so both -1 and 0 mean no limit parameter
        // is added.
        if (limit > 0) {
            Uri.Builder b = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon();
            b.appendQueryParameter("limit", String.valueOf(limit));
            imageUri = b.build();
        } else {
            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // find all images order by date desc
        String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        return context.getContentResolver().query(imageUri, columns, where, params, orderBy);
    }

    public static List<String> queryImagePaths(Context context, String where, String[] params, int limit) {
        ArrayList<String> images = new ArrayList<String>();
        Cursor cursor = queryImages(context, where, params, limit);
        // An empty cursor skips the loop, so the caller gets an empty list.
        if (cursor.moveToFirst()) {
            int pathIndex =  cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = cursor.getString(pathIndex);
                images.add(path);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return images;
    }

    /**
     * 根据相册名获取目录下所有图片path
     */
    public static List<String> getImagePaths(Context context, String folderName) {
        List<String> paths;
        // The synthetic "recent_image" folder, or a null or empty name, selects the newest 100
        // images with no bucket filter.
        if (TextUtils.isEmpty(folderName) || folderName.equals("recent_image")) { // 最近图片默认选择100张
            paths = queryImagePaths(context, "", null ,100);
        } else {
            // The bucket name is bound as a selection argument rather than joined into the clause,
            // and no limit applies.
            paths = queryImagePaths(context, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?", new String[]{folderName}, -1);
        }
        return paths;
    }

    /**
     * 获取手机图片目录
     */
    public static List<ImageFolder> listFolders(Context context) {
        return listFolders(context, -1);
    }

    /**
     * 获取手机图片目录
     */
    public static List<ImageFolder> listFolders(Context context, int limit) {
        return listFolderBuckets(context, "", null, limit);
    }

    public static List<ImageFolder> listFolderBuckets(Context context, String where, String[] params, int limit) {
        ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
        Cursor cursor = queryImages(context, where, params, limit);
        // With no rows, no recent entry is added either, and the result is an empty list.
        if (cursor.moveToFirst()) {
            int bucketIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            int pathIndex =  cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            // Rows come newest first, so the first row's path is the cover for both the recent
            // entry and that row's own bucket.
            String bucket = cursor.getString(bucketIndex);
            String cover = cursor.getString(pathIndex);

            // 目录中展示最近图片
            int size = 100;
            // The recent count is the row count capped at 100: 250 rows give 100, 40 rows give 40.
            if (cursor.getCount() <= 100) {
                size = cursor.getCount();
            }
            ImageFolder recentFolder = new ImageFolder("recent_image", cover, size);
            folders.add(recentFolder);

            HashMap<String, ImageFolder> folderMap = new HashMap<String, ImageFolder>();
            ImageFolder folder = new ImageFolder(bucket, cover);
            folders.add(folder);
            folderMap.put(bucket, folder);
            while (cursor.moveToNext()) {
                bucket = cursor.getString(bucketIndex);
                cover = cursor.getString(pathIndex);

                // A repeat bucket only gains count, so its cover stays the newest image found
                // first.
                if (folderMap.containsKey(bucket)) {
                    folderMap.get(bucket).count++;
                } else {
                    folder = new ImageFolder(bucket, cover);
                    // "Camera" 目录放在最近图片之后的第一个位置
                    if ("Camera".equals(bucket)) {
                        // Index 0 holds the recent entry, so Camera lands right after it and the
                        // buckets already added shift one place down.
                        folders.add(1, folder);
                    } else {
                        folders.add(folder);
                    }
                    folderMap.put(bucket, folder);
                }
            }
        }
        cursor.close();
        return folders;
    }

    // 根据文件夹名字生成相册显示名
    public static String getFolderDisplayName(Context context, String folderName) {
        // Only these names are translated; any other name, including null, is returned as given.
        if ("Camera".equals(folderName)) {
            folderName = context.getString(R.string.iq_camera);
        } else if("ScreenCapture".equals(folderName) || "Screenshots".equals(folderName)) {
            folderName = context.getString(R.string.iq_screenshot);
        } else if ("recent_image".equals(folderName)) {
            folderName = context.getString(R.string.iq_recent_image);
        }
        return folderName;
    }

    /**
     * Mutable holder whose count is incremented in place while the cursor is scanned.
     */
    public static class ImageFolder {

        public String folderName;
        public String coverPath;
        public int count;

        public ImageFolder(String name, String path, int count) {
            this.coverPath = path;
            this.folderName = name;
            this.count = count;
        }

        /**
         * Starts at 1 because it is created for the row that first reveals the bucket.
         */
        public ImageFolder(String name, String path) {
            this(name, path, 1);
        }

    }
}
