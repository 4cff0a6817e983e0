/*
 * Describes a chat to open by its bare JID, in three concrete kinds: merchant and partner
 * official-account chats, and an unknown JID, each fixing its own conversation type. Each kind
 * writes its fields to a Parcel in a set order, and its CREATOR reads them back in that same
 * order, so a field change must touch both sides together. Reading uses !! on the bare JID and,
 * for official accounts, on the account id, so a parcel holding null there throws.
 */
package com.solvarel.chat.chatinfo

import android.os.Parcel
import android.os.Parcelable
import com.solvarel.db.chat.entities.ConversationType

/**
 * Identifies an XMPP chat that is opened without a stored conversation, e.g. a support chat with
 * an official account. Passed in intents and fragment arguments, hence Parcelable.
 */
sealed class ChatInfo : Parcelable {

    /**
     * This is also the chat's id, through getId().
     */
    abstract val bareJid: String

    abstract val type: ConversationType

    /**
     * Null when the chat has no welcome message, which is the default in each kind.
     */
    abstract val welcomeMessage: String?

    /**
     * The chat's id is its bare JID.
     */
    fun getId(): String = bareJid

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * A chat with an official account: a merchant (CWM) or a partner (CWP) chat.
     */
    sealed class OfficialAccount : ChatInfo() {

        abstract val title: String?

        abstract val officialAccountId: String

        /**
         * Shared by Merchant and Partner, and writes bareJid, title, officialAccountId and
         * welcomeMessage in that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bareJid)
            dest.writeString(title)
            dest.writeString(officialAccountId)
            dest.writeString(welcomeMessage)
        }

        data class Merchant(
                override val bareJid: String,
                override val title: String?,
                override val officialAccountId: String,
                override val welcomeMessage: String? = null
        ) : OfficialAccount() {

            override val type: ConversationType
                get() = ConversationType.CONVERSATION_TYPE_CWM

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Merchant> {
                    // Reads four strings in writeToParcel's order, and the first and third must be
                    // non-null.
                    override fun createFromParcel(source: Parcel): Merchant =
                            Merchant(source.readString()!!, source.readString(), source.readString()!!, source.readString())

                    // A null-filled array for the framework to fill.
                    override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
                }
            }
        }

        data class Partner(
                override val bareJid: String,
                override val title: String?,
                override val officialAccountId: String,
                override val welcomeMessage: String? = null
        ) : OfficialAccount() {

            override val type: ConversationType
                get() = ConversationType.CONVERSATION_TYPE_CWP

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Partner> {
                    override fun createFromParcel(source: Parcel): Partner =
                            Partner(source.readString()!!, source.readString(), source.readString()!!, source.readString())

                    override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A chat with a JID nothing more is known about; it is kept as a one-to-one chat.
     */
    data class Unknown(
            override val bareJid: String,
            override val welcomeMessage: String? = null
    ) : ChatInfo() {

        override val type: ConversationType
            get() = ConversationType.CONVERSATION_TYPE_USER

        /**
         * Writes only two strings, so Unknown parcels do not match the four-string
         * official-account layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bareJid)
            dest.writeString(welcomeMessage)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Unknown> {
                // Reads two strings: bareJid must be non-null, and welcomeMessage may be null.
                override fun createFromParcel(source: Parcel): Unknown =
                        Unknown(source.readString()!!, source.readString())

                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }
        }
    }
}
