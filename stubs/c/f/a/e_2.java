// Stand-in for the bottom-sheet menu library: the listener told which sheet item was tapped.
package c.f.a;

import android.view.MenuItem;

public interface e_2 {
    void onItemSelected(a_2 sheet, MenuItem item);
}
