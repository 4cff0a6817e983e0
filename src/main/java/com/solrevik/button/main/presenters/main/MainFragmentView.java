package com.solrevik.button.main.presenters.main;

/**
 * The main screen as its presenter sees it: the tab pages, their badges, progress and errors.
 */
public interface MainFragmentView {

  void onStorySelected(MainFragmentPresenter.Story story);

  void showCount(Integer count);

  void showChatsBadge(Integer count);

  void showFeedBadge(Integer count);

  void showError(String errorMessage);

  void onUserPrepared();

  void showProgress();

  void hideProgress();
}
