package britenex.buddha.constant;

/**
 * The app's addresses. All hang off the server's address, which the setting "jxmy.server" gives
 * (a system property; by default this machine).
 */
public class HttpConstant {
    /**
     * Read once when the class loads, so the property must be set before this class is first
     * touched; later changes are not seen.
     */
    public static final String SERVER_URL = java.lang.System.getProperty("jxmy.server", "http://localhost:8090");
    /**
     * Ends in a slash, so relative paths are appended directly.
     */
    public static final String API_URL = SERVER_URL + "/api/";
    /**
     * Private: web pages are reached only through the constants below.
     */
    private static final String WEB_URL = SERVER_URL + "/web/";
    /** QQ's open-id service; the setting "jxmy.qq" points it elsewhere (by default the app's server stand-in). */
    public static final String QQ_GRAPH_URL = java.lang.System.getProperty("jxmy.qq", SERVER_URL + "/qq");

    public static final String PRIVACY_DIALOG_URL = WEB_URL + "privacy_dialog";
    public static final String USER_PROTOCOL_URL = WEB_URL + "user_protocol";
    public static final String PRIVACY_PROTOCOL_URL = WEB_URL + "privacy_protocol";
    /**
     * These lower camel-case names follow the same WEB_URL plus page-name pattern as the
     * upper-case ones.
     */
    public static final String agreementJxmyUrl = WEB_URL + "agreement_jxmy";
    public static final String privateJxmyUrl = WEB_URL + "private_jxmy";
    /**
     * Ends with type= so a type value can be appended directly.
     */
    public static final String PROTOCOL_URL = WEB_URL + "protocol?type=";
    public static final String SEAT_SINGLE_URL = WEB_URL + "seat_single";
    public static final String CHAN_URL = WEB_URL + "chan";
    public static final String COPE_CARD_URL = WEB_URL + "cope_card";
    public static final String qfxyPeifuSmUrl = WEB_URL + "peifu_rule";
    public static final String qfxySignSmUrl = WEB_URL + "qfxy_sign_sm";
    public static final String gxSmUrl = WEB_URL + "gongxiu_explain";
    public static final String qfxyZuochanSmUrl = WEB_URL + "zuochan_question";
    public static final String qiyuanSmUrl = WEB_URL + "qiyuan_sm";
    public static final String chanxiuSmUrl = WEB_URL + "chanxiu_explain";
    public static final String privacyPolicyUrl = WEB_URL + "privacy_policy";
    public static final String userAgreementUrl = WEB_URL + "user_agreement";
    public static final String downloadApkUrl = WEB_URL + "download_apk";
    /** The invite page: the package goes after p=, the encoded user code at the end. */
    public static final String INVITE_FRIENDS_URL = WEB_URL + "invite_friends?p=&code=";
    /** This package's invite page (this package is the muyu app); the other packages' pages follow. */
    public static final String INVITE_URL = INVITE_FRIENDS_URL;
    /**
     * Same string as INVITE_URL and INVITE_FRIENDS_URL.
     */
    public static final String INVITE_URL_MUYU = INVITE_URL;
    /**
     * Each further invite page keeps the same p=&code= shape, differing only in the page name.
     */
    public static final String INVITE_URL_SECOND_APP = WEB_URL + "invite_second?p=&code=";
    public static final String INVITE_URL_THIRD_APP = WEB_URL + "invite_third?p=&code=";
    public static final String INVITE_URL_FOURTH_APP = WEB_URL + "invite_fourth?p=&code=";
    public static final String INVITE_URL_FIFTH_APP = WEB_URL + "invite_fifth?p=&code=";
    public static final String INVITE_URL_SIXTH_APP = WEB_URL + "invite_sixth?p=&code=";
    public static final String INVITE_URL_PRIMARY = WEB_URL + "invite_primary?p=&code=";
    public static final String INVITE_URL_SECONDARY = WEB_URL + "invite_secondary?p=&code=";
    public static final String INVITE_URL_YUAN = WEB_URL + "invite_yuan?p=&code=";
    public static final String INVITE_URL_JISHU = WEB_URL + "invite_jishu?p=&code=";
    /**
     * BlessingCardWeb and DonateHomeWebActivity load these two pages.
     */
    public static final String BLESSING_CARD_URL = WEB_URL + "blessing_card";
    public static final String DONATE_HOME_URL = WEB_URL + "donate_home";
    public static final String MALL_URL = WEB_URL + "mall";
}
