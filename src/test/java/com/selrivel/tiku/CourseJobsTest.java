package com.selrivel.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.selrivel.tiku.fragment.CourseListItemNewFragment;
import com.selrivel.tiku.fragment.bugcourse.BugCourseFragment;
import com.selrivel.tiku.fragment.confirmoder.ConfirmOderFragment;
import com.selrivel.tiku.fragment.CourseOrClassListFragment;
import com.selrivel.tiku.fragment.FreeCourseFragment;
import com.selrivel.tiku.fragment.StudyFragment;
import com.selrivel.tiku.service.RSSPullService;
import com.selrivel.tiku.video.FeeCourseDetailActivity;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.UserSession;

/** The course jobs J20-J25, J32 and J33, each run from where the user starts it, on a screen tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseJobsTest {
    private static final String PHONE = "13800138000";

    @Rule
    public ServerRule rule = new ServerRule();

    /** Logs in with the exam 一级建造师 (pid 1) chosen, opens the app (setting aside the permission request of the main screen) and taps the bottom tab. */
    private <T extends Fragment> T openTab(int index, Class<T> tab) throws Exception {
        SPUtils.getInstance("firstinstall").put("firstinstall", "0");
        SPStaticUtils.put("pid", "1");
        SPStaticUtils.put("pid_name", "一级建造师");
        rule.logIn(PHONE, "123456");
        FragmentActivity main = (FragmentActivity) Launcher.start();
        ServerRule.await(() -> UserSession.getInstance().getUserInfoJson().getAsJsonObject().has("username"));
        shadowOf(main).clearNextStartedActivities();
        return tab(main, index, tab);
    }

    /** Taps the main screen's bottom tab. */
    private static <T extends Fragment> T tab(FragmentActivity main, int index, Class<T> tab) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        ServerRule.await(() -> main.getSupportFragmentManager().findFragmentByTag(tab.getName()) != null);
        return tab.cast(main.getSupportFragmentManager().findFragmentByTag(tab.getName()));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The titles in the rows the list shows. */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return titles;
    }

    /** The course list the list screen shows now, once its rows have come. */
    private static CourseListItemNewFragment shownList(FragmentActivity host, int rows) {
        host.getSupportFragmentManager().executePendingTransactions();
        ServerRule.await(() -> {
            CourseListItemNewFragment shown = (CourseListItemNewFragment) host.getSupportFragmentManager().findFragmentById(R.id.courselist_framelayout);
            return shown != null && shown.itemCourseRv != null && shown.itemCourseRv.getChildCount() == rows;
        });
        return (CourseListItemNewFragment) host.getSupportFragmentManager().findFragmentById(R.id.courselist_framelayout);
    }

    @Test
    public void courseListSortsFiltersPagesAndOpensTheFreeOrThePaidDetail() throws Exception {
        openTab(1, FreeCourseFragment.class).courseMore.performClick();
        FragmentActivity host = (FragmentActivity) Launcher.next();
        CourseOrClassListFragment sorts = (CourseOrClassListFragment) host.getSupportFragmentManager().findFragmentById(R.id.layout_content_replace_framelayout);
        RecyclerView rows = shownList(host, 5).itemCourseRv;
        assertEquals(Arrays.asList("建设工程经济零基础入门", "项目管理入门导学", "建设工程经济通关班", "建设工程法规精讲", "建设工程项目管理精讲"), titles(rows, R.id.course_name_tv));
        shownList(host, 5).refreshLayout.autoLoadMore();
        ServerRule.await(() -> rows.getChildCount() == 6);
        assertEquals("建设工程法规真题精讲", titles(rows, R.id.course_name_tv).get(5));
        sorts.courselistLlMoods.performClick();
        assertEquals("建设工程法规真题精讲", titles(shownList(host, 5).itemCourseRv, R.id.course_name_tv).get(0));
        sorts.courselistLlPrice.performClick();
        assertEquals("建设工程法规真题精讲", titles(shownList(host, 5).itemCourseRv, R.id.course_name_tv).get(3));
        sorts.courselistLlPrice.performClick();
        assertEquals("建设工程项目管理精讲", titles(shownList(host, 5).itemCourseRv, R.id.course_name_tv).get(0));
        sorts.courselistLlPreparation.performClick();
        ServerRule.await(() -> sorts.chooseAdapter.getItemCount() == 3 && sorts.courseListChooseRv.getChildCount() == 3);
        sorts.courseListChooseRv.getChildAt(0).performClick();
        ServerRule.await(() -> sorts.chooseNextAdapter.getItemCount() == 2 && sorts.courseListChooseRvNext.getChildCount() == 2);
        assertEquals("真题解析", titles(sorts.courseListChooseRvNext, R.id.course_choose_item_tv).get(1));
        sorts.courseListChooseRvNext.getChildAt(1).performClick();
        sorts.courseListChooseTrue.performClick();
        assertEquals(Arrays.asList("建设工程经济通关班"), titles(shownList(host, 1).itemCourseRv, R.id.course_name_tv));
        shownList(host, 1).itemCourseRv.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("courseorclassid"));
        sorts.courselistLlHotsell.performClick();
        shownList(host, 5).itemCourseRv.getChildAt(0).performClick();
        assertEquals(FreeCourseDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the course in this row of the course list, reached from the free-course tab's "more". */
    private ActivityController<? extends Activity> openCourse(int row) throws Exception {
        openTab(1, FreeCourseFragment.class).courseMore.performClick();
        shownList((FragmentActivity) Launcher.next(), 5).itemCourseRv.getChildAt(row).performClick();
        return Launcher.nextController();
    }

    @Test
    public void paidCourseDetailPlaysOnlyTryLessonsAndSendsTheProgressOnLeaving() throws Exception {
        ActivityController<? extends Activity> screen = openCourse(2);
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) screen.get();
        ServerRule.await(() -> detail.courseDetail != null);
        assertEquals("建设工程经济通关班", detail.titleView.getText().toString());
        assertEquals("立即购买", detail.buyButton.getText().toString());
        assertEquals(View.VISIBLE, detail.mobileTipLayout.getVisibility());
        detail.tabLayout.getTabAt(1).select();
        RecyclerView lessons = detail.findViewById(R.id.catalogue_fee_rv);
        lessons.getChildAt(0).performClick();
        ServerRule.await(() -> lessons.getChildCount() == 4);
        assertEquals("第1讲 真题总览", text(lessons, 1, R.id.tv_kpoint_title));
        assertEquals("第2讲 计算题精讲", text(lessons, 2, R.id.tv_kpoint_title));
        lessons.getChildAt(2).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("当前为付费课，是否去购买？", ((TextView) buy.findViewById(R.id.confirm_message)).getText().toString());
        buy.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("courseOrClassId"));
        lessons.getChildAt(1).performClick();
        detail.continueText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(detail.videoView.isPlaying());
        screen.pause().stop().destroy();
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Robolectric.buildIntentService(RSSPullService.class, started.get(started.size() - 1)).create().handleIntent();
        ServerRule.await(() -> Integer.valueOf(20).equals(rule.server.playedSeconds(PHONE, 31)));
    }

    @Test
    public void boughtCourseReportsEachLessonPlayedToTheEndAndPlaysOnToTheChaptersEnd() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.await(() -> rule.server.endedLessons(PHONE).contains(31));
        assertEquals("vid-jj-32", detail.vid);
        assertTrue(detail.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.await(() -> rule.server.endedLessons(PHONE).contains(32));
        assertEquals("当前章节结束！", Launcher.lastToast());
    }

    /** The screen started last, once it has been started (after a reply). */
    private static Activity awaitNext() {
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Launcher.next();
    }

    private static <T extends Fragment> T hosted(Activity host, Class<T> screen) {
        return screen.cast(((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.layout_content_replace_framelayout));
    }

    @Test
    public void buyingPassesTheCanBuyCheckAndTheAgreementToThePaymentScreenWhichBuysNothing() throws Exception {
        FeeCourseDetailActivity detail = (FeeCourseDetailActivity) openCourse(2).get();
        ServerRule.await(() -> detail.courseDetail != null);
        detail.buyButton.performClick();
        BugCourseFragment order = hosted(awaitNext(), BugCourseFragment.class);
        ServerRule.await(() -> order.payGoodsName.getText().length() > 0);
        assertEquals("建设工程经济通关班", order.payGoodsName.getText().toString());
        assertEquals("￥199", order.payGoodsNeedPay.getText().toString());
        assertEquals("￥299", order.payGoodsOrgPrice.getText().toString());
        order.payGoodsNeedPayBt.performClick();
        assertEquals("阅读并勾选购物协议", Launcher.lastToast());
        order.payOderCheckBox.performClick();
        order.payGoodsNeedPayBt.performClick();
        ConfirmOderFragment pay = hosted(Launcher.next(), ConfirmOderFragment.class);
        assertEquals("￥199", pay.payOderPrice.getText().toString());
        assertEquals("建设工程经济通关班", pay.payOderName.getText().toString());
        pay.payOderWechat.performClick();
        pay.payOderBtn.performClick();
        detail.buyButton.performClick();
        assertTrue(awaitNext() instanceof HostActivity);
        rule.server.markBought(PHONE, 3);
        detail.buyButton.performClick();
        ServerRule.await(() -> "已购买".equals(Launcher.lastToast()));
    }

    /** Opens the free course or class in this row of the free-course tab's list, once its catalogue is shown. */
    private static FreeCourseDetailActivity learn(RecyclerView rows, int row) {
        ServerRule.await(() -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        FreeCourseDetailActivity course = (FreeCourseDetailActivity) Launcher.next();
        ServerRule.await(() -> course.findViewById(R.id.course_catalogue_list) != null);
        return course;
    }

    @Test
    public void freeCourseShowsTheProgressPlaysToTheEndAndIsJoined() throws Exception {
        FreeCourseFragment tab = openTab(1, FreeCourseFragment.class);
        FreeCourseDetailActivity course = learn(tab.courseRv, 0);
        assertEquals("建设工程经济零基础入门", course.titleView.getText().toString());
        RecyclerView lessons = course.findViewById(R.id.course_catalogue_list);
        assertEquals("0/50分钟", text(lessons, 0, R.id.tv_opening_group_time));
        lessons.getChildAt(0).performClick();
        ServerRule.await(() -> lessons.getChildCount() == 4);
        lessons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.await(() -> rule.server.endedLessons(PHONE).contains(11));
        course.joinButton.performClick();
        ServerRule.await(() -> "加入学习成功".equals(Launcher.lastToast()));
        assertEquals(Collections.singleton(1), rule.server.joinedCourses(PHONE));
        RecyclerView again = learn(tab.courseRv, 0).findViewById(R.id.course_catalogue_list);
        assertEquals("20/50分钟", text(again, 0, R.id.tv_opening_group_time));
    }

    @Test
    public void myStudyListsTheJoinedCoursesAndClassesAndLeavesOneBySwiping() throws Exception {
        FreeCourseFragment free = openTab(1, FreeCourseFragment.class);
        learn(free.courseRv, 0).joinButton.performClick();
        ServerRule.await(() -> rule.server.joinedCourses(PHONE).contains(1));
        learn(free.classRv, 0).joinButton.performClick();
        ServerRule.await(() -> rule.server.joinedCourses(PHONE).contains(5));
        StudyFragment study = tab(free.getActivity(), 2, StudyFragment.class);
        ServerRule.await(() -> study.courseFragment != null && study.courseFragment.recyclerView != null && study.courseFragment.recyclerView.getChildCount() == 1);
        assertEquals("Hi~备考学员", study.usernameText.getText().toString());
        RecyclerView courses = study.courseFragment.recyclerView;
        assertEquals("建设工程经济零基础入门", text(courses, 0, R.id.fragment_study_course_item_content_tv));
        study.viewPager.setCurrentItem(1);
        ServerRule.await(() -> study.classFragment.recyclerView != null && study.classFragment.recyclerView.getChildCount() == 1);
        assertEquals("一建经济公开课班", text(study.classFragment.recyclerView, 0, R.id.fragment_study_class_item_content_tv));
        SwipeMenuLayout row = (SwipeMenuLayout) courses.getChildAt(0);
        row.smoothOpenRightMenu();
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ServerRule.await(() -> "课程取消成功".equals(Launcher.lastToast()));
        assertEquals(Collections.singleton(5), rule.server.joinedCourses(PHONE));
        assertEquals("暂无课程，赶紧去加入吧", study.courseFragment.emptyText.getText().toString());
    }

    @Test
    public void freeCourseTabShowsTheAdsAndRecommendedFreeCoursesAndClasses() throws Exception {
        FreeCourseFragment tab = openTab(1, FreeCourseFragment.class);
        ServerRule.await(() -> tab.courseAdapter.getItemCount() > 0 && tab.banner.getChildCount() > 0);
        assertEquals(2, tab.banner.getChildCount());
        assertEquals(3, tab.courseAdapter.getItemCount());
        assertEquals(1, tab.classAdapter.getItemCount());
        assertEquals("建设工程经济零基础入门", text(tab.courseRv, 0, R.id.tv_title));
        assertEquals("一建经济公开课班", text(tab.classRv, 0, R.id.class_title));
        tab.courseRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FreeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("courseorclassid"));
        tab.courseMore.performClick();
        Activity list = Launcher.next();
        assertEquals("课程列表", ((TextView) list.findViewById(R.id.head_center)).getText().toString());
    }
}
