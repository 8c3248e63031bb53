/*
 * Runs one upload per intent on the IntentService worker thread, chosen by the "service_type"
 * extra. Each branch reads a SerializableHashMap stored under an extra key equal to its type name.
 * Exam answers are sent as they are, and a 200 reply opens a dialog with the returned score. Play
 * progress is first reshaped into id, type and plan fields, then sent. Outcomes are only logged.
 * Each request's Disposable is handed to the shared DisposableManager.
 */
package com.selrivel.tiku.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.selrivel.tiku.bean.SerializableHashMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.dialog.ConfirmDialog;
import app.network.error.ExceptionHandler;
import app.remote.request.CallbackObserver;
import app.remote.request.RequestManager;
import app.rx.DisposableManager;
import com.blankj.utilcode.util.LogUtils;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/*
    IntentService：是处理异步请求的一种机制
*/
public class RSSPullService extends IntentService {

    /**
     * Android creates services through a public no-argument constructor. The name is passed to
     * IntentService, which uses it for its worker thread.
     */
    public RSSPullService() {
        this("MyIntentService");
    }

    public RSSPullService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // A missing intent, extras bundle or "service_type" throws NullPointerException here. A
        // type that matches no case leaves the intent unhandled.
        Bundle bundle = Objects.requireNonNull(intent).getExtras();
        String type = Objects
                .requireNonNull(Objects.requireNonNull(bundle)
                        .getString("service_type"));
        switch (type) {

            case "pushExamAnswer"://上报考试答案
                // The Serializable is cast to SerializableHashMap, so a value of another type
                // throws ClassCastException, and a missing one throws NullPointerException.
                HashMap<String, String> examAnswers = Objects.requireNonNull(
                        (SerializableHashMap) Objects.requireNonNull(
                                bundle).getSerializable("pushExamAnswer")
                ).getMap();
                uploadExamAnswers(examAnswers);
                break;

            case "pushPlayTime"://上报视频播放时间
                HashMap<String, String> videoProgress = Objects.requireNonNull(
                        (SerializableHashMap) Objects.requireNonNull(
                                bundle).getSerializable("pushPlayTime")
                ).getMap();
                //进度上报
                uploadPlayTime(videoProgress);

                break;
        }
    }

    /**
     * description 上报考试成绩信息
     */
    public final void uploadExamAnswers(HashMap<String, String> map) {

        new RequestManager().pushExamAnswer(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable disposable) {
                // The subscription is registered with DisposableManager under no screen, so no
                // screen's end disposes it.
                DisposableManager.getInstance().add(disposable);
            }

            @Override
            public void onData(String s) {
                // The reply must be a JSON object. getAsString gives "200" for both a numeric 200
                // and the string "200", so either form passes the check.
                JsonObject reply = new JsonParser().parse(s).getAsJsonObject();
                String status_code = reply.get("status_code").getAsString();
                if (TextUtils.equals(status_code, "200")) {
                    LogUtils.d("MyIntentService", "做题记录上传成功");

                    //分数提示
                    ConfirmDialog confirmDialog = new ConfirmDialog(getApplicationContext());
                    confirmDialog.setIcon(-1);
                    confirmDialog.setTitleText("提示");
                    confirmDialog.setCanceledOutside(true);
                    // The score is read from data.score only on a 200 reply. It is shown as text
                    // whatever its JSON type.
                    String score = reply.get("data").getAsJsonObject().get("score").getAsString();
                    confirmDialog.setMessage("当前分数：" + score);
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    LogUtils.d("MyIntentService", "做题记录上传失败");
                }
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException errorMessage) {
                LogUtils.d("MyIntentService", errorMessage.message);
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * description 上报播放进度
     */
    public final void uploadPlayTime(HashMap<String, String> map) {
        RequestManager requestManager = new RequestManager();

        HashMap<String, String> videoProgress = new HashMap<>();

        // String.valueOf turns a missing "courseid" into the text "null" rather than failing.
        videoProgress.put("id", String.valueOf(map.get("courseid")));
        videoProgress.put("type", "course");
        // Example: videoid "12" gives the key "lesson12".
        String lessonKey = "lesson" + map.get("videoid");
        List<Map<String, Integer>> planList = new ArrayList<>();
        Map<String, Integer> lessonPlan = new HashMap<>();
        // videoposition must parse as an int. Otherwise Integer.valueOf throws
        // NumberFormatException before any request is sent.
        lessonPlan.put(lessonKey, Integer.valueOf(String.valueOf(map.get("videoposition"))));
        planList.add(lessonPlan);

        // The regex removes a bracket pair and keeps its contents. Example: [{"lesson12":35}]
        // becomes {"lesson12":35}, which is sent as "plan".
        String plan = JSON.toJSONString(planList).replaceAll("\\[([^\\]]*)\\]", "$1");
        videoProgress.put("plan", plan);

        LogUtils.d("MyIntentService", "课程进度：" + plan);

        requestManager.pushPlayTime(videoProgress, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable disposable) {
                DisposableManager.getInstance().add(disposable);
            }

            @Override
            public void onData(String s) {
                JsonObject reply = new JsonParser().parse(s).getAsJsonObject();
                String status_code = reply.get("status_code").getAsString();
                // The reply is checked the same way as the exam upload, but both outcomes are only
                // logged.
                if (TextUtils.equals(status_code, "200")) {
                    LogUtils.d("MyIntentService", "视频播放记录上传成功");

                } else {
                    LogUtils.d("MyIntentService", "视频播放记录上传失败");

                }

            }

            @Override
            public void onFailure(ExceptionHandler.ApiException errorMessage) {
                LogUtils.d("MyIntentService", errorMessage.message);
            }

            @Override
            public void onDone() {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logged when the service is destroyed after its queued intents have been handled.
        LogUtils.d("MyIntentService", "onDestroy: ");
    }
}
