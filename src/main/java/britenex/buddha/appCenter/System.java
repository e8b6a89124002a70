/*
 * Builds the parameterless getChatService call; inside this package the class name hides
 * java.lang.System.
 */
package britenex.buddha.appCenter;

/** The app's system calls: where the chat service is. */
public class System {

    public static AppCall getChatService() {
        return AppCallPost.post("getChatService");
    }
}
