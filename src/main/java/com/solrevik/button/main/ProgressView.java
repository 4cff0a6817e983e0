package com.solrevik.button.main;

/**
 * A tab page that can show a loading indicator while the main screen waits for the user's data.
 */
public interface ProgressView {

  void setProgressVisible(boolean visible);
}
