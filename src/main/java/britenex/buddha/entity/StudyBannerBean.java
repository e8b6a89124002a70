/*
 * A read-only banner. ImageUrl is what is shown, Url is where a tap leads, and Title labels it.
 */
package britenex.buddha.entity;

/** A banner: its picture and where a tap leads. */
public class StudyBannerBean {
    private String Title;
    private String ImageUrl;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getUrl() {
        return Url;
    }
}
