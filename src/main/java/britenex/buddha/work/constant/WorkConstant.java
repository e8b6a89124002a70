/*
 * Two int codes, 1 and 2, that tell the first work kind from the second.
 */
package britenex.buddha.work.constant;

/** The kinds of the user's own works (功课). */
public class WorkConstant {
    public static final int DIY_WORK_FIRST_TYPE = 1;
    public static final int DIY_WORK_SECOND_TYPE = 2;
}
