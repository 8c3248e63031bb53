/*
 * Shows the question banks of one category and lets the user pick one. onCreate reads the
 * categoryId argument, initViews creates the presenter and wires the title, back button and
 * RecyclerView, and setViewData asks the presenter for the first page of banks. The result comes
 * back through onData: a single bank is chosen automatically, otherwise the banks fill the adapter
 * and a tap picks one. Picking a bank writes its id and name to SpUtils under "categoryId" and
 * "title", starts MainActivity and finishes the host activity.
 */
package com.selrivel.tiku.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.MainActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.ExamExerciseList;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageRequest;
import com.blankj.utilcode.util.ActivityUtils;
import app.common.android.util.LogUtil;
import app.common.android.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChooseTikuProgectFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    /**
     * Log tag for every LogUtil call in this class; it holds the fully qualified class name.
     */
    public final String tag = ChooseTikuProgectFragment.class.getName();

    public String categoryId;

    /**
     * The adapter is built on this list while it is still empty; onData later passes results to
     * adapter.setItems instead of changing this list.
     */
    public List<ExamExerciseList.DataBeanX.DataBean> dataList=new ArrayList<>();

    public TextView titleView;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public QuickAdapter adapter;

    public static BaseFragment newInstance() {
        return new ChooseTikuProgectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_tiku_progect;
    }

    /**
     * The presenter gets null as its first argument and this fragment as its second; initViews
     * calls this and stores the result in presenter.
     */
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null,this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException when the fragment has no arguments, so callers must attach a
        // Bundle holding "categoryId"; a Bundle without that key leaves categoryId null.
        categoryId=Objects.requireNonNull(getArguments()).getString("categoryId");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setViewData(View rootView) {
        // Uses presenter, which initViews assigns, so it must run after initViews. It asks for
        // page 1 with pageSize 10, and no other page is requested anywhere in this class.
        HashMap<String,String> params=new HashMap<>();
        params.put("categoryId",categoryId);
        params.put("page","1");
        params.put("pageSize","10");
        presenter.getExamExerciseList(params);
    }


    @Override
    public void initViews(View rootView) {

        // The presenter is created here, so anything that uses presenter, such as setViewData, has
        // to come after this method.
        presenter=createPresenter();
        presenter.getApi(this);

        initBankList(rootView);

    }

    public final void initBankList(View rootView) {
        titleView=rootView.findViewById(R.id.title);
        titleView.setText("选择题库");
        backButton=rootView.findViewById(R.id.back_button);
        backButton.setImageResource(R.mipmap.left_arrow_icon);
        recyclerView=rootView.findViewById(R.id.recycler_view);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        // convert binds one bank row, including its click handler, for each item the adapter
        // shows.
        adapter=new QuickAdapter<ExamExerciseList.DataBeanX.DataBean>(dataList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_tiku_progect;
            }

            @Override
            @SuppressLint("CheckResult")
            public void convert(MyViewHolder holder, ExamExerciseList.DataBeanX.DataBean item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                // Fills the two %s slots in order with the question count and then the paper
                // count, so 120 and 5 give 120 in the first slot and 5 in the second.
                holder.setText(R.id.tv_desc, String.format("包含%s道试卷、%s套试卷",item.getQuestionCount(),item.getPaperNum()));
                // The cover value is appended to a fixed base URL before it is loaded into
                // iv_logo.
                ImageRequest imageRequest = ImageLoader.with(getContext()).load("https://questions.example/" + item.getCover());
                imageRequest.fit();
                imageRequest.placeholder(R.mipmap.tiku_default_image);
                imageRequest.into((ImageView) holder.getView(R.id.iv_logo));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same keys as the single-result path in onData, so both ways of
                        // choosing leave the same stored values before MainActivity starts.
                        SpUtils.put("categoryId", String.valueOf(item.getId()));
                        LogUtil.log(tag,"categoryId",String.valueOf(item.getId()));
                        SpUtils.put("title", item.getName());
                        LogUtil.log(tag,"title",item.getName());
                        ActivityUtils.startActivity(MainActivity.class);
                        // Finishing the host removes the picker, so going back from MainActivity
                        // does not return here; requireNonNull throws if the fragment is detached.
                        Objects.requireNonNull(getActivity()).finish();
                    }
                });
            }
        };
        final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData(View rootView) {

    }

    @Override
    public void onData(Object data, String method) {
        ExamExerciseList examExerciseList= (ExamExerciseList) data;
        // Exactly one bank skips the list: a response with one entry of id 7 stores "7" and that
        // entry's name and opens MainActivity. Zero entries, or two or more, go to the adapter, so
        // an empty response shows an empty list.
        if(examExerciseList.getData().getData().size()==1){
            SpUtils.put("categoryId", String.valueOf(examExerciseList.getData().getData().get(0).getId()));
            LogUtil.log(tag,"categoryId",String.valueOf(examExerciseList.getData().getData().get(0).getId()));
            SpUtils.put("title", String.valueOf(examExerciseList.getData().getData().get(0).getName()));
            LogUtil.log(tag,"title",examExerciseList.getData().getData().get(0).getName());
            ActivityUtils.startActivity(MainActivity.class);
            Objects.requireNonNull(getActivity()).finish();
        }else {
            adapter.setItems(examExerciseList.getData().getData());
        }
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException apiException) {
        // Errors are only logged, so the list keeps whatever it showed before, which is empty if
        // the first load fails.
        LogUtil.log(tag,apiException.message);
    }
}
