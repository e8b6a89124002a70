/*
 * A read-only feedback item. It is Serializable because TempleActive, itself Serializable, holds a
 * list of them. ReleaseFeedbackBean reuses these fields by extending it.
 */
package britenex.buddha.entity;

/** A feedback item of a temple event: text, picture and kind. */
public class FeedBackBean implements java.io.Serializable {
    private String Contents;
    private String PicUrl;
    private int InfoTypeId;

    public String getContents() {
        return Contents;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }
}
