/*
 * Lazily builds one news page: it reads its category id from the arguments, shows a loading dialog
 * and asks the presenter for that category's items. The presenter's listener stores the
 * NewItemBean in newsItem and posts a "newsitem" event carrying this fragment. onNewsItemEvent
 * runs on the main thread, ignores events from other pages and rebuilds the list adapter, divider
 * and refresh/load-more handlers from newsItem. Pull-to-refresh reruns the same request, so each
 * response replaces the whole list. onDestroy undoes the EventBus registration and drops pending
 * delayed callbacks.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.tiku.R;
import com.selrivel.tiku.WebActivity;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.bean.NewItemBean;
import com.shizhefei.fragment.LazyFragment;
import com.zinc.jrecycleview.JRecycleView;
import com.zinc.jrecycleview.adapter.JRefreshAndLoadMoreAdapter;

import app.dialog.LoadingDialog;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public class NewsItemFragment extends LazyFragment {
    public JRefreshAndLoadMoreAdapter refreshAdapter;
    public LoadingDialog loadingDialog;


    /**
     * Written by the presenter listener and read by onNewsItemEvent and the load-more callback;
     * the event only signals that it is ready.
     */
    public NewItemBean newsItem;
    public int categoryId;
    public JRecycleView recyclerView;
    /**
     * Main-thread handler for the 2 s delayed refresh and load-more replies; onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public QuickAdapter<NewItemBean.ResourcesBean> adapter;
    public TikuPresenter presenter;

    public static String TAG = NewsItemFragment.class.getName();

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        //注册EventBus
        EventBus.getDefault().register(this);

        String lazyMessage = "onCreateViewLazy  " + this + " " + savedInstanceState;
        if (getArguments() != null) {
            // Set by TabTitleAdapter.getFragmentForPage in NewsFragment; 0 when the fragment has
            // no arguments.
            categoryId = getArguments().getInt("intent_int_position");
        } else {
            categoryId = 0;
        }

        setContentView(R.layout.fragment_newsitem);
        recyclerView = (JRecycleView) findViewById(R.id.quick_adapter_recycle);
        loadingDialog = new LoadingDialog(getContext());
        // Stays shown until the "newsitem" event is handled or the request fails.
        loadingDialog.show();

        // Built with no listener; setListener below attaches the callbacks that hide the dialog
        // and post the result.
        presenter = new TikuPresenter(null, null);

        //加载第一页 以及之后的刷新耦合
        loadNews(categoryId);
        presenter.setListener(new ItemListener() {
            @Override
            public void onError(ExceptionHandler.ApiException e) {

                //请求失败也要结束等待，并提示用户
                loadingDialog.dismiss();
                ToastUtils.showShort(e.message);
            }

            @Override
            public void onDone(String tag) {

            }

            @Override
            public void onData(Object data, String tag) {
                // The presenter's data for this request must be a NewItemBean, or the cast fails.
                newsItem = (NewItemBean) data;
                LogUtils.dTag(TAG, newsItem);
                // Carries this fragment as the event object, so the handler can tell which page
                // sent it.
                EventBus.getDefault().post(new MessageEvent("newsitem", NewsItemFragment.this));
            }
        });

    }

    //接受初始化调用
    public final void loadNews(int categoryId) {
        // The request does not return its result; the response comes back through the listener set
        // in onCreateViewLazy.
        presenter.getNewsInformationItem(String.valueOf(categoryId));
    }

    //接受下拉刷新调用
    public final void refreshNews(int categoryId) {
        loadNews(categoryId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsItemEvent(MessageEvent messageEvent) {
        switch (messageEvent.getValue()) {
            case "newsitem":
                //每一页都收到此事件，只处理本页发出的
                if (messageEvent.getObject() != this) {
                    break;
                }
                loadingDialog.dismiss();

                // A new QuickAdapter over newsItem's resources is made on every event, so a
                // refresh swaps the list instead of appending to it.
                adapter = new QuickAdapter<NewItemBean.ResourcesBean>(newsItem.getResources()) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.fragment_newsitem_context;
                    }

                    @Override
                    public void convert(MyViewHolder holder, NewItemBean.ResourcesBean model, int position) {
                        holder.setText(R.id.newsitem_title, model.getTitle());
                        // The shown view count is the hits string parsed as an int plus 500, e.g.
                        // hits "37" gives "537人浏览"; hits must be numeric.
                        holder.setText(R.id.newsitem_context, Integer.parseInt(model.getHits()) + 500 + "人浏览");
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens WebActivity for this item with its id, its title and type
                                // 1.
                                Bundle bundle = new Bundle();
                                bundle.putString("id", model.getId());
                                bundle.putString("title", model.getTitle());
                                bundle.putInt("type", 1);
                                ActivityUtils.startActivity(bundle, WebActivity.class);
                            }
                        });


                    }
                };

                // Wraps the list adapter to add pull-to-refresh and load-more footers.
                refreshAdapter = new JRefreshAndLoadMoreAdapter(getContext(), adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                //刷新时先去掉上一次添加的分割线，不重复添加
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getApplicationContext()), DividerItemDecoration.VERTICAL));
                recyclerView.setAdapter(refreshAdapter);
                // Answers 2 s later: calls setNoMore() when the current list holds more than 20
                // resources, setLoadComplete() otherwise.
                refreshAdapter.setOnLoadMoreListener(() -> handler.postDelayed(() -> {
                            if (newsItem.getResources().size() > 20) {
                                refreshAdapter.setNoMore();
                            } else {
                                refreshAdapter.setLoadComplete();
                            }
                        }
                        , 2000));
                // After 2 s, reissues the request for the same category, then resets load-more and
                // ends the refresh right away, without waiting for the response.
                refreshAdapter.setOnRefreshListener(() -> handler.postDelayed(() -> {
                    // 加载数据
                    refreshNews(categoryId);
                    refreshAdapter.resetLoadMore();
                    refreshAdapter.setRefreshComplete();
                }, 2000));

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus
        EventBus.getDefault().unregister(this);
        //移除未执行的刷新回调，关闭仍在显示的加载框
        handler.removeCallbacksAndMessages(null);
        // The null check covers a fragment destroyed before onCreateViewLazy created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
