/*
 * A row-tap callback that passes the adapter position and the untyped item, which receivers must
 * cast.
 */
package britenex.buddha.interf;

/** A tap on a list item. */
public interface ItemClickListener {
    void onItemClick(int position, Object item);
}
