/*
 * Gives SnapHelper page-based targets taken from PagerGridLayoutManager. Every method casts the
 * layout manager, so the RecyclerView must use a PagerGridLayoutManager.
 */
package com.selrivel.tiku.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a PagerGridLayoutManager stop on whole pages: a drag settles on the nearest page, a fling
 * turns one page in its direction.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // The snap view is a page's first item, so the distance to it is the distance to its page.
        int distance = manager.getDistanceToPage(manager.getPosition(targetView));
        return manager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // The first item of the page nearest the current offset, or null if that view is not laid
        // out.
        return manager.findViewByPosition(manager.getCurrentPage() * manager.getPageItemCount());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // A forward fling from anywhere on page n goes to n + 1, and a backward fling goes to n.
        // For example, with page length 1000 at offset 1300, a forward fling goes to page 2 and a
        // backward fling to page 1.
        int page = manager.getFirstVisiblePage() + (velocity > 0 ? 1 : 0);
        // Capped at the last page; the result is never below 0, because the offset is clamped to
        // be non-negative.
        return Math.min(page, manager.getPageCount() - 1) * manager.getPageItemCount();
    }
}
