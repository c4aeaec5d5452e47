/*
 * Host activity that hands its work to a presenter: onCreate builds and starts it, and new
 * intents, back presses and shell-fragment results go to it, while the activity shows one fragment
 * at a time under the tag "shell_fragment" and logs how long its first start took.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

public class ShellActivity extends AppCompatActivity implements ShellCallback {
    private ShellActivityPresenter presenter;
    /**
     * Start time of the current launch; set back to zero after the first post-resume log, so the
     * timing is logged once per creation.
     */
    private long startTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the measured time includes the superclass setup.
        this.startTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell);
        setTitle(R.string.app_name);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Every later callback uses the presenter, so it has to exist before start and before any
        // of them can arrive.
        this.presenter = AppServices.getInstance().createShellHelper(this);
        this.presenter.start(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Example: a start at 1000 ms and a post-resume at 1350 ms logs 350 ms, and the reset to 0
        // makes later resumes skip the log.
        if (this.startTimeMillis > 0) {
            SymLogger.debug("ShellActivity.TimeStamps", String.format(Locale.US, "ShellActivity initialization took [%d] ms", new Object[]{Long.valueOf(System.currentTimeMillis() - this.startTimeMillis)}));
            this.startTimeMillis = 0;
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        // setIntent makes getIntent return this newer intent rather than the one from the first
        // launch.
        setIntent(intent);
        this.presenter.handleIntent(intent);
    }

    @Override
    public final void onUpdate() {
        this.presenter.handleFragmentResult(true);
    }

    @Override
    public final void onReset() {
        this.presenter.handleFragmentResult(false);
    }

    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
    }

    @Nullable
    public final ShellFragment findShellFragment() {
        return (ShellFragment) getSupportFragmentManager().findFragmentByTag("shell_fragment");
    }

    public final void showFragment(@NonNull ShellFragment fragment) {
        SymLogger.debug("ShellActivity", "showFragment: " + fragment.getClass().getName() + ", " + fragment.hashCode());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace under the fixed tag leaves one shell fragment in the holder, the one
        // findShellFragment looks up.
        transaction.replace(R.id.fragment_holder, fragment, "shell_fragment");
        // commitAllowingStateLoss lets the swap happen even after state is saved, at the cost of
        // the change being lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
