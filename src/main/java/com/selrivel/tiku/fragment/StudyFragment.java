/*
 * Shows the study home screen: the user's avatar and greeting, a paged grid of menu shortcuts, and
 * two tabs of StudyItemFragment lists filled from a study-info request. initViews looks up the
 * views and draws the user data from UserSession. setViewData then builds the presenter and the
 * menu, and sends getStudyInfo with the stored pid. Results come back through onData keyed by a
 * tag; depending on the tag, onData fills the tabs, opens a category screen or reports the outcome
 * of clearing wrong answers. Pull-to-refresh drops the cached result and fragments and repeats the
 * request, and a sticky userInfo event redraws the avatar and greeting.
 */
package com.selrivel.tiku.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.ExamPageActivity;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.adapter.StudyPagerAdapter;
import com.selrivel.tiku.bean.CategoryBean;
import com.selrivel.tiku.bean.CourseNextBean;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.bean.MuLuBean;
import com.selrivel.tiku.bean.StudyBean;
import com.selrivel.tiku.demo.MyRefreshHeader;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.util.UserSession;
import com.selrivel.tiku.view.PageIndicatorView;
import com.selrivel.tiku.view.PageRecyclerView;
import com.selrivel.tiku.view.PagerGridLayoutManager;
import com.selrivel.tiku.view.PagerGridSnapHelper;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragment<TikuPresenter> implements ItemListener {

  public RoundedImageView avatarView;
  public TextView usernameText;
  public TextView senText;
  public TabLayout tabLayout;
  public ViewPager viewPager;
  public PageRecyclerView pageRecyclerView;
  public PageIndicatorView pageIndicator;
  /**
   * Last getStudyInfo result; nulled on refresh before the new request is sent.
   */
  public StudyBean studyBean;
  public StudyItemFragment courseFragment;
  public QuickAdapter<MuLuBean> menuAdapter;
  public List<MuLuBean> menuItems = new ArrayList<>();
  public StudyPagerAdapter pagerAdapter;
  public StudyItemFragment classFragment;
  /**
   * Order must match the order fragments are added in onData: course first, then class.
   */
  public String[] tabTitles = {"课程", "班级"};
  /**
   * Handed to StudyPagerAdapter together with tabTitles, so it must hold exactly two entries to
   * line up with the titles; refresh clears it before onData adds again.
   */
  public ArrayList<StudyItemFragment> fragments = new ArrayList<>();
  public SmartRefreshLayout refreshLayout;

  public TikuPresenter createPresenter() {
    return new TikuPresenter(null, this);
  }

  @Override
  public void initData(View v) {
  }

  @Override
  public void setViewData(View v) {
    // The pid from shared preferences is the only request parameter; onRefresh builds the same map
    // again.
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("pid", SPStaticUtils.getString("pid"));
    presenter = createPresenter();

    presenter.attachView(this);
    // initMenuList uses pageRecyclerView and pageIndicator, so initViews must already have looked
    // them up; the menu is built before the reply arrives, so it does not wait on the network.
    addMenuItems();
    presenter.getStudyInfo(hashMap);
  }

  /**
   * Fills menuItems with eight fixed entries, each with an icon, a label and a tip code that the
   * click handler dispatches on, then builds the list; nothing clears the list here, so each call
   * appends eight more.
   */
  public final void addMenuItems() {
    menuItems.add(new MuLuBean(R.drawable.mulu0, "真题考试", "", 0, "ZHEN_TI_KAO_SHI"));
    menuItems.add(new MuLuBean(R.drawable.mulu1, "模式考试", "", 0, "MO_NI_KAO_SHI"));
    menuItems.add(new MuLuBean(R.drawable.mulu5, "章节练习", "", 0, "ZHANG_JIE_KAO_SHI"));
    menuItems.add(new MuLuBean(R.drawable.mulu2, "随机练习", "", 0, "SUI_JI_LIAN_XI"));
    menuItems.add(new MuLuBean(R.drawable.mulu4, "错题集", "", 0, "CUO_TI_JI"));
    menuItems.add(new MuLuBean(R.drawable.mulu3, "我的收藏", "", 0, "WO_DE_SHOU_CHANG"));
    menuItems.add(new MuLuBean(R.drawable.mulu6, "做题记录", "", 0, "ZUO_TI_JI_LU"));
    menuItems.add(new MuLuBean(R.drawable.qhtk, "切换题库", "", 0, "QIE_HUAN_TI_KU"));
    initMenuList();
  }

  public final void initMenuList() {
    menuAdapter = new QuickAdapter<MuLuBean>(menuItems) {
      @Override
      public int getLayoutId(int viewType) {
        return R.layout.home_menu_item;
      }

      @Override
      public void convert(MyViewHolder holder, MuLuBean item, int position) {
        holder.setText(R.id.menu_item_name, item.name);
        holder.setImageResource(R.id.menu_item_id, item.Img);
        // position is the index at bind time, so the click reads the tip of whatever item sits at
        // that index in menuItems.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // the item's tip decides which screen opens
            if ("CUO_TI_JI".equals(menuItems.get(position).tip)) {
              showDialog(v);
            } else if ("WO_DE_SHOU_CHANG".equals(menuItems.get(position).tip)) {
              Bundle bundle = new Bundle();
              bundle.putString("EXAMPAGETYPE", "wodeshoucang");
              ActivityUtils.startActivity(bundle, ExamPageActivity.class);
            } else if ("SUI_JI_LIAN_XI".equals(menuItems.get(position).tip)) {
              Bundle bundle = new Bundle();
              bundle.putString("EXAMPAGETYPE", "suijilianxi");
              ActivityUtils.startActivity(bundle, ExamPageActivity.class);
            } else {
              Bundle bundle = new Bundle();
              bundle.putString("choosetype", menuItems.get(position).tip);
              ActivityUtils.startActivity(bundle, HostActivity.class);
            }
          }
        });
      }
    };
    // The layout manager pages horizontally, and the snap helper attached below makes a fling
    // settle on a page.
    final PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1, 4, PagerGridLayoutManager.HORIZONTAL);

    layoutManager.setPageChangeListener(new PagerGridLayoutManager.PageChangeListener() {
      @Override
      public void onPageScrolled(int page) {
      }

      @Override
      public void onPageSelected(int page) {
      }
    });

    pageRecyclerView.setLayoutManager(layoutManager);
    new PagerGridSnapHelper().attachToRecyclerView(pageRecyclerView);

    // The indicator page count is the ceiling of size / 4: the eight entries give 8 % 4 == 0, so 8
    // / 4 = 2 pages, while nine entries would give 9 / 4 + 1 = 3.
    pageRecyclerView.setAdapter(menuAdapter);
    // four items per page
    pageRecyclerView.setIndicator(pageIndicator, menuItems.size() % 4 == 0 ? menuItems.size() / 4 : menuItems.size() / 4 + 1);
  }

  private void showDialog(View v) {
    // Opened by the CUO_TI_JI menu entry; the dialog offers four actions and closes on a touch
    // outside it or on the cancel view.
    final Dialog bottomSheetDialog = new Dialog(v.getContext(), R.style.dialog);

    View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog_layout, null);
    bottomSheetDialog.setContentView(view);
    // After setContentView the inflated view carries the dialog's layout params, cast to margin
    // params so width and bottom margin can be set; on a 1080 px wide screen at density 3 this
    // gives 1080 - 48 = 1032 px wide with a 24 px gap below.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams
      ) view.getLayoutParams();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    layoutParams.width = dm.widthPixels - SizeUtils.dp2px(16f);
    layoutParams.bottomMargin = SizeUtils.dp2px(8f);
    view.setLayoutParams(layoutParams);

    //修改这个bottomSheetDialog的位置
    bottomSheetDialog.setCanceledOnTouchOutside(true);
    // requireNonNull turns a missing window into an immediate exception; the next line reuses the
    // same window.
    Objects.requireNonNull(bottomSheetDialog.getWindow()).setGravity(Gravity.BOTTOM);
    bottomSheetDialog.getWindow().setWindowAnimations(R.style.bottomDialog);
    bottomSheetDialog.show();
    View changeChakanCuoTi = view.findViewById(R.id.chakan_cuoti);
    View changeChongLian = view.findViewById(R.id.chongxin_chonglian);
    View clearWrongs = view.findViewById(R.id.clear_wrongs);
    View cancel = view.findViewById(R.id.cancel);

    changeChakanCuoTi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens ExamPageActivity with answers shown; the next action opens the same screen with
        // IS_SEE_ANWSER false, so answers stay hidden.
        Bundle bundle = new Bundle();
        bundle.putString("EXAMPAGETYPE", "chakancuoti");
        bundle.putBoolean("IS_SEE_ANWSER", true);
        ActivityUtils.startActivity(bundle, ExamPageActivity.class);
      }
    });
    changeChongLian.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("EXAMPAGETYPE", "cuotichonglian");
        bundle.putBoolean("IS_SEE_ANWSER", false);
        ActivityUtils.startActivity(bundle, ExamPageActivity.class);
      }
    });
    // The dialog stays open; the outcome is reported in onData under "removeWrongQuestion".
    clearWrongs.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The request covers only the categoryId saved in shared preferences.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("category", SPStaticUtils.getString("categoryId"));
        presenter.removeWrongQuestion(hashMap);
      }
    });
    cancel.setOnClickListener(v1 -> bottomSheetDialog.cancel());


  }

  /**
   * Because the event is sticky, a userInfo event posted before this subscriber registers is still
   * delivered on registration, on the main thread; any other value falls through the switch and is
   * ignored.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @SuppressLint("SetTextI18n")
  public void onMessageEvent(MessageEvent event) {
    switch (event.getValue()) {
      case "userInfo":
        // As in initViews, an empty avatar path falls back to the bundled default image.
        String avatar = UserSession.getInstance().getUserInfoJson().getAsJsonObject().get("avatar").getAsString();
        RequestCreator avatarRequest = avatar.equals("") ? Picasso.with(getContext()).load(R.mipmap.touxiang) : Picasso.with(getContext()).load("https://app.example/" + avatar);
        avatarRequest.fit();
        avatarRequest.into(avatarView);
        // The greeting is read from the same session JSON as the avatar, so both show the latest
        // user data.
        usernameText.setText("Hi~" + UserSession.getInstance().getUserInfoJson().getAsJsonObject().get(
          "username").getAsString());
        break;

    }

  }

  @Override
  public void initViews(View v) {
    avatarView = v.findViewById(R.id.study_avatar);
    usernameText = v.findViewById(R.id.study_username);
    senText = v.findViewById(R.id.study_sen);
    tabLayout = v.findViewById(R.id.tabLayout);
    viewPager = v.findViewById(R.id.viewPager);
    pageRecyclerView = v.findViewById(R.id.study_menu_recyclerView);
    pageIndicator = v.findViewById(R.id.pageIndicatorView);
    ClassicsFooter mClassicsFooter = v.findViewById(R.id.classicsfooter);
    ClassicsHeader mClassicsHeader = v.findViewById(R.id.classicsheader);
    refreshLayout = v.findViewById(R.id.refreshLayout);

    // The session's user JSON must hold string avatar and username entries, since getAsString is
    // called on both with no null check.
    com.google.gson.JsonElement jsonNode = UserSession.getInstance().getUserInfoJson();
    if (!jsonNode.getAsJsonObject().get("avatar").getAsString().equals("")) {
      RequestCreator avatarRequest = Picasso.with(getContext()).load("https://app.example/" + jsonNode.getAsJsonObject().get("avatar").getAsString());
      avatarRequest.fit();
      avatarRequest.into(avatarView);
    } else {
      // no avatar set: show the default image
      RequestCreator avatarRequest = Picasso.with(getContext()).load(R.mipmap.touxiang);
      avatarRequest.fit();
      avatarRequest.into(avatarView);
    }

    usernameText.setText("Hi~" + jsonNode.getAsJsonObject().get("username").getAsString());
    // A transparent ripple color removes the visible press ripple on the tabs.
    tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.trans)));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cached data and fragments are dropped before re-requesting, so onData builds a
        // fresh two-tab list instead of appending to the old one.
        studyBean = null;
        courseFragment = null;
        classFragment = null;
        fragments.clear();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pid", SPStaticUtils.getString("pid"));
        presenter.getStudyInfo(hashMap);
        // finishRefresh(2000) ends the header animation after 2000 ms whether or not the request
        // has answered yet.
        refreshLayout.finishRefresh(2000);
      }
    });
    // Only pull-down refresh is used: load-more is switched off and the header replaced by
    // MyRefreshHeader.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setRefreshHeader(new MyRefreshHeader(getContext()));
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_study;
  }

  @Override
  public void onError(ExceptionHandler.ApiException apiException) {

  }

  @Override
  public void onDone(String tag) {

  }

  @Override
  public void onData(Object data, String tag) {
    // Each tag names the presenter call that produced the data, and the cast in each branch relies
    // on that pairing.
    switch (tag) {
      case "getStudyInfo":
        studyBean = (StudyBean) data;
        // Only the first entry of the sen list is shown.
        senText.setText(studyBean.getData().getSen().get(0).getText());
        courseFragment = (StudyItemFragment) StudyItemFragment
          .newInstance(studyBean.getData().getCourses(), "course");
        classFragment = (StudyItemFragment) StudyItemFragment
          .newInstance(studyBean.getData().getClasss(), "class");
        // Course goes in before class to match tabTitles; a new adapter is built each time, so
        // after a refresh the new fragments replace the old ones.
        fragments.add(courseFragment);
        fragments.add(classFragment);
        pagerAdapter = new StudyPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter's titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(false);
        break;
      case "getCourseNext":
        // Each cate entry becomes a ChildrenBean holding its id and, as text, its name, so three
        // cates give three children; the wrapper DataBean goes to HostActivity as the serializable
        // examname with choosetype changetikudetail.
        CourseNextBean bean = (CourseNextBean) data;
        CategoryBean.DataBean dataBean = new CategoryBean.DataBean();
        ArrayList<CategoryBean.DataBean.ChildrenBean> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().getCate().size(); i++) {
          CategoryBean.DataBean.ChildrenBean childrenBean = new CategoryBean.DataBean.ChildrenBean();
          childrenBean.setId(bean.getData().getCate().get(i).getId());
          childrenBean.setText(bean.getData().getCate().get(i).getName());
          list.add(childrenBean);
        }
        dataBean.setChildren(list);

        Bundle bundle = new Bundle();
        bundle.putSerializable("examname", dataBean);
        bundle.putString("choosetype", "changetikudetail");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
      case "removeWrongQuestion":
        // The reply is parsed from its string form and status_code is compared as text, so only
        // the exact string 200 counts as success; any other code shows the failure toast.
        if (TextUtils.equals(new JsonParser().parse(data.toString()).getAsJsonObject().get("status_code").getAsString(), "200"))
          ToastUtils.showShort("清空成功");
        else ToastUtils.showShort("清空失败");
        break;
    }
  }

}
