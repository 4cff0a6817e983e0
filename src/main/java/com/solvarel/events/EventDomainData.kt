/*
 * Event domains, each with its string value; USER is the only one.
 */
package com.solvarel.events

enum class EventDomainData(val value: String) {
    USER("user")
}
