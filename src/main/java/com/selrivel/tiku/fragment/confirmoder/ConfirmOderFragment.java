/*
 * Shows the payment screen for an item passed in the arguments under "oderInfo". onCreate
 * deserializes the item, and initView writes its title and true price into the header, price and
 * name views. The payOderCoupons, payOderWechat and payOderAli rows act as a single-choice group
 * through onViewClick, which ConfirmOderFragment_ViewBinding attaches to each row. The back arrow
 * finishes the host activity.
 */
package com.selrivel.tiku.fragment.confirmoder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.OderInfo;
import com.selrivel.tiku.Base.BaseFragment;

import app.common.mvp.GenericView;

import java.util.Objects;

public class ConfirmOderFragment extends BaseFragment<Object> implements GenericView {

    @BindView(R.id.headLeft)
    public ImageView headLeft;
    @BindView(R.id.headCenter)
    public TextView headCenter;
    @BindView(R.id.payOderTimeRemaining)
    public TextView payOderTimeRemaining;
    @BindView(R.id.payOderPrice)
    public TextView payOderPrice;
    @BindView(R.id.payOderName)
    public TextView payOderName;
    @BindView(R.id.payOderWechatChoose)
    public TextView payOderWechatChoose;
    @BindView(R.id.payOderWechat)
    public RelativeLayout payOderWechat;
    @BindView(R.id.payOderAliChoose)
    public TextView payOderAliChoose;
    @BindView(R.id.payOderAli)
    public RelativeLayout payOderAli;
    @BindView(R.id.payOderCouponsChoose)
    public TextView payOderCouponsChoose;
    @BindView(R.id.payOderCoupons)
    public RelativeLayout payOderCoupons;
    @BindView(R.id.payOderBtn)
    public Button payOderBtn;
    /**
     * Set once in onCreate and read by initView, so a null item here makes initView throw at
     * getTruePrice.
     */
    public OderInfo.DataBeanX.DataBean oderInfo;


    public static ConfirmOderFragment newInstance() {
        return new ConfirmOderFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirm_oder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The cast throws ClassCastException if the stored value is not a DataBean. A missing key
        // gives null, and requireNonNull guards only the bundle itself.
        oderInfo = (OderInfo.DataBeanX.DataBean) Objects.requireNonNull(bundle).getSerializable("oderInfo");
    }

    @Override
    public void initListener(View view) {
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity rather than stepping back, so this screen
                // closes together with its activity.
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    /**
     * Nothing is loaded here, because all data arrives through the arguments.
     */
    @Override
    public void setViewData(View view) {
    }

    @Override
    public void initView(View view) {
        headLeft.setImageResource(R.mipmap.ic_head_back);
        headCenter.setText("支付订单");
        // Uses the same "￥" prefix as BugCourseFragment, so a true price of "99" shows "￥99".
        payOderPrice.setText("￥" + oderInfo.getTruePrice());
        payOderName.setText(oderInfo.getTitle());
    }

    // marks the tapped payment option as chosen and clears the others
    @OnClick({R.id.payOderCoupons, R.id.payOderWechat, R.id.payOderAli})
    public void onViewClick(View view) {
        // Each case puts ic_pay_choose_right on the tapped row's indicator and ic_pay_choose on the other two.
        // A new option needs its id in @OnClick and a line in every case.
        switch (view.getId()) {
            // The chosen option is recorded only in the indicators' backgrounds; no field holds
            // it.
            case R.id.payOderCoupons:
                payOderCouponsChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose_right));
                payOderWechatChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose));
                payOderAliChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose));
                break;
            case R.id.payOderWechat:
                payOderWechatChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose_right));
                payOderCouponsChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose));
                payOderAliChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose));
                break;
            case R.id.payOderAli:
                payOderAliChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose_right));
                payOderWechatChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose));
                payOderCouponsChoose.setBackground(getResources().getDrawable(R.drawable.ic_pay_choose));
                break;
        }
    }
}
