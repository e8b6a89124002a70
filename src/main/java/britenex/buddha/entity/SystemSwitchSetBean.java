package britenex.buddha.entity;

/** The app's switches for this channel, as the server sends them. */
public class SystemSwitchSetBean {
    private int IsOpenFlashLogin;
    private String UserDefaultLocation;

    public int getIsOpenFlashLogin() {
        return IsOpenFlashLogin;
    }

    /** "longitude,latitude" */
    public String getUserDefaultLocation() {
        return UserDefaultLocation;
    }
}
