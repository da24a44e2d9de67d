/*
 * Deferred task that fills an image discovery item's topic picture and gallery count from its
 * group's intro. It runs only while the item is still bound to the same group. The intro's extra
 * part holds dot-separated ids: the first one is built into the image URL, and the number of ids
 * becomes the gallery button label.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.discovery.view.DiscoveryListItemWithImage;

public class DiscoveryImageLoadTask implements Runnable {
        final DiscoveryListItemWithImage item;
        final JDb.JGroupInfo info;

        public DiscoveryImageLoadTask(DiscoveryListItemWithImage item, JDb.JGroupInfo info) {
            this.item = item;
            this.info = info;
        }

        @Override
        public void run() {
            // skip if the item has been rebound to another group meanwhile
            if(info.gid == DiscoveryListItemWithImage.getGroupInfo(item).gid) {
                String extra = new MessageBody(DiscoveryListItemWithImage.getGroupInfo(item).intro).getExtra();
                // The split pattern takes a regex, so the dot is escaped; an extra of "a.b.c"
                // gives three ids, the image from "a" and the label "3".
                String[] ids = extra.split("\\.");
                DiscoveryListItemWithImage.getTopicImage(item).setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(ids[0]));
                DiscoveryListItemWithImage.getGalleryBtn(item).setText(ids.length + "");
            }
        }
    }
