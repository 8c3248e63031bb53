/*
 * Shows the options of one question as rows lettered A, B, C and so on, with each option's text
 * rendered as HTML. Correct answers are zero-based option positions held as strings. Answer types
 * "1" and "3" take one answer, and any other type takes several. In review mode rows are only
 * coloured to show the correct answers. Otherwise taps are scored and reported to answerListener,
 * and the adapter-wide answered flag blocks further single-answer taps.
 */
package com.selrivel.tiku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.R;

import app.common.android.util.ToastUtils;
import app.htmltext.render.HtmlText;
import app.htmltext.render.HtmlTextConfig;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.VH> {
    public List<String> items;
    public Context context;
    public List<String> correctAnswers;
    public AnswerListener answerListener;
    /**
     * Compared with equals in every bind and tap, so it must be set through setData before rows
     * bind.
     */
    public String answerType;
    /**
     * Shared by all rows. Once set, every tap on any row shows a toast instead of being scored.
     */
    public Boolean answered = false;
    /**
     * Written from the tapped row's adapter position in single-answer mode.
     */
    public int selectedIndex=-1;
    public Boolean reviewMode;
    public class VH extends RecyclerView.ViewHolder {
        public TextView label;
        public TextView optionView;

        public VH(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            optionView = itemView.findViewById(R.id.optionView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        return new VH(view);
    }

    /**
     * reviewMode is unboxed and answerType dereferenced here, so setData must supply both before
     * any row binds.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {

        // For positions 0 to 25 this gives a single letter; position 2 gives "C".
        holder.label.setText(indexToLetters(position));
        HtmlTextConfig.Builder optionHtml = HtmlText.from(items.get(position));
        optionHtml.bind(this);
        optionHtml.autoFix(false);
        optionHtml.clickable(true);
        optionHtml.into(holder.optionView);

        // In review mode no tap listeners are attached; rows whose position matches a correct
        // answer get the highlight style.
        if (reviewMode){
            if (answerType.equals("1") || answerType.equals("3")) {
                // Single mode reads only the first entry, so correctAnswers must not be empty in review
                // mode.
                if (String.valueOf(position).equals(correctAnswers.get(0))) {
                    holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                    holder.label.setBackground(context.getResources().getDrawable(R.drawable.checkbox_bg));
                }
            } else {

                // Multi-answer review marks every listed position; with ["0","2"] rows A and C are
                // highlighted.
                if (correctAnswers.contains(String.valueOf(position))) {
                    holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                    holder.label.setBackground(context.getResources().getDrawable(R.drawable.checkbox_bg));
                }

            }
        }else{
            // The same handling is attached to the option text and, below, to the whole row, so a
            // tap on either counts.
            holder.optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answered){
                        ToastUtils.showLong("\u60a8\u5df2\u7ecf\u505a\u8fc7\u6b64\u9898");
                    }else {
                        if (answerType.equals("1") || answerType.equals("3")) {
                            selectedIndex = holder.getAdapterPosition();
                            if (correctAnswers == null || correctAnswers.isEmpty()) {
                                return;
                            }
                            // With correctAnswers ["2"], a tap on row C parses 2 and equals
                            // selectedIndex 2, so it is marked correct; any other row gets
                            // errorresult_bg.
                            if (Integer.parseInt(correctAnswers.get(0)) == selectedIndex) {
                                holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                                holder.label.setBackground(context.getResources().getDrawable(R.drawable.checkbox_bg));
                                answerListener.onAnswer(true, holder.getAdapterPosition());
                                answered = true;
                            } else {
                                holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                                holder.label.setBackground(context.getResources().getDrawable(R.drawable.errorresult_bg));
                                answerListener.onAnswer(false, holder.getAdapterPosition());
                                answered = true;
                            }
                            // Rebinds all rows. Rebinding outside review mode does not reset label
                            // styling, so the mark made on this holder stays visible.
                            notifyDataSetChanged();
                        } else {
                            // Multi-answer taps are not scored. Each tap reports false with its
                            // position and marks the label, and answered is never set here.
                            answerListener.onAnswer(false, holder.getAdapterPosition());
                            holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                            holder.label.setBackground(context.getResources().getDrawable(R.drawable.checkbox_bg));
                        }
                    }
                }
            });

            // The same logic as the option text listener, so tapping the label or padding behaves
            // the same.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answered){
                        ToastUtils.showLong("\u60a8\u5df2\u7ecf\u505a\u8fc7\u6b64\u9898");
                    }else {
                        if (answerType.equals("1") || answerType.equals("3")) {
                            selectedIndex = holder.getAdapterPosition();
                            if (correctAnswers == null || correctAnswers.isEmpty()) {
                                return;
                            }
                            if (Integer.parseInt(correctAnswers.get(0)) == selectedIndex) {
                                holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                                holder.label.setBackground(context.getResources().getDrawable(R.drawable.checkbox_bg));
                                answerListener.onAnswer(true, holder.getAdapterPosition());
                                answered = true;
                            } else {
                                holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                                holder.label.setBackground(context.getResources().getDrawable(R.drawable.errorresult_bg));
                                answerListener.onAnswer(false, holder.getAdapterPosition());
                                answered = true;

                            }
                            notifyDataSetChanged();
                        } else {

                            answerListener.onAnswer(false, holder.getAdapterPosition());
                            holder.label.setTextColor(context.getResources().getColor(R.color.textColor1));
                            holder.label.setBackground(context.getResources().getDrawable(R.drawable.checkbox_bg));
                        }
                    }
                }
            });
        }

    }

    /**
     * Converts a zero-based position to letters by taking index % 26 and adding 65 (the code of
     * 'A'). Position 0 gives 'A' and 25 gives 'Z', after which index drops below 1 and the loop
     * stops.
     */
    public final String indexToLetters(int index) {
        StringBuilder s = new StringBuilder();
        do {
            int i = index % 26;
            s.insert(0, (char) (i + 65));
            index = (index - i) / 26;
            if (s.length() > 0) {
                index -= 1;
            }
        } while (index > 0);
        return s.toString();
    }

    public ChooseAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        correctAnswers = new ArrayList<>();
        // Each option keeps its own row holder through notifyDataSetChanged, so a mark made on a
        // holder stays on its option and is not handed to another row.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * answered is left unchanged here, so an earlier answer or markAnswered still blocks taps
     * after new data arrives.
     */
    public void setData(List<String> itemList, String answerType, int currentPosition, List<String> correctAnswers, Boolean reviewMode){
        this.items = itemList;
        this.answerType = answerType;
        this.correctAnswers = correctAnswers;
        this.reviewMode = reviewMode;
        notifyDataSetChanged();
    }

    public void setAnswerListener(AnswerListener listener) {
        this.answerListener = listener;
    }

    public interface AnswerListener {
        void onAnswer(Boolean right, int position);
    }

    /**
     * Lets the caller lock the question, for example one answered earlier, so taps only show the
     * toast.
     */
    public void markAnswered(){
        this.answered = true;
    }
}
