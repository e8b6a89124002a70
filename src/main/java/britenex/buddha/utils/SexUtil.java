package britenex.buddha.utils;

import britenex.buddha.R;

/** The sex icon of a user. */
public class SexUtil {

    public static int getSexIcon(boolean isMale) {
        return isMale ? R.drawable.sex_man : R.drawable.sex_woman;
    }

    /** Sex as the ranking lists send it: 1 male. */
    public static int getSexIcon(int sex) {
        return getSexIcon(sex == 1);
    }
}
