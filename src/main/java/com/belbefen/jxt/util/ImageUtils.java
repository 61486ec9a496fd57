/*
 * Serves two jobs. For display, loadBitmap decodes a URI at a reduced size, turns it upright from
 * its EXIF tag and caches it under a key built from URI and size; recentKeys gives
 * least-recently-used eviction under the lock object. A daemon BitmapLoaderThread, started in the
 * static block, feeds loadQueue requests into loadBitmap. For sending, the upload methods copy the
 * URI to a temp file, recompress anything over 512 KiB to JPEG, check that it still decodes as an
 * image, and post it through JxtApiClient, returning null when it does not.
 */
package com.belbefen.jxt.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.SendActivityFileResponse;
import com.belbefen.jxt.entity.SendAttachmentRequest;
import com.belbefen.jxt.entity.SendAttachmentResponse;
import com.belbefen.jxt.entity.SendPictureRequest;
import com.belbefen.jxt.entity.SendPictureResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class ImageUtils {
    /**
     * Sentinel for an unknown size: getImageSize returns it for a null or unopenable URI, and
     * decodeSampledBitmap gives up on it.
     */
    private static final ImageSize emptySize = new ImageSize(0, 0);
    /**
     * Guards bitmapCache and recentKeys together so the map and the recency order change as one.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Cache keys with the most recently used first; the last entry is the next to be evicted.
     */
    private static final LinkedList<String> recentKeys = new LinkedList<String>();
    /**
     * Shared options for reading sizes only; the static block sets inJustDecodeBounds on them.
     */
    private static final Options boundsOptions = new Options();
    /**
     * Shared options for real decoding; callers set inSampleSize while holding this object's
     * monitor.
     */
    private static final Options sampleOptions = new Options();
    /**
     * Filled by other code and drained by BitmapLoaderThread, which waits on this object's
     * monitor.
     */
    static final Queue<LoadRequest> loadQueue = new LinkedList<LoadRequest>();
    static final Set<String> pendingKeys = new HashSet<String>();
    private static final Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    /**
     * Entry count at which loadBitmap evicts one bitmap before a lookup.
     */
    private static int maxCacheSize = 200;

    static {
        boundsOptions.inJustDecodeBounds = true;

        new BitmapLoaderThread().start();
    }

    public static int readExifRotation(String sourcePath) {
        int rotation = 0;

        try {
            ExifInterface exif = new ExifInterface(sourcePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations count; normal, missing and mirrored orientations leave
            // 0, as does a file that cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static Bitmap rotateBitmap(Bitmap bmp, int rotation) {
        if (bmp != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            // Returns a new bitmap turned clockwise by rotation degrees, with filtering; bmp
            // itself is left as it is.
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } else {
            return bmp;
        }
    }

    public static Bitmap loadBitmap(Uri uri, int width, int height) {
        try {
            // With the limit of 200, the call that finds 200 keys first evicts one.
            if (recentKeys.size() >= maxCacheSize) {
                evictLeastRecent();
            }

            Bitmap cached = getCachedBitmap(uri, width, height);

            if (cached != null && !cached.isRecycled()) {
                return cached;
            } else {
                // A miss, or a recycled entry, is decoded again and its key put at the front of
                // the recency list.
                cached = decodeSampledBitmap(uri, width, height);

                String key = buildCacheKey(uri.toString(), width, height);

                synchronized (lock) {
                    bitmapCache.put(key, cached);
                    recentKeys.addFirst(key);
                }

                return cached;
            }
        } catch (OutOfMemoryError e) {
            // free the least recently used bitmap and try again
            if (evictLeastRecent()) {
                System.out.println(maxCacheSize);

                // Each retry removes one more entry, so the recursion ends once the list is empty
                // and the error is rethrown.
                return loadBitmap(uri, width, height);
            } else {
                throw e;
            }
        }
    }

    public static SendAttachmentResponse uploadAttachment(Uri source, android.support.v4.app.FragmentActivity activity) throws IOException {
        SendAttachmentResponse response = null;

        File file = SystemUtils.copyUriToTempFile(source, activity);

        // 512 * 1024 is 524288 bytes; smaller files are sent as copied.
        if (file.length() > 512 * 1024) {
            file = compressImageFile(file);
        }

        // Only files that still decode as images are sent, otherwise null is returned; an
        // UnsupportedEncodingException from the send also ends in null.
        if (isImageFile(file.getPath())) {
            SendAttachmentRequest request = new SendAttachmentRequest(activity);

            request.setUploadifyFileName(file.getName());
            request.setUploadify(file);

            JxtApi api = new JxtApiClient();

            try {
                response = api.sendAttachment(request);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Writes a JPEG copy of the image to a new temp file and returns that file in place of the
     * input, which is not deleted; returns null if the temp file cannot be opened for writing.
     */
    private static File compressImageFile(File imageFile) throws FileNotFoundException {
        long imageSize = imageFile.length();
        Options options = new Options();

        if (imageSize > 512 * 1024) {
            FileInputStream in = new FileInputStream(imageFile);
            Bitmap bitmapOrg = BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            int quality = 100;

            String tempFileName = SystemUtils.createImageFileName();
            File tempFile = null;

            try {
                tempFile = File.createTempFile(tempFileName, ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageFile = tempFile;

            try {
                FileOutputStream fos = new FileOutputStream(tempFile);

                try {
                    // Up to 1 MiB, the size used for the quality is that of a quality-100 JPEG of
                    // the decoded image, not that of the file; larger files use their own length.
                    if (imageSize <= 1024 * 1024) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                        byte[] buffer = baos.toByteArray();
                        int count = buffer.length;

                        imageSize = count;
                        baos.close();
                    }
                    if (imageSize > 512 * 1024) {
                        // Quality is 100 divided by the square root of size over 512 KiB, so 2 MiB
                        // gives 100 / sqrt(4) = 50 and 1 MiB gives about 71.
                        quality = Math.round(Math.round(100 / Math.sqrt(imageSize / (512.0f * 1024))));
                    }

                    bitmapOrg.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.close();

                    // The decoded bitmap is freed at once, since only the written file is needed.
                    if (!bitmapOrg.isRecycled()) {
                        bitmapOrg.recycle();
                        System.gc();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                imageFile = null;
            }
        }

        return imageFile;
    }

    public static String getPathFromUri(Uri uri) {
        String path = "";

        if (uri != null) {
            if (uri.toString().startsWith("content")) {
                Cursor cursor = MainApplication.instance.getContentResolver().query(uri, null, null, null, null);

                cursor.moveToFirst();

                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getColumnName(i).equals("_data")) {
                        path = cursor.getString(i);
                        break;
                    }
                }
                cursor.close();

            } else if (uri.toString().startsWith("file:///")) {
                path = uri.toString().substring(7);
            }
        }

        return path;
    }

    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static Bitmap getCachedBitmap(Uri uri, int width, int height) {
        Bitmap bitmap = null;
        String key = buildCacheKey(uri.toString(), width, height);

        synchronized (lock) {
            bitmap = bitmapCache.get(key);

            if (bitmap != null) {
                // A hit moves its key to the front, which is what makes eviction
                // least-recently-used.
                if (recentKeys.remove(key)) {
                    recentKeys.addFirst(key);
                }
            }
        }

        return bitmap;
    }

    public static ImageSize getImageSize(Uri imageUri) {
        if (imageUri == null) return emptySize;

        InputStream ins = null;

        try {
            ins = MainApplication.instance.getContentResolver().openInputStream(imageUri);

            // Only the header is read; a stream that cannot be decoded gives -1 for both sides
            // rather than emptySize.
            BitmapFactory.decodeStream(ins, null, boundsOptions);

            return new ImageSize(boundsOptions.outWidth, boundsOptions.outHeight);
        } catch (FileNotFoundException e) {
            return emptySize;
        } finally {
            closeQuietly(ins);
        }
    }

    /**
     * Same steps as uploadAttachment but sends through sendActivityFile, and an IOException from
     * the send reaches the caller.
     */
    public static SendActivityFileResponse uploadActivityFile(Uri uri, android.support.v4.app.FragmentActivity activity) throws IOException {
        SendActivityFileResponse result = null;

        File file = SystemUtils.copyUriToTempFile(uri, activity);

        if (file.length() > 512 * 1024) {
            file = compressImageFile(file);
        }

        if (isImageFile(file.getPath())) {
            SendAttachmentRequest request = new SendAttachmentRequest(activity);

            request.setUploadifyFileName(file.getName());
            request.setUploadify(file);

            JxtApiClient api = new JxtApiClient();

            result = api.sendActivityFile(request);
        }

        return result;
    }

    static String buildCacheKey(String path, int width, int height) {
        if (path == null || path.length() == 0) {
            return "";
        } else {
            return path + "_" + width + "_" + height;
        }
    }

    private static Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;

        if (uri != null) {
            InputStream ins = null;

            try {
                // The stream for the pixels is opened before getImageSize opens a second one for
                // the header.
                ins = MainApplication.instance.getContentResolver().openInputStream(uri);

                ImageSize size = getImageSize(uri);

                if (size.equals(emptySize)) {
                    return bitmap;
                }

                // The sample is the larger whole-number ratio of image to requested size, so 4000
                // by 3000 asked at 1000 by 1000 gives 4; a requested side of 0 is skipped, and 0
                // or 1 decodes at full size.
                int inSampleSize = 0;

                if (reqWidth > 0) {
                    inSampleSize = size.getWidth() / reqWidth;
                }

                if (reqHeight > 0) {
                    inSampleSize = Math.max(inSampleSize, size.getHeight() / reqHeight);
                }

                synchronized (sampleOptions) {
                    sampleOptions.inSampleSize = inSampleSize;

                    bitmap = BitmapFactory.decodeStream(ins, null, sampleOptions);
                    // The rotation comes from the EXIF data of the file behind the URI, found with
                    // getPathFromUri.
                    bitmap = rotateBitmap(bitmap, readExifRotation(getPathFromUri(uri)));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally {
                closeQuietly(ins);
            }
        }

        return bitmap;
    }

    public static SendPictureResponse uploadPicture(Uri uri, android.support.v4.app.FragmentActivity activity) throws IOException {
        SendPictureResponse result = null;

        ImageSize size = getImageSize(uri);
        File file;

        // Pictures over 645 pixels on either side are decoded at a whole-number reduction, so 1300
        // by 900 gives max(2, 1) = 2, and written as a quality-100 JPEG temp file; smaller ones
        // are copied as they are.
        if (size.getWidth() > 645 || size.getHeight() > 645) {
            int scale = Math.max(size.getWidth() / 645, size.getHeight() / 645);

            synchronized (sampleOptions) {
                sampleOptions.inSampleSize = scale;

                Bitmap bitmap = BitmapFactory.decodeStream(MainApplication.instance.getContentResolver().openInputStream(uri), null, sampleOptions);
                String tempFileName = SystemUtils.createImageFileName();
                File tempFile = File.createTempFile(tempFileName, ".jpg");
                FileOutputStream fos = new FileOutputStream(tempFile);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                file = tempFile;
            }
        } else {
            file = SystemUtils.copyUriToTempFile(uri, activity);
        }

        // The same 512 KiB recompression and image check as in the other uploads follow before
        // sending.
        if (file.length() > 512 * 1024) {
            file = compressImageFile(file);
        }

        if (isImageFile(file.getPath())) {
            SendPictureRequest request = new SendPictureRequest(activity);

            request.setUploadFileName(file.getName());
            request.setUpload(file);

            JxtApi api = new JxtApiClient();

            try {
                result = api.sendPicture(request);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static boolean evictLeastRecent() {
        boolean evicted = false;

        synchronized (lock) {
            // An empty list returns false, which is what stops loadBitmap's retries after running
            // out of memory.
            if (recentKeys.size() <= 0) {
                return false;
            }

            String key = recentKeys.removeLast();

            // An empty key is dropped from the list without touching the map and still counts as
            // an eviction.
            if (key.length() > 0) {
                Bitmap bitmap = bitmapCache.remove(key);

                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

            evicted = true;
        }

        return evicted;
    }

    public static boolean isImageFile(String path) {
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if(file.exists()) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Only the header is read for its size; if decoding fails, width and height stay
                // -1.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int outWidth = opts.outWidth;
                int outHeight = opts.outHeight;
                // Any file whose header BitmapFactory can read counts, whatever its name.
                return outWidth != -1 && outHeight != -1;
            }
        }
        
        return false;
    }
}
