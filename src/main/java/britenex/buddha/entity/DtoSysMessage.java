package britenex.buddha.entity;

/** A system notice: what it says, when, its picture, whether it was read, and where it leads (TypeId, ToUrl). */
public class DtoSysMessage {
    private int Id;
    private String Title;
    private String Contents;
    private String PicUrl;
    private String CreateTime;
    private int IsRead;
    private int TypeId;
    private int MsgSubTypeId;
    private String ToUrl;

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
}
