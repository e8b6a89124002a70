/*
 * Validates with one precompiled pattern; null, any other length, or other leading digits give
 * false.
 */
package britenex.buddha.utils;

import java.util.regex.Pattern;

/** Checks of what the user types. */
public class PatternUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits beginning 13-19. */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
