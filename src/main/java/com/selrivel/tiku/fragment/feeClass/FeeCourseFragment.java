/*
 * Shows paid-course content: an ad banner on top and two lists, courses and classes, filled from
 * the presenter's replies. loadData starts two presenter requests, one for ads and one for
 * courses. The results come back through the AdCourseView callbacks: showAd fills the banner, and
 * showCourses fills both adapters from the same reply. Pull-to-refresh runs loadData again. Item
 * taps open a detail activity with the item's id and type as extras, and the two "more" labels
 * open HostActivity with a bundle. Banner auto-play is started in onResume and stopped in onStop.
 */
package com.selrivel.tiku.fragment.feeClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.ClassAdapter;
import com.selrivel.tiku.adapter.CourseAdapter;
import com.selrivel.tiku.bean.AdBean;
import com.selrivel.tiku.bean.CourseListBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.video.FeeCourseDetailActivity;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.stx.xhb.androidx.XBanner;

import app.course.mvp.AdCoursePresenter;
import app.course.mvp.AdCoursePresenterImpl;
import app.course.mvp.AdCourseView;
import app.network.error.ExceptionHandler;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

public class FeeCourseFragment extends BaseFragment<AdCoursePresenter> implements AdCourseView {

    @BindView(R.id.mheader)
    public ClassicsHeader mheader;
    @BindView(R.id.mCourseBanner)
    public XBanner mCourseBanner;
    @BindView(R.id.mCourseMore)
    public TextView mCourseMore;
    @BindView(R.id.mCourseRecyclerView)
    public RecyclerView mCourseRecyclerView;
    @BindView(R.id.mLlCourse)
    public LinearLayout mLlCourse;
    @BindView(R.id.mClassMore)
    public TextView mClassMore;
    @BindView(R.id.mClassRecyclerView)
    public RecyclerView mClassRecyclerView;
    @BindView(R.id.mLlClass)
    public LinearLayout mLlClass;
    @BindView(R.id.mfooter)
    public ClassicsFooter mFooter;
    @BindView(R.id.mFefreshLayout)
    public SmartRefreshLayout mFefreshLayout;
    //课程
    public CourseAdapter courseAdapter;
    /**
     * Receives the class list while courseAdapter receives the course list, both from one
     * CourseListBean in showCourses.
     */
    public ClassAdapter classAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fee_course;
    }

    @Override
    public void initView(View view) {

        // The presenter must exist before setViewData runs loadData.
        presenter = new AdCoursePresenterImpl(this, this);
        courseAdapter = new CourseAdapter(this.getContext());
        classAdapter = new ClassAdapter(this.getContext());
        // Vertical scrolling is turned off, so a drag inside the course list does not scroll its
        // rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // A second manager is needed because a RecyclerView will not accept a LayoutManager that
        // is already attached to another RecyclerView.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCourseRecyclerView.setLayoutManager(linearLayoutManager);
        mClassRecyclerView.setLayoutManager(linearLayoutManager2);
        mCourseRecyclerView.setAdapter(courseAdapter);
        mClassRecyclerView.setAdapter(classAdapter);
        // Load-more is off, so the layout offers only pull-down refresh with the custom header set
        // below.
        mFefreshLayout.setEnableLoadMore(false);
        mFefreshLayout.setRefreshHeader(new MyRefreshHeader(getContext()));


    }

    @Override
    public void initListener(View view) {

        courseAdapter.setListener(new CourseAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(CourseListBean.DataBean.CoursesBean coursesBean) {
                // Course taps open FreeCourseDetailActivity, while class taps open
                // FeeCourseDetailActivity. Both pass the numeric id as a String under
                // "courseorclassid", and pass the same value under "type" and "isbug".
                Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
                intent.putExtra("courseorclassid", String.valueOf(coursesBean.getId()));
                intent.putExtra("type", "course");
                intent.putExtra("isbug", "course");
                startActivity(intent);
            }
        });

        classAdapter.setListener(new ClassAdapter.ClassClickListener() {
            @Override
            public void onItemClick(CourseListBean.DataBean.ClasssBean itemsBean) {
                Intent intent = new Intent(getContext(), FeeCourseDetailActivity.class);
                intent.putExtra("courseorclassid", String.valueOf(itemsBean.getId()));
                intent.putExtra("type", "class");
                intent.putExtra("isbug", "class");
                startActivity(intent);
            }

        });

        // Each pull-down starts a full reload of both the ads and the course lists.
        mFefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(FeeCourseFragment.this);
                // The header closes after a fixed 2000 ms delay, not when showAd or showCourses is
                // called.
                refreshLayout.finishRefresh(2000);
            }

        });

        mCourseBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });

    }

    /**
     * Both labels share this handler. "choosetype" is always set, and "type" is "course" or
     * "class" depending on which of the two bound ids was tapped.
     */
    @OnClick({R.id.mCourseMore, R.id.mClassMore})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("choosetype", "courseorclasslist");
        //课程更多
        if (view.getId() == R.id.mCourseMore)
            bundle.putString("type", "course");
        //班课更多
        if (view.getId() == R.id.mClassMore)
            bundle.putString("type", "class");
        ActivityUtils.startActivity(bundle, HostActivity.class);
    }

    @Override
    public void setViewData(View view) {
        loadData();
    }

    /**
     * Sends the two requests one after the other without waiting on either, so the banner and the
     * lists can update in either order.
     */
    public final void loadData() {
        //加载广告
        HashMap<String, String> adMap = new HashMap<>();
        // The ad request uses a fixed position key and cid "1". Both are Strings because the map
        // is String to String.
        adMap.put("position", "wxappLessonTop");
        adMap.put("cid", "1");
        presenter.loadAds(adMap);
        //获取课程+班课
        HashMap<String, String> courseMap = new HashMap<>();
        // "pid" is read from SharedPreferences through SPStaticUtils. is_free "0" and take "8" are
        // fixed request values.
        courseMap.put("pid", SPStaticUtils.getString("pid"));
        courseMap.put("is_free", "0");
        courseMap.put("take", "8");
        presenter.loadCourses(courseMap);

    }

    @Override
    public void showAd(AdBean firstLevelAd) {
        // The banner is stretched to MATCH_PARENT in both directions before any image is loaded.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mCourseBanner.setLayoutParams(layoutParams);
        mCourseBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                // The position given by XBanner indexes into firstLevelAd.getData(), which is the
                // same list handed to setBannerData below, so each position has an entry. fit()
                // scales the image to the ImageView's bounds, and the placeholder shows while it
                // loads.
                RequestCreator request = Picasso.with(getContext()).load(firstLevelAd.getData().get(position).getXBannerUrl());
                request.fit();
                request.placeholder(R.mipmap.banner_placeholder);
                request.into(imageView);
            }
        });
        // Auto-play is enabled only when there are at least two ads. With one ad, the banner stays
        // still.
        mCourseBanner.setAutoPlayAble(firstLevelAd.getData().size() > 1);
        mCourseBanner.setIsClipChildrenMode(true);
        // The data is set last, after the image loader is installed, so every page is drawn
        // through it.
        mCourseBanner.setBannerData(R.layout.item_course_banner, firstLevelAd.getData());
    }

    @Override
    public void showAdError(ExceptionHandler.ApiException errorMessage) {
        ToastUtils.showShort(errorMessage.message);
    }

    @Override
    public void showCourses(CourseListBean courseList) {
        // Each call replaces both lists, so a refresh shows the new reply and does not append to
        // the old one.
        courseAdapter.setCourses(courseList.getData().getCourses());
        classAdapter.setItems(courseList.getData().getClasss());

    }

    @Override
    public void showCourseError(ExceptionHandler.ApiException errorMessage) {
        ToastUtils.showShort(errorMessage.message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopAutoPlay in onStop, so the banner pages only while the fragment is
        // visible.
        mCourseBanner.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        mCourseBanner.stopAutoPlay();

    }

    /**
     * Static wrapper that the refresh listener calls with the outer fragment instance.
     */
    public static void refreshData(FeeCourseFragment feeCourseFragment) {
        feeCourseFragment.loadData();
    }

}
