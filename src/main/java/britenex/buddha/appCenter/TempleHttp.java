/*
 * Builds the three paged merit ranking calls. getMeritListAll and ListWeekTop send only page and
 * pageSize. getListUserFollow also sends userId ahead of them.
 */
package britenex.buddha.appCenter;

/** The merit ranking calls: each answers {Rows, PageCount}. */
public class TempleHttp {

    public static AppCall getMeritListAll(int page, int pageSize) {
        return AppCallPost.post("getMeritListAll", "page", page, "pageSize", pageSize);
    }

    public static AppCall getListUserFollow(String userId, int page, int pageSize) {
        return AppCallPost.post("getListUserFollow", "userId", userId, "page", page, "pageSize", pageSize);
    }

    public static AppCall ListWeekTop(int page, int pageSize) {
        return AppCallPost.post("ListWeekTop", "page", page, "pageSize", pageSize);
    }
}
