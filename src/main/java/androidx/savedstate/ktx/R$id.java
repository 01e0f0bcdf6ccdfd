/*
 * Declares one view id constant, equal to the viewmodel savedstate class's same-named field.
 */
package androidx.savedstate.ktx;

public final class R$id {
  public static final int view_tree_saved_state_registry_owner = 2131297081;
}
