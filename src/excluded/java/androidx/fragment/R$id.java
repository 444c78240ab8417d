/*
 * Holds three fixed integer identifiers as static constants; the private constructor prevents
 * instances.
 */
package androidx.fragment;

public final class R$id {
  public static final int fragment_container_view_tag = 2131362121;
  
  public static final int special_effects_controller_view_tag = 2131362434;
  
  public static final int visible_removing_fragment_view_tag = 2131362533;
  
  private R$id() {}
}
