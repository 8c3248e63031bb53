/*
 * Connects CourseOrClassListFragment to its inflated layout: the constructor looks up each view in
 * the source view by id, stores it in the fragment's matching field, and attaches a debounced
 * click listener to the eight clickable views. The back arrow's listener calls the no-argument
 * onViewClicked; the other seven pass the clicked view to onViewClicked(View), which switches on
 * its id. References to the clickable views are kept here so unbind can detach their listeners
 * after clearing the fragment's fields.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;

public class CourseOrClassListFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which also marks the bindings as cleared.
     */
    public CourseOrClassListFragment target;

    /**
     * Held only so unbind can remove this view's click listener; the fragment's own field for it
     * is cleared separately.
     */
    public View headLeftView;
    public View hotsellView;
    public View moodsView;
    public View priceView;
    public View preparationView;
    public View chooseBackView;
    public View chooseResetView;
    public View chooseTrueView;

    /**
     * Runs on the main thread. A missing id makes findRequiredView throw and a view of the wrong
     * class makes castView throw, each naming the quoted field in its message, so a layout lacking
     * any of these views fails here rather than at first use.
     */
    @UiThread
    public CourseOrClassListFragment_ViewBinding(final CourseOrClassListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
        target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
        headLeftView = view;
        // DebouncingOnClickListener passes a click to doClick and ignores further clicks on any
        // such listener until a re-enable posted to the main thread has run, so a quick double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Views that only need a field and no listener are found and cast in one call by
        // findRequiredViewAsType.
        target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.courselist_ll_hotsell, "field 'courselistLlHotsell' and method 'onViewClicked'");
        target.courselistLlHotsell = Utils.castView(view, R.id.courselist_ll_hotsell, "field 'courselistLlHotsell'", LinearLayout.class);
        hotsellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.courselist_ll_moods, "field 'courselistLlMoods' and method 'onViewClicked'");
        target.courselistLlMoods = Utils.castView(view, R.id.courselist_ll_moods, "field 'courselistLlMoods'", LinearLayout.class);
        moodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courselistLlPriceImg = Utils.findRequiredViewAsType(source, R.id.courselist_ll_price_img, "field 'courselistLlPriceImg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.courselist_ll_price, "field 'courselistLlPrice' and method 'onViewClicked'");
        target.courselistLlPrice = Utils.castView(view, R.id.courselist_ll_price, "field 'courselistLlPrice'", LinearLayout.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courselistLlPreparationImg = Utils.findRequiredViewAsType(source, R.id.courselist_ll_preparation_img, "field 'courselistLlPreparationImg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.courselist_ll_preparation, "field 'courselistLlPreparation' and method 'onViewClicked'");
        target.courselistLlPreparation = Utils.castView(view, R.id.courselist_ll_preparation, "field 'courselistLlPreparation'", LinearLayout.class);
        preparationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courselistLlHotsellText = Utils.findRequiredViewAsType(source, R.id.courselist_ll_hotsell_text, "field 'courselistLlHotsellText'", TextView.class);
        target.courselistLlMoodsText = Utils.findRequiredViewAsType(source, R.id.courselist_ll_moods_text, "field 'courselistLlMoodsText'", TextView.class);
        target.courselistFramelayout = Utils.findRequiredViewAsType(source, R.id.courselist_framelayout, "field 'courselistFramelayout'", FrameLayout.class);
        // navView is the drawer panel that the fragment's preparation tab opens and the back and
        // confirm buttons close.
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", LinearLayout.class);
        target.courselistDrawerlayout = Utils.findRequiredViewAsType(source, R.id.courselist_drawerlayout, "field 'courselistDrawerlayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.course_list_choose_back, "field 'courseListChooseBack' and method 'onViewClicked'");
        target.courseListChooseBack = Utils.castView(view, R.id.course_list_choose_back, "field 'courseListChooseBack'", TextView.class);
        chooseBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courseListChooseRv = Utils.findRequiredViewAsType(source, R.id.course_list_choose_rv, "field 'courseListChooseRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.course_list_choose_reset, "field 'courseListChooseReset' and method 'onViewClicked'");
        target.courseListChooseReset = Utils.castView(view, R.id.course_list_choose_reset, "field 'courseListChooseReset'", Button.class);
        chooseResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_list_choose_true, "field 'courseListChooseTrue' and method 'onViewClicked'");
        target.courseListChooseTrue = Utils.castView(view, R.id.course_list_choose_true, "field 'courseListChooseTrue'", Button.class);
        chooseTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courseListChooseRvNext = Utils.findRequiredViewAsType(source, R.id.course_list_choose_rv_next, "field 'courseListChooseRvNext'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseOrClassListFragment target = this.target;
        // target doubles as the record of whether bindings are live, so it is cleared before
        // anything else and a second unbind call throws here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment no longer holds views of the destroyed hierarchy; any later use
        // of these fields in the fragment throws NullPointerException.
        target.headLeft = null;
        target.headCenter = null;
        target.courselistLlHotsell = null;
        target.courselistLlMoods = null;
        target.courselistLlPriceImg = null;
        target.courselistLlPrice = null;
        target.courselistLlPreparationImg = null;
        target.courselistLlPreparation = null;
        target.courselistLlHotsellText = null;
        target.courselistLlMoodsText = null;
        target.courselistFramelayout = null;
        target.navView = null;
        target.courselistDrawerlayout = null;
        target.courseListChooseBack = null;
        target.courseListChooseRv = null;
        target.courseListChooseReset = null;
        target.courseListChooseTrue = null;
        target.courseListChooseRvNext = null;

        // Removing each listener stops the views from holding listeners that still reference the
        // fragment.
        headLeftView.setOnClickListener(null);
        headLeftView = null;
        hotsellView.setOnClickListener(null);
        hotsellView = null;
        moodsView.setOnClickListener(null);
        moodsView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        preparationView.setOnClickListener(null);
        preparationView = null;
        chooseBackView.setOnClickListener(null);
        chooseBackView = null;
        chooseResetView.setOnClickListener(null);
        chooseResetView = null;
        chooseTrueView.setOnClickListener(null);
        chooseTrueView = null;
    }
}
