/*
 * Shows news grouped into tabs. setViewData fills the header and asks the presenter for the
 * category list, using the "pid" value kept in SPStaticUtils storage. When that list arrives in
 * onData, it builds one AllNewsItemFragment per category with a matching tab title, hands both to
 * a pager adapter and links the TabLayout to the pager. The view fields are filled by
 * AllNewsFragment_ViewBinding before they are used.
 */
package com.selrivel.tiku.fragment;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.NewsPagerAdapter;
import com.selrivel.tiku.bean.AllNewsCategory;
import com.google.android.material.tabs.TabLayout;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AllNewsFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    /**
     * Used as the log tag in onError.
     */
    public final String tag = AllNewsFragment.class.getName();
    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.all_news_fragment_tl)
    public TabLayout allNewsFragmentTl;
    @BindView(R.id.all_news_fragment_vp)
    public ViewPager allNewsFragmentVp;
    public static Fragment newInstance() {
        return new AllNewsFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_news;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData(View view) {

    }

    /**
     * Each call builds a new presenter bound to this fragment as its listener.
     */
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public void setViewData(View view) {
        headLeft.setImageResource(R.drawable.back_2);
        headCenter.setText("热门资讯");
        // The presenter is created here, in setViewData. The category list it requests comes back
        // in onData under the tag "getAllNewsCategory".
        presenter = createPresenter();
        presenter.getApi(this);
        HashMap<String, String> map = new HashMap<String, String>();
        // The category list is scoped by the "pid" value kept in SPStaticUtils storage.
        map.put("pid", SPStaticUtils.getString("pid"));
        presenter.getAllNewsCategory(map);
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        LogUtils.d(tag, e.message);
    }

    @OnClick(R.id.head_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                // Back goes through the activity's back handling rather than finishing it
                // directly.
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
        }
    }

    @Override
    public void onDone(String tag) {
    }

    @Override
    public void onData(Object data, String tag) {
        // The switch reads the tag parameter, which hides the field of the same name. Tags other
        // than "getAllNewsCategory" are ignored, and the tag decides what type data is cast to.
        switch (tag) {
            case "getAllNewsCategory":
                AllNewsCategory res = (AllNewsCategory) data;
                ArrayList<AllNewsItemFragment> fragmentList = new ArrayList<>();
                // titles and fragmentList are filled at the same index in one loop, so the tab at
                // index i labels the page at index i.
                String[] titles = new String[res.getData().getData().size()];
                for (int i = 0; i < res.getData().getData().size(); i++) {
                    fragmentList.add(AllNewsItemFragment.newInstance(res.getData().getData().get(i).getId()));
                    titles[i] = res.getData().getData().get(i).getName();
                }
                allNewsFragmentVp.setAdapter(new NewsPagerAdapter(getChildFragmentManager(), titles, fragmentList));
                allNewsFragmentVp.setCurrentItem(0);
                // TabLayout builds its tabs from the pager's current adapter, so it is linked only
                // after the adapter is set.
                allNewsFragmentTl.setupWithViewPager(allNewsFragmentVp);
                allNewsFragmentTl.setTabRippleColor(ColorStateList
                        .valueOf(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.qb_px_17)));
                break;
        }
    }
}
