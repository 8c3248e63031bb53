/*
 * Builds a row of equal-width tabs from the items added before build(), and when a tab is tapped
 * it switches which fragment is visible in the container. setContainer, setTitleColors and addItem
 * return the bar so they can be chained. All of them must run before build(), because build()
 * creates each item's icon and title views and select() reads them. select() records currentIndex,
 * and the click handler uses it to ignore taps on the tab already shown. The listener hears only
 * taps, not the first selection that build() makes.
 */
package com.selrivel.tiku.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.listener.IndexListener;

/**
 * Tab bar of the main screen. Each tab has a fragment, a title and two icons; build() lays the
 * tabs out and shows the first. A tap shows that tab's fragment in the container and reports its
 * index.
 */
public class BottomBar extends LinearLayout {
    /**
     * Id of the view that fragments are added to; it is 0 until setContainer is called.
     */
    public int containerId;
    /**
     * These hold resolved colour ints, and both stay 0 until setTitleColors is called.
     */
    public int titleColor;
    public int selectedTitleColor;
    public List<Item> items = new ArrayList<>();
    /**
     * Stays -1 until the first select(), so before build() no tab counts as current.
     */
    public int currentIndex = -1;
    public IndexListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The id of the view the tab fragments are shown in.
     */
    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * Accepts strings in the formats Color.parseColor understands, such as "#333333"; a string it
     * cannot parse throws IllegalArgumentException.
     */
    public BottomBar setTitleColors(String titleColor, String selectedTitleColor) {
        this.titleColor = Color.parseColor(titleColor);
        this.selectedTitleColor = Color.parseColor(selectedTitleColor);
        return this;
    }

    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int icon, int selectedIcon) {
        items.add(new Item(fragmentClass, title, icon, selectedIcon));
        return this;
    }

    /**
     * Removes earlier tab views first, so build() can run again after more items are added. With
     * no items, select(0) only commits an empty transaction and sets currentIndex to 0.
     */
    public void build() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so that each click listener captures its own tab's index
            // rather than the loop variable.
            final int index = i;
            Item item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            item.iconView = new ImageView(getContext());
            tab.addView(item.iconView, new LayoutParams(dp(24), dp(24)));
            item.titleView = new TextView(getContext());
            item.titleView.setText(item.title);
            item.titleView.setTextSize(12);
            tab.addView(item.titleView);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already shown changes nothing and is not reported to the
                    // listener.
                    if (index == currentIndex)
                        return;
                    select(index);
                    if (listener != null)
                        listener.onIndex(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void setOnItemClickListener(IndexListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the tab's fragment, adding it on its first selection, and hides the one shown before.
     * A fragment restored with the activity is found again by its tag, the class name.
     */
    public final void select(int index) {
        // The fragments belong to the hosting activity's manager, so this bar's fragments share it
        // with the rest of that activity.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            boolean selected = i == index;
            item.iconView.setImageResource(selected ? item.selectedIcon : item.icon);
            item.titleView.setTextColor(selected ? selectedTitleColor : titleColor);
            // The tag is the fragment class name, so two items with the same fragment class
            // resolve to one fragment.
            Fragment fragment = manager.findFragmentByTag(item.fragmentClass.getName());
            // On a tab's first selection the fragment is created through the manager's
            // FragmentFactory and added under its tag; later selections only show it. Unselected
            // tabs whose fragment was never added are skipped.
            if (selected && fragment == null) {
                fragment = manager.getFragmentFactory().instantiate(getContext().getClassLoader(), item.fragmentClass.getName());
                transaction.add(containerId, fragment, item.fragmentClass.getName());
            } else if (selected) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Icons and title colours change at once, while the fragment changes apply when the
        // committed transaction runs.
        transaction.commit();
        currentIndex = index;
    }

    /**
     * Unwraps ContextWrapper layers until it reaches the FragmentActivity, which is needed when
     * the view was inflated with a wrapped context.
     */
    public final FragmentActivity getActivity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity))
            context = ((ContextWrapper) context).getBaseContext();
        return (FragmentActivity) context;
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.625, dp(24) gives 63.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Holds one tab: the fragment class, title and icons given to addItem, plus the views that
     * build() creates and select() recolours.
     */
    public static class Item {
        public Class<? extends Fragment> fragmentClass;
        public String title;
        public int icon;
        public int selectedIcon;
        public ImageView iconView;
        public TextView titleView;

        public Item(Class<? extends Fragment> fragmentClass, String title, int icon, int selectedIcon) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.icon = icon;
            this.selectedIcon = selectedIcon;
        }
    }
}
