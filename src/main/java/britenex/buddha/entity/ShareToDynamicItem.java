/*
 * A plain Serializable holder with public mutable fields, so one can be passed whole in an Intent.
 */
package britenex.buddha.entity;

/** What a share sends: a title, a text and a picture address. */
public class ShareToDynamicItem implements java.io.Serializable {
    public String title;
    public String content;
    public String picUrl;
}
