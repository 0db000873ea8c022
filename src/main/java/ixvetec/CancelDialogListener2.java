/*
 * Dialog button listener that cancels its dialog no matter which button fired.
 */
package ixvetec;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
