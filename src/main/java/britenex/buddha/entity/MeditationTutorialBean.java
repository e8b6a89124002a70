/*
 * A mutable tutorial entry; every field has a getter and a setter.
 */
package britenex.buddha.entity;

/** A sitting tutorial: title, picture and video. */
public class MeditationTutorialBean {
    private String TitleName;
    /**
     * ImgUrl is an int despite its name, so it holds a number, not a web address. VideoUrl is the
     * only string address here.
     */
    private int ImgUrl;
    private String VideoUrl;

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String value) {
        TitleName = value;
    }

    public int getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(int value) {
        ImgUrl = value;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String value) {
        VideoUrl = value;
    }
}
