/*
 * Drives the app from its launcher screen through Launcher and checks where each state of stored
 * preferences and login leads. The first-install flag in the "firstinstall" preferences decides
 * between the guide and the entry screen, and a login decides the main screen. Tests change that
 * state directly or through the guide's enter button, then call Launcher.start or Launcher.next to
 * open the screen started last.
 */
package com.selrivel.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch routing, the guide and the entry screen: each run from the launcher as the app is run. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own rule and server.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void firstRunShowsTheGuideThenTheEntryScreenThenTheMainScreenOnceLoggedIn() throws Exception {
        assertTrue(Launcher.start() instanceof GuideActivity);
        // Without this write the second start would route to the guide again.
        SPUtils.getInstance("firstinstall").put("firstinstall", "0");
        assertTrue(Launcher.start() instanceof BeforeLoginActivity);
        // Only after the login does the launcher route past the entry screen.
        server.logIn("13800138000", "123456");
        assertTrue(Launcher.start() instanceof MainActivity);
    }

    @Test
    public void theGuideEntersOnItsLastPageAndIsNotShownAgain() {
        Activity guide = Launcher.start();
        ViewPager pages = guide.findViewById(R.id.ui_vp_viewpager);
        View enter = guide.findViewById(R.id.guide_enter_button);
        // Four pages make index 3 the last, and the enter button stays GONE until it is current.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(guide.isFinishing());
        // One click both finishes the guide and stores the flag, so the later start skips the
        // guide.
        assertTrue(Launcher.next() instanceof BeforeLoginActivity);
        assertTrue(Launcher.start() instanceof BeforeLoginActivity);
    }

    @Test
    public void theEntryScreenOpensAccountLoginSmsLoginAndRegistration() {
        SPUtils.getInstance("firstinstall").put("firstinstall", "0");
        Activity entry = Launcher.start();
        // Each click starts one screen, and each next call takes one started intent, so clicks and
        // calls are paired.
        entry.findViewById(R.id.account_before).performClick();
        assertTrue(Launcher.next() instanceof LoginActivity);
        entry.findViewById(R.id.message_before).performClick();
        assertTrue(Launcher.next() instanceof MessageLoginActivity);
        entry.findViewById(R.id.resgister_before).performClick();
        assertTrue(Launcher.next() instanceof ResgisterActivity);
    }
}
