package com.solvarel.analytics.services

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvarel.analytics.core.Action
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.Content
import com.solvarel.analytics.core.Pipeline
import com.solvarel.analytics.core.Screen

class Firebase(context: Context) : AnalyticsService {

    /**
     * The application context keeps this long-lived instance from holding an Activity.
     */
    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    /**
     * Actions map onto Firebase's predefined "select_content" event.
     */
    override fun track(action: Action) {
        // A fresh Bundle per call keeps parameters from one event out of the next.
        val pb = Bundle()
        pb.putString("item_id", action.itemId)
        pb.putString("content_type", action.contentType)
        firebase.logEvent("select_content", pb)
    }

    override fun track(content: Content) {
        val cb = Bundle()
        cb.putString("id", content.id)
        cb.putString("name", content.name)
        cb.putString("channel_id", content.channelId)
        // Enum values are sent lowercased so they match the other lowercase parameter values.
        cb.putString("type", content.type.toString().toLowerCase())
        cb.putString("subtype", content.subtype)
        cb.putString("source", content.source)
        val typeLowerCase = content.contentType.toString().toLowerCase()
        cb.putString("content_type", typeLowerCase)
        cb.putString("share_method", content.shareMethod)
        // Content events go under the custom "cms_event" name.
        firebase.logEvent("cms_event", cb)
    }

    override fun track(screen: Screen) {
        val pb = Bundle()
        pb.putString("item_id", screen.itemId)
        pb.putString("item_name", screen.itemName)
        pb.putString("item_category", screen.itemCategory)
        // Screens are logged as "view_item" with item id, name and category.
        firebase.logEvent("view_item", pb)
    }

    override fun track(pipeline: Pipeline) {
        val pb = Bundle()
        pb.putString("item_id", pipeline.itemId)
        pb.putString("emitter", "sample-app")
        pb.putString("domain", pipeline.domain)
        pb.putString("emitter", pipeline.emitter)
        pb.putString("event", pipeline.event)
        pb.putString("event_meta", pipeline.eventMeta)
        pb.putString("trace_id", pipeline.traceId)
        // Pipeline events are logged under the custom "pipeline_event" name.
        firebase.logEvent("pipeline_event", pb)
    }
}
