/*
 * Holds one group row for a list: its id, name, type, description and member count. IsGroupUser is
 * an int flag and the only field with a setter, so membership can be changed locally without
 * reloading the list.
 */
package britenex.buddha.entity;

/** A group in a list; ItemTitle heads a section of the list. */
public class DtoGroupSimpleInfo {
    private int GroupId;
    private String GroupName;
    private int GroupTypeId;
    private String Descriptions;
    private int UserNum;
    private int IsGroupUser;
    /**
     * The section heading text, kept separate from GroupName.
     */
    private String ItemTitle;

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getUserNum() {
        return UserNum;
    }

    public int getIsGroupUser() {
        return IsGroupUser;
    }

    public void setIsGroupUser(int isGroupUser) {
        IsGroupUser = isGroupUser;
    }

    public String getItemTitle() {
        return ItemTitle;
    }
}
