/*
 * Drives TikuPresenter's account requests (phone check, login, platform login, profile, texted
 * code and password reset) against the server that ServerRule runs, and reads each outcome from
 * the listener that attach installs. The listener files every reply in replies under its tag, or
 * under "error" when it is an ApiException. The reply method blocks through ServerRule.await until
 * that key appears and then removes it, so each test alternates one presenter call with one reply
 * or json read, in that order.
 */
package app.api.request;

import static com.selrivel.tiku.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.tiku.ServerRule;
import com.selrivel.tiku.bean.CodeBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.util.UserSession;

/** The account calls of the presenter, made as the login screens make them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TikuPresenterTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** A screen's lifecycle, which the presenter binds its requests to. */
    public static class Screen extends RxAppCompatActivity {
    }

    /**
     * Filled by the listener callbacks and emptied by reply. A second reply with the same tag that
     * comes before the first is read overwrites it.
     */
    private final Map<String, Object> replies = new HashMap<>();
    private TikuPresenter presenter;

    @Before
    public void attach() {
        // Robolectric builds and sets up a Screen, so the presenter has a real lifecycle to bind
        // its requests to; the second constructor argument is passed as null.
        presenter = new TikuPresenter(Robolectric.buildActivity(Screen.class).setup().get(), null);
        presenter.attachView(new ItemListener() {
            @Override
            public void onError(ExceptionHandler.ApiException error) {
                replies.put("error", error);
            }

            @Override
            public void onData(Object data, String tag) {
                // The tag is the one the presenter gives each request, such as "login",
                // "bankaologin" or "checkPhoneIsResgister", so lookups in the tests must use
                // exactly these strings.
                replies.put(tag, data);
            }

            @Override
            public void onDone(String tag) {
            }
        });
    }

    /**
     * Removing the entry means a later call with the same tag waits for a fresh reply instead of
     * reading the old one again.
     */
    private Object reply(String tag) {
        await(() -> replies.containsKey(tag));
        return replies.remove(tag);
    }

    /**
     * Only for tags whose data arrives as a JSON string; a bean reply such as CodeBean would fail
     * the String cast.
     */
    private JsonObject json(String tag) {
        return JsonParser.parseString((String) reply(tag)).getAsJsonObject();
    }

    /**
     * Pairs consecutive arguments as key then value; for example ("phone", "13800138000",
     * "password", "123456") gives two entries. An odd count throws ArrayIndexOutOfBoundsException
     * at i + 1.
     */
    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @Test
    public void phoneCheckTellsRegisteredPlatformAndUnknownApart() {
        // The three numbers get three different status codes from the replacement server, "200",
        // "201" and "202".
        presenter.checkPhoneIsRegister("13800138000");
        assertEquals("200", ((CodeBean) reply("checkPhoneIsResgister")).getStatus_code());
        presenter.checkPhoneIsRegister("13900139000");
        assertEquals("201", ((CodeBean) reply("checkPhoneIsResgister")).getStatus_code());
        presenter.checkPhoneIsRegister("13700137000");
        assertEquals("202", ((CodeBean) reply("checkPhoneIsResgister")).getStatus_code());
    }

    @Test
    public void loginKeepsTheTokenThatLoadsTheUserInfoAndIsRefreshedWhenExpired() {
        presenter.login(params("phone", "13800138000", "password", "123456"));
        JsonObject login = json("login");
        assertEquals("200", login.get("status_code").getAsString());
        // The token is saved by hand because this test reads the raw reply rather than going
        // through a screen; the getUserInfo calls that follow depend on it.
        UserSession.getInstance().saveToken(login.getAsJsonObject("data").get("token").getAsString());

        presenter.getUserInfo();
        assertEquals("13800138000", json("getUserInfo").getAsJsonObject("data").get("phone").getAsString());

        // The profile request still ends in "200" after the token is expired, and the session then
        // holds a different token, so the request path stored a new token and retried.
        rule.server.expireTokens("13800138000");
        presenter.getUserInfo();
        assertEquals("200", json("getUserInfo").get("status_code").getAsString());
        assertNotEquals(login.getAsJsonObject("data").get("token").getAsString(), UserSession.getInstance().getLoginInfo().getToken());

        presenter.selrivelLogin(params("phone", "13900139000", "password", "654321"));
        assertEquals("200", json("bankaologin").get("status_code").getAsString());
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefusedWithTheCodeTheScreenChecks() {
        presenter.login(params("phone", "13800138000", "password", "wrong"));
        assertEquals("203", json("login").get("status_code").getAsString());

        presenter.getFwdIdentifyCode("13800138000");
        assertEquals("200", json("getFwdIdentifyCode").get("status_code").getAsString());
        presenter.forgetPassword(params("phone", "13800138000", "verifyCode", "000000", "password", "abcdef"));
        assertEquals("203", json("forgetpw").get("status_code").getAsString());
        // A refused login or reset arrives as data with status "203" and never through onError, so
        // nothing is filed under "error".
        assertNull(replies.get("error"));
    }

    @Test
    public void aCodeSentByTextResetsThePassword() {
        presenter.getFwdIdentifyCode("13800138000");
        json("getFwdIdentifyCode");
        // The code is taken from the server's record of the last text sent to this phone, which
        // exists only after the request awaited above.
        String code = rule.server.lastSmsCode("13800138000");
        presenter.forgetPassword(params("phone", "13800138000", "verifyCode", code, "password", "abcdef"));
        assertEquals("200", json("forgetpw").get("status_code").getAsString());

        presenter.login(params("phone", "13800138000", "password", "abcdef"));
        assertEquals("200", json("login").get("status_code").getAsString());
        // The old password is now refused with "203".
        presenter.login(params("phone", "13800138000", "password", "123456"));
        assertEquals("203", json("login").get("status_code").getAsString());
    }

    @Test
    public void aRefusedProfileRequestReachesTheListenerAsAnError() throws Exception {
        presenter.getUserInfo();
        // No login has happened yet in this test, and the profile request reaches the listener as
        // an ApiException with code ExceptionHandler.SERVER_ERROR.
        assertEquals(ExceptionHandler.SERVER_ERROR, ((ExceptionHandler.ApiException) reply("error")).code);

        rule.logIn("13800138000", "123456");
        // After expireTokensForGood the retry does not succeed, and the server's message is
        // carried through to ApiException.message.
        rule.server.expireTokensForGood("13800138000");
        presenter.getUserInfo();
        assertEquals("Token has expired", ((ExceptionHandler.ApiException) reply("error")).message);
    }
}
