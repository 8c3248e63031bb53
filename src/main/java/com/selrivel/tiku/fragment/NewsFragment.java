/*
 * Shows news as a tab strip over a ViewPager, with one NewsItemFragment page per category.
 * setViewData asks the presenter for the category list. onData parses the JSON string into
 * NewsInformation items, wraps them in a TabTitleAdapter and posts a "newstitle" MessageEvent.
 * onNewsTitleEvent then attaches that adapter on the main thread and selects the first tab. Each
 * category's id travels to its page as the "intent_int_position" argument, and that page sends it
 * back to the server to fetch its own items.
 */
package com.selrivel.tiku.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.bean.NewsInformation;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class NewsFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    //资讯item列表
    public List<NewsInformation> newsList;

    public ViewPager viewPager;
    public TabTitleAdapter titleAdapter;
    public Indicator indicatorView;
    public IndicatorViewPager indicatorHelper;


    @Override
    public void initViews(View view) {
        viewPager = view.findViewById(R.id.news_tab_viewpager);
        indicatorView = (RecyclerIndicatorView) view.findViewById(R.id.news_tab_indicatorView);
        int selectedColor = Color.parseColor("#FF3A99E9");
        int unSelectedColor = Color.parseColor("#010101");
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor));

        indicatorView.setScrollBar(new ColorBar(getContext(), 0xFF2196F3, 5));
        // Keeps up to three pages on each side of the current one alive, so their fragments and
        // loaded lists survive nearby swipes.
        viewPager.setOffscreenPageLimit(3);
        // Ties the indicator to the pager, so tab clicks change pages and swipes move the
        // indicator; it shows nothing until onNewsTitleEvent gives it an adapter.
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void setViewData(View view) {
        // The presenter reports back to this fragment, so responses arrive in onData and
        // onError.
        presenter = createPresenter();
        presenter.setListener(this);
        presenter.getNewsInformation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsTitleEvent(MessageEvent messageEvent) {
        switch (messageEvent.getValue()) {
            case "newstitle":
                indicatorHelper.setAdapter(titleAdapter);
                // Selecting tab 0 without animation starts the fresh adapter on its first
                // category.
                indicatorHelper.setCurrentItem(0, false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public void onDone(String tag) {

    }

    /**
     * Supplies a title view and a page fragment for each NewsInformation item; getCount treats a
     * null list as empty, so a failed parse gives an empty strip rather than an exception.
     */
    public class TabTitleAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public List<NewsInformation> titles;

        public TabTitleAdapter(List<NewsInformation> titles) {
            super(getChildFragmentManager());
            this.titles = titles;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is given; the inflated layout's root must be a
            // TextView for the cast below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_fixed_top_guide_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            // Horizontal padding of 12 dp, converted to pixels for the current density, e.g. 36 px
            // at density 3.
            int padding = SizeUtils.dp2px(12);
            textView.setPadding(padding, 0, padding, 0);
            textView.setText(titles.get(position).getName());
            return convertView;
        }

        @Override
        public int getCount() {
            return titles != null ? titles.size() : 0;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = new NewsItemFragment();
            Bundle bundle = new Bundle();
            // The category id must be a decimal integer string; for example id "7" becomes the int
            // 7, which NewsItemFragment reads as categoryId and sends back as "7".
            bundle.putInt("intent_int_position", Integer.parseInt(titles.get(position).getId()));
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    public void onData(Object data, String tag) {
        LogUtils.d(data);
        try {
            // The response must be a JSON array string. A parse or cast failure is caught and
            // leaves newsList at its earlier value, which is null on the first call.
            newsList = new Gson().fromJson((String) data, new TypeToken<List<NewsInformation>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built here but attached in onNewsTitleEvent, once the event reaches the main thread.
        titleAdapter = new TabTitleAdapter(newsList);

        //接着发送一个信息
        EventBus.getDefault().post(new MessageEvent("newstitle"));
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {

    }

}
