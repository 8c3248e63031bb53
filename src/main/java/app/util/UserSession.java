/*
 * Stores the token and the raw user-info JSON text under two keys of the private "user_session"
 * preferences. getLoginInfo reads both into an immutable LoginInfo snapshot, and isLogin and
 * getUserInfoJson are derived from that snapshot. logout wipes both keys at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selrivel.tiku.application.TikuApplication;

/**
 * The login session, kept in SharedPreferences: the token of the logged-in user and the user info
 * JSON object (username, avatar, phone) as the server sent it.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // Looked up on every call; Android caches the instance per name, so the file is not
        // reloaded each time.
        return TikuApplication.getAppContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // A missing or empty token counts as logged out.
        return !TextUtils.isEmpty(getLoginInfo().getToken());
    }

    public LoginInfo getLoginInfo() {
        // The defaults "" and "{}" make a fresh install read as logged out, with an empty user
        // object.
        return new LoginInfo(preferences().getString("token", ""), preferences().getString("info", "{}"));
    }

    public void saveToken(String token) {
        // apply updates memory at once and writes to disk later, so a read right after it sees the
        // new value.
        preferences().edit().putString("token", token).apply();
    }

    public void saveUserInfo(String info) {
        preferences().edit().putString("info", info).apply();
    }

    public JsonElement getUserInfoJson() {
        // Parses the saved text on every call; nothing is cached.
        return new JsonParser().parse(getLoginInfo().getInfo());
    }

    public void logout() {
        preferences().edit().clear().apply();
    }

    public static class LoginInfo {
        private final String token;
        private final String info;

        public LoginInfo(String token, String info) {
            this.token = token;
            this.info = info;
        }

        public String getToken() {
            return token;
        }

        public String getInfo() {
            return info;
        }
    }
}
