package androidx.fragment;

/**
 * The outer class that the fragment library's classes name for the hand-written R$id beside this file.
 */
public final class R {
}
