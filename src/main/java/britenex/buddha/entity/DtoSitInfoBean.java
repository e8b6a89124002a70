/*
 * Read-only sitting totals. AvgDuration arrives with the rest rather than being computed here; for
 * example, a TotalDuration of 90 over a TotalTimes of 3 matches an average of 30.
 */
package britenex.buddha.entity;

/** Sitting totals over a span: days, sittings, minutes, average and longest. */
public class DtoSitInfoBean {
    private int TotalDays;
    private int TotalTimes;
    private int TotalDuration;
    private int AvgDuration;
    private int MaxDuration;

    public int getTotalDays() {
        return TotalDays;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public int getAvgDuration() {
        return AvgDuration;
    }

    public int getMaxDuration() {
        return MaxDuration;
    }
}
