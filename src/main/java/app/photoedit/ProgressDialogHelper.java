package app.photoedit;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogHelper {

    public Context context = null;
    /**
     * Each helper's own, so no dialog keeps an activity alive after its helper is gone.
     */
    public ProgressDialog dialog = null;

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
