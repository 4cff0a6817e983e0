package com.solvarel.xmpp.providers

/**
 * The one connection of the session, created by initialize from the user's jid.
 */
interface ConnectionInstanceProvider : ConnectionSource
