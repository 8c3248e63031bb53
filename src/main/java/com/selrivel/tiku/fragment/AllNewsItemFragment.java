/*
 * Shows one category's news as a list. newInstance stores the category id in the fragment
 * arguments. initViews reads it back and creates the presenter, and setViewData uses both to
 * request the first page of articles. Each "getArticleList" response builds a new adapter over the
 * returned items. Tapping an item opens WebActivity with that article's id, so setViewData must
 * run after initViews.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.WebActivity;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.AllNewsItemList;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Objects;

public class AllNewsItemFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    public final String tag = AllNewsItemFragment.class.getName();
    @BindView(R.id.all_news_item_fragment)
    public RecyclerView allNewsItemFragment;
    public QuickAdapter adapter;
    /**
     * The page number sent with the article request; nothing here changes it from 1.
     */
    public int page = 1;
    public String categoryId;
    public static AllNewsItemFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        // The int id is stored as a string under "pid", which is the same key and type that
        // initViews reads back.
        args.putString("pid", String.valueOf(categoryId));
        AllNewsItemFragment fragment = new AllNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initViews(View view) {
        // With no arguments, categoryId stays null and is sent as the "pid" value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("pid");
        }
        presenter = createPresenter();
        presenter.getApi(this);
    }

    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public void setViewData(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", categoryId);
        map.put("page", String.valueOf(page));
        // Each request asks for at most 10 articles of the given page.
        map.put("pageSize", "10");
        presenter.getArticleList(map);
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        LogUtils.d(tag, e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {
        switch (tag) {
            case "getArticleList":
                AllNewsItemList res = (AllNewsItemList) data;
                // A new adapter is created on every response, replacing the previous list
                // contents.
                adapter = new QuickAdapter<AllNewsItemList.DataBeanX.DataBean>(res.getData().getData()) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.item_rv_news;
                    }

                    @Override
                    public void convert(MyViewHolder holder, AllNewsItemList.DataBeanX.DataBean item, int position) {
                        holder.setText(R.id.all_news_item_title, item.getTitle());
                        holder.itemView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            // Opens WebActivity with type 3, the article id as a string, and
                            // isshowbottom false.
                            bundle.putInt("type", 3);
                            bundle.putString("id", String.valueOf(item.getId()));
                            bundle.putBoolean("isshowbottom", false);
                            ActivityUtils.startActivity(bundle, WebActivity.class);
                        });
                    }
                };
                // The layout manager and a vertical divider are set up at the same time the
                // adapter is attached, so they are only added once data has arrived.
                allNewsItemFragment.setLayoutManager(new LinearLayoutManager(getContext()));
                allNewsItemFragment.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
                allNewsItemFragment.setAdapter(adapter);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_news;
    }
}
