/*
 * Drives the account screens with typed text and clicks against the test server started by
 * TestEnv. It then checks toasts, which activity is showing, the user stored in the database and
 * push-alias broadcasts. setUp builds a fresh server and Screens for each test, and tearDown
 * closes them in reverse order. SMS codes are read back from the server with lastSmsCode, so a
 * test can enter the right code or a deliberately wrong one. register signs up through ApiService
 * directly, so login and reset tests can start from an existing account without using the register
 * screen.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.api;
import static com.selrovex.xiche.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.selrovex.xiche.mvp.ui.activity.AdvActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.activity.RegiestActivity;
import com.selrovex.xiche.mvp.ui.activity.ResetPWDActivity;
import com.selrovex.xiche.mvp.ui.activity.SettingActivity;
import com.selrovex.xiche.mvp.ui.fragment.TabOrderFragment;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: SMS login, password login, register, reset password, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * assertMeTabShows expects NAME on the me tab after this number logs in; both end in 1111.
     */
    private static final String MOBILE = "13800001111";
    private static final String NAME = "用户1111";
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void smsLoginFromMeTab() {
        Activity main = screens.openMain();
        Activity login = openLoginGate(main);

        type(login, R.id.etPhone, MOBILE);
        click(login, R.id.btnGetVerfyCode);
        waitForToast(R.string.getVerfyCodeSucce);
        Button getCode = (Button) login.findViewById(R.id.btnGetVerfyCode);
        // After a code is sent, the button counts down from 60 seconds and stays disabled.
        assertEquals("60 秒", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        String code = TestEnv.server().lastSmsCode(MOBILE);

        type(login, R.id.etVerfyCode, wrong(code));
        click(login, R.id.btnLogin);
        waitForToast("400,验证码错误或已过期");
        // A rejected code leaves the SMS screen showing.
        assertSame(login, screens.follow());

        type(login, R.id.etVerfyCode, code);
        click(login, R.id.btnLogin);
        // A successful login closes the SMS screen and returns to the main screen that opened it.
        screens.waitFor(() -> screens.follow() == main);
        assertMeTabShows(main, NAME);
        UserLoginJson stored = storedUser();
        assertEquals(MOBILE, stored.getUser().getMobile());
        // The alias is the stored user's id as a string.
        assertTrue(pushAliasSet(String.valueOf(stored.getUser().getId())));
    }

    @Test
    public void smsLoginChecksTermsMobileAndCodeBeforeSending() {
        Activity login = openLoginGate(screens.openMain());
        Button getCode = (Button) login.findViewById(R.id.btnGetVerfyCode);

        ((CheckBox) login.findViewById(R.id.cbAcceptTiaoKuan)).setChecked(false);
        // With the terms box cleared, both buttons stop at the same terms toast.
        type(login, R.id.etPhone, MOBILE);
        click(login, R.id.btnGetVerfyCode);
        waitForToast(R.string.tongYiFuWuXieYi);
        // The request is refused before anything is sent, so the button is never disabled.
        assertTrue(getCode.isEnabled());
        // waitForToast looks only at the latest toast. Clearing it makes the next wait prove that
        // the login button showed the toast again.
        ShadowToast.reset();
        click(login, R.id.btnLogin);
        waitForToast(R.string.tongYiFuWuXieYi);

        ((CheckBox) login.findViewById(R.id.cbAcceptTiaoKuan)).setChecked(true);
        type(login, R.id.etPhone, "");
        click(login, R.id.btnGetVerfyCode);
        waitForToast(R.string.inputPhone);
        assertTrue(getCode.isEnabled());
        // Neither refused request sent a code to MOBILE.
        assertNull(TestEnv.server().lastSmsCode(MOBILE));

        type(login, R.id.etPhone, MOBILE);
        click(login, R.id.btnLogin);
        // With a mobile number but no code, login asks for the code.
        waitForToast(R.string.inputVerfyCode);

        click(login, R.id.btnGetVerfyCode);
        waitForToast(R.string.getVerfyCodeSucce);
        // Starting from 60, the label reads "1 秒" after 59 ticks. The 60th tick restores the
        // original label and enables the button again.
        screens.tick(59);
        assertEquals("1 秒", getCode.getText().toString());
        screens.tick(1);
        assertEquals(login.getString(R.string.getVerfyCode), getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void passwordLoginFromSmsScreen() {
        // The account with password secret1 exists before the app opens.
        register(MOBILE, "secret1");
        Activity main = screens.openMain();
        Activity sms = openLoginGate(main);
        click(sms, R.id.tvMiMaDenglv);
        Activity login = screens.follow();
        assertEquals(LoginActivity.class, login.getClass());
        // Switching to password login finishes the SMS screen, so a successful login returns
        // straight to main.
        assertTrue(sms.isDestroyed());

        type(login, R.id.etPhone, MOBILE);
        type(login, R.id.etPWD, "secret2");
        click(login, R.id.btnLogin);
        // The server refuses the wrong password with this code and message, and the screen stays
        // open.
        waitForToast("400,手机号或密码错误");

        type(login, R.id.etPWD, "secret1");
        click(login, R.id.btnLogin);
        screens.waitFor(() -> screens.follow() == main);
        assertMeTabShows(main, NAME);
        assertEquals(MOBILE, storedUser().getUser().getMobile());
    }

    @Test
    public void registrationFromPasswordScreenLogsInByItself() {
        Activity main = screens.openMain();
        click(openLoginGate(main), R.id.tvMiMaDenglv);
        Activity login = screens.follow();
        click(login, R.id.tvRegiest);
        Activity register = screens.follow();
        assertEquals(RegiestActivity.class, register.getClass());

        type(register, R.id.etPhone, MOBILE);
        click(register, R.id.btnGetVerfyCode);
        waitForToast(R.string.getVerfyCodeSucce);
        assertEquals("60 秒", ((Button) register.findViewById(R.id.btnGetVerfyCode)).getText().toString());
        type(register, R.id.etVerfyCode, TestEnv.server().lastSmsCode(MOBILE));
        type(register, R.id.etPWD, "secret1");
        type(register, R.id.etPWD2, "secret1");
        click(register, R.id.btnRegiest);

        screens.waitFor(() -> screens.follow() == main);
        // Registration reached from the password screen logs the user in and closes both the
        // register and the login screen.
        assertTrue(register.isDestroyed() && login.isDestroyed());
        assertMeTabShows(main, NAME);
        assertEquals(MOBILE, storedUser().getUser().getMobile());
    }

    @Test
    public void registrationChecksMobileThenPasswordsThenCode() {
        // MOBILE is registered first, so asking for a code for it is refused.
        register(MOBILE, "secret1");
        Activity sms = openLoginGate(screens.openMain());
        click(sms, R.id.tvRegiest);
        Activity register = screens.follow();
        Button getCode = (Button) register.findViewById(R.id.btnGetVerfyCode);

        type(register, R.id.etPhone, MOBILE);
        click(register, R.id.btnGetVerfyCode);
        waitForToast("400,该手机号已注册");
        assertTrue(getCode.isEnabled());
        assertNull(TestEnv.server().lastSmsCode(MOBILE));

        // A fresh number for checking the order of the checks: password, then confirmation, then
        // whether they match, then the code.
        String mobile = "13800002222";
        type(register, R.id.etPhone, mobile);
        click(register, R.id.btnRegiest);
        waitForToast(R.string.inputPwd);
        type(register, R.id.etPWD, "secret1");
        click(register, R.id.btnRegiest);
        waitForToast(R.string.inputPwd2);
        // Differs from secret1 only in case, so the match check is case-sensitive.
        type(register, R.id.etPWD2, "Secret1");
        click(register, R.id.btnRegiest);
        waitForToast(R.string.pwdNotEquals);
        type(register, R.id.etPWD2, "secret1");
        click(register, R.id.btnRegiest);
        waitForToast(R.string.inputVerfyCode);

        click(register, R.id.btnGetVerfyCode);
        waitForToast(R.string.getVerfyCodeSucce);
        type(register, R.id.etVerfyCode, TestEnv.server().lastSmsCode(mobile));
        click(register, R.id.btnRegiest);
        // Registering from the SMS screen returns to that screen without logging in, unlike the
        // path through the password screen.
        screens.waitFor(() -> screens.follow() == sms);
        assertNull(((App) sms.getApplication()).getLoginUser());
    }

    @Test
    public void resetPasswordFromSettingsLogsOutAndNewPasswordWorks() {
        register(MOBILE, "secret1");
        // The login is set up directly, not through the screens.
        TestEnv.login(MOBILE);
        Activity main = screens.openMain();
        // Tab 3 is the me tab, as in openLoginGate.
        screens.tab(main, 3);
        click(main, R.id.llSetting);
        Activity settings = screens.follow();
        click(settings, R.id.llUpdatePwd);
        Activity reset = screens.follow();
        assertEquals(ResetPWDActivity.class, reset.getClass());

        type(reset, R.id.etPhone, MOBILE);
        click(reset, R.id.btnGetVerfyCode);
        waitForToast(R.string.getVerfyCodeSucce);
        assertEquals("60 秒", ((Button) reset.findViewById(R.id.btnGetVerfyCode)).getText().toString());
        String code = TestEnv.server().lastSmsCode(MOBILE);
        type(reset, R.id.etPWD, "secret2");
        type(reset, R.id.etPWD2, "secret2");
        // The new password is typed in both fields, so only the code is wrong.
        type(reset, R.id.etVerfyCode, wrong(code));
        click(reset, R.id.btnCommit);
        waitForToast("400,验证码错误或已过期");
        assertSame(reset, screens.follow());

        type(reset, R.id.etVerfyCode, code);
        click(reset, R.id.btnCommit);
        // A successful reset logs out and starts again at the advert screen, with the main,
        // settings and reset screens finished.
        screens.waitFor(() -> screens.follow() instanceof AdvActivity);
        waitForToast(R.string.resetPWDSucceSS);
        assertTrue(main.isDestroyed() && settings.isDestroyed() && reset.isDestroyed());
        assertNull(storedUser());

        // Logging in with secret2 from a fresh main screen shows that the new password is
        // accepted.
        Activity main2 = skipAd(screens.top());
        click(openLoginGate(main2), R.id.tvMiMaDenglv);
        Activity login = screens.follow();
        type(login, R.id.etPhone, MOBILE);
        type(login, R.id.etPWD, "secret2");
        click(login, R.id.btnLogin);
        screens.waitFor(() -> screens.follow() == main2);
        assertMeTabShows(main2, NAME);
    }

    @Test
    public void settingsRowsAndLogout() {
        TestEnv.login(MOBILE);
        Activity main = screens.openMain();
        assertMeTabShows(main, NAME);
        click(main, R.id.llSetting);
        Activity settings = screens.follow();
        assertEquals(SettingActivity.class, settings.getClass());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());

        // A file one folder deep under the cache directory; clearing the cache must remove the
        // folder too.
        File cached = new File(((App) settings.getApplication()).getAppComponent().cacheFile(), "img/a.png");
        cached.getParentFile().mkdirs();
        writeFile(cached);
        click(settings, R.id.llClearCache);
        waitForToast("缓存已清除");
        assertFalse(cached.exists() || cached.getParentFile().exists());

        click(settings, R.id.llAbout);
        waitForToast(settings.getString(R.string.app_name) + " 1.0");

        click(settings, R.id.llFuWuXieYi);
        Activity terms = screens.follow();
        assertEquals(WebViewActivityFix.class, terms.getClass());
        // The terms row opens the web view on the protocol page.
        assertEquals("http://app.example/protocol/protocol.html", terms.getIntent().getStringExtra(WebViewActivityFix.EXTRA_URL));
        // Finishing the web view returns to settings.
        terms.finish();
        assertSame(settings, screens.follow());

        click(settings, R.id.btnExitLogin);
        Activity adv = screens.follow();
        assertEquals(AdvActivity.class, adv.getClass());
        // Logout, like the password reset, starts again at the advert screen and clears the stored
        // user.
        assertTrue(main.isDestroyed() && settings.isDestroyed());
        assertNull(storedUser());

        Activity main2 = skipAd(adv);
        screens.tab(main2, 1);
        // Tab 1 holds TabOrderFragment. When logged out it shows the empty view, and clicking that
        // opens SMS login.
        View orderPrompt = fragment(main2, TabOrderFragment.class).getView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, orderPrompt.getVisibility());
        orderPrompt.performClick();
        assertEquals(LoginDXActivity.class, screens.follow().getClass());
        // Closing the login screen returns to main2 before the me tab is checked.
        screens.top().finish();
        screens.follow();
        screens.tab(main2, 3);
        assertEquals("点击登录", ((TextView) main2.findViewById(R.id.tvName)).getText().toString());
    }

    /** A registered account with a password, made as the register screen makes it. */
    private static void register(String mobile, String password) {
        ApiService api = api();
        // blockingFirst waits for the first response; the code sent here is then read back for
        // signUp.
        api.sendSmsCode(mobile).blockingFirst();
        // Any failed sign-up stops the test here rather than in some later assertion.
        if (!api.signUp(mobile, password, TestEnv.server().lastSmsCode(mobile), "test-device").blockingFirst().isRequestSuccess()) {
            throw new AssertionError("sign-up failed");
        }
    }

    /** Another six digits than the code sent. */
    private static String wrong(String code) {
        // Changes only the first digit: "123456" becomes "223456", and any other first digit
        // becomes 1, as in "654321" to "154321". The result therefore always differs from code.
        // The code must not be empty.
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    private Activity skipAd(Activity adv) {
        TextView skip = (TextView) adv.findViewById(R.id.tvSkip);
        // The skip label starts with a digit once its countdown shows, and the click waits for
        // that.
        screens.waitFor(() -> skip.getText().toString().matches("\\d.*"));
        skip.performClick();
        Activity main = screens.follow();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** The me tab's header: the login gate for a logged-out user. */
    private Activity openLoginGate(Activity main) {
        screens.tab(main, 3);
        click(main, R.id.llPersonalInfoHeader);
        Activity login = screens.follow();
        // When logged out, tapping the header opens the SMS login screen.
        assertEquals(LoginDXActivity.class, login.getClass());
        return login;
    }

    private void assertMeTabShows(Activity main, String name) {
        screens.tab(main, 3);
        TextView tvName = (TextView) main.findViewById(R.id.tvName);
        // Polls rather than reading once, so a name filled in after the tab shows still passes.
        screens.waitFor(() -> name.equals(tvName.getText().toString()));
    }

    private void waitForToast(int textId) {
        waitForToast(RuntimeEnvironment.getApplication().getString(textId));
    }

    private void waitForToast(String text) {
        // Compares only the latest toast, so an earlier matching toast still in place would also
        // satisfy it.
        screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static UserLoginJson storedUser() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Reads the current login user from the database; the tests expect null after logout or a
        // reset.
        return app.getAppComponent().repositoryManager().obtainDBService(UserDBService.class).getCurrLoginUser();
    }

    /** The push service answered an alias request with this alias. */
    private static boolean pushAliasSet(String alias) {
        // Scans every broadcast the application has sent so far for an alias operation that
        // carries this alias.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (JPushInterface.OPERATION_ALIAS.equals(intent.getStringExtra(JPushInterface.EXTRA_OPERATION))
                    && alias.equals(intent.getStringExtra(JPushInterface.EXTRA_ALIAS))) {
                return true;
            }
        }
        return false;
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        // Depth-first: each fragment is checked before its children, and the first match in
        // manager order wins. Returns null when nothing matches.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void writeFile(File file) {
        try {
            // One byte is enough for the file to exist. An IOException fails the test as an
            // AssertionError.
            java.nio.file.Files.write(file.toPath(), new byte[] {1});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        view(activity, id).performClick();
    }
}
