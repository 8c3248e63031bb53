/*
 * Adapts the library's parent/child expandable adapter to group and member names. Each library
 * callback forwards to an abstract method that a subclass implements, and the query and expand
 * methods forward the other way. getGroupIndex and getMemberIndex take adapter positions and
 * return the library's mapping of them.
 */
package com.selrivel.tiku.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Two-level list of groups and their members on SwipeRecyclerView's expandable adapter: every
 * group has a header row, followed by its member rows while it is expanded; all groups start
 * collapsed. Subclasses give the groups and members under the names below.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends com.yanzhenjie.recyclerview.ExpandableAdapter<VH> {
    /**
     * View types of header and member rows; the base class reserves 1 and 2 and refuses them.
     */
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_MEMBER = 4;

    public abstract int getGroupCount();

    /**
     * The number of member rows shown under the group while it is expanded.
     */
    public abstract int getMemberCount(int groupIndex);

    /**
     * viewType is always TYPE_GROUP here, and always TYPE_MEMBER for onCreateMemberViewHolder,
     * because the view-type methods below return nothing else.
     */
    public abstract VH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract VH onCreateMemberViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(@NonNull VH holder, int groupIndex);

    public abstract void onBindMemberViewHolder(@NonNull VH holder, int groupIndex, int memberIndex);

    @Override
    public int parentItemCount() {
        return getGroupCount();
    }

    @Override
    public int childItemCount(int parentPosition) {
        return getMemberCount(parentPosition);
    }

    /**
     * Every header shares one type, so subclasses cannot choose header layouts by view type.
     */
    @Override
    public int parentItemViewType(int parentPosition) {
        return TYPE_GROUP;
    }

    @Override
    public int childItemViewType(int parentPosition, int position) {
        return TYPE_MEMBER;
    }

    @Override
    public VH createParentHolder(@NonNull ViewGroup root, int viewType) {
        return onCreateGroupViewHolder(root, viewType);
    }

    @Override
    public VH createChildHolder(@NonNull ViewGroup root, int viewType) {
        return onCreateMemberViewHolder(root, viewType);
    }

    @Override
    public void bindParentHolder(@NonNull VH holder, int position) {
        onBindGroupViewHolder(holder, position);
    }

    @Override
    public void bindChildHolder(@NonNull VH holder, int parentPosition, int position) {
        onBindMemberViewHolder(holder, parentPosition, position);
    }

    /**
     * Whether the adapter position is a group's header.
     */
    public boolean isGroup(int position) {
        return isParentItem(position);
    }

    /**
     * The group an adapter position belongs to.
     */
    public int getGroupIndex(int position) {
        return parentItemPosition(position);
    }

    /**
     * The index within its group of the member at an adapter position.
     */
    public int getMemberIndex(int position) {
        return childItemPosition(position);
    }

    /**
     * Shows the group's members below its header; collapseGroup hides them again.
     */
    public void expandGroup(int groupIndex) {
        expandParent(groupIndex);
    }

    public void collapseGroup(int groupIndex) {
        collapseParent(groupIndex);
    }

    /**
     * Binds the group's header again.
     */
    public void notifyGroupChanged(int groupIndex) {
        notifyParentChanged(groupIndex);
    }

    // The names the course detail screens use for four of the above.
    public boolean isGroupHeader(int position) {
        return isGroup(position);
    }

    public int getGroupPosition(int position) {
        return getGroupIndex(position);
    }

    public int getChildPosition(int position) {
        return getMemberIndex(position);
    }

    public void refreshGroupHeader(int groupIndex) {
        notifyGroupChanged(groupIndex);
    }

    /**
     * The holder type that subclass holders must extend; it passes the adapter on to the library's
     * holder.
     */
    public static class ViewHolder extends com.yanzhenjie.recyclerview.ExpandableAdapter.ViewHolder {

        public ViewHolder(@NonNull View itemView, ExpandableAdapter<?> adapter) {
            super(itemView, adapter);
        }
    }
}
