/*
 * Turns the ways a gender arrives (profile text, the app's own word, a boolean) into the server's
 * 0/1 code, and maps a code or flag to its sex drawable. Anything not read as male counts as
 * female.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

/** The server's gender codes (1 male, 0 female) and the sex icon of a user. */
public class SexUtil {

    /** A social profile's gender ("男", "m", "male" or "1" is male). */
    public static int parseGender(String gender) {
        if (gender == null) {
            return 0;
        }
        // Trimming and lowercasing with Locale.ROOT lets " Male " and "M" match too, whatever the
        // device language.
        String g = gender.trim().toLowerCase(java.util.Locale.ROOT);
        return g.equals("男") || g.equals("m") || g.equals("male") || g.equals("1") ? 1 : 0;
    }

    /** As parseGender, also reading the app's own words for male. */
    public static int parseGenderLocalized(Context context, String gender) {
        // Compares the untrimmed text exactly with the app's male string before falling back.
        return context.getString(R.string.male).equals(gender) ? 1 : parseGender(gender);
    }

    /** UserInfo's sex flag (true is male) as a code. */
    public static int toGenderCode(boolean male) {
        return male ? 1 : 0;
    }

    public static int getSexIcon(boolean isMale) {
        return isMale ? R.drawable.sex_man : R.drawable.sex_woman;
    }

    /** Sex as the ranking lists send it: 1 male. */
    public static int getSexIcon(int sex) {
        // Any code other than 1, such as 0 or 2, gets the female icon.
        return getSexIcon(sex == 1);
    }
}
