/*
 * Holds the content screen's view state: an optional loaded model, an already-loaded flag and a
 * one-shot error, each empty by default.
 */
package com.solvarel.content.content.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.solvarel.common.mvi.OneShot
import com.solvarel.common.mvi.ViewStateWithId
import com.solvarel.content.model.business.ContentModel

data class ContentState(
  val contentModel: Optional<ContentModel> = None,
  val alreadyLoaded: Boolean = false,
  val error: OneShot<ContentError> = OneShot.empty()
) : ViewStateWithId()
