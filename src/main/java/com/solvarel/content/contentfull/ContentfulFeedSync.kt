package com.solvarel.content.contentfull

/**
 * Synchronises the content service's (Contentful) feed.
 */
class ContentfulFeedSync
