/*
 * Receives one category bean through the fragment arguments, lists that bean's children, and turns
 * a tap on a child into an exercise-list request. newInstance stores the bean under the key
 * "examname" and onCreate reads it back, so setViewData depends on onCreate having run first. The
 * tapped child's id and name wait in fields until onData runs. onData either saves the single
 * result to shared preferences through SPStaticUtils and reopens MainActivity, or hands the stored
 * id and name to HostActivity.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.MainActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.ChangeTikuDetailAdapter;
import com.selrivel.tiku.bean.CategoryBean;
import com.selrivel.tiku.bean.ExamExerciseList;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.HashMap;
import java.util.Objects;

/**
 * Shows the children of one category chosen earlier. Picking a child requests that child's
 * exercise list, and the reply in onData decides which screen opens next.
 */
public class ChangeTikuDetailFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    /**
     * Log tag holding the full class name, used by onError and onData.
     */
    public final String TAG=ChangeTikuDetailFragment.class.getName();

    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.change_tiku_deatil_projectname)
    public TextView changeTikuDeatilProjectname;
    @BindView(R.id.change_tiku_deatil_examname)
    public TextView changeTikuDeatilExamname;
    @BindView(R.id.change_tiku_deatil_rv)
    public RecyclerView changeTikuDeatilRv;
    /**
     * The bean passed to newInstance. Its text fills the exam label and its children fill the
     * list.
     */
    public CategoryBean.DataBean examBean;
    /**
     * Both fields keep their defaults, null and 0, until a child is tapped. onData's second branch
     * sends whatever they hold at that point.
     */
    public String title;
    public int categoryId;
    /**
     * The bean goes into the arguments Bundle as a Serializable under the same key that onCreate
     * reads, so the framework keeps it when it re-creates the fragment.
     */
    public static ChangeTikuDetailFragment newInstance(CategoryBean.DataBean examname) {

        Bundle args = new Bundle();
        args.putSerializable("examname",examname);
        ChangeTikuDetailFragment fragment = new ChangeTikuDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws NullPointerException when the fragment was built without
        // arguments, for example through the plain constructor instead of newInstance.
        examBean = (CategoryBean.DataBean) Objects.requireNonNull(getArguments()).getSerializable("examname");
    }

    @Override
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_tiku_detail;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void initData(View root) {

    }

    @Override
    public void setViewData(View root) {
        // A new presenter is built with this fragment passed in, and getApi(this) is called on it
        // before any request goes through it.
        presenter = createPresenter();
        presenter.getApi(this);
        changeTikuDeatilProjectname.setText("\u9009\u62e9\u8003\u8bd5");
        changeTikuDeatilExamname.setText(examBean.getText());
        headCenter.setText("\u9009\u62e9\u79d1\u76ee");
        headLeft.setImageResource(R.mipmap.ic_head_back);
        // A null or empty child list leaves the RecyclerView without an adapter, so nothing can be
        // tapped and no request is ever sent.
        if (examBean.getChildren() != null && !examBean.getChildren().isEmpty()) {
            ChangeTikuDetailAdapter changeTikuDetailAdapter = new ChangeTikuDetailAdapter(getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            changeTikuDeatilRv.setLayoutManager(linearLayoutManager);
             changeTikuDeatilRv.setAdapter(changeTikuDetailAdapter);
             changeTikuDetailAdapter.setItems(examBean.getChildren());
            changeTikuDetailAdapter.setListener(new ChangeTikuDetailAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int i, String name) {
                    // The clicked id and name are kept because the multi-result branch of
                    // onData forwards these values rather than anything from the response.
                    // The request always asks for page 1 with 10 entries.
                    categoryId=i;
                    title=name;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("categoryId", String.valueOf(i));
                    map.put("page", "1");
                    map.put("pageSize", "10");
                    presenter.getExamExerciseList(map);
                }
            });

        }
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        // Failures are only logged. The list stays as it is and no screen opens.
        LogUtils.d(TAG, e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {
        // The cast assumes every reply here is an ExamExerciseList. The only request this fragment
        // sends is getExamExerciseList.
        ExamExerciseList examExerciseList= (ExamExerciseList) data;
        // Exactly one result takes the first branch. Zero results take the else branch, the same
        // as two or more.
        if (examExerciseList.getData().getData().size()==1){
            // a single exam: store it and go straight back to the main screen
            SPStaticUtils.put("categoryId",String.valueOf(examExerciseList.getData().getData().get(0).getId()));
            LogUtils.d(TAG,"categoryId",String.valueOf(examExerciseList.getData().getData().get(0).getId()));
            SPStaticUtils.put("title",String.valueOf(examExerciseList.getData().getData().get(0).getName()));
            LogUtils.d(TAG,"title",examExerciseList.getData().getData().get(0).getName());
            ActivityUtils.startActivity(MainActivity.class)  ;
            // finish() closes the activity holding this fragment once MainActivity has been
            // started, so pressing back does not return here.
            Objects.requireNonNull(getActivity()).finish();
        }else {
            // Every value is put as a string: the int categoryId goes through String.valueOf, and
            // "choosetype" is a fixed value.
            Bundle bundle=new Bundle();
            bundle.putString("categoryId", String.valueOf(categoryId));
            bundle.putString("title",title);
            bundle.putString("choosetype","skiptochooseproject");
            ActivityUtils.startActivity(bundle,HostActivity.class)  ;

        }
    }

    /**
     * Tapping either the header back arrow or the project label returns to the previous screen
     * through onBackPressed.
     */
    @OnClick({R.id.head_left, R.id.change_tiku_deatil_projectname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_tiku_deatil_projectname:
            case R.id.head_left:
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
        }
    }
}
