/*
 * Serializable image descriptor holding a thumb string, a local path or URL, a remote URL, and a
 * gif flag. It is built from chat messages, from message bodies, or from lists of paths or keys.
 * Multi-image content is split into pairs: the first element is the image key and the second is a
 * gif marker compared with SendPlan.ENABLED. buildImageUrl from the upload callbacks turns each
 * key into a full URL. getLocalPath prefers an existing local file over a built URL.
 */
package unnamed;

import android.text.TextUtils;

import com.duowan.gaga.module.msg.MessageTypes;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageInfo implements Serializable{
    
    public String thumbUrl;
    public String localPath;
    public String remoteUrl;
    /**
     * gif is an int flag: 1 for GIF, 0 otherwise.
     */
    public int gif; 
    
    /**
     * Here localPath can hold a URL when no local file exists, and remoteUrl gets the first raw
     * path segment from getThumbnail.
     */
    public static ImageInfo fromMessage(ChatMessage chatMessage) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.thumbUrl = chatMessage.parsedContent.getSuffix();
        imageInfo.localPath = getLocalPath(chatMessage);
        imageInfo.gif = chatMessage.subType == MessageTypes.MessageSubType.MessageSubType_Gif ? 1 : 0;
        imageInfo.remoteUrl = getThumbnail(chatMessage);
        return imageInfo;
    }
    
    public static ImageInfo fromPath(String path) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.localPath = path;
        // remoteUrl is left null, and gif is 0 whatever the file is.
        imageInfo.thumbUrl = null;
        imageInfo.gif = 0;
        return imageInfo;
    }
    
    public static ArrayList<ImageInfo> listFromMessage(ChatMessage chatMessage) {
        ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
        // A GIF message gives exactly one entry; any other subtype gives one entry per pair in the
        // content's extra.
        if(chatMessage.subType.equals(MessageTypes.MessageSubType.MessageSubType_Gif)) {
            infos.add(fromMessage(chatMessage));
        }else {
            for(String []mediaInfo : MessageBody.splitPairs(chatMessage.parsedContent.getExtra())) {
                String url = mediaInfo[0];
                String gif = mediaInfo[1];
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbUrl = chatMessage.parsedContent.getSuffix();
                // localPath here holds a URL built from the key, not a file path.
                imageInfo.localPath = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(url);
                imageInfo.remoteUrl = url;
                if(gif.equals(MessageTypes.SendPlan.ENABLED)) {
                    imageInfo.gif = 1;
                }else {
                    imageInfo.gif = 0;
                }
                infos.add(imageInfo);
            }
        }
        return infos;
    }
    
    public static ArrayList<ImageInfo> listFromPictures(MessageBody messageBody) {
        ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
        // Here the subtype is a string compared with "gif", and the whole extra is treated as the
        // single image key.
        if(messageBody.getSubType().equals("gif")) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.thumbUrl = messageBody.getSuffix();
            imageInfo.localPath = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(messageBody.getExtra());
            imageInfo.gif = 1;
            imageInfo.remoteUrl = messageBody.getExtra();
            infos.add(imageInfo);
        }else {
            for(String []mediaInfo : MessageBody.splitPairs(messageBody.getExtra())) {
                String url = mediaInfo[0];
                String gif = mediaInfo[1];
                ImageInfo imageInfo = new ImageInfo();
                // Unlike listFromMessage, this leaves thumbUrl null for each entry.
                imageInfo.localPath = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(url);
                imageInfo.remoteUrl = url;
                if(gif.equals(MessageTypes.SendPlan.ENABLED)) {
                    imageInfo.gif = 1;
                }else {
                    imageInfo.gif = 0;
                }
                infos.add(imageInfo);
            }
        }
        return infos;
    }
    
    public static ArrayList<ImageInfo> fromPaths(List<String> urls) {
        ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
        // Null or empty input gives an empty list, never null.
        if(urls == null || urls.isEmpty()){
            return infos;
        }
        
        for(String url : urls) {
            infos.add(ImageInfo.fromPath(url));
        }
        return infos;
    }
    
    public static ArrayList<ImageInfo> fromUrls(List<String> urls) {
        ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
        if(urls == null || urls.isEmpty()){
            return infos;
        }
        
        for(String url : urls) {
            // Each key becomes a full URL and is wrapped by fromPath, so the URL ends up in
            // localPath with gif set to 0.
            infos.add(ImageInfo.fromPath(((LogTags.httpTag).getHandlerAs(ModuleCallbacks.UploadCallbacks.class)).buildImageUrl(url)));
        }
        return infos;
    }
    
    
    public static String getThumbnail(ChatMessage chatMessage){
        String thumbnail = null;
        // An extra containing "temp_message_details" gives null, without the path segments being
        // read.
        if(chatMessage.parsedContent.getExtra().contains("temp_message_details"))
            return thumbnail;
        
        // Only the first path segment is used; an empty one gives null.
        String pic = MessageBody.getPathSegments(chatMessage.parsedContent)[0];
        if(!TextUtils.isEmpty(pic)){
            thumbnail = pic;
        }
        return thumbnail;
    }
    
    private static String getPath(ChatMessage chatMessage, int index){
        String path = null;
        // A local file is used only when the message has a non-empty first local key and that file
        // exists. Otherwise the path falls back to a URL built from the path segment at the same
        // index.
        if(chatMessage.localKeys != null && chatMessage.localKeys.length != 0 && !TextUtils.isEmpty(chatMessage.localKeys[0])) {
            File file = new File(chatMessage.localKeys[index]);
            if(!file.exists()) {
                path = getUrl(chatMessage, index);
            } else {
                path = file.getAbsolutePath();
            }
        } else {
            path = getUrl(chatMessage, index);
        }
        return path;
    }
    
    public static String getLocalPath(ChatMessage chatMessage){
        return getPath(chatMessage, 0);
    }

    private static String getUrl(ChatMessage chatMessage, int index) {
        String url = null;
        // Like getThumbnail, an extra containing "temp_message_details" gives a null URL.
        if(chatMessage.parsedContent.getExtra().contains("temp_message_details"))
            return url;
        
        String pic = MessageBody.getPathSegments(chatMessage.parsedContent)[index];
        if(!TextUtils.isEmpty(pic)){
            url = ((LogTags.httpTag).getHandlerAs(ModuleCallbacks.UploadCallbacks.class)).buildImageUrl(pic);
            // Only the plain image subtype gets imageUrlSuffix appended; GIFs keep the bare built
            // URL.
            if (chatMessage.subType == MessageTypes.MessageSubType.MessageSubType_Image) {
                url += AppConstants.imageUrlSuffix;
            }
        }
        return url;
    }
}
