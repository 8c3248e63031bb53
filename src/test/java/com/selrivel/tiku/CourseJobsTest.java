/*
 * Exercises the course features through the screens. openTab logs in with a bank chosen, starts
 * the app, waits for the profile and taps a bottom tab. Helpers then find fragments by tag or
 * container id, wait until RecyclerView rows have come from the server, and follow started
 * activities through Launcher. Assertions compare what is on screen with the replacement server's
 * catalogue, and read back what the server recorded: joined courses, ended lessons, played seconds
 * and bought flags. The "h2000dp" qualifier keeps every row laid out, so getChildAt and
 * findViewHolderForAdapterPosition can reach them.
 */
package com.selrivel.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.fragment.CourseListItemNewFragment;
import com.selrivel.tiku.fragment.CourseOrClassListFragment;
import com.selrivel.tiku.fragment.FreeCourseFragment;
import com.selrivel.tiku.fragment.StudyFragment;
import com.selrivel.tiku.fragment.bugcourse.BugCourseFragment;
import com.selrivel.tiku.fragment.confirmoder.ConfirmOderFragment;
import com.selrivel.tiku.service.RSSPullService;
import com.selrivel.tiku.video.FeeCourseDetailActivity;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.UserSession;

/** The course jobs, each run from where the user starts it, on a screen tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseJobsTest {
    /**
     * The phone used to log in and for every server lookup in these tests.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public ServerRule rule = new ServerRule();

    /** Logs in with the exam 一级建造师 (pid 1) chosen, opens the app (setting aside the permission request of the main screen) and taps the bottom tab. */
    private <T extends Fragment> T openTab(int index, Class<T> tab) throws Exception {
        rule.logInWithABankChosen(PHONE, "123456");
        FragmentActivity main = (FragmentActivity) Launcher.start();
        // Waiting for "username" in the profile makes sure the start-up replies have come before
        // the tab is tapped. Clearing the started activities drops the intents queued during
        // start, so Launcher.next later returns only the screens the test itself opens.
        ServerRule.await(() -> UserSession.getInstance().getUserInfoJson().getAsJsonObject().has("username"));
        shadowOf(main).clearNextStartedActivities();
        return tab(main, index, tab);
    }

    /** Taps the main screen's bottom tab. */
    private static <T extends Fragment> T tab(FragmentActivity main, int index, Class<T> tab) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        // The tab's fragment is found by its class name used as the tag; the wait covers the
        // transaction that runs after the click.
        ServerRule.await(() -> main.getSupportFragmentManager().findFragmentByTag(tab.getName()) != null);
        return tab.cast(main.getSupportFragmentManager().findFragmentByTag(tab.getName()));
    }

    private static String text(RecyclerView list, int row, int id) {
        // Looks the row up by adapter position, so the row must be laid out; otherwise the view
        // holder is null and the call throws.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The titles in the rows the list shows. */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        // Reads only the children attached now, in layout order, so the list follows what is on
        // screen rather than the adapter's full data.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return titles;
    }

    /** Opens the free course or class in this row of the free-course tab's list, once its catalogue is shown. */
    private static FreeCourseDetailActivity learn(RecyclerView rows, int row) {
        // The list fills after the catalogue reply, so the test waits until the requested row
        // exists before clicking it.
        ServerRule.await(() -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        FreeCourseDetailActivity course = (FreeCourseDetailActivity) Launcher.next();
        // The catalogue list is polled until present, because the detail screen shows it only
        // after its data has loaded.
        ServerRule.await(() -> course.findViewById(R.id.course_catalogue_list) != null);
        return course;
    }

    /** The course list the list screen shows now, once its rows have come. */
    private static CourseListItemNewFragment shownList(FragmentActivity host, int rows) {
        // Pending transactions run first, so a list just swapped in by a sort or filter is the one
        // found. The wait then holds until that list has exactly this many children, for example 5
        // for the first page of the course list or 1 after a filter.
        host.getSupportFragmentManager().executePendingTransactions();
        ServerRule.await(() -> {
            CourseListItemNewFragment shown = (CourseListItemNewFragment) host.getSupportFragmentManager().findFragmentById(R.id.courselist_framelayout);
            return shown != null && shown.itemCourseRv != null && shown.itemCourseRv.getChildCount() == rows;
        });
        return (CourseListItemNewFragment) host.getSupportFragmentManager().findFragmentById(R.id.courselist_framelayout);
    }

    /** Opens the course in this row of the course list, reached from the free-course tab's "more". */
    private ActivityController<? extends Activity> openCourse(int row) throws Exception {
        openTab(1, FreeCourseFragment.class).courseMore.performClick();
        // Row 2 of this five-row page is the paid course several tests use; nextController returns
        // the controller so a test can drive the screen's lifecycle.
        shownList((FragmentActivity) Launcher.next(), 5).itemCourseRv.getChildAt(row).performClick();
        return Launcher.nextController();
    }

    /** The screen started last, once it has been started (after a reply). */
    private static Activity awaitNext() {
        // Some screens are started only after a reply, so this waits until an intent is queued
        // before Launcher.next reads it.
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Launcher.next();
    }

    private static <T extends Fragment> T hosted(Activity host, Class<T> screen) {
        // The order and payment screens host their content fragment in
        // layout_content_replace_framelayout.
        return screen.cast(((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.layout_content_replace_framelayout));
    }

    /** Opens the material in this row of the first free course's materials, as the user taps it. */
    private Activity material(int row) throws Exception {
        FreeCourseDetailActivity course = learn(openTab(1, FreeCourseFragment.class).courseRv, 0);
        // Page 1 of the pager holds the teaching materials.
        course.viewPager.setCurrentItem(1);
        RecyclerView materials = course.findViewById(R.id.teaching_materials_list);
        // The list first shows one row; tapping it expands the list to three rows, and the tests
        // then open row 1 or row 2.
        ServerRule.await(() -> materials.getChildCount() == 1);
        materials.getChildAt(0).performClick();
        ServerRule.await(() -> materials.getChildCount() == 3);
        materials.getChildAt(row).performClick();
        Activity office = Launcher.next();
        // The material screen's header shows the title of the tapped row.
        assertEquals(text(materials, row, R.id.tv_kpoint_title), ((TextView) office.findViewById(R.id.head_center)).getText().toString());
        return office;
    }

    private static DownloadFileActivity download(Activity material) {
        material.findViewById(R.id.word_download).performClick();
        return (DownloadFileActivity) Launcher.next();
    }

    private static void answerPermission(Activity screen, int result) {
        // Delivers the permission answer straight to the screen's callback with request code 100
        // and the storage permission, as the system does after its prompt.
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    /** The free-course tab; its refresh shows the learner who has joined since. */
    @Test
    public void freeCourseTabShowsTheAdsAndRecommendedFreeCoursesAndClassesAndRefreshes() throws Exception {
        FreeCourseFragment tab = openTab(1, FreeCourseFragment.class);
        // Both lists and the banner fill from separate replies, so the wait covers all three
        // before any is read.
        ServerRule.await(() -> tab.courseRv.getChildCount() == 3 && tab.classRv.getChildCount() == 1 && tab.banner.getChildCount() > 0);
        assertEquals(2, tab.banner.getChildCount());
        assertEquals(Arrays.asList("建设工程经济零基础入门", "项目管理入门导学", "建设工程法规精讲"), titles(tab.courseRv, R.id.tv_title));
        // The learner count before joining; after course 1 is joined and the tab refreshes, it
        // reads "121".
        assertEquals("120", text(tab.courseRv, 0, R.id.tv_people_count));
        assertEquals("一建经济公开课班", text(tab.classRv, 0, R.id.class_title));
        assertEquals("class", learn(tab.classRv, 0).type);
        learn(tab.courseRv, 0).joinButton.performClick();
        ServerRule.await(() -> rule.server.joinedCourses(PHONE).contains(1));
        tab.refreshLayout.autoRefresh();
        // The refresh requests the list again, and the first row's count has risen by one for the
        // join awaited just above.
        ServerRule.await(() -> "121".equals(text(tab.courseRv, 0, R.id.tv_people_count)));
        assertEquals(3, tab.courseRv.getChildCount());
        tab.courseMore.performClick();
        assertEquals("课程列表", ((TextView) Launcher.next().findViewById(R.id.head_center)).getText().toString());
        tab.classMore.performClick();
        FragmentActivity classes = (FragmentActivity) Launcher.next();
        assertEquals("班级列表", ((TextView) classes.findViewById(R.id.head_center)).getText().toString());
        assertEquals(Arrays.asList("一建经济公开课班", "一建全科VIP班"), titles(shownList(classes, 2).itemCourseRv, R.id.course_name_tv));
        CourseListItemNewFragment classList = shownList(classes, 2);
        // An array so the anonymous observer can set it; onChanged marks that the load-more reply
        // has been applied to the adapter.
        boolean[] loaded = {false};
        classList.classAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loaded[0] = true;
            }
        });
        classList.refreshLayout.autoLoadMore();
        ServerRule.await(() -> loaded[0]);
        // The item count stays 2 after loading more, so the class list has no second page.
        assertEquals(2, classList.classAdapter.getItemCount());
    }

    /** The course list from the free-course tab's "more". */
    @Test
    public void courseListSortsFiltersPagesAndOpensTheFreeOrThePaidDetail() throws Exception {
        openTab(1, FreeCourseFragment.class).courseMore.performClick();
        FragmentActivity host = (FragmentActivity) Launcher.next();
        CourseOrClassListFragment sorts = hosted(host, CourseOrClassListFragment.class);
        // The first page holds five courses; loading more adds a sixth at index 5.
        RecyclerView rows = shownList(host, 5).itemCourseRv;
        assertEquals(Arrays.asList("建设工程经济零基础入门", "项目管理入门导学", "建设工程经济通关班", "建设工程法规精讲", "建设工程项目管理精讲"), titles(rows, R.id.course_name_tv));
        shownList(host, 5).refreshLayout.autoLoadMore();
        ServerRule.await(() -> rows.getChildCount() == 6);
        assertEquals("建设工程法规真题精讲", titles(rows, R.id.course_name_tv).get(5));
        // Sorting by moods puts the sixth course first. shownList again waits for 5 rows, so each
        // sort starts over from a first page.
        sorts.courselistLlMoods.performClick();
        assertEquals("建设工程法规真题精讲", titles(shownList(host, 5).itemCourseRv, R.id.course_name_tv).get(0));
        // The first price tap puts that course at index 3, and the second tap reverses the order,
        // which brings a different course to the top.
        sorts.courselistLlPrice.performClick();
        assertEquals("建设工程法规真题精讲", titles(shownList(host, 5).itemCourseRv, R.id.course_name_tv).get(3));
        sorts.courselistLlPrice.performClick();
        assertEquals("建设工程项目管理精讲", titles(shownList(host, 5).itemCourseRv, R.id.course_name_tv).get(0));
        sorts.courselistLlPreparation.performClick();
        // The chooser loads three top categories; choosing the first one loads its two
        // subcategories.
        ServerRule.await(() -> sorts.chooseAdapter.getItemCount() == 3 && sorts.courseListChooseRv.getChildCount() == 3);
        sorts.courseListChooseRv.getChildAt(0).performClick();
        ServerRule.await(() -> sorts.chooseNextAdapter.getItemCount() == 2 && sorts.courseListChooseRvNext.getChildCount() == 2);
        assertEquals("真题解析", titles(sorts.courseListChooseRvNext, R.id.course_choose_item_tv).get(1));
        sorts.courseListChooseRvNext.getChildAt(1).performClick();
        // Reset clears the choice. Confirming without a choice gives the "请选择分类" toast and empties
        // the subcategory adapter.
        sorts.courseListChooseReset.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sorts.courseListChooseTrue.performClick();
        assertEquals("请选择分类", Launcher.lastToast());
        assertEquals(0, sorts.chooseNextAdapter.getItemCount());
        sorts.courseListChooseRv.getChildAt(0).performClick();
        ServerRule.await(() -> sorts.courseListChooseRvNext.getChildCount() == 2);
        sorts.courseListChooseRvNext.getChildAt(1).performClick();
        sorts.courseListChooseTrue.performClick();
        // The filter leaves one course, with id "3", and tapping it opens FeeCourseDetailActivity;
        // the first hot-selling row opens FreeCourseDetailActivity instead.
        assertEquals(Arrays.asList("建设工程经济通关班"), titles(shownList(host, 1).itemCourseRv, R.id.course_name_tv));
        shownList(host, 1).itemCourseRv.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("courseorclassid"));
        sorts.courselistLlHotsell.performClick();
        shownList(host, 5).itemCourseRv.getChildAt(0).performClick();
        assertEquals(FreeCourseDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Kept so the test can check that a refused filter leaves the shown list in place.
        Fragment hotSelling = host.getSupportFragmentManager().findFragmentById(R.id.courselist_framelayout);
        sorts.courselistLlPreparation.performClick();
        sorts.courseListChooseRv.getChildAt(1).performClick();
        // The second top category has a single subcategory. Confirming without choosing it gives
        // the toast again, and the same fragment stays in the container.
        ServerRule.await(() -> sorts.chooseNextAdapter.getItemCount() == 1);
        sorts.courseListChooseTrue.performClick();
        assertEquals("请选择分类", Launcher.lastToast());
        host.getSupportFragmentManager().executePendingTransactions();
        assertSame(hotSelling, host.getSupportFragmentManager().findFragmentById(R.id.courselist_framelayout));
    }

    /** A paid course not bought; leaving sends the play progress through RSSPullService. */
    @Test
    public void paidCourseDetailPlaysOnlyTryLessonsAndSendsTheProgressOnLeaving() throws Exception {
        ActivityController<? extends Activity> screen = openCourse(2);
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) screen.get();
        // courseDetail is set when the detail reply arrives, and the title, button and tip checked
        // next depend on it.
        ServerRule.await(() -> detail.courseDetail != null);
        assertEquals("建设工程经济通关班", detail.titleView.getText().toString());
        assertEquals("立即购买", detail.buyButton.getText().toString());
        assertEquals(View.VISIBLE, detail.mobileTipLayout.getVisibility());
        detail.tabLayout.getTabAt(1).select();
        RecyclerView lessons = detail.findViewById(R.id.catalogue_fee_rv);
        // Tapping the chapter row expands it, so the list has four rows.
        lessons.getChildAt(0).performClick();
        ServerRule.await(() -> lessons.getChildCount() == 4);
        assertEquals("第1讲 真题总览", text(lessons, 1, R.id.tv_kpoint_title));
        assertEquals("第2讲 计算题精讲", text(lessons, 2, R.id.tv_kpoint_title));
        // Row 2 is a paid lesson: it raises the buy dialog, and confirming it starts a screen with
        // "courseOrClassId" set to "3".
        lessons.getChildAt(2).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("当前为付费课，是否去购买？", ((TextView) buy.findViewById(R.id.confirm_message)).getText().toString());
        buy.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("courseOrClassId"));
        // Row 1 plays without buying; after continueText is tapped, 20 seconds of looper time
        // leave the player running.
        lessons.getChildAt(1).performClick();
        detail.continueText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(detail.videoView.isPlaying());
        // Destroying the screen starts RSSPullService with the progress. Robolectric only records
        // started services, so the last recorded intent is handed to a service built here and
        // handled.
        screen.pause().stop().destroy();
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Robolectric.buildIntentService(RSSPullService.class, started.get(started.size() - 1)).create().handleIntent();
        // The 20 seconds match the looper time before leaving; 31 is the id the server gives this
        // lesson.
        ServerRule.await(() -> Integer.valueOf(20).equals(rule.server.playedSeconds(PHONE, 31)));
    }

    /** Once bought: each lesson played to the end is reported, the next lesson of the chapter plays on. */
    @Test
    public void boughtCourseReportsEachLessonPlayedToTheEndAndPlaysOnToTheChaptersEnd() throws Exception {
        // The course is marked bought on the server before it opens, so the detail shows "已购买".
        rule.server.markBought(PHONE, 3);
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) openCourse(2).get();
        ServerRule.await(() -> detail.courseDetail != null);
        assertEquals("已购买", detail.buyButton.getText().toString());
        detail.tabLayout.getTabAt(1).select();
        RecyclerView lessons = detail.findViewById(R.id.catalogue_fee_rv);
        lessons.getChildAt(0).performClick();
        ServerRule.await(() -> lessons.getChildCount() == 4);
        lessons.getChildAt(1).performClick();
        detail.continueText.performClick();
        // 61 seconds of looper time is enough for the lesson to end. The end is reported for
        // lesson 31, and the next lesson, "vid-jj-32", starts playing by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.await(() -> rule.server.endedLessons(PHONE).contains(31));
        assertEquals("vid-jj-32", detail.vid);
        assertTrue(detail.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.await(() -> rule.server.endedLessons(PHONE).contains(32));
        // When the chapter's last lesson ends, the end is reported and a chapter-end toast is
        // shown instead of another lesson.
        assertEquals("当前章节结束！", Launcher.lastToast());
    }

    /** The buy button tapped while the course's detail has not come (the server out of reach) leaves the screen as it is. */
    @Test
    public void buyTappedBeforeTheCourseDetailHasComeStaysOnTheDetail() throws Exception {
        openTab(1, FreeCourseFragment.class).courseMore.performClick();
        RecyclerView rows = shownList((FragmentActivity) Launcher.next(), 5).itemCourseRv;
        // The server stops after the list has shown but before the detail opens, so the detail
        // request fails and courseDetail never arrives.
        rule.server.stop();
        rows.getChildAt(2).performClick();
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) Launcher.next();
        detail.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no detail, the buy tap starts nothing and the screen stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    /** A paid course of the exam 护士 whose lessons are not up yet, or whose first chapter has none yet, shows its detail. */
    @Test
    public void paidCourseWithoutLessonsYetShowsItsDetail() throws Exception {
        FreeCourseFragment tab = openTab(1, FreeCourseFragment.class);
        // The chosen exam is switched to pid "10" after the tab is open, so the "more" list loads
        // that exam's two courses.
        SPStaticUtils.put("pid", "10");
        tab.courseMore.performClick();
        RecyclerView courses = shownList((FragmentActivity) Launcher.next(), 2).itemCourseRv;
        courses.getChildAt(1).performClick();
        // As on a device, an error that nothing catches on the main thread ends the app: here the test.
        Thread.UncaughtExceptionHandler printing = Thread.currentThread().getUncaughtExceptionHandler();
        // Rethrowing as AssertionError turns a crash on the main thread into a test failure; the
        // finally block restores the previous handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> {
            throw new AssertionError(error);
        });
        FeeCourseDetailActivity detail;
        FeeCourseDetailActivity again;
        try {
            detail = (FeeCourseDetailActivity) Launcher.next();
            ServerRule.await(() -> detail.courseDetail != null);
            // The second opening of the same course meets a first chapter with no lessons.
            rule.server.addEmptyFirstChapter(10);
            courses.getChildAt(1).performClick();
            again = (FeeCourseDetailActivity) Launcher.next();
            ServerRule.await(() -> again.courseDetail != null);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(printing);
        }
        assertEquals("护士实践能力冲刺班", detail.titleView.getText().toString());
        assertEquals("立即购买", detail.buyButton.getText().toString());
        assertEquals("护士实践能力冲刺班", again.titleView.getText().toString());
        // With an empty first chapter, the catalogue shows no rows.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.catalogue_fee_rv)).getChildCount());
    }

    /** Buying from the paid course's buy button; only the server marks a course bought. */
    @Test
    public void buyingPassesTheCanBuyCheckAndTheAgreementToThePaymentScreenWhichBuysNothing() throws Exception {
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) openCourse(2).get();
        ServerRule.await(() -> detail.courseDetail != null);
        detail.buyButton.performClick();
        // The order screen's fields fill after the can-buy reply, so the test waits for the goods
        // name.
        BugCourseFragment order = hosted(awaitNext(), BugCourseFragment.class);
        ServerRule.await(() -> order.payGoodsName.getText().length() > 0);
        assertEquals("建设工程经济通关班", order.payGoodsName.getText().toString());
        assertEquals("￥199", order.payGoodsNeedPay.getText().toString());
        assertEquals("￥299", order.payGoodsOrgPrice.getText().toString());
        order.payGoodsNeedPayBt.performClick();
        // Paying before the agreement box is ticked is refused with a toast.
        assertEquals("阅读并勾选购物协议", Launcher.lastToast());
        order.payOderCheckBox.performClick();
        order.payGoodsNeedPayBt.performClick();
        ConfirmOderFragment pay = hosted(Launcher.next(), ConfirmOderFragment.class);
        assertEquals("￥199", pay.payOderPrice.getText().toString());
        assertEquals("建设工程经济通关班", pay.payOderName.getText().toString());
        // Choosing WeChat and paying marks nothing bought: the next buy tap again reaches the
        // order screen's HostActivity, and only markBought turns the tap into the "已购买" toast.
        pay.payOderWechat.performClick();
        pay.payOderBtn.performClick();
        detail.buyButton.performClick();
        assertTrue(awaitNext() instanceof HostActivity);
        rule.server.markBought(PHONE, 3);
        detail.buyButton.performClick();
        ServerRule.await(() -> "已购买".equals(Launcher.lastToast()));
    }

    /** A free course from the free-course tab. */
    @Test
    public void freeCourseShowsTheProgressPlaysToTheEndAndIsJoined() throws Exception {
        // A first chapter without lessons yet gets no row; the chapters after it show as before.
        rule.server.addEmptyFirstChapter(1);
        FreeCourseFragment tab = openTab(1, FreeCourseFragment.class);
        FreeCourseDetailActivity course = learn(tab.courseRv, 0);
        assertEquals("建设工程经济零基础入门", course.titleView.getText().toString());
        RecyclerView lessons = course.findViewById(R.id.course_catalogue_list);
        // Watched minutes over the total before anything plays; after lesson 11 has played to its
        // end and the course is joined, reopening shows "20/50分钟".
        assertEquals("0/50分钟", text(lessons, 0, R.id.tv_opening_group_time));
        lessons.getChildAt(0).performClick();
        ServerRule.await(() -> lessons.getChildCount() == 4);
        lessons.getChildAt(1).performClick();
        // 61 seconds of looper time lets lesson 11 play to its end, and the server records it as
        // ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.await(() -> rule.server.endedLessons(PHONE).contains(11));
        course.joinButton.performClick();
        ServerRule.await(() -> "加入学习成功".equals(Launcher.lastToast()));
        // The joined set holds only course 1.
        assertEquals(Collections.singleton(1), rule.server.joinedCourses(PHONE));
        RecyclerView again = learn(tab.courseRv, 0).findViewById(R.id.course_catalogue_list);
        assertEquals("20/50分钟", text(again, 0, R.id.tv_opening_group_time));
    }

    /** The study tab after joining a course and a class. */
    @Test
    public void myStudyListsTheJoinedCoursesAndClassesAndLeavesOneBySwiping() throws Exception {
        FreeCourseFragment free = openTab(1, FreeCourseFragment.class);
        // Joining course 1 and class 5 gives one row in each of the study tab's two lists.
        learn(free.courseRv, 0).joinButton.performClick();
        ServerRule.await(() -> rule.server.joinedCourses(PHONE).contains(1));
        learn(free.classRv, 0).joinButton.performClick();
        ServerRule.await(() -> rule.server.joinedCourses(PHONE).contains(5));
        StudyFragment study = tab(free.getActivity(), 2, StudyFragment.class);
        ServerRule.await(() -> study.courseFragment != null && study.courseFragment.recyclerView != null && study.courseFragment.recyclerView.getChildCount() == 1);
        assertEquals("Hi~备考学员", study.usernameText.getText().toString());
        RecyclerView courses = study.courseFragment.recyclerView;
        assertEquals("建设工程经济零基础入门", text(courses, 0, R.id.fragment_study_course_item_content_tv));
        SwipeMenuLayout row = (SwipeMenuLayout) courses.getChildAt(0);
        ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        assertEquals("1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("courseorclassid"));
        study.viewPager.setCurrentItem(1);
        ServerRule.await(() -> study.classFragment.recyclerView != null && study.classFragment.recyclerView.getChildCount() == 1);
        assertEquals("一建经济公开课班", text(study.classFragment.recyclerView, 0, R.id.fragment_study_class_item_content_tv));
        // Opening the row's right menu and tapping its first button leaves course 1, so only class
        // 5 stays joined and the course list shows its empty text.
        row.smoothOpenRightMenu();
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ServerRule.await(() -> "课程取消成功".equals(Launcher.lastToast()));
        assertEquals(Collections.singleton(5), rule.server.joinedCourses(PHONE));
        assertEquals("暂无课程，赶紧去加入吧", study.courseFragment.emptyText.getText().toString());
    }

    /** A pull to refresh on the study tab shows the course joined since it was opened. */
    @Test
    public void myStudyShowsACourseJoinedSinceOnAPullToRefresh() throws Exception {
        FreeCourseFragment free = openTab(1, FreeCourseFragment.class);
        StudyFragment study = tab(free.getActivity(), 2, StudyFragment.class);
        // The empty text being shown proves the list loaded with nothing joined before the join.
        ServerRule.await(() -> study.courseFragment != null && study.courseFragment.emptyText != null && study.courseFragment.emptyText.isShown());
        tab(free.getActivity(), 1, FreeCourseFragment.class);
        learn(free.courseRv, 0).joinButton.performClick();
        ServerRule.await(() -> rule.server.joinedCourses(PHONE).contains(1));
        // The pull to refresh reloads the list, and the wait then expects the joined course as its
        // only row.
        tab(free.getActivity(), 2, StudyFragment.class).refreshLayout.autoRefresh();
        ServerRule.await(() -> study.courseFragment != null && study.courseFragment.recyclerView != null && study.courseFragment.recyclerView.getChildCount() == 1);
        assertEquals("建设工程经济零基础入门", text(study.courseFragment.recyclerView, 0, R.id.fragment_study_course_item_content_tv));
    }

    /** A teaching material of a free course. */
    @Test
    public void teachingMaterialDownloadsFromTheServerWhenThePermissionIsGranted() throws Exception {
        DownloadFileActivity screen = download(material(1));
        // The progress layout is hidden before the permission answer, and hidden again once the
        // download has finished at 100.
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
        answerPermission(screen, PackageManager.PERMISSION_GRANTED);
        ServerRule.await(() -> "下载完成".equals(Launcher.lastToast()));
        assertEquals(100, screen.progressBar.progress);
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
        // The downloaded file is saved in the app's external downloads directory as
        // "jj-chapter1.txt".
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jj-chapter1.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("第一章 资金时间价值"));
    }

    /** A material whose file the server no longer has, after a first refusal of the permission. */
    @Test
    public void downloadFailureShowsItsReasonAndARefusedPermissionLeadsToTheSettings() throws Exception {
        Activity material = material(2);
        // A denied answer brings up the dialog that points to the settings; a fresh download
        // screen is then opened for the second attempt.
        answerPermission(download(material), PackageManager.PERMISSION_DENIED);
        assertEquals("权限未开启，请到设置中打开", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        DownloadFileActivity screen = download(material);
        answerPermission(screen, PackageManager.PERMISSION_GRANTED);
        // The server's 404 for the missing file is toasted as "HTTP 404", and the progress layout
        // is hidden again.
        ServerRule.await(() -> "HTTP 404".equals(Launcher.lastToast()));
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
    }

    /** The player's share popup, then WeChat's reply to WXEntryActivity. */
    @Test
    public void playerSharesTheCourseLinkToWeChatAndTheReplyIsToasted() throws Exception {
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) openCourse(2).get();
        // The share view only toasts; sharing itself goes through the top fragment's popup.
        detail.shareView.performClick();
        assertEquals("分享", Launcher.lastToast());
        detail.topFragment.moreButton.performClick();
        assertTrue(detail.topFragment.popupWindow.isShowing());
        detail.topFragment.shareWechatLayout.performClick();
        // The WeChat option starts a chooser whose EXTRA_INTENT targets the WeChat package and
        // carries the course link as text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", share.getPackage());
        assertEquals("http://www.course-share.example", share.getStringExtra(Intent.EXTRA_TEXT));
        // Builds the reply WeChat sends back: a SendMessageToWX.Resp with ERR_OK is packed into a
        // bundle and sent through MMessageActV2 to this app's package, which starts the entry
        // screen.
        SendMessageToWX.Resp reply = new SendMessageToWX.Resp();
        reply.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args message = new MMessageActV2.Args();
        message.targetPkgName = detail.getPackageName();
        message.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        message.bundle = new Bundle();
        reply.toBundle(message.bundle);
        message.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(detail, message);
        // The entry screen toasts the successful share and finishes itself.
        Activity entry = Launcher.next();
        assertEquals("分享成功", Launcher.lastToast());
        assertTrue(entry.isFinishing());
    }
}
