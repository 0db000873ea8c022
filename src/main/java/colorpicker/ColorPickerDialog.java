/*
 * Builds an AlertDialog that lists named colours but does not show it. A tap passes the matching
 * ARGB value to the listener.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A list of colours to pick one from; the listener hears the pick or the cancel. */
public final class ColorPickerDialog {

    public interface ColorPickerListener {
        void onColorSelected(int color);

        void onCancel();
    }

    /**
     * NAMES and COLORS are parallel: the row at index which shows NAMES[which] and yields
     * COLORS[which], so tapping "Red" (index 2) passes 0xFFE53935. Both arrays must keep the same
     * length and order.
     */
    private static final String[] NAMES = {"White", "Black", "Red", "Orange", "Yellow", "Green", "Blue", "Purple", "Pink", "Brown"};
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41};

    /**
     * Created by the constructor; callers show it with dialog.show().
     */
    public final AlertDialog dialog;

    public ColorPickerDialog(Context context, final ColorPickerListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onColorSelected(COLORS[which]);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
