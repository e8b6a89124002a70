/*
 * Plain data holder for one chant record: the record and buddha ids, the chant count, the merit
 * value and the creation time. It has getters and setters only, with no validation. Unset int
 * fields read as 0.
 */
package britenex.buddha.entity;

public class DtoChantBuddhaBean {
    private int BuddhaId;
    private int ChantTimes;
    /**
     * The creation time is kept as an unparsed string, so any date handling is left to the caller.
     */
    private String CreateTime;
    private int Id;
    private int MeritValue;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int BuddhaId) {
        this.BuddhaId = BuddhaId;
    }

    public int getChantTimes() {
        return ChantTimes;
    }

    public void setChantTimes(int ChantTimes) {
        this.ChantTimes = ChantTimes;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }
}
