package com.solvarel.identity

import com.solvarel.encrypted.identity.IdentityDao
import com.solvarel.encrypted.identity.Identity as IdentityEntity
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
    private val latestIdentity = BehaviorSubject.create<Identity>()
    private val identitySubject: Subject<Identity> = latestIdentity.toSerialized()

    /** The last row read or written: keeps the stored fields the app's Identity does not carry. */
    @Volatile private var storedEntity: IdentityEntity = defaultEntity()

    init {
        fillIdentitySubject(scheduler)
    }

    override fun storeIdentity(identity: Identity) {
        synchronized(latestIdentity) { identitySubject.onNext(identity) }
    }

    override fun getIdentity(): Identity {
        // Blocks the caller until the subject holds its first identity.
        return identitySubject.blockingFirst()
    }

    override fun deleteIdentity() {
        // Does not remove the row; an empty Identity is emitted and, once updates are persisted,
        // written over the stored one.
        synchronized(latestIdentity) { identitySubject.onNext(Identity()) }
    }

    override fun observeIdentity(): Observable<Identity> {
        return identitySubject
    }

    // Loads the stored identity (or an empty one, also when the read fails) into the subject, then starts persisting updates
    private fun fillIdentitySubject(scheduler: Scheduler) {
        identityDao.getIdentity()
                .toSingle(defaultEntity())
                .onErrorReturnItem(defaultEntity())
                // An identity stored or deleted meanwhile is newer than the stored one.
                .doOnSuccess { storedEntity = it; synchronized(latestIdentity) { if (!latestIdentity.hasValue()) identitySubject.onNext(convert(it)) } }
                .subscribeOn(scheduler)
                .subscribe({ subscribeToIdentityUpdates(scheduler) }, { subscribeToIdentityUpdates(scheduler) })
    }

    private fun subscribeToIdentityUpdates(scheduler: Scheduler) {
        // Every emission is written on the given scheduler, so storing or deleting does not run
        // the DAO insert on the caller's thread.
        identitySubject.observeOn(scheduler).subscribe {
            identityDao.insert(convert(it))
        }
    }

    private fun convert(identityEntity: IdentityEntity): Identity {
        // Note and session id are not stored; a stored msisdn counts as verified.
        return Identity.IdentityBuilder()
                .setJid(identityEntity.jid.ifEmpty { null })
                .setPhoneNumber(identityEntity.msisdn)
                .setFirstName(identityEntity.firstName)
                .setLastName(identityEntity.lastName)
                .setEmail(identityEntity.email)
                .setEmailVerified(identityEntity.isEmailVerified)
                .setCountryCode(identityEntity.countryPrefix)
                .setProfileId(identityEntity.accountId)
                .setPhoneVerified(identityEntity.msisdn.isNotEmpty())
                .setActive(identityEntity.accountId.isNotEmpty())
                .setPrimary(true)
                .build()
    }

    private fun convert(identity: Identity): IdentityEntity {
        // Every identity uses the same row id, and null strings become empty; the region, flags
        // and avatar the Identity does not carry are kept from the stored row.
        val stored = storedEntity
        val entity = IdentityEntity(FIXED_ROW_ID,
                identity.profileId ?: "",
                identity.jid ?: "",
                identity.phoneNumber?.toString() ?: "",
                identity.firstName ?: "",
                identity.lastName ?: "",
                identity.email ?: "",
                identity.isEmailVerified,
                identity.countryCode?.toString() ?: "",
                stored.countryCodeIso,
                stored.contentRegion,
                stored.isNew,
                stored.isDiscoveryEnabled,
                stored.isLocationEnabled,
                stored.avatar)
        storedEntity = entity
        return entity
    }

    private fun defaultEntity(): IdentityEntity {
        // Matches an empty identity: every string empty and every flag false.
        return IdentityEntity(FIXED_ROW_ID, "", "", "", "", "", "", false, "", "", "", false, false, false, null)
    }

    private companion object {
        const val FIXED_ROW_ID = 1
    }
}
