/*
 * Builds the profile tab. setupViews finds the menu views, shows the login-only entries, fills the
 * name and avatar from the session's user-info JSON, and routes taps to onClick. onClick maps each
 * view id to a choosetype extra for HostActivity. The one exception is settings, which opens a
 * bottom dialog. That dialog and its two sub-dialogs read and write three practice preferences,
 * where -1 means never saved. A sticky "userInfo" EventBus event reloads the name and avatar. The
 * presenter is attached, but its callbacks only log errors.
 */
package com.selrivel.tiku.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.MessageEvent;
import com.makeramen.roundedimageview.RoundedImageView;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.util.UserSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public class MyFragment extends BaseFragment<TikuPresenter> implements View.OnClickListener, ItemListener {
  /**
   * Static log tag, used by onError.
   */
  public static final String TAG = MyFragment.class.getName();

  public TextView settingsView;
  public TextView aboutView;
  public RoundedImageView avatarView;
  public TextView usernameView;
  public TextView bindPhoneView;
  public TextView personalInfoView;
  public TextView versionView;
  public TextView switchBankView;
  public LinearLayout practiceRecordView;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my;
  }

  public TikuPresenter createPresenter() {
    return new TikuPresenter(null, this);
  }

  /**
   * The lint warning is suppressed because the labels below are built by concatenating a prefix
   * and a stored number.
   */
  @SuppressLint("SetTextI18n")
  public final void showSettingsDialog() {
    // The dialog uses the BottomDialog style. requireNonNull fails at once if the fragment has no
    // context.
    Dialog mDialog = new Dialog(Objects.requireNonNull(getContext()), R.style.BottomDialog);
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_settings, null);
    mDialog.setContentView(contentView);
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
    // The width is the screen width minus 16 dp. For example, on a 1080 px screen at density 3,
    // that is 1080 − 48 = 1032 px, and an 8 dp bottom margin lifts the dialog off the edge.
    layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16.0f);
    layoutParams.bottomMargin = SizeUtils.dp2px(8.0f);
    contentView.setLayoutParams(layoutParams);
    mDialog.setCanceledOnTouchOutside(true);
    Objects.requireNonNull(mDialog.getWindow()).setGravity(Gravity.BOTTOM);
    mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    mDialog.show();

    TextView randomCountText = contentView.findViewById(R.id.dialog_sjnum);
    TextView autoNextText = contentView.findViewById(R.id.dialog_qxnext);
    TextView pageSizeText = contentView.findViewById(R.id.dialog_fenyenum);
    // The labels are filled once, when the dialog opens. A value of -1 (never saved) shows the
    // default text: 20 for random practice and 500 per page.
    if (SPStaticUtils.getInt("dialog_sjnum", -1) == -1) {
      randomCountText.setText("随机练习题数：20");
    } else {
      randomCountText.setText("随机练习题数:" + SPStaticUtils.getInt("dialog_sjnum"));
    }
    // For the auto-next flag only one thing matters: whether it is -1. Any other stored value
    // shows the other label.
    if (SPStaticUtils.getInt("dialog_qxnext", -1) == -1) {
      autoNextText.setText("取消自动下一题");
    } else {
      autoNextText.setText("自动下一题");
    }
    if (SPStaticUtils.getInt("dialog_fenyenum", -1) == -1) {
      pageSizeText.setText("分页试题数：500");
    } else {
      pageSizeText.setText("分页试题数:" + SPStaticUtils.getInt("dialog_fenyenum"));
    }
    contentView.findViewById(R.id.dialog_sjnum).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The settings dialog is cancelled before the sub-dialog opens, so its labels are re-read
        // from preferences the next time settings is shown.
        mDialog.cancel();

        // This local mDialog shadows the outer one, so the buttons below close the sub-dialog and
        // not the settings dialog.
        Dialog mDialog = new Dialog(Objects.requireNonNull(getContext()), R.style.BottomDialog);
        View numberView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_random_count, null);
        mDialog.setContentView(numberView);
        // the layout params are taken from the settings dialog's content view
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16.0f);
        layoutParams.bottomMargin = SizeUtils.dp2px(8.0f);
        numberView.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(mDialog.getWindow()).setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.show();

        numberView.findViewById(R.id.dialog_sjnum_20).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Each button stores its number as it is under dialog_sjnum. For example, after
            // tapping 40, the next settings dialog shows 40.
            SPStaticUtils.put("dialog_sjnum", 20);
            mDialog.dismiss();
          }
        });
        numberView.findViewById(R.id.dialog_sjnum_40).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SPStaticUtils.put("dialog_sjnum", 40);
            mDialog.dismiss();
          }
        });
        numberView.findViewById(R.id.dialog_sjnum_60).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SPStaticUtils.put("dialog_sjnum", 60);
            mDialog.dismiss();
          }
        });
        numberView.findViewById(R.id.dialog_sjnum_cancel).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Cancel closes the sub-dialog and leaves the stored count unchanged.
            mDialog.cancel();
          }
        });
      }
    });
    contentView.findViewById(R.id.dialog_qxnext).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap flips the flag between -1 and 1 and then closes the dialog. For example, unset
        // becomes 1, and a second tap sets it back to -1.
        if (SPStaticUtils.getInt("dialog_qxnext", -1) == -1) {
          SPStaticUtils.put("dialog_qxnext", 1);
          mDialog.cancel();
        } else {
          SPStaticUtils.put("dialog_qxnext", -1);
          mDialog.cancel();
        }
      }
    });
    contentView.findViewById(R.id.dialog_fenyenum).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.cancel();

        Dialog mDialog = new Dialog(Objects.requireNonNull(getContext()), R.style.BottomDialog);
        View pageView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_page_size, null);
        mDialog.setContentView(pageView);
        // the layout params are taken from the settings dialog's content view
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16.0f);
        layoutParams.bottomMargin = SizeUtils.dp2px(8.0f);
        pageView.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(mDialog.getWindow()).setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.show();

        // The page size is one of 500, 1000, 1500 or 2000, stored under dialog_fenyenum. Cancel
        // leaves it as it was.
        pageView.findViewById(R.id.dialog_fenyenum_500).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SPStaticUtils.put("dialog_fenyenum", 500);
            mDialog.dismiss();
          }
        });
        pageView.findViewById(R.id.dialog_fenyenum_1000).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SPStaticUtils.put("dialog_fenyenum", 1000);
            mDialog.dismiss();
          }
        });
        pageView.findViewById(R.id.dialog_fenyenum_1500).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SPStaticUtils.put("dialog_fenyenum", 1500);
            mDialog.dismiss();
          }
        });
        pageView.findViewById(R.id.dialog_fenyenum_2000).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SPStaticUtils.put("dialog_fenyenum", 2000);
            mDialog.dismiss();
          }
        });
        pageView.findViewById(R.id.dialog_fenye_cancel).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mDialog.dismiss();
          }
        });

      }
    });
    // Closes the settings dialog without saving anything.
    contentView.findViewById(R.id.dialog_quxiao).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.cancel();
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onClick(View v) {
    // A fresh bundle is made for each tap. Every menu entry opens HostActivity, and only the
    // choosetype value differs between entries.
    Bundle bundle = new Bundle();
    // Taps on the avatar and the username also arrive here. They match no case, so nothing
    // happens.
    switch (v.getId()) {
      case R.id.personalInfoTv:
        bundle.putString("choosetype", "personalinfo");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
      case R.id.versionTv:
        bundle.putString("choosetype", "versionnum");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
      case R.id.aboutSelrivel:
        bundle.putString("choosetype", "aboutus");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
      // Settings is the one entry that stays in this fragment and opens the dialog instead of
      // starting an activity.
      case R.id.settings:
        showSettingsDialog();
        break;
      case R.id.practiceRecord:
        bundle.putString("choosetype", "ZUO_TI_JI_LU");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
      case R.id.bindPhone:
        bundle.putString("choosetype", "bangdingphone");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
      case R.id.switchBank:
        bundle.putString("choosetype", "QIE_HUAN_TI_KU");
        ActivityUtils.startActivity(bundle, HostActivity.class);
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * EventBus Event
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMessageEvent(MessageEvent messageEvent) {
    // Only the "userInfo" value is handled; other values are ignored. Because the subscription is
    // sticky, the most recent event is also delivered when the subscriber registers. MAIN keeps
    // the view updates on the UI thread.
    switch (messageEvent.getValue()) {
      case "userInfo":
        // The avatar path from the session JSON is appended to a fixed base address. Unlike
        // setupViews, an empty avatar is not swapped for the default image here.
        RequestCreator request = Picasso.with(getContext())
                .load("https://static.example/" + UserSession.getInstance().getUserInfoJson().getAsJsonObject().get("avatar").getAsString());
        request.fit();
        request.into(avatarView);
        usernameView.setText(UserSession.getInstance().getUserInfoJson().getAsJsonObject().get("username").getAsString());
        break;
    }
  }

  @Override
  public void setViewData(View view) {
    // The presenter is created and attached, but no request is made, which matches the empty
    // onData.
    presenter = createPresenter();
    presenter.attachView(this);
  }

  @Override
  public void onData(Object data, String tag) {

  }

  @Override
  public void onDone(String tag) {

  }

  @Override
  public void onError(ExceptionHandler.ApiException exception) {
    LogUtils.d(TAG, exception.message);
  }

  @Override
  public void initViews(View view) {
    setupViews(view);
  }

  @Override
  public void initData(View view) {

  }

  public final void setupViews(View view) {
    usernameView = view.findViewById(R.id.usernameTv);
    settingsView = view.findViewById(R.id.settings);
    personalInfoView = view.findViewById(R.id.personalInfoTv);
    bindPhoneView = view.findViewById(R.id.bindPhone);
    avatarView = view.findViewById(R.id.avatarIV);
    switchBankView = view.findViewById(R.id.switchBank);
    versionView = view.findViewById(R.id.versionTv);
    practiceRecordView = view.findViewById(R.id.practiceRecord);
    aboutView = view.findViewById(R.id.aboutSelrivel);
    settingsView.setOnClickListener(this);

    // The phone-binding and personal-info entries are made visible only for a logged-in user.
    // Otherwise they keep the visibility set in the layout.
    if (UserSession.getInstance().isLogin()) {
      bindPhoneView.setVisibility(View.VISIBLE);
      personalInfoView.setVisibility(View.VISIBLE);
    }

    // The session JSON must hold string "username" and "avatar" members. A missing member makes
    // get return null, and the getAsString call then throws.
    com.google.gson.JsonElement userInfoJson = UserSession.getInstance().getUserInfoJson();
    // An empty username falls back to the fixed name "demouser".
    if (!userInfoJson.getAsJsonObject().get("username").getAsString().equals("")) {
      usernameView.setText(userInfoJson.getAsJsonObject().get("username").getAsString());
    } else {
      usernameView.setText("demouser");
    }

    // An empty avatar path loads the bundled default image instead. Both paths scale the image to
    // fit the rounded view.
    if (!userInfoJson.getAsJsonObject().get("avatar").getAsString().equals("")) {
      RequestCreator request = Picasso.with(getContext())
              .load("https://static.example/" + userInfoJson.getAsJsonObject().get("avatar").getAsString());
      request.fit();
      request.into(avatarView);
    } else {
      RequestCreator request = Picasso.with(getContext())
              .load(R.mipmap.default_avatar);
      request.fit();
      request.into(avatarView);
    }

    // Every entry, the avatar and the name included, is routed to this fragment's onClick.
    avatarView.setOnClickListener(this);
    usernameView.setOnClickListener(this);
    switchBankView.setOnClickListener(this);
    practiceRecordView.setOnClickListener(this);
    bindPhoneView.setOnClickListener(this);
    personalInfoView.setOnClickListener(this);
    aboutView.setOnClickListener(this);
    versionView.setOnClickListener(this);
  }
}
