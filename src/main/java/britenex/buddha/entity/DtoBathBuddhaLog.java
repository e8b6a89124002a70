/*
 * Read-only record holding only the time of the bathing, as a string.
 */
package britenex.buddha.entity;

/** One bathing-the-Buddha (浴佛) record: when it was made. */
public class DtoBathBuddhaLog {
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }
}
