/*
 * Holds one buddha record: its two names, content, buddha id and creation time, plus a tribute id
 * and start time for each of three offering kinds (Xiang, Hua, Guo). The constructor fixes the
 * identity fields. Only the three tribute id and time pairs have setters, so they are the only
 * part that can change afterwards.
 */
package britenex.buddha.entity;

/** A buddha on the user's altar and the offerings (incense, flowers, fruit) last made to it. */
public class Buddha {
    private int Id;
    private String Name;
    private String Name2;
    private String Content;
    /**
     * Which buddha this row is; after a restored sign-in the login test expects the id that was
     * prayed to, 1.
     */
    private int BuddhaId;
    private String CreateTime;
    /**
     * Each Xiang, Hua and Guo pair is a tribute id and the time string of its start. In the login
     * test, tributes 1, 4 and 6 come back as Xiang, Guo and Hua respectively.
     */
    private int XiangTributeId;
    private String XiangInitTime;
    private int HuaTributeId;
    private String HuaInitTime;
    private int GuoTributeId;
    private String GuoInitTime;

    /**
     * Takes every field except Id, in declaration order, so Id stays at Java's default 0. Times
     * stay strings in whatever format the caller passes.
     */
    public Buddha(String name, String name2, String content, int buddhaId, String createTime, int xiangTributeId,
                  String xiangInitTime, int huaTributeId, String huaInitTime, int guoTributeId, String guoInitTime) {
        Name = name;
        Name2 = name2;
        Content = content;
        BuddhaId = buddhaId;
        CreateTime = createTime;
        XiangTributeId = xiangTributeId;
        XiangInitTime = xiangInitTime;
        HuaTributeId = huaTributeId;
        HuaInitTime = huaInitTime;
        GuoTributeId = guoTributeId;
        GuoInitTime = guoInitTime;
    }

    public String getName() {
        return Name;
    }

    public String getName2() {
        return Name2;
    }

    public String getContent() {
        return Content;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getXiangTributeId() {
        return XiangTributeId;
    }

    /**
     * Setters exist only for the offering pairs, so a newer offering can replace the id and time
     * in place without rebuilding the record.
     */
    public void setXiangTributeId(int xiangTributeId) {
        XiangTributeId = xiangTributeId;
    }

    public String getXiangInitTime() {
        return XiangInitTime;
    }

    public void setXiangInitTime(String xiangInitTime) {
        XiangInitTime = xiangInitTime;
    }

    public int getHuaTributeId() {
        return HuaTributeId;
    }

    public void setHuaTributeId(int huaTributeId) {
        HuaTributeId = huaTributeId;
    }

    public String getHuaInitTime() {
        return HuaInitTime;
    }

    public void setHuaInitTime(String huaInitTime) {
        HuaInitTime = huaInitTime;
    }

    public int getGuoTributeId() {
        return GuoTributeId;
    }

    public void setGuoTributeId(int guoTributeId) {
        GuoTributeId = guoTributeId;
    }

    public String getGuoInitTime() {
        return GuoInitTime;
    }

    public void setGuoInitTime(String guoInitTime) {
        GuoInitTime = guoInitTime;
    }
}
