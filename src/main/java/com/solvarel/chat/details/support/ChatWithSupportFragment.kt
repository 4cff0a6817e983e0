/*
 * Shows a support chat as one screen: when the view is created it gets a ChatWithSupportComponent
 * stored under a per-chat key, injects itself from it, and stacks three chat layouts vertically.
 * While the view exists, a FragmentNavigator for this fragment is registered under the router's
 * screen name, so ChatWithSupportRouter commands reach this screen only in that window.
 * Notifications for the chat are blocked from onStart to onStop. onDestroyView drops the layout
 * references and the navigator, and onScopeFinished removes the stored component.
 */
package com.solvarel.chat.details.support

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.chat.details.support.di.ChatWithSupportComponent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.TrackedScreen
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.text.unsafeLazy
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.FragmentNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.notifications.NotificationBlocker
import com.solvarel.utils.FragmentArgumentDelegate
import javax.inject.Inject

class ChatWithSupportFragment : BaseFragment(), TrackedScreen {

    companion object {

        @JvmStatic
        fun newInstance(chatInfo: ChatInfo): ChatWithSupportFragment {
            return ChatWithSupportFragment()
                .apply {
                    this.chatInfo = chatInfo
                }
        }
    }

    private var chatInfo: ChatInfo by FragmentArgumentDelegate()

    // Key under which the chat's component is kept for the lifetime of the scope
    private val scopeKey: String by unsafeLazy {
        "${ChatWithSupportComponent::class.java}::${chatInfo.getId()}"
    }

    @Inject
    lateinit var notificationBlocker: NotificationBlocker
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    private var chatInfoLayout: ChatInfoLayout? = null
    private var chatInputLayout: ChatInputLayout? = null
    private var chatMessagesLayout: ChatMessagesLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The component is looked up under scopeKey, with a builder that binds this chat's info
        // passed along; onScopeFinished removes the same key, so the component outlives single
        // views of this screen but not the scope.
        val appComponent = VeonDagger.getInstance(activity!!)
        val component = appComponent.get(scopeKey) {
            (appComponent.builderFor(ChatWithSupportComponent::class.java) as ChatWithSupportComponent.Builder)
                    .chatInfo(chatInfo)
                    .build()
        }
        // Injection must come before navigationHolder is used below, or the lateinit field would
        // throw.
        component.inject(this)

        // ChatWithSupportRouter looks the navigator up by this same name, so its commands are
        // applied through this fragment.
        navigationHolder.setNavigator(
            ChatWithSupportRouter.SCREEN_NAME,
            FragmentNavigator(this)
        )
        
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The info layout is the only one given the container, and the only one that receives
            // activity results.
            chatInfoLayout = ChatInfoLayout(context, component, this)
            chatMessagesLayout =
                    ChatMessagesLayout(context, component).apply {
                        // With height 0 and weight 1, the message list takes whatever height the
                        // header and input layouts leave.
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                    }
            chatInputLayout =
                    ChatInputLayout(context, component)
            // Add order sets the top-to-bottom order: header, messages, input.
            addView(chatInfoLayout)
            addView(chatMessagesLayout)
            addView(chatInputLayout)
        }
    }

    override fun onStart() {
        super.onStart()
        // The chat id is the same key that onStop passes to stopBlockNotifications, so blocking
        // covers exactly the visible period.
        notificationBlocker.startBlockNotifications(chatInfo.getId())
    }

    override fun onStop() {
        notificationBlocker.stopBlockNotifications(chatInfo.getId())
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, onActivityResult reaches no layout, because of the safe calls.
        chatInfoLayout = null
        chatMessagesLayout = null
        chatInputLayout = null

        navigationHolder.removeNavigator(ChatWithSupportRouter.SCREEN_NAME)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results, such as those from the forward screen opened with the router's request code,
        // are passed only to the info layout.
        chatInfoLayout?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getScreenViewInfo() = TrackedScreen.ScreenView(
        AnalyticsContract.ID.SCREEN_19,
        AnalyticsContract.Category.SUPPORT,
        AnalyticsContract.ContentType.SUPPORT_CHAT
    )

    override fun onScopeFinished() {
        // With the key gone, the next view of this chat builds a new component.
        VeonDagger.getInstance(activity!!).remove(scopeKey)
        super.onScopeFinished()
    }
}
