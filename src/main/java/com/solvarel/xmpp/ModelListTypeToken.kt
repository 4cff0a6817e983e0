/*
 * Gson type token for a list of credential alternatives, used for deserialization.
 */
package com.solvarel.xmpp

import com.google.gson.reflect.TypeToken

class ModelListTypeToken : TypeToken<List<JingleCredentials.Alternative>>()
