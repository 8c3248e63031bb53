/*
 * Shows the user's exercise history, grouped by month, fetched through TikuPresenter. onCreate
 * builds and attaches the presenter, and initViews sets up the header, the list and
 * pull-to-refresh. Both setViewData and a refresh request call getHistoryExamBean, and the
 * presenter answers through onData with a tag. The JSON is split into one single-entry map per
 * month, mapping the month to its HistoryBean records, and this list replaces the adapter's
 * groups; errors are only logged.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.HistoryItemBeanAdapter;
import com.selrivel.tiku.bean.HistoryBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

//历史记录列表
public class ExerciseHistoryFragment extends BaseFragment<TikuPresenter> implements ItemListener  {


    public static final String TAG = ExerciseHistoryFragment.class.getName();
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.history_exam_rv)
    public RecyclerView historyExamRv;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public HistoryItemBeanAdapter historyAdapter;


    public static Fragment newInstance() {
        return new ExerciseHistoryFragment();
    }


    /**
     * onCreate stores this presenter and then calls attachView with this fragment.
     */
    public TikuPresenter  createPresenter() {
        return new TikuPresenter(null,this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that presenter exists before setViewData and the refresh listener
        // call getHistoryExamBean.
        presenter = createPresenter();
        presenter.attachView(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();


    }


    @OnClick(R.id.head_left)
    public void onViewClicked() {
        // Sends a back press and then finishes the activity; requireNonNull throws if the fragment
        // is no longer attached.
        Objects.requireNonNull(getActivity()).onBackPressed();
        getActivity().finish();
    }


    @Override
    public void setViewData(View view) {
        // Loads the history on view setup; the result arrives in onData under the name
        // "getHistoryExamBean".
        presenter.getHistoryExamBean();
    }

    @Override
    public void initViews(View view) {
        headCenter.setText(getResources().getString(R.string.db_history));
        headLeft.setImageResource(R.mipmap.back);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        historyExamRv.setLayoutManager(layoutManager);
        historyExamRv.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(this.getActivity()), DividerItemDecoration.VERTICAL));
        historyAdapter = new HistoryItemBeanAdapter(getContext());
        historyExamRv.setAdapter(historyAdapter);


        // Load-more is disabled, so only pull-to-refresh requests data; the load-more listener
        // merely closes its footer after 2000 ms.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getHistoryExamBean();
                // The header closes after 2000 ms regardless of when onData arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
        // This local header hides the bound header field; setRefreshHeader installs
        // MyRefreshHeader as the pull-to-refresh header.
        MyRefreshHeader header = new MyRefreshHeader(getContext());
        refreshLayout.setRefreshHeader(header);

    }


    @Override
    public void initData(View view) {
    }



    @Override
    public void onDone(String tag) {

    }

    /**
     * Expects {"data": {key: {"month": ..., "historys": [...]}}}, and other tags are ignored. The
     * top-level value must be an object or the cast throws ClassCastException, since the catch
     * only covers JSONException.
     */
    @Override
    public void onData(Object data, String tag) {
        String json = "";
        List<Map<String, List<HistoryBean>>> groups = new ArrayList<>();
        switch (tag) {
            case "getHistoryExamBean":
                json = (String) data;
                try {
                    JSONObject results = (JSONObject) JSONArray.parse(json);

                    // A "data" value that serializes to "[]" means there is no history: the method
                    // returns, and the adapter keeps what it showed. A missing "data" makes
                    // requireNonNull throw.
                    if (Objects.requireNonNull(results.getString("data")).equals("[]")) return;

                    JSONObject dataObject = results.getJSONObject("data");

                    // Returns without touching the adapter when no data object is found.
                    if (dataObject == null || results.isEmpty()) return;

                    // Each entry of the data object becomes one group, in the object's iteration
                    // order. For example, a month object with two history items becomes one map
                    // whose only key is its month, holding a two-item list.
                    for (Map.Entry<String, Object> entry : dataObject.entrySet()) {
                        JSONObject monthObject = (JSONObject) entry.getValue();
                        JSONArray historys = monthObject.getJSONArray("historys");
                        String month = monthObject.getString("month");
                        List<HistoryBean> records = JSONArray.parseArray(historys.toJSONString(), HistoryBean.class);
                        Map<String, List<HistoryBean>> group = new HashMap<>(2);
                        group.put(month, records);
                        groups.add(group);

                        String tmp = "datalist:" + groups;
                    }
                    // groups is built fresh for each response, so this replaces the groups
                    // instead of appending to them.
                    historyAdapter.setGroups(groups);
                } catch (JSONException e) {
                    // A malformed response is printed, and the adapter keeps its previous groups.
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        // API errors are only logged; the list and the refresh state are left as they are.
        LogUtils.d(TAG, e.message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_history;
    }
}
