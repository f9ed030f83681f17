package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

/**
 * Cancelling the dialog does nothing, so the task keeps running.
 */
class HomeRestrictCancelListener implements DialogInterface.OnCancelListener {

  private final HomeFragment owner;

  HomeRestrictCancelListener(HomeFragment fragment) {
    owner = fragment;
  }

  /**
   * Nothing here cancels the task, so onPostExecute still updates restrictText.
   */
  @Override
  public void onCancel(DialogInterface dialog) {}
}
