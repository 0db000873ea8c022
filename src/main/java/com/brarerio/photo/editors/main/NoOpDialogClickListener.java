/*
 * Empty dialog button listener, which MyEditors uses for the No button of its back prompt.
 */
package com.brarerio.photo.editors.main;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {


    @Override
    public final void onClick(DialogInterface unused, int id) {
        // No operation
    }
}
