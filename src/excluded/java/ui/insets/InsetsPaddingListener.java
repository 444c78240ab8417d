/*
 * Grows the padding passed in by the insets, applies it to the view, and returns the insets
 * unchanged. padding.d gains insets.c(), and padding.a and padding.c gain the d() and e() values.
 */
package ui.insets;

import android.view.View;

import com.google.android.material.internal.y_2;

import j3.b0_2;
import j3.f1_2;
import j3.y0_2;

import java.util.WeakHashMap;

public final class InsetsPaddingListener implements y_2.b_2 {
    @Override
    public final f1_2 b(View view, f1_2 insets, y_2.c_2 padding) {
        // padding is changed in place, so each call adds to whatever it already holds.
        padding.d += insets.c();
        WeakHashMap<View, y0_2> weakHashMap = b0_2.a;
        // For example, with d() = 10, e() = 20 and direction 1, padding.a grows by 20 and
        // padding.c by 10.
        boolean isRtl = b0_2.e_2.d(view) == 1;
        int leftInset = insets.d();
        int rightInset = insets.e();
        // Start and end sides swap with the layout direction.
        padding.a += isRtl ? rightInset : leftInset;
        padding.c += isRtl ? leftInset : rightInset;
        b0_2.e_2.k(view, padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
