/*
 * Hosts a single fragment chosen by the "choosetype" string extra. initView maps that string to a
 * fragment. Its arguments are built there, taken from the intent's extras, or passed to a
 * newInstance factory. The fragment is then swapped into layout_content_replace_framelayout with
 * commitNow. A missing choosetype fails at Objects.requireNonNull with a NullPointerException, and
 * an unknown value throws IllegalStateException with that value in the message.
 */
package com.selrivel.tiku;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.bean.CategoryBean;
import com.selrivel.tiku.fragment.AboutUsFragment;
import com.selrivel.tiku.fragment.AllNewsFragment;
import com.selrivel.tiku.fragment.AnswerSheetFragment;
import com.selrivel.tiku.fragment.BangDingPhoneFragment;
import com.selrivel.tiku.fragment.ChangeTiku2Fragment;
import com.selrivel.tiku.fragment.ChangeTikuDetailFragment;
import com.selrivel.tiku.fragment.ChooseExamFragment;
import com.selrivel.tiku.fragment.ChooseTikuProgectFragment;
import com.selrivel.tiku.fragment.CourseOrClassListFragment;
import com.selrivel.tiku.fragment.ExerciseHistoryFragment;
import com.selrivel.tiku.fragment.PersonalInfoFragment;
import com.selrivel.tiku.fragment.VersionNumFragment;
import com.selrivel.tiku.fragment.bugcourse.BugCourseFragment;
import com.selrivel.tiku.fragment.confirmoder.ConfirmOderFragment;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;

import java.util.List;
import java.util.Objects;

public class HostActivity extends BaseActivity<TikuPresenter> implements ItemListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_host;
    }

    @Override
    public void initView() {
        super.initView();

        // A null intent leaves the container empty, because the method returns before any fragment
        // is built.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String type = intent.getStringExtra("choosetype");
        Fragment lastShowFragment;
        switch (Objects.requireNonNull(type)) {
            // The three exam cases share ChooseExamFragment and differ only in the int "type"
            // argument. Example: "ZHEN_TI_KAO_SHI" gives a fragment whose arguments hold type=101.
            case "MO_NI_KAO_SHI":
                Bundle bunMonikaoshi = new Bundle();
                bunMonikaoshi.putInt("type",
                        102
                );
                lastShowFragment = ChooseExamFragment.newInstance();
                lastShowFragment.setArguments(bunMonikaoshi);
                break;
            case "ZHEN_TI_KAO_SHI":
                Bundle bunZhentikaoshi = new Bundle();
                bunZhentikaoshi.putInt("type",
                        101
                );
                lastShowFragment = ChooseExamFragment.newInstance();
                lastShowFragment.setArguments(bunZhentikaoshi);
                break;
            case "ZHANG_JIE_KAO_SHI":
                Bundle bunZhangjiekaoshi = new Bundle();
                bunZhangjiekaoshi.putInt("type",
                        103
                );
                lastShowFragment = ChooseExamFragment.newInstance();
                lastShowFragment.setArguments(bunZhangjiekaoshi);
                break;
            case "ZUO_TI_JI_LU":
                lastShowFragment = ExerciseHistoryFragment.newInstance();
                break;
            case "QIE_HUAN_TI_KU":
                lastShowFragment = ChangeTiku2Fragment.newInstance();
                break;
            case "bangdingphone":
                lastShowFragment = BangDingPhoneFragment.newInstance();
                break;
            case "personalinfo":
                lastShowFragment = PersonalInfoFragment.newInstance();
                break;
            case "changetikudetail":
                // Reads a serializable CategoryBean.DataBean under "examname" and hands it to the
                // factory instead of using setArguments.
                lastShowFragment = ChangeTikuDetailFragment.newInstance((CategoryBean.DataBean)intent.getSerializableExtra("examname"));
                break;
            case "skiptochooseproject":
                lastShowFragment = ChooseTikuProgectFragment.newInstance();
                // Cases that pass intent.getExtras() give the fragment every extra, choosetype
                // included.
                lastShowFragment.setArguments(intent.getExtras());
                break;
            case "courseorclasslist":
                lastShowFragment = CourseOrClassListFragment.newInstance();
                lastShowFragment.setArguments(intent.getExtras());
                break;
            case "allnews":
                lastShowFragment = AllNewsFragment.newInstance();
                lastShowFragment.setArguments(intent.getExtras());
                break;
            case "aboutus":
                lastShowFragment = AboutUsFragment.newInstance();
                break;
            case "versionnum":
                lastShowFragment = VersionNumFragment.newInstance();
                break;
            case "gotobugcourse":
                lastShowFragment = BugCourseFragment.newInstance();
                lastShowFragment.setArguments(intent.getExtras());
                break;
            case "comfirmanoder":
                lastShowFragment = ConfirmOderFragment.newInstance();
                lastShowFragment.setArguments(intent.getExtras());
                break;
            case "AnswerSheetFragment":
                // Takes a serialized list under "answerBeanList" and a title string; the raw List
                // cast is unchecked.
                lastShowFragment = AnswerSheetFragment.newInstance(
                        (List)intent.getSerializableExtra("answerBeanList"),
                        intent.getStringExtra("answerBeanListTitle")
                );
                break;
            default:
                // Every other case assigns lastShowFragment, so it is always set when the
                // transaction runs. commitNow attaches the fragment before initView returns.
                throw new IllegalStateException(
                        "Unexpected value: " +
                                Objects.requireNonNull(type)
                );
        }

        //动态添加第一个fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content_replace_framelayout, lastShowFragment).commitNow();
    }

    @Override
    public boolean isTouchAllowed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * onError, onDone and onData are empty, so results delivered to this activity as an
     * ItemListener have no effect here.
     */
    @Override
    public void onError(ExceptionHandler.ApiException ex) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {

    }
}
