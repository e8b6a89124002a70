/*
 * Reads single kind flags out of the signed-in user's bit-packed type value.
 */
package britenex.buddha.utils;

import britenex.buddha.MainApplication;

/** The signed-in user's kinds, one bit each in UserTypeValue: 1 善知识, 2 法师, 3 寺院, 4 加持 (celebrity). */
public class UserTypeUtil {

    /** True when the signed-in user is a celebrity. */
    public static boolean isCelebrity() {
        // No signed-in user means not a celebrity.
        return MainApplication.userInfo != null && kindBit(MainApplication.userInfo.getUserTypeValue(), 4) == 1;
    }

    /** The kind's bit (1 or 0) in the value. */
    public static int kindBit(int userTypeValue, int kind) {
        // Kind 1 is the lowest bit: for value 9 (binary 1001) kinds 1 and 4 give 1, kinds 2 and 3
        // give 0.
        return (userTypeValue >> (kind - 1)) & 1;
    }
}
