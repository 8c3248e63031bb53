/*
 * Top bar for the course player screen: a title, a back button that finishes the host activity,
 * and a more button that opens a popup with three share targets. Views are looked up and the popup
 * is built in onActivityCreated, after the root view exists, and one click listener dispatches on
 * view id for all five buttons. The bar is hidden in landscape and shown in portrait when the
 * activity reports a configuration change.
 */
package com.selrivel.tiku.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CourseListBean;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.util.PolyvShareUtils;

import java.util.Objects;

public class CoursePlayerTopFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    public RelativeLayout topBar;
    public ImageView backButton;
    public ImageView moreButton;
    public TextView titleText;

    public PopupWindow popupWindow;
    public View popupView;

    public LinearLayout shareQqLayout;
    public LinearLayout shareWechatLayout;
    public LinearLayout shareWeiboLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again on later onCreateView calls for
        // the same instance, so the layout is inflated only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.course_player_top_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView sets text and listeners on the views that findIdAndNew looks up.
        findIdAndNew();
        initView();
    }

    public final void findIdAndNew() {
        backButton = rootView.findViewById(R.id.back_button);
        moreButton = rootView.findViewById(R.id.more_button);
        topBar = rootView.findViewById(R.id.top_view);
        titleText = rootView.findViewById(R.id.title_text);
    }

    public final void initPopupWindow() {
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.share_popup_layout, null);
        // The final true makes the popup focusable so it receives key input such as back; setting
        // a background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        shareQqLayout = popupView.findViewById(R.id.share_qq_layout);
        shareWechatLayout = popupView.findViewById(R.id.share_wechat_layout);
        shareWeiboLayout = popupView.findViewById(R.id.share_weibo_layout);

        shareQqLayout.setOnClickListener(this);
        shareWechatLayout.setOnClickListener(this);
        shareWeiboLayout.setOnClickListener(this);
    }

    public final void initView() {
        initPopupWindow();
        // Requires an arguments bundle and throws NullPointerException when none was given.
        CourseListBean.DataBean.CoursesBean coursesBean = Objects.requireNonNull(getArguments()).getParcelable("coursesBean");
        titleText.setText("课程详情");
        titleText.requestFocus();
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The popup appears anchored under the more button, offset one pixel downward.
        if (id == R.id.more_button)//分享操作
            popupWindow.showAsDropDown(moreButton, 0, 1);
        else if (id == R.id.back_button)
            getActivity().finish();
        else if (id == R.id.share_qq_layout)
            PolyvShareUtils.shareQQFriend(getActivity(), "", "http://www.course-share.example", PolyvShareUtils.TEXT, null);
        else if (id == R.id.share_wechat_layout)
            PolyvShareUtils.shareWeChatFriend(getActivity(), "", "http://www.course-share.example", PolyvShareUtils.TEXT, null);
        else if (id == R.id.share_weibo_layout)
            PolyvShareUtils.shareWeiBo(getActivity(), "", "http://www.course-share.example", PolyvShareUtils.TEXT, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only called when the activity handles configuration changes itself; relies on topBar
        // having been found in onActivityCreated.
        if (PolyvScreenUtils.isLandscape(getActivity())) {
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setVisibility(View.VISIBLE);
        }
    }


}
