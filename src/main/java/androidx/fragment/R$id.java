/*
 * Groups three fixed integer constants so that other code can refer to them by name.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131296534;
    public static final int special_effects_controller_view_tag = 2131296881;
    public static final int visible_removing_fragment_view_tag = 2131297086;
}
