/*
 * Holds int constants that identify plural string resources, so code can refer to each resource by
 * field name.
 */
package com.lanlarix.base;

public final class R$plurals {
  public static final int exo_controls_fastforward_by_amount_description = 0x7f100000;
  public static final int exo_controls_rewind_by_amount_description = 0x7f100001;
  public static final int mtrl_badge_content_description = 0x7f100002;
  public static final int r2_lcp_exception_license_status_revoked = 0x7f100003;

  /**
   * The private constructor blocks instantiation from outside, leaving only the static constants.
   */
  private R$plurals() {}
}
