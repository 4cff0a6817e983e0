package com.solvarel.repositories;

import com.solrevik.button.db.model.MediaItem;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public abstract interface MediaItemRepository
{
  /**
   * The wildcard type lets callers pass lists of any MediaItem subtype.
   */
  public abstract Completable downloadOnDisk(List<? extends MediaItem> mediaItems);

  public abstract Maybe<List<MediaItem>> getByContentIds(List<Long> mediaContentIds);
}
