package britenex.buddha.entity;

/** One feedback item of a paid release: text, picture and its kind. */
public class ReleaseFeedbackBean {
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
