/*
 * Static builders for the prayer, tribute and card calls. Each one passes an endpoint path and
 * alternating name/value pairs to AppCallPost.post, and returns whatever that gives back. The two
 * PostTribute overloads reach different endpoints. The five-argument one goes to
 * MyPray/PostTribute with buddha and prayer ids. The three-argument one goes to Tribute/Post with
 * only the tribute and its times.
 */
package britenex.buddha.appCenter;

/** The server's calls about the user's prayers, offerings and cards. */
public class MyPrayPost {
    public static AppCallPost PostPray(int buddhaId, String time) {
        return AppCallPost.post("MyPray/PostPray", "buddhaId", buddhaId, "time", time);
    }

    public static AppCallPost PostTribute(int buddhaId, int tributeId, String initTime, String endTime, int prayId) {
        return AppCallPost.post("MyPray/PostTribute", "buddhaId", buddhaId, "tributeId", tributeId, "initTime", initTime, "endTime", endTime, "prayId", prayId);
    }

    /** The altar's tribute: tributeId offered from start to end (yyyy-MM-dd HH:mm:ss); Result is a DtoMeritResult. */
    public static AppCallPost PostTribute(int tributeId, String start, String end) {
        return AppCallPost.post("Tribute/Post", "tributeId", tributeId, "initTime", start, "endTime", end);
    }

    /** The altar's tributes of one slot type (1 incense, 3 fruit, 4 flower). */
    public static AppCallPost ListTribute(int tributeTypeId) {
        return AppCallPost.post("Tribute/List", "tributeTypeId", tributeTypeId);
    }

    /**
     * Parameter names are tied to argument positions here. Swapping two ints or two Strings would
     * still compile but send the values under the wrong names.
     */
    public static AppCallPost PostCard(int prayId, int buddhaId, String toName, int sex, String contents, int isPublic, int typeId, String cityName) {
        return AppCallPost.post("MyPray/PostCard", "prayId", prayId, "buddhaId", buddhaId, "toName", toName, "sex", sex, "contents", contents, "isPublic", isPublic, "typeId", typeId, "cityName", cityName);
    }

    public static AppCallPost ListMyPrayByBuddhaNew() {
        return AppCallPost.post("MyPray/ListMyPrayByBuddhaNew");
    }
}
