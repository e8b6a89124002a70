/*
 * A practice group record. It is Serializable so it can be passed as an extra. Id, Name,
 * UserClassId and SadhanaStatus have setters, so a caller can adjust a parsed group. FollowUsers
 * can only be read.
 */
package britenex.buddha.entity;

/** A practice group (共修) as the server sends it. */
public class GxData implements java.io.Serializable {
    private int Id;
    private String Name;
    private int FollowUsers;
    /**
     * UserClassId and SadhanaStatus are int codes kept as the server sent them.
     */
    private int UserClassId;
    private int SadhanaStatus;

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        Id = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        Name = value;
    }

    public int getFollowUsers() {
        return FollowUsers;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    public void setUserClassId(int value) {
        UserClassId = value;
    }

    public int getSadhanaStatus() {
        return SadhanaStatus;
    }

    public void setSadhanaStatus(int value) {
        SadhanaStatus = value;
    }
}
