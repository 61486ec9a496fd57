/*
 * Background worker that takes LoadRequest entries from ImageUtils.loadQueue one at a time and
 * hands them to ImageUtils.loadBitmap, which stores each decoded bitmap in the shared cache.
 */
package com.belbefen.jxt.util;

class BitmapLoaderThread extends Thread {
    BitmapLoaderThread() {
        // A daemon thread does not keep the process alive on its own.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            synchronized (ImageUtils.loadQueue) {
                if (ImageUtils.loadQueue.isEmpty()) {
                    try {
                        // Sleeps until something calls notify on loadQueue.
                        ImageUtils.loadQueue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            LoadRequest request = ImageUtils.loadQueue.poll();
            String key = ImageUtils.buildCacheKey(request.uri.toString(), request.width, request.height);

            // Removing the key from pendingKeys lets the same image and size be queued again.
            ImageUtils.pendingKeys.remove(key);
            ImageUtils.loadBitmap(request.uri, request.width, request.height);
        }
    }
}
