/*
 * Shows the free-course tab: a top banner plus two short lists, one of courses and one of classes,
 * filled from two presenter requests. initViews calls setupViews, which builds the banner, the
 * adapters and the refresh listener. setViewData then creates the presenter and calls loadData.
 * Responses come back through onData, keyed by a tag string, and write straight into the adapters
 * and the banner, so those must already exist. Pulling down reruns loadData. Tapping a list item
 * or a "more" link opens another activity, with the item id or the list type passed as extras.
 */
package com.selrivel.tiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.ClassAdapter;
import com.selrivel.tiku.adapter.CourseAdapter;
import com.selrivel.tiku.bean.AdBean;
import com.selrivel.tiku.bean.CourseListBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.stx.xhb.androidx.XBanner;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeCourseFragment extends BaseFragment<TikuPresenter> implements ItemListener {
  /**
   * Used only as the log tag in onError.
   */
  public final String TAG = FreeCourseFragment.class.getName();
  public CourseAdapter courseAdapter;
  public ClassAdapter classAdapter;
  public RecyclerView courseRv;
  public RecyclerView classRv;
  /**
   * Holds the last banner response. The image loader indexes into it by position, so onData
   * assigns it before handing the items to the banner.
   */
  public AdBean adBean;
  public XBanner banner;
  @BindView(R.id.course_more)
  public TextView courseMore;
  @BindView(R.id.class_more)
  public TextView classMore;
  @BindView(R.id.header)
  public ClassicsHeader header;
  @BindView(R.id.footer)
  public ClassicsFooter footer;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;

  /**
   * Sends two requests, and each answer comes back through onData under its own key. The
   * maps are rebuilt on every call, so a refresh repeats the same query: is_free=1, take=8, plus
   * the stored pid.
   */
  public final void loadData() {
    HashMap<String, String> rotation = new HashMap<>();
    // The rotation request uses one fixed position key and cid 1. Unlike the list query, it reads
    // nothing from stored preferences.
    rotation.put("position", "wxappLessonTop");
    rotation.put("cid", "1");
    presenter.getCourseFragmentRotationChart(rotation);
    HashMap<String, String> map = new HashMap<>();
    map.put("pid", SPStaticUtils.getString("pid"));
    map.put("is_free", "1");
    map.put("take", "8");
    presenter.getCourseAndClassInfo(map);
  }

  @Override
  public void onResume() {

    super.onResume();
    // Autoplay starts on resume and stops in onStop, so the banner does not rotate while the
    // fragment is stopped.
    banner.startAutoPlay();
  }

  @Override
  public void onStop() {
    super.onStop();
    banner.stopAutoPlay();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_free_course;
  }

  public TikuPresenter createPresenter() {
    return new TikuPresenter(null, this);
  }

  @Override
  public void setViewData(View view) {

    // The presenter is created and attached before loadData, because loadData calls it straight
    // away.
    presenter = createPresenter();
    presenter.attachView(this);
    loadData();
  }

  @Override
  public void initViews(View view) {

    // Must build the adapters and banner before any response arrives, since onData writes
    // straight into them.
    setupViews(view);
  }

  @OnClick({R.id.course_more, R.id.class_more})
  public void onViewClicked(View view) {
    // Both links open HostActivity with choosetype set to courseorclasslist. Only the type extra
    // differs: "course" or "class".
    Bundle bundle = new Bundle();
    bundle.putString("choosetype", "courseorclasslist");
    if (view.getId() == R.id.course_more) {
      bundle.putString("type", "course");
    }
    if (view.getId() == R.id.class_more) {
      bundle.putString("type", "class");
    }
    ActivityUtils.startActivity(bundle, HostActivity.class);
  }

  public final void initBanner(View view) {
    banner = view.findViewById(R.id.banner_topimg);
    // MATCH_PARENT on both axes makes the banner fill its parent, and replaces whatever params the
    // layout gave it.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    banner.setLayoutParams(layoutParams);
    banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
      @Override
      public void onItemClick(XBanner banner, Object model, View view, int position) {

      }
    });

    banner.loadImage(new XBanner.XBannerAdapter() {
      @Override
      public void loadBanner(XBanner banner, Object model, View view, int position) {
        ImageView imageView = (ImageView) view;
        // Each page's image is loaded by Picasso from the URL of the item at the same position in
        // adBean. It is scaled to fit the view, with a placeholder shown until it arrives.
        RequestCreator request = Picasso.with(getContext())
                .load(adBean.getData().get(position).getXBannerUrl());
        request.fit();
        request.placeholder(R.mipmap.banner_placeholder);
        request.into(imageView);
      }
    });
  }

  @Override
  public void onData(Object data, String tag) {

    // The tag must equal one of the two case strings exactly. Any other tag is ignored, and
    // nothing is drawn for it.
    switch (tag) {
      case "getCourseAndClassInfo":
        CourseListBean courseListBean = (CourseListBean) data;
        // The course list and the class list from one response are handed to their adapters
        // together.
        List<CourseListBean.DataBean.CoursesBean> courseBeans = courseListBean.getData().getCourses();
        courseAdapter.setCourses(courseBeans);
        List<CourseListBean.DataBean.ClasssBean> classBeans = courseListBean.getData().getClasss();
        classAdapter.setItems(classBeans);
        break;
      case "getCourseFagmentRotationChart":
        adBean = (AdBean) data;
        // Autoplay is on only when there is more than one banner item. For example, a single ad
        // stays still, while three ads rotate.
        banner.setAutoPlayAble(adBean.getData().size() > 1);
        banner.setIsClipChildrenMode(true);
        banner.setBannerData(R.layout.item_course_banner, adBean.getData());
    }
  }

  @Override
  public void onError(ExceptionHandler.ApiException exception) {
    // Failures are only logged. The banner and the lists keep whatever they last showed.
    LogUtils.d(TAG, exception.message);
  }

  @Override
  public void onDone(String tag) {

  }

  @Override
  public void initData(View view) {

  }

  public final void setupViews(View view) {
    initBanner(view);
    courseRv = view.findViewById(R.id.courseRv);
    classRv = view.findViewById(R.id.classRv);
    LinearLayout courseLayout = view.findViewById(R.id.courseLayout);
    LinearLayout classLayout = view.findViewById(R.id.classLayout);
    courseAdapter = new CourseAdapter(getContext());
    classAdapter = new ClassAdapter(getContext());

    // Both layout managers turn off vertical scrolling, so neither list scrolls on its own within
    // the page.
    LinearLayoutManager courseManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    LinearLayoutManager classManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    courseRv.setLayoutManager(courseManager);
    classRv.setLayoutManager(classManager);
    courseRv.setAdapter(courseAdapter);
    classRv.setAdapter(classAdapter);
    courseAdapter.setOnCourseClickListener(new CourseAdapter.OnCourseClickListener() {
      @Override
      public void onCourseClick(CourseListBean.DataBean.CoursesBean coursesBean) {

        Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
        // The id is passed as a string, and the "isbug" extra repeats the type value.
        intent.putExtra("courseorclassid", String.valueOf(coursesBean.getId()));
        intent.putExtra("type", "course");
        intent.putExtra("isbug", "course");
        startActivity(intent);
      }
    });

    classAdapter.setListener(new ClassAdapter.ClassClickListener() {
      @Override
      public void onItemClick(CourseListBean.DataBean.ClasssBean classsBean) {

        Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
        intent.putExtra("courseorclassid", String.valueOf(classsBean.getId()));
        intent.putExtra("type", "class");
        intent.putExtra("isbug", "class");
        startActivity(intent);
      }
    });

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reuses loadData, so results land through the same onData keys as the first
        // load.
        loadData();
        // The header closes 2000 ms after the pull, whether or not the responses have arrived by
        // then.
        refreshLayout.finishRefresh(2000);
      }
    });
    // Only pull-down refresh is enabled. Load-more is off, so the footer never triggers paging.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setRefreshHeader(new MyRefreshHeader(getContext()));

  }
}
