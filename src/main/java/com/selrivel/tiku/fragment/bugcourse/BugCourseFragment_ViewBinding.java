/*
 * Wires BugCourseFragment's view fields to the views in an inflated layout, then clears them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * nulls every field and drops the target, so it succeeds only once per binding.
 */
package com.selrivel.tiku.fragment.bugcourse;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BugCourseFragment_ViewBinding implements Unbinder {
  public BugCourseFragment target;

  @UiThread
  public BugCourseFragment_ViewBinding(BugCourseFragment target, View source) {
    // The target is kept so unbind can still reach the fragment's fields after the constructor
    // returns.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mheadLeft = Utils.findRequiredViewAsType(source, R.id.headLeft, "field 'mheadLeft'", ImageView.class);
    target.mheadCenter = Utils.findRequiredViewAsType(source, R.id.headCenter, "field 'mheadCenter'", TextView.class);
    target.payGoodsImg = Utils.findRequiredViewAsType(source, R.id.payGoodsImg, "field 'payGoodsImg'", RoundedImageView.class);
    target.payGoodsName = Utils.findRequiredViewAsType(source, R.id.payGoodsName, "field 'payGoodsName'", TextView.class);
    target.payGoodsTruePrice = Utils.findRequiredViewAsType(source, R.id.payGoodsTruePrice, "field 'payGoodsTruePrice'", TextView.class);
    target.payGoodsOrgPrice = Utils.findRequiredViewAsType(source, R.id.payGoodsOrgPrice, "field 'payGoodsOrgPrice'", TextView.class);
    target.payOderCheckBox = Utils.findRequiredViewAsType(source, R.id.payOderCheckBox, "field 'payOderCheckBox'", CheckedTextView.class);
    target.payOderClause = Utils.findRequiredViewAsType(source, R.id.payOderClause, "field 'payOderClause'", TextView.class);
    target.payGoodsNeedPay = Utils.findRequiredViewAsType(source, R.id.payGoodsNeedPay, "field 'payGoodsNeedPay'", TextView.class);
    target.payGoodsNeedPayBt = Utils.findRequiredViewAsType(source, R.id.payGoodsNeedPayBt, "field 'payGoodsNeedPayBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BugCourseFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields marks the binding as used for the guard above.
    this.target = null;

    target.mheadLeft = null;
    target.mheadCenter = null;
    target.payGoodsImg = null;
    target.payGoodsName = null;
    target.payGoodsTruePrice = null;
    target.payGoodsOrgPrice = null;
    target.payOderCheckBox = null;
    target.payOderClause = null;
    target.payGoodsNeedPay = null;
    target.payGoodsNeedPayBt = null;
  }
}
