package com.solvarel.myprofile.people

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.wrapContent
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The "invite friends" row at the top of the people and contacts lists. It has no data of its own:
 * a tap anywhere on the row goes to the given listener.
 */
class PeopleInviteLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    clickListener: View.OnClickListener
) : LinearLayout(context, attrs, defStyleAttr), ItemRenderer<Any> {

    init {
        orientation = HORIZONTAL
        selfInflate(R.layout.my_profile_people_invite_item)
        applyLayoutParams(matchParent, wrapContent)
        setOnClickListener(clickListener)
    }

    override fun render(data: Any) {
    }
}
