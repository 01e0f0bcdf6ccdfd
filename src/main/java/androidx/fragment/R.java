package androidx.fragment;

public final class R {
}
