/*
 * Serializable data holder for one reward entry. It carries a name, a picture URL, an int drawable
 * value, a price and a consume type id, each with a plain getter and setter. No serialVersionUID
 * is declared, so one is derived from the class structure.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class RewardTypeBean implements Serializable {
    private String dishName;
    private String picUrl;
    /**
     * The picture is held both as picUrl and as this int. Nothing here requires either to be set.
     */
    private int drawable;
    private int price;
    private int ConsumeTypeId;

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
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
}
