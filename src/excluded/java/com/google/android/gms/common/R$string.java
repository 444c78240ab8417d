/*
 * Exposes one string resource identifier as a compile-time int constant.
 */
package com.google.android.gms.common;

public final class R$string {
    public static final int common_google_play_services_unknown_issue = 2131886235;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private R$string() {
    }
}
