/*
 * A read-only news page with id, title, contents and picture. It is Serializable, so a page can be
 * passed whole in an Intent extra or Bundle.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/** A news page of a type (702: the daily lot cards). */
public class NewsBean implements Serializable {
    private int Id;
    private String Title;
    private String Contents;
    private String PicUrl;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContents() {
        return Contents;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
