/*
 * Read-only tree state with int fields only. Stage progress is CurrentStageUsedManure out of
 * CurrentStageRequireManure; for example, 30 used of 120 required is a quarter. IsHaveBag is an
 * int flag.
 */
package britenex.buddha.entity;

/** The user's merit tree as the server answers it: manure, stage and its progress, fruit and bag. */
public class DtoPeifuInfoUserBean {
    private int IsHaveBag;
    private int AvailableManure;
    private int CurrentStageId;
    private int CurrentStageRequireManure;
    private int CurrentStageUsedManure;
    private int FruitLogId;

    public int getIsHaveBag() {
        return IsHaveBag;
    }

    public int getAvailableManure() {
        return AvailableManure;
    }

    public int getCurrentStageId() {
        return CurrentStageId;
    }

    public int getCurrentStageRequireManure() {
        return CurrentStageRequireManure;
    }

    public int getCurrentStageUsedManure() {
        return CurrentStageUsedManure;
    }

    public int getFruitLogId() {
        return FruitLogId;
    }
}
