package app.photoedit;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog that the screens show while they work. */
public class ProgressHelper extends ProgressDialog {
    public ProgressHelper(Context context) {
        super(context);
        setCancelable(false);
    }
}
