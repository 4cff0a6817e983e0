/*
 * Another name for JingleCredentialsLoader; both names mean the same type.
 */
package com.solvarel.xmpp

typealias LoadJingleCredentialsUseCase = JingleCredentialsLoader
