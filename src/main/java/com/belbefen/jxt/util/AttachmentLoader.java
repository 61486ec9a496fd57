/*
 * Shows an attachment in an ImageView, straight from the shared attachment cache when the id is
 * there, otherwise after an AttachmentFetchTask loads it and calls bindAttachment later. Binding
 * picks by category: "1001" loads the picture from the server, three other categories get fixed
 * drawables, and any other category leaves the view blank.
 */
package com.belbefen.jxt.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.Attachment;

public class AttachmentLoader {

    private static String toAbsoluteUrl(String relativeUrl) {
        // For example, "upload/a.jpg" becomes serverUrl followed by "/upload/a.jpg".
        return AppConfig.serverUrl + "/" + relativeUrl;
    }

    static void bindAttachment(Attachment attachment, ImageView imageView) {
        if ("1001".equals(attachment.getCategory())) {
            String absoluteUrl = toAbsoluteUrl(attachment.getUrl());

            ImageLoader.getInstance().displayImage(absoluteUrl, imageView, MainApplication.pictureOptions);
            // The absolute URL is also kept on the view under imageUrlTag.
            imageView.setTag(R.id.imageUrlTag, absoluteUrl);
        }
        else if("1002".equals(attachment.getCategory())){
            imageView.setImageResource(R.drawable.text);

        }else if("1003".equals(attachment.getCategory())){
        	imageView.setImageResource(R.drawable.video);
        }
        else if("1004".equals(attachment.getCategory())){
        	imageView.setImageResource(R.drawable.audio);
        }
    }

    public static void load(String attachmentId, ImageView imageView) {
        Attachment attachment = MainApplication.attachmentCache.get(attachmentId);

        // Cleared first so that a reused view shows nothing from its previous attachment while a
        // fetch is still running.
        imageView.setImageBitmap(null);

        if (null == attachment) {
            fetchAttachment(attachmentId, imageView);
        }else{
            bindAttachment(attachment, imageView);
        }
    }

    private static void fetchAttachment(String attachmentId, ImageView imageView) {
        new AttachmentFetchTask(attachmentId, imageView).execute();
    }
}
