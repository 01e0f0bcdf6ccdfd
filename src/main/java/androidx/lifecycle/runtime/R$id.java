/*
 * Declares one integer view id constant, equal to the ktx package's same-named field.
 */
package androidx.lifecycle.runtime;

public final class R$id
{
    public static final int view_tree_lifecycle_owner = 2131297080;
}
