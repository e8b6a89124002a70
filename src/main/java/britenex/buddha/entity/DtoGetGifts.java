/*
 * Read-only gift entry whose id, name, picture address and price are exposed through getters only.
 */
package britenex.buddha.entity;

/** A gift that can be given in a group practice. */
public class DtoGetGifts {
    private int Id;
    private String Name;
    private String Image;
    private int Price;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public int getPrice() {
        return Price;
    }
}
