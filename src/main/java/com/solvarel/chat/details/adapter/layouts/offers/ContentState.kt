package com.solvarel.chat.details.adapter.layouts.offers

import com.solvarel.content.model.business.ContentModel

/**
 * The adapter's cached result of loading an offer's content; a null model means the load failed
 * and the offer is shown as no longer available.
 */
class ContentState(val contentModel: ContentModel?)
