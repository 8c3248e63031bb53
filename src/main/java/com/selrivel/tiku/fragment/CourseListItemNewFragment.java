/*
 * Shows a paged list of either courses or classes, picked by the "type" argument, in a
 * RecyclerView inside a pull-to-refresh layout. newInstance packs type, sort and order into the
 * arguments, and onCreate copies them into fields and attaches the presenter. initViews then
 * builds only the adapter that matches type. setViewData sends the first page request and installs
 * refresh and load-more listeners that reset or advance the shared page counter. Replies come back
 * through onData by tag and are parsed with Gson into the adapter's list, where page decides
 * whether course rows replace or extend the list.
 */
package com.selrivel.tiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.ClassMoreListBean;
import com.selrivel.tiku.bean.CourseMoreListBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import com.selrivel.tiku.video.FeeCourseDetailActivity;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CourseListItemNewFragment extends BaseFragment<TikuPresenter> implements ItemListener {


    /**
     * Log tag; onData prefixes it to the response tag when logging raw replies.
     */
    public static final Object TAG = CourseListItemNewFragment.class.getName();
    @BindView(R.id.item_course_rv)
    public RecyclerView itemCourseRv;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Only "course" and "class" lead anywhere: they choose both the adapter in initViews and the
     * request in setViewData, so any other value leaves an empty list. The "" default is
     * overwritten in onCreate.
     */
    public String type = "";
    /**
     * Sent to the server as "paixu". Zero blocks all loading in setViewData, and 4 switches the
     * category parameter to the "currentcateid" preference.
     */
    public int sortType;
    public String order = "desc";
    /**
     * One-based page number shared by the request builders and onData. Refresh resets it to 1,
     * load-more increments it before asking, and onData reads it to choose between replacing and
     * appending.
     */
    public int page = 1;

    /**
     * Backing lists for the two adapters. A page-1 course reply swaps courseRecords for the parsed
     * list, so other code should not keep a reference to the old list.
     */
    public List<CourseMoreListBean.DataBean.RecordsBean> courseRecords = new ArrayList<>();
    public List<ClassMoreListBean.DataBean.RecordsBean> classRecords = new ArrayList<>();
    public QuickAdapter<CourseMoreListBean.DataBean.RecordsBean> courseAdapter;
    public QuickAdapter<ClassMoreListBean.DataBean.RecordsBean> classAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.item_course_list;
    }


    @Override
    public void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        itemCourseRv.setLayoutManager(layoutManager);
        if (type.equals("course")) {
            courseAdapter = new QuickAdapter<CourseMoreListBean.DataBean.RecordsBean>(courseRecords) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_course_more_list;
                }

                @Override
                public void convert(MyViewHolder holder, CourseMoreListBean.DataBean.RecordsBean data, int position) {
                    holder.setText(R.id.course_name_tv, data.getTitle());
                    holder.setText(R.id.course_price_tv, "￥" + data.getPrice() + "");
                    holder.setText(R.id.course_name_des_tv, data.getSaleMsg());
                    holder.setText(R.id.course_num_tv, "学习人数" + data.getPeopleCount());
                    // The cover path is appended to a fixed base address. The placeholder shows
                    // until the image loads, and fit() scales it to the ImageView's size.
                    Picasso.with(getContext())     //加载图片
                            .load("https://tiku.bankaoedu.com/" + data.getCover())
                            .fit()
                            .placeholder(R.mipmap.bg_rectangle100)
                            .into((ImageView) holder.getView(R.id.coding_video_iv));  //加载到哪个控件

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // is_free 1 opens the free detail screen and 0 opens the paid one; any
                            // other value opens nothing. So isneedpay is always false in this
                            // branch and always true in the next.
                            if (data.getIs_free() == 1) {
                                Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
                                intent.putExtra("courseorclassid", data.getId() + "");
                                intent.putExtra("type", "course");
                                intent.putExtra("isneedpay", data.getIs_free() == 0);
                                startActivity(intent);
                            }
                            if (data.getIs_free() == 0) {
                                Intent intent = new Intent(getContext(), FeeCourseDetailActivity.class);
                                intent.putExtra("courseorclassid", data.getId() + "");
                                intent.putExtra("type", "course");
                                intent.putExtra("isneedpay", data.getIs_free() == 0 ? true : false);
                                startActivity(intent);
                            }
                        }
                    });
                }

            };
            itemCourseRv.setAdapter(courseAdapter);
        }

        if (type.equals("class")) {
            classAdapter = new QuickAdapter<ClassMoreListBean.DataBean.RecordsBean>(classRecords) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_course_more_list;
                }

                @Override
                public void convert(MyViewHolder holder, ClassMoreListBean.DataBean.RecordsBean data, int position) {
                    holder.setText(R.id.course_name_tv, data.getTitle());
                    holder.setText(R.id.course_price_tv, "￥" + data.getPrice() + "");
                    holder.setText(R.id.course_name_des_tv, data.getSaleMsg());
                    holder.setText(R.id.course_num_tv, "学习人数" + data.getPeopleCount());
                    Picasso.with(getContext())     //加载图片
                            .load("https://tiku.bankaoedu.com/" + data.getCover())
                            .fit()
                            .placeholder(R.mipmap.bg_rectangle100)
                            .into((ImageView) holder.getView(R.id.coding_video_iv));  //加载到哪个控件

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every class row opens the free detail screen whatever its is_free
                            // value, passing type "course" and isneedpay true only when is_free is
                            // 0.
                            Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
                            intent.putExtra("courseorclassid", data.getId() + "");
                            intent.putExtra("type", "course");
                            intent.putExtra("isneedpay", data.getIs_free() == 0);
                            startActivity(intent);
                        }
                    });
                }

            };
            itemCourseRv.setAdapter(classAdapter);
        }


    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void setViewData(View v) {
        // With an empty type or a sortType of 0, no request is sent and no listeners are
        // installed. Example: newInstance("course", 2, "desc") sends page=1, paixu=2, order=desc,
        // pid and category from categoryId.
        if (!TextUtils.isEmpty(type) && sortType != 0) {
            //获取数据
            if (type.equals("class")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                params.put("paixu", String.valueOf(sortType));
                params.put("order", order);
                params.put("pid", SPStaticUtils.getString("pid"));
                // Sort 4 reads the category id from the "currentcateid" preference, and every
                // other sort reads "categoryId".
                if (sortType == 4) {
                    params.put("category", SPStaticUtils.getString("currentcateid"));
                } else {
                    params.put("category", SPStaticUtils.getString("categoryId"));
                }
                presenter.getClassListMore(params);


            }
            if (type.equals("course")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                params.put("paixu", String.valueOf(sortType));
                params.put("order", order);
                params.put("pid", SPStaticUtils.getString("pid"));
                if (sortType == 4) {
                    params.put("category", SPStaticUtils.getString("currentcateid"));
                } else {
                    params.put("category", SPStaticUtils.getString("categoryId"));
                }
                presenter.getCourseListMore(params);

            }

            // Refresh sets page back to 1 and empties the list before asking again, so the reply
            // rebuilds the list from scratch. finishRefresh(2000) ends the spinner after two
            // seconds, whether or not the reply has arrived.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (type.equals("class")) {
                        page = 1;
                        classRecords.clear();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", String.valueOf(page));
                        params.put("paixu", String.valueOf(sortType));
                        params.put("order", order);
                        params.put("pid", SPStaticUtils.getString("pid"));
                        if (sortType == 4) {
                            params.put("category", SPStaticUtils.getString("currentcateid"));
                        } else {
                            params.put("category", SPStaticUtils.getString("categoryId"));
                        }
                        presenter.getClassListMore(params);

                        refreshLayout.finishRefresh(2000);
                    }
                    if (type.equals("course")) {
                        page = 1;
                        courseRecords.clear();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", String.valueOf(page));
                        params.put("paixu", String.valueOf(sortType));
                        params.put("order", order);
                        params.put("pid", SPStaticUtils.getString("pid"));
                        if (sortType == 4) {
                            params.put("category", SPStaticUtils.getString("currentcateid"));
                        } else {
                            params.put("category", SPStaticUtils.getString("categoryId"));
                        }
                        presenter.getCourseListMore(params);

                        refreshLayout.finishRefresh(2000);
                    }

                }
            });
            // Load-more raises page before building the parameters, so the first pull after the
            // initial load asks for page 2. finishLoadMore(2000) likewise ends on a timer, not on
            // the reply.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (type.equals("course")) {
                        page++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", String.valueOf(page));
                        params.put("paixu", String.valueOf(sortType));
                        params.put("order", order);
                        params.put("pid", SPStaticUtils.getString("pid"));
                        if (sortType == 4) {
                            params.put("category", SPStaticUtils.getString("currentcateid"));
                        } else {
                            params.put("category", SPStaticUtils.getString("categoryId"));
                        }
                        presenter.getCourseListMore(params);

                        refreshLayout.finishLoadMore(2000);

                    }
                    if (type.equals("class")) {
                        page++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", String.valueOf(page));
                        params.put("paixu", String.valueOf(sortType));
                        params.put("order", order);
                        params.put("pid", SPStaticUtils.getString("pid"));
                        if (sortType == 4) {
                            params.put("category", SPStaticUtils.getString("currentcateid"));
                        } else {
                            params.put("category", SPStaticUtils.getString("categoryId"));
                        }
                        presenter.getClassListMore(params);

                        refreshLayout.finishLoadMore(2000);
                    }
                }
            });
            // Swaps in a custom header in place of the header declared in the layout.
            refreshLayout.setRefreshHeader(new MyRefreshHeader(getContext()));


        }


    }


    @Override
    public void onDone(String tag) {

    }


    /**
     * 实例化presenter
     */
    @Override
    public TikuPresenter newPresenter() {
        // The presenter gets null as its first argument and this fragment as its callback target;
        // onCreate then also calls attachView.
        return new TikuPresenter(null, this);
    }


    /**
     * The keys written here are the ones onCreate reads, with the sort stored under "index". A
     * fragment created without these arguments makes requireNonNull throw in onCreate.
     */
    public static Fragment newInstance(String type, int sort, String order) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("index", sort);
        bundle.putString("order", order);
        Fragment fragment = new CourseListItemNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the views are built, which initViews and setViewData depend
        // on. A missing "type" key yields null, and type.equals would then throw.
        type = Objects.requireNonNull(getArguments()).getString("type");
        sortType = Objects.requireNonNull(getArguments()).getInt("index");
        order = Objects.requireNonNull(getArguments()).getString("order");
        presenter = newPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onData(Object data, String tag) {
        // Dispatches on the tag the presenter attaches to each reply; unknown tags are ignored.
        switch (tag) {
            case "getCourseListMore": //课程列表
                // The reply's toString() is parsed as JSON into the course bean.
                CourseMoreListBean topBean = new Gson().fromJson(data.toString(), CourseMoreListBean.class);
                List<CourseMoreListBean.DataBean.RecordsBean> records = topBean.getData().getRecords();
                Boolean hasMore = true;
                LogUtils.d(TAG + tag, data.toString());
                // An empty or null page marks the end of the data and leaves the current rows
                // untouched.
                if (records == null || records.size() == 0) {
                    hasMore = false;
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Page 1 replaces the list, and later pages append. A page shorter than 5 rows
                    // turns off load-more. Example: page 1 with 3 rows gives 3 items and no more
                    // loading; page 2 with 5 rows grows the list and keeps load-more on.
                    if (page == 1) {
                        courseRecords = records;
                        if (records.size() < 5) {
                            hasMore = false;
                            refreshLayout.setNoMoreData(true);
                        } else {
                            hasMore = true;
                        }


                    } else {
                        LogUtils.d(TAG, "刷新成功，有更多的");
                        if (records.size() < 5) {
                            hasMore = false;
                            refreshLayout.setNoMoreData(true);
                        } else {
                            hasMore = true;
                        }
                        courseRecords.addAll(records);
                    }
                    // Hands the possibly replaced list to the adapter so it redraws with the new
                    // reference.
                    courseAdapter.setItems(courseRecords);
                }
                break;
            case "getClassListMore"://班级列表
                ClassMoreListBean classTopBean = new Gson().fromJson(data.toString(), ClassMoreListBean.class);
                // Class rows are appended whatever the page number, so a refresh starts fresh only
                // because its own clear() ran first.
                classRecords.addAll(classTopBean.getData().getRecords());
                classAdapter.setItems(classRecords);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        // Failures are only logged; the list and the refresh state stay as they were.
        LogUtils.d(TAG, e.message);
    }
}
