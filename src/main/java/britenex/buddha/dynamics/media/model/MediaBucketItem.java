/*
 * Groups media items by album. items is final, so the list is filled in place and never replaced.
 */
package britenex.buddha.dynamics.media.model;

import java.util.ArrayList;
import java.util.List;

/** One album on the device: its name and its pictures and videos. */
public class MediaBucketItem {
    public String name;
    public final List<MediasItem> items = new ArrayList<>();
}
