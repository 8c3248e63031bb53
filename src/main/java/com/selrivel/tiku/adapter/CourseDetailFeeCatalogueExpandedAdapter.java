/*
 * Fills the catalogue of a paid course on top of ExpandableAdapter: Group rows show only a chapter
 * name and an arrow, GroupMember rows a name and a status background. A lesson's background comes
 * from three cases: the lesson picked by setSelection shows study-now, a lesson whose isIstry() is
 * true shows the over background, and any other the off background. FeeMemberViewHolder.bind first
 * sets the isIstry-based background and onBindMemberViewHolder then replaces it for the selected
 * lesson, so the selection wins.
 */
package com.selrivel.tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.Group;
import com.selrivel.tiku.bean.GroupMember;
import com.selrivel.tiku.view.ExpandableAdapter;

import java.util.List;

public class CourseDetailFeeCatalogueExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    /**
     * -1 marks no selection, since no position can match it.
     */
    private int selectedGroup = -1;
    private int selectedMember = -1;
    public CourseDetailFeeCatalogueExpandedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    private List<Group> groups;
    private LayoutInflater inflater;
    // 更新数据
    public void setGroups(List<Group> groups) {
        // Keeps the caller's list itself; nothing is redrawn until a notify such as the one in
        // setSelection.
        this.groups = groups;
    }
    // 创建组的 ViewHolder
    @Override
    public ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_catalogue_expanded_group_fee, parent, false);
        return new FeeGroupViewHolder(view, this);
    }
    // 返回组的数量
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    // 返回每个组内的成员数量
    @Override
    public int getMemberCount(int groupPosition) {
        // A chapter with a null member list shows 0 lessons.
        List<GroupMember> members = groups.get(groupPosition).getMemberList();
        return members == null ? 0 : members.size();
    }

    /**
     * e.g. setSelection(0, 1) highlights the second lesson of the first chapter and redraws every
     * row so no older highlight stays.
     */
    public void setSelection(int groupPosition, int memberPosition) {
        selectedGroup = groupPosition;
        selectedMember = memberPosition;
        notifyDataSetChanged(); // 刷新列表
    }
    // 创建成员的 ViewHolder
    @Override
    public ViewHolder onCreateMemberViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_catalogue_expanded_member_fee, parent, false);
        return new FeeMemberViewHolder(view, this);
    }

    // 绑定组的数据
    @Override
    public void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition) {
        FeeGroupViewHolder viewHolder = (FeeGroupViewHolder) holder;
        Group group = groups.get(groupPosition);
        viewHolder.bind(group);
    }

    // 绑定成员的数据
    @Override
    public void onBindMemberViewHolder(@NonNull ViewHolder holder, int groupPosition, int memberPosition) {
        FeeMemberViewHolder viewHolder = (FeeMemberViewHolder) holder;
        GroupMember member = groups.get(groupPosition).getMemberList().get(memberPosition);
        viewHolder.bind(member);
        // Both indexes are compared because lesson indexes restart at 0 in each chapter.
        if (selectedGroup == groupPosition && selectedMember == memberPosition) {
            viewHolder.statusView.setBackgroundResource(R.drawable.icon_course_details_study_now_bg);
        } else {
            // Makes the same isIstry choice bind made, so the else path leaves the row as bind
            // drew it; every branch sets a background so a reused holder drops an earlier row's
            // highlight.
            if (groups.get(groupPosition).getMemberList().get(memberPosition).isIstry()) {
                viewHolder.statusView.setBackgroundResource(R.drawable.icon_course_details_study_over_bg);
            }else{
                viewHolder.statusView.setBackgroundResource(R.drawable.icon_course_details_study_off_now_bg);
            }
        }

    }
    // 组的 ViewHolder
    public static class FeeGroupViewHolder extends ViewHolder {
        private TextView title;
        private ImageView arrow;

        public FeeGroupViewHolder(@NonNull View itemView, CourseDetailFeeCatalogueExpandedAdapter adapter) {
            super(itemView, adapter);
            title = itemView.findViewById(R.id.tv_chapter_title);
            arrow = itemView.findViewById(R.id.img_arrow);
        }

        /**
         * Only name and arrow are bound; unlike the free catalogue there are no minutes or
         * progress.
         */
        public void bind(Group group) {
            title.setText(group.getName());
            arrow.setSelected(group.isExpanded());
        }
    }
    public static class FeeMemberViewHolder extends ViewHolder {
        private TextView name;
        private TextView statusView;

        public FeeMemberViewHolder(@NonNull View itemView, CourseDetailFeeCatalogueExpandedAdapter adapter) {
            super(itemView, adapter);
            name = itemView.findViewById(R.id.tv_kpoint_title);
            statusView = itemView.findViewById(R.id.tv_study_now);
        }

        public void bind(GroupMember member) {
            name.setText(member.getName());
            // The background chosen here is final only for rows that are not selected; the adapter
            // overwrites it right after for the selected lesson.
            if (member.isIstry()) {
                statusView.setBackgroundResource(R.drawable.icon_course_details_study_over_bg);
            }else{
                statusView.setBackgroundResource(R.drawable.icon_course_details_study_off_now_bg);
            }
        }
    }
}
