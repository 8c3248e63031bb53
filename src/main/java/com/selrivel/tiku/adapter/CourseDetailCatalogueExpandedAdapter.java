/*
 * Fills an expandable chapter catalogue on top of ExpandableAdapter: each Group is a chapter row
 * and each GroupMember a lesson row under it, with this class supplying counts, holders and binds.
 * Chapters show name, planned over total minutes, a progress bar and an arrow; lessons show name,
 * minutes and progress. One lesson, picked by setSelection, gets the study-now background and
 * every other lesson the other background. The selection is a pair of indexes kept here, while
 * setGroups only stores the list and does not refresh.
 */
package com.selrivel.tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.Group;
import com.selrivel.tiku.bean.GroupMember;
import com.selrivel.tiku.view.ExpandableAdapter;

import java.util.List;

public class CourseDetailCatalogueExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    /**
     * -1 for both means no lesson is highlighted, since no position can equal -1.
     */
    private int selectedGroup = -1;
    private int selectedMember = -1;

    private List<Group> groups;
    private LayoutInflater inflater;

    public CourseDetailCatalogueExpandedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    // 更新数据
    public void setGroups(List<Group> groups) {
        // Stores the caller's list without notifyDataSetChanged, so new data shows only at the
        // next refresh, for example a later setSelection.
        this.groups = groups;
    }

    //创建当前组[标题栏]
    @Override
    public ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_catalogue_expanded_group, parent, false);
        return new GroupViewHolder(view, this);
    }

    // 返回组的数量
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    // 返回每个组内的成员数量
    @Override
    public int getMemberCount(int groupPosition) {
        // A chapter whose member list is null counts as 0 lessons rather than failing.
        List<GroupMember> members = groups.get(groupPosition).getMemberList();
        return members == null ? 0 : members.size();
    }

    /**
     * Records the highlighted lesson by chapter and lesson index and redraws the whole list, so
     * the old highlight goes and the new one is drawn; setSelection(1, 2) highlights the third
     * lesson of the second chapter, and -1 in either place clears it.
     */
    public void setSelection(int groupPosition, int memberPosition) {
        selectedGroup = groupPosition;
        selectedMember = memberPosition;
        notifyDataSetChanged();
    }

    /**
     * Same as setSelection under another name.
     */
    public void selectChild(int groupPosition, int memberPosition) {
        setSelection(groupPosition, memberPosition);
    }

    // 创建成员项
    @Override
    public ViewHolder onCreateMemberViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_catalogue_expanded_member, parent, false);
        return new MemberViewHolder(view, this);
    }

    // 绑定组的数据
    @Override
    public void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        Group group = groups.get(groupPosition);
        viewHolder.bind(group);
    }

    // 绑定成员的数据
    @Override
    public void onBindMemberViewHolder(@NonNull ViewHolder holder, int groupPosition, int memberPosition) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        GroupMember member = groups.get(groupPosition).getMemberList().get(memberPosition);
        viewHolder.bind(member);

        // Both indexes must match: lesson 2 of chapter 0 and lesson 2 of chapter 1 share
        // memberPosition, so memberPosition alone would light one lesson in every chapter. Both
        // branches set a background because holders are reused and would otherwise keep an earlier
        // row's highlight.
        if (selectedGroup == groupPosition && selectedMember == memberPosition) {
            viewHolder.statusView.setBackgroundResource(R.drawable.icon_course_details_study_now_bg);
        } else {
            viewHolder.statusView.setBackgroundResource(R.drawable.icon_course_details_study_off_now_bg);
        }
    }

    // 组的 ViewHolder
    public static class GroupViewHolder extends ViewHolder {
        private TextView title;
        private TextView timeText;
        private ProgressBar progressBar;
        private ImageView arrow;

        public GroupViewHolder(@NonNull View itemView, final CourseDetailCatalogueExpandedAdapter adapter) {
            super(itemView, adapter);
            title = itemView.findViewById(R.id.tv_chapter_title);
            timeText = itemView.findViewById(R.id.tv_opening_group_time);
            progressBar = itemView.findViewById(R.id.pro_group);
            arrow = itemView.findViewById(R.id.img_arrow);
        }

        public void bind(Group group) {
            title.setText(group.getName());
            // Planned over total chapter minutes, e.g. 12 and 30 give "12/30分钟".
            timeText.setText(group.getChapterPlanMin() + "/" + group.getChapterMin() + "分钟");
            progressBar.setProgress(group.getChapterPre());

            // The arrow is marked selected while the chapter is expanded; it is set on every bind
            // because a reused holder still carries the previous chapter's state.
            arrow.setSelected(group.isExpanded());
        }

    }

    // 成员的 ViewHolder
    public static class MemberViewHolder extends ViewHolder {
        private TextView name;
        private TextView statusView;
        private TextView timeText;
        private ProgressBar progressBar;

        public MemberViewHolder(@NonNull View itemView, CourseDetailCatalogueExpandedAdapter adapter) {
            super(itemView, adapter);
            name = itemView.findViewById(R.id.tv_kpoint_title);
            timeText = itemView.findViewById(R.id.tv_kpoint_minute);
            progressBar = itemView.findViewById(R.id.pro_kpoint);
            statusView = itemView.findViewById(R.id.tv_study_now);
        }

        public void bind(GroupMember member) {
            name.setText(member.getName());
            timeText.setText(member.getPlanMin() + "/" + member.getMinute() + "分钟");
            progressBar.setProgress(member.getPer());

            // A finished lesson, is_end of 1, shows a full bar whatever its per value: per 40 with
            // is_end 1 draws 100.
            if (member.getIs_end() == 1) {
                progressBar.setProgress(100);
            }
        }
    }
}
