/*
 * An activity record parsed from the server, with its feedback list. It also has two transient
 * fields that the list screen sets itself: whether the activity has started, and its countdown.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/** A temple activity (event, also a meditation event) that users sign up for, with its feedback; start and countDown are the list's own state. */
public class TempleActive implements Serializable {
    private int Id;
    private String Title;
    private int SignUpNums;
    /**
     * BeginTime and EndTime are plain strings that nothing here parses. Whoever sets start and
     * countDown must turn them into times first.
     */
    private String BeginTime;
    private String EndTime;
    private String ButtonTxt;
    private String PicUrl;
    private List<FeedBackBean> ListFeedback;
    /**
     * start and countDown are transient, so Java serialization leaves them out. An activity passed
     * in an Intent arrives with false and 0 and must be computed again.
     */
    private transient boolean start;
    private transient long countDown;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getSignUpNums() {
        return SignUpNums;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getButtonTxt() {
        return ButtonTxt;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    public boolean getStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
