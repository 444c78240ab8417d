/*
 * Holds int constants that identify two XML resources; the private constructor keeps the class
 * from being instantiated outside.
 */
package com.lanlarix.base;

public final class R$xml {
  public static final int file_paths = 0x7f150000;
  public static final int image_share_filepaths = 0x7f150001;

  private R$xml() {}
}
