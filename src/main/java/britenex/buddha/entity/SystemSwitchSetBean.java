package britenex.buddha.entity;

/** The app's switches for this channel, as the server sends them. */
public class SystemSwitchSetBean {
    private String UserDefaultLocation;

    /** "longitude,latitude" */
    public String getUserDefaultLocation() {
        return UserDefaultLocation;
    }
}
