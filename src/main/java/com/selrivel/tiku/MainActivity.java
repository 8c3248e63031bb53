/*
 * Main screen after login. A BottomBar switches between four fragments, and the header and status
 * bar are retitled and recolored for each tab. initView builds the bar, asks for phone state
 * permission on API 23 and up when it is missing, then calls bindPresenter to request the user
 * info. onData saves that info into UserSession when the status is 200. Exiting needs a second
 * back press within 5 seconds.
 */
package com.selrivel.tiku;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.fragment.FreeCourseFragment;
import com.selrivel.tiku.fragment.MyFragment;
import com.selrivel.tiku.fragment.StudyFragment;
import com.selrivel.tiku.fragment.TikuFragment;
import com.selrivel.tiku.view.BottomBar;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.IndexListener;
import app.listener.ItemListener;
import app.util.ActivityStack;
import app.util.UserSession;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MainActivity extends BaseActivity<TikuPresenter> implements ItemListener {
    public BottomBar bottomBar;

    public static final Object TAG = MainActivity.class.getName();

    /**
     * Holds the last parsed user info response after onData returns.
     */
    public JsonObject jsonObject;

    public TextView pidName;

    public LinearLayout headerLayout;

    @Override
    public boolean isTouchAllowed() {
        return false;
    }
    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always shows the hint: the current time minus 0 is far above 5000.
     */
    public long lastBackPressTime = 0;

    public TikuPresenter createPresenter() {
        return new TikuPresenter(this, null);
    }

    /**
     * Called last in initView, after the views are set up. The answer to getUserInfo is handled in
     * onData under the type "getUserInfo".
     */
    public final void bindPresenter() {
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.getUserInfo();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        super.initView();
        bottomBar = findViewById(R.id.bottomBar);
        // Items are added in this order, so the indexes in onIndex follow it: 0 TikuFragment, 1
        // FreeCourseFragment, 2 StudyFragment, 3 MyFragment.
        bottomBar
                .setContainer(R.id.fl_container)
                .setTitleColors("#999999", "#F8753E")
                .addItem(TikuFragment.class, getResources().getString(R.string.tiku_title), R.drawable.bk_tiku_n,R.drawable.bk_tiku_s)
                .addItem(FreeCourseFragment.class, getResources().getString(R.string.free_course_title), R.drawable.bk_free_course_n, R.drawable.bk_free_course_s)
                .addItem(StudyFragment.class, getResources().getString(R.string.my_study_title), R.drawable.bk_study_n,R.drawable.bk_study_s)
                .addItem(MyFragment.class, getResources().getString(R.string.my_title), R.drawable.bk_my_n,R.drawable.bk_my_s)
                .build();
        ImageView headLeft = findViewById(R.id.head_left);
        pidName = findViewById(R.id.head_center);
        ImageView headRight = findViewById(R.id.head_right);
        headerLayout = findViewById(R.id.head_main);
        // The header starts with the stored "pid_name". Tab 0 reads it again each time it is
        // picked, so a changed value shows when the user returns to that tab.
        pidName.setText(SPStaticUtils.getString("pid_name"));

        bottomBar.setOnItemClickListener(new IndexListener() {
            @Override
            public void onIndex(int index) {
               // Tabs 0 to 2 share a gray title on a bule header and status bar; only tab 3
               // switches to a bule title on white. Any other index changes nothing.
               switch (index){
                   case 0:
                       pidName.setText(SPStaticUtils.getString("pid_name"));
                       pidName.setTextColor(getResources().getColor(R.color.gray));
                       headerLayout.setBackgroundColor(getResources().getColor(R.color.bule));
                       BarUtils.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.bule));
                       break;
                   case 1:
                       pidName.setText(getResources().getString(R.string.free_course_title));
                       pidName.setTextColor(getResources().getColor(R.color.gray));
                       headerLayout.setBackgroundColor(getResources().getColor(R.color.bule));
                       BarUtils.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.bule));
                       break;
                   case 2:
                       pidName.setText(getResources().getString(R.string.my_study_title));
                       pidName.setTextColor(getResources().getColor(R.color.gray));
                       headerLayout.setBackgroundColor(getResources().getColor(R.color.bule));
                       BarUtils.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.bule));
                       break;
                   case 3:
                       pidName.setText(getResources().getString(R.string.my_title));
                       pidName.setTextColor(getResources().getColor(R.color.bule));
                       headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
                       BarUtils.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.white));
                       break;
                   default:
                       break;
               }
            }
        });

        // READ_PHONE_STATE is requested at runtime only from Android M on, where runtime
        // permissions exist, and only if hasPermissions reports it missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(new String[]{"android.permission.READ_PHONE_STATE"}))
                requestPermissions(211, new String[]{"android.permission.READ_PHONE_STATE"});
        }
        bindPresenter();
    }

    @Override
    public void onData(Object o, String type) {
        if("getUserInfo".equals(type)){
            // The response is parsed from its toString text. Only status "200" stores the "data"
            // object in UserSession, as a JSON string.
            jsonObject = new JsonParser().parse(o.toString()).getAsJsonObject();
            if(TextUtils.equals(jsonObject.get("status_code").getAsString(),"200")){
                LogUtils.d(TAG,jsonObject.get("data").toString());
                UserSession.getInstance().saveUserInfo(jsonObject.get("data").toString());
            }
        }
    }
    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is handled here, and returning true keeps the default handling
        // from closing the activity. For example, presses at 10000 ms and 13000 ms exit the app. A
        // second press at 16000 ms instead shows the hint again and resets the time. Other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //如果两次按键时间间隔大于5秒，则不退出
            if (System.currentTimeMillis() - lastBackPressTime > 5000) {
                ToastUtils.showLong("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {//两次按键小于5秒时，退出应用
                ActivityStack.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
