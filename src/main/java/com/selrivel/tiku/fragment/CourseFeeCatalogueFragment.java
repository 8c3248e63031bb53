/*
 * Shows a paid course's lesson catalogue as an expandable list with one group per chapter. The
 * lessons arrive as a list of lists through newInstance's arguments and are read back in onCreate.
 * initViews creates the adapter, and buildGroups then turns the lessons into Group and GroupMember
 * rows. The groups list is shared by buildGroups and the click listener, which uses adapter
 * positions as indexes into it. Tapping a chapter toggles its expansion. Tapping a lesson either
 * plays it in the host FeeCourseDetailActivity or offers to buy the course.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.CourseDetailFeeCatalogueExpandedAdapter;
import com.selrivel.tiku.bean.FeeCourseDetailBean;
import com.selrivel.tiku.bean.Group;
import com.selrivel.tiku.bean.GroupMember;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.video.FeeCourseDetailActivity;
import com.easefun.polyvsdk.PolyvBitRate;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.dialog.ConfirmDialog;
import app.listener.ItemListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseFeeCatalogueFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    /**
     * Indexes into this list match the adapter's group indexes because the adapter receives this
     * same list in buildGroups.
     */
    public List<Group> groups;
    /**
     * Holds one inner list per chapter, read from the "lessonslist" argument; it stays null when
     * the fragment has no arguments.
     */
    public List<List<FeeCourseDetailBean.DataBeanX.DataBean.LessonsBean>> lessons;
    public CourseDetailFeeCatalogueExpandedAdapter adapter;

    @BindView(R.id.catalogue_fee_rv)
    public SwipeRecyclerView mCatalogueFeeRecyclerView;


    public CourseFeeCatalogueFragment() {
        // Required empty public constructor
    }


    @Override
    public void setViewData(View view) {

    }

    /**
     * Rebuilds groups from lessons and replaces the adapter's data: one group per inner list, one
     * member per lesson. Needs lessons and adapter to be non-null. An empty inner list gets no
     * group, because the group name is read from its first element.
     */
    public final void buildGroups() {
        // Each call makes a fresh list, so rebuilding never appends to groups from an earlier
        // call.
        groups = new ArrayList<>();
        for (int i = 0; i < lessons.size(); i++) {
            // For example, [[a, b], [], [c]] yields two groups: a's chapter with members a and b,
            // then c's chapter with c. Group indexes can therefore differ from lesson indexes.
            if (lessons.get(i).isEmpty()) {
                continue;
            }
            Group group = new Group();
            group.setName(lessons.get(i).get(0).getChapter());
            group.setMemberList(new ArrayList<GroupMember>());
            for (int j = 0; j < lessons.get(i).size(); j++) {
                GroupMember item = new GroupMember();
                item.setId(lessons.get(i).get(j).getId());
                item.setName(lessons.get(i).get(j).getTitle());
                // Only an is_try value of 1 marks a lesson as playable; the click listener treats
                // every other value as paid.
                item.setIstry(lessons.get(i).get(j).getIs_try() == 1);

                // A null vid leaves the member's vid at whatever GroupMember holds by default.
                if (lessons.get(i).get(j).getVid() != null){
                    item.setVid(lessons.get(i).get(j).getVid());
                }
                group.getMemberList().add(item);
            }
            groups.add(group);
        }
        // The whole list was replaced, so the adapter is told that all of its data changed.
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }


    /**
     * These presenter callbacks do nothing; the catalogue is built from the arguments alone.
     */
    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance, and lessons then
        // stays null.
        Bundle args = getArguments();
        if (args != null) {
            // The cast is unchecked, so the argument's element types are only checked later, when
            // elements are read.
            lessons = (List<List<FeeCourseDetailBean.DataBeanX.DataBean.LessonsBean>>) Objects.requireNonNull(args).getSerializable("lessonslist");
        }
    }

    public static CourseFeeCatalogueFragment newInstance(List<List<FeeCourseDetailBean.DataBeanX.DataBean.LessonsBean>> listLessons) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list implements Serializable; an
        // ArrayList, for example, does.
        args.putSerializable("lessonslist", (Serializable) listLessons);
        CourseFeeCatalogueFragment fragment = new CourseFeeCatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_fee_catalogue;
    }

    @Override
    public void initViews(View view) {
        mCatalogueFeeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener reads adapter only when a row is clicked, so the adapter may still be
        // assigned below.
        mCatalogueFeeRecyclerView.setOnItemClickListener(new OnItemClickListener() { // 列表视图点击监听。
            @Override
            public void onItemClick(View itemView, int position) {
                if (adapter.isGroup(position)) {
                    int groupIndex = adapter.getGroupIndex(position);
                    // The group's flag is set and its header redrawn before the member rows are
                    // collapsed or expanded, so the header reflects the new state.
                    if (adapter.isExpanded(groupIndex)) {
                        groups.get(groupIndex).setExpanded(false);
                        adapter.notifyGroupChanged(groupIndex);
                        adapter.collapseGroup(groupIndex);
                    } else {
                        groups.get(groupIndex).setExpanded(true);
                        adapter.notifyGroupChanged(groupIndex);
                        adapter.expandGroup(groupIndex);
                    }
                } else {
                    int groupIndex = adapter.getGroupIndex(position);
                    int memberIndex = adapter.getMemberIndex(position);

                    // Trial lessons play right away; any other lesson opens the purchase prompt.
                    if (groups.get(groupIndex).getMemberList().get(memberIndex).isIstry()) {
                        String vid = groups.get(groupIndex).getMemberList().get(memberIndex).getVid();
                        int lessonId = groups.get(groupIndex).getMemberList().get(memberIndex).getId();
                        // The "changevideo" event carries the vid and lesson id to any EventBus
                        // subscribers, and the host activity is then told to play the same vid.
                        EventBus.getDefault().post(new MessageEvent("changevideo",vid,lessonId));
                        ((FeeCourseDetailActivity) Objects.requireNonNull(getActivity())).play(vid, PolyvBitRate.ziDong.getNum(), true, false);
                        // Marks the tapped lesson as the current selection in the adapter.
                        adapter.setSelection(groupIndex, memberIndex);
                    } else {
                        // The dialog cannot be cancelled by tapping outside it, so the user must
                        // pick one of its two buttons.
                        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), false);
                        dialog.setType(-1);
                        dialog.setTitle("提示");
                        dialog.setOutsideCancelable(false);
                        dialog.setMessage("当前为付费课，是否去购买？");
                        dialog.setConfirmText("去购买");
                        dialog.setCancelText("取消");
                        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                // HostActivity receives the purchase choice together with the host
                                // activity's course or class id and type, and both are read
                                // through a cast to FeeCourseDetailActivity.
                                Bundle bundle = new Bundle();
                                bundle.putString("choosetype", "gotobugcourse");
                                bundle.putString("courseOrClassId", ((FeeCourseDetailActivity) getActivity()).courseOrClassId);
                                bundle.putString("type", ((FeeCourseDetailActivity) getActivity()).type);
                                ActivityUtils.startActivity(bundle, HostActivity.class);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                }
            }
        });
        // The adapter must be set before buildGroups runs, because buildGroups passes the groups
        // to it.
        adapter = new CourseDetailFeeCatalogueExpandedAdapter(getContext());
        mCatalogueFeeRecyclerView.setAdapter(adapter);
        buildGroups();

    }

    @Override
    public void initData(View view) {
    }
}
