/*
 * ViewPager calls transformPage on every scroll step with the page's offset from the current
 * position.
 */
package com.selrivel.tiku.animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Folds a page like an accordion: a page leaving to one side shrinks towards its outer edge.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        // An offset of 0.5 gives half width; beyond ±1 the scale stays at 0.
        page.setScaleX(Math.max(0f, 1f - Math.abs(position)));
    }
}
