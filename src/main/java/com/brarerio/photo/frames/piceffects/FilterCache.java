/*
 * Applies named image effects to one source bitmap, either directly through applyFilter or on a
 * background worker. Callers push FilterTask bundles onto the shared TaskQueue stack. FilterThread
 * waits on that stack, pops the newest task and runs applyFilter. It stores the result in
 * bitmapCache as a weak reference and, if the target ImageView's tag still equals the task's
 * effect, posts a UiUpdater to the view's Activity, which hides the task's progress view and sets
 * the bitmap. The stack object is both the lock and the wait/notify point shared between
 * submitters and the worker, so a push must notify on queue.tasks to wake a sleeping worker.
 */
package com.brarerio.photo.frames.piceffects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

import app.photoedit.StorageDirs;
import filters.ImageFilters;
import styleables.ExtraFilters;

/**
 * Holds one source bitmap for its whole life, and every effect chain in applyFilter starts from
 * source, never from an earlier filtered result.
 */
public final class FilterCache {

	/**
	 * Stack of submitted filter tasks; the most recently submitted task is
	 * processed first.
	 */
	public final class TaskQueue {

		/**
		 * Reached from submitting threads and from the worker; Stack's own methods are
		 * synchronized, and the worker also holds this object's lock around its emptiness wait and
		 * its pop.
		 */
		public Stack<FilterTask> tasks;

		public TaskQueue() {
			// Created once per FilterCache; the worker waits on this same instance, so replacing
			// it would leave a sleeping worker waiting on an object nobody notifies.
			tasks = new Stack<FilterTask>();

		}

	}

	/**
	 * Asynchronous thread to process filters in the background. Submitted work
	 * results will be updated in the target ImageViews that will get loaded.
	 */
	public final class FilterThread extends Thread {

		/**
		 * Loops until interrupted, either through an InterruptedException from wait or through the
		 * flag check after each pass.
		 */
		@Override
		public final void run() {

			while (true) {
				try {

					// The worker sleeps only while the stack is empty, checked under the lock so
					// that no push's notify is lost. It is woken by a notify after a push.
					synchronized (queue.tasks) {
						// A plain if rather than a loop: after a wakeup with the stack still
						// empty, the check below fails and the next iteration waits again.
						if (queue.tasks.size() == 0) {
							queue.tasks.wait();
						}
					}

					// Checked again because the worker can wake with nothing to do; the pop below
					// takes its own lock.
					if (queue.tasks.size() != 0) {

						// Get the next submitted task.
						FilterTask task;
						synchronized (queue.tasks) {
							// pop takes the top element, so with Sepia pushed and then Blur, Blur
							// is filtered first and Sepia after it.
							task = queue.tasks.pop();
						}

						// We have a task, start processing it!
						Bitmap filteredBitmap = applyFilter(task.filter);

						// Store the filtered copy in the cache.
						bitmapCache.put(task.filter,
								new WeakReference<Bitmap>(filteredBitmap));

						// Only update the UI if the user still wants to see
						// this effect.
						if (((Effects.EffectType) task.target.getTag()).equals(task.filter)) {

							// The target view must have been created with an Activity context,
							// since runOnUiThread is only reachable through this cast.
							Activity act = (Activity) task.target.getContext();

							// Update the ImageView on the UI thread (only if we
							// still have the same filter assigned)
							act.runOnUiThread(new UiUpdater(filteredBitmap,
									task.target,task.progress));

						}

					}

				} catch (OutOfMemoryError e) {
					// On OutOfMemoryError the current task is dropped and the worker goes on with
					// the tasks submitted after it.
					e.printStackTrace();
					// Hints the VM to collect before the next task, so memory from the failed
					// chain and from collectable cached bitmaps can be reused.
					System.gc();
				} catch (InterruptedException e) {
					// Thrown by wait when the thread is interrupted while idle; returning ends the
					// worker.
					return;
				}
				// Lets the worker stop between tasks even when more are pending, since wait is
				// only reached with an empty stack; interrupted() also clears the flag.
				if (Thread.interrupted()) {
					return;
				}
			}

		}
	}

	/**
	 * Bundle of data for each task to process.
	 */
	public static final class FilterTask {

		/**
		 * Serves as the bitmapCache key and is compared with the target's tag before the result is
		 * shown.
		 */
		public Effects.EffectType filter;
		/**
		 * The worker reads this view's tag as an Effects.EffectType and compares it with filter,
		 * so the caller must keep the tag set to the effect the view should currently show. If the
		 * tag changes from Sepia to Blur while Sepia is running, the Sepia result is cached but
		 * not displayed.
		 */
		public ImageView target;
		public String label;
		/**
		 * May be null; UiUpdater then skips hiding it.
		 */
		public View progress;

		public FilterTask(Effects.EffectType f, ImageView t, View p) {
			this.filter = f;
			this.target = t;
			this.label = "";
			this.progress = p;
		}

	}

	/**
	 * Shows the filtered bitmap (or the placeholder) in the target view and
	 * hides the loading view.
	 */
	public final class UiUpdater implements Runnable {

		/**
		 * Null when applyFilter had no source, matched no effect or threw; the view then keeps its
		 * current image unless placeholderRes is non-zero.
		 */
		public Bitmap result;
		public ImageView imageView;
		public View loadingView;

		public UiUpdater(Bitmap b, ImageView i, View loading) {
			result = b;
			imageView = i;
			loadingView = loading;
		}

		/**
		 * Runs on the UI thread through runOnUiThread. The progress view is hidden before the
		 * image is set, so it disappears even when setting the bitmap fails.
		 */
		@Override
		public final void run() {

			try {

				if (loadingView != null)

					loadingView.setVisibility(View.GONE);

				if (result != null) {

					imageView.setImageBitmap(result);

				} else if (placeholderRes != 0) {
					imageView.setImageResource(placeholderRes);
				}

			} catch (OutOfMemoryError e) {
				// Recycling frees the pixel memory at once, and the bitmap cannot be drawn
				// afterwards. The source itself, which some effects return, stays for the others.
				if (result != null && result != source) {
					result.recycle();
				}
				// Cleared so this runnable no longer refers to the recycled bitmap.
				result = null;
				System.gc();
				e.printStackTrace();
			} catch (Exception e) {
				// Any other failure is only logged, so it does not escape the UI-thread callback.
				e.printStackTrace();
			}

		}

	}

	/**
	 * Keyed by effect, so each effect has at most one entry and a later task for the same effect
	 * replaces it. Values are weak references: get() returns null once the bitmap has been
	 * collected, and an entry can also wrap null when applyFilter returned null. For Original,
	 * Lomo, EarlyBird and Toster the stored bitmap is source itself.
	 */
	public HashMap<Effects.EffectType, WeakReference<Bitmap>> bitmapCache;
	public TaskQueue queue;
	/**
	 * Created and given its priority in the constructor; this class does not start it there.
	 */
	public FilterThread worker;
	/**
	 * Input to every effect; when null, applyFilter returns null for all of them.
	 */
	public Bitmap source;
	/**
	 * Chosen once at construction, on external storage when it is mounted and in the app's cache
	 * directory otherwise.
	 */
	public File cacheDir;
	/**
	 * Fixed at 0 by the constructor, so UiUpdater leaves the view unchanged when the result is
	 * null.
	 */
	public final int placeholderRes;

	/**
	 * Constructor requires the necessary elements used during filterings.
	 * 
	 * @param c
	 * @param imageIn
	 */
	public FilterCache(Context c, Bitmap imageIn) {

		bitmapCache = new HashMap<Effects.EffectType, WeakReference<Bitmap>>();
		queue = new TaskQueue();
		worker = new FilterThread();
		source = imageIn;

		// 4 is one below Thread.NORM_PRIORITY (5), a scheduling hint that lets default-priority
		// work such as the UI thread run ahead of filtering.
		worker.setPriority(4);

		// if the external storage is mounted, use the app folder there
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// A nested filters/cache folder inside the directory that StorageDirs.getAppDir
			// returns for this context.
			File appFolder = new File(StorageDirs.getAppDir(c),
					"filters/cache");
			cacheDir = appFolder;

		} else {
			// or use the cache directory
			cacheDir = c.getCacheDir();
		}

		// mkdirs also creates missing parent folders, so both filters and cache are made when
		// neither exists yet.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		placeholderRes = 0;

	}

	/**
	 * Gets a bitmap with the specified filter applied.
	 * 
	 * @param filter
	 *            Filter to apply.
	 * @return Resulting bitmap filtered, or null if there is no source, the
	 *         filter is not handled or an exception occurs.
	 */
	public final Bitmap applyFilter(Effects.EffectType filter) {

		// Checked first so no effect chain is ever started on a null bitmap.
		if (source == null) {
			return null;
		}

		// Stays null if no branch matches, including a null filter, which equals none of the
		// constants.
		Bitmap resulting = null;

		// Only Exception is caught; an OutOfMemoryError from a large chain reaches the caller,
		// where FilterThread drops the task and keeps running.
		try {

			if (filter == Effects.EffectType.Original) {
				resulting = source;

			} else if (filter == Effects.EffectType.Sepia) {
				resulting = ImageFilters.sepia(source);

			} else if (filter == Effects.EffectType.Saturate) {
				resulting = ImageFilters.saturate(source, -70);

			} else if (filter == Effects.EffectType.Contrast) {
				resulting = ImageFilters.contrast(source, 70);

			} else if (filter == Effects.EffectType.Sharpen) {
				resulting = ExtraFilters.sharpen(source);

			} else if (filter == Effects.EffectType.Blur) {
				resulting = ImageFilters.blur(source, 5);

			} else if (filter == Effects.EffectType.Gama) {
				resulting = ImageFilters.gamma(source, 15);

			} else if (filter == Effects.EffectType.Posterize) {
				resulting = ExtraFilters.posterize(source);

			} else if (filter == Effects.EffectType.Invert) {
				resulting = ExtraFilters.invert(source);

			} else if (filter == Effects.EffectType.Alpha) {
				resulting = ExtraFilters.alpha(source);

			} else if (filter == Effects.EffectType.Brighten) {
				resulting = ImageFilters.brighten(source, 30);

			} else if (filter == Effects.EffectType.BoostRed) {
				resulting = ExtraFilters.boostRed(source);

			} else if (filter == Effects.EffectType.Adjust) {
				resulting = ImageFilters.adjust(source, 0, 0, 0.7f);

			} else if (filter == Effects.EffectType.Slumber) {
				resulting = ImageFilters.shiftColors(source, 0, 0, -30);

			} else if (filter == Effects.EffectType.Perpeta) {
				resulting = ImageFilters.shiftColors(source,  28, 22, -16);

			} else if (filter == Effects.EffectType.Greenish) {
				resulting = ImageFilters.shiftColors(source, -14, 24, -15);

			} else if (filter == Effects.EffectType.Expose) {
				resulting = ImageFilters.expose(source, 10);

			} else if (filter == Effects.EffectType.Lomo) {
				// Lomo, EarlyBird and Toster return source unchanged, as Original does, so the
				// cache and the view receive the source bitmap itself; UiUpdater's recycle guard
				// depends on this identity check.
				resulting = source;

			} else if (filter == Effects.EffectType.EarlyBird) {
				resulting = source;

			} else if (filter == Effects.EffectType.EarlyBird2) {
				resulting = ExtraFilters.earlyBird2(source);

			} else if (filter == Effects.EffectType.Anna1) {
				// Nested calls run innermost first: contrast -10 is applied to source, then adjust
				// runs on that result.
				resulting = ImageFilters.adjust(ImageFilters.contrast(source, -10), 0, 0.5f, 0);

			} else if (filter == Effects.EffectType.Anna2) {
				resulting = ImageFilters.adjust(ImageFilters.expose(source, -10), 0, 0.5f, 0);

			} else if (filter == Effects.EffectType.Sepia2) {
				// Applied in order: contrast 40, saturate -40, sepia, then adjust with 0.4f as its
				// first factor.
				resulting = ImageFilters.adjust(ImageFilters.sepia(ImageFilters
						.saturate(ImageFilters.contrast(source, 40), -40)), 0.4f, 0, 0);

			} else if (filter == Effects.EffectType.Bluegreen) {
				// Integer.parseInt with radix 16 yields a non-negative int, for example "FFFFFF"
				// gives 16777215, so the top eight bits are zero, unlike the negative color
				// literals passed to tint elsewhere.
				resulting = ImageFilters.gradientMap(source, Integer.parseInt(
						"002066", 16), Integer.parseInt("3A6A82", 16),
						Integer.parseInt("FFFFFF", 16));

			} else if (filter == Effects.EffectType.Pop1) {
				resulting = ImageFilters.gradientMap(source, Integer.parseInt(
						"ff00cc", 16), Integer.parseInt("ffff33", 16),
						Integer.parseInt("ffff00", 16));

			} else if (filter == Effects.EffectType.Pop2) {
				resulting = ImageFilters.gradientMap(source, Integer.parseInt(
						"0000ff", 16), Integer.parseInt("ff0033", 16),
						Integer.parseInt("ff6600", 16));

			} else if (filter == Effects.EffectType.RedScale) {
				resulting = ImageFilters.gradientMap(source, Integer.parseInt(
						"000000", 16), Integer.parseInt("ea190a", 16),
						Integer.parseInt("ffff00", 16));

			} else if (filter == Effects.EffectType.Gray) {
				resulting = ImageFilters.grayscale(source);

			} else if (filter == Effects.EffectType.Toster) {
				resulting = source;

			} else if (filter == Effects.EffectType.DXeffect1) {
				// Applied in order: contrast 40, saturate -70, then blur with radius argument 2.
				resulting = ImageFilters.blur((ImageFilters.saturate(
						ImageFilters.contrast(source, 40), -70)), 2);

			} else if (filter == Effects.EffectType.DXeffect2) {
				resulting = ImageFilters.contrast(
						ImageFilters.blur(ImageFilters.sepia(source), 2), 40);

			} else if (filter == Effects.EffectType.DXeffect3) {
				resulting = ImageFilters.saturate(
						ImageFilters.expose(source, 40), -40);

			} else if (filter == Effects.EffectType.DXeffect4) {
				// Applied in order: shiftColors, contrast 10, expose -30, and setOpacity last.
				resulting = ImageFilters.setOpacity(ImageFilters
						.expose(ImageFilters
								.contrast(ImageFilters.shiftColors(source, -50,
										-50, -80), 10), -30), 125);

			} else if (filter == Effects.EffectType.DXeffect5) {
				resulting = ImageFilters
						.tint(
								ImageFilters.shiftColors(
										ImageFilters.contrast(
												ImageFilters.brighten(source, 20), 50),
										-100, -40, 0), 0, -8912641, 76);

			} else if (filter == Effects.EffectType.DXeffect6) {
				resulting = ImageFilters.contrast(ImageFilters.shiftColors(ImageFilters
						.tint(ImageFilters.shiftColors(source, -50,
								-50, 30), 0, -16777216, 76), 0, 0, 30), 30);

			} else if (filter == Effects.EffectType.DXeffect7) {
				resulting = ImageFilters.setOpacity(ImageFilters.blur(ExtraFilters
						.sharpen(ImageFilters.shiftColors(ImageFilters
								.expose(source, 2), -20, -20, 5)), 1), 191);

			} else if (filter == Effects.EffectType.DXeffect8) {
				resulting = ImageFilters
						.setOpacity(ImageFilters.shiftColors(ImageFilters.adjustTone(source, 30f,
								0.016667f), 15, -11,
								-10), 191);

			} else if (filter == Effects.EffectType.DXeffect9) {
				resulting = ImageFilters.setOpacity(
						ImageFilters.shiftColors(source, 20, 17, -15), 191);

			} else if (filter == Effects.EffectType.DXeffect10) {
				resulting = ImageFilters.setOpacity(ImageFilters.sepia(ImageFilters
						.gamma(ImageFilters
								.contrast(ImageFilters.shiftColors(ImageFilters.tint(source,
										-35136, 0, 26), -9, -11, 15), 75),
								10)), 191);

			} else if (filter == Effects.EffectType.DXeffect11) {
				resulting = ImageFilters.gamma(ImageFilters
						.adjustTone(ImageFilters.contrast(source, 40), -29, 0), 5);

			} else if (filter == Effects.EffectType.DXeffect12) {
				resulting = ImageFilters.gamma(ImageFilters
						.adjustTone(ImageFilters.contrast(ImageFilters.shiftColors(ImageFilters
								.grayscale(source), -6, 15, 21), 50), 25, 0), 6);
			} else if (filter == Effects.EffectType.DXeffect13) {
				resulting = ImageFilters.setOpacity(ImageFilters.blur(ImageFilters.contrast(
						ImageFilters.shiftColors(ImageFilters.gamma(
								ImageFilters.expose(source, 7), 2), -4, 30, 10), 10),
						1), 191);

			} else if (filter == Effects.EffectType.DXeffect14) {
				resulting = ExtraFilters.dxEffect14(source);

			} else if (filter == Effects.EffectType.DXeffect15) {
				resulting = ImageFilters.setOpacity(ImageFilters.contrast(ImageFilters.adjustTone(
						ImageFilters.shiftColors(ImageFilters.contrast(ImageFilters.brighten(
								ImageFilters.shiftColors(
										ImageFilters
												.contrast(ImageFilters.grayscale(source), 13),
										4, -21, 8), 10), 8), -4, -21, -30),
						44f, 0.056111f), 26), 191);

			} else if (filter == Effects.EffectType.DXeffect16) {
				resulting = ImageFilters.setOpacity(ImageFilters.shiftColors(source, 0, 0,
						-52), 191);

			} else if (filter == Effects.EffectType.DXeffect17) {
				resulting = ImageFilters.setOpacity(ImageFilters.shiftColors(
						ImageFilters.adjustTone(source, 8f, 0.023f), 27, -26, 5), 191);

			} else if (filter == Effects.EffectType.DXeffect18) {
				resulting = ImageFilters
						.setOpacity(ImageFilters.contrast(
								ImageFilters.brighten(
										ImageFilters.adjustTone(source, 9f,
												0.019f), -8), 10), 191);

			} else if (filter == Effects.EffectType.DXeffect19) {
				resulting = ImageFilters.setOpacity(ImageFilters.saturate(ImageFilters
						.adjust(ImageFilters.shiftColors(source, -68,
								25, -25), 0, 0, 0.7f), -50), 191);

			} else if (filter == Effects.EffectType.DXeffect20) {
				resulting = ImageFilters.adjustTone(ImageFilters.shiftColors(source,
						56, 0, -27), 7f, 0.011f);

			} else if (filter == Effects.EffectType.DXeffect21) {
				resulting = ImageFilters
						.setOpacity(ImageFilters.blur(ImageFilters.adjustTone(source,
								14f, 0.024f), 1), 191);

			} else if (filter == Effects.EffectType.DXeffect22) {
				resulting = ExtraFilters.dxEffect22(source);

			} else if (filter == Effects.EffectType.DXeffect23) {
				// Calls the same method with the same input as DXeffect22, so both effects give
				// the same output.
				resulting = ExtraFilters.dxEffect22(source);

			} else if (filter == Effects.EffectType.DXeffect24) {
				resulting = ImageFilters.shiftColors(ImageFilters.addNoise(ImageFilters
						.tint(source, -15728, 0, 25), 0.09f), 0, 15, 0);

			} else if (filter == Effects.EffectType.DXeffect25) {
				resulting = ImageFilters.adjustTone(ImageFilters.addNoise(ImageFilters
						.contrast(ImageFilters.brighten(source, 15), 50), 0.065f), 30, 0);

			} else if (filter == Effects.EffectType.DXeffect26) {
				resulting = ImageFilters
						.gamma(ImageFilters.blur(ImageFilters.contrast(ImageFilters.adjustTone(
								ImageFilters.shiftColors(ImageFilters.addNoise(source, 0.065f), 0,
										0, 14), 8, 0), 11), 1), 2);

			} else if (filter == Effects.EffectType.DXeffect27) {
				// addNoise appears twice, once after contrast 80 and once more after the color
				// shift, with different amounts.
				resulting = ImageFilters.addNoise(ImageFilters.shiftColors(ImageFilters
						.addNoise(ImageFilters.contrast(source, 80), 0.0045f), -60, -32, 44),
						0.01124f);

			} else if (filter == Effects.EffectType.DXeffect28) {
				// Innermost first: brighten 10, contrast 12, tint, shiftColors, contrast -11,
				// shiftColors, adjustTone, shiftColors, and setOpacity last.
				resulting = ImageFilters
						.setOpacity(ImageFilters.shiftColors(ImageFilters.adjustTone(ImageFilters.shiftColors(
								ImageFilters
										.contrast(
												ImageFilters
														.shiftColors(ImageFilters.tint(
																ImageFilters.contrast(
																		ImageFilters
																				.brighten(source,
																						10),
																		12),
																-2045081,
																-2045081, 30),
																0, 0, 30), -11),
												13, 18, -7), -10, 0.01f), 0, 20,
								0), 191);

			} else if (filter == Effects.EffectType.DXeffect29) {
				// the result of this first tint is not used
				ImageFilters.tint(source, -8126209, -8126209, 51);
				resulting = ImageFilters.adjustTone(ImageFilters.shiftColors(ImageFilters.contrast(
						ImageFilters.brighten(ImageFilters.tint(source, -598611,
								-598611, 26), 10), -11), -7, 9, 21), 8, 0);

			} else if (filter == Effects.EffectType.DXeffect30) {
				resulting = ImageFilters
						.setOpacity(ImageFilters.shiftColors(ImageFilters.contrast(ImageFilters.shiftColors(
								ImageFilters.addNoise(
										ImageFilters.expose(source, -30), 0.0012f),
								30, 15, 21), 25), 0, 0, 8), 191);

			} else if (filter == Effects.EffectType.DXeffect31) {
				resulting = ImageFilters.adjustTone(
						ImageFilters.contrast(ImageFilters.brighten(ImageFilters.addNoise(
								ImageFilters.shiftColors(source, 20, 5, 8), 0.0016f), 5),
								10), 2, 0.09f);

			} else if (filter == Effects.EffectType.DXeffect32) {
				resulting = ImageFilters.setOpacity(ImageFilters.shiftColors(ImageFilters.expose(
						ImageFilters
								.tint(
										ImageFilters.addNoise(ImageFilters.contrast(
												ImageFilters.brighten(source, 10), 10),
												0.0084f), -1188450, -1188450, 26),
						-26), 0, -22, 0), 102);

			} else if (filter == Effects.EffectType.DXeffect33) {
				// the result of this first color shift is not used
				ImageFilters.shiftColors(source, 0, 0, 25);
				resulting = ImageFilters.setOpacity(ImageFilters.shiftColors(
						ImageFilters.contrast(ImageFilters.brighten(source, 11), 10), 0, 15, 6), 102);

			} else if (filter == Effects.EffectType.DXeffect34) {
				// Innermost first: expose -50, addNoise, shiftColors, two tints, brighten 24,
				// contrast 36, and setOpacity last.
				resulting = ImageFilters
						.setOpacity(ImageFilters
								.contrast(ImageFilters
										.brighten(ImageFilters
												.tint(ImageFilters.tint(ImageFilters.shiftColors(
														ImageFilters.addNoise(ImageFilters.expose(source, -50), 0.006f), 20,
														20, 30), -15389859, -15389859, 26), -14087591,
														-33792, 26), 24), 36), 153);

			} else if (filter == Effects.EffectType.DXeffect35) {
				resulting = ImageFilters.setOpacity(ImageFilters.contrast(ImageFilters.tint(source, -36352, -36352, 77),
						30), 153);

			} else if (filter == Effects.EffectType.DXeffect36) {
				resulting = ImageFilters.setOpacity(ImageFilters.contrast(ImageFilters.tint(source, -16121678, -65536, 77),
						25), 153);

			} else if (filter == Effects.EffectType.DXeffect37) {
				resulting = ImageFilters.setOpacity(ImageFilters.contrast(ImageFilters.brighten(
						ImageFilters.tint(source, -2031591, -16752613, 77), 10), 10), 153);

			} else if (filter == Effects.EffectType.DXeffect38) {
				resulting = ImageFilters.setOpacity(
						ImageFilters.tint(ImageFilters.tint(source, -11031134,
								-11031134, 38), -16769745, -11029119, 26), 153);

			} else if (filter == Effects.EffectType.DXeffect39) {
				// Here setOpacity runs before the final contrast, unlike the other setOpacity
				// chains, where it is the outermost call.
				resulting = ImageFilters.contrast(ImageFilters.setOpacity(ImageFilters.brighten(ImageFilters.tint(
						source, -7074810, -7074810, 63), 21), 153), 29);

			}

		} catch (Exception e) {
			// Logged only; the method then returns null, because resulting is assigned only after
			// a whole chain has completed.
			e.printStackTrace();
		}

		// The returned bitmap may be source itself, so a caller that recycles it must first
		// compare it with source, as UiUpdater does.
		return resulting;

	}

}
