package britenex.buddha.entity;

import java.util.List;

/** A temple event (also a meditation event): title, picture, dates, sign-ups and its feedback. */
public class TempleActive implements java.io.Serializable {
    private int Id;
    private String Title;
    private String PicUrl;
    private String BeginTime;
    private String EndTime;
    private int SignUpNums;
    private List<FeedBackBean> ListFeedback;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getSignUpNums() {
        return SignUpNums;
    }

    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }
}
