/*
 * Declares one integer view id constant, equal to the runtime package's same-named field.
 */
package androidx.lifecycle.ktx;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131297080;
}
