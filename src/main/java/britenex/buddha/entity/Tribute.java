/*
 * One offering: its tribute id and InitTime, a start time kept as a string that nothing here
 * parses.
 */
package britenex.buddha.entity;

/** One offering made to a buddha and when it began. */
public class Tribute {
    private int TributeId;
    private String InitTime;

    public int getTributeId() {
        return TributeId;
    }

    public String getInitTime() {
        return InitTime;
    }
}
