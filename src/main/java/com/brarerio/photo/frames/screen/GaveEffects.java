/*
 * An activity that previews a photo under a set of filter effects and returns the filtered result.
 * onCreate decodes the image named by the inputpath extra, scaled to the screen, and builds a
 * horizontal row of 68 preview buttons. Each button's thumbnail comes from a small FilterCache or
 * is queued for that cache's worker thread, and effect 0 is applied straight away. Full-size
 * effects run in an EffectTask off the main thread and appear in resultView. The confirm button
 * saves the shown result with SaveBitmapTask, or only finishes, and onSaved returns the saved path
 * in the savepath extra.
 */
package com.brarerio.photo.frames.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brarerio.photo.frames.piceffects.Effects;
import com.brarerio.photo.frames.piceffects.FilterCache;
import com.brarerio.photo.frames.piceffects.GpuM2;
import com.brarerio.photo.frames.piceffects.GpuM5;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.photoedit.BitmapLoader;
import app.photoedit.ProgressHelper;
import app.photoedit.SaveBitmapTask;
import app.photoedit.SaveResultListener;

public class GaveEffects extends Activity implements GpuM2.OnItemLockedListener,
        SaveResultListener {
    public Bitmap sourceBitmap;
    /**
     * Filters the full-size source; each EffectTask asks it for a single effect.
     */
    public FilterCache effectProcessor;
    public GpuM5 resultView;
    /**
     * Set by every applyEffect call; it decides whether the confirm button saves or only finishes.
     */
    public boolean effectApplied = false;
    public Point screenSize;
    public ImageView confirmButton;
    public GpuM2 effectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_f_effects);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
        effectList = (GpuM2) findViewById(R.id.myGpu5);
        effectList.setOnItemLockedListener(this);
        resultView = (GpuM5) findViewById(R.id.myGpu2);
        confirmButton = (ImageView) findViewById(R.id.myGpu6);

        String imagePath = getIntent().getStringExtra("inputpath");
        sourceBitmap = BitmapLoader.decodeScaled(this,
                screenSize.x, screenSize.y, imagePath);
        effectProcessor = new FilterCache(getApplicationContext(),
                sourceBitmap);

        // The previews are 100x100 center crops of the source and serve as each button's
        // placeholder image.
        int thumbnailSize = 100;

        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(sourceBitmap,
                thumbnailSize, thumbnailSize);

        ArrayList<String> effectNames = new ArrayList<String>();
        for(String str : Effects.names) {
            effectNames.add(str);
        }

        // one preview button per effect; previews not yet cached are queued for the loader thread
        FilterCache thumbnailCache = new FilterCache(getApplicationContext(), thumbnail);
        Effects.EffectType[] effectTypes = Effects.types;
        effectList.selectedIndex = 0;
        effectList.removeAllViews();
        LinearLayout itemsLayout = new LinearLayout(effectList.getContext());
        itemsLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        effectList.addView(itemsLayout);
        // Six buttons span the screen width, so a 1080 px screen gives 180 px squares.
        int itemSize = screenSize.x / 6;
        // Indices 0 to 67 make 68 buttons, so Effects.types must hold at least 68 entries. Each
        // button's id is its index and its tag is its effect type.
        for (int index = 0; index <= 67; index++) {
            Bitmap cached = null;
            View itemView = (RelativeLayout) View.inflate(effectList.getContext(), R.layout.frame_i_14, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            ImageButton button = (ImageButton) itemView.findViewById(R.id.myItem20);
            View progress = (ProgressBar) itemView.findViewById(R.id.myItem24);
            button.setId(index);
            button.setOnClickListener(effectList.new ItemClickListener());
            button.setImageBitmap(thumbnail);
            button.setTag(effectTypes[index]);
            Effects.EffectType type = effectTypes[index];
            // The cache entry is read as a weak reference, so its bitmap may be gone even though
            // the key is still present.
            Reference<Bitmap> reference = (WeakReference<Bitmap>) thumbnailCache.bitmapCache.get(type);
            if (reference != null) {
                cached = reference.get();
            }
            // extractThumbnail returns null for a null source, so a missing or collected preview
            // leads to the loading branch.
            Bitmap preview = ThumbnailUtils.extractThumbnail(cached, thumbnailSize, thumbnailSize);
            if (preview == null) {
                if (progress != null) {
                    // The spinner is hidden when the key is cached but its bitmap is gone, and
                    // shown when nothing has been cached yet.
                    if (reference != null && thumbnailCache.bitmapCache.containsKey(type)) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.VISIBLE);
                    }
                }
                // drop pending tasks that still target this button
                FilterCache.TaskQueue queue = thumbnailCache.queue;
                int taskIndex = 0;
                try {
                    while (taskIndex < queue.tasks.size()) {
                        if (queue.tasks.get(taskIndex).target == button) {
                            queue.tasks.remove(taskIndex);
                        } else {
                            taskIndex++;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                FilterCache.FilterTask task = new FilterCache.FilterTask(type, button, progress);
                // The push happens under the task list's monitor, and notifyAll wakes any thread
                // waiting on that list.
                synchronized (thumbnailCache.queue.tasks) {
                    thumbnailCache.queue.tasks.push(task);
                    thumbnailCache.queue.tasks.notifyAll();
                }
                // The worker is started only while it is still in state NEW, so later queued tasks
                // never try to start it again.
                if (thumbnailCache.worker.getState() == Thread.State.NEW) {
                    thumbnailCache.worker.start();
                }
            } else {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                button.setImageBitmap(preview);
            }
            itemsLayout.addView(itemView);
        }
        // The selection is reset to the first item, and effect 0 is applied through the listener
        // set on effectList, cast to GaveEffects.
        effectList.selectedIndex = 0;
        ((GaveEffects) effectList.listener).applyEffect(0);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GaveEffects.this.effectApplied)
                    new SaveBitmapTask(GaveEffects.this, resultView
                            .getResultBitmap()).execute();
                else
                    GaveEffects.this.finish();
            }
        });
    }

    /**
     * Hands the saved file path back with RESULT_OK under savepath and closes the activity.
     */
    @Override
    public void onSaved(String path) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("savepath", path);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Looks up the effect by index in Effects.types and filters the full source in a new
     * EffectTask; each call starts its own task.
     */
    public void applyEffect(int i) {
        effectApplied = true;
        EffectTask effectTask = new EffectTask();
        Effects.EffectType filterType = Effects.types[i];
        effectTask.execute(new Effects.EffectType[] { filterType });
    }

    /**
     * Shows a progress dialog, filters in the background, then on the main thread shows a non-null
     * result in resultView and dismisses the dialog. A null result leaves the previous image on
     * screen.
     */
    public final class EffectTask extends
            AsyncTask<Effects.EffectType, Void, Bitmap> {
        public ProgressHelper progressDialog;

        @Override
        public Bitmap doInBackground(Effects.EffectType[] paramers) {
            Effects.EffectType filterType = paramers[0];
            return GaveEffects.this.effectProcessor.applyFilter(filterType);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            if (result != null) {
                GaveEffects.this.resultView.setBitmap(result);
            }
            if (progressDialog != null)
                progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressHelper(GaveEffects.this);
            progressDialog.setMessage("Loading Effect...");
            progressDialog.show();
        }
    }
}
