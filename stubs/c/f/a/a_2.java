// Stand-in for the bottom-sheet menu library: a bottom sheet listing its title and the item
// titles; tapping an item tells the builder's listener and closes the sheet.
package c.f.a;

import android.content.Context;
import android.content.res.Resources;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends BottomSheetDialog {

    public a_2(Context context, final b_2 builder, Object unused) {
        super(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText(builder.b);
        title.setTextSize(20);
        title.setPadding(padding, padding, padding, padding);
        list.addView(title);

        for (final MenuItem item : builder.c) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                dismiss();
                if (builder.f != null) {
                    builder.f.onItemSelected(a_2.this, item);
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }

    /** The sheet's settings, filled in by the caller before the sheet is built. */
    public static class b_2 {
        public String b;
        public List<MenuItem> c = new ArrayList<>();
        public final Context d;
        public final Resources e;
        public e_2 f;

        public b_2(Context context) {
            d = context;
            e = context.getResources();
        }
    }
}
