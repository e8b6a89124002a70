/*
 * An immutable carrier passed between music components; both values are set once in the
 * constructor and only read back through the getters.
 */
package britenex.buddha.music.event;

/** A music event: its type (10 = the sleep timer's remainder) and the time it carries, in milliseconds. */
public class MusicEventBusMessage {
    private final int type;
    private final long time;

    public MusicEventBusMessage(int type, long time) {
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
