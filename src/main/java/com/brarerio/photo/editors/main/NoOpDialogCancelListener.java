/*
 * Empty dialog button listener, used for the No button of MyEditors' save prompt.
 */
package com.brarerio.photo.editors.main;

import android.content.DialogInterface;

public final class NoOpDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface unused, int id) {
    }
}
