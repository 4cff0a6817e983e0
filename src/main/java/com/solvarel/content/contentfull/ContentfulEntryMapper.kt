package com.solvarel.content.contentfull

/**
 * Maps the content service's (Contentful) entries to the app's content models.
 */
class ContentfulEntryMapper
