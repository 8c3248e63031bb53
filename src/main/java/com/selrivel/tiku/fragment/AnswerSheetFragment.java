/*
 * Shows the questions passed in as a five-column grid of numbered cells and lets the user jump
 * back to a question or finish the exam. newInstance stores the list and title in the arguments,
 * onCreate reads them back, and initSheetViews then builds the views, the presenter and the
 * adapter, so the list must exist before any view does. The submit button counts answered
 * questions. It then either offers to leave without uploading, posting "finshexampage", or uploads
 * every answer through presenter.pushUserAnswer. The reply comes back in onData, which shows the
 * score, or in onError, and both close the loading dialog opened for the upload.
 */
package com.selrivel.tiku.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.AnswerBean;
import com.selrivel.tiku.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler.ApiException;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AnswerSheetFragment extends BaseFragment<TikuPresenter> implements View.OnClickListener ,ItemListener{

    public RecyclerView recyclerView;
    public ImageView headLeft;
    public TextView headCenter;
    public TextView titleText;
    public Button submitBtn;
    public TextView countText;
    public QuickAdapter<AnswerBean> adapter;
    public ConfirmDialog dialog;
    public List<AnswerBean> answerBeans;
    public LoadingDialog loadingDialog;
    public String title;
    /**
     * Log tag for the upload messages in onData.
     */
    public static  final Object TAG = AnswerSheetFragment.class.getName();

    /**
     * The list is cast to Serializable when stored, so a list type that does not implement it
     * fails here with ClassCastException. The two keys must match the ones onCreate reads.
     */
    public static AnswerSheetFragment newInstance(List<AnswerBean> answerBeans, String title) {
        Bundle args = new Bundle();
        args.putSerializable("answerBeanList", (Serializable) answerBeans);
        args.putString("answerBeanListTitle",title);
        AnswerSheetFragment fragment = new AnswerSheetFragment();
        fragment.setArguments(args);
      return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException when the fragment was made without arguments, that is, not
        // through newInstance. The cast back to a list is unchecked.
        answerBeans = (List<AnswerBean>) Objects.requireNonNull(getArguments()).getSerializable("answerBeanList");
        title = getArguments().getString("answerBeanListTitle");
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public TikuPresenter createPresenter() {
        //控制器绑定
        return new TikuPresenter(null, this);
    }

    @Override
    public void initViews(View view) {
        initSheetViews(view);
    }

    @Override
    public void initData(View view) {

    }

    /**
     * Must run after onCreate, since the title and count come from what was read there; e.g. a
     * list of 20 beans shows "共20题".
     */
    @SuppressLint("SetTextI18n")
    public final void initSheetViews(View view) {
        recyclerView = view.findViewById(R.id.answer_sheet_recycler_view);
        headLeft = view.findViewById(R.id.head_left);
        headLeft.setImageResource(R.drawable.laba_left);
        titleText = view.findViewById(R.id.answer_sheet_title_text);
        titleText.setText(title);
        countText = view.findViewById(R.id.answer_sheet_count_text);
        countText.setText("共" + answerBeans.size() + "题");
        //提交答案或者退出
        submitBtn = view.findViewById(R.id.answer_sheet_submit);
        submitBtn.setOnClickListener(this);
        headLeft.setOnClickListener(this);
        headCenter = view.findViewById(R.id.head_center);
        headCenter.setText("答题卡");
        // The presenter is built and attached here, before the submit listener can fire, because
        // onClick calls it without a check and replies reach onData and onError through the
        // attached view.
        presenter = createPresenter();
        presenter.attachView(this);
        adapter = new QuickAdapter<AnswerBean>(answerBeans){
            @Override
            public void convert(MyViewHolder holder, AnswerBean data, final int position) {
                int types = data.getType();
                // Answered cells are numbered from getPosition() plus one and coloured by
                // getIsTrue(): 1 picks the right-answer circle, 2 picks the wrong one, and any
                // other value sets no background.
                if(data.isIsdo()){
                    //答题卡状态
                    holder.setText(R.id.answer_sheet_items_text,String.valueOf(data.getPosition()+1));
                    if(data.getIsTrue()==1){
                        holder.getView(R.id.answer_sheet_items_text).setBackground(getResources().getDrawable(R.drawable.circle_answer_right));
                    }else if(data.getIsTrue() ==2) {
                        holder.getView(R.id.answer_sheet_items_text).setBackground(getResources().getDrawable(R.drawable.circle_answer_wrong));
                    }
                }else{
                    // Unanswered cells are numbered from getId() plus one instead, e.g. id 4 shows
                    // "5", on a white circle.
                    holder.setText(R.id.answer_sheet_items_text,String.valueOf(data.getId()+1));
                    //未做的
                    holder.getView(R.id.answer_sheet_items_text).setBackground(getResources().getDrawable(R.drawable.circle_answer_white));

                }
                holder.getView(R.id.answer_sheet_items_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position, not the bean's id or position field, is sent with
                        // the "skiptopositonpage" event, and the host activity is closed right
                        // after posting.
                        EventBus.getDefault().post(new MessageEvent("skiptopositonpage",position));
                        Objects.requireNonNull(getActivity()).finish();
                    }
                });
            }

            @Override
            public int getLayoutRes(int viewType) {
                return R.layout.answer_sheet_items_empty;
            }
        };
        // Five cells per row, so 23 questions fill four full rows and a fifth row with three
        // cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the "pushUserAnswer" reply is handled. It closes the loading dialog opened in onClick
     * and parses the string reply. When status_code is the string "200", it reads score from the
     * nested data object, once for the log and once for the dialog. Any other status closes the
     * loading dialog and shows nothing.
     */
    @Override
    public void onData(Object response, String type) {
        if("pushUserAnswer".equals(type)){
            loadingDialog.dismiss();
            JSONObject result = JSON.parseObject((String) response);
          if(TextUtils.equals(result.getString("status_code"),"200")){
              LogUtils.d(TAG,"做题记录上传成功");
              LogUtils.d(TAG,"当前分数："+JSON.parseObject(result.getString("data")).getString("score"));
              // A new local dialog, separate from the field used by onClick; confirming it leaves
              // through onBackPressed, and cancelling only closes it.
              ConfirmDialog dialog = new ConfirmDialog(getActivity());
              dialog.setButtonType(-1);
              dialog.setTitle("提示");
              dialog.setOutsideCancelable(true);
              dialog.setMessage("当前分数："+JSON.parseObject(result.getString("data")).getString("score"));
              dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                  @Override
                  public void onConfirm() {
                      dialog.dismiss();
                      Objects.requireNonNull(getActivity()).onBackPressed();
                  }

                  @Override
                  public void onCancel() {
                      dialog.dismiss();
                  }
              });
              dialog.show();

          }
        }
    }

    @Override
    public void onError(ApiException e) {

        // The upload failed: close the loading dialog and say why; the sheet stays, so it can be submitted again.
        loadingDialog.dismiss();
        ToastUtils.showShort(e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    public void setViewData(View view) {

    }

    /**
     * Handles the submit button and the header's back arrow; other ids fall through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.answer_sheet_submit:
                dialog = new ConfirmDialog(getActivity(),false);
                // Counts the beans marked done; e.g. 18 of 20 done leads to the close prompt, and
                // 20 of 20 to the submit prompt.
                int count =0;
                for (AnswerBean a:answerBeans){
                    if(a.isIsdo()){
                        count +=1;
                    }
                }
                if(count<answerBeans.size()){
                    dialog.setMessage("您还没有做完是否关闭？");
                    dialog.setButtonType(-1);
                    dialog.setTitle("提示");
                    dialog.setOutsideCancelable(false);
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            // Leaving early posts "finshexampage" before closing the activity and
                            // uploads nothing.
                            EventBus.getDefault().post(new MessageEvent("finshexampage"));
                            Objects.requireNonNull(getActivity()).finish();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else if(count ==answerBeans.size()){
                    dialog.setMessage("您已经做完是否提交？");
                    dialog.setButtonType(-1);
                    dialog.setTitle("提示");
                    dialog.setOutsideCancelable(false);
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            // The request body holds three fields: answers as one JSON object,
                            // category, and paperId taken from SPStaticUtils.
                            HashMap<String,String> map = new HashMap<>();
                            map.put("answers",buildAnswerJson(answerBeans));
                            map.put("category",SPStaticUtils.getString("categoryId"));
                            map.put("paperId",String.valueOf(SPStaticUtils.getInt("paperId")));
                            // The loading dialog is created and shown just before the request so
                            // that onData and onError have a dialog to dismiss.
                            loadingDialog = new LoadingDialog(getContext());
                            loadingDialog.show();
                            presenter.pushUserAnswer(map);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.head_left:
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the beans into one JSON object keyed by id, with each answer as the value. Each bean
     * becomes its own single-entry map, e.g. id 3 "A" and id 7 "BC" serialize as
     * [{"3":"A"},{"7":"BC"}]. Removing every brace gives ["3":"A","7":"BC"], the two deletes drop
     * the brackets, and wrapping yields {"3":"A","7":"BC"}. An empty list gives "{}". Braces
     * inside an answer are removed too, and two beans with the same id both appear as keys.
     */
    public final String buildAnswerJson(List<AnswerBean> answerBeans) {
        List<Map<String,String>> listMap = new ArrayList<>();

        for(AnswerBean ab: answerBeans){
            Map<String,String> map = new HashMap<>();
            map.put(String.valueOf(ab.getId()),ab.getAnswer());
            listMap.add(map);
        }
        // merge the single-entry maps of the JSON array into one JSON object
        final StringBuilder sb =new StringBuilder(JSON.toJSONString(listMap)
                .replace("{","")
                .replace("}",""));
        sb.delete(0,1);
        sb.delete(sb.length()-1,sb.length());
        LogUtils.d("getanswerjson","{" + sb.toString() + "}");
        return "{" + sb.toString() + "}";
    }
}
