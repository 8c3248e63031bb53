/*
 * Drives a TextView from CountDownTimer's ticks. Each tick disables the view and shows the whole
 * seconds left, and onFinish re-enables it with the text it had when the timer was made.
 */
package app.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "get verification code" button: while it runs the button is disabled and
 * shows the seconds left; at the end its label and state come back.
 */
public class CodeTimer extends CountDownTimer {
    private final TextView textView;
    private final CharSequence label;

    public CodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Captured at construction, so the restored label is whatever the view showed before the
        // countdown started.
        this.label = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, e.g. 59,400 ms left shows 59 followed by the seconds unit.
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(label);
    }
}
