/*
 * The scalar fields are public and mutable with no accessors. FeedBackList is private behind a
 * getter and has no setter, so only parsing fills it.
 */
package britenex.buddha.entity;

import java.util.List;

/** A release (放生) note: who gave, what, the price paid and, for paid ones, the feedback. */
public class ReleaseNoteBean {
    public int Id;
    public String UserName;
    public String Contents;
    public int Price;
    public String CreateTime;
    private List<ReleaseFeedbackBean> FeedBackList;

    public List<ReleaseFeedbackBean> getFeedBackList() {
        return FeedBackList;
    }
}
