/*
 * Shows a rating dialog whose star bar reports changes straight to the calling activity. The
 * dialog itself offers only a Later button, which dismisses it.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

/** The rating prompt: its stars report to the activity, which listens for rating changes. */
public final class AppActionHelper {

    public static void showRateDialog(Activity activity, Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog hosts the view.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
        RatingBar stars = (RatingBar) view.findViewById(R.id.rateStars);
        // The activity must implement OnRatingBarChangeListener, or this cast throws
        // ClassCastException before any dialog shows.
        stars.setOnRatingBarChangeListener((RatingBar.OnRatingBarChangeListener) activity);
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setView(view)
                .setNegativeButton("Later", null)
                .show();
    }

    public static void handleLowRating(Activity activity, float rating) {
        Toast.makeText(activity, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
    }
}
