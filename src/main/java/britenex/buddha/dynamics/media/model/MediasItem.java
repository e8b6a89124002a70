/*
 * Holds one media entry's id, type, file path, thumbnail path and size as plain fields. Because it
 * is Serializable, it can be passed in an Intent or a Bundle. Only the type has a getter.
 */
package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

/** One picture or video on the device. */
public class MediasItem implements Serializable {
    private String itemId;
    /**
     * BucketAdapter compares this value with its filter type, where 0 stands for all types.
     */
    private int mediaType;
    private String mediaPath;
    private String thumbnailPath;
    public String size;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
