/*
 * Plain data holder describing one prop. It carries ids for the prop, its type and its consume
 * type, along with order, price, status, times, title, and picture and sound URLs. Every field is
 * exposed through a matching getter and setter with no checks. Unset ints default to 0 and unset
 * strings to null.
 */
package britenex.buddha.entity;

public class DtoPropsBean {
    private int ConsumeTypeId;
    private int Id;
    private int Orders;
    /**
     * Picture and sound locations are stored as raw URL strings and are not validated here.
     */
    private String PicUrl;
    /**
     * Price is a plain int with no unit or range enforced by this class.
     */
    private int Price;
    private String SoundUrl;
    /**
     * Status and TypeId are raw ints. No constants are defined here to name their values.
     */
    private int Status;
    private int Times;
    private String Title;
    private int TypeId;

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public String getSoundUrl() {
        return SoundUrl;
    }

    public void setSoundUrl(String SoundUrl) {
        this.SoundUrl = SoundUrl;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int Times) {
        this.Times = Times;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }
}
