/*
 * Mutable data holder for one option type. It carries a picture URL, a name, ids, status, price, a
 * sound type, and two int selection values, isSelect and isSoundSelect. Each field has a plain
 * getter and setter with no validation. A bean built with the empty constructor starts with every
 * int at 0 and both strings null.
 */
package britenex.buddha.entity;

public class MuYuTypeBean {
    private String picUrl;
    private String typeName;
    private int typeId;
    private int status;
    /**
     * isSelect and isSoundSelect are ints rather than booleans. Code that toggles them must agree
     * with callers on which int values mean selected.
     */
    private int isSelect;
    private int isSoundSelect;
    private int ConsumeTypeId;
    private int soundType;

    /**
     * Price has no unit or bounds enforced here.
     */
    private int price;
    public MuYuTypeBean() {
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsSoundSelect() {
        return isSoundSelect;
    }

    public void setIsSoundSelect(int isSoundSelect) {
        this.isSoundSelect = isSoundSelect;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
