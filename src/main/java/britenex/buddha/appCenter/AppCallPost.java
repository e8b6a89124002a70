package britenex.buddha.appCenter;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import britenex.buddha.MainApplication;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.utils.PreferencesUtils;

/**
 * The app's calls to its server: each posts its named parameters to API_URL + its name, with the
 * session token and the request sign, and returns the answer. A sign-in answer carries the new
 * token in its Token header, which is kept.
 */
public class AppCallPost extends AppCall {

    public static AppCallPost ListProps(int page, int pageSize) {
        return post("ListProps", "page", page, "pageSize", pageSize);
    }

    public static AppCallPost getUserSwitchSetV2(String channelId) {
        return post("getUserSwitchSetV2", "channelId", channelId);
    }

    public static AppCallPost loginEmail(String email, String pwd, String ts) {
        return post("loginEmail", "email", email, "pwd", pwd, "ts", ts);
    }

    public static AppCallPost OneKeyLogin(String token, String ts, String flag) {
        return post("OneKeyLogin", "token", token, "ts", ts, "flag", flag);
    }

    public static AppCallPost WxLoginV2(String name, String uid, int sex, int cityId, String faceImage, String ts, String channel, String openId) {
        return post("WxLoginV2", "name", name, "uid", uid, "sex", sex, "cityId", cityId, "faceImage", faceImage, "ts", ts, "channel", channel, "openId", openId);
    }

    public static AppCallPost QqLogin(String name, String uid, int sex, int cityId, String faceImage, String ts, String channel) {
        return post("QqLogin", "name", name, "uid", uid, "sex", sex, "cityId", cityId, "faceImage", faceImage, "ts", ts, "channel", channel);
    }

    public static AppCallPost WeiboLogin(String name, String uid, int sex, int cityId, String faceImage, String ts, String channel) {
        return post("WeiboLogin", "name", name, "uid", uid, "sex", sex, "cityId", cityId, "faceImage", faceImage, "ts", ts, "channel", channel);
    }

    public static AppCallPost facebookLogin(String name, String uid, int sex, int cityId, String faceImage, String ts, String channel) {
        return post("facebookLogin", "name", name, "uid", uid, "sex", sex, "cityId", cityId, "faceImage", faceImage, "ts", ts, "channel", channel);
    }

    public static AppCallPost twitterLogin(String name, String uid, int sex, int cityId, String faceImage, String ts, String channel) {
        return post("twitterLogin", "name", name, "uid", uid, "sex", sex, "cityId", cityId, "faceImage", faceImage, "ts", ts, "channel", channel);
    }

    public static AppCallPost UserCancel(String reason) {
        return post("UserCancel", "reason", reason);
    }

    public static AppCallPost GetSitInfoCurWeek() {
        return post("GetSitInfoCurWeek");
    }

    public static AppCallPost GetSitInfoCurMonth() {
        return post("GetSitInfoCurMonth");
    }

    public static AppCallPost GetSitInfoAll() {
        return post("GetSitInfoAll");
    }

    public static AppCallPost SitStart() {
        return post("SitStart");
    }

    public static AppCallPost ListCurSit(int pageIndex, int pageSize) {
        return post("ListCurSit", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost ListByType(int typeId) {
        return post("ListByType", "typeId", typeId);
    }

    public static AppCallPost GetAllTempleActiveList(int typeId, int pageIndex, int pageSize) {
        return post("GetAllTempleActiveList", "typeId", typeId, "page", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost ListAdmin(int groupId) {
        return post("ListAdmin", "groupId", groupId);
    }

    public static AppCallPost MeditationListUser(int groupId, int pageIndex, int pageSize) {
        return post("MeditationListUser", "groupId", groupId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost GetSpeakSet(int groupId) {
        return post("GetSpeakSet", "groupId", groupId);
    }

    public static AppCallPost SpeakSet(int groupId, int speakClassId) {
        return post("SpeakSet", "groupId", groupId, "speakClassId", speakClassId);
    }

    public static AppCallPost SearchUser(int groupId, String keyword, int pageIndex, int pageSize) {
        return post("SearchUser", "groupId", groupId, "keyword", keyword, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /** Posts the name/value pairs to the named call; an unreachable server gives an Error. */
    static AppCallPost post(String name, Object... params) {
        AppCallPost call;
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpConstant.API_URL + name).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Token", MainApplication.token == null ? "" : MainApplication.token);
            connection.setRequestProperty("Sign", MainApplication.requestSign == null ? "" : MainApplication.requestSign);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String newToken = connection.getHeaderField("Token");
            if (newToken != null) {
                MainApplication.token = newToken;
                PreferencesUtils.saveLoginToken(MainApplication.appContext, newToken);
            }
            String json = read(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream());
            call = new Gson().fromJson(json, AppCallPost.class);
            call.json = json;
        } catch (Exception e) {
            call = new AppCallPost();
            call.Error = String.valueOf(e.getMessage());
        }
        return call;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
