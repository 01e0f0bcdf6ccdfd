/*
 * Declares two view id constants with the same values as the two ktx classes' fields.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id
{
    public static final int view_tree_saved_state_registry_owner = 2131297081;
    public static final int view_tree_view_model_store_owner = 2131297082;
}
