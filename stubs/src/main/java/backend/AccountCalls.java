package backend;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/** Sign-in and the session: accounts, passwords as the app hashes them, tokens. */
class AccountCalls {

    static void register(AppServer s) {
        s.on("User/loginNew", c -> {
            Account a = known(s, c.str("account"), "用户不存在");
            if (a.legacy) throw new ApiError("请用Login登录一次");
            if (!a.passwordHash.equals(c.str("pwd"))) throw new ApiError("密码错误");
            return c.signIn(a);
        });
        s.on("User/login", c -> {
            Account a = known(s, c.str("account"), "用户不存在");
            if (!a.passwordHash.equals(AppServer.md5(c.str("pwd") + AppServer.PASSWORD_SALT))) throw new ApiError("密码错误");
            a.legacy = false;
            return c.signIn(a);
        });
        s.on("loginEmail", c -> {
            Account a = known(s, c.str("email"), "-100");
            if (!a.passwordHash.equals(c.str("pwd"))) throw new ApiError("-99");
            return c.signIn(a);
        });
        s.on("User/Logined", c -> c.needUser().info);
        s.on("User/logOut", c -> {
            Account a = c.needUser();
            s.sessions.values().removeIf(x -> x == a);
            return true;
        });
        s.on("getUserSwitchSetV2", c -> s.settings().get("switchSet"));
    }

    private static Account known(AppServer s, String account, String unknown) {
        Account a = s.accounts.get(account);
        if (a == null) throw new ApiError(unknown);
        return a;
    }
}
