package com.solvarel.content.content.story.mvi

import com.gojuno.koptional.Optional
import com.solvarel.content.model.business.LocalOfficialAccountModel
import com.solvarel.content.model.business.StoryModel

/**
 * A story with the local record of its official account (None when the account is not stored).
 */
data class StoryFullContentModel(
    val content: StoryModel,
    val account: Optional<LocalOfficialAccountModel>
)
