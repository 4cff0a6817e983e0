/*
 * Single PaymentsMetaAttrs value for content without payment attributes.
 */
package com.solvarel.payment.model

object NoMetaAttrs : PaymentsMetaAttrs()
