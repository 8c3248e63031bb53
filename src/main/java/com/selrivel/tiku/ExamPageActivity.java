/*
 * Runs one question-set screen: the launch extras pick a mode (exam, random practice,
 * wrong-question review or collection), which sets the titles and sends one presenter request, and
 * onData turns the reply into pager pages plus one AnswerBean per question. Question fragments
 * write answers back through onAnswer, and the answer sheet screen receives the same list. In the
 * two submit modes, swiping past the last page or leaving checks that list before offering to
 * submit or exit. Answer and collect toggles travel through ResultDispatcher to the listener set
 * in initView, and EventBus carries page jumps and show or hide answer signals. A handler-driven
 * task counts elapsed seconds from the first onResume until onDestroy.
 */
package com.selrivel.tiku;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.adapter.ExamPagerAdapter;
import com.selrivel.tiku.animation.AccordionTransformer;
import com.selrivel.tiku.bean.AnswerBean;
import com.selrivel.tiku.bean.ExerciseBean;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.fragment.ExamPageFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.listener.ItemListener;
import app.listener.TextListener;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.callback.ResultDispatcher;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.rx.DisposableManager;
import app.util.DurationFormatter;

import io.reactivex.functions.Consumer;

import rxcache.RxCache;
import rxcache.RxSchedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 考试总体框架的activity
 */
public class ExamPageActivity extends BaseActivity<TikuPresenter> implements View.OnClickListener
        , ItemListener, ExamPageFragment.OnAnswerListener {

    private ImageView hintIcon
            , answerSheetIcon,answerIcon, collectIcon;
    private LinearLayout  answerSheetLayout, answerLayout, collectLayout;
    private TextView timerView, toolbarTitle, titleView;
    /**
     * Non-null while the one-second loop is scheduled; onResume starts the loop only when this is
     * null and onDestroy clears it, so resuming again never starts a second loop.
     */
    private CountdownTask timerTask;
    private ViewPager pager;
    private ImageView closeButton;
    private ExamPagerAdapter pagerAdapter;
    private static final String TAG = ExamPageActivity.class.getName();
    /**
     * The dialog that onData and onError dismiss; a submit replaces it with a new one before
     * sending.
     */
    private LoadingDialog loadingDialog;
    private TextView pageIndexView;
    /**
     * Elapsed seconds, raised once per CountdownTask tick and never reset.
     */
    private int seconds = 0;
    private String workTitle;
    /**
     * Per-page toggles for collect and show answer; each click flips one, and onPageSelected
     * resets both to false along with their white icons.
     */
    private boolean isopenshoucang = false, isopendaan = false;
    /**
     * Index of the page last selected; the collect callbacks use it to pick the question whose id
     * is sent.
     */
    private int currentPosition = 0;
    /**
     * Shared by every showConfirmDialog call, which replaces its message and listener each time.
     */
    private ConfirmDialog dialog;
    /**
     * Once onData has built it, holds one bean per question in pager order, so index i matches
     * page i.
     */
    private List<AnswerBean> answers = new ArrayList<>();
    /**
     * True only for the exam and random-practice modes; it enables the last-page prompt and the
     * unanswered check on leaving.
     */
    private Boolean submitMode = false;
    /**
     * The last question-set reply; its data list backs the pager and the page counter.
     */
    private ExerciseBean exercise;
    /** The params of this screen's question-set request; its reply is cached under them. */
    private HashMap<String, String> requestParams;
    /**
     * Read from the launch extras only in the wrong-question modes and passed to the adapter with
     * the questions.
     */
    private Boolean showAnswer = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * timer ticks run on the main thread.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_page;
    }

    @Override
    public boolean isTouchAllowed() {
        return true;
    }

    @Override
    public void initView() {
        closeButton = findViewById(R.id.iv_back);
        closeButton.setOnClickListener(this);
        closeButton.setImageResource(R.drawable.shadow);
        titleView = findViewById(R.id.tv_title);
        ImageView rightIcon = findViewById(R.id.iv_right);

        //收藏按钮
        collectIcon = findViewById(R.id.iv_shoucang);
        // All toolbar icons start with their white drawables, the off state that the gold ones
        // replace.
        collectIcon.setBackground(getResources().getDrawable(R.drawable.icon_collect_white));
        //收藏布局
        collectLayout = findViewById(R.id.ll_shoucang);
        collectLayout.setOnClickListener(this);
        //答题卡按钮
        answerSheetIcon = findViewById(R.id.iv_datika);
        answerSheetIcon.setBackground(getResources().getDrawable(R.drawable.icon_answersheet_white));
        //答题卡布局
        answerSheetLayout = findViewById(R.id.ll_datika);
        answerSheetLayout.setOnClickListener(this);
        //提示按钮
        hintIcon = findViewById(R.id.iv_tishi);
        hintIcon.setBackground(getResources().getDrawable(R.drawable.icon_notes_white));
        //提示布局
        LinearLayout hintLayout = findViewById(R.id.ll_tishi);
        //答案按钮
        answerIcon = findViewById(R.id.iv_daan);
        answerIcon.setBackground(getResources().getDrawable(R.drawable.icon_answer_white));
        //答案布局
        answerLayout = findViewById(R.id.ll_daan);
        answerLayout.setOnClickListener(this);
        //题目计时
        timerView = findViewById(R.id.tv_daojishi);
        //滑动的viewpager
        pager = findViewById(R.id.ad_viewpager_show);

        toolbarTitle = findViewById(R.id.tv_exam_title);

        pageIndexView = findViewById(R.id.tv_ts);

        toolbarTitle = findViewById(R.id.tv_exam_title);
        toolbarTitle.setOnClickListener(this);



        dialog = new ConfirmDialog(this, false);

        // With this behavior, fragments in the adapter get setUserVisibleHint calls as pages
        // become current.
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        pager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so nearby fragments keep
        // their state while swiping.
        pager.setOffscreenPageLimit(4);//预加载页面
        pager.setPageTransformer(true, new AccordionTransformer());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentPage;
            private int oldPage;

            @Override
            public void onPageScrollStateChanged(int state) {
                // The page is recorded when a drag starts, so an unchanged page at idle means the
                // user swiped against an edge.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) oldPage = currentPage;
                // Page 0 is excluded below, so swiping back against the first page never prompts;
                // with a one-question set the last page is also page 0, so no prompt appears
                // there.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滚动结束
                    if (currentPage == oldPage && currentPage != 0) {
                        //未翻页
                        if (currentPage == Objects.requireNonNull(pager.getAdapter()).getCount() - 1 && submitMode) {
                            //最后一页
                            //弹出提示对话框,主要考试类的activity会启用
                            int answeredCount = 0;
                            // Example: with 20 questions and 18 answered, the last-page notice
                            // appears, and its confirm only dismisses; with all 20 answered, the
                            // dialog offers to submit.
                            for (AnswerBean bean : answers) {
                                if (bean.isIsdo()) answeredCount++;
                            }

                            if (answeredCount < answers.size()) {
                                showConfirmDialog(false, "这已经是最后一页了");
                            } else {
                                if (answeredCount == answers.size()) {
                                    showConfirmDialog(true, "您已经做完所有的题目，确定提交吗？");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each scroll frame overwrites this, so comparing it with oldPage at idle shows
                // whether the drag changed pages.
                currentPage = position;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Example: selecting index 2 of 20 questions shows 3/20.
                pageIndexView.setText((position + 1) + "/" + exercise.getData().getData().size());
                currentPosition = position;
                // Both toggles and their icons reset with each new page, and the hideanswer event
                // asks listening fragments to hide any answer that is shown.
                isopendaan = false;
                isopenshoucang = false;
                String state = "isopenshoucang：" + isopenshoucang + "---isopendaan:" + isopendaan;
                collectIcon.setBackground(getResources().getDrawable(R.drawable.icon_collect_white));
                answerIcon.setBackground(getResources().getDrawable(R.drawable.icon_answer_white));
                //发送数据
                EventBus.getDefault().post(new MessageEvent("hideanswer"));
            }
        });
        // onSecondary runs the on actions (collect, show answer) and onPrimary the off actions;
        // which one runs depends on the state that onClick hands to the dispatcher.
        ResultDispatcher.getInstance().setListener(new TextListener() {
            @Override
            public void onPrimary(String msg) {
                /**收藏 答案*/
                switch (msg){
                    case "isopenshoucang"://收藏
                        HashMap<String, String> params= new HashMap<>();
                        // The question's own id, not the page index, names it to the server; the
                        // icon turns white at once without waiting for the reply, which onData
                        // only logs.
                        params.put("qid", String.valueOf(exercise.getData().getData().get(currentPosition).getId()));
                        params.put("category", SPStaticUtils.getString("categoryId"));
                        presenter.deleteCollectExamItem(params);
                        collectIcon.setBackground(getResources().getDrawable(R.drawable.icon_collect_white));

                        break;

                    case "isopendaan"://答案
                        answerIcon.setBackground(getResources().getDrawable(R.drawable.icon_answer_white));
                        //发送数据
                        EventBus.getDefault().post(new MessageEvent("hideanswer"));
                        break;


                }

            }

            @Override
            public void onSecondary(String msg) {
                /**收藏 答案*/
                switch (msg){
                    case "isopenshoucang"://收藏
                        HashMap<String, String> params= new HashMap<>();
                        params.put("qid", String.valueOf(exercise.getData().getData().get(currentPosition).getId()));
                        params.put("category", SPStaticUtils.getString("categoryId"));
                        // As in onPrimary, the gold icon is set before the server answers, and a
                        // failed collect is only logged.
                        presenter.collectExamItem(params);
                        collectIcon.setBackground(getResources().getDrawable(R.drawable.icon_collect_gold));


                        break;

                    case "isopendaan"://答案
                        answerIcon.setBackground(getResources().getDrawable(R.drawable.icon_answer_gold));
                        //发送数据
                        EventBus.getDefault().post(new MessageEvent("showanswer"));

                        break;


                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The answer sheet opens in HostActivity with the exam title and the current answers;
            // answers is an ArrayList, so the Serializable cast holds.
            case R.id.ll_datika://答题卡
                Bundle bundle = new Bundle();
                bundle.putString("choosetype", "AnswerSheetFragment");
                bundle.putString("answerBeanListTitle", workTitle);
                bundle.putSerializable("answerBeanList", (Serializable) answers);
                ActivityUtils.startActivity(bundle, HostActivity.class);
                break;
            case R.id.iv_back:
                // Only the two submit modes route closing through the confirm dialog. The
                // wrong-question and collection lists close at once.
                // The dialog asks once, while a question is unanswered; with all answered the page closes.
                if (submitMode) {
                    for (AnswerBean bean : answers) {
                        if (!bean.isIsdo()) {
                            showConfirmDialog(false, "您还没有做完所有题目，确定退出吗？");
                            return;
                        }
                    }
                    finish();
                } else finish();
                break;
            case R.id.ll_daan://答案
                isopendaan = !isopendaan;
                String answerState = "isopendaan :" + isopendaan;
                // The new state goes to ResultDispatcher, which feeds the listener set in
                // initView; the icon is not changed here.
                ResultDispatcher.getInstance().dispatch(isopendaan, "isopendaan");
                break;
            case R.id.ll_shoucang://收藏
                isopenshoucang = !isopenshoucang;
                String collectState = "isopenshoucang :" + isopenshoucang;
                ResultDispatcher.getInstance().dispatch(isopenshoucang, "isopenshoucang");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the extras are read; with no extras, no request is sent
        // and the pager stays empty.
        presenter = createPresenter();
        presenter.getApi(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        loadExamData(bundle);
    }

    @SuppressLint("CheckResult")
    private void loadExamData(Bundle bundle) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // A fresh map on each load; onData uses its string form as the cache key, so in the
        // wrong-question and collection modes, which fill their own maps, the key ends with an
        // empty map.
        requestParams = new HashMap<>();
        switch (Objects.requireNonNull(bundle.getString("EXAMPAGETYPE"))) {
            case "zhenti_moni": //模拟  真题
                submitMode = true;
                String s = bundle.getString("type");
                // Type 2 and type 3 pick the two exam titles; any other value, including none,
                // gets the chapter title.
                if (TextUtils.equals("2", s)) {
                    titleView.setText("真题考试");
                } else if (TextUtils.equals("3", s)) {
                    titleView.setText("模拟考试");
                } else {
                    titleView.setText("章节考试");
                }
                workTitle = bundle.getString("worktitle");
                toolbarTitle.setText(workTitle);
                String alias = bundle.getString("alias");
                requestParams.put("category", SPStaticUtils.getString("categoryId"));
                // practise is 1 here and 2 for random practice; both modes go through
                // getRealProblemTestWork.
                requestParams.put("practise", "1");
                requestParams.put("alias",alias);
                presenter.getRealProblemTestWork(requestParams);


                break;
            case "chakancuoti":
            case "cuotichonglian": //错题重练,查看错题
                workTitle = "错题集";
                HashMap<String, String> map = new HashMap<>();
                map.put("category", SPStaticUtils.getString("categoryId"));
                map.put("allWrongs", "true");
                /*是否显示答案*/
                showAnswer = bundle.getBoolean("IS_SEE_ANWSER");
                titleView.setText("错题集");
                toolbarTitle.setText("错题集");
                presenter.getWrongQuestionList(map);
                break;
            case "wodeshoucang"://我的收藏
                titleView.setText("我的收藏");
                workTitle = "我的收藏";
                toolbarTitle.setText("我的收藏");
                HashMap<String, String>  params= new HashMap<>();
                params.put("category", SPStaticUtils.getString("categoryId"));
                presenter.getCollectExamTest(params);

                break;
            case "suijilianxi": //随机练习
                submitMode = true;
                toolbarTitle.setText("随机练习");
                titleView.setText("随机练习");
                workTitle = "随机练习";
                requestParams.put("category", SPStaticUtils.getString("categoryId"));
                requestParams.put("practise", "2");
                requestParams.put("alias","");
                // When no count was saved, the lookup returns the -1 default and 20 questions are
                // requested; a saved 50 sends num 50.
                if (SPStaticUtils.getInt("dialog_sjnum", -1) == -1) {
                    requestParams.put("num","20");
                } else {
                    requestParams.put("num",String.valueOf(SPStaticUtils.getInt("dialog_sjnum")));
                }
                presenter.getRealProblemTestWork(requestParams);
                break;
        }
    }

    @Override
    public void onAnswer(AnswerBean answer) {
        // This uses set, not add: the position must already exist in the list built by onData,
        // otherwise an IndexOutOfBoundsException follows.
        answers.set(answer.getPosition(), answer);
    }

    public TikuPresenter createPresenter() {
        return new TikuPresenter(this, null);
    }

    /**
     * Because the subscription is sticky, the latest posted event of this type is delivered when
     * the activity registers, and always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent data) {
        switch (data.getValue()) {
            case "skiptopositonpage":
                // The event object must be an Integer for this cast.
                pager.setCurrentItem((int) data.getObject());
                break;
           case "skiptonext":
               // Example: an object of 4 moves the pager to index 5; the object's string form must
               // parse as an int.
               pager.setCurrentItem(Integer.parseInt(data.getObject().toString())+1);
               break;
            case "finshexampage":
                finish();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = createPresenter();
            presenter.getApi(this);
        }
        // The task is not removed on pause, so elapsed time keeps counting while the screen is
        // hidden.
        if (timerTask == null) {
            timerTask = new CountdownTask();
            handler.postDelayed(timerTask, 0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callbacks ends the self-posting loop; without this, ticks would keep coming
        // after destruction.
        handler.removeCallbacks(timerTask);
        timerTask = null;
        if (presenter != null) {
            presenter.detach();
            DisposableManager.getInstance().clear(presenter);
        }
    }

    private static class ActivityHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed activity alive.
         */
        private final WeakReference<ExamPageActivity> activityRef;

        ActivityHandler(ExamPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ExamPageActivity activity = activityRef.get();
            if (activity == null) return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // As the close icon: ask once while a question is unanswered, else leave.
            if (submitMode) {
                for (AnswerBean bean : answers) {
                    if (!bean.isIsdo()) {
                        showConfirmDialog(false, "您还没有做完所有题目，确定退出吗？");
                        return true;
                    }
                }
                finish();
            } else finish();
        }
        // Back is consumed here; other keys (volume and the like) get their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Each run counts one second, shows the formatted total and posts itself again one second
     * later.
     */
    private class CountdownTask implements Runnable {

        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            seconds++;
            timerView.setText("" + DurationFormatter.format(seconds));
            // Reposting before the time check keeps the count going while the time-up dialog is
            // open.
            handler.postDelayed(this, 1000);
            // This matches only when DurationFormatter yields exactly this text, so the dialog
            // shows once as the count passes that value; confirming finishes the screen, while
            // cancel just closes the dialog and the count goes on.
            if (timerView.getText().equals("02:00:00")) {
                final ConfirmDialog dialog = new ConfirmDialog(ExamPageActivity.this, false);
                dialog.setIconRes(-1);
                dialog.setTitleText("提示");
                dialog.setSingleButton(true);
                dialog.setMessage("当前做题时间到");
                dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        ExamPageActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Reconfigures the shared two-button dialog; submitOnConfirm decides whether confirm uploads
     * the answers or leaves, and the last-page text overrides both.
     */
    private void showConfirmDialog(boolean submitOnConfirm, String msg) {
        dialog.setIconRes(-1);
        dialog.setTitleText("提示");
        dialog.setSingleButton(false);
        dialog.setMessage(msg);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (msg.equals("这已经是最后一页了")) return;
                // The else branch calls onBackPressed directly, which does not pass through
                // onKeyDown, so the unanswered prompt does not appear again.
                if (submitOnConfirm) {
                    // An empty answer stops the submission: the dialog asks to leave instead.
                    for (AnswerBean bean : answers) {
                        if (!bean.isIsdo() || bean.getAnswer() == null || bean.getAnswer().isEmpty()) {
                            showConfirmDialog(false, "您还没有做完所有题目，确定退出吗？");
                            return;
                        }
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("answers", toAnswerJson(answers));
                    hashMap.put("category", SPStaticUtils.getString("categoryId"));
                    // paperId comes from preferences, not from the loaded reply.
                    hashMap.put("paperId", String.valueOf(SPStaticUtils.getInt("paperId")));
                    // A new loading dialog replaces the field because onData dismisses
                    // whatever loadingDialog currently refers to.
                    loadingDialog = new LoadingDialog(ExamPageActivity.this);
                    loadingDialog.show();
                    presenter.pushUserAnswer(hashMap);
                } else ExamPageActivity.this.onBackPressed();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Flattens the answers into one JSON object keyed by each bean's id, which is the question's
     * page index set in onData.
     */
    private String toAnswerJson(List<AnswerBean> data) {
        // Example: beans with ids 0 and 1 and answers A and BC serialize to
        // [{"0":"A"},{"1":"BC"}]; stripping braces leaves ["0":"A","1":"BC"], dropping the
        // brackets leaves "0":"A","1":"BC", and the result is {"0":"A","1":"BC"}.
        List<Map<String, String>> list = new ArrayList<>();
        for (AnswerBean bean : data) {
            Map<String, String> map = new HashMap<>();
            map.put(String.valueOf(bean.getId()), bean.getAnswer());
            list.add(map);
        }
        String strList = JSON.toJSONString(list).replace("{", "").replace("}", "");
        // An empty list serializes to [], the substring becomes empty, and the method returns {}.
        strList = strList.substring(1, strList.length() - 1);
        LogUtils.d("getanswerjson", "{" + strList + "}");
        return "{" + strList + "}";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onData(Object msg, String code) {
        // This runs for every reply, including collect replies that were sent without showing the
        // dialog.
        loadingDialog.dismiss();
        switch (code) {
            case "collectExamItem":  //收藏
                JSONObject object2 = JSON.parseObject((String) msg);
                if (TextUtils.equals(object2.getString("status_code"), "200")) {
                    LogUtils.d("收藏成功");
                } else {
                    LogUtils.d("收藏失败");
                }
                break;
            case "deleteCollectExamItem":  //取消收藏
                JSONObject object3 = JSON.parseObject((String) msg);
                if (TextUtils.equals(object3.getString("status_code"), "200")) {
                    LogUtils.d("取消收藏成功");
                } else {
                    LogUtils.d("取消收藏失败");
                }
                break;
            case "getWrongQuestionList":  //错题集
            case "getCollectExamTest":  //我的收藏
            case "getRealProblemTestWork":  //真题
                exercise = (ExerciseBean) msg;
                // The reply is saved before the status check, so a reply with a non-200 status is
                // cached too; the save result is ignored and errors are only printed.
                RxCache.getDefault().save("getRealProblemTestWork" + requestParams, exercise, 10000L).compose(RxSchedulers.ioToMain()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        aBoolean.booleanValue();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
                // A non-200 status leaves the pager empty and shows no message.
                if (!TextUtils.equals(exercise.getStatus_code(),"200")) return;

                // The same no-data dialog text appears for all three list modes; confirming
                // finishes the screen.
                if (exercise.getData().getData() == null || exercise.getData().getData().isEmpty()) {
                    //进入提示框
                    final ConfirmDialog dialog = new ConfirmDialog(this, false);
                    dialog.setIconRes(-1);
                    dialog.setTitleText("提示");
                    dialog.setSingleButton(true);
                    dialog.setMessage("当前没有错题");
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            ExamPageActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    pageIndexView.setText("1"+ "/"+ exercise.getData().getData().size());
                    String bb = "object = "+exercise;
                    // One AnswerBean is built per question, in list order, with the id set to the
                    // list index rather than a server id. onAnswer and toAnswerJson both rely on
                    // this position alignment.
                    for (int i = 0; i < exercise.getData().getData().size() ; i++) {
                        // Types 1 to 7 are copied as numbers; any other type string gives a bean
                        // whose type is left unset.
                        switch      (exercise.getData().getData().get(i).getType()){
                            case "1":
                                AnswerBean bean = new AnswerBean();
                                bean.setType(1);
                                bean.setId(i);
                                answers.add(bean);
                                break;
                            case "2":
                                AnswerBean bean2 = new AnswerBean();
                                bean2.setType(2);
                                bean2.setId(i);
                                answers.add(bean2);
                                break;
                            case "3":
                                AnswerBean bean3 = new AnswerBean();
                                bean3.setType(3);
                                bean3.setId(i);
                                answers.add(bean3);
                                break;
                            case "4":
                                AnswerBean bean4 = new AnswerBean();
                                bean4.setType(4);
                                bean4.setId(i);
                                answers.add(bean4);
                                break;
                            case "5":
                                AnswerBean bean5 = new AnswerBean();
                                bean5.setType(5);
                                bean5.setId(i);
                                answers.add(bean5);
                                break;
                            case "6":
                                AnswerBean bean6 = new AnswerBean();
                                bean6.setType(6);
                                bean6.setId(i);
                                answers.add(bean6);
                                break;
                            case "7":
                                AnswerBean bean7 = new AnswerBean();
                                bean7.setType(7);
                                bean7.setId(i);
                                answers.add(bean7);
                                break;
                            default:
                                AnswerBean otherBean = new AnswerBean();
                                otherBean.setId(i);
                                answers.add(otherBean);
                                break;

                        }
                    }
                    // The adapter gets the questions only after answers is complete, so fragments
                    // built from it report into positions that already exist.
                    pagerAdapter.setExams(exercise.getData().getData(), showAnswer);
                }

                break;
            case "pushUserAnswer":
                // The score is read from the data field, which is taken as text and parsed a
                // second time; any status other than 200 only dismisses the loading dialog.
                JSONObject object1 = JSON.parseObject((String) msg);
                if (TextUtils.equals(object1.getString("status_code"), "200")) {
                    LogUtils.d(TAG,"做题记录上传成功");
                    LogUtils.d(TAG,"当前分数："+JSON.parseObject(object1.getString("data")).getString("score"));
                    final ConfirmDialog dialog = new ConfirmDialog(this, false);
                    dialog.setIconRes(-1);
                    dialog.setTitleText("提示");
                    dialog.setSingleButton(true);
                    dialog.setMessage("当前分数："+JSON.parseObject(object1.getString("data")).getString("score"));
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            ExamPageActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException msg) {
        // A failed request closes the loading dialog and shows the reason, e.g. of a failed upload.
        loadingDialog.dismiss();
        LogUtils.d(TAG, msg.message);
        ToastUtils.showShort(msg.message);
    }

}
