/*
 * Sends each kind of analytics record to Firebase Analytics by copying its fields into a Bundle
 * and logging one event per call: actions as select_content, content as cms_event, screens as
 * view_item and pipeline records as pipeline_event. The FirebaseAnalytics instance is fetched once
 * at construction and shared by all four track overloads, which keep no other state.
 */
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
     * Taken from the application context rather than the given one, which may be an Activity.
     */
    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    override fun track(action: Action) {
        val params = Bundle()
        params.putString("item_id", action.itemId)
        params.putString("content_type", action.contentType)
        // select_content, item_id and content_type are Firebase's standard event and parameter
        // names.
        firebase.logEvent("select_content", params)
    }

    override fun track(content: Content) {
        val params = Bundle()
        params.putString("id", content.id)
        params.putString("name", content.name)
        params.putString("channel_id", content.channelId)
        // Values are sent lowercased, so a type whose toString is VIDEO is logged as video.
        params.putString("type", content.type.toString().toLowerCase())
        params.putString("subtype", content.subtype)
        params.putString("source", content.source)
        params.putString("content_type", content.contentType.toString().toLowerCase())
        params.putString("share_method", content.shareMethod)
        firebase.logEvent("cms_event", params)
    }

    override fun track(screen: Screen) {
        val params = Bundle()
        params.putString("item_id", screen.itemId)
        params.putString("item_name", screen.itemName)
        params.putString("item_category", screen.itemCategory)
        firebase.logEvent("view_item", params)
    }

    override fun track(pipeline: Pipeline) {
        val params = Bundle()
        params.putString("item_id", pipeline.itemId)
        params.putString("emitter", "sample-app")
        params.putString("domain", pipeline.domain)
        params.putString("emitter", pipeline.emitter)
        params.putString("event", pipeline.event)
        params.putString("event_meta", pipeline.eventMeta)
        params.putString("trace_id", pipeline.traceId)
        firebase.logEvent("pipeline_event", params)
    }
}
