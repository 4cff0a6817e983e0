package com.solvarel.common.text

import org.joda.time.DateTime

/** True for text with at least one character that is not whitespace. */
fun hasText(text: CharSequence?): Boolean = text != null && text.isNotBlank()

/** The moment [days] days before now. */
fun getDays(days: Int): DateTime = DateTime.now().minusDays(days)
