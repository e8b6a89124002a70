/*
 * Builds the paged sitInMeditationList call, passing pageIndex and pageSize through unchanged as
 * named parameters.
 */
package britenex.buddha.appCenter;

/** The meditation calls of the app's server. */
public class SitInMeditation {

    /** The signed-in user's sittings per day, newest first: {Rows: [ZenDate]}. */
    public static AppCall sitInMeditationList(int pageIndex, int pageSize) {
        return AppCallPost.post("sitInMeditationList", "pageIndex", pageIndex, "pageSize", pageSize);
    }
}
