/*
 * Gson fills the public fields from the answer's JSON by their names; json is set afterward by the
 * poster.
 */
package britenex.buddha.appCenter;

/**
 * One answer of the app's server: an empty Error means success, Result holds the data (as parsed
 * JSON) and ResponseSign the sign of that data.
 */
public class AppCall {
    public String Error;
    public Object Result;
    public String ResponseSign;
    public boolean UsePool;
    /** The answer as it came, with any fields beside these. */
    transient String json;

    @Override
    public String toString() {
        // Leaves out UsePool and json.
        return "AppCall{Error='" + Error + "', Result=" + Result + ", ResponseSign='" + ResponseSign + "'}";
    }
}
