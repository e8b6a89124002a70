/*
 * Each server call is a static wrapper that passes its call name and alternating name, value pairs
 * to post. post form-encodes the pairs, sends them with the Token and Sign headers taken from
 * MainApplication, stores any Token header that comes back in MainApplication and in preferences,
 * and parses the body with Gson. It blocks the calling thread, so callers run it off the main
 * thread, as UserEnterPresenter does. Failures come back as an object with only Error set, so
 * callers check Error instead of catching exceptions.
 */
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

    /**
     * Each name becomes a form key exactly as written, so renaming a key string here changes what
     * the server receives.
     */
    public static AppCallPost ListLastQiYuan(int count) {
        return post("ListLastQiYuan", "count", count);
    }

    /**
     * A null isPublic is sent as the text "null", since post turns every value into a string with
     * String.valueOf.
     */
    public static AppCallPost PostQiYuan(String content, Integer isPublic) {
        return post("PostQiYuan", "content", content, "isPublic", isPublic);
    }

    public static AppCallPost commitWishBless(Integer wishId, String blessParam, String memo) {
        return post("commitWishBless", "wishId", wishId, "blessParam", blessParam, "memo", memo);
    }

    public static AppCallPost ListMyQiYuan(Integer pageNum, Integer pageSize) {
        return post("ListMyQiYuan", "pageNum", pageNum, "pageSize", pageSize);
    }

    public static AppCallPost deleteWish(Integer id) {
        return post("deleteWish", "id", id);
    }

    public static AppCallPost ListProps(int page, int pageSize) {
        return post("ListProps", "page", page, "pageSize", pageSize);
    }

    /**
     * Calls with no parameters post an empty body; the headers still carry the token and the sign.
     */
    public static AppCallPost ListUserAddress() {
        return post("ListUserAddress");
    }

    public static AppCallPost GetNewVersion() {
        return post("GetNewVersion");
    }

    public static AppCallPost getUserSwitchSetV2(String channelId) {
        return post("getUserSwitchSetV2", "channelId", channelId);
    }

    /**
     * Needs no handling of its own for the new token: post keeps a Token header from any answer.
     */
    public static AppCallPost loginEmail(String email, String pwd, String ts) {
        return post("loginEmail", "email", email, "pwd", pwd, "ts", ts);
    }

    public static AppCallPost GetCapitalUser() {
        return post("GetCapitalUser");
    }

    public static AppCallPost SaveMeritOwner(String meritOwnerName) {
        return post("SaveMeritOwner", "meritOwnerName", meritOwnerName);
    }

    /**
     * The JSON text travels as one form value named json and is encoded like any other value.
     */
    public static AppCallPost AddUserEnterLog(String json) {
        return post("AddUserEnterLog", "json", json);
    }

    public static AppCallPost GetUserInfoAll(String code) {
        return post("GetUserInfoAll", "code", code);
    }

    /**
     * Seven pairs go in the order given; the ints are sent as their decimal text.
     */
    public static AppCallPost CapitalPay(int consumeTypeId, int price, int targetId, String targetCode, int payType, int count, String meritOwnerName) {
        return post("CapitalPay", "consumeTypeId", consumeTypeId, "price", price, "targetId", targetId, "targetCode", targetCode, "payType", payType, "count", count, "meritOwnerName", meritOwnerName);
    }

    public static AppCallPost OneKeyLogin(String token, String ts, String flag) {
        return post("OneKeyLogin", "token", token, "ts", ts, "flag", flag);
    }

    /**
     * Adds openId to the fields the other social sign-ins send.
     */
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

    public static AppCallPost SoundListAllByType(int type, int pageIndex, int pageSize) {
        return post("SoundListAllByType", "type", type, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost SoundSheetListRecom(int pageIndex, int pageSize) {
        return post("SoundSheetListRecom", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /**
     * ids goes as one encoded value, so any separators inside it are percent-encoded along with
     * the rest.
     */
    public static AppCallPost DeleteSoundSheet(String ids) {
        return post("DeleteSoundSheet", "ids", ids);
    }

    public static AppCallPost CancelCollectSoundSheet(String ids) {
        return post("CancelCollectSoundSheet", "ids", ids);
    }

    public static AppCallPost ListMy(int pageIndex, int pageSize) {
        return post("ListMy", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost ListAll(int pageIndex, int pageSize) {
        return post("ListAll", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost UserAddGroup(int groupId) {
        return post("UserAddGroup", "groupId", groupId);
    }

    public static AppCallPost CreatGroup(String groupName, String description) {
        return post("CreatGroup", "groupName", groupName, "description", description);
    }

    public static AppCallPost ListGroup(int page, int pageSize) {
        return post("ListGroup", "page", page, "pageSize", pageSize);
    }

    public static AppCallPost ListMyTempleActive(int page, int pageSize) {
        return post("ListMyTempleActive", "page", page, "pageSize", pageSize);
    }

    /**
     * The doubles go through String.valueOf, so a lon of 116.4 is sent as lon=116.4.
     */
    public static AppCallPost ListNearTemple(double lon, double lat, int page, int pageSize) {
        return post("ListNearTemple", "lon", lon, "lat", lat, "page", page, "pageSize", pageSize);
    }

    public static AppCallPost SearchTemple(String key, int page, int pageSize) {
        return post("SearchTemple", "key", key, "page", page, "pageSize", pageSize);
    }

    public static AppCallPost GetPeifuInfoV2() {
        return post("GetPeifuInfoV2");
    }

    public static AppCallPost AddPeifuLogV2() {
        return post("AddPeifuLogV2");
    }

    public static AppCallPost GetFruid(int fruitLogId) {
        return post("GetFruid", "fruitLogId", fruitLogId);
    }

    public static AppCallPost ListPeifuDayTask() {
        return post("ListPeifuDayTask");
    }

    public static AppCallPost ListMyManureWait() {
        return post("ListMyManureWait");
    }

    public static AppCallPost ReceiveManure(int id) {
        return post("ReceiveManure", "id", id);
    }

    public static AppCallPost ClickFuBagV2() {
        return post("ClickFuBagV2");
    }

    public static AppCallPost GetMuYuChantBuddhaDataByDate(String date) {
        return post("GetMuYuChantBuddhaDataByDate", "date", date);
    }

    public static AppCallPost GetChantBuddhaDataByDate(String date) {
        return post("GetChantBuddhaDataByDate", "date", date);
    }

    public static AppCallPost ListMuYuBuddhaLogForDay(int page, int pageSize) {
        return post("ListMuYuBuddhaLogForDay", "page", page, "pageSize", pageSize);
    }

    public static AppCallPost ListChantBuddhaLogForDay(int page, int pageSize) {
        return post("ListChantBuddhaLogForDay", "page", page, "pageSize", pageSize);
    }

    public static AppCallPost PostChantBuddhaForWoodenFish(String json) {
        return post("PostChantBuddhaForWoodenFish", "json", json);
    }

    public static AppCallPost PostChantBuddhaForNianzhu(String json) {
        return post("PostChantBuddhaForNianzhu", "json", json);
    }

    public static AppCallPost ListByType(int typeId, int page, int pageSize) {
        return post("ListByType", "typeId", typeId, "page", page, "pageSize", pageSize);
    }

    public static AppCallPost UserSign() {
        return post("UserSign");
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

    /**
     * Overload of ListByType without paging: the server gets the same call name with only typeId.
     */
    public static AppCallPost ListByType(int typeId) {
        return post("ListByType", "typeId", typeId);
    }

    /**
     * The Java parameter pageIndex is sent under the key page, unlike the other calls that take a
     * pageIndex.
     */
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

    public static AppCallPost ListSysMessage(int pageIndex, int pageSize) {
        return post("ListSysMessage", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static AppCallPost Del(int id) {
        return post("Del", "id", id);
    }

    public static AppCallPost ReadSysMessage(int id) {
        return post("ReadSysMessage", "id", id);
    }

    public static AppCallPost ReplyInvite(int groupId, int messageId, int state, String reason) {
        return post("ReplyInvite", "groupId", groupId, "messageId", messageId, "state", state, "reason", reason);
    }

    /** Posts the name/value pairs to the named call; an unreachable server gives an Error. */
    static AppCallPost post(String name, Object... params) {
        // Declared outside the try so that both the parsed answer and the failure object reach the
        // single return.
        AppCallPost call;
        try {
            StringBuilder body = new StringBuilder();
            // Steps two at a time over name, value pairs; a lone trailing name is skipped because
            // i + 1 must be in range, so ("count", 10, "x") gives the body count=10.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // Puts & between pairs only, never before the first.
                if (body.length() > 0) {
                    body.append('&');
                }
                // Only values are URL-encoded and names go in raw; a null value becomes the text
                // null, and "a b" becomes a+b.
                body.append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            // The call name is appended to API_URL with nothing between them.
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpConstant.API_URL + name).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Ten seconds to connect and twenty to read, in milliseconds; a timeout throws and
            // ends in the catch as an Error.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // A missing token or sign is sent as an empty header value instead of leaving the
            // header out.
            connection.setRequestProperty("Token", MainApplication.token == null ? "" : MainApplication.token);
            connection.setRequestProperty("Sign", MainApplication.requestSign == null ? "" : MainApplication.requestSign);
            // The body is written and the stream closed before any response field is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A Token header from any call, not only a sign-in, replaces the in-memory token used
            // by later calls and is also saved through PreferencesUtils.
            String newToken = connection.getHeaderField("Token");
            if (newToken != null) {
                MainApplication.token = newToken;
                PreferencesUtils.saveLoginToken(MainApplication.appContext, newToken);
            }
            // A status of 400 or above reads the error stream instead, so a server error body is
            // still parsed as an answer rather than thrown.
            String json = read(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream());
            // Gson maps fields by name; answer fields with no match are dropped here, which is why
            // the raw text is kept in json.
            call = new Gson().fromJson(json, AppCallPost.class);
            // Set after parsing because the field is transient and Gson skips it.
            call.json = json;
        } catch (Exception e) {
            call = new AppCallPost();
            call.Error = String.valueOf(e.getMessage());
        }
        return call;
    }

    /**
     * Drains the stream into memory 4096 bytes at a time and decodes the whole as UTF-8 at the
     * end, so a multibyte character split across reads still decodes.
     */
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
