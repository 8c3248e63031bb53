/*
 * Builds a dialog from dialog_input with an EditText and two buttons; setPositiveButton and
 * setNegativeButton set each button's text and click action. Neither button dismisses the dialog,
 * so the listeners have to call dismiss themselves.
 */
package com.app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivel.tiku.R;

/**
 * One line of input with a positive button, which hands the text to its listener, and a negative
 * one; the listeners decide whether the dialog closes.
 */
public class InputDialog extends Dialog {
    private final EditText inputText;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public InputDialog(Context context) {
        super(context, R.style.dialog);
        // The layout must be set before the lookups below.
        setContentView(R.layout.dialog_input);
        inputText = findViewById(R.id.input_text);
        positiveButton = findViewById(R.id.dialog_confirm);
        negativeButton = findViewById(R.id.dialog_cancel);
    }

    public void setHint(String hint) {
        inputText.setHint(hint);
    }

    /**
     * Until this is called, tapping the button does nothing.
     */
    public void setPositiveButton(String text, InputListener listener) {
        positiveButton.setText(text);
        // The text is read at click time, so it holds whatever the user typed, which may be empty.
        positiveButton.setOnClickListener(v -> listener.onInput(inputText.getText().toString()));
    }

    public void setNegativeButton(String text, CancelListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(v -> listener.onCancel());
    }

    public interface InputListener {
        void onInput(String text);
    }

    public interface CancelListener {
        void onCancel();
    }
}
