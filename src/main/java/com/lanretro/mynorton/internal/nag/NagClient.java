/*
 * Runs a bound Android service that ties a user authority to a server profile (bind) and then
 * fetches dashboard data (query), with a state machine choosing the next step. The static schedule
 * methods queue constraint jobs, and a job reaches the live instance through the binder that
 * onBind returns. Work enters through handleAuthorityChange, notifyServerDataChanged or
 * clearClientData, and events pass through dispatchEvent into the machine built by
 * configureStateMachine, whose guards and entry listeners all hold this instance. Request outcomes
 * end in onQueryCompleted or onBindFailed, which write a status code to statusReporter and finish
 * the request. resetClient cancels queued requests, clears the session store and rebuilds the
 * machine.
 */
package com.lanretro.mynorton.internal.nag;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.Constraints;
import com.lanretro.constraintsscheduler.ConstraintsBuilder;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.fsm.StateMachine;
import com.lanretro.mynorton.internal.fsm.StateMachineBuilder;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;
import com.lanretro.mynorton.internal.models.ClientStateStore;
import com.lanretro.mynorton.internal.models.DataStore;
import com.lanretro.mynorton.internal.models.FeatureStoreManager;
import com.lanretro.mynorton.internal.models.LicenseStore;
import com.lanretro.spoc.SPOC;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NagClient extends Service {

  /**
   * Rebuilt from scratch by configureStateMachine on create and on every reset, so its state never
   * survives a reset.
   */
  @VisibleForTesting
  StateMachine<NagClient$State, NagClient$Event> stateMachine;

  /**
   * Receives the numeric status codes written by query, bind and the two completion handlers, and
   * is wiped along with the licence cache.
   */
  ClientStateStore statusReporter;

  /**
   * Carries the bind and query HTTP requests; it is cancelled on reset and shut down in onDestroy.
   */
  NagRequestQueue requestQueue;

  /**
   * Session store; whether it holds authentication decides the starting state in onCreate.
   */
  NagDataStore datastore;

  /**
   * Queues an authority-update job constrained to network and charging, carrying the authority as
   * the job's extras bundle.
   */
  public static void scheduleAuthorityUpdate(AuthorityStateDto authorityState) {
    Bundle extras = authorityState.toBundle();
    ConstraintsScheduler scheduler = ConstraintsScheduler.getInstance();
    Constraints constraints = new ConstraintsBuilder(0).requireNetwork().requireCharging()
        .build();
    ConstraintJobInfo jobInfo = new JobInfoBuilder(NagClient$UpdateAuthorityStateJob.class)
        .addNetworkConstraint(constraints)
        .setExtras(extras)
        .build();
    scheduler.schedule(jobInfo);
    MyNortonLog.logMessage("NagClient", "Update authority job scheduled");
  }

  /**
   * Uses the same network and charging constraints as scheduleAuthorityUpdate, but carries no
   * extras.
   */
  public static void scheduleServerDataNotify() {
    ConstraintsScheduler scheduler = ConstraintsScheduler.getInstance();
    Constraints constraints = new ConstraintsBuilder(0).requireNetwork().requireCharging()
        .build();
    ConstraintJobInfo jobInfo = new JobInfoBuilder(NagClient$NotifyServerDataChangedJob.class)
        .addNetworkConstraint(constraints)
        .build();
    scheduler.schedule(jobInfo);
    MyNortonLog.logMessage("NagClient","Notify server data changed job scheduled");
  }

  /**
   * Queued with no constraints, unlike the two network jobs above.
   */
  public static void scheduleClearData() {
    ConstraintsScheduler scheduler = ConstraintsScheduler.getInstance();
    ConstraintJobInfo jobInfo = new JobInfoBuilder(NagClient$ClearDataJob.class)
        .build();
    scheduler.schedule(jobInfo);
    MyNortonLog.logMessage("NagClient", "Clear data Job Scheduled");
  }

  public static void scheduleRegisterSpoc() {
    ConstraintsScheduler scheduler = ConstraintsScheduler.getInstance();
    ConstraintJobInfo jobInfo = new JobInfoBuilder(NagClient$RegisterSpocJob.class)
        .build();
    scheduler.schedule(jobInfo);
    MyNortonLog.logMessage("NagClient", "Register Spoc Job Scheduled");
  }

  //<editor-fold desc="Service lifecycle methods">
  public NagClient() {
    super();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    NagSingleton.getInstance();
    Context appContext = getApplicationContext();
    // Inject fields according to the env
    new NagClientInjectorBuilder().setModule(new NagModule(appContext)).build().onClientReady(this);
    // Fields filled by the injection above are read from here on. With stored authentication the
    // machine starts in IDLE, so a server data change goes straight to token restore; without it,
    // the machine starts in NOT_BOUND and waits for an authority change.
    if (datastore.hasAuthentication()) {
      configureStateMachine(NagClient$State.IDLE);
    } else {
      configureStateMachine(NagClient$State.NOT_BOUND);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    requestQueue.shutdown();
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // A new binder is made per bind. Jobs cast it to NagClientBinder to reach this instance, so binding
    // works only within the same process.
    return new NagClientBinder(this);
  }
  //</editor-fold>

  //<editor-fold desc="Package methods">
  final void handleAuthorityChange(AuthorityStateDto authorityState, NagRequest request) {
    // Loaded even when no authentication is stored; in that case the first clause below already
    // makes changed true.
    AuthorityStateDto existingAuthority = datastore.loadAuthority();
    // A missing stored authentication, or any difference in psn, tokenType, lcid or accountState,
    // counts as a change. A different tokenValue with the same four fields is ignored.
    boolean changed = !datastore.hasAuthentication() ||
        !TextUtils.equals(existingAuthority.getString("psn"),
          authorityState.getString("psn")) ||
        existingAuthority.getInt("tokenType") !=
              authorityState.getInt("tokenType") ||
        !TextUtils.equals(existingAuthority.getString("lcid"),
            authorityState.getString("lcid")) ||
        existingAuthority.getInt("accountState") !=
            authorityState.getInt("accountState");
    if (changed) {
      // The licence cache is wiped only when the psn differs or accountState moves from 1 to 2.
      // For example, a new lcid with the same psn resets the session but keeps the licence cache.
      if (!TextUtils.equals(existingAuthority.getString("psn"),
          authorityState.getString("psn")) ||
          (existingAuthority.getInt("accountState") == 1 &&
              authorityState.getInt("accountState") == 2)) {
        // Clear all the license status when user change
        clearLicenseCache();
      }
      // Must run before the dispatch: it rebuilds the machine in NOT_BOUND, the only state with an
      // AUTHORITY_CHANGED transition, so the event can move to BIND_PENDING whatever state the
      // client was in.
      resetClient();
      dispatchEvent(NagClient$Event.AUTHORITY_CHANGED, request, authorityState);
    } else {
      MyNortonLog.logMessage("NagClient",
          "updateAuthorityState is ignored due to authority state is not change. Finish callback");
      // Nothing is dispatched on this path, so the request is finished here.
      request.onFinished();
    }
  }

  final void notifyServerDataChanged(NagRequest request) {
    // From IDLE this moves to RESTORE_TOKEN. From NOT_BOUND the guarded self-transition keeps the
    // state, and dispatchEvent then finishes the request.
    dispatchEvent(NagClient$Event.SERVER_DATA_CHANGED, request);
  }

  final void clearClientData() {
    MyNortonLog.logMessage("NagClient", "Clear nag client data");
    // Unlike handleAuthorityChange, this always clears the licence cache as well as the session.
    resetClient();
    clearLicenseCache();
  }

  // Clear all client side cache
  private void clearLicenseCache() {
    // Three stores are cleared in list order; statusReporter is included so old status codes go
    // along with the licence and feature data.
    List<DataStore> storeList = Arrays.asList(
        new LicenseStore(getApplicationContext()),
        new FeatureStoreManager(getApplicationContext()),
        statusReporter
    );
    for (DataStore store : storeList) {
      store.clear();
    }
    MyNortonLog.logMessage("NagClient", "Clear license and feature cache.");
  }

  // Clear all session data
  private void resetClient() {
    MyNortonLog.logMessage("NagClient", "Reset nag client");
    // Queued requests are cancelled before the store and the machine are reset.
    requestQueue.cancelAll();
    SPOC.getInstance().unregister(NagBumpReceiver.class);
    datastore.clear();
    // Leaves the client unbound, because a fresh machine starts in NOT_BOUND.
    configureStateMachine(NagClient$State.NOT_BOUND);
  }

  private void configureStateMachine(NagClient$State initialState) {
    // Each call builds a new machine from the given start state and drops the old one with its
    // state; only the state and event pairs listed below have transitions.
    StateMachine<NagClient$State, NagClient$Event> SM =
        new StateMachineBuilder<NagClient$State, NagClient$Event>(initialState)
        // Not bound => {Server data changed} => Not bound : check if need re-bind
        .addTransitionWithGuard(NagClient$State.NOT_BOUND, NagClient$Event.SERVER_DATA_CHANGED,
            NagClient$State.NOT_BOUND, new AuthorityChangeGuard(this))
        // Not bound => {Update authority} => PENDING: Bind request
        .addTransitionWithGuard(NagClient$State.NOT_BOUND, NagClient$Event.AUTHORITY_CHANGED,
            NagClient$State.BIND_PENDING, new BindTokenFilter(this))
        // Bind pending => {Bind error} => Not bound
        .addTransitionWithGuard(NagClient$State.BIND_PENDING, NagClient$Event.BIND_FAILED,
            NagClient$State.NOT_BOUND, new BindErrorFilter(this))
        // Bind pending => {Bind success} => Query pending
        .addTransition(NagClient$State.BIND_PENDING, NagClient$Event.BIND_SUCCESS,
            NagClient$State.QUERY_PENDING)
        // Query pending => {Query success} => Idle
        .addTransitionWithGuard(NagClient$State.QUERY_PENDING, NagClient$Event.QUERY_SUCCESS,
            NagClient$State.IDLE, new QueryTokenFilter(this))
        // Query pending => {Query failed} => Idle
        .addTransitionWithGuard(NagClient$State.QUERY_PENDING, NagClient$Event.QUERY_FAILED,
            NagClient$State.IDLE, new QueryResultFilter(this))
        // Idle => {Server data changed} => Restore token
        .addTransition(NagClient$State.IDLE, NagClient$Event.SERVER_DATA_CHANGED,
            NagClient$State.RESTORE_TOKEN)
        // Restore token => {Token restored} => Query pending
        .addTransition(NagClient$State.RESTORE_TOKEN, NagClient$Event.TOKEN_RESTORED,
            NagClient$State.QUERY_PENDING)
        // Restore token => {Query fail} => Idle
        .addTransitionWithGuard(NagClient$State.RESTORE_TOKEN, NagClient$Event.QUERY_FAILED,
            NagClient$State.IDLE, new QueryFailureFilter(this))
        .setOnEntry(NagClient$State.BIND_PENDING, new AuthorityChangedListener(this))
        .setOnEntry(NagClient$State.QUERY_PENDING, new TokenRestoredListener(this))
        .setOnEntry(NagClient$State.RESTORE_TOKEN, new BindResultListener(this))
        .build();
    stateMachine = SM;
  }

  /**
   * parameters[0] must be the NagRequest. The whole array, including that request, is passed to
   * fire.
   */
  void dispatchEvent(NagClient$Event event, Object... parameters) {
    NagClient$State previousState = stateMachine.getState();
    NagRequest request = (NagRequest) parameters[0];
    NagClient$State currentState = stateMachine.fire(event, parameters);
    MyNortonLog.logMessage("NagClient", String.format(Locale.US, "%s -> %s via %s",
        previousState, currentState, event));
    // The same state after firing means no state change, and the request is finished here. For
    // example, SERVER_DATA_CHANGED in NOT_BOUND maps NOT_BOUND to NOT_BOUND, so it ends on this
    // branch.
    if (previousState == currentState) {
      MyNortonLog.logMessage("NagClient", "Set job finished due to no state transition happens!");
      request.onFinished();
    }
  }
  //</editor-fold>

  //<editor-fold desc="State actions">
  // Ask the datastore to refresh the access token
  static void restoreToken(NagClient client, NagRequest request) {
    // The outcome comes back through TokenRefreshCallback, which hands TokenRestoreListener an
    // Authentication carrying the new access token, or calls its cancel or failure method.
    client.datastore.requestTokenRefresh(new TokenRestoreListener(client, request));
  }

  // Send the query request with the stored authentication
  static void query(NagClient client, NagRequest request, AuthorityStateDto authorityState,
      Authentication authentication) {
    Context appContext = client.getApplicationContext();
    // Status 1 is written before the request is sent, the same as in bind.
    client.statusReporter.setStatus(1);
    NagRequestQueue queue = client.requestQueue;
    // psn and lcid come from the authority, while the access token and extra headers come from the
    // stored authentication. Replies go to QueryResultListener and errors to QueryErrorListener.
    new DashboardRequestBuilder(queue).setPsn(authorityState.getString("psn"))
        .setLcid(authorityState.getString("lcid"))
        .setAccessToken(authentication.accessToken)
        .setHeaders(authentication.additionalHttpHeaders)
        .setListener(new QueryResultListener(client, appContext, request))
        .setErrorListener(new QueryErrorListener(client, request))
        .execute();
  }

  // Save the authority and send the bind request
  static void bind(NagClient client, NagRequest request, AuthorityStateDto authorityState) {
    // Saved before the request is sent, so onBindFailed can read accountState back through
    // loadAuthority.
    client.datastore.saveAuthority(authorityState);
    int tokenType = authorityState.getInt("tokenType");
    client.statusReporter.setStatus(1);
    NagRequestQueue queue = client.requestQueue;
    // tokenType 1 selects AccessTokenNsl and any other value AccessTokenSers (for example, 2 gives
    // AccessTokenSers). The bearer token is the authority's own tokenValue.
    new ProfileRequestBuilder(queue).setPsn(authorityState.getString("psn"))
        .setAuthScheme(tokenType == 1 ? "AccessTokenNsl" : "AccessTokenSers")
        .setAccessToken(authorityState.getString("tokenValue"))
        .setListener(new BindSuccessListener(client, request, authorityState))
        .setErrorListener(new BindErrorListener(client, request))
        .execute();
  }

  // Record the query outcome and finish the request
  static void onQueryCompleted(NagClient client, NagRequest request, NagQueryResult result) {
    // Branches are checked in order: no error, auth failure, error with response headers, then any
    // other error. With no error, statusCode 1 gives status 2 and any other value gives status 4.
    if (result.error == null) {
      if (result.statusCode != 1) {
        client.statusReporter.setStatus(4);
      } else {
        client.statusReporter.setStatus(2);
      }
    } else if (result.error instanceof AuthFailureError) {
      // An auth failure drops the SPOC registration and the session data. After that, accountState
      // 2 or 3 gives status 5, and any other value gives status 3.
      MyNortonLog.logMessage("NagClient", "Token expired and failed to refresh.");
      SPOC.getInstance().unregister(NagBumpReceiver.class);
      client.datastore.clear();
      int accountState = client.datastore.loadAuthority().getInt("accountState");
      if (accountState != 3 && accountState != 2) {
        client.statusReporter.setStatus(3);
      } else {
        client.statusReporter.setStatus(5);
      }
    } else if (result.error.networkResponse != null && result.error.networkResponse.headers != null) {
      // Retry-After is optional. When present it is trimmed and parsed as a long, so " 120" gives
      // 120, and status 4 is set either way.
      String retryAfter = result.error.networkResponse.headers.get("Retry-After");
      if (retryAfter != null) {
        client.statusReporter.setRetryAfter(Long.parseLong(retryAfter.trim()));
      }
      client.statusReporter.setStatus(4);
    } else {
      // Errors with no network response or no headers end as status 6.
      client.statusReporter.setStatus(6);
    }
    MyNortonLog.logMessage("NagClient", "QUERY COMPLETE. Finish callback");
    // Every branch reaches this line, so the request is finished after any result.
    request.onFinished();
  }

  // Record the bind failure and finish the request
  static void onBindFailed(NagClient client, NagRequest request, VolleyError error) {
    ClientStateStore store = client.statusReporter;
    // Uses the same accountState mapping as a query auth failure: 2 or 3 gives status 5, any other
    // value gives 3. Every other error gives 4. Unlike onQueryCompleted, the session is not
    // cleared here.
    if (error instanceof AuthFailureError) {
      int accountState = client.datastore.loadAuthority().getInt("accountState");
      if (accountState != 3 && accountState != 2) {
        store.setStatus(3);
      } else {
        store.setStatus(5);
      }
    } else {
      store.setStatus(4);
    }
    // -1 is logged when the error has no network response.
    MyNortonLog.logMessage("NagClient",
        "BIND FAILED. error code = " + (error.networkResponse != null ? error.networkResponse.statusCode : -1)
        + ". Finish callback");
    request.onFinished();
  }
  //</editor-fold>
}
