/*
 * Two-level image cache for Volley's ImageLoader. getBitmap looks in memory, then in a disk file
 * named by the MD5 of the URL, and promotes disk hits into memory. putBitmap stores the bitmap in
 * memory, writes the compressed file and trims the folder. init must run first, since it creates
 * the memory cache and the folder; until then both methods fail on null fields.
 */
package com.evrovan.gamemall.dataprovider.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Image loader cache: bitmaps in memory (an eighth of the heap) and as files on disk, written in the
 * configured format and quality; the oldest files go once the folder passes its size.
 */
public class ImageCache implements ImageLoader.ImageCache {

    private static final String TAG = ImageCache.class.getSimpleName();

    private BitmapMemoryCache memoryCache;
    private File diskDir;
    private long diskCacheSize;
    private Bitmap.CompressFormat format;
    private int quality;

    ImageCache() {
    }

    public static ImageCache getInstance() {
        return ImageCacheHolder.instance;
    }

    /**
     * The disk folder lies in the app's cache dir, named after path (the install's code path, so a
     * new install starts a new cache).
     */
    public void init(Context context, String path, int diskCacheSize, Bitmap.CompressFormat format, int quality) {
        // An eighth of the heap limit, in bytes: with a 64 MB limit the cache holds about 8 MB of
        // bitmaps.
        memoryCache = new BitmapMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
        // The folder name is the hex of path's hash, so the same path always maps to the same
        // folder.
        diskDir = new File(context.getCacheDir(), "images_" + Integer.toHexString(path.hashCode()));
        // mkdirs does nothing when the folder already exists.
        diskDir.mkdirs();
        this.diskCacheSize = diskCacheSize;
        this.format = format;
        this.quality = quality;
    }

    /**
     * The one image loader of the app, which uses this cache.
     */
    public ImageLoader getImageFetcher() {
        return AppDataManager.getInstance().getImageLoader();
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = (Bitmap) memoryCache.get(url);
        if (bitmap == null) {
            File file = fileFor(url);
            if (file.exists()) {
                // A file that does not decode yields null, which is returned as a miss.
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                    // Refreshing the modification time marks the file as recently used for the
                    // disk trim.
                    file.setLastModified(System.currentTimeMillis());
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // The memory cache is filled first, so the bitmap is there even if the file write fails.
        memoryCache.put(url, bitmap);
        File file = fileFor(url);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, "cannot write " + file + ": " + e);
            // A failed write may leave a partial file, which is deleted so that getBitmap does not
            // read it.
            file.delete();
        }
        // The trim runs after every put, so the folder exceeds diskCacheSize only between a write
        // and this call.
        trimDisk();
    }

    /**
     * Deletes the least recently used files until the folder fits diskCacheSize.
     */
    private void trimDisk() {
        File[] files = diskDir.listFiles();
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            total += files[i].length();
        }
        Arrays.sort(files, new LastModifiedOrder());
        // Example: files of 3, 4 and 5 MB in sorted order with an 8 MB limit give a total of 12;
        // deleting 3 leaves 9, deleting 4 leaves 5, then the loop stops.
        for (int i = 0; i < files.length && total > diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // Signum 1 reads the digest as positive; toString(16) drops leading zeros, so names
            // can be shorter than 32 hex digits.
            return new File(diskDir, new BigInteger(1, digest).toString(16));
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are both required on the Java platform, so these branches are not
            // expected to run.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
