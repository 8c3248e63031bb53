/*
 * Shows an order-confirmation screen for one course or class. onCreate reads the id and type from
 * the arguments, and setViewData hands them to OrderPresenterImpl.loadOrders. The presenter calls
 * back showOrder, which stores the item in oderData and fills in the title, cover and prices. The
 * purchase button moves on only while the agreement box is checked; it then opens HostActivity
 * with the stored item and the choosetype "comfirmanoder". BugCourseFragment_ViewBinding fills the
 * @BindView fields from the layout that getLayoutId names.
 */
package com.selrivel.tiku.fragment.bugcourse;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.OderInfo;
import com.selrivel.tiku.Base.BaseFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import app.order.mvp.OrderPresenter;
import app.order.mvp.OrderPresenterImpl;
import app.order.mvp.OrderView;
import app.network.error.ExceptionHandler;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Objects;

public class BugCourseFragment extends BaseFragment<OrderPresenter> implements OrderView {

    @BindView(R.id.headLeft)
    public ImageView mheadLeft;
    @BindView(R.id.headCenter)
    public TextView mheadCenter;
    @BindView(R.id.payGoodsImg)
    public RoundedImageView payGoodsImg;
    @BindView(R.id.payGoodsName)
    public TextView payGoodsName;
    @BindView(R.id.payGoodsNeedPay)
    public TextView payGoodsNeedPay;
    @BindView(R.id.payGoodsNeedPayBt)
    public Button payGoodsNeedPayBt;
    @BindView(R.id.payGoodsOrgPrice)
    public TextView payGoodsOrgPrice;
    @BindView(R.id.payGoodsTruePrice)
    public TextView payGoodsTruePrice;
    @BindView(R.id.payOderCheckBox)
    public CheckedTextView payOderCheckBox;
    @BindView(R.id.payOderClause)
    public TextView payOderClause;

    /**
     * courseOrClassId and courseType come from the argument keys "courseOrClassId" and "type", and
     * are sent to the presenter under "id" and "type".
     */
    public String courseOrClassId;
    public String courseType;
    /**
     * Holds the item from the most recent showOrder call and stays null until that call. The
     * purchase button forwards this object as it is.
     */
    public OderInfo.DataBeanX.DataBean oderData;

    /**
     * Reads the field at call time, so the purchase click forwards whatever showOrder last stored.
     */
    public static OderInfo.DataBeanX.DataBean getOderData(BugCourseFragment bugCourseFragment) {
        return bugCourseFragment.oderData;
    }

    public static BugCourseFragment newInstance() {
        return new BugCourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bug_course;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // requireNonNull throws NullPointerException if the fragment has no arguments, as after
        // newInstance alone. An absent key only yields a null string.
        courseOrClassId = Objects.requireNonNull(bundle).getString("courseOrClassId");
        courseType = Objects.requireNonNull(bundle).getString("type");
    }

    @Override
    public void initListener(View view) {
        mheadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the activity's back handling instead of finishing
                // it, unlike ConfirmOderFragment.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        payOderCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This explicit toggle is what flips the checked state that the purchase button
                // tests.
                payOderCheckBox.toggle();
            }
        });
        payGoodsNeedPayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // the purchase agreement must be accepted before confirming the order
                if(payOderCheckBox.isChecked()){
                    Bundle bundle = new Bundle();
                    bundle.putString("choosetype","comfirmanoder");
                    // The key "oderInfo" is the one ConfirmOderFragment.onCreate reads from its
                    // arguments, and the item must be Serializable to go into the bundle.
                    bundle.putSerializable("oderInfo", getOderData(BugCourseFragment.this));
                    ActivityUtils.startActivity(bundle,HostActivity.class);
                }else {
                    ToastUtils.showShort("阅读并勾选购物协议");
                }

            }
        });

    }

    @Override
    public void setViewData(View view) {
        // A fresh presenter is built on each setViewData call, with this fragment passed as both
        // constructor arguments.
        OrderPresenterImpl orderPresenter = new OrderPresenterImpl(this, this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", courseOrClassId);
        hashMap.put("type", courseType);
        orderPresenter.loadOrders(hashMap);
    }

    @Override
    public void initView(View view) {
        mheadLeft.setImageResource(R.mipmap.ic_head_back);
        mheadCenter.setText("确认订单");
    }

    @Override
    public void showOrder(OderInfo bean) {
        // The item sits two levels down, in the DataBeanX and then its DataBean.
        oderData = bean.getData().getData();
        payGoodsName.setText(oderData.getTitle());
        RequestCreator requestCreator = Picasso.with(getContext())
                .load("https://exam-bank.example/" + oderData.getCover());
        requestCreator.fit();
        requestCreator.into(payGoodsImg);
        // The amount due and the true price show the same value, so a getTruePrice of "99" puts
        // "￥99" in both.
        payGoodsNeedPay.setText("￥" + oderData.getTruePrice());
        payGoodsTruePrice.setText("￥" + oderData.getTruePrice());
        payGoodsOrgPrice.setText("￥" + oderData.getPrice());
        // Striking through the original price sets it apart from the true price shown above it.
        payGoodsOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void showOrderError(ExceptionHandler.ApiException error) {

    }

}
