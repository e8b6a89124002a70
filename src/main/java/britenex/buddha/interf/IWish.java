/*
 * A screen implements this so that others can ask it to refresh its wishes.
 */
package britenex.buddha.interf;

/** Told to load the user's wishes again. */
public interface IWish {
    void reloadWishes();
}
