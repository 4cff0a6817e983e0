/*
 * Hosts the people screen and reacts to contact-update events by deciding whether to start a
 * contact scan. onCreate installs a Navigator bound to R.id.content, then adds PeopleFragment into
 * that same container. BEContactsUpdated events arrive on a background thread and go to
 * sendContacts. sendContacts checks the contacts permission, two saved preference flags,
 * EventsAppearanceHandler readiness and ContactsHelper.takeFirstRun(), and starts
 * ScanContactsService only when they allow it.
 */
package com.solvarel.myprofile.people

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.solrevik.button.MainActivity
import com.solrevik.button.eventbus.users.BEContactsUpdated
import com.solrevik.button.helpers.contacts.ContactsHelper
import com.solrevik.button.network.services.contacts.ScanContactsService
import com.solrevik.button.websocket.EventsAppearanceHandler
import com.solvarel.scheduler.Navigator
import com.solvarel.veon.BaseApplication
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PeopleActivity: MainActivity() {

    companion object {

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, PeopleActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigator is set before super.onCreate runs, so it is already in place during the
        // base class's creation.
        setNavigator(Navigator(R.id.content, this))
        super.onCreate(savedInstanceState)

        setContentView(R.layout.people_activity)

        // After recreation the fragment manager restores the fragment itself, so replacing here
        // again would create a second PeopleFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, PeopleFragment.newInstance())
                    .commit()
        }
    }

    /**
     * ASYNC delivery runs the permission check and preference reads on a background thread, never
     * on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEContactsUpdated) {
        sendContacts()
    }

    /**
     * Starts a scan only when setup is not completed and the handler is ready: with
     * needUpdate=true it scans at once, with needUpdate=false it scans only if takeFirstRun()
     * returns true; every other case ends at the skip log.
     */
    private fun sendContacts() {
        Logger.debug("sendContacts")
        // Without READ_CONTACTS it returns early, so no scan is started and the skip log is not
        // written.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Logger.debug("sendContacts: no permissions")
            return
        }

        val preferenceManager = BaseApplication.getPrefs()
        val completed = preferenceManager.getBoolean("PREPARE_SEND_CONTACTS_COMPLETED", false)
        val needUpdate = preferenceManager.getBoolean("NEED_UPDATE_CONTACTS", false)
        if (!completed) {
            val eventsAppearanceHandler = EventsAppearanceHandler.getInstance(this)
            if (eventsAppearanceHandler.isReady) {
                if (needUpdate) {
                    ScanContactsService.startScanIfDue(this)
                    return
                } else {
                    val contactsHelper = ContactsHelper.getInstance(this)
                    if (contactsHelper.takeFirstRun()) {
                        ScanContactsService.startScanIfDue(this)
                        return
                    }
                }
            }
        }
        // Also reached when the handler is not ready or takeFirstRun() is false, although the log
        // shows only the two flags.
        Logger.debug("sendContacts skipped: completed=%b, needUpdate=%b", completed, needUpdate)
    }
}
