/*
 * An immutable event value: type and content are final and set once. The one-argument constructor
 * passes null content.
 */
package britenex.buddha.entity;

/** An app-wide event: its type says what happened, its content carries the value, if any. */
public class EventBusMessage {
    private final int type;
    /**
     * content is an untyped Object, so a receiver must cast it according to type.
     */
    private final Object content;

    public EventBusMessage(int type) {
        this(type, null);
    }

    public EventBusMessage(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
