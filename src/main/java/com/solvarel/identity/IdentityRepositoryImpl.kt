package com.solvarel.identity

import com.solvarel.encrypted.identity.IdentityDao
import com.solvarel.encrypted.identity.IdentityEntity
import com.solvarel.identity.model.Identity
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class IdentityRepositoryImpl(private val identityDao: IdentityDao,
                             private val scheduler: Scheduler) : IdentityManager {

    /**
     * BehaviorSubject replays the latest identity to new observers; serialized so onNext may come
     * from several threads.
     */
    private val identitySubject: Subject<Identity> = BehaviorSubject.create<Identity>().toSerialized()

    init {
        fillIdentitySubject(scheduler)
    }

    override fun storeIdentity(identity: Identity) {
        identitySubject.onNext(identity)
    }

    override fun getIdentity(): Identity {
        // Blocks the caller until the subject holds its first identity.
        return identitySubject.blockingFirst()
    }

    override fun deleteIdentity() {
        // Does not remove the row; an empty Identity is emitted and, once updates are persisted,
        // written over the stored one.
        identitySubject.onNext(Identity())
    }

    override fun observeIdentity(): Observable<Identity> {
        return identitySubject
    }

    // Loads the stored identity (or an empty one) into the subject, then starts persisting updates
    private fun fillIdentitySubject(scheduler: Scheduler) {
        identityDao.observeEntity()
                .d(defaultEntity())
                .e { identitySubject.onNext(convert(it)) }
                .b(scheduler)
                .c { subscribeToIdentityUpdates(scheduler) }
    }

    private fun subscribeToIdentityUpdates(scheduler: Scheduler) {
        // Every emission is written on the given scheduler, so storing or deleting does not run
        // the DAO insert on the caller's thread.
        identitySubject.observeOn(scheduler).subscribe {
            identityDao.insert(convert(it))
        }
    }

    private fun convert(identityEntity: IdentityEntity): Identity {
        return Identity.Builder()
                .setNote(identityEntity.note)
                .setJid(identityEntity.jid)
                .setPhoneNumber(identityEntity.phoneNumber)
                .setFirstName(identityEntity.firstName)
                .setLastName(identityEntity.lastName)
                .setEmail(identityEntity.email)
                .setEmailVerified(identityEntity.emailVerified)
                .setCountryCode(identityEntity.countryCode)
                .setProfileId(identityEntity.profileId)
                .setSessionId(identityEntity.sessionId)
                .setPhoneVerified(identityEntity.phoneVerified)
                .setActive(identityEntity.active)
                .setPrimary(identityEntity.primary)
                .build()
    }

    private fun convert(identity: Identity): IdentityEntity {
        // Every identity uses the same row id, and null strings become empty; phone number and
        // country code go through toString().
        return IdentityEntity(FIXED_ROW_ID,
                identity.note ?: "",
                identity.jid ?: "",
                identity.phoneNumber.toString(),
                identity.firstName ?: "",
                identity.lastName ?: "",
                identity.email ?: "",
                identity.emailVerified,
                identity.countryCode.toString(),
                identity.profileId ?: "",
                identity.sessionId ?: "",
                identity.phoneVerified,
                identity.active,
                identity.primary)
    }

    private fun defaultEntity(): IdentityEntity {
        // Matches an empty identity: every string empty and every flag false.
        return IdentityEntity(FIXED_ROW_ID, "", "", "", "", "", "", false, "", "", "", false, false, false)
    }

    private companion object {
        const val FIXED_ROW_ID = 1
    }
}
