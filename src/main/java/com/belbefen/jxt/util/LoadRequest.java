/*
 * One queued decode job for BitmapLoaderThread: an image URI and the width and height to load it
 * at.
 */
package com.belbefen.jxt.util;

import android.net.Uri;

class LoadRequest {
    public Uri uri;
    public int width;
    public int height;
}
