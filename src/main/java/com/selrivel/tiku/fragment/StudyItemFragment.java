/*
 * Shows one user's courses or classes in a swipeable list, chosen by a "type" of "course" or
 * "class". newInstance packs the list and type into fragment arguments, onCreate reads them back
 * into the matching field, and initViews then builds either the matching adapter or an empty-state
 * message from those fields. Swiping a row shows one right-side menu item; tapping it sends an
 * unjoin request through a fresh presenter, drops the row at once, and switches to the empty state
 * after the last row. onData receives the server reply under the "unjoinMyLesson" tag and reports
 * the outcome.
 */
package com.selrivel.tiku.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.StudyBean;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Each instance serves a single list kind: type picks which list, adapter, swipe menu and menu
 * listener are used, and the other list stays null.
 */
public class StudyItemFragment extends BaseFragment<TikuPresenter> implements  ItemListener {
    public static final String TAG = StudyItemFragment.class.getName();
    /**
     * Stays empty when the fragment has no arguments; then initViews matches neither branch and
     * sets no adapter and no empty state.
     */
    public String type = "";
    public SwipeRecyclerView recyclerView;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public RelativeLayout contentLayout;

    /**
     * Filled by onCreate only when type is "course"; the menu listener reads the unjoin id from it
     * by adapter position.
     */
    public List<StudyBean.DataBean.CoursesBean> courses;
    public List<StudyBean.DataBean.ClasssBean> classes;

    public QuickAdapter<StudyBean.DataBean.CoursesBean> courseAdapter;
    public QuickAdapter<StudyBean.DataBean.ClasssBean> classAdapter;

    /**
     * Passes null as the first argument and this fragment as the second; the menu listeners call
     * it again to replace the presenter before each unjoin.
     */
    public TikuPresenter newPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_item;
    }

    @Override
    public void onError(ExceptionHandler.ApiException apiException) {

    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.fragment_study_item_rv);
        emptyText = view.findViewById(R.id.base_empty_text_tv);
        emptyLayout = view.findViewById(R.id.base_empty_ll);
        // The content container, whose background turns white whenever the empty layout is shown.
        contentLayout = view.findViewById(R.id.base_empty_rl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Position is used directly as an index into courses, so it assumes the adapter rows line
        // up with that list.
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (type.equals("course")) {
                    StudyBean.DataBean.CoursesBean coursesBean = courses.get(position);
                    Intent intent = new Intent(getContext(), FreeCourseDetailActivity.class);
                    // The id becomes a string by concatenation, so an id of 42 is sent as "42".
                    intent.putExtra("courseorclassid", coursesBean.getId() + "");
                    intent.putExtra("type", "course");
                    intent.putExtra("isbug", "course");
                    startActivity(intent);
                } else if (type.equals("class")) {
                }
            }
        });

        // Relies on onCreate having already set type and the list from the arguments.
        if (type.equals("course")) {
            // Null and empty lists are treated alike: the list is hidden and the empty layout with
            // its message is shown.
            if (courses == null || courses.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                contentLayout.setBackgroundColor(Color.WHITE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText("暂无课程，赶紧去加入吧");
            } else {
                // Each row shows the course title, its cover image and a circular progress value
                // taken from getPre.
                courseAdapter = new QuickAdapter<StudyBean.DataBean.CoursesBean>(courses) {
                    @Override
                    public int getItemLayout(int viewType) {
                        return R.layout.fragment_study_course_item;
                    }

                    @Override
                    public void convert(MyViewHolder viewHolder, StudyBean.DataBean.CoursesBean data, int position) {
                        viewHolder.setText(R.id.fragment_study_course_item_content_tv, data.getTitle());
                        // Load the cover image, fitted to the view, with a placeholder
                        RequestCreator requestBuilder = Picasso.with(StudyItemFragment.this.getContext()).load("https://files.example/" + data.getCover());
                        requestBuilder.fit();
                        requestBuilder.placeholder(R.drawable.place_course_cover_per);
                        requestBuilder.into((ImageView) viewHolder.getView(R.id.fragment_study_course_item_cover_iv));
                        viewHolder.setProgress(R.id.fragment_study_course_item_circleProgressBar, data.getPre());
                        LogUtils.d(TAG, "data.getPre():" + data.getPre());
                    }
                };
                // Swipe menus are attached only for a non-empty list, so an empty list never
                // offers unjoin.
                recyclerView.setSwipeMenuCreator(courseMenuCreator);
                recyclerView.setOnItemMenuClickListener(courseMenuClickListener);
                recyclerView.setAdapter(courseAdapter);
            }
        } else if (type.equals("class")) {
            if (classes == null || classes.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                contentLayout.setBackgroundColor(Color.WHITE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText("暂无班级，赶紧去加入吧");
            } else {
                classAdapter = new QuickAdapter<StudyBean.DataBean.ClasssBean>(classes) {
                    @Override
                    public int getItemLayout(int viewType) {
                        return R.layout.fragment_study_class_item;
                    }

                    @Override
                    public void convert(MyViewHolder viewHolder, StudyBean.DataBean.ClasssBean data, int position) {
                        viewHolder.setText(R.id.fragment_study_class_item_content_tv, data.getTitle());
                    }
                };

                recyclerView.setSwipeMenuCreator(classMenuCreator);
                recyclerView.setOnItemMenuClickListener(classMenuClickListener);
                recyclerView.setAdapter(classAdapter);
            }
        }
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void setViewData(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type keeps its default and both lists stay null.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            // Only the exact strings "course" and "class" load a list; any other type leaves both
            // lists null.
            if (TextUtils.equals(args.getString("type"), "course")) {
                // Unchecked cast from Serializable; it holds only when the value was stored by
                // newInstance under the same key.
                courses = (List<StudyBean.DataBean.CoursesBean>) Objects.requireNonNull(args).getSerializable("study_course");
            } else if (TextUtils.equals(args.getString("type"), "class")) {
                classes = (List<StudyBean.DataBean.ClasssBean>) Objects.requireNonNull(args).getSerializable("study_class");
            }
        }
    }

    /**
     * type must not be null, since equals is called on it; data must implement Serializable, for
     * example an ArrayList, or the cast throws ClassCastException. A type other than "course" or
     * "class" stores only the type and no list.
     */
    public static Fragment newInstance(List<?> data, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        if (type.equals("course")) {
            args.putSerializable("study_course", (Serializable) data);
        } else if (type.equals("class")) {
            args.putSerializable("study_class", (Serializable) data);
        }
        Fragment fragment = new StudyItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds one item to the right-side menu for every view type, filling the row height and sizing
     * its width to the label.
     */
    public SwipeMenuCreator courseMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setBackgroundColorResource(R.color.bg_red);
        deleteItem.setText(R.string.unjoin_course);
        deleteItem.setTextColor(getResources().getColor(R.color.bg));
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Ordering matters: the menu is closed, the request is sent, and only then is the row removed.
     */
    public OnItemMenuClickListener courseMenuClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        HashMap<String, String> params = new HashMap<>();
        // The id is read before removeItem so it belongs to the swiped row rather than the row
        // that moves into its position.
        params.put("id", String.valueOf(courses.get(adapterPosition).getId()));
        params.put("type", "course");
        // A new presenter is attached here so the unjoin result comes back to onData under
        // the "unjoinMyLesson" key.
        presenter = newPresenter();
        presenter.attachView(this);
        presenter.unjoinMyLesson(params);
        // The row is removed at once, without waiting for the server; a failed unjoin only logs in
        // onData, so the row stays gone.
        courseAdapter.removeItem(adapterPosition);
        // When the last row is gone, the same empty state as initViews is shown, so the screen
        // matches a fresh open with no courses.
        if (courseAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            contentLayout.setBackgroundColor(Color.WHITE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("暂无课程，赶紧去加入吧");
        }

    };

    /**
     * Same layout as the course menu, differing only in its label resource.
     */
    public SwipeMenuCreator classMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setBackgroundColorResource(R.color.bg_red);
        deleteItem.setText(R.string.unjoin_class);
        deleteItem.setTextColor(getResources().getColor(R.color.bg));
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Mirrors the course listener, sending type "class" and the class id through the same
     * unjoinMyLesson call, so its reply arrives under the same tag.
     */
    public OnItemMenuClickListener classMenuClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(classes.get(adapterPosition).getId()));
        params.put("type", "class");
        presenter = newPresenter();
        presenter.attachView(this);
        presenter.unjoinMyLesson(params);
        classAdapter.removeItem(adapterPosition);
        if (classAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            contentLayout.setBackgroundColor(Color.WHITE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("暂无班级，赶紧去加入吧");
        }
    };

    @Override
    public void onData(Object data, String tag) {
        // Course and class unjoins share this tag, so both show the same success toast.
        if (TextUtils.equals(tag, "unjoinMyLesson")) {
            // Read "status_code" from the JSON response
            String status = new JsonParser().parse(data.toString()).getAsJsonObject().get("status_code").getAsString();
            // The code is compared as a string; a numeric 200 in the JSON also reads as "200"
            // through getAsString. Any other code is only logged, with no toast.
            if (TextUtils.equals(status, "200")) {
                ToastUtils.showShort("课程取消成功");
                LogUtils.d(TAG, "课程取消成功");
            } else {
                LogUtils.d(TAG, "课程取消失败");
            }
        }
    }

    @Override
    public void onDone(String tag) {

    }
}
