package app.photoedit;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogHelper {

    public Context context = null;
    /**
     * Static, so each new helper replaces the dialog shared by all instances.
     */
    public static ProgressDialog dialog = null;

    public ProgressDialogHelper(Context context) {
        this.context = context;
        dialog = new ProgressDialog(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        dialog.setMessage("Loading...");
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it; code must dismiss it.
        dialog.setCancelable(false);
    }

    public void showSavingMessage() {
        dialog.setMessage("Saving Photo...");
    }
}
