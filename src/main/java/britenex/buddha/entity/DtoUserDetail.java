/*
 * Wraps a single UserInfo. It has no setter, so parsing fills it.
 */
package britenex.buddha.entity;

/** A user's details as GetUserInfoAll answers them. */
public class DtoUserDetail {
    private UserInfo UserInfo;

    public UserInfo getUserInfo() {
        return UserInfo;
    }
}
