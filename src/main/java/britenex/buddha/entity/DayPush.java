/*
 * Read-only holder for a daily push, with capitalized fields and getters only.
 * DynamicsConstant.dayPushShareItem copies its title, contents and picture address into a share
 * item.
 */
package britenex.buddha.entity;

/** One daily push: a title, HTML text, a picture and an optional audio. */
public class DayPush {
    private int Id;
    private String Title;
    private String Contents;
    private String PicUrls;
    /**
     * AudioTitle and AudioUrls together describe the optional audio.
     */
    private String AudioTitle;
    private String AudioUrls;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContents() {
        return Contents;
    }

    public String getPicUrls() {
        return PicUrls;
    }

    public String getAudioTitle() {
        return AudioTitle;
    }

    public String getAudioUrls() {
        return AudioUrls;
    }
}
