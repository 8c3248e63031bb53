/*
 * Lists exam papers for the category id stored in SPStaticUtils and a type taken from the
 * arguments, with pull-to-refresh and paging through SmartRefreshLayout. initViews reads the raw
 * type and wires the views. setViewData remaps the type and requests page 1, and the refresh and
 * load-more listeners send later requests with the same keys. onData parses the JSON reply,
 * replaces or extends the shared records list depending on pageNumber, and switches between the
 * list and the empty view. Tapping a paper stores its id and opens ExamPageActivity with the
 * paper's name, alias and type.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.ExamPageActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.WorkItemBeanAdapter;
import com.selrivel.tiku.bean.HomeTopicBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChooseExamFragment extends BaseFragment<TikuPresenter> implements View.OnClickListener, ItemListener {

    public final String TAG = ChooseExamFragment.class.getName();
    public RecyclerView examRecyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyLayout;
    /**
     * Backing list for the adapter. A page 1 reply replaces it with the reply's own list, and
     * later pages are added to that same list object.
     */
    public List<HomeTopicBean.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * Page last requested: refresh resets it to 1, load-more raises it before sending, and onError
     * lowers it again.
     */
    public int pageNumber = 1;
    public TextView headTitle;
    /**
     * Holds the argument value until setViewData remaps it. From then on it is the "type" sent in
     * every request and passed to ExamPageActivity.
     */
    public int examType;
    public WorkItemBeanAdapter workAdapter;
    private Boolean refreshenable = false;
    private Boolean loadmoreenable = false;

    public ImageView backButton;

    public ChooseExamFragment() {
    }


    public static ChooseExamFragment newInstance() {
        return new ChooseExamFragment();
    }

    @Override
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_exam;
    }

    @Override
    public void initViews(View root) {
        // getInt returns 0 when "type" is absent, while requireNonNull throws if no arguments were
        // set at all.
        examType = Objects.requireNonNull(getArguments()).getInt("type");
        bindViews(root);
    }

    public final void bindViews(View root) {
        backButton = root.findViewById(R.id.head_left);
        headTitle =  root.findViewById(R.id.head_center);
        ImageView headRight =  root.findViewById(R.id.head_right);
        examRecyclerView =  root.findViewById(R.id.exam_rv);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        emptyLayout = root.findViewById(R.id.empty_layout);
        ClassicsHeader classicsHeader = root.findViewById(R.id.classics_header);
        ClassicsFooter classicsFooter = root.findViewById(R.id.classics_footer);

        backButton.setOnClickListener(this);
        backButton.setImageResource(R.mipmap.ic_head_back);

        headTitle.setText("\u9009\u62e9\u8bd5\u5377");
        workAdapter = new WorkItemBeanAdapter(getContext());
        examRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull throws here if the fragment is not attached to an activity.
        examRecyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
        examRecyclerView.setAdapter(workAdapter);
       workAdapter.setOnItemClickListener(new WorkItemBeanAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(int i, String name,String alias) {
               Bundle  bundle=new Bundle();
               bundle.putString("EXAMPAGETYPE", "zhenti_moni");
               bundle.putString("worktitle",name);
               bundle.putString("alias",alias);
               bundle.putString("type",String.valueOf(examType));
               // Only the paper id goes to shared preferences; the other values travel in the
               // Bundle.
               SPStaticUtils.put("paperId",i);
                ActivityUtils.startActivity(bundle,ExamPageActivity.class);
           }
       });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // reload from the first page
                pageNumber = 1;
                records.clear();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(examType));
                map.put("categoryId", SPStaticUtils.getString("categoryId"));
                map.put("page", String.valueOf(pageNumber));
                map.put("pageSize", "10");
                presenter.getRealProblemTest(map);
                // finishRefresh(2000) ends the refresh animation after 2000 ms, whether or not the
                // reply has arrived. finishLoadMore below uses the same fixed delay.
                refreshLayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // request the next page
                pageNumber++;
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(examType));
                map.put("categoryId", SPStaticUtils.getString("categoryId"));
                map.put("page", String.valueOf(pageNumber));
                map.put("pageSize", "10");
                presenter.getRealProblemTest(map);
                refreshLayout.finishLoadMore(2000);
            }
        });

        // Setting this header replaces the ClassicsHeader found in the layout.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(getContext()));
    }


    @Override
    public void initData(View root) {

    }

    @Override
    @Subscribe
    public void setViewData(View root) {
        presenter = createPresenter();
        presenter.getApi(this);
        // convert the incoming type code into the request's type value
        if (101==examType){
            examType=2;
        }
        // Example: 101 becomes 2, 102 becomes 3, 103 becomes 1, and any other code is sent
        // unchanged. None of the results lies in 101 to 103, so one check can never feed the next.
        if (102==examType){
            examType=3;
        }
        if (103==examType){
            examType=1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", SPStaticUtils.getString("categoryId"));
        map.put("type", String.valueOf(examType));
        map.put("page", "1");
        map.put("pageSize", "10");
        // The first request sends page "1" literally, which matches pageNumber's starting value.
        presenter.getRealProblemTest(map);
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        com.blankj.utilcode.util.LogUtils.e(TAG, e.message);
        // A failed load-more goes back to the last page shown, so the next load-more asks for the failed page again.
        if (pageNumber > 1) pageNumber--;
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object bean, String tag) {
        // The reply is turned into text with toString and parsed again, so its toString has to
        // yield a JSON object with a "status_code" field.
        String jsonStr = bean.toString();
        JsonObject json = new JsonParser()
                .parse(jsonStr)
                .getAsJsonObject();
        String statusCode = json.get("status_code").getAsString();
        // Any status other than "200" leaves the list, the empty view and pageNumber as they are.
        if (statusCode.equals("200")) {
            refreshenable = true;
            loadmoreenable = true;
            Gson gson = new Gson();
            HomeTopicBean homeTopicBean = gson.fromJson(json, HomeTopicBean.class);
            // Null or empty records mean there are no more pages. Only on page 1 is the list
            // swapped for the empty view, so an empty later page keeps the rows already shown.
            if (homeTopicBean.getData().getRecords() == null || homeTopicBean.getData().getRecords().size() == 0) {
                refreshenable = false;
                loadmoreenable = false;
                refreshLayout.setNoMoreData(true);
                if (pageNumber == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    examRecyclerView.setVisibility(View.GONE);
                }
            } else {
                if (pageNumber == 1) {
                    // The list comes back in place of an empty view shown by an earlier empty page 1.
                    emptyLayout.setVisibility(View.GONE);
                    examRecyclerView.setVisibility(View.VISIBLE);
                    records = homeTopicBean.getData().getRecords();
                   // A page with fewer than 10 records, the pageSize sent, is treated as the last
                   // one. Example: 7 records on page 1 are shown and setNoMoreData(true) stops
                   // further loading, while exactly 10 keeps loading possible.
                   if (homeTopicBean.getData().getRecords().size()<10){
                      loadmoreenable = false;
                       refreshLayout.setNoMoreData(true);
                   }else {
                       loadmoreenable = true;
                   }
                } else {
                    if (homeTopicBean.getData().getRecords().size()<10){
                        loadmoreenable = false;
                        refreshLayout.setNoMoreData(true);
                    }else {
                        loadmoreenable = true;
                    }
                    // Later pages are appended after the size check, so a short final page is
                    // still shown.
                    records.addAll(homeTopicBean.getData().getRecords());
                }
                // The adapter is given the whole accumulated list after each non-empty page.
                workAdapter.setItems(records);
            }

        }

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                // finish() runs after onBackPressed, so the host activity is closed whatever
                // onBackPressed did.
                Objects.requireNonNull(getActivity()).onBackPressed();
                getActivity().finish();
                break;
        }
    }


}
