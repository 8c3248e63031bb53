/*
 * Connects the four @BindView fields of ExamPageFragment to views found by id and type in a source
 * view, and clears them again. unbind nulls the target reference and all four fields.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;

public class ExamPageFragment_ViewBinding implements Unbinder {
  public ExamPageFragment target;
  
  @UiThread
  public ExamPageFragment_ViewBinding(ExamPageFragment target, View source) {
    this.target = target;
    
    target.eaxmPageDanx = Utils.findRequiredViewAsType(source, R.id.eaxm_page_danx, "field 'eaxmPageDanx'", TextView.class);
    target.eaxmPageTitle = Utils.findRequiredViewAsType(source, R.id.eaxm_page_title, "field 'eaxmPageTitle'", TextView.class);
    target.examPageDndeatill = Utils.findRequiredViewAsType(source, R.id.exam_page_dndeatill, "field 'examPageDndeatill'", TextView.class);
    target.timuDaLl = Utils.findRequiredViewAsType(source, R.id.timu_da_ll, "field 'timuDaLl'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ExamPageFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.eaxmPageDanx = null;
    target.eaxmPageTitle = null;
    target.examPageDndeatill = null;
    target.timuDaLl = null;
  }
}
