/*
 * Lists a course's teaching materials as expandable chapter groups and opens a document when one
 * is tapped. newInstance stores the nested material lists in the arguments, onCreate reads them
 * back, and initViews wires the list and calls buildGroups, which builds one Group per inner list
 * for the adapter. Header taps expand or collapse a chapter and update that Group's expanded flag
 * to match. Document taps pass the item's name and path to WebOfficeActivity.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.WebOfficeActivity;
import com.selrivel.tiku.adapter.CourseDetailTeachingMaterialsExpandedAdapter;
import com.selrivel.tiku.bean.CourseDetailBean;
import com.selrivel.tiku.bean.Group;
import com.selrivel.tiku.bean.GroupMember;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseDetailTeachingMaterialsFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    public SwipeRecyclerView recyclerView;
    public CourseDetailTeachingMaterialsExpandedAdapter adapter;
    public List<Group> groupList;
    public List<List<CourseDetailBean.DataBeanX.DataBean.LessonsWordBean>> wordLists;

    public static Fragment newInstance(List<List<CourseDetailBean.DataBeanX.DataBean.LessonsWordBean>> wordLists) {
        Bundle args = new Bundle();
        // The cast requires a Serializable list at runtime, and the key "lessonswordlist" must
        // match the one onCreate reads.
        args.putSerializable("lessonswordlist", (Serializable) wordLists);
        CourseDetailTeachingMaterialsFragment fragment = new CourseDetailTeachingMaterialsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_teaching_materials_frament;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Without arguments wordLists stays null, which buildGroups treats as having no groups.
        if (b != null) {
            wordLists = (List<List<CourseDetailBean.DataBeanX.DataBean.LessonsWordBean>>) Objects.requireNonNull(b).getSerializable("lessonswordlist");
        }
    }

    @Override
    public void setViewData(View rootView) {

    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.teaching_materials_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is read only at tap time, so registering the listener before the adapter exists
        // below is fine.
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (adapter.isGroupHeader(position)) {
                    int groupPosition = adapter.getGroupPosition(position);
                    if (adapter.isExpanded(groupPosition)) {
                        // The Group's flag and header are updated before collapsing so the model
                        // matches the adapter's expanded state; the expand branch mirrors this.
                        groupList.get(groupPosition).setExpanded(false);
                        adapter.refreshGroupHeader(groupPosition);
                        adapter.collapseGroup(groupPosition);
                    } else {
                        groupList.get(groupPosition).setExpanded(true);
                        adapter.refreshGroupHeader(groupPosition);
                        adapter.expandGroup(groupPosition);
                    }
                } else {
                    int groupPosition = adapter.getGroupPosition(position);
                    int childPosition = adapter.getChildPosition(position);
                    // The member's name and path, copied from the source item in buildGroups, go
                    // under "word_name" and "word_path" for WebOfficeActivity.
                    Bundle bundle=new Bundle();
                    bundle.putString("word_name",groupList.get(groupPosition).getMemberList().get(childPosition).getName());
                    bundle.putString("word_path",groupList.get(groupPosition).getMemberList().get(childPosition).getPath());
                    ActivityUtils.startActivity(bundle,WebOfficeActivity.class);
                }
            }
        });
        // Must exist before buildGroups, which calls setGroups on it.
        adapter = new CourseDetailTeachingMaterialsExpandedAdapter(getContext());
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

    public final void buildGroups() {
        // Reset before the null check, so groupList is never null after this runs, even when the
        // method returns without touching the adapter.
        groupList = new ArrayList<>();
        if(wordLists==null){
            return;
        }
        for (int i = 0; i < wordLists.size(); i++) {
            Group group = new Group();
            // Each inner list must hold at least one item, because the chapter name is read from
            // its first entry; members carry only the title and path of each item.
            group.setName(wordLists.get(i).get(0).getChapter());

            group.setMemberList(new ArrayList<GroupMember>());
            for (int j = 0; j < wordLists.get(i).size(); j++) {
                GroupMember member = new GroupMember();
                member.setName(wordLists.get(i).get(j).getTitle());
                member.setPath(wordLists.get(i).get(j).getPath());
                group.getMemberList().add(member);
            }
            groupList.add(group);
        }
        adapter.setGroups(groupList);
        adapter.notifyDataSetChanged();
    }
}
