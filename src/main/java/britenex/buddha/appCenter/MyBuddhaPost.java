/*
 * Builds the MyBuddha/ListNew call, which takes no parameters.
 */
package britenex.buddha.appCenter;

/** The server's calls about the user's buddhas. */
public class MyBuddhaPost {
    public static AppCallPost ListNew() {
        return AppCallPost.post("MyBuddha/ListNew");
    }
}
