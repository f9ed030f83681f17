package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

/**
 * Cancelling the dialog does nothing, so the task keeps running.
 */
class DataTaskCancelListener implements DialogInterface.OnCancelListener {

  private final HomeFragment owner;

  DataTaskCancelListener(HomeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
