/*
 * Holds one system notice as parsed from the server. No constructor or setter fills the fields
 * apart from IsRead, so parsing supplies them. setIsRead lets a caller mark the notice read
 * locally without fetching it again.
 */
package britenex.buddha.entity;

/** A system notice: what it says, when, its picture, whether it was read, where it leads (TypeId, ToUrl), the group it invites to (GroupId). */
public class DtoSysMessage {
    private int Id;
    private String Title;
    private String Contents;
    private String PicUrl;
    private String CreateTime;
    /**
     * IsRead is an int flag, not a boolean. TypeId, MsgSubTypeId and ToUrl travel together to pick
     * the notice's target.
     */
    private int IsRead;
    private int TypeId;
    private int MsgSubTypeId;
    private String ToUrl;
    private int GroupId;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContents() {
        return Contents;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getMsgSubTypeId() {
        return MsgSubTypeId;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getGroupId() {
        return GroupId;
    }
}
