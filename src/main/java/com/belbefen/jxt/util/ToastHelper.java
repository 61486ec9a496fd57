/*
 * Shows a short toast placed beside a view, offered as a long-press hint through
 * attachLongClickToast and ToastLongClickListener.
 */
package com.belbefen.jxt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastHelper {

    public static void attachLongClickToast(Activity activity, View view, int messageId) {
        view.setOnLongClickListener(new ToastLongClickListener(activity, messageId));
    }

    static boolean showToastNearView(Activity activity, View view, CharSequence message) {
        // Returning false without a toast leaves the long press unconsumed.
        if (TextUtils.isEmpty(message)) {
            return false;
        }

        int[] screenPos = new int[2];
        Rect visibleFrame = new Rect();
        final float scale = 48;
        int minVisibleHeight;

        view.getLocationOnScreen(screenPos);

        view.getWindowVisibleDisplayFrame(visibleFrame);

        final Context context = view.getContext();
        final int width = view.getWidth();
        final int height = view.getHeight();
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 48 dp in pixels, so 96 pixels at density 2.
        minVisibleHeight = (int) (scale * context.getResources().getDisplayMetrics().density);

        Toast cheatSheet = Toast.makeText(context, message, Toast.LENGTH_SHORT);

        // Both branches centre the toast on the view: a 40-pixel view at x 100 on a 1080-pixel
        // screen gives 100 - 540 + 20 = -420 from the screen centre, putting the toast's centre at
        // 120.
        if (screenPos[1] < minVisibleHeight) {
            // too close to the top: show the toast below the view
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, screenPos[0] - screenWidth / 2 + width / 2, screenPos[1] - visibleFrame.top + height);
        } else {
            int statusBarHeight, titleBarHeight, contentViewTop;

            statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
            titleBarHeight = ScreenUtils.getTitleBarHeight(activity);
            contentViewTop = ScreenUtils.getContentViewTop(activity);

            int contentHeight = statusBarHeight - titleBarHeight - contentViewTop;

            // With bottom gravity, the y offset counts up from the bottom of the visible frame to
            // the view's top, plus contentHeight.
            cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, screenPos[0] - screenWidth / 2 + width / 2, contentHeight + (visibleFrame.bottom - screenPos[1]));
        }

        cheatSheet.show();

        return true;
    }
}
