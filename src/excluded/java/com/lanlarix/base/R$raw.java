/*
 * Holds one int constant that identifies a raw resource by field name.
 */
package com.lanlarix.base;

public final class R$raw {
  public static final int ayp_youtube_player = 0x7f110000;

  private R$raw() {}
}
