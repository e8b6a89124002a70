package britenex.buddha.entity;

/** The server's switches for this channel. */
public class SystemSwitchSetBean {
    private int IsOpenFlashLogin;

    public int getIsOpenFlashLogin() {
        return IsOpenFlashLogin;
    }
}
