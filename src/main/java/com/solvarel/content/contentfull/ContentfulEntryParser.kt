package com.solvarel.content.contentfull

/**
 * Parses the content service's (Contentful) entries.
 */
class ContentfulEntryParser
