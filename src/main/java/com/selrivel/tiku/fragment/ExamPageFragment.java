/*
 * Shows one exam question and reports the user's answer to the host activity. newInstance packs
 * the question, its page position and a show-answer flag into arguments, which onCreate reads
 * back. getLayoutId picks a layout by question type, and setViewData renders the question, the
 * answer letters and the analysis with RichText and wires up the option list. Results go into one
 * shared AnswerBean that is handed to OnAnswerListener, and a "skiptonext" MessageEvent may be
 * posted. Sticky "hideanswer" and "showanswer" events toggle the answer container.
 */
package com.selrivel.tiku.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.TestPhotoActivity;
import com.selrivel.tiku.adapter.ChooseAdapter;
import com.selrivel.tiku.bean.AnswerBean;
import com.selrivel.tiku.bean.ExerciseBean;
import com.selrivel.tiku.bean.MessageEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamPageFragment extends BaseFragment {

  private static final String TAG = "ExamPageFragment";
  /**
   * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
   */
  private static final String TIMU = "TIMU";
  private static final String POSITION = "position";
  private static final String IS_SEE_ANWSWER = "IS_SEE_ANWSWER";

  @BindView(R.id.eaxm_page_danx)
  public TextView eaxmPageDanx;
  @BindView(R.id.eaxm_page_title)
  public TextView eaxmPageTitle;
  @BindView(R.id.exam_page_dndeatill)
  public TextView examPageDndeatill;

  /**
   * Page position is kept as the string stored in the arguments and parsed with Integer.parseInt
   * wherever a number is needed, so it must hold an integer.
   */
  public String position;
  public ExerciseBean.DataBeanX.DataBean exercise;

  /**
   * When true the page opens in review mode: the option list receives this flag, and the action
   * button only reveals the container instead of recording an answer.
   */
  public Boolean showAnswer = false;

  /**
   * The code toggles this container's visibility: it becomes visible after a wrong answer, through
   * the reveal button in review mode, or on a "showanswer" event.
   */
  @BindView(R.id.timu_da_ll)
  public LinearLayout timuDaLl;
  /**
   * 保存用户的选项
   */
  public List<Integer> selectedOptions;


  /**
   * One AnswerBean per page, reused for every report: each callback overwrites its fields and
   * passes this same instance to the host.
   */
  public AnswerBean answer = new AnswerBean();

  @Override
  public void initData(View view) {

  }

  @Override
  public void initViews(View view) {

  }


  /**
   * The host activity implements this; onAttach casts the activity to it, and each recorded answer
   * is passed to onAnswer.
   */
  public interface OnAnswerListener {
    void onAnswer(AnswerBean bean);
  }

  public OnAnswerListener answerListener;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // The cast throws ClassCastException if the host activity does not implement OnAnswerListener.
    answerListener = (OnAnswerListener) getActivity();
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requireNonNull fails fast when the fragment has no arguments, as happens when it was not
    // created through newInstance; the question must be stored as a Serializable under TIMU.
    exercise = (ExerciseBean.DataBeanX.DataBean) Objects.requireNonNull(getArguments()).getSerializable(TIMU);
    position = getArguments().getString(POSITION);
    showAnswer = getArguments().getBoolean(IS_SEE_ANWSWER);
    // The id starts as the page position and isdo starts as false; answering replaces the id with
    // the exercise id. For example, position "3" gives an initial id of 3.
    answer.setId(Integer.parseInt(Objects.requireNonNull(position)));
    answer.setIsdo(false);
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the RichText state associated with the host activity when the page is destroyed.
    RichText.clear(getActivity());
  }


  /**
   * Because the subscription is sticky, an event sent with postSticky before registration is still
   * delivered. Any value other than the two handled, such as "skiptonext", is ignored here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMessageEvent(MessageEvent event) {
    switch (event.getValue()) {
      case "hideanswer":
        timuDaLl.setVisibility(View.GONE);
        break;
      case "showanswer":
        timuDaLl.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }

  @Override
  public void setViewData(View view) {

    // Sets up the cache directory before any RichText rendering below; requireNonNull makes this
    // throw if the fragment is detached.
    RichText.initCacheDir(Objects.requireNonNull(getActivity()));
    // Types "1" to "3" share the option-list layout, and "4" and "5" share the second layout
    // chosen in getLayoutId; "6", "7" and unknown types render nothing.
    switch (exercise.getType()) {

      case "1":
      case "2":
      case "3":

        RecyclerView rvChoice = view.findViewById(R.id.rv_choice);
        rvChoice.setFocusable(false);
        ChooseAdapter adapter = new ChooseAdapter(getContext());

        rvChoice.setLayoutManager(new LinearLayoutManager(getContext()));

        // Answer entries may come quoted, as formatAnswerLetters allows: strip the quotes here, so
        // judging and marking compare plain indexes.
        for (int i = 0; i < exercise.getAnswer().size(); i++) exercise.getAnswer().set(i, exercise.getAnswer().get(i).replace("\"", ""));
        adapter.setData(exercise.getOptions(), exercise.getType(), Integer.parseInt(position), exercise.getAnswer(),showAnswer);
        rvChoice.setAdapter(adapter);

        //问题------------------------------------
        String regEx_script = "<script[\\s\\S]*?>[\\s\\S]*?<\\/script>";
        // CASE_INSENSITIVE plus the lazy [\s\S]*? parts remove each script block on its own,
        // across line breaks, so text between two blocks survives. Example:
        // "a<SCRIPT>x</script>b<script>y</script>c" becomes "abc".
        Pattern pattern = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(exercise.getQuestion());
        String plainText = matcher.replaceAll(""); //filter out js

        RichTextConfig.RichTextConfigBuild questionBuilder = RichText.from(plainText);
        questionBuilder.bind(this);
        questionBuilder.resetSize(false);
        questionBuilder.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        questionBuilder.imageClick(imageClickListener);
        questionBuilder.into(eaxmPageTitle);
        com.blankj.utilcode.util.LogUtils.d(TAG, "问题:" + exercise.getQuestion());

        //答案------------------------------------
        TextView daAnswerText = view.findViewById(R.id.da_answer_text);
        // Answer indexes are shown as letters; for example, ["0","2"] becomes "A C ".
        String answerLetters = formatAnswerLetters(exercise.getAnswer());
        RichTextConfig.RichTextConfigBuild builder = RichText.from(answerLetters);
        builder.bind(this);
        builder.resetSize(false);
        builder.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder.into(daAnswerText);

        //解析------------------------------------
        if (exercise.getAnalysis().toString().isEmpty()) {
          // The empty analysis is replaced in the bean itself with a fixed placeholder, so later
          // reads of getAnalysis see the placeholder too.
          exercise.setAnalysis("无");
        }
        com.blankj.utilcode.util.LogUtils.d(TAG, exercise.getAnalysis().toString());

        String analysis_regEx_script = "<script[\\s\\S]*?>[\\s\\S]*?<\\/script>";
        Pattern analysis_pattern = Pattern.compile(analysis_regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher analysis_matcher = analysis_pattern.matcher(exercise.getAnalysis().toString());
        String analysis_plainText = analysis_matcher.replaceAll(""); //filter out js
        // The analysis is parsed as HTML, unlike the question and the answer, which go through
        // RichText.from. autoFix is off, so the fix callback below decides the image sizes.
        RichTextConfig.RichTextConfigBuild analysisBuilder = RichText.fromHtml(analysis_plainText);
        analysisBuilder.imageClick(imageClickListener);
        analysisBuilder.autoFix(false);
        analysisBuilder.fix(new com.zzhoujay.richtext.callback.ImageFixCallback() {

          @Override
          public void onSizeReady(ImageHolder imageDrawable, int imageWidth, int imageHeight, ImageHolder.SizeHolder callback) {

            //解决图片加载后 不会自适应的问题：宽于屏幕的图片按屏幕宽度等比缩小
            int width = ScreenUtils.getScreenWidth();
            // Example with a 1080-pixel screen: a 2160x1000 image gives scale 0.5 and is set to
            // 1080x500, while a 540x300 image gives scale 2.0 and keeps 540x300.
            float widthScale = width * 1.0F / imageWidth;
            if (widthScale < 1.0F) {
              imageHeight = (int) (imageHeight * widthScale);
            } else {
              width = imageWidth;
            }
            callback.setSize(width, imageHeight);
          }

          @Override
          public void onImageReady(ImageHolder imageDrawable, int imageWidth, int imageHeight) {
            System.out.println();
          }

          @Override
          public void onInit(ImageHolder imageDrawable) {

          }

          @Override
          public void onLoading(ImageHolder imageDrawable) {

          }

          @Override
          public void onFailure(ImageHolder imageDrawable, Exception exception) {

          }
        });

        // With CacheType.none the analysis is rendered fresh each time rather than taken from
        // RichText's cache.
        analysisBuilder.cache(com.zzhoujay.richtext.CacheType.none);
        analysisBuilder.into(examPageDndeatill);


        if (exercise.getType().equals("1") || exercise.getType().equals("3")) {
          //单选 判断
          if (exercise.getType().equals("1")) {
            eaxmPageDanx.setText(getString(R.string.danx_txt));
          } else {

            eaxmPageDanx.setText(getString(R.string.pandu_txt));
          }
          //答案解析模式
          if (  showAnswer) {
            // In review mode the button only reveals the container and hides itself. The break
            // leaves the switch before any answer listener is installed, so nothing is reported to
            // the host.
            Button nextButton = view.findViewById(R.id.btn_next);
            nextButton.setText("查看解析");
            nextButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                timuDaLl.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
              }
            });
            break;
          }
          // For types 1 and 3 the adapter callback records the answer at once. The callback's
          // position parameter is the chosen option index and hides the fragment field, which is
          // why the page position is read through ExamPageFragment.this.position.
          adapter.setAnswerListener(new ChooseAdapter.AnswerListener() {

            @Override
            public void onAnswer(Boolean isTrue, int position) {

              // A correct answer gets state 1 and the exercise's full score; a wrong one reveals
              // the container and gets state 2 and a score of 0.0. Both branches append the option
              // to selectedOptions and report the shared AnswerBean.
              if (isTrue) {
                answer.setId(exercise.getId());
                answer.setPosition(Integer.parseInt(ExamPageFragment.this.position));
                answer.setIsdo(true);
                answer.setIsTrue(1);
                selectedOptions.add(position);
                answer.setAnswer(selectedOptions);
                answer.setScore(exercise.getScore());
                answerListener.onAnswer(answer);

                // The page advances automatically only when SPStaticUtils.getInt gives -1 for "dialog_qxnext";
                // the event carries this page's position string.
                if (com.blankj.utilcode.util.SPStaticUtils.getInt("dialog_qxnext",-1) ==-1) {
                  EventBus.getDefault().post(new MessageEvent("skiptonext",ExamPageFragment.this.position));
                }

              } else {
                timuDaLl.setVisibility(View.VISIBLE);
                answer.setId(exercise.getId());
                answer.setPosition(Integer.parseInt(ExamPageFragment.this.position));
                answer.setIsdo(true);
                answer.setIsTrue(2);
                selectedOptions.add(position);
                answer.setAnswer(selectedOptions);
                answer.setScore(0.0);
                answerListener.onAnswer(answer);
              }
            }
          });
        }
        /**
         * 多选
         */
        else {
          // Type 2 defers judging: tapping an option only collects its index, and the button
          // submits the selection.
          Button nextButton = view.findViewById(R.id.btn_next);
          eaxmPageDanx.setText(getString(R.string.duox_txt));
          nextButton.setVisibility(View.VISIBLE);

          //答案解析模式
          if ( showAnswer) {
            nextButton.setText("查看解析");
            nextButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                timuDaLl.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
              }
            });
            break;
          }
          // 多选时只记录所选选项，提交时再判断对错
          adapter.setAnswerListener(new ChooseAdapter.AnswerListener() {

            @Override
            public void onAnswer(Boolean isTrue, int position) {
              // Repeated taps are ignored, so each option index appears at most once; nothing
              // removes an index once it has been added.
              if (selectedOptions.contains(position)) {
                return;
              }
              selectedOptions.add(position);
            }
          });
          nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              nextButton.setVisibility(View.GONE);
              // Hiding the button first means this submission runs once for the page view.
              adapter.markAnswered();

              // Order does not matter: a correct answer of ["0","2"] with the selection [2, 0]
              // counts as right, while [0] alone counts as wrong.
              if (isAnswerCorrect(exercise.getAnswer(), selectedOptions)) {
                //点击下一题 回收答案  回调到主界面
                answer.setId(exercise.getId());
                // Here position is the fragment's string field, since no parameter hides it inside
                // onClick.
                answer.setPosition(Integer.parseInt(position));
                answer.setIsdo(true);
                answer.setIsTrue(1);
                answer.setScore(exercise.getScore());
                answer.setAnswer(selectedOptions);
                answerListener.onAnswer(answer);

                if (com.blankj.utilcode.util.SPStaticUtils.getInt("dialog_qxnext",-1) ==-1) {
                  EventBus.getDefault().post(new MessageEvent("skiptonext",position));
                }

              } else {
                timuDaLl.setVisibility(View.VISIBLE);
                answer.setId(exercise.getId());
                answer.setPosition(Integer.parseInt(position));
                answer.setIsdo(true);
                answer.setIsTrue(2);
                answer.setAnswer(selectedOptions);
                answer.setScore(0.0);
                answerListener.onAnswer(answer);
              }
            }
          });
        }

          break;

      case "5":
      case "4":
        if (exercise.getType().equals("4")) {
          eaxmPageDanx.setText(getString(R.string.wenda_txt));
        } else if (exercise.getType().equals("5")) {
          eaxmPageDanx.setText(getString(R.string.tiankong_txt));
        }
        //问题------------------------------------
        RichTextConfig.RichTextConfigBuild ques = RichText.from(exercise.getQuestion());

        // Types 4 and 5 render the question and analysis with RichText.from directly, without the
        // script filtering or image size fix used for choice questions.
        ques.bind(this);
        ques.resetSize(false);
        ques.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        ques.imageClick(imageClickListener);
        ques.into(eaxmPageTitle);

        //解析------------------------------------
        RichTextConfig.RichTextConfigBuild builder_ = RichText.from(exercise.getAnalysis().toString());

        builder_.bind(this);
        builder_.resetSize(false);
        builder_.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder_.imageClick(imageClickListener);
        builder_.into(examPageDndeatill);

        com.blankj.utilcode.util.LogUtils.d(TAG, exercise.getAnalysis().toString());

        EditText saq = view.findViewById(R.id.saq_text);
        break;
      case "6":


        break;

      case "7":

        break;

    }

  }


  /**
   * Position is passed as a string and parsed back in onCreate and the answer callbacks;
   * isSeeAnswer becomes showAnswer.
   */
  public static ExamPageFragment newInstance(ExerciseBean.DataBeanX.DataBean bean, int position, Boolean isSeeAnswer) {
    Bundle args = new Bundle();
    args.putSerializable(TIMU, bean);
    args.putString(POSITION, String.valueOf(position));
    args.putBoolean(IS_SEE_ANWSWER, isSeeAnswer);
    ExamPageFragment fragment = new ExamPageFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public int getLayoutId() {
    // Reads exercise, so it depends on onCreate having loaded the arguments. Returns 0 for types
    // "6", "7" and any other value.
    int layoutId = 0;
    switch (exercise.getType()) {
      case "1":
      case "2":
      case "3":
        layoutId = R.layout.item_chioce_vp_container;
        // selectedOptions is only created here, for types 1 to 3; the answer listeners in
        // setViewData add to this list.
        selectedOptions = new ArrayList<>();
        break;

      case "5":
      case "4":
        layoutId = R.layout.item_wenda_container;
        break;
      case "6":

        break;
      case "7":
        break;

    }
    return layoutId;
  }


  /**
   * 将答案格式化为字母
   */
  public final String formatAnswerLetters(List<String> data) {
    // Each entry loses its quotes, is parsed as an int and is turned into letters followed by a
    // space; a non-numeric entry makes parseInt throw NumberFormatException.
    StringBuffer letters = new StringBuffer();
    for (String entry : data) {
      letters.append(indexToLetters(Integer.parseInt(entry.replace("\"", ""))))
          .append(" ");
    }

    return letters.toString();
  }

  /**
   * 将索引转换为字符。
   *
   * @param index 索引
   * @return 对应的字符。
   */
  public final String indexToLetters(int index) {
    // Trace for index 0: the remainder is 0, giving "A"; index then becomes 0, is decremented to
    // -1, and the loop ends. Index 2 gives "C", and indexes 0 to 25 map to A to Z.
    StringBuilder sb = new StringBuilder();
    do {
      int remainder = index % 26;
      sb.insert(0, (char) ('A' + remainder));
      index = (index - remainder) / 26;
      if (sb.length() > 0) {
        index--;
      }
    } while (index > 0);
    return sb.toString();
  }

  /**
   * Compares the two lists as sets of strings: user indexes are converted with String.valueOf, and
   * both containsAll checks must hold, so order and repeats are ignored. A null user list yields
   * false, checked first, while a null correct list yields true.
   */
  public static boolean isAnswerCorrect(List<String> correctAnswers, List<Integer> userAnswers) {

    List<String> list = new ArrayList<>();
    if (userAnswers != null) {
      for (Integer userAnswer : userAnswers) {
        list.add(String.valueOf(userAnswer));
      }
    } else {
      return false;
    }

    if (correctAnswers == null) {
      return true;
    }

    return correctAnswers.containsAll(list) && list.containsAll(correctAnswers);
  }

  /**
   * Every RichText builder that sets imageClick uses this listener; it opens TestPhotoActivity
   * with the clicked image URL in the "imageurl" extra.
   */
  public OnImageClickListener imageClickListener = new OnImageClickListener() {

     @Override
     public void imageClicked(List<String> imageUrls, int index) {

      Bundle extras = new Bundle();
      extras.putString("imageurl", imageUrls.get(index));
      ActivityUtils.startActivity(extras, TestPhotoActivity.class);

    }
  };
}
