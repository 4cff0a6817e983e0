/*
 * Open base type whose extension name is fixed at construction.
 */
package com.solvarel.xmpp.model

open class Extension(val extensionName: ExtensionName) {
}
