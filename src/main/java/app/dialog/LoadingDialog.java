/*
 * Shows a bare indeterminate ProgressBar in the shared dialog style. Touches outside don't close
 * it, but the back key still can, because cancelable stays at its default.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.selrivel.tiku.R;

/**
 * A spinning progress indicator over the screen while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
