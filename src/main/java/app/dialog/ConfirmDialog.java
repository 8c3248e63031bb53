/*
 * Builds a dialog from dialog_confirm and wires its two buttons to a ConfirmDialogListener. The
 * setters change the title, icon, message, button texts and which buttons show, and several of
 * them are alternate names that forward to one another. The buttons never dismiss the dialog
 * themselves, so the listener has to call dismiss when the dialog should close.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivel.tiku.R;

/**
 * A question with a title, an optional icon, a message and confirm and cancel buttons; the
 * listener hears which button was tapped and decides whether the dialog closes.
 */
public class ConfirmDialog extends Dialog {
    /** The button mode that shows the confirm button alone. */
    private static final int SINGLE_BUTTON = 1;

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmButton;
    private final TextView cancelButton;
    /**
     * Both button lambdas read this field at click time, so it can be set after construction, as
     * long as that happens before a button is tapped.
     */
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        this(context, true);
    }

    /**
     * @param cancelable whether the back key closes the dialog
     */
    public ConfirmDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        // The layout must be set before the findViewById calls below, because they search it.
        setContentView(R.layout.dialog_confirm);
        setCancelable(cancelable);
        iconView = findViewById(R.id.confirm_icon);
        titleView = findViewById(R.id.confirm_title);
        messageView = findViewById(R.id.confirm_message);
        confirmButton = findViewById(R.id.dialog_confirm);
        cancelButton = findViewById(R.id.dialog_cancel);
        confirmButton.setOnClickListener(v -> listener.onConfirm());
        cancelButton.setOnClickListener(v -> listener.onCancel());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Overrides the framework method so the title lands in the layout's own title view rather than
     * in the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * @param iconRes a drawable shown before the title, or -1 for none
     */
    public void setIconRes(int iconRes) {
        if (iconRes == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setIcon(int iconRes) {
        setIconRes(iconRes);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
     */
    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowCancel(boolean showCancel) {
        setCancelVisible(showCancel);
    }

    public void setSingleButton(boolean singleButton) {
        // Passing true hides cancel and leaves the confirm button alone.
        setCancelVisible(!singleButton);
    }

    /**
     * @param buttonMode 1 shows the confirm button alone; any other mode (-1 is the default) both
     */
    public void setButtonMode(int buttonMode) {
        // E.g. mode 1 hides cancel, while -1, 0 or 2 keep it visible.
        setCancelVisible(buttonMode != SINGLE_BUTTON);
    }

    public void setButtonType(int buttonType) {
        setButtonMode(buttonType);
    }

    public void setType(int type) {
        setButtonMode(type);
    }

    public void setOutsideCancelable(boolean cancelable) {
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so calling it after
        // setDismissible(false) lets the back key close the dialog again.
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCanceledOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Whether the back key closes the dialog; touches outside it follow setOutsideCancelable.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        setListener(listener);
    }

    public void setOnButtonClickListener(ConfirmDialogListener listener) {
        setListener(listener);
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
