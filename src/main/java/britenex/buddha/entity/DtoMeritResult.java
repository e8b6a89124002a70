/*
 * Read-only answer holding OpId, MeritValue and a Status flag. The boolean getter is named
 * isStatus, after the field.
 */
package britenex.buddha.entity;

/** The merit an action earned; OpId is the action's own number (for a sign-in: the consecutive days). */
public class DtoMeritResult {
    private int OpId;
    private int MeritValue;
    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public int getOpId() {
        return OpId;
    }

    public int getMeritValue() {
        return MeritValue;
    }
}
