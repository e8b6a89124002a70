/*
 * A read-only catalogue tribute. Its type chooses the slot it can fill, and Duration says how long
 * it stands there.
 */
package britenex.buddha.entity;

/** A tribute of the server's catalogue: its slot type (1 incense, 3 fruit, 4 flower), price in cents, minutes it lasts. */
public class TributeBean {
    private int Id;
    private String Name;
    private int TributeTypeId;
    /**
     * FoTangTributeAdapter shows Price / 100 with integer division, so 1999 shows as 19. A Price
     * of 0 or less shows the free text.
     */
    private int Price;
    private int Duration;
    private int ConsumeTypeId;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public int getPrice() {
        return Price;
    }

    public int getDuration() {
        return Duration;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }
}
