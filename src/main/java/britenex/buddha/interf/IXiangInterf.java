/*
 * A single callback that tells the screen to begin the incense.
 */
package britenex.buddha.interf;

/** Told when the flame has been dragged onto the incense stick. */
public interface IXiangInterf {
    void startXiang();
}
