/*
 * Screen that loads one course's detail by its id, fills the header from the reply and only then
 * builds the catalogue and materials tabs; it also lets the user join the course and plays
 * lessons. Requests go out through TikuPresenter, and every reply comes back to onData with a tag
 * naming its request, so the cases there match the calls made here. A "changevideo" EventBus event
 * records the current lesson, and the player's completion callback reports that lesson with the
 * course id and type. Bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.selrivel.tiku.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CourseDetailBean;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.fragment.CourseDetailCatalogueFragment;
import com.selrivel.tiku.fragment.CourseDetailTeachingMaterialsFragment;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Learning page of a free (or bought) course or class: the catalogue with the user's progress per
 * lesson, the teaching materials, joining it, and the player, which reports every lesson played to
 * the end. Launched with "courseorclassid" and "type".
 */
public class FreeCourseDetailActivity extends RxAppCompatActivity implements View.OnClickListener, ItemListener {

    public static final String TAG = FreeCourseDetailActivity.class.getSimpleName();

    public String courseOrClassId;
    /**
     * Passed unchanged to the join and completion requests; the detail request sends only the id.
     */
    public String type;
    public TikuPresenter presenter;
    public PolyvVideoView videoView;
    public TextView titleView;
    public TextView peopleCountView;
    public TextView saleMsgView;
    public Button joinButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * null until the detail response succeeds; the tabs are built from it.
     */
    public CourseDetailBean courseDetail;
    /**
     * The lesson playing, set from "changevideo" events; 0 until a lesson is picked.
     */
    public int videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy, or the bus keeps holding this finished
        // activity.
        EventBus.getDefault().register(this);
        presenter = new TikuPresenter(this, null);
        // attachView(this) makes this screen the receiver of replies; onData, onError and onDone
        // below are that receiver's callbacks.
        presenter.attachView(this);

        // Either extra may be null if the launcher leaves it out. The values go into the request
        // maps as they are.
        courseOrClassId = getIntent().getStringExtra("courseorclassid");
        type = getIntent().getStringExtra("type");

        setContentView(R.layout.activity_course_detail);
        videoView = findViewById(R.id.polyv_video_view);
        titleView = findViewById(R.id.text_view_of_video_title);
        peopleCountView = findViewById(R.id.txt_people_count);
        saleMsgView = findViewById(R.id.txt_sale_msg);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // The layout's share entry is hidden and its buy button becomes the join button, whose
        // clicks go to onClick.
        findViewById(R.id.txt_share).setVisibility(View.GONE);
        joinButton = findViewById(R.id.btn_buy);
        joinButton.setText(R.string.join_study);
        joinButton.setOnClickListener(this);

        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // 0 means no lesson has been picked through a "changevideo" event, so there is no
                // lesson id to report and nothing is sent.
                if (videoId == 0) {
                    return;
                }
                // 上传视频播放完成的课时id
                HashMap<String, String> map = new HashMap<>();
                map.put("id", courseOrClassId);
                map.put("type", type);
                // The reported lesson is whatever the latest "changevideo" event set, so that
                // event must arrive for each lesson that is played.
                map.put("lessonId", String.valueOf(videoId));
                presenter.videoPlayOver(map);
            }
        });

        // Only the id is sent. The tabs are built only when this reply succeeds, so the pager
        // stays empty until then.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseOrClassId);
        presenter.getCourseDetailInfoNoBug(map);
    }

    /**
     * Plays a lesson's video; the catalogue calls it when a lesson is tapped. An empty vid, or
     * isPlay false, plays nothing.
     */
    public void play(String vid, int bitrate, boolean isPlay, boolean mustFromLocal) {
        if (TextUtils.isEmpty(vid) || !isPlay) {
            return;
        }
        // bitrate and mustFromLocal go to the player unchanged; the completion listener set in
        // onCreate fires when this video ends.
        videoView.setVid(vid, bitrate, mustFromLocal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread, as the annotation asks; events with other values are ignored
        // here.
        if ("changevideo".equals(event.getValue())) {
            videoId = event.getVideoid();
        }
    }

    @Override
    public void onClick(View v) {
        // 课程报名
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseOrClassId);
        map.put("type", type);
        presenter.joinCourseDetailStudy(map);
    }

    @Override
    public void onData(Object data, String tag) {
        // Each tag names the request the reply belongs to; a tag with no case is ignored.
        switch (tag) {
            case "getCourseDetailInfoNoBug":
                // The reply text is parsed with Gson. A status other than "200" is only logged. A
                // 200 whose state equals the string compared here fills the header and builds the
                // tabs. Any other state shows the server's msg as a toast.
                CourseDetailBean detail = new Gson().fromJson(data.toString(), CourseDetailBean.class);
                if (!TextUtils.equals(detail.getStatus_code(), "200")) {
                    LogUtils.d(TAG, "请求失败：" + detail.getMessage());
                } else if (detail.getData().getState().equals("succees")) {
                    // Stored before setupTabs, because the tab fragments read their lessons from
                    // this field when they are created.
                    courseDetail = detail;
                    titleView.setText(detail.getData().getData().getTitle());
                    saleMsgView.setText(detail.getData().getData().getSaleMsg());
                    peopleCountView.setText(String.valueOf(detail.getData().getData().getPeopleCount()));
                    setupTabs();
                } else {
                    ToastUtils.showShort(detail.getData().getMsg());
                }
                break;
            case "joinCourseDetailStudy":
                // Shows the reply's top-level message field as it is, whether the join worked or
                // not.
                ToastUtils.showShort(new JsonParser().parse(data.toString()).getAsJsonObject().get("message").getAsString());
                break;
            case "videoPlayOver":
                // The reply to the completion report is only logged.
                LogUtils.d(TAG, "视频播放完成上传：" + data.toString());
                break;
        }
    }

    @Override
    public void onError(ExceptionHandler.ApiException exception) {
        // Errors from every request are only logged. If the detail request failed, the user sees
        // nothing and the tabs stay unbuilt.
        LogUtils.d(TAG, exception.message);
    }

    @Override
    public void onDone(String tag) {

    }

    /**
     * Called only after the detail succeeded. The adapter creates the fragments when the pager
     * asks for pages and reads courseDetail at that moment, so the field must already be set.
     */
    public final void setupTabs() {
        String[] titles = {"目录", "资料"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the lesson catalogue; every other position, here only 1, gets the
                // teaching materials from getLessonsWord.
                if (position == 0) {
                    return CourseDetailCatalogueFragment.newInstance(courseDetail.getData().getData().getLessons());
                }
                return CourseDetailTeachingMaterialsFragment.newInstance(courseDetail.getData().getData().getLessonsWord());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Done after the adapter is set, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the player release and the bus unregister must happen here, or the player and the
        // subscription outlive the screen.
        videoView.destroy();
        EventBus.getDefault().unregister(this);
    }
}
