package com.solvarel.content.config;

/**
 * Constants of the content (CMS) service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class ContentFullConstants {
}
