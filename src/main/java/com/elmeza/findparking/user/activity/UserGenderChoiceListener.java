/*
 * Stores the picked item as the activity's gender string, one less than the item index: item 0
 * gives "-1", item 1 gives "0" and item 2 gives "1".
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class UserGenderChoiceListener implements DialogInterface.OnClickListener {
    final UserManagerCenterActivity activity;

    UserGenderChoiceListener(UserManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.gender = ((which - 1) + "");
    }

}
