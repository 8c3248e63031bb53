/*
 * Shows a course's lessons as expandable chapter groups and plays a lesson when it is tapped.
 * newInstance stores the nested lesson lists in the arguments, onCreate reads them back, and
 * initViews sets up the list and then calls buildGroups, which turns each non-empty inner list
 * into a Group of GroupMember rows for the adapter. groupList is shared by buildGroups and the
 * click handler: a tapped position is mapped by the adapter to group and child indices, which are
 * then looked up in groupList. A lesson tap posts a "changevideo" MessageEvent and asks the host
 * activity to play that lesson's vid.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.CourseDetailCatalogueExpandedAdapter;
import com.selrivel.tiku.bean.CourseDetailBean;
import com.selrivel.tiku.bean.Group;
import com.selrivel.tiku.bean.GroupMember;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.video.FreeCourseDetailActivity;
import com.easefun.polyvsdk.PolyvBitRate;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseDetailCatalogueFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    public SwipeRecyclerView recyclerView;
    public CourseDetailCatalogueExpandedAdapter adapter;
    public List<Group> groupList;
    public List<List<CourseDetailBean.DataBeanX.DataBean.LessonsBean>> lessonsList;

    public static Fragment newInstance(List<List<CourseDetailBean.DataBeanX.DataBean.LessonsBean>> lessonslist) {
        Bundle args = new Bundle();
        // The cast requires the passed list to be Serializable at runtime, such as an ArrayList,
        // or a ClassCastException is thrown here.
        args.putSerializable("lessonslist", (Serializable) lessonslist);
        CourseDetailCatalogueFragment fragment = new CourseDetailCatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_catalogue_frament;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Without arguments lessonsList stays null.
        if (b != null) {
            lessonsList= (List<List<CourseDetailBean.DataBeanX.DataBean.LessonsBean>>) Objects.requireNonNull(b).getSerializable("lessonslist");
        }
    }


    @Override
    public void setViewData(View rootView) {

    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.course_catalogue_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener reads adapter only when a row is tapped, so it can be registered before
        // adapter is created below.
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (adapter.isGroupHeader(position)) {
                    int groupPosition = adapter.getGroupPosition(position);
                    if (adapter.isExpanded(groupPosition)) {
                        // The Group's expanded flag is set and the header refreshed before
                        // collapsing, keeping the Group model in step with the adapter's expanded
                        // state that was just tested; the expand branch does the same in reverse.
                        groupList.get(groupPosition).setExpanded(false);
                        adapter.refreshGroupHeader(groupPosition);
                        adapter.collapseGroup(groupPosition);
                    } else {
                        groupList.get(groupPosition).setExpanded(true);
                        adapter.refreshGroupHeader(groupPosition);
                        adapter.expandGroup(groupPosition);
                    }
                } else {
                    // The flat position is mapped to group and child indices that index groupList
                    // directly, so groupList must be the list last passed to the adapter.
                    int groupPosition = adapter.getGroupPosition(position);
                    int childPosition = adapter.getChildPosition(position);

                    String vid= groupList.get(groupPosition).getMemberList().get(childPosition).getVid();
                    int lessonId=groupList.get(groupPosition).getMemberList().get(childPosition).getId();

                    // Posts the lesson's vid and id on the default EventBus, then asks the host to
                    // play it at the ziDong bit rate; the host must be a FreeCourseDetailActivity
                    // or the cast throws ClassCastException. vid can be null here, because
                    // buildGroups copies only a non-null vid.
                    EventBus.getDefault().post(new MessageEvent("changevideo",vid,lessonId));//发送消息
                    ((FreeCourseDetailActivity) Objects.requireNonNull(getActivity())).play(vid,PolyvBitRate.ziDong.getNum(),true,false);
                    // The tapped child is marked as selected only after playback was requested.
                    adapter.selectChild(groupPosition, childPosition);
                }
            }
        });
        // Created after the listener is registered but before buildGroups, which calls setGroups
        // on it.
        adapter = new CourseDetailCatalogueExpandedAdapter(getContext());
        recyclerView.setAdapter(adapter);
        buildGroups();

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException apiException) {

    }

    @Override
    public void initData(View rootView) {

    }

    /**
     * Rebuilds every group from lessonsList. Chapter fields are read from the first lesson, so an
     * empty inner list gets no group. For example, [[a,b],[],[c]] gives two groups with 2 and 1
     * members.
     */
    public final void buildGroups() {
        // A fresh list on each call, so calling again replaces the groups rather than appending to
        // them.
        groupList = new ArrayList<>();
        for (int i = 0; i < lessonsList.size(); i++) {
            if (lessonsList.get(i).isEmpty()) {
                continue;
            }
            Group group = new Group();
            group.setName(lessonsList.get(i).get(0).getChapter());
            group.setChapterMin(lessonsList.get(i).get(0).getChapterMin());
            group.setChapterPre(lessonsList.get(i).get(0).getChapterPre());
            group.setChapterPlanMin(lessonsList.get(i).get(0).getChapterPlanMin());
            group.setMemberList(new ArrayList<GroupMember>());
            for (int j = 0; j < lessonsList.get(i).size(); j++) {
                GroupMember member = new GroupMember();
                member.setId(lessonsList.get(i).get(j).getId());
                member.setName(lessonsList.get(i).get(j).getTitle());
                member.setMinute(lessonsList.get(i).get(j).getMinute());
                member.setPlanMin(lessonsList.get(i).get(j).getPlanMin());
                member.setPer(lessonsList.get(i).get(j).getPer());
                member.setIs_end(lessonsList.get(i).get(j).getIs_end());
                // A lesson without a vid leaves the member's vid unset.
                if(lessonsList.get(i).get(j).getVid()!=null){
                    member.setVid(lessonsList.get(i).get(j).getVid());
                }
                group.getMemberList().add(member);
            }
            groupList.add(group);
        }
        // Passes the adapter the same list that the click handler reads, so group indices from the
        // adapter match groupList.
        adapter.setGroups(groupList);
        adapter.notifyDataSetChanged();
    }
}
