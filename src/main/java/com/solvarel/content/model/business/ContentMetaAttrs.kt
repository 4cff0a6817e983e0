/*
 * Empty sealed base type whose subclasses form a closed set known to the compiler.
 */
package com.solvarel.content.model.business

sealed class ContentMetaAttrs
