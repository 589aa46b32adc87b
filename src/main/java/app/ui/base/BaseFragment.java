package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.l.b.p;

public abstract class BaseFragment extends b.l.b.m implements View.OnClickListener {

    @Override
    public void Q(Context context) {
        super.Q(context);
        if (context instanceof Activity) {
            p host = (p) context;
        }
    }

    @Nullable
    @Override
    public View W(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        Bundle args = j_2;

        readArguments(args);
        initViews(view);
        setupListeners();
        onViewsReady();

        return view;
    }

    @Override
    public void h0() {
        G = true;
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
