/*
 * Fills an expandable list of course materials on top of ExpandableAdapter: Group rows show a
 * chapter name and an arrow that follows the expanded state, GroupMember rows show only a name.
 * The adapter keeps no selection state and sets no click handling of its own. Data comes from
 * setGroups, which stores the list without a refresh.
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

public class CourseDetailTeachingMaterialsExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    public CourseDetailTeachingMaterialsExpandedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null until setGroups runs; getGroupCount reports 0 chapters meanwhile.
     */
    private List<Group> groups;
    private LayoutInflater inflater;

    // 更新数据
    public void setGroups(List<Group> groups) {
        // Keeps the caller's list as is and triggers no redraw; showing it needs a separate
        // notify.
        this.groups = groups;
    }

    // 创建组的 ViewHolder
    @Override
    public ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_catalogue_expanded_group_materials, parent, false);
        return new MaterialGroupViewHolder(view, this);
    }

    // 返回组的数量
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    // 返回每个组内的成员数量
    @Override
    public int getMemberCount(int groupPosition) {
        // Reads groups without a null check, so setGroups must have stored a list; a chapter with
        // a null member list shows 0 rows.
        List<GroupMember> members = groups.get(groupPosition).getMemberList();
        return members == null ? 0 : members.size();
    }

    // 创建成员的 ViewHolder
    @Override
    public ViewHolder onCreateMemberViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_catalogue_expanded_member_materials, parent, false);
        return new MaterialMemberViewHolder(view, this);
    }

    // 绑定组的数据
    @Override
    public void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition) {
        // onCreateGroupViewHolder here builds only MaterialGroupViewHolder, which this cast relies
        // on.
        MaterialGroupViewHolder viewHolder = (MaterialGroupViewHolder) holder;
        Group group = groups.get(groupPosition);
        viewHolder.bind(group);
    }

    // 绑定成员的数据
    @Override
    public void onBindMemberViewHolder(@NonNull ViewHolder holder, int groupPosition, int memberPosition) {
        // Likewise, member holders here are all MaterialMemberViewHolder, made by
        // onCreateMemberViewHolder.
        MaterialMemberViewHolder viewHolder = (MaterialMemberViewHolder) holder;
        GroupMember member = groups.get(groupPosition).getMemberList().get(memberPosition);
        viewHolder.bind(member);

    }

    // 组的 ViewHolder
    public static class MaterialGroupViewHolder extends ViewHolder {
        private TextView title;
        private ImageView arrow;

        public MaterialGroupViewHolder(@NonNull View itemView, CourseDetailTeachingMaterialsExpandedAdapter adapter) {
            super(itemView, adapter);
            title = itemView.findViewById(R.id.tv_chapter_title);
            arrow = itemView.findViewById(R.id.img_arrow);
        }

        public void bind(Group group) {
            title.setText(group.getName());
            // Set on every bind because a reused holder still shows the previous chapter's arrow
            // state.
            arrow.setSelected(group.isExpanded());
        }
    }

    // 成员的 ViewHolder
    public static class MaterialMemberViewHolder extends ViewHolder {
        private TextView name;

        public MaterialMemberViewHolder(@NonNull View itemView, CourseDetailTeachingMaterialsExpandedAdapter adapter) {
            super(itemView, adapter);
            name = itemView.findViewById(R.id.tv_kpoint_title);

        }

        public void bind(GroupMember member) {
            name.setText(member.getName());
        }
    }
}
