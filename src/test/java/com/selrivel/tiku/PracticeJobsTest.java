/*
 * Robolectric tests that drive the quiz app's screens against the fake server held by ServerRule,
 * checking what the screens show and what the server records. Each UI test first calls home to
 * store a chosen bank, log in and open the main screen. It then taps views by their visible text
 * through tap and find, and uses ServerRule.await to wait for replies that land asynchronously.
 * Assertions compare the texts flattening of a view tree, or the server's attempts, wrong-question
 * and favourite lists for PHONE. A test that calls server.stop() to cut the network must call
 * restart before the next request, so the cached clients are rebuilt for the new port.
 */
package com.selrivel.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.tiku.bean.SerializableHashMap;
import com.selrivel.tiku.fragment.ChangeTiku2Fragment;
import com.selrivel.tiku.fragment.ChooseExamFragment;
import com.selrivel.tiku.fragment.ExamPageFragment;
import com.selrivel.tiku.fragment.MyFragment;
import com.selrivel.tiku.fragment.TikuFragment;
import com.selrivel.tiku.service.RSSPullService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.LoadingDialog;
import app.network.GsonTokenClient;
import app.network.RetrofitClient;
import app.network.TokenClient;
import app.util.UserSession;

/** The question bank and practice jobs, each run from where a user starts it, and the server's scoring rules. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    /**
     * The login name for every test, and the key under which the fake server files attempts, wrong
     * questions and favourites.
     */
    private static final String PHONE = "13800138000";

    /**
     * The app talks to server.server, and the asserts read its records back, keyed by phone and
     * bank id; tests also stop and start it to simulate losing the network.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theBankPickerChoosesOneBankAtOnceAndListsSeveral() throws Exception {
        // Empty pid and bank make home store no exam choice, so the picker flow starts from
        // nothing.
        Activity main = home("", "");
        // No exam chosen yet, so the news ticker is empty: it must wait between steps, not spin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(root(main), "切换题库");
        // The picker's exam list comes from the server, so the test waits for the fragment's
        // dataList before tapping a name in it.
        FragmentActivity picker = (FragmentActivity) Launcher.next();
        ChangeTiku2Fragment exams = (ChangeTiku2Fragment) picker.getSupportFragmentManager().getFragments().get(0);
        ServerRule.await(() -> exams.dataList != null);
        tap(root(picker), "一级建造师");
        Activity subjects = Launcher.next();
        assertEquals("选择科目|选择考试|一级建造师|建设工程经济|建设工程法规及相关知识|建设工程项目管理|", texts(root(subjects)));
        tap(root(subjects), "建设工程法规及相关知识");
        // The subject tap starts the bank list only after its request returns, so the test polls
        // until an activity start is queued rather than taking it at once.
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The controller is kept so the bank list can be taken through pause, stop and destroy by
        // hand, the way a device ends it.
        ActivityController<? extends Activity> banksScreen = Launcher.nextController();
        Activity banks = banksScreen.get();
        ServerRule.await(() -> find(root(banks), "建设工程法规冲刺题库") != null);
        assertEquals("选择题库|建设工程法规基础题库|包含3道试卷、1套试卷|建设工程法规冲刺题库|包含3道试卷、1套试卷|", texts(root(banks)));
        tap(root(banks), "建设工程法规冲刺题库");
        FragmentActivity main203;
        // As on a device, the finished bank list ends once the main screen is up, while the main screen's requests are
        // out: the server holds its replies meanwhile.
        synchronized (server.server) {
            main203 = (FragmentActivity) Launcher.next();
            banksScreen.pause().stop().destroy();
        }
        assertTrue(main203 instanceof MainActivity);
        assertTrue(banks.isFinishing());
        TikuFragment home203 = (TikuFragment) main203.getSupportFragmentManager().findFragmentByTag(TikuFragment.class.getName());
        // Rows only appear once the held replies go through after the synchronized block, proving
        // that the main screen's requests outlive the bank list that launched it.
        ServerRule.await(() -> home203.list_recyclerView.getChildCount() > 0);
        assertEquals("203 建设工程法规冲刺题库", SPStaticUtils.getString("categoryId") + " " + SPStaticUtils.getString("title"));
        // The subject screen is still alive, so a second subject can be chosen from it; this tap
        // ends on a main screen for bank 201, and the subject screen finishes.
        tap(root(subjects), "建设工程经济");
        Activity chosen = opened();
        assertTrue(subjects.isFinishing());
        ServerRule.await(() -> find(root(chosen), "2024年建设工程经济真题") != null);
        assertEquals("1 一级建造师 201 建设工程经济题库", SPStaticUtils.getString("pid") + " " + SPStaticUtils.getString("pid_name") + " "
                + SPStaticUtils.getString("categoryId") + " " + SPStaticUtils.getString("title"));
        assertTrue(texts(root(chosen)).startsWith("一级建造师|建设工程经济题库|"));
    }

    @Test
    public void homeShowsTheCounterBannerNewsMenuAndPagedPapersWithTheirProgress() throws Exception {
        FragmentActivity main = home("1", "201");
        TikuFragment tab = (TikuFragment) main.getSupportFragmentManager().findFragmentByTag(TikuFragment.class.getName());
        // The home tab is ready once the first page of ten papers and the two banner children are
        // laid out.
        ServerRule.await(() -> tab.list_recyclerView.getChildCount() == 10 && tab.banner.getChildCount() == 2);
        LocalDate today = LocalDate.now();
        // The countdown targets 20 September, rolling to next year once that date has passed. For
        // example, on 1 March in a non-leap year it gives 203 days, and on 20 September it gives
        // 0.
        LocalDate exam = today.withMonth(9).withDayOfMonth(20);
        long days = ChronoUnit.DAYS.between(today, exam.isBefore(today) ? exam.plusYears(1) : exam);
        assertTrue(texts(root(main)).startsWith("一级建造师|建设工程经济题库|考试倒计时|" + days + "|天|建设工程经济备考方法|一级建造师考试时间安排|一级建造师考试报名通知|"));
        assertTrue(texts(root(main)).contains("|真题考试|模式考试|章节练习|随机练习|错题集|我的收藏|做题记录|切换题库|第一章 资金时间价值的计算及应用|0/3|"));
        // Loading more fetches the second page, which adds five rows for 15 in all. The
        // three-second idle lets the layout's timed finish run, so the footer reads No More Data.
        tab.smartrefreshlayout.autoLoadMore();
        ServerRule.await(() -> tab.list_recyclerView.getChildCount() == 15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(texts(root(main)).contains("|2015年建设工程经济真题|0/1|2014年建设工程经济真题|0/1|No More Data|"));
        // Answering questions 1001 and 1002 of paper 1 should make its row read 2/3 after a
        // refresh. The bar shows 66, which is 2 * 100 / 3 under integer division.
        submit("{\"1001\":[0],\"1002\":[1]}", "1");
        tab.smartrefreshlayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> tab.list_recyclerView.getChildCount() == 10);
        assertEquals("2/3", ((TextView) tab.list_recyclerView.getChildAt(0).findViewById(R.id.itemcount)).getText().toString());
        assertEquals(66, ((ProgressBar) tab.list_recyclerView.getChildAt(0).findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void papersAreListedByKindPagedAndOpened() throws Exception {
        FragmentActivity main = home("1", "201");
        tap(root(main), "真题考试");
        Activity real = Launcher.next();
        RecyclerView realList = real.findViewById(R.id.exam_rv);
        // The real-paper list pages by ten, and a load-more brings the eleventh and last paper.
        ServerRule.await(() -> realList.getAdapter().getItemCount() == 10);
        assertTrue(texts(root(real)).startsWith("选择试卷|2024年建设工程经济真题|0/4|2023年建设工程经济真题|0/3|2022年建设工程经济真题|0/1|"));
        ((SmartRefreshLayout) real.findViewById(R.id.refresh_layout)).autoLoadMore();
        ServerRule.await(() -> realList.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // texts reads only laid-out, shown views, so the list is scrolled to put the last row on
        // screen before its text is checked.
        realList.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(root(real)).endsWith("|2014年建设工程经济真题|0/1|No More Data|"));
        // Each menu entry is tapped on the main screen, which stays alive behind the list screens
        // it opened.
        tap(root(main), "章节练习");
        Activity chapters = Launcher.next();
        ServerRule.await(() -> find(root(chapters), "第二章 技术方案经济效果评价") != null);
        assertEquals("选择试卷|第一章 资金时间价值的计算及应用|0/3|第二章 技术方案经济效果评价|0/3|No More Data|", texts(root(chapters)));
        tap(root(main), "模式考试");
        Activity mocks = Launcher.next();
        ServerRule.await(() -> find(root(mocks), "建设工程经济模拟试卷（二）") != null);
        assertEquals("选择试卷|建设工程经济模拟试卷（一）|0/3|建设工程经济模拟试卷（二）|0/3|No More Data|", texts(root(mocks)));
        tap(root(mocks), "建设工程经济模拟试卷（二）");
        Activity exam = Launcher.next();
        ServerRule.await(() -> find(root(exam), "1/3") != null);
        assertTrue(texts(root(exam)).startsWith("模拟考试|建设工程经济模拟试卷（二）|"));
        // Opening a paper stores its id for the exam screen.
        assertEquals(6, SPStaticUtils.getInt("paperId"));
    }

    @Test
    public void aPaperIsJudgedOnThePageTimedSubmittedAndScoredByTheServer() throws Exception {
        FragmentActivity main = home("1", "201");
        FragmentActivity exam = openPaper(main);
        // The clock shows one second after the first tick, and the pager starts on the first of
        // three questions.
        assertTrue(texts(root(exam)), texts(root(exam)).startsWith("真题考试|第一章 资金时间价值的计算及应用|00:00:01|1/3|"));
        // Three idle hours run out the paper's time limit, which raises a confirm dialog;
        // confirming it closes the exam.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals("当前做题时间到", message());
        tap(dialog(), "确定");
        assertTrue(exam.isFinishing());

        FragmentActivity again = openPaper(main);
        ViewPager pager = again.findViewById(R.id.ad_viewpager_show);
        // A wrong choice on a single-choice question reveals the answer and its analysis. A second
        // tap on that question only toasts, and the pager stays on it.
        tap(page(again), "B");
        assertTrue(texts(page(again)).contains("|答案：|A |解析：|资金时间价值是资金在周转使用中由于时间因素而形成的差额价值。"));
        tap(page(again), "A");
        assertEquals("您已经做过此题", Launcher.lastToast());
        assertEquals(0, pager.getCurrentItem());
        swipeLeft(pager);
        // A multiple-choice question is graded only when 提交答案 is pressed. The settle then lets the
        // automatic move to the next question finish, which is why the counter reads 3/3.
        for (String option : new String[] {"A", "B", "C", "D", "提交答案"}) tap(page(again), option);
        settle(pager);
        assertEquals("3/3", ((TextView) again.findViewById(R.id.tv_ts)).getText().toString());
        tap(page(again), "B");
        // An empty analysis is shown as 无.
        assertTrue(texts(page(again)).endsWith("|答案：|A |解析：|无|"));
        // Swiping past the last question asks whether to submit.
        swipeLeft(pager);
        assertEquals("您已经做完所有的题目，确定提交吗？", message());
        // With the server stopped, the submit fails with a toast. After restart, the same swipe
        // asks again and the second submit goes through.
        server.server.stop();
        tap(dialog(), "确定");
        ServerRule.await(() -> "连接失败".equals(Launcher.lastToast()));
        restart();
        swipeLeft(pager);
        tap(dialog(), "确定");
        ServerRule.await(() -> "当前分数：2".equals(message()));
        tap(dialog(), "确定");
        assertTrue(again.isFinishing());
        // Question 2 was answered with all four options and scored 2, while questions 1 and 3 are
        // filed as wrong. The attempt records 3 questions, 3 answered and a score of 2.
        assertEquals(Arrays.asList(1001, 1003), server.server.wrongQuestions(PHONE, 201));
        assertEquals("第一章 资金时间价值的计算及应用 3 3 2", attempt(0));
        TikuFragment tab = (TikuFragment) main.getSupportFragmentManager().findFragmentByTag(TikuFragment.class.getName());
        tab.smartrefreshlayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After a refresh, the home row for this paper counts all three questions as done.
        ServerRule.await(() -> find(root(main), "3/3") != null);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aPaperOpenedSoonAfterAnotherShowsItsOwnQuestionsAndIsRecordedAsItself() throws Exception {
        FragmentActivity main = home("1", "201");
        tap(root(main), "真题考试");
        Activity real = Launcher.next();
        RecyclerView papers = real.findViewById(R.id.exam_rv);
        ServerRule.await(() -> papers.getAdapter().getItemCount() == 10);
        tap(root(real), "2021年建设工程经济真题");
        Activity first = Launcher.next();
        ServerRule.await(() -> find(root(first), "1/1") != null);
        // The first paper is closed just as its questions arrive, and a second is opened right
        // after. The checks below show that the second exam holds its own questions and that the
        // server names its attempt after it.
        first.finish();
        tap(root(real), "2018年建设工程经济真题");
        FragmentActivity exam = (FragmentActivity) Launcher.next();
        ServerRule.await(() -> find(root(exam), "1/1") != null);
        assertTrue(texts(page(exam)).contains("2018年真题"));
        tap(page(exam), "A");
        tap(root(exam), "答题卡");
        tap(root(Launcher.next()), "提交");
        tap(dialog(), "确定");
        // The attempt is awaited on the server before its dialog is read, so the recorded name is
        // checked first.
        ServerRule.await(() -> server.server.attempts(PHONE).size() == 1);
        assertEquals("2018年建设工程经济真题 1 1 2", attempt(0));
        ServerRule.await(() -> "当前分数：2".equals(message()));
        tap(dialog(), "确定");
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void aPaperPublishedWhileItsKindHasNoneShowsOnAPullAndATapMarksOnlyThatOptionOfSix() throws Exception {
        FragmentActivity main = home("1", "202");
        tap(root(main), "真题考试");
        Activity real = Launcher.next();
        ServerRule.await(() -> find(root(real), "暂无试卷") != null);
        // Bank 202 starts with no real papers. This adds one whose single question has six
        // options, so a pull-to-refresh on the same list should now show it.
        server.server.addPaper(JsonParser.parseString("{\"id\":18,\"bank\":202,\"type\":2,\"title\":\"2024年建设工程法规真题\",\"alias\":\"fg-2024\","
                + "\"questions\":[{\"id\":1035,\"type\":\"1\",\"question\":\"<p>下列属于法律的是（ ）。</p>\",\"options\":[\"宪法\",\"建筑法\",\"建设工程质量管理条例\","
                + "\"建设工程安全生产管理条例\",\"注册建造师管理规定\",\"施工企业安全生产许可证管理规定\"],\"answer\":[\"1\"],\"analysis\":\"\",\"score\":1}]}").getAsJsonObject());
        ((SmartRefreshLayout) real.findViewById(R.id.refresh_layout)).autoRefresh();
        ServerRule.await(() -> find(root(real), "2024年建设工程法规真题") != null);
        tap(root(real), "2024年建设工程法规真题");
        FragmentActivity exam = (FragmentActivity) Launcher.next();
        ServerRule.await(() -> find(root(exam), "1/1") != null);
        tap(page(exam), "C");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = page(exam).findViewById(R.id.rv_choice);
        List<String> marked = new ArrayList<>();
        // Each option row is marked by the drawable its label background was made from. Only the
        // tapped wrong option, C, may carry the error background.
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView label = options.getChildAt(i).findViewById(R.id.label);
            if (shadowOf(label.getBackground()).getCreatedFromResId() == R.drawable.errorresult_bg) marked.add(label.getText().toString());
        }
        assertEquals(Collections.singletonList("C"), marked);
    }

    @Test
    public void aLoadMoreThatFailsAsksForTheSamePageNextTimeOnHomeAndInThePaperList() throws Exception {
        FragmentActivity main = home("1", "201");
        TikuFragment tab = (TikuFragment) main.getSupportFragmentManager().findFragmentByTag(TikuFragment.class.getName());
        ServerRule.await(() -> tab.list_recyclerView.getChildCount() == 10);
        server.server.stop();
        tab.smartrefreshlayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a failed load-more, the page counter falls back to 1, so the next load asks for
        // page 2 again and reaches 15 rows.
        ServerRule.await(() -> tab.pageNum == 1);
        restart();
        // The idle lets the failed load's finish run out before a new load-more is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tab.smartrefreshlayout.autoLoadMore();
        ServerRule.await(() -> tab.list_recyclerView.getChildCount() == 15);

        tap(root(main), "真题考试");
        FragmentActivity real = (FragmentActivity) Launcher.next();
        RecyclerView papers = real.findViewById(R.id.exam_rv);
        ServerRule.await(() -> papers.getAdapter().getItemCount() == 10);
        ChooseExamFragment list = (ChooseExamFragment) real.getSupportFragmentManager().getFragments().get(0);
        server.server.stop();
        list.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The paper list's own counter must also return to 1, so the retry brings the eleventh
        // paper.
        ServerRule.await(() -> list.pageNumber == 1);
        restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.refreshLayout.autoLoadMore();
        ServerRule.await(() -> papers.getAdapter().getItemCount() == 11);
    }

    @Test
    public void randomPracticeDrawsTwentyQuestionsOfTheBankAndIsScoredByTheServer() throws Exception {
        FragmentActivity main = home("1", "201");
        tap(root(main), "随机练习");
        FragmentActivity exam = (FragmentActivity) Launcher.next();
        ViewPager pager = exam.findViewById(R.id.ad_viewpager_show);
        ServerRule.await(() -> pager.getAdapter().getCount() == 20);
        assertTrue(texts(root(exam)).startsWith("随机练习|随机练习|00:00:01|1/20|"));
        // Auto-advance may already have moved the pager, so the test swipes only when it lags
        // behind the question index. Multiple-choice questions also need their submit button.
        for (int question = 0; question < 20; question++) {
            if (pager.getCurrentItem() < question) swipeLeft(pager);
            View page = page(exam);
            tap(page, "A");
            if (find(page, "多选题") != null) tap(page, "提交答案");
            settle(pager);
        }
        // After the twentieth question, one more swipe asks to submit. The score shown must equal
        // the one the server recorded.
        swipeLeft(pager);
        tap(dialog(), "确定");
        ServerRule.await(() -> server.server.attempts(PHONE).size() == 1);
        assertTrue(attempt(0).startsWith("随机练习 20 20 "));
        ServerRule.await(() -> message().equals("当前分数：" + server.server.attempts(PHONE).get(0).get("score")));
    }

    @Test
    public void theWrongBookIsReviewedWithAnswersRedoneLocallyAndCleared() throws Exception {
        FragmentActivity main = home("1", "201");
        // On paper 0, answers 1001 with B and 1005 with A are wrong, while 1004 with A is right;
        // that leaves two questions in the wrong book.
        submit("{\"1001\":[1],\"1004\":[0],\"1005\":[0]}", "0");
        tap(root(main), "错题集");
        View sheet = dialog();
        assertEquals("查看错题|错题重练|清空错题|取消|", texts(sheet));
        tap(sheet, "查看错题");
        FragmentActivity review = (FragmentActivity) Launcher.next();
        ServerRule.await(() -> find(root(review), "1/2") != null);
        assertTrue(texts(root(review)).startsWith("错题集|错题集|"));
        // In review mode the analysis stays hidden until 查看解析 is tapped.
        assertFalse(texts(page(review)).contains("解析："));
        tap(page(review), "查看解析");
        assertTrue(texts(page(review)).endsWith("|A|资金在周转使用中产生的增值\n\n|B|通货膨胀造成的贬值\n\n|C|银行规定的利息\n\n|D|投资者的风险补偿\n\n|答案：|A |解析：|资金时间价值是资金在周转使用中由于时间因素而形成的差额价值。\n\n|"));
        // The action sheet from the first tap is kept and tapped again, so its remaining entries
        // are reached without reopening it.
        tap(sheet, "错题重练");
        FragmentActivity redo = (FragmentActivity) Launcher.next();
        ServerRule.await(() -> find(root(redo), "1/2") != null);
        tap(page(redo), "A");
        settle(redo.findViewById(R.id.ad_viewpager_show));
        assertEquals("2/2", ((TextView) redo.findViewById(R.id.tv_ts)).getText().toString());
        // Redoing a question correctly only advances the page; the server still lists both wrong
        // questions.
        assertEquals(Arrays.asList(1001, 1005), server.server.wrongQuestions(PHONE, 201));
        tap(sheet, "清空错题");
        ServerRule.await(() -> "清空成功".equals(Launcher.lastToast()));
        assertEquals(Collections.emptyList(), server.server.wrongQuestions(PHONE, 201));
        tap(sheet, "查看错题");
        Activity empty = Launcher.next();
        // Once the book is cleared, viewing it shows a notice, and confirming that notice finishes
        // the screen.
        ServerRule.await(() -> "当前没有错题".equals(message()));
        tap(dialog(), "确定");
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aQuestionIsStarredAndUnstarredAndTheFavouritesAreListed() throws Exception {
        FragmentActivity main = home("1", "201");
        FragmentActivity exam = openPaper(main);
        tap(root(exam), "收藏");
        // Each tap on 收藏 toggles the current question on the server. Starring question 1,
        // unstarring it and then starring question 2 leaves only 1002.
        ServerRule.await(() -> server.server.favoriteQuestions(PHONE, 201).equals(Collections.singletonList(1001)));
        tap(root(exam), "收藏");
        ServerRule.await(() -> server.server.favoriteQuestions(PHONE, 201).isEmpty());
        swipeLeft(exam.findViewById(R.id.ad_viewpager_show));
        tap(root(exam), "收藏");
        ServerRule.await(() -> server.server.favoriteQuestions(PHONE, 201).equals(Collections.singletonList(1002)));
        tap(root(main), "我的收藏");
        FragmentActivity favourites = (FragmentActivity) Launcher.next();
        ServerRule.await(() -> find(root(favourites), "1/1") != null);
        assertTrue(texts(root(favourites)).startsWith("我的收藏|我的收藏|"));
        assertTrue(texts(page(favourites)).startsWith("多选题|影响资金时间价值的因素有（ ）。"));
    }

    @Test
    public void theAnswerSheetShowsRightWrongAndUndoneJumpsAndSubmits() throws Exception {
        FragmentActivity main = home("1", "201");
        FragmentActivity exam = openPaper(main);
        ViewPager pager = exam.findViewById(R.id.ad_viewpager_show);
        // Question 1 gets a wrong answer, question 2 is skipped and question 3 gets a right one.
        // The sheet's cells should therefore read wrong, undone and right, in that order.
        tap(page(exam), "B");
        swipeLeft(pager);
        swipeLeft(pager);
        tap(page(exam), "A");
        tap(root(exam), "答题卡");
        Activity sheet = Launcher.next();
        assertEquals("答题卡|第一章 资金时间价值的计算及应用|共3题|1|2|3|提交|", texts(root(sheet)));
        assertEquals(Arrays.asList(R.drawable.circle_answer_wrong, R.drawable.circle_answer_white, R.drawable.circle_answer_right), cells(sheet));
        tap(root(sheet), "提交");
        // Submitting with an undone question asks to close instead; cancelling keeps the sheet
        // open.
        assertEquals("您还没有做完是否关闭？", message());
        tap(dialog(), "取消");
        // Tapping a cell closes the sheet and turns the pager to that question, where index 1 is
        // question 2.
        tap(root(sheet), "2");
        assertTrue(sheet.isFinishing());
        assertEquals(1, pager.getCurrentItem());
        for (String option : new String[] {"A", "B", "C", "D", "提交答案"}) tap(page(exam), option);
        tap(root(exam), "答题卡");
        Activity done = Launcher.next();
        server.server.stop();
        tap(root(done), "提交");
        tap(dialog(), "确定");
        ServerRule.await(() -> "连接失败".equals(Launcher.lastToast()));
        restart();
        tap(root(done), "提交");
        assertEquals("您已经做完是否提交？", message());
        tap(dialog(), "确定");
        ServerRule.await(() -> "当前分数：3".equals(message()));
        // No loading dialog may still be showing once the score dialog is up, including after the
        // failed first submit.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        assertEquals("第一章 资金时间价值的计算及应用 3 3 3", attempt(0));
        // Questions 2 and 3 are now right, so only 1001 stays wrong.
        assertEquals(Collections.singletonList(1001), server.server.wrongQuestions(PHONE, 201));
        tap(dialog(), "确定");
        exam.findViewById(R.id.iv_back).performClick();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void practiceHistoryListsTheAttemptsByMonth() throws Exception {
        FragmentActivity main = home("1", "201");
        // The three answers cover paper 1 in full, giving one month group with one attempt.
        submit("{\"1001\":[0],\"1002\":[0,1,2,3],\"1003\":[0]}", "1");
        tap(root(main), "做题记录");
        Activity history = Launcher.next();
        RecyclerView months = history.findViewById(R.id.historyExamRv);
        ServerRule.await(() -> months.getChildCount() == 1);
        String month = LocalDate.now().getMonthValue() + "月|";
        assertEquals(month + "第一章 资金时间价值的计算及应用|共3道题  已经做3道|", texts(months));
        // Questions 1007 and 1014 are not in paper 1, so the server files this attempt as random
        // practice. It is listed first, as the newest.
        submit("{\"1007\":[1],\"1014\":[0]}", "1");
        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> texts(months).contains("随机练习"));
        assertEquals(month + "随机练习|共2道题  已经做2道|第一章 资金时间价值的计算及应用|共3道题  已经做3道|", texts(months));
        // Refreshing must not add a second divider to the month's inner list.
        assertEquals(1, ((RecyclerView) months.getChildAt(0).findViewById(R.id.rv_items)).getItemDecorationCount());
    }

    @Test
    public void theSettingsDialogsKeepTheCountAutoAdvanceAndPageSize() throws Exception {
        FragmentActivity main = home("1", "201");
        // The user info must hold a username before the My tab is opened.
        ServerRule.await(() -> UserSession.getInstance().getUserInfoJson().getAsJsonObject().has("username"));
        tap(root(main), "我的");
        ServerRule.await(() -> main.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()) != null);
        View my = main.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).getView();
        tap(my, "练习设置");
        assertEquals("随机练习题数：20|取消自动下一题|分页试题数：500|取消|", texts(dialog()));
        tap(dialog(), "随机练习题数：20");
        tap(dialog(), "40题");
        tap(my, "练习设置");
        tap(dialog(), "取消自动下一题");
        tap(my, "练习设置");
        tap(dialog(), "分页试题数：500");
        tap(dialog(), "1000题");
        tap(my, "练习设置");
        assertEquals("随机练习题数:40|自动下一题|分页试题数:1000|取消|", texts(dialog()));
        tap(dialog(), "取消");
        // Turning auto-next off stores 1 under dialog_qxnext.
        assertEquals(Arrays.asList(40, 1, 1000), Arrays.asList(SPStaticUtils.getInt("dialog_sjnum"), SPStaticUtils.getInt("dialog_qxnext"), SPStaticUtils.getInt("dialog_fenyenum")));

        tap(root(main), "题库");
        shadowOf(Looper.getMainLooper()).idle();
        tap(root(main), "随机练习");
        FragmentActivity exam = (FragmentActivity) Launcher.next();
        // With 40 asked for, the practice pager holds 28 questions.
        ServerRule.await(() -> find(root(exam), "1/28") != null);
        // The answer text is split on spaces, and each letter is tapped, to answer correctly.
        // Because auto-next is off, the pager stays on 1/28.
        for (String option : ((TextView) page(exam).findViewById(R.id.da_answer_text)).getText().toString().split(" ")) tap(page(exam), option);
        if (find(page(exam), "多选题") != null) tap(page(exam), "提交答案");
        settle(exam.findViewById(R.id.ad_viewpager_show));
        assertEquals("1/28", ((TextView) exam.findViewById(R.id.tv_ts)).getText().toString());
    }

    @Test
    public void theUploadServiceSendsTheAnswersToTheSameEndpoint() throws Exception {
        server.logIn(PHONE, "123456");
        SerializableHashMap answers = new SerializableHashMap();
        answers.setMap(params("answers", "{\"1007\":[1],\"1008\":[0,1,3]}", "category", "201", "paperId", "3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSPullService.class)
                .putExtra("service_type", "pushExamAnswer").putExtra("pushExamAnswer", answers);
        // onHandleIntent is called directly, so the upload runs in the test. Paper 3 has four
        // questions; two are answered here, for a score of 4.
        Robolectric.buildIntentService(RSSPullService.class, intent).create().get().onHandleIntent(intent);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("当前分数：4", message());
        assertEquals("2024年建设工程经济真题 4 2 4", attempt(0));
    }

    @Test
    public void theServerScoresEveryAnswerFormAndCountsAnAttemptForAPaperOnlyWhenItHoldsTheQuestions() throws Exception {
        server.logIn(PHONE, "123456");
        // The server accepts a letter, an array of digit strings, a bare digit string and a JSON
        // array inside a string; all four are graded, for 7.
        assertEquals("7", submit("{\"1007\":\"B\",\"1008\":[\"0\",\"1\",\"3\"],\"1009\":\"0\",\"1010\":\"[0]\"}", "3").getAsJsonObject("data").get("score").getAsString());
        // A partial multiple choice scores 0, and 1020, which is not in paper 3, is ignored. That
        // is why this attempt records one answered question.
        assertEquals("0", submit("{\"1008\":[0,1],\"1020\":[3]}", "3").getAsJsonObject("data").get("score").getAsString());
        // Question 1007 is not in paper 1, so this attempt is filed as random practice rather than
        // as the paper.
        assertEquals("2", submit("{\"1001\":[0],\"1007\":[0]}", "1").getAsJsonObject("data").get("score").getAsString());
        // An answer set with nothing the paper holds is refused with code 203, and no attempt is
        // recorded. Attempts read newest first, so index 0 is the random practice.
        JsonObject refused = submit("{\"1020\":[3]}", "3");
        assertEquals("203 没有可评分的答案", refused.get("status_code").getAsString() + " " + refused.get("message").getAsString());
        assertEquals("随机练习 2 2 2", attempt(0));
        assertEquals("2024年建设工程经济真题 4 1 0", attempt(1));
        assertEquals("2024年建设工程经济真题 4 4 7", attempt(2));
        assertEquals(Arrays.asList(1008, 1007), server.server.wrongQuestions(PHONE, 201));
        assertEquals(Collections.emptyList(), server.server.wrongQuestions(PHONE, 202));
    }

    @Test
    public void theWrongBookHoldsTheWrongAnswersOfEachBankUntilThatBankIsCleared() throws Exception {
        server.logIn(PHONE, "123456");
        submit("{\"1001\":[1],\"1002\":[0,1,2,3]}", "1");
        // Switching the stored bank makes submit send category 202 for the next answers.
        SPStaticUtils.put("categoryId", "202");
        submit("{\"1021\":[0]}", "7");
        HashMap<String, String> wrongs = params("category", "201", "allWrongs", "true");
        // allWrongs with category 201 lists that bank's wrong questions. After answering 1001
        // wrong and 1002 right, only 1001 is listed.
        assertEquals(1, GsonTokenClient.getInstance().getApi().getQuestion(wrongs).blockingFirst().getData().getData().size());
        assertEquals(1001, GsonTokenClient.getInstance().getApi().getQuestion(wrongs).blockingFirst().getData().getData().get(0).getId());
        // Clearing bank 201 leaves the wrong book of bank 202 untouched.
        TokenClient.getInstance().getApi().deleteWrongQuestion(params("category", "201")).blockingFirst();
        assertEquals(0, GsonTokenClient.getInstance().getApi().getQuestion(wrongs).blockingFirst().getData().getData().size());
        assertEquals(Collections.singletonList(1021), server.server.wrongQuestions(PHONE, 202));
        HashMap<String, String> star = params("qid", "1004", "category", "201");
        TokenClient.getInstance().getApi().addFavorite(star).blockingFirst();
        // Starring the same question twice stores it once.
        TokenClient.getInstance().getApi().addFavorite(star).blockingFirst();
        assertEquals(Collections.singletonList(1004), server.server.favoriteQuestions(PHONE, 201));
    }

    /** Logs in with a bank chosen (or none, given empty ids) and opens the main screen as a returning user does. */
    private FragmentActivity home(String pid, String bank) throws Exception {
        // The firstinstall flag set to "0" marks a returning user, so the first-run screens are
        // skipped.
        SPUtils.getInstance("firstinstall").put("firstinstall", "0");
        SPStaticUtils.put("pid", pid);
        // Names are stored only when ids are given, so an empty pid leaves the picker with no
        // chosen exam.
        SPStaticUtils.put("pid_name", pid.isEmpty() ? "" : "一级建造师");
        SPStaticUtils.put("categoryId", bank);
        SPStaticUtils.put("title", bank.isEmpty() ? "" : "建设工程经济题库");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // Login happens before the screen starts, so the main screen's first requests already
        // carry the user's token.
        server.logIn(PHONE, "123456");
        Launcher.imagesFromServer();
        Activity main = Launcher.start();
        assertTrue(main instanceof MainActivity);
        return (FragmentActivity) main;
    }

    /** Starts the stopped server again with its state, as the network coming back, and points the clients at its new port. */
    private void restart() throws IOException {
        // start returns the new base URL. Both URL properties are updated and the three client
        // singletons cleared, so the next getInstance builds a client for the new port.
        String url = server.server.start();
        System.setProperty("quiz.learnsite.url", url);
        System.setProperty("learnsite.url", url);
        RetrofitClient.instance = null;
        TokenClient.instance = null;
        GsonTokenClient.instance = null;
    }

    /** Sends answers of the logged-in user for the stored bank, as the exam screen does, and gives the server's reply. */
    private static JsonObject submit(String answers, String paperId) {
        // When no bank is stored, the answers go to bank 201. The call blocks until the server
        // replies.
        HashMap<String, String> params = params("answers", answers, "category", SPStaticUtils.getString("categoryId", "201"), "paperId", paperId);
        return JsonParser.parseString(TokenClient.getInstance().getApi().submitHistoryAnswer(params).blockingFirst()).getAsJsonObject();
    }

    /**
     * Reads name and value pairs in turn; a repeated name keeps its last value.
     */
    private static HashMap<String, String> params(String... namesAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) params.put(namesAndValues[i], namesAndValues[i + 1]);
        return params;
    }

    /** The attempt the server holds at this place, newest first, as "name questionNum didCount score". */
    private String attempt(int index) {
        // Index 0 is the newest attempt.
        Map<String, Object> attempt = server.server.attempts(PHONE).get(index);
        return attempt.get("name") + " " + attempt.get("questionNum") + " " + attempt.get("didCount") + " " + attempt.get("score");
    }

    /** Taps the first paper on the home screen and waits for its questions. */
    private static FragmentActivity openPaper(Activity main) {
        // Waits for the first home paper to be listed, then opens it and waits until the exam
        // shows question 1 of 3.
        ServerRule.await(() -> find(root(main), "第一章 资金时间价值的计算及应用") != null);
        tap(root(main), "第一章 资金时间价值的计算及应用");
        FragmentActivity exam = (FragmentActivity) Launcher.next();
        ServerRule.await(() -> find(root(exam), "1/3") != null);
        return exam;
    }

    /** Waits for the reply that starts the next screen, and opens it. */
    private static Activity opened() {
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Launcher.next();
    }

    /** The view of the question the exam shows now. */
    private static View page(FragmentActivity exam) {
        // The pager keeps pages next to the current one alive. The fragment is therefore picked by
        // matching its position string to the current item, not by whether it is present.
        ViewPager pager = exam.findViewById(R.id.ad_viewpager_show);
        for (Fragment fragment : exam.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamPageFragment && Integer.parseInt(((ExamPageFragment) fragment).position) == pager.getCurrentItem()) return fragment.getView();
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /** The backgrounds of the answer sheet's cells, by the drawable they were made from. */
    private static List<Integer> cells(Activity sheet) {
        // Cells are read in grid order, one per question, from the background of each cell's text.
        RecyclerView grid = sheet.findViewById(R.id.answer_sheet_recycler_view);
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add(shadowOf(grid.getChildAt(i).findViewById(R.id.answer_sheet_items_text).getBackground()).getCreatedFromResId());
        }
        return cells;
    }

    /** Lets the pager's page-turning scroll run out, as drawing the frames does. */
    private static void settle(ViewPager pager) {
        // Fifty steps of 20 ms give a second of scrolling. computeScroll moves the pager on, in
        // place of drawing, for each step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /** Drags the pager from right to left, as a finger does to turn to the next page. */
    private static void swipeLeft(ViewPager pager) {
        // The pager is settled first, so an earlier scroll cannot absorb the drag. The finger
        // moves from 80% to 20% of the width in 12% steps, 10 ms apart, ending at 60 ms; that is
        // far and fast enough to turn one page.
        settle(pager);
        long time = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.8f - i * 0.12f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
        settle(pager);
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The message of the last dialog shown, if it is a question. */
    private static String message() {
        // Dialogs without a confirm message, such as action sheets or loading dialogs, give an
        // empty string.
        TextView message = dialog().findViewById(R.id.confirm_message);
        return message == null ? "" : message.getText().toString();
    }

    private static View dialog() {
        // This is the latest dialog, even one already dismissed, so a dialog kept in a variable
        // can still be tapped later.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view showing this text as a user would: the nearest clickable view or list row holding it. */
    private static void tap(View root, String text) {
        // Starting from the matching text, it climbs the parents. A row of an AdapterView is
        // clicked through the list with its position and id, because such rows carry no click
        // listener; otherwise the first view with a listener is clicked.
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        for (; ; view = (View) view.getParent()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
    }

    private static View find(View view, String text) {
        // The search is depth-first and hidden subtrees are skipped. It returns the first
        // TextView, in child order, whose trimmed text equals the text given.
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the view shows, in order, each followed by "|". */
    private static String texts(View view) {
        // Hidden views and empty TextViews add nothing. The rest are read parent before children,
        // in child order.
        if (!view.isShown()) return "";
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
