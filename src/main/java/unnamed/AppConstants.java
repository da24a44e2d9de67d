package unnamed;

/**
 * Fixed values the app's code shares.
 */
public class AppConstants {
    /**
     * Appended to a still image's download URL: the cloud store's image-view request that scales
     * the picture down to at most 720 px wide. Gif URLs go without it, since scaling would drop
     * their animation.
     */
    public static final String imageUrlSuffix = "?imageView2/2/w/720";
}
