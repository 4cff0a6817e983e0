package com.solvarel.content.settings;

/**
 * Settings of the content screens.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class ContentSettings {
}
