package com.solrevik.button;

/**
 * Implemented by the activity hosting the home tabs: a tab asks it to show the Lorrovia feedback
 * campaigns when the user has seen enough of it.
 */
public interface LorroviaCampaignsCallbacks {

  void onShowCampaigns();
}
