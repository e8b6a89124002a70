/*
 * A read-only daily work with an id and a name. It is Serializable, so it can be passed in an
 * extra.
 */
package britenex.buddha.entity;

/** One of the user's daily works (功课). */
public class Work implements java.io.Serializable {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
