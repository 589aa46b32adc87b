/*
 * Base fragment whose onCreateView inflates getLayoutRes without attaching it to the container,
 * then runs the subclass hooks in order: readArguments, initViews, setupListeners, onViewsReady.
 * All hooks run before the view is returned, so they run before onViewCreated.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // args is null when no arguments were set, so readArguments must accept null.
        Bundle args = getArguments();

        readArguments(args);
        initViews(view);
        setupListeners();
        onViewsReady();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void readArguments(Bundle args);

    public abstract void initViews(View view);

    public abstract void setupListeners();

    public abstract void onViewsReady();
}
