/*
 * Runs the account flows through the real screens. Launcher starts the entry screen, clicks open
 * the login, SMS, register and forget-password screens, and the assertions read toasts, dialogs,
 * views, the UserSession singleton and the server's record of tokens and texted codes. Before each
 * test the "firstinstall" preference is set to "0". Each step either taps and then awaits a
 * reply-driven change, or reads state that is already settled, because replies arrive off the main
 * thread.
 */
package com.selrivel.tiku;

import static com.selrivel.tiku.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.UserSession;

/** Each account job, logout included, run from the entry screen (or the launcher) as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void skipTheGuide() {
        // Runs before every test, ahead of any screen the test starts.
        SPUtils.getInstance("firstinstall").put("firstinstall", "0");
    }

    /** Opens the screen that the entry screen's button with this id starts. */
    private static Activity fromEntry(int button) {
        // The click starts another activity, and Launcher.next returns that screen.
        Launcher.start().findViewById(button).performClick();
        return Launcher.next();
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Taps the login button, which takes one tap a second. */
    private static void tapLogin(Activity login) throws InterruptedException {
        // 1100 ms clears the one-second gap with 100 ms to spare. Without the sleep a repeated tap
        // would be ignored, and the next assertion would read the toast from the previous tap.
        Thread.sleep(1100);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Waits for the dialog, checks its message and confirms it. */
    private static void confirm(String message) {
        // The dialog appears only after the phone-check reply, so the test waits for ShadowDialog
        // to report one that is showing before reading its message.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    /** Opens the main screen's tab at this index (0 question bank, 1 free courses, 2 study, 3 my). */
    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        // Idling the main looper runs the fragment change and any posted work from the click
        // before the caller reads the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitProfile() {
        // The profile loads after start; a "phone" key in the session's user-info JSON shows that
        // it has arrived.
        await(() -> UserSession.getInstance().getUserInfoJson().getAsJsonObject().has("phone"));
    }

    private static void awaitToast(String text) {
        // A toast that follows a request appears later, so this polls Launcher.lastToast instead
        // of reading it once.
        await(() -> text.equals(Launcher.lastToast()));
    }

    private static String token() {
        return UserSession.getInstance().getLoginInfo().getToken();
    }

    @Test
    public void passwordLoginChecksThePhoneRefusesBadInputAndOpensTheBankPicker() throws Exception {
        Activity login = fromEntry(R.id.account_before);
        // The first tap needs no sleep because no earlier tap is in the one-second window. The
        // phone "1380013800" has 10 digits, one short of the 11 used elsewhere, and gets the
        // invalid-phone toast.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号", Launcher.lastToast());
        type(login, R.id.login_input_phone, "1380013800");
        tapLogin(login);
        assertEquals("请输入正确的手机号", Launcher.lastToast());

        type(login, R.id.login_input_phone, "13800138000");
        tapLogin(login);
        // The password field stays hidden until the registered-phone dialog is confirmed.
        assertEquals(View.GONE, login.findViewById(R.id.login_input_pwd).getVisibility());
        confirm("该手机号已注册，请输入密码登录");
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_input_pwd).getVisibility());
        tapLogin(login);
        assertEquals("请输入密码", Launcher.lastToast());
        type(login, R.id.login_input, "654321");
        tapLogin(login);
        awaitToast("密码错误");
        // A wrong password leaves the session logged out.
        assertFalse(UserSession.getInstance().isLogin());

        type(login, R.id.login_input, "123456");
        tapLogin(login);
        await(login::isFinishing);
        assertEquals("登录成功", Launcher.lastToast());
        // The server maps the stored token back to its phone, which shows that the session holds
        // the token issued for this account.
        assertEquals("13800138000", rule.server.phoneOf(token()));
        // After login the next screen is started with "choosetype" set to "QIE_HUAN_TI_KU".
        assertEquals("QIE_HUAN_TI_KU", Launcher.next().getIntent().getStringExtra("choosetype"));
    }

    @Test
    public void anUnknownPhoneIsOfferedRegistrationAndAPlatformAccountLogsInWithItsPlatformPassword() throws Exception {
        Activity login = fromEntry(R.id.account_before);
        type(login, R.id.login_input_phone, "13700137000");
        tapLogin(login);
        confirm("该手机号尚未注册，是否去注册？");
        // Confirming the unknown-phone dialog opens ResgisterActivity, and the login screen stays
        // usable for the next phone in the same test.
        assertTrue(Launcher.next() instanceof ResgisterActivity);

        type(login, R.id.login_input_phone, "13900139000");
        tapLogin(login);
        confirm("该手机号为平台账号，请输入平台密码登录");
        type(login, R.id.login_input, "654321");
        tapLogin(login);
        await(login::isFinishing);
        assertEquals("13900139000", rule.server.phoneOf(token()));
        assertTrue(Launcher.next() instanceof HostActivity);
    }

    @Test
    public void theSmsLoginScreenCountsDownOnTheCodeButtonWithoutSendingACode() {
        Activity sms = fromEntry(R.id.message_before);
        type(sms, R.id.message_username, "13800138000");
        String label = text(sms, R.id.message_hqyzm);
        sms.findViewById(R.id.message_hqyzm).performClick();
        // One second of looper time moves the code button to "59秒" and disables it; 60 more
        // seconds bring back the label captured before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", text(sms, R.id.message_hqyzm));
        assertFalse(sms.findViewById(R.id.message_hqyzm).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(label, text(sms, R.id.message_hqyzm));
        // The server has no code recorded for this phone, so the countdown ran without sending a
        // text.
        assertNull(rule.server.lastSmsCode("13800138000"));
    }

    @Test
    public void aNewAccountRegistersWithATextedCodeAndCanThenLogIn() throws Exception {
        Activity register = fromEntry(R.id.resgister_before);
        type(register, R.id.resgister_phone, "13700137000");
        register.findViewById(R.id.resgister_hqyzm).performClick();
        awaitToast("验证码获取成功！");
        // The code exists in the server's record only after the request whose success toast was
        // awaited above.
        type(register, R.id.resgister_yzm, rule.server.lastSmsCode("13700137000"));
        type(register, R.id.resgister_password, "secret");
        register.findViewById(R.id.resgister_btn).performClick();
        await(register::isFinishing);
        assertEquals("注册成功", Launcher.lastToast());
        assertEquals("13700137000", rule.server.phoneOf(token()));
        assertTrue(Launcher.next() instanceof HostActivity);
        // Logging in again through the rule with the new password gives a token that maps to the
        // new phone.
        rule.logIn("13700137000", "secret");
        assertEquals("13700137000", rule.server.phoneOf(token()));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndOnlyTheNewOneLogsIn() throws Exception {
        Activity login = fromEntry(R.id.account_before);
        login.findViewById(R.id.forget_psw).performClick();
        Activity forget = Launcher.next();
        type(forget, R.id.forget_username, "13800138000");
        forget.findViewById(R.id.forget_hqyzm).performClick();
        awaitToast("验证码获取成功！");
        // The countdown starts at "60秒" only after the code request has succeeded.
        assertEquals("60秒", text(forget, R.id.forget_hqyzm));
        type(forget, R.id.forget_yzm, "000000");
        type(forget, R.id.forget_srmm, "abcdef");
        forget.findViewById(R.id.forget_btn).performClick();
        // A refused code shows nothing that can be awaited, so the test lets 500 ms pass and then
        // checks that no screen was started.
        long replied = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > replied);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(forget, R.id.forget_yzm, rule.server.lastSmsCode("13800138000"));
        forget.findViewById(R.id.forget_btn).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // A successful reset uses up the recorded code, so lastSmsCode returns null afterwards.
        assertNull(rule.server.lastSmsCode("13800138000"));

        Activity again = Launcher.next();
        assertTrue(again instanceof LoginActivity);
        type(again, R.id.login_input_phone, "13800138000");
        tapLogin(again);
        confirm("该手机号已注册，请输入密码登录");
        type(again, R.id.login_input, "123456");
        tapLogin(again);
        awaitToast("密码错误");
        type(again, R.id.login_input, "abcdef");
        tapLogin(again);
        await(again::isFinishing);
        assertEquals("13800138000", rule.server.phoneOf(token()));
    }

    @Test
    public void requestsOfALoggedInUserCarryTheTokenAsBearerHeader() throws Exception {
        rule.logInWithABankChosen("13800138000", "123456");
        Launcher.start();
        // The launch sends requests as the logged-in user; the last Authorization header the
        // server saw must be "Bearer " followed by the session token.
        await(() -> rule.server.lastAuthorization() != null);
        assertEquals("Bearer " + token(), rule.server.lastAuthorization());
    }

    @Test
    public void aRequestThatFailsShowsTheReasonExceptionHandlerGivesIt() throws Exception {
        Activity login = fromEntry(R.id.account_before);
        // The server is stopped before the tap, so the phone check cannot connect, and the reason
        // ExceptionHandler gives reaches the toast.
        rule.server.stop();
        type(login, R.id.login_input_phone, "13800138000");
        login.findViewById(R.id.login_btn).performClick();
        awaitToast("连接失败");
    }

    @Test
    public void theProfileLoadedAtTheStartIsWhatTheStudyMyAndPersonalInfoScreensShow() throws Exception {
        rule.logInWithABankChosen("13800138000", "123456");
        Activity main = Launcher.start();
        awaitProfile();
        tab(main, 2);
        // Tab 2 shows the name from the loaded profile with "Hi~" before it; tab 3 and the
        // personal-info screen show the same name without it.
        assertEquals("Hi~备考学员", text(main, R.id.study_username));
        tab(main, 3);
        assertEquals("备考学员", text(main, R.id.usernameTv));
        main.findViewById(R.id.personalInfoTv).performClick();
        Activity personal = Launcher.next();
        assertEquals("备考学员", text(personal, R.id.personal_info_name));
        assertEquals("13800138000", text(personal, R.id.personal_info_phone));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheEntryScreen() throws Exception {
        rule.logInWithABankChosen("13800138000", "123456");
        Activity main = Launcher.start();
        awaitProfile();
        tab(main, 3);
        main.findViewById(R.id.personalInfoTv).performClick();
        Activity personal = Launcher.next();
        personal.findViewById(R.id.personal_info_loginout).performClick();
        confirm("确定当前账号嘛?");
        // Confirming logout clears the session and finishes both the main and personal screens,
        // and a fresh launch starts at BeforeLoginActivity again.
        assertFalse(UserSession.getInstance().isLogin());
        assertTrue(main.isFinishing() && personal.isFinishing());
        assertTrue(Launcher.next() instanceof BeforeLoginActivity);
        assertTrue(Launcher.start() instanceof BeforeLoginActivity);
    }
}
