/*
 * Pages through exercise questions, one ExamPageFragment per question, built by getItem from the
 * question, its index and the answer-mode flag. setExams replaces the question list and the flag
 * together and tells the pager to refresh, and getCount is 0 until a list is set.
 */
package com.selrivel.tiku.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selrivel.tiku.bean.ExerciseBean;
import com.selrivel.tiku.fragment.ExamPageFragment;

import java.util.List;

public class ExamPagerAdapter extends FragmentPagerAdapter {

    private List<ExerciseBean.DataBeanX.DataBean> exams;
    /**
     * Starts false and is replaced on each setExams, so every fragment built afterwards gets the
     * flag from the latest call.
     */
    private Boolean answerMode = false;

    public ExamPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setExams(List<ExerciseBean.DataBeanX.DataBean> exams, Boolean answerMode) {
        this.answerMode = answerMode;
        this.exams = exams;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return exams == null ? 0 : exams.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ExamPageFragment.newInstance(exams.get(position), position, answerMode);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Defers to FragmentPagerAdapter, which reuses a fragment already added for this position
        // and calls getItem only when none exists.
        return super.instantiateItem(container, position);
    }
}
