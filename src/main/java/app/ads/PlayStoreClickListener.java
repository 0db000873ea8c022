/*
 * Handles taps on an AdsAdapter row by opening the AdConfig store link at the row's position with
 * an ACTION_VIEW intent, and shows a toast when no app can open it.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class PlayStoreClickListener implements View.OnClickListener {
    public final AdsAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        // A null entry makes the tap do nothing; a position past the end of storeLinks throws
        // IndexOutOfBoundsException.
        if (AdConfig.storeLinks.get(position) != null) {
            Uri uri = Uri.parse((String) AdConfig.storeLinks.get(position));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                adapter.activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

                // Reached when no installed activity can handle the link, so the tap ends in a
                // message instead of a crash.
                Toast.makeText(adapter.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

            }
        }
    }

    public PlayStoreClickListener(AdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
