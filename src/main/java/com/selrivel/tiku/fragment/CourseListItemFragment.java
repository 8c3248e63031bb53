/*
 * Shows a list of courses parsed from a JSON string passed in the arguments, with pull to refresh
 * and a load-more footer. onCreate reads listInfo and type. initViews sets up the list and footer,
 * and for type "course" it also builds an adapter over records. setViewData then parses the JSON
 * and gives the records to that adapter when status_code is "200". Refresh and load-more both wait
 * one second through postDelayed before touching records. Load-more appends whatever page
 * fetchPage returns.
 */
package com.selrivel.tiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.CourseMoreListBean;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseListItemFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    /**
     * Used as the log tag for every LogUtils call in this class.
     */
    public static final Object TAG = CourseListItemFragment.class.getName();
    public String listInfo;
    public String type;
    public SwipeRefreshLayout refreshLayout;
    public QuickAdapter<CourseMoreListBean.DataBean.RecordsBean> adapter;
    /**
     * Starts as the empty list that the adapter is built on; setViewData later replaces it with
     * the parsed records.
     */
    public List<CourseMoreListBean.DataBean.RecordsBean> records = new ArrayList<>();

    @BindView(R.id.item_course_rv)
    public SwipeRecyclerView itemCourseRv;


    public CourseListItemFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are required; without any arguments, requireNonNull throws here.
        listInfo = Objects.requireNonNull(getArguments()).getString("listInfo");
        type = Objects.requireNonNull(getArguments()).getString("type");
    }

    @Override
    public void setViewData(View view) {
        // setViewData uses adapter, so for type "course" initViews must already have run.
        if (!TextUtils.isEmpty(listInfo) && !TextUtils.isEmpty(type)) {
            // getAsString turns both a numeric 200 and the string "200" into "200". A missing
            // status_code leaves get returning null, and that null is then dereferenced.
            if (new JsonParser().parse(listInfo).getAsJsonObject().get("status_code").getAsString().equals("200")) {
                LogUtils.d(TAG, listInfo);
                // For type "class" no records are parsed and no adapter exists.
                if (type.equals("class")) {
                } else if (type.equals("course")) {
                    records = new com.google.gson.Gson().fromJson(listInfo, CourseMoreListBean.class).getData().getRecords();
                    adapter.setItems(records);
                }
            } else {
                LogUtils.d(TAG, listInfo);
            }
        }
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        LogUtils.d(TAG, e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list_item;
    }


    public SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            itemCourseRv.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The adapter's current item count is the offset passed to fetchPage for the
                    // next page.
                    int currentSize = adapter.getItemCount();
                    List<CourseMoreListBean.DataBean.RecordsBean> datas = fetchPage(currentSize);


                    if (datas == null) {
                        // With no page, the footer shows the no-data text if records is empty and
                        // the no-more text otherwise.
                        itemCourseRv.loadMoreFinish(records.isEmpty(), false);
                    } else {
                        records.addAll(datas);
                        // The new range starts after the old items: for 10 records and a page of
                        // 5, records grows to 15, and 5 rows are inserted at position 10.
                        adapter.notifyItemRangeInserted(records.size() - datas.size(), datas.size());
                        itemCourseRv.loadMoreFinish(false, true);
                    }
                }
            }, 1000);
        }
    };

    // No further pages are loaded, so the footer reports the end of the list.
    public final List<CourseMoreListBean.DataBean.RecordsBean> fetchPage(int currentSize) {
        return null;
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            itemCourseRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateList();
                }
            }, 1000);
        }
    };

    public final void updateList() {
        // Only type "course" has an adapter.
        if (adapter != null) {
            adapter.setItems(records);
        }
        // Stops the refresh spinner.
        refreshLayout.setRefreshing(false);
        // Resets the footer to the state where more pages may follow, so load-more can fire again
        // after a refresh.
        itemCourseRv.loadMoreFinish(false, true);
    }


    @Override
    public void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        itemCourseRv.setLayoutManager(layoutManager);
        // Draws dividers between rows in color_ececec.
        itemCourseRv.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.color_ececec), 1, 1));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getActivity());
        // The footer is added to the list and also registered as the load-more view, so
        // SwipeRecyclerView drives its state callbacks.
        itemCourseRv.addFooterView(loadMoreFooter);
        itemCourseRv.setLoadMoreView(loadMoreFooter);
        itemCourseRv.setLoadMoreListener(loadMoreListener);
        // Only type "course" builds an adapter; for other types setAdapter below receives null.
        if (type.equals("course")) {
            adapter = new QuickAdapter<CourseMoreListBean.DataBean.RecordsBean>(records) {
                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.course_item;
                }

                @Override
                public void convert(MyViewHolder holder, final CourseMoreListBean.DataBean.RecordsBean courseBean, int position) {
                    holder.setText(R.id.item_title, courseBean.getTitle());
                    // The price is shown after a yuan sign, and the learner count after a fixed
                    // Chinese label.
                    holder.setText(R.id.item_price, "￥" + courseBean.getPrice());
                    holder.setText(R.id.item_zan, courseBean.getSaleMsg());
                    holder.setText(R.id.item_peoples, "学习人数" + courseBean.getPeopleCount());
                    // The cover is loaded by appending courseBean's cover path to a fixed base
                    // address, scaled to fit the image view, with a placeholder icon shown until
                    // it loads.
                    RequestCreator load = Picasso.with(getContext()).load("https://app.example/" + courseBean.getCover());
                    load.fit();
                    load.placeholder(R.mipmap.icon_default_pic);
                    load.into((ImageView) holder.getView(R.id.item_avatar));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
                            // The id is passed as a string under "courseorclassid", with type
                            // fixed to "course".
                            intent.putExtra("courseorclassid", "" + courseBean.getId());
                            intent.putExtra("type", "course");
                            startActivity(intent);
                        }
                    });

                }
            };
        }
        if (type.equals("class")) {

        }
        itemCourseRv.setAdapter(adapter);
    }

    @Override
    public void initData(View view) {

    }


    /**
     * Starts GONE and takes over the space under the list. onWaitToLoadMore shows the tap prompt.
     * onLoading shows the spinner. onLoadFinish(false, false) shows the no-more text and (true, false)
     * the no-data text. When more pages may follow, onLoadFinish hides it.
     */
    public static final class LoadMoreFooter extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

        public ProgressBar progressBar;
        public TextView textView;
        /**
         * Stored by onWaitToLoadMore and called by onClick; until then, taps on the footer do
         * nothing.
         */
        public SwipeRecyclerView.LoadMoreListener listener;

        public LoadMoreFooter(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
            // Converts 60 dp to pixels and rounds: at density 2.0, 120.5 becomes 120, and at 1.5,
            // 90.5 becomes 90.
            int minHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5);
            setMinimumHeight(minHeight);
            LinearLayout.inflate(context, R.layout.layout_load_view, this);
            progressBar = findViewById(R.id.progress_bar);
            textView = findViewById(R.id.text_view);
            setOnClickListener(this);
        }

        @Override
        public void onLoadFinish(boolean isLoadingData, boolean isHasMore) {
            if (!isHasMore) {
                setVisibility(VISIBLE);
                if (isLoadingData) {
                    progressBar.setVisibility(GONE);
                    textView.setVisibility(VISIBLE);
                    textView.setText("暂时没有数据");
                } else {
                    progressBar.setVisibility(GONE);
                    textView.setVisibility(VISIBLE);
                    textView.setText("没有更多数据啦");
                }
            } else {
                // INVISIBLE keeps the footer's space in the layout, unlike the GONE it starts
                // with.
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onLoading() {
            setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
            textView.setText("正在努力加载，请稍后");
        }

        @Override
        public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
            this.listener = loadMoreListener;
            setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText("点我加载更多");
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            // The error message from the library is shown as is, with the spinner hidden.
            textView.setText(errorMessage);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
