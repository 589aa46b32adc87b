/*
 * Application subclass that stores itself in a static field when created and makes sure one shared
 * HadithRepository exists, reusing HadithRepository.instance if it is already set. getInstance
 * returns null until onCreate has run, and other code reaches the repository through the
 * instance's repository field.
 */
package com.dranonor.asta.muwatta_malik;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.database.HadithRepository;

@SuppressLint("StaticFieldLeak")
public class AppController extends Application {

    public static synchronized AppController getInstance() {
        return instance;
    }

    public static AppController instance;
    public Context appContext;
    public HadithRepository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        appContext = getApplicationContext();

        // Creates the repository only if none exists yet, so a repository set up earlier in the
        // process is kept rather than replaced.
        if (HadithRepository.instance == null) {
            HadithRepository.instance = new HadithRepository(this);
        }
        repository = HadithRepository.instance;
    }}
