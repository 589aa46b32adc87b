package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.ActivityAwareFragment;

import com.dranonor.asta.muwatta_malik.R;

/**
 * The lint check is silenced because the only constructor takes a listener instead of being a
 * no-argument one.
 */
@SuppressLint("ValidFragment")
public class RemoveAdsDialog extends ActivityAwareFragment {

    /**
     * Stored but not read in this class; the buttons' click listeners read it. onCreateDialog
     * builds on the inherited activity instead.
     */
    public final RemoveAdsListener removeAdsListener;

    public RemoveAdsDialog(RemoveAdsListener listener) {
        super();
        this.removeAdsListener = listener;
    }

    public interface RemoveAdsListener {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View myView = inflater.inflate(R.layout.dialog_remove_ads, null);

        Button btnRemoveAds = myView.findViewById(R.id.btnRemoveAds);
        Button btnShowAds = myView.findViewById(R.id.btnShowAds);

        builder.setView(myView);

        // Each click handler gets this fragment, not the AlertDialog that is built below.
        btnRemoveAds.setOnClickListener(new PurchaseAdsClickListener(RemoveAdsDialog.this));
        btnShowAds.setOnClickListener(new DismissClickListener(RemoveAdsDialog.this));

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
