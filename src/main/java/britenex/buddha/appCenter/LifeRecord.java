/*
 * Wraps the server's LifeRecord/GetPost call, sending the post id under the name "id".
 */
package britenex.buddha.appCenter;

/** The daily-push (life record) calls of the app's server. */
public class LifeRecord {

    public static AppCall GetPost(int id) {
        return AppCallPost.post("LifeRecord/GetPost", "id", id);
    }
}
