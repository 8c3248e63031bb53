/*
 * Shows and edits the user's profile. setViewData fills the avatar, name and phone from the stored
 * user-info JSON, and taps on those views start edits. A name edit sends the typed text through
 * the presenter and keeps it in pendingUsername. An avatar edit goes from the picker to
 * ClipImageActivity under request code 103 and then to onActivityResult, which JPEG-encodes the
 * cropped file as base64 and uploads it. Both replies reach onData by tag; on status_code "200" it
 * updates the view, patches the stored user-info JSON with the new value and posts a "userInfo"
 * MessageEvent. Logout clears the session, finishes the activity stack and opens
 * BeforeLoginActivity.
 */
package com.selrivel.tiku.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.BeforeLoginActivity;
import com.selrivel.tiku.ClipImageActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.MessageEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.dialog.ConfirmDialog;
import com.app.core.dialog.InputDialog;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.util.ActivityStack;
import app.util.GlideImageEngine;
import app.util.UserSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Profile screen with avatar, name, phone and logout. Edits go through the presenter, and results
 * come back in onData keyed by msg.
 */
public class PersonalInfoFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    public static final String TAG = PersonalInfoFragment.class.getName();
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.personal_info_img)
    public ImageView personalInfoImg;
    @BindView(R.id.personal_info_name)
    public TextView personalInfoName;
    @BindView(R.id.personal_info_phone)
    public TextView personalInfoPhone;
    @BindView(R.id.personal_info_loginout)
    public Button personalInfoLoginout;
    @BindView(R.id.personal_info_account)
    public TextView personalInfoAccount;
    /**
     * Rounded-corner transformation built in setViewData and null until then; onData reuses it for
     * the uploaded avatar.
     */
    public Transformation avatarOptions;
    /**
     * Holds the typed name until the server confirms it; onData then writes it to the view
     * and to storage.
     */
    public String pendingUsername = "";


    /**
     * create an instance of this fragment.
     *
     * @return A new instance of fragment PersonalInfoFragment.
     */
    public static Fragment newInstance() {
        return new PersonalInfoFragment();
    }

    /**
     * Single-image gallery picker with a camera tile and compression; the chosen image goes on to
     * ClipImageActivity for cropping.
     */
    public final void openGallery() {
        PictureSelector.create(PersonalInfoFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(true)
                .imageSpanCount(5)
                .compress(true)
                .maxSelectNum(1)
                .isZoomAnim(true) // 动画
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .loadImageEngine(GlideImageEngine.getInstance())
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        // Only the first selected item is used; a null or empty result starts
                        // nothing.
                        if (result != null && result.size() > 0) {
                            Intent intent = new Intent(getActivity(), ClipImageActivity.class);
                            Bundle bundle = new Bundle();
                            // From API 29 (Q) the path comes from getAndroidQToPath, below that
                            // from getPath.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                bundle.putString("path", result.get(0).getAndroidQToPath());
                            } else {
                                bundle.putString("path", result.get(0).getPath());
                            }
                            intent.putExtras(bundle);
                            // onActivityResult checks request code 103 and reads the clipped
                            // file's path from the result.
                            startActivityForResult(intent, 103);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Same flow as openGallery, but the image is taken with the camera.
     */
    public final void openCamera() {
        // Unlike openGallery, no image engine or maximum count is set here.
        PictureSelector.create(PersonalInfoFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .minSelectNum(1)
                .compress(true)
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选  -- 默认多选
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        if (result != null && result.size() > 0) {
                            Intent intent = new Intent(getActivity(), ClipImageActivity.class);
                            Bundle bundle = new Bundle();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                bundle.putString("path", result.get(0).getAndroidQToPath());
                            } else {
                                bundle.putString("path", result.get(0).getPath());
                            }
                            intent.putExtras(bundle);
                            // Uses the same request code 103 as openGallery, so both land in the
                            // same branch of onActivityResult.
                            startActivityForResult(intent, 103);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.d("requestCode : " + requestCode);
        // Only request code 103 is handled; other codes do nothing.
        switch (requestCode) {
            case 103:
                //获取选择器返回的数据
                if (data != null) {
                    // ClipImageActivity must return the clipped file's path under the
                    // "result_path" extra. A null or unreadable path ends in the IOException
                    // caught below, which is only printed, so the user sees no message.
                    String path = data.getStringExtra("result_path");
                    LogUtils.d("path : " + path);
                    try {
                        uploadAvatar(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }


    @Override
    public void initViews(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void setViewData(View view) {
        // The presenter must exist before any click handler runs, since the name edit and avatar
        // upload both use it.
        presenter = createPresenter();
        presenter.setListener(this);

        // title
        headCenter.setText(getResources().getString(R.string.personal_info));
        // back
        headLeft.setImageResource(R.drawable.back);


        // set 圆 头像
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();    // 创建配制对象
        // White 3 dp border and 30 dp corner radius; oval(false) keeps a rounded rectangle instead
        // of a circle.
        builder.borderColor(Color.WHITE);
        builder.borderWidthDp(3.0F);
        builder.cornerRadiusDp(30.0F);
        builder.oval(false);
        avatarOptions = builder.build();

        // The stored user info must hold string fields avatar, username and phone; a missing key
        // makes get() return null and the chained call throw.
        JsonElement jsonElement = UserSession.getInstance().getUserInfoJson();
        // A non-empty avatar is a path relative to the asset host, so the prefix is prepended. An
        // empty one loads the bundled default avatar without the rounded transformation.
        if (!jsonElement.getAsJsonObject().get("avatar").getAsString().equals("")) {
            // 加载网络图片
            Picasso
                    .with(this.getContext())// 获取上下文
                    .load("https://assets.example/" + jsonElement.getAsJsonObject().get("avatar").getAsString()) // 图片链接
                    .fit()
                    .transform(avatarOptions)// 设置配制
                    .into(personalInfoImg);// 设置图片载体
        } else {
            // 加载默认头像
            Picasso
                    .with(this.getContext())// 获取上下文
                    .load(R.drawable.defaultavatar)
                    .fit()
                    .into(personalInfoImg);// 设置图片载体
        }

        // Name and phone are shown as stored; onData replaces the name after a confirmed edit.
        personalInfoName.setText(jsonElement.getAsJsonObject().get("username").getAsString());
        personalInfoPhone.setText(jsonElement.getAsJsonObject().get("phone").getAsString());
    }

    @Override
    public void initData(View view) {

    }


    @OnClick({R.id.head_left, R.id.personal_info_loginout, R.id.personal_info_name, R.id.personal_info_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Calls onBackPressed and then finishes the host activity explicitly.
            case R.id.head_left:
                // back activity
                Objects.requireNonNull(getActivity()).onBackPressed();
                // The requireNonNull on the line above has already required an attached host.
                getActivity().finish();
                break;

            case R.id.personal_info_img:
                // 对头像进行操作
                final Dialog avatarDialog = new Dialog(Objects.requireNonNull(getContext()), R.style.dialog_transparent);// 自己new的style,使背景透明
                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.editphoto_dialog, null);
                avatarDialog.setContentView(dialogView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
                // Width is the screen width minus 16 dp, e.g. 1080 px at density 3 gives 1080 - 48
                // = 1032 px; the cast needs the params set by setContentView to be margin params.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16.0F);
                layoutParams.bottomMargin = SizeUtils.dp2px(8.0F);
                dialogView.setLayoutParams(layoutParams);
                avatarDialog.setCanceledOnTouchOutside(true);// 可以点击dialog之外的地方取消dialog
                Objects.requireNonNull(avatarDialog.getWindow()).setGravity(Gravity.BOTTOM); // 相对于底层的位置
                Window mWindow = avatarDialog.getWindow();
                mWindow.setWindowAnimations(R.style.dialog_anim2);  // 添加动画

                dialogView.findViewById(R.id.avater_gallery).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Each choice cancels the sheet before starting its picker.
                        avatarDialog.cancel();
                        openGallery();
                    }
                });
                dialogView.findViewById(R.id.avater_camera).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        avatarDialog.cancel();
                        openCamera();
                    }
                });
                dialogView.findViewById(R.id.avater_canel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        avatarDialog.cancel();
                    }
                });
                avatarDialog.show();

                break;
            case R.id.personal_info_loginout:
                // 退出登录
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("确定当前账号嘛?");
                dialog.setIconRes(-1);
                dialog.setTitleText("提示");
                dialog.setShowCancel(true);
                dialog.setOnButtonClickListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        //注销本地用户信息
                        UserSession.getInstance().logout();
                        ActivityStack.getInstance().finishAll();
                        dialog.dismiss();
                        Objects.requireNonNull(getActivity()).finish();
                        ActivityUtils.startActivity(BeforeLoginActivity.class);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.personal_info_name:

                // The positive button checks the text itself and dismisses only on a non-empty
                // name.
                InputDialog inputDialog = new InputDialog(getActivity());
                inputDialog.setHint("请输入您的用户名");
                inputDialog.setPositiveButton("确定", new InputDialog.InputListener() {
                    @Override
                    public void onInput(String text) {

                        // Stored before the empty check, so an empty entry also overwrites the
                        // pending name; the dialog then stays open with a prompt.
                        pendingUsername = text;

                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShort("请修改您的用户名");
                        } else {
                            inputDialog.dismiss();
                            //关闭软键盘
                            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the soft keyboard using the window token of this fragment's
                            // view, so getView() must be non-null.
                            Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(getView()).getApplicationWindowToken(), 0);
                            // 更新用户名
                            HashMap<String, String> data = new HashMap<String, String>();
                            // The request body is a one-entry map keyed username.
                            data.put("username", text);
                            // The reply returns through onData with msg "editUsername".
                            presenter.editUsername(data);
                        }
                    }
                });
                inputDialog.setNegativeButton("取消", new InputDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        // 关闭对话框
                        inputDialog.dismiss();
                    }
                });
                inputDialog.show();

                break;
            default:
                break;
        }
    }

    @Override
    public void onData(Object data, String tag) {
        JsonObject jsonObject;
        // Tags other than editUsername and uploadPhoto are ignored.
        switch (tag) {
            case "editUsername":
                // data.toString() must be a JSON object with a string status_code; success is the
                // text "200", compared as a string.
                jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                LogUtils.d(TAG, data);
                if (TextUtils.equals(jsonObject.get("status_code").getAsString(), "200")) {
                    // 更新视图
                    personalInfoName.setText(pendingUsername);
                    //更新本地存储信息
                    String oldInfoJson = UserSession.getInstance().getLoginInfo().getInfo();
                    LogUtils.d(TAG, "没有修改的信息：" + oldInfoJson);

                    // Patches only username in the stored user-info JSON and saves it whole, e.g.
                    // {"username":"a","phone":"1"} with pending name "b" becomes
                    // {"username":"b","phone":"1"}.
                    JSONObject newInfo = JSON.parseObject(oldInfoJson);
                    newInfo.put("username", pendingUsername);

                    String newInfoJson = newInfo.toJSONString();

                    LogUtils.d(TAG, "修改的信息：" + newInfoJson);
                    UserSession.getInstance().saveUserInfo(newInfoJson);
                    //更新其他界面
                    EventBus.getDefault().post(new MessageEvent("userInfo"));
                } else {
                    // Any non-200 status leaves the view, pendingUsername and storage unchanged.
                    ToastUtils.showShort("修改失败");
                }
                break;

            case "uploadPhoto":
                jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                LogUtils.d(TAG, data);
                if (TextUtils.equals(jsonObject.get("status_code").getAsString(), "200")) {
                    // 更新视图
                    String avatarUrl = jsonObject.get("data").getAsJsonObject().get("avatar").getAsString();
                    // Loaded with the same rounded transformation as the initial avatar.
                    Picasso
                            .with(this.getContext())// 获取上下文
                            .load(avatarUrl) // 图片链接
                            .fit()
                            .transform(avatarOptions)// 设置配制
                            .into(personalInfoImg);// 设置图片载体

                    //本地存储也要更改
                    //更新本地存储信息
                    String oldInfoJson = UserSession.getInstance().getLoginInfo().getInfo();
                    LogUtils.d(TAG, "没有修改的信息：" + oldInfoJson);

                    JSONObject newInfo = JSON.parseObject(oldInfoJson);
                    // The asset host prefix is stripped before saving, so setViewData, which
                    // prepends it again, rebuilds the same URL; e.g. the prefix followed by
                    // "u/1.jpg" is stored as "u/1.jpg".
                    newInfo.put("avatar", avatarUrl.replace("https://assets.example/", ""));

                    String newInfoJson = newInfo.toJSONString();

                    LogUtils.d(TAG, "修改的信息：" + newInfoJson);
                    // After saving, the next setViewData reads the new avatar from UserSession.
                    UserSession.getInstance().saveUserInfo(newInfoJson);
                    //更新其他界面
                    EventBus.getDefault().post(new MessageEvent("userInfo"));
                } else {
                    ToastUtils.showShort("修改失败");
                }
                break;
        }


    }


    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        // Failures of either request are only logged; the user sees no message.
        LogUtils.d(TAG, e.message);
    }

    //编码并上传头像
    public final void uploadAvatar(String path) throws IOException {
        // encodeImage throws IOException when the file cannot be decoded, and no request is sent
        // then.
        String encodeAvatar = encodeImage(path);
        LogUtils.d(TAG, encodeAvatar);
        HashMap<String, String> data = new HashMap<String, String>();
        // Sent as a data URI whose JPEG media type matches the format encodeImage compresses to.
        data.put("avatar", "data:image/jpeg;base64," + encodeAvatar);
        presenter.uploadPhoto(data);
    }

    public final String encodeImage(String path) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //只记录当前的读写权限状态
            final boolean hasReadPermission = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            final boolean hasWritePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            LogUtils.d(TAG, "读取权限：" + hasReadPermission + "--写入权限:" + hasWritePermission);
        }

        // Loads the full-size bitmap into memory before compressing it.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        //路径为空、文件不存在或无法解码时得到null
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + path);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 40, whatever the source format was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the base64 text on one line so it fits inside the data URI.
        String encodeImage = Base64.encodeToString(bytes, Base64.NO_WRAP);
        baos.flush();
        baos.close();
        return encodeImage;
    }


}
