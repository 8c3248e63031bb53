/*
 * Drives the question-bank home screen. initView binds the views, sets up the menu grid and the
 * topic list with their click routing, and registers the pull-to-refresh and load-more listeners.
 * setViewData fills the menu entries and sends the first topic-page and banner requests through
 * the presenter. Answers come back in onData by tag, which fills topiclist, the count, the banner
 * and the notice scroller, or toasts the outcome of clearing wrong answers. The load-more
 * listener, onData and onError share pageNum and loadingMore to keep page numbers in step, and
 * onData uses views assigned in initView, so initView has to run before any answer arrives.
 */
package com.selrivel.tiku.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.ExamPageActivity;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.WebActivity;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.HomeTopicBean;
import com.selrivel.tiku.bean.IndexData;
import com.selrivel.tiku.bean.MuLuBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import com.selrivel.tiku.view.AutoVerticalScrollTextView;
import com.selrivel.tiku.view.PageIndicatorView;
import com.selrivel.tiku.view.PageRecyclerView;
import com.selrivel.tiku.view.PagerGridLayoutManager;
import com.selrivel.tiku.view.PagerGridSnapHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.stx.xhb.androidx.XBanner;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Home tab with a paged menu grid, a paged topic list, a banner and a scrolling notice feed.
 * Presenter results come back through onData, which switches on the tag.
 */
public class TikuFragment extends BaseFragment<TikuPresenter> implements View.OnClickListener, ItemListener {
    public RecyclerView list_recyclerView;
    public PageRecyclerView pageRecyclerView;
    /**
     * Fully qualified class name, used as the log tag throughout.
     */
    public static String TAG=TikuFragment.class.getName();
    public TextView count_id;
    public AutoVerticalScrollTextView auto_vertical_scroll;
    /**
     * Menu entries in grid order. The menu click handler reads an entry's tip by adapter position,
     * so order here is the order of the buttons.
     */
    public List<MuLuBean> list=new ArrayList<>();
    /**
     * onData reassigns this to the response's own record list on the first page and appends to it
     * on later pages, so the reference can change after initView hands it to topicadapter.
     */
    public List<HomeTopicBean.DataBean.RecordsBean> topiclist = new ArrayList<>();
    public QuickAdapter<MuLuBean> adapter;
    public QuickAdapter<HomeTopicBean.DataBean.RecordsBean> topicadapter;
    /**
     * 1-based number of the last topic page requested. onData replaces the list when this is
     * 1 and appends otherwise.
     */
    public int pageNum = 1;
    /** True while a load-more request is out; its failure takes pageNum back to the last page shown. */
    public boolean loadingMore;
    public XBanner banner;
    public PageIndicatorView pagerindicatorview;
    public TextView titletext;
    public SmartRefreshLayout smartrefreshlayout;

    /**
     * Each call builds a new presenter, and setViewData attaches it right after.
     */
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }



    @Override
    public void initListener(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取轮播数据
     */
    @Override
    public void setViewData(View view) {
        // Replaces any earlier presenter, so every setViewData call starts a fresh presenter bound
        // to this fragment.
        presenter=createPresenter();
        presenter.attachView(this);
        // The tip string on each entry drives the menu click branch, and for most entries it is
        // forwarded unchanged as "choosetype".
        list.add(new MuLuBean(R.drawable.zhentikaoshi, "真题考试", "", 0, "ZHEN_TI_KAO_SHI"));
        list.add(new MuLuBean(R.drawable.moneikaoshi, "模式考试", "", 0, "MO_NI_KAO_SHI"));
        list.add(new MuLuBean(R.drawable.zhangjiekaoshi, "章节练习", "", 0, "ZHANG_JIE_KAO_SHI"));
        list.add(new MuLuBean(R.drawable.suijinlianxi, "随机练习", "", 0, "SUI_JI_LIAN_XI"));
        list.add(new MuLuBean(R.drawable.cuotiji, "错题集", "", 0, "CUO_TI_JI"));
        list.add(new MuLuBean(R.drawable.wodeshoucang, "我的收藏", "", 0, "WO_DE_SHOU_CHANG"));
        list.add(new MuLuBean(R.drawable.zuotijilu, "做题记录", "", 0, "ZUO_TI_JI_LU"));
        list.add(new MuLuBean(R.drawable.qiehuanticu, "切换题库", "", 0, "QIE_HUAN_TI_KU"));
        // One page of the 2×4 grid holds eight entries, so an indicator is only set when the list
        // overflows a page. pageCount is the ceiling of size/8: 9 entries give 1 plus a remainder,
        // so 2 pages, and 16 give exactly 2.
        if (list.size()>8){
            int pageCount;
            if(list.size()%8==0){
                pageCount=list.size()/8;
            }
            else {
                pageCount=list.size()/8+1;
            }
            LogUtils.d("pageSize",list.size()+"---"+pageCount);
            pageRecyclerView.setIndicator(pagerindicatorview,pageCount);
        }
        // onData treats fewer than 10 records as the last page, so this pageSize and that
        // check must change together.
        HashMap<String, String> topicParams = new HashMap<>();
        topicParams.put("type", "all");
        // categoryId and pid come from shared preferences. The same keys scope refresh, load-more,
        // the banner request and wrong-question clearing.
        topicParams.put("categoryId", SPStaticUtils.getString("categoryId"));
        topicParams.put("page", "1");
        topicParams.put("pageSize", "10");
        presenter.getHomeTopics(topicParams);

        HashMap<String, String> chartParams = new HashMap<>();
        chartParams.put("category", SPStaticUtils.getString("categoryId"));
        chartParams.put("pid", SPStaticUtils.getString("pid"));
        chartParams.put("position", "androidHome");
        presenter.getRotationChart(chartParams);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View view) {
        banner = view.findViewById(R.id.xBanner);
        pagerindicatorview = view.findViewById(R.id.pagerindicatorview);
        pageRecyclerView = view.findViewById(R.id.pagerecyclerview);
        list_recyclerView = view.findViewById(R.id.list_recyclerView);
        smartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        ClassicsHeader classicsHeader = view.findViewById(R.id.classicsheader);
        ClassicsFooter classicsfooter = view.findViewById(R.id.classicsfooter);
        count_id = view.findViewById(R.id.count_id);
        titletext = view.findViewById(R.id.titletext);
        // The saved bank title is shown here, and tapping it goes through onClick to the
        // bank-switch screen, the same destination as the last menu entry.
        titletext.setText(SPStaticUtils.getString("title"));
        titletext.setOnClickListener(this);
        auto_vertical_scroll = view.findViewById(R.id.auto_vertical_scroll);
        // The "id" sent is the clicked notice's own id (the view reports news.getId()), not its position.
        auto_vertical_scroll.setOnNewsClickListener(new AutoVerticalScrollTextView.OnNewsClickListener() {
            @Override
            public void onNewsClick(int newsId) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",3);
                bundle.putString("id",String.valueOf(newsId));
                bundle.putBoolean("isshowbottom", true);
                ActivityUtils.startActivity(bundle, WebActivity.class);
            }
        });
        // Binds each menu cell's text and icon. A new click listener is made on every bind and
        // captures that bind's position.
        adapter = new QuickAdapter<MuLuBean>(list) {
            @Override
            public void convert(MyViewHolder holder, MuLuBean data2, int position) {
                holder.setText(R.id.item_text, data2.name);
                holder.setImageResource(R.id.item_image, data2.Img);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CUO_TI_JI opens the bottom dialog. WO_DE_SHOU_CHANG and SUI_JI_LIAN_XI
                        // open ExamPageActivity with an EXAMPAGETYPE. Every other tip is passed as
                        // "choosetype" to HostActivity.
                        if ("CUO_TI_JI".equals(list.get(position).tip)) {
                            showDialog(v);
                        } else if ("WO_DE_SHOU_CHANG".equals(list.get(position).tip)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXAMPAGETYPE", "wodeshoucang");
                            ActivityUtils.startActivity(bundle, ExamPageActivity.class);
                        } else if ("SUI_JI_LIAN_XI".equals(list.get(position).tip)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXAMPAGETYPE", "suijilianxi");
                            ActivityUtils.startActivity(bundle, ExamPageActivity.class);
                        } else {
                            Bundle bundle = new Bundle();

                            bundle.putString("choosetype", list.get(position).tip);
                            ActivityUtils.startActivity(bundle, HostActivity.class);
                        }
                    }

                    /**
                     * 点击错题集显示Dialog
                     */
                    void showDialog(View v1) {
                        // Bottom sheet with four actions: view wrong answers with answers shown,
                        // redo them with answers hidden, clear them, or cancel. Only the cancel
                        // button closes it, and so does a touch outside.
                        Dialog dialog = new Dialog(v1.getContext(), R.style.MyAlertDialog);
                        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dialog, null);
                        dialog.setContentView(v);
                        // Read after setContentView. The view was inflated without a parent, so it
                        // only gets layout params once setContentView has attached it.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        // The sheet spans the screen width less 16dp and sits 8dp above the bottom
                        // edge.
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16f);
                        layoutParams.bottomMargin = SizeUtils.dp2px(8f);
                        v.setLayoutParams(layoutParams);
                        dialog.setCanceledOnTouchOutside(true);

                        // getWindow is nullable, so this throws at once instead of failing later
                        // on the gravity call.
                        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
                        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                        dialog.show();
                        v.findViewById(R.id.cuoticar).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("EXAMPAGETYPE", "chakancuoti");
                                bundle.putBoolean("IS_SEE_ANWSER",true);
                                ActivityUtils.startActivity(bundle, ExamPageActivity.class);
                            }
                        });
                        v.findViewById(R.id.cuotihonglian).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("EXAMPAGETYPE", "cuotichonglian");
                                bundle.putBoolean("IS_SEE_ANWSER",false);
                                ActivityUtils.startActivity(bundle, ExamPageActivity.class);
                            }
                        });
                        v.findViewById(R.id.cuotiqingkong).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("category", SPStaticUtils.getString("categoryId"));
                                // Clearing is scoped to the current category. The outcome is shown
                                // from onData.
                                presenter.removeWrongQuestion(map);
                            }
                        });
                        v.findViewById(R.id.cuotiquxiao).setOnClickListener(v12 -> dialog.cancel());
                    }

                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.home_fragment_menu_item;
            }
        };
        // Two rows by four columns, paged horizontally, which gives the eight-per-page count that
        // setViewData uses. Both page callbacks do nothing.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                2, 4, PagerGridLayoutManager.HORIZONTAL);
        layoutManager.setPageListener(new PagerGridLayoutManager.PageChangeListener() {
            @Override
            public void onPageCountChanged(int pageCount) {

            }

            @Override
            public void onPageSelected(int selectedPage) {

            }
        });
        pageRecyclerView.setLayoutManager(layoutManager);
        //设置为一页一页滚动
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(pageRecyclerView);

        pageRecyclerView.setAdapter(adapter);

        // Each row shows the title, a "done/total" count and a progress percentage. For example, 3
        // done of 12 shows "3/12" and a bar at 25.
        topicadapter = new QuickAdapter<HomeTopicBean.DataBean.RecordsBean>(topiclist) {
            @SuppressLint("CheckResult")
            @Override
            public void convert(MyViewHolder holder, HomeTopicBean.DataBean.RecordsBean topicdata, int position) {
                holder.setText(R.id.item_title, topicdata.getTitle());
                holder.setText(R.id.itemcount, topicdata.getDidCount() + "/" + topicdata.getQuestionCount());
                holder.setProgress(R.id.progress_bar, calcPercent(topicdata.getDidCount(), topicdata.getQuestionCount()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXAMPAGETYPE", "zhenti_moni");
                        bundle.putString("worktitle", topicdata.getTitle());
                        bundle.putString("alias", topicdata.getAlias());
                        bundle.putString("type", "2");
                        // The paper id goes into shared preferences, not the bundle, before the
                        // exam page is launched.
                        SPStaticUtils.put("paperId", topicdata.getId());
                        ActivityUtils.startActivity(bundle, ExamPageActivity.class);
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.home_topic;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        list_recyclerView.setLayoutManager(linearLayoutManager);
        list_recyclerView.setAdapter(topicadapter);

        smartrefreshlayout.setEnableNestedScroll(true);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNum makes onData treat the answer as a first page and
                // replace the list. This request sends no pageSize.
                pageNum = 1;
                topiclist.clear();
                HashMap<String, String> refreshparam = new HashMap<>();
                refreshparam.put("type", "all");
                refreshparam.put("categoryId", SPStaticUtils.getString("categoryId"));
                refreshparam.put("page", "1");
                presenter.getHomeTopics(refreshparam);

                HashMap<String, String> chartParams = new HashMap<>();
                chartParams.put("category", SPStaticUtils.getString("categoryId"));
                chartParams.put("pid", SPStaticUtils.getString("pid"));
                chartParams.put("position", "androidHome");
                presenter.getRotationChart(chartParams);
                // Ends the refresh animation after 2000 ms, whether or not the answers have
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum advances before the request. onError takes it back if the load fails, so
                // the next load asks for the failed page again.
                pageNum++;
                loadingMore = true;
                HashMap<String, String> moreTopicParams = new HashMap<>();
                moreTopicParams.put("type", "all");
                moreTopicParams.put("categoryId", SPStaticUtils.getString("categoryId"));
                moreTopicParams.put("page", String.valueOf(pageNum));
                presenter.getHomeTopics(moreTopicParams);
                // Ends the load-more animation straight away. Whether more pages exist is set
                // later in onData through setNoMoreData.
                refreshLayout.finishLoadMore();
            }
        });
        // Replaces whatever header the layout declared with the app's own header.
        smartrefreshlayout.setRefreshHeader(new MyRefreshHeader(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_listwithbanner;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only between onResume and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Errors are only logged. A failed load-more takes pageNum back; other loading state is left as it was.
     */
    @Override
    public void onError(ExceptionHandler.ApiException err) {
        LogUtils.d(TAG, err.message);
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
    }
    /**
     * 当点击的时候调用
     *
     * @param v 点击的控件
     */
    @Override
    public void onClick(View v) {
        // Only the title view is registered with this listener, and it opens the bank-switch
        // screen.
        if (v.getId() == R.id.titletext) {
            Bundle bundle = new Bundle();
            bundle.putString("choosetype", "QIE_HUAN_TI_KU");
            ActivityUtils.startActivity(bundle, HostActivity.class);
        }
    }

    @Override
    public void onDone(String tag) {
        // Completion is only logged. Refresh and load-more animations are ended by their
        // listeners.
        LogUtils.d(TAG, tag);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onData(Object data, String tag) {
        switch (tag) {
            //首页做题列表
            case "hometopic":
                loadingMore = false;
                LogUtils.d(TAG + tag, data.toString());
                HomeTopicBean topics = (HomeTopicBean) data;
                // A null or empty page marks the end of the list and leaves topiclist and the
                // adapter as they were.
                if(topics.getData().getRecords()==null||topics.getData().getRecords().size()==0){
                    smartrefreshlayout.setNoMoreData(true);
                   break;
                }
                // On page 1 the list is replaced; on later pages records are appended. A page with
                // fewer than 10 records is the last one. For example, page 3 returning 4 records
                // appends them and stops further load-more.
                if (pageNum == 1) {
                    topiclist = topics.getData().getRecords();
                    if (topics.getData().getRecords().size() < 10) {
                        smartrefreshlayout.setNoMoreData(true);
                    }

                } else {
                    LogUtils.d(TAG, "刷新成功，有更多的");
                      if (topics.getData().getRecords().size() < 10) {
                          smartrefreshlayout.setNoMoreData(true);
                      }
                    topiclist.addAll(topics.getData().getRecords());
                }
                // Items reach the adapter only while the refresh layout reports nested scrolling
                // as enabled.
                if (smartrefreshlayout.isNestedScrollingEnabled()) {
                    topicadapter.setItems(topiclist);
                }
                break;
            //清空错题集
            case "removeWrongQuestion":
                // The answer is parsed as a raw JSON string, and its status_code is compared as
                // the text "200".
                JsonObject response = new JsonParser().parse(data.toString()).getAsJsonObject();
                LogUtils.d(TAG, data);
                if (TextUtils.equals(response.get("status_code").getAsString(), "200")) {
                    ToastUtils.showShort("清空成功");
                } else {
                    ToastUtils.showShort("清空失败");
                }

                break;
            //轮播图，公告数据
            case "getTikuFragmentNewRotationChart":
                // Any status other than "200" leaves the count, the banner and the notices as they
                // were.
                IndexData indexData = (IndexData) data;
                if (!TextUtils.equals(indexData.getStatus_code(), "200")) {
                    break;
                }
                //更新顶部数量
                count_id.setText(String.valueOf(indexData.getData().getEnd()));
                //设置轮播科目栏
                banner.setAutoPlayAble(indexData.getData().getBanner().size() > 1);
                banner.setIsClipChildrenMode(true);
                banner.setBannerData(R.layout.banner_item, indexData.getData().getBanner());
                // Replaces the banner's layout params with wrap-content LinearLayout params on
                // every chart answer.
                ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                banner.setLayoutParams(p);
                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {

                    }
                });

                // Each image is looked up by position in this answer's banner list, which the
                // adapter captures. fit scales it to the ImageView, and the placeholder shows
                // until it loads.
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView imageView = (ImageView) view;
                        Picasso picasso = Picasso.with(getContext());
                        //加载图片
                        RequestCreator creator = picasso.load(indexData.getData().getBanner().get(position).getXBannerUrl());
                        creator.fit();

                        creator.placeholder(R.drawable.defult);
                        creator.into(imageView);
                    }
                });
                //设置自动滚动公告
                auto_vertical_scroll.setNewsList(indexData.getData().getNews(), 1);
                break;

            default:break;
        }

    }

    /**
     * 计算百分比
     */
    public final int calcPercent(int num, int total) {
        if (total == 0) {
            return 0;
        }
        return (num * 100) / total;
    }
}
