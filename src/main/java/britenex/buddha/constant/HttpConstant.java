package britenex.buddha.constant;

/**
 * The app's addresses. All hang off the server's address, which the setting "jxmy.server" gives
 * (a system property; by default this machine).
 */
public class HttpConstant {
    public static final String SERVER_URL = java.lang.System.getProperty("jxmy.server", "http://localhost:8090");
    public static final String API_URL = SERVER_URL + "/api/";
    private static final String WEB_URL = SERVER_URL + "/web/";

    public static final String PRIVACY_DIALOG_URL = WEB_URL + "privacy_dialog";
    public static final String USER_PROTOCOL_URL = WEB_URL + "user_protocol";
    public static final String PRIVACY_PROTOCOL_URL = WEB_URL + "privacy_protocol";
    public static final String agreementJxmyUrl = WEB_URL + "agreement_jxmy";
    public static final String privateJxmyUrl = WEB_URL + "private_jxmy";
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
}
