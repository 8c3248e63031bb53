// Stand-in for PersistentCookieJar's store (com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor):
// persistent cookies kept in SharedPreferences, each in its Set-Cookie form.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            String[] hostAndCookie = String.valueOf(value).split("\n", 2);
            Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("http").host(hostAndCookie[0]).build(), hostAndCookie[1]);
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // Stores the domain and Set-Cookie text, unlike the library, which stores each cookie
            // Java-serialized and hex-encoded; the two formats do not mix.
            if (cookie.persistent()) editor.putString(key(cookie), cookie.domain() + "\n" + cookie);
        }
        editor.apply();
    }

    public void remove(Cookie cookie) {
        preferences.edit().remove(key(cookie)).apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
