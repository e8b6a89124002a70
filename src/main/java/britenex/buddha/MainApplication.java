/*
 * Android creates this object before any screen. onCreate stores the instance and application
 * context in statics and restores the saved token, so the static session fields can be read
 * app-wide from then on. The other statics start empty or zero and are filled by other code, with
 * no synchronisation here. initAfterPrivacyAgreed is separate from onCreate so that exception
 * capture starts only when a caller invokes it.
 */
package britenex.buddha;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PreferencesUtils;

/**
 * The application: holds the app-wide session state (the signed-in user, its token, the props and the
 * server's switches) that the screens share.
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    public static Context appContext;
    public static UserInfo userInfo;
    /**
     * Starts as an empty string rather than null, so string comparisons work before onCreate
     * replaces it with the stored token.
     */
    public static String token = "";
    public static String requestSign = "";
    public static String responseSign = "";
    public static String sessionText = "";
    public static List<DtoPropsBean> propsList = new ArrayList<>();
    public static List<Object> menuList = new ArrayList<>();
    public static int indexModuleIsByTime;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static String webDomainUrl = "";
    public static String resxDomainUrl = "";
    public static String resxUploadDomainUrl = "";
    public static String wxWebDomainUrl = "";
    /** The merit owner name last saved for the offerings. */
    public static MeritOwnerBean meritOwner;

    /**
     * Returns null if called before onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Reads the stored token at startup so an earlier sign-in survives a restart of the
        // process.
        token = PreferencesUtils.getToken(this);
    }

    /** Starts what may only run once the user has agreed to the privacy policy. */
    public void initAfterPrivacyAgreed() {
        ExCatch.init();
    }
}
