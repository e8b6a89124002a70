/*
 * The signed-in user's profile, read-only apart from setRealName. Sign-in state is not stored in
 * the instance. isLogin checks the shared MainApplication.userInfo field, so holding a UserInfo
 * object does not by itself mean that someone is signed in.
 */
package britenex.buddha.entity;

import britenex.buddha.MainApplication;

/** The signed-in user as the server sends it. */
public class UserInfo {
    private String Code;
    private String Mobile;
    private String Name;
    private String FaceImage;
    private String RealName;
    /**
     * Sex is a boolean read through isSex. Which value stands for which sex is not fixed in this
     * class.
     */
    private boolean Sex;
    private String Birthday;
    private String SignFaith;
    private int UserTypeValue;
    private int FansCount;
    private int Merit;
    private int MeritOrder;
    private int OpenTypeId;

    /** True when a user is signed in. */
    public static boolean isLogin() {
        // Reads the static field with no locking, so the answer reflects whatever MainApplication
        // last assigned. A null there means signed out.
        return MainApplication.userInfo != null;
    }

    public String getCode() {
        return Code;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public boolean isSex() {
        return Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public int getFansCount() {
        return FansCount;
    }

    public int getMerit() {
        return Merit;
    }

    public int getMeritOrder() {
        return MeritOrder;
    }

    public int getOpenTypeId() {
        return OpenTypeId;
    }
}
