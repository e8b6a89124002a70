package britenex.buddha.entity;

/** A user's chant counts: all time (TotalTimes). */
public class DtoChantBuddhaDayData {
    public int TotalTimes;
}
