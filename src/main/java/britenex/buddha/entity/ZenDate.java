/*
 * A mutable day entry for the sitting strip. Every field has a getter and a setter, so the strip
 * can build and update days itself as well as parse them.
 */
package britenex.buddha.entity;

/** One day of the sitting strip: its label, date, sittings and minutes; state 1 is selected. */
public class ZenDate {
    private String Date;
    private String CreateTime;
    /**
     * Only State 1 counts as selected; every other value is unselected. Times counts the day's
     * sittings.
     */
    private int State;
    private int Times;
    /**
     * TotalDuration and TotalMinutes are kept as two separate values, and nothing here derives one
     * from the other. Code that changes one must also set the other.
     */
    private int TotalDuration;
    private int TotalMinutes;

    public String getDate() {
        return Date;
    }

    public void setDate(String value) {
        Date = value;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        CreateTime = value;
    }

    public int getState() {
        return State;
    }

    public void setState(int value) {
        State = value;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int value) {
        Times = value;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(int value) {
        TotalDuration = value;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(int value) {
        TotalMinutes = value;
    }
}
