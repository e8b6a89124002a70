/*
 * Builds the account calls. login and loginNew send the same four fields (account, pwd, type,
 * code) to different paths. Logined and logOut send no parameters of their own.
 */
package britenex.buddha.appCenter;

/** The account calls of the app's server. */
public class User {

    public static AppCall login(String account, String pwd, int type, String code) {
        return AppCallPost.post("User/login", "account", account, "pwd", pwd, "type", type, "code", code);
    }

    public static AppCall loginNew(String account, String pwd, int type, String code) {
        return AppCallPost.post("User/loginNew", "account", account, "pwd", pwd, "type", type, "code", code);
    }

    /** Signs in again with the stored token. */
    public static AppCall Logined() {
        return AppCallPost.post("User/Logined");
    }

    public static AppCall logOut() {
        return AppCallPost.post("User/logOut");
    }
}
