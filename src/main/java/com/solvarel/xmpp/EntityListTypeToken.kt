/*
 * Gson type token for a list of credential alternatives, used for serialization.
 */
package com.solvarel.xmpp

import com.google.gson.reflect.TypeToken

class EntityListTypeToken : TypeToken<List<JingleCredentials.Alternative>>()
