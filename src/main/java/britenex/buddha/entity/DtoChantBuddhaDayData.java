package britenex.buddha.entity;

/** A user's chant counts: all time (TotalTimes) and on the asked day (CurDayTimes). */
public class DtoChantBuddhaDayData {
    public int TotalTimes;
    public int CurDayTimes;

    public int getCurDayTimes() {
        return CurDayTimes;
    }
}
