/*
 * Enumerates twelve tab kinds; declaration order fixes each ordinal.
 */
package com.lanlarix.android.player.config.model;

public enum TabType {
    INFO,
    AUDIO,
    VIDEO,
    VIP,
    SOCIAL,
    BUNDLES,
    FAVOURITES,
    LIST,
    SETTINGS,
    WEB,
    SEARCH,
    ARTICLE,
}
