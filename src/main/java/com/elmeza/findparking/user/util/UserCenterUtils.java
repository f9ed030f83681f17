package com.elmeza.findparking.user.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.elmeza.findparking.R;

/**
 * Gender labels, avatar scaling and the recharge amount rule used by the user centre screens.
 */
public class UserCenterUtils {

    /**
     * Stored gender codes are "-1" (unset), "0" and "1"; the label is the gender_selector entry
     * at code + 1, the same position the gender dialog checks. Any other value reads as unset.
     */
    public static String getGenderText(Context context, String gender) {
        String[] labels = context.getResources().getStringArray(R.array.gender_selector);
        int index = 0;
        try {
            // e.g. "1" gives index 2 and "-1" gives 0; null throws and is read as unset.
            index = Integer.parseInt(gender) + 1;
        } catch (NumberFormatException e) {
            index = 0;
        }
        // Catches codes like "5" or "-3" that parse but have no label.
        if (index < 0 || index >= labels.length) {
            index = 0;
        }
        return labels[index];
    }

    /**
     * Returns the bitmap scaled by the given factor in both directions; null stays null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        // e.g. 200x100 at scale 0.5 gives 100x50; the floor of 1 keeps a tiny scale from asking
        // for a 0-px bitmap, which createScaledBitmap rejects.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A recharge amount must be a whole number of at least 1 元.
     */
    public static boolean isValidAmount(String amount) {
        try {
            // " 12 " passes; "0" and "1.5" fail, and null fails through the caught exception.
            return Integer.parseInt(amount.trim()) >= 1;
        } catch (Exception e) {
            return false;
        }
    }
}
