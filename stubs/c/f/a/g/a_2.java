// Stand-in for the bottom-sheet menu library: the Menu a menu resource is inflated into.
package c.f.a.g;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

@SuppressLint("RestrictedApi")
public class a_2 extends MenuBuilder {

    public a_2(Context context) {
        super(context);
    }
}
