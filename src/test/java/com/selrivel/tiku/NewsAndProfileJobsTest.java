/*
 * Robolectric tests that log in with a question bank chosen, start the app through Launcher, and
 * drive the news screens, the profile pages and the main shell by clicking views and polling for
 * what loads from the server. NATIVE graphics mode gives real bitmaps, so avatar pictures can be
 * drawn and their pixels checked. Assertions read the server's recorded state (article hits, user
 * fields, SMS codes, uploaded files) through server.server. Helpers at the end find the shown
 * fragment, lay lists out at a fixed size so RecyclerView creates item views, and judge pictures
 * by their middle pixel.
 */
package com.selrivel.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrivel.tiku.fragment.AboutUsFragment;
import com.selrivel.tiku.fragment.BangDingPhoneFragment;
import com.selrivel.tiku.fragment.ChangeTiku2Fragment;
import com.selrivel.tiku.fragment.ExerciseHistoryFragment;
import com.selrivel.tiku.fragment.FreeCourseFragment;
import com.selrivel.tiku.fragment.MyFragment;
import com.selrivel.tiku.fragment.NewsFragment;
import com.selrivel.tiku.fragment.PersonalInfoFragment;
import com.selrivel.tiku.fragment.StudyFragment;
import com.selrivel.tiku.fragment.TikuFragment;
import com.selrivel.tiku.fragment.VersionNumFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import app.util.UserSession;

/**
 * The news of both hosts, personal info with the avatar, the phone, the My tab, version and about, and
 * the app shell; each run from the start as a user who has logged in and chosen a question bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsAndProfileJobsTest {
    /**
     * The login number; the bind-phone screen must refuse it as a new number, and its user record
     * must move on a change.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logInWithABankChosen() throws Exception {
        // Runs before every test: the login must exist before Launcher.start so the launcher
        // routes to the main screen, and Picasso must be redirected before any screen asks for an
        // image.
        server.logInWithABankChosen(PHONE, "123456");
        Launcher.imagesFromServer();
    }

    @Test
    public void theHomeTickerOpensItsArticleAndAllTheNewsByCategory() {
        Activity main = Launcher.start();
        // The ticker's first child holds one view per headline, and its own first child is the top
        // headline.
        ViewGroup ticker = (ViewGroup) ((ViewGroup) main.findViewById(R.id.auto_vertical_scroll)).getChildAt(0);
        // Headlines arrive from the server asynchronously, so the container is polled until it
        // fills.
        ServerRule.await(() -> ticker.getChildCount() > 0);
        assertEquals("建设工程经济备考方法", text(ticker.getChildAt(0)));
        ticker.getChildAt(0).performClick();
        Activity article = Launcher.next();
        ServerRule.await(() -> text(article.findViewById(R.id.web_body)).equals("先理解概念，再练计算。"));
        assertEquals("建设工程经济备考方法", text(article.findViewById(R.id.web_title)));
        assertEquals(61, server.server.articleHits(3));

        article.findViewById(R.id.web_more).performClick();
        Activity news = Launcher.next();
        TabLayout tabs = news.findViewById(R.id.all_news_fragment_tl);
        // The category tabs come from the server, so their count is awaited before their titles
        // are read.
        ServerRule.await(() -> tabs.getTabCount() == 2);
        assertEquals("考试动态", tabs.getTabAt(0).getText());
        assertEquals("备考指导", tabs.getTabAt(1).getText());
        RecyclerView list = news.findViewById(R.id.all_news_item_fragment);
        // layOut measures and lays out the list on every poll, so item views exist to be counted.
        ServerRule.await(() -> layOut(list).getChildCount() == 2);
        assertEquals("一级建造师考试时间安排", text(list.getChildAt(0).findViewById(R.id.all_news_item_title)));
        list.getChildAt(0).performClick();
        Activity second = Launcher.next();
        ServerRule.await(() -> text(second.findViewById(R.id.web_title)).equals("一级建造师考试时间安排"));
        // Opened from the list rather than the ticker, the article screen hides its more button.
        assertEquals(View.GONE, second.findViewById(R.id.web_more).getVisibility());
        assertEquals(96, server.server.articleHits(2));
    }

    @Test
    public void theHomeTickerShowsItsNewsOnceAfterAPullToRefreshAndStopsWithTheScreen() {
        // The launcher is opened by hand instead of through Launcher.start because the home
        // screen's controller is needed later to pause, stop and destroy it.
        Robolectric.buildActivity(LunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<? extends Activity> home = Launcher.nextController();
        ViewGroup ticker = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.auto_vertical_scroll)).getChildAt(0);
        // Six headlines are awaited and the last view is kept, to tell when a refresh has replaced
        // the views.
        ServerRule.await(() -> ticker.getChildCount() == 6);
        View last = ticker.getChildAt(5);
        ((TikuFragment) shownFragment(home.get())).smartrefreshlayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The refresh is done once the last child is a new view, and the count staying at six
        // shows the headlines were replaced, not appended.
        ServerRule.await(() -> ticker.getChildAt(ticker.getChildCount() - 1) != last);
        assertEquals(6, ticker.getChildCount());

        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After destroy, five seconds of looper time would run any pending ticker step; a next
        // scheduled time of zero means no task is left on the main looper, so the ticker stopped
        // with the screen.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theLearnsiteNewsListsACategoryAndOpensAnArticle() {
        // No screen of the app shows NewsFragment (HostActivity has no choosetype for it): it is shown here on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        RecyclerView tabs = host.findViewById(R.id.news_tab_indicatorView);
        // The tab strip is itself a RecyclerView: three server categories give three children,
        // each with its label TextView as first child.
        ServerRule.await(() -> layOut(tabs).getChildCount() == 3);
        assertEquals("考试动态", text(((ViewGroup) tabs.getChildAt(0)).getChildAt(0)));
        assertEquals("护考资讯", text(((ViewGroup) tabs.getChildAt(2)).getChildAt(0)));
        // The page list only appears once the tabs have loaded, so its existence is awaited before
        // it is fetched.
        ServerRule.await(() -> host.findViewById(R.id.quick_adapter_recycle) != null);
        RecyclerView list = host.findViewById(R.id.quick_adapter_recycle);
        ServerRule.await(() -> layOut(list).getChildCount() == 2);
        assertEquals("一级建造师考试时间安排", text(list.getChildAt(0).findViewById(R.id.newsitem_title)));
        assertEquals("595人浏览", text(list.getChildAt(0).findViewById(R.id.newsitem_context)));
        list.getChildAt(0).performClick();
        Activity article = Launcher.next();
        ServerRule.await(() -> text(article.findViewById(R.id.web_body)).equals("考试为期两天。"));
        assertEquals("一级建造师考试时间安排", text(article.findViewById(R.id.web_title)));
        assertEquals(96, server.server.articleHits(2));
    }

    @Test
    public void theLearnsiteNewsPagesKeepTheirListsOnATabChangeAndAReturnAndTellOfAFailedLoad() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView tabs = host.findViewById(R.id.news_tab_indicatorView);
        ServerRule.await(() -> layOut(tabs).getChildCount() == 3);
        // The first page's adapter is kept, to prove after the tab change that the page was not
        // rebuilt.
        RecyclerView first = newsPage(host, 0, 2);
        RecyclerView.Adapter<?> shown = first.getAdapter();
        tabs.getChildAt(1).performClick();
        assertEquals("建设工程经济备考方法", text(newsPage(host, 1, 1).getChildAt(0).findViewById(R.id.newsitem_title)));
        // assertSame proves the first page kept the very adapter it had, so switching to tab 1 did
        // not reload tab 0.
        assertSame(shown, first.getAdapter());

        // Detach and attach recreate the fragment's views while keeping the fragment, and the
        // first page must come back with its two articles.
        host.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        assertEquals("一级建造师考试时间安排", text(newsPage(host, 0, 2).getChildAt(0).findViewById(R.id.newsitem_title)));

        // The strip is looked up again because reattaching gave the fragment new views, so the old
        // reference points at a detached strip.
        RecyclerView tabsAgain = host.findViewById(R.id.news_tab_indicatorView);
        ServerRule.await(() -> layOut(tabsAgain).getChildCount() == 3);
        // With the server stopped the next category load fails: a failure toast must appear and
        // the latest dialog must be closed.
        server.server.stop();
        tabsAgain.getChildAt(2).performClick();
        ServerRule.await(() -> "连接失败".equals(Launcher.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void personalInfoRenamesAndUploadsANewAvatar() throws Exception {
        Activity main = myTab();
        main.findViewById(R.id.personalInfoTv).performClick();
        Activity info = Launcher.next();
        TextView name = info.findViewById(R.id.personal_info_name);
        assertEquals("备考学员", text(name));
        assertEquals(PHONE, text(info.findViewById(R.id.personal_info_phone)));

        // Confirming the dialog untouched leaves the current name, which is refused with a toast
        // and never reaches the server.
        name.performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        rename.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("请修改您的用户名", Launcher.lastToast());
        assertEquals("备考学员", server.server.userField(PHONE, "username"));
        ((TextView) rename.findViewById(R.id.input_text)).setText("新学员");
        rename.findViewById(R.id.dialog_confirm).performClick();
        ServerRule.await(() -> text(name).equals("新学员"));
        assertEquals("新学员", server.server.userField(PHONE, "username"));

        // Storage that takes no crop (a file stands where its folder goes): nothing is sent, the avatar stays.
        File folder = new File(Environment.getExternalStorageDirectory(), "head");
        // createNewFile must succeed, so nothing stood at that path before, and the empty avatar
        // field afterwards shows no upload happened.
        assertTrue(folder.createNewFile());
        cropARedAvatar(info);
        assertEquals("", server.server.userField(PHONE, "avatar"));
        // With the file gone, the second attempt can save its crop.
        assertTrue(folder.delete());
        Thread.sleep(800); // the picker opens at most once in 800 ms
        cropARedAvatar(info);
        // The upload is asynchronous, so the field is polled until the server stores a path.
        ServerRule.await(() -> !server.server.userField(PHONE, "avatar").isEmpty());
        String path = server.server.userField(PHONE, "avatar");
        // The server's copy of the upload must be red in the middle, proving the crop of the
        // picked red picture was what was sent.
        assertTrue(redInTheMiddle(BitmapFactory.decodeByteArray(server.server.file(path), 0, server.server.file(path).length)));
        awaitRedPicture(info.findViewById(R.id.personal_info_img));
        // The session's cached profile must hold the same path as the server, so later screens
        // read the new avatar.
        assertEquals(path, UserSession.getInstance().getUserInfoJson().getAsJsonObject().get("avatar").getAsString());
        // Finishing the info screen and idling returns to the main screen, whose My tab must show
        // both the new name and the new picture.
        info.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新学员", text(main.findViewById(R.id.usernameTv)));
        awaitRedPicture(main.findViewById(R.id.avatarIV));
    }

    @Test
    public void bindPhoneSendsACodeToTheNewNumberThenChangesIt() {
        Activity main = myTab();
        main.findViewById(R.id.bindPhone).performClick();
        Activity bind = Launcher.next();
        TextView phone = bind.findViewById(R.id.bang_ding_phone);
        phone.setText(PHONE);
        // Asking for a code for the login number is refused locally, so the server records no code
        // for it.
        bind.findViewById(R.id.bang_ding_hqyzm).performClick();
        assertEquals("当前手机号码与登录手机号码一致", Launcher.lastToast());
        assertNull(server.server.lastSmsCode(PHONE));

        phone.setText("13700137000");
        bind.findViewById(R.id.bang_ding_hqyzm).performClick();
        ServerRule.await(() -> "验证码获取成功！".equals(Launcher.lastToast()));
        TextView code = bind.findViewById(R.id.bang_ding_yzm);
        // A wrong code is rejected and no user record appears under the new number; only the code
        // the server last sent completes the change.
        code.setText("0");
        bind.findViewById(R.id.bang_ding_btn).performClick();
        ServerRule.await(() -> "验证码错误".equals(Launcher.lastToast()));
        assertNull(server.server.userField("13700137000", "username"));
        code.setText(server.server.lastSmsCode("13700137000"));
        bind.findViewById(R.id.bang_ding_btn).performClick();
        ServerRule.await(() -> "手机号码修改成功!".equals(Launcher.lastToast()));
        // After the change the user record is found under the new number and no longer under the
        // old one.
        assertEquals("备考学员", server.server.userField("13700137000", "username"));
        assertNull(server.server.userField(PHONE, "username"));
    }

    @Test
    public void theMyTabShowsTheProfileAndOpensEachEntry() {
        Activity main = myTab();
        assertEquals("备考学员", text(main.findViewById(R.id.usernameTv)));
        // entries and screens are parallel: the i-th entry must open a host screen showing the
        // i-th fragment.
        int[] entries = {R.id.personalInfoTv, R.id.bindPhone, R.id.practiceRecord, R.id.switchBank, R.id.versionTv, R.id.aboutSelrivel};
        Class<?>[] screens = {PersonalInfoFragment.class, BangDingPhoneFragment.class, ExerciseHistoryFragment.class,
                ChangeTiku2Fragment.class, VersionNumFragment.class, AboutUsFragment.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(View.VISIBLE, main.findViewById(entries[i]).getVisibility());
            main.findViewById(entries[i]).performClick();
            Activity host = Launcher.next();
            // shownFragment suffices here because the host shows exactly one fragment.
            assertEquals(screens[i], shownFragment(host).getClass());
            host.finish();
        }
        // Settings opens a dialog rather than a screen, and its count line must read 20.
        main.findViewById(R.id.settings).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("随机练习题数：20", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sjnum)));
    }

    @Test
    public void theVersionAndAboutPagesShowTheirTextsAndClose() {
        Activity main = myTab();
        main.findViewById(R.id.versionTv).performClick();
        Activity version = Launcher.next();
        assertEquals("版本号", text(version.findViewById(R.id.version)));
        version.findViewById(R.id.logo_image).performClick();
        assertTrue(version.isFinishing());
        main.findViewById(R.id.aboutSelrivel).performClick();
        Activity about = Launcher.next();
        assertEquals("关于我们", text(about.findViewById(R.id.head_center)));
        about.findViewById(R.id.head_left).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void theShellSwitchesTabsTellsOfNoNetworkAndLeavesOnTwoBacks() {
        Activity main = Launcher.start();
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        TextView title = main.findViewById(R.id.head_center);
        // titles and tabs are indexed by bottom-bar position; the order 1, 2, 3, 0 visits every
        // tab and ends on tab 0, which already showed at start, so beginning there would prove
        // nothing.
        String[] titles = {"一级建造师", "课程", "学习", "我的"};
        Class<?>[] tabs = {TikuFragment.class, FreeCourseFragment.class, StudyFragment.class, MyFragment.class};
        for (int i : new int[]{1, 2, 3, 0}) {
            bar.getChildAt(i).performClick();
            // Tab changes post work to the main looper, and idling applies it before the title is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], text(title));
            assertEquals(tabs[i], shownFragment(main).getClass());
        }

        // Clearing the active network and sending the connectivity broadcast by hand is how a lost
        // connection reaches the app's receiver.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("没有网络", Launcher.lastToast());

        // The first back press only warns with a toast; the second, with no clock advanced in
        // between, finishes the screen and kills the process, which ShadowProcess records.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Launcher.lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The main screen, once it has the user's profile, with the My tab chosen. */
    private static Activity myTab() {
        Activity main = Launcher.start();
        // The profile arrives after the main screen opens, so username is awaited in the session
        // before the My tab is chosen.
        ServerRule.await(() -> UserSession.getInstance().getUserInfoJson().getAsJsonObject().has("username"));
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The one fragment of the screen that is shown (HostActivity shows one; MainActivity hides the other tabs). */
    private static Fragment shownFragment(Activity screen) {
        // Gives the first fragment that is not hidden, or null when every fragment is hidden.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment;
        }
        return null;
    }

    /** Picks a red picture from the gallery for the avatar and takes its crop as it is. */
    private static void cropARedAvatar(Activity info) throws Exception {
        info.findViewById(R.id.personal_info_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.avater_gallery).performClick();
        // The gallery option must start the picture selector, and that started intent is taken
        // here, so the crop screen is the one Launcher.next finds.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Instead of running the selector, the test calls its static result listener as if a
        // picture had been chosen, and the app then starts its crop screen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picture(Color.RED)));
        Activity clip = Launcher.next();
        // head_right accepts the crop as framed, and the crop screen's result is then handed to
        // the info screen by hand through receiveResult.
        clip.findViewById(R.id.head_right).performClick();
        shadowOf(info).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
    }

    /** A picture as the gallery hands it over: a file of one colour. */
    private static LocalMedia picture(int color) throws Exception {
        // A 600 by 400 picture of one colour stays red in the middle wherever the crop is framed.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A flat colour survives JPEG compression closely enough to pass the thresholds of
            // redInTheMiddle.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both paths name the same file, so the app finds the picture whichever path it reads.
        media.setAndroidQToPath(file.getPath());
        return media;
    }

    /** Waits for the view to show a red picture: Picasso hands its pictures over in batches, 200 ms apart. */
    private static void awaitRedPicture(View view) {
        ServerRule.await(() -> {
            // Each poll advances 200 ms so Picasso's batched delivery can reach the view before
            // the view is drawn into a bitmap of its own size.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(shown));
            return redInTheMiddle(shown);
        });
    }

    private static boolean redInTheMiddle(Bitmap bitmap) {
        // Only the centre pixel is judged: red above 200, green and blue below 50, so 254,1,0
        // passes while a grey of 128,128,128 fails.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50;
    }

    /** The list of the news page at this position, once it shows this many articles. */
    private static RecyclerView newsPage(Activity host, int position, int articles) {
        ViewGroup pages = host.findViewById(R.id.news_tab_viewpager);
        // The page must exist, hold its list, and that laid-out list must show exactly this many
        // articles; each condition guards the next, since pages and lists appear only after their
        // loads.
        ServerRule.await(() -> pages.getChildCount() > position && pages.getChildAt(position).findViewById(R.id.quick_adapter_recycle) != null
                && layOut(pages.getChildAt(position).findViewById(R.id.quick_adapter_recycle)).getChildCount() == articles);
        return pages.getChildAt(position).findViewById(R.id.quick_adapter_recycle);
    }

    private static RecyclerView layOut(RecyclerView list) {
        // A list that is never measured has no item views, so an exact 480 by 800 size makes it
        // lay out its items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(View view) {
        // trim drops surrounding whitespace, so the text compares equal to the expected strings.
        return ((TextView) view).getText().toString().trim();
    }
}
