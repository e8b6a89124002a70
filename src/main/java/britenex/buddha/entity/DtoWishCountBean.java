/*
 * Pairs a count with a list of wishes. Count is its own number from the server, not the size of
 * Data.
 */
package britenex.buddha.entity;

import java.util.List;

/** The wish square: how many people made wishes, and the latest public wishes. */
public class DtoWishCountBean {
    private int Count;
    private List<DtoWish> Data;

    public int getCount() {
        return Count;
    }

    public List<DtoWish> getData() {
        return Data;
    }
}
