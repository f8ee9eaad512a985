/*
 * Shows remote images in ImageViews, backed by memory caches, cached files and background loads. A
 * request checks memoryCache first, then the shared softCache, then a cached file in the app's
 * private files, which it decodes and scales as needed. On a miss it puts a placeholder
 * AsyncDrawable holding a new ImageLoadTask into the view and starts the task on AsyncTask's
 * thread pool. The task bound to a view is how a repeat request for the same URL is skipped and a
 * stale one for another URL is cancelled. Each request with a URL also re-arms a 30-second cleanup
 * post on the handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.RoundImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public final class ImageLoader {
	/**
	 * Second-level cache shared by every ImageLoader instance: URL to SoftReference of a Bitmap,
	 * so the collector may reclaim entries. loadCachedBitmap drops a key whose referent is gone.
	 */
	static final ConcurrentHashMap softCache = new ConcurrentHashMap(20);
	/**
	 * Loads whose start failed, because the executor rejected them or memory ran out, are added
	 * here as PendingLoad records.
	 */
	ArrayList pendingTasks = new ArrayList();
	/**
	 * First-level cache keyed by URL, filled by loadCachedBitmap after each successful disk
	 * decode.
	 */
	final HashMap memoryCache = new LruBitmapCache(this, 20, 0.75f, true);
	/**
	 * Created on the constructing thread, so the cleanup task runs on that thread's looper.
	 */
	private final Handler handler = new Handler();
	private final Runnable cleanupTask = new CleanupRunnable(this);
	public Context context;

	/**
	 * Static bridge that lets other classes reach the private task lookup for an ImageView.
	 */
	static ImageLoadTask access$2600(ImageView imageView) {
		return getBitmapTask(imageView);
	}

	static RoundImageLoadTask access$2800(RoundImageView imageView) {
		return getRoundBitmapTask(imageView);
	}

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Turns the wait icon into the placeholder bitmap and hands off to displayWithPlaceholder.
	 */
	public final void display(Context context, String url, ImageView imageView, int w, int h, String fileName, int sequence) {
		Bitmap bt = DensityUtil.toBitmap(
				DensityUtil.fromDrawable(context.getResources().getDrawable(R.drawable.wait_dlg_icon)));
		displayWithPlaceholder(context, url, imageView, bt, w, h, fileName, 0);
	}

	/**
	 * Round variant. An empty URL shows the placeholder with an idle task; a cache hit first
	 * cancels a RoundImageLoadTask bound to the view for another URL; a miss goes to
	 * displayRoundWithPlaceholder.
	 */
	public final void displayRound(Context context, String url, RoundImageView imageView, int w, int h, String fileName, int sequence) {
		Bitmap bt = DensityUtil.toBitmap(
				DensityUtil.fromDrawable(context.getResources().getDrawable(R.drawable.wait_dlg_icon)));
		// Below 200,000 free bytes on the current heap, a collection is requested before any
		// decoding.
		if (Runtime.getRuntime().freeMemory() < 200000L) {
			System.gc();
		}

		if ((url == null) || (url.equals(""))) {
			// The task is not started here; wrapping it in the drawable only binds it to the view.
			RoundImageLoadTask task = new RoundImageLoadTask(this, imageView);
			RoundAsyncDrawable drawable = new RoundAsyncDrawable(bt, task);
			imageView.setImageDrawable(drawable);
		} else {
			resetCleanupTimer();
			Bitmap cache = loadCachedBitmap(url, w, h);
			if (cache == null) {
				displayRoundWithPlaceholder(context, url, imageView, bt, w, h, null, 0);
			} else {
				RoundImageLoadTask task = getRoundBitmapTask(imageView);
				if (task != null) {
					String taskUrl = task.url;
					if ((taskUrl == null) || (!taskUrl.equals(url))) {
						task.cancel(true);
					}
				}
				imageView.setImageBitmap(cache);
			}
		}

	}

	// to display loading images.
	public final void displayWithPlaceholder(Context context, String url,
			ImageView imageView, Bitmap bitmap, int w, int h, String fileName,
			int sequence) {
		if (Runtime.getRuntime().freeMemory() < 200000L) {
			System.gc();
		}

		// An empty URL shows the placeholder only, with an unstarted task attached.
		if ((url == null) || (url.equals(""))) {
			ImageLoadTask task = new ImageLoadTask(this, imageView);
			AsyncDrawable asyncDrawable = new AsyncDrawable(bitmap, task);
			imageView.setImageDrawable(asyncDrawable);
		} else {
			// Each request with a URL pushes the cleanup run 30 seconds further out.
			resetCleanupTimer();

			Bitmap cache = null;
			// sequence 4 always bypasses the caches
			if (sequence != 4)
				cache = loadCachedBitmap(url, w, h);
			if (cache == null) {
				if ((url != null) && (!url.equals(""))) {
					// Skips the load when the view already carries a task for this same URL; a
					// task for another URL is cancelled first.
					if (shouldStartLoad(url, imageView)) {
						imageView.setVisibility(View.VISIBLE);
						ImageLoadTask task = new ImageLoadTask(this, imageView);
						PendingLoad record = null;
						try {
							// The placeholder drawable holds the task, which is how getBitmapTask
							// later finds the load in flight for this view.
							AsyncDrawable drawable = new AsyncDrawable(bitmap, task);
							imageView.setImageDrawable(drawable);

							// Built before execution so a failed start can be recorded with the
							// same arguments.
							record = new PendingLoad(this, task, context,
									url, bitmap, w, h, fileName, sequence);

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								// All loads share AsyncTask's thread pool; from Honeycomb on,
								// execute() would run tasks one at a time.
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
										new Object[] { context, url, fileName,
												w, h, sequence });
							} else {
								task.execute(new Object[] { context, url,
										fileName, w, h, sequence });
							}

						} catch (java.util.concurrent.RejectedExecutionException exc) {
							// record is still null if the failure came before it was built, so a
							// null entry can be added.
							pendingTasks.add(record);
							exc.printStackTrace();
						} catch (OutOfMemoryError e) {
							pendingTasks.add(record);
							e.printStackTrace();
						}
					}
				} else {
					Drawable emptyimg = context.getResources().getDrawable(R.drawable.error_dlg_icon);
					imageView.setImageDrawable(emptyimg);
				}

			} else {
				// Called on a cache hit only to cancel a task bound to a different URL; its result
				// is ignored.
				shouldStartLoad(url, imageView);
				imageView.setImageBitmap(cache);
			}
		}
	}

	/**
	 * Same start sequence as displayWithPlaceholder but without the memory check, cleanup reset or
	 * cache lookup, which displayRound has already done.
	 */
	private void displayRoundWithPlaceholder(Context context, String url,
			RoundImageView imageView, Bitmap bitmap, int w, int h,
			String fileName, int sequence) {// 显示加载图片
		if ((url == null) || (url.equals(""))) {
			Drawable emptyimg = context.getResources().getDrawable(R.drawable.error_dlg_icon);
			imageView.setImageDrawable(emptyimg);
		} else {
			if (shouldStartLoad(url, imageView)) {
				imageView.setVisibility(View.VISIBLE);
				ImageLoadTask task = new ImageLoadTask(this, imageView);
				PendingLoad record = null;
				try {
					AsyncDrawable drawable = new AsyncDrawable(bitmap, task);
					imageView.setImageDrawable(drawable);

					record = new PendingLoad(this, task, context, url, bitmap, w,
							h, fileName, sequence);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								new Object[] { context, url, fileName, w, h,
										sequence });
					} else {
						task.execute(new Object[] { context, url, fileName, w,
								h, sequence });
					}

				} catch (java.util.concurrent.RejectedExecutionException exc) {
					pendingTasks.add(record);
					exc.printStackTrace();
				} catch (OutOfMemoryError e) {
					pendingTasks.add(record);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Empties both in-memory levels; cached files on disk are left in place.
	 */
	public final void clearCache() {// 清空缓存
		memoryCache.clear();
		softCache.clear();
	}

	private void resetCleanupTimer() {// 重置清理计时器
		// Removing first keeps at most one cleanup post pending.
		handler.removeCallbacks(cleanupTask);
		handler.postDelayed(cleanupTask, 30000L);
	}

	/**
	 * Returns false only when the view's task targets this exact URL. Example: a view loading
	 * a.png asked for b.png has its task cancelled, and true is returned.
	 */
	private static boolean shouldStartLoad(String url, ImageView imageView) {
		boolean result = true;
		ImageLoadTask task = getBitmapTask(imageView);
		if (task != null) {
			String taskUrl = task.url;
			if ((taskUrl == null) || (!taskUrl.equals(url))) {
				task.cancel(true);
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * A null view, or a drawable other than AsyncDrawable, gives null, meaning no load is bound to
	 * the view.
	 */
	private static ImageLoadTask getBitmapTask(ImageView imageView) {
		ImageLoadTask task = null;
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if ((drawable instanceof AsyncDrawable)) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				task = asyncDrawable.getTask();
			}
		}
		return task;
	}

	private static RoundImageLoadTask getRoundBitmapTask(
			RoundImageView imageView) {
		RoundImageLoadTask task = null;
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if ((drawable instanceof RoundAsyncDrawable)) {
				task = ((RoundAsyncDrawable) drawable).getTask();
			}
		}
		return task;
	}

	/**
	 * Looks in three places in order: memory cache, soft cache, then a private file named from the
	 * URL's hash. Only a disk decode stores into memoryCache.
	 */
	private Bitmap loadCachedBitmap(String bitmapUrl, int reqWidth,
			int reqHeight) {
		Bitmap bitmap = null;

		synchronized (memoryCache) {
			Bitmap cacheImg = (Bitmap) memoryCache.get(bitmapUrl);
			if (cacheImg != null) {
				return cacheImg;
			}
		}

		SoftReference ref = (SoftReference) softCache.get(bitmapUrl);
		if (ref != null) {
			Bitmap cacheImg = (Bitmap) ref.get();
			if (cacheImg != null) {
				return cacheImg;
			}
			// A cleared reference is removed so later lookups skip it.
			softCache.remove(bitmapUrl);
		}

		String fileName = "ZHUI_ICONCACHE_"
				+ DensityUtil.hashKey(bitmapUrl);
		File file = context.getFileStreamPath(fileName);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions into outWidth and outHeight; the returned
		// bitmap is null.
		options.inJustDecodeBounds = true;

		if (file.exists() && file.length() > 0L) {// 文件存在
			try {
				bitmap = BitmapFactory.decodeFile(
						context.getFileStreamPath(fileName)
								.getAbsolutePath(), options);
				// With both sizes given, the whole file is decoded at full size; the scaling below
				// runs only when at least one size is zero.
				if ((reqWidth != 0) && (reqHeight != 0)) {
					bitmap = BitmapFactory.decodeFile(
							context.getFileStreamPath(fileName)
									.getAbsolutePath());

				} else {
					// A zero side is derived from the other by aspect ratio. Example: a 400x200
					// file with reqWidth 0 and reqHeight 100 gives width 400*100/200 = 200. When
					// both are zero, the file's own size is kept.
					int width = reqWidth;
					int height = reqHeight;
					if (width == 0) {
						if (height > 0) {
							width = options.outWidth * height
									/ options.outHeight;
						} else
							width = options.outWidth;
					}
					if (height == 0) {
						if (width > 0) {
							height = options.outHeight * width
									/ options.outWidth;
						} else
							height = options.outHeight;
					}

					// The sample size is the smaller of the two rounded ratios. For 400x200 scaled
					// to 200x100 both ratios are 2, so be = 2 and the decode comes out 200x100.
					int be = 1;
					if ((options.outHeight > height)
							|| (options.outWidth > width)) {
						int heightRatio = Math
								.round((float) options.outHeight
										/ height);
						int widthRatio = Math
								.round((float) options.outWidth
										/ width);
						if (heightRatio >= widthRatio) {
							be = widthRatio;
						} else
							be = heightRatio;
					}

					try {
						options.inJustDecodeBounds = false;
						options.inSampleSize = be;
						bitmap = BitmapFactory
								.decodeFile(
										context.getFileStreamPath(
												fileName)
												.getAbsolutePath(),
										options);
					} catch (OutOfMemoryError e) {
						// On OutOfMemoryError the same decode is tried once more; a second failure
						// lands in the outer catch and null is returned.
						bitmap = BitmapFactory
								.decodeFile(
										context.getFileStreamPath(
												fileName)
												.getAbsolutePath(),
										options);
					}

				}
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Null results are not cached, so a missing or unreadable file is checked again on the
		// next request.
		if (bitmap != null)
			memoryCache.put(bitmapUrl, bitmap);
		return bitmap;
	}
}
