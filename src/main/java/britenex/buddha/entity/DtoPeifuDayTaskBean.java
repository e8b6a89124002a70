/*
 * Read-only task row holding an id, a name, a manure reward and a target screen. IsFinish is an
 * int flag, not a boolean.
 */
package britenex.buddha.entity;

/** A daily task that earns manure; ToTypeId names the screen where it is done. */
public class DtoPeifuDayTaskBean {
    private int Id;
    private String Name;
    private int ManureNums;
    private int ToTypeId;
    private int IsFinish;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getManureNums() {
        return ManureNums;
    }

    public int getToTypeId() {
        return ToTypeId;
    }

    public int getIsFinish() {
        return IsFinish;
    }
}
