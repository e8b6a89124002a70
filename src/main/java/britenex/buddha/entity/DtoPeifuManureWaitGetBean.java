/*
 * Read-only entry holding an id, an amount, a memo and a deadline. EndTime stays a string, so a
 * caller must parse it with that pattern before comparing times.
 */
package britenex.buddha.entity;

/** Manure waiting to be collected until EndTime (yyyy-MM-dd HH:mm:ss). */
public class DtoPeifuManureWaitGetBean {
    private int Id;
    private int ManureNums;
    private String Memo;
    private String EndTime;

    public int getId() {
        return Id;
    }

    public int getManureNums() {
        return ManureNums;
    }

    public String getMemo() {
        return Memo;
    }

    public String getEndTime() {
        return EndTime;
    }
}
