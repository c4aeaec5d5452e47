/*
 * Serves as a lazily created, process-wide singleton that routes integer action codes from callers
 * to a CoreController and reports each outcome through an optional Callback. Construction builds
 * the controller and an EventDispatcher from UiFactory and at once registers the controller with
 * the dispatcher, so the controller receives its local broadcast actions while the manager lives.
 * takeAction checks the data type each action needs, calls one controller method and answers
 * through sendCallback. Success carries a result or null, and failure carries code 2 for wrong
 * data or 1 for an unknown action. destroy undoes the registration and clears the singleton so the
 * next getInstance builds a fresh manager.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.linkguard.internal.ui.UiFactory;
import com.lanretro.symlog.SymLogger;

/**
 * The LinkGuardManager is the main entry for LinkGuard feature.
 * This entry is to initialize and to run/communicate internal components of
 * LinkGuard feature, such as CoreController and EventDispatcher.
 */
public class LinkGuardManager {
  private static final String   TAG      = "j";
  /**
   * Held statically: getInstance creates it on the first call using that call's context, and later
   * calls ignore their context argument until destroy clears this field.
   */
  private static LinkGuardManager instance;

  private CoreController        controller;
  private EventDispatcher       eventDispatcher;

  /**
   * Returns instance of LinkGuardManager
   *
   * @param context Application context
   * @return LinkGuardManager instance
   */
  public static LinkGuardManager getInstance(Context context) {
    if (instance == null) {
      instance = new LinkGuardManager(context);
    }
    return instance;
  }

  private LinkGuardManager() { }

  private LinkGuardManager(Context context) {
    this(UiFactory.getInstance().createCoreController(context),
        UiFactory.getInstance().createCoreManager(context));
  }

  /**
   * Construct the manager with the given controller and registers the controller for events.
   *
   * @param controller CoreController producer.
   */
  @VisibleForTesting
  private LinkGuardManager(CoreController controller, EventDispatcher eventDispatcher) {
    this.controller = controller;
    this.eventDispatcher = eventDispatcher;
    // Registering here ties the controller's event listening to this instance's lifetime; destroy
    // performs the matching unregister.
    this.eventDispatcher.registerReceiver(this.controller);
  }

  /**
   * Destroy the manager and reset its underlying controller.
   */
  public final void destroy() {
    // Unregisters before resetting so no broadcast reaches the controller during or after reset.
    // Clearing instance lets getInstance build a new manager. This object's controller and
    // dispatcher are null afterwards, so a kept reference must not be used for takeAction.
    this.eventDispatcher.unregisterReceiver(controller);
    controller.reset();
    controller = null;
    eventDispatcher = null;
    instance = null;
  }

  /**
   * An entry to take action for different components
   *
   * @param action Action name
   * @param data Data to send to executor
   * @param callback Callback to activity
   */
  public final void takeAction(int action, Object data, @Nullable Callback callback) {
    SymLogger.debug(TAG, "takeAction(): Receiving action: " + action + " with data: " + data);

    // Action codes: 0 toggles interception with a Boolean, 1 reads the state, 2 lists browsers, 3
    // sets the paired browser from a Browser, and 4 analyzes a String URL. Codes 5, 6, 7 and 8
    // open a String URL as safe, unsafe, unrated or trusted, and 9 opens a Browser's settings. For
    // example, takeAction(4, 42, cb) fails the type check and calls cb.onFailure(2), while
    // takeAction(12, x, cb) calls cb.onFailure(1).
    switch (action) {
      case 0: {
        if (!(data instanceof Boolean)) {
          SymLogger.error(TAG,
              "TOGGLE_LINK_GUARD_COMPONENT action must be sent with a Boolean data.");
          sendCallback(callback, false, 2);
          return;
        }
        boolean enabled = (Boolean)data;
        SymLogger.debug(TAG, "Toggling link guard to " +  (enabled ? "on" : "off"));
        if (enabled) {
          controller.enableInterception();
        } else {
          controller.disableInterception();
        }
        // Reports the interception flag the controller holds after the call rather than the
        // requested value, so the caller learns the state actually reached.
        sendCallback(callback, true, controller.isInterceptionEnabled());
        break;
      }
      case 1: {
        sendCallback(callback, true, controller.getState());
        break;
      }
      case 2: {
        sendCallback(callback, true, controller.getBrowsers());
        break;
      }
      case 3: {
        if (!(data instanceof Browser)) {
          SymLogger.error(TAG, "SET_PAIRED_BROWSER action must be sent with a Browser data.");
          sendCallback(callback, false, 2);
          return;
        }
        Browser browser = (Browser) data;
        controller.setPairedBrowser(browser);
        sendCallback(callback, true, null);
        break;
      }
      case 4: {
        if (!(data instanceof String)) {
          SymLogger.error(TAG, "ANALYZE_LINK action must be sent with a String data.");
          sendCallback(callback, false, 2);
          return;
        }
        String url = (String) data;
        controller.analyzeUrl(url);
        sendCallback(callback, true, null);
        break;
      }
      case 5: {
        if (!(data instanceof String)) {
          SymLogger.error(TAG, "LOAD_SAFE_LINK action must be sent with a String data.");
          sendCallback(callback, false, 2);
          return;
        }
        String url = (String) data;
        controller.openSafeUrl(url);
        sendCallback(callback, true, null);
        break;
      }
      case 8: {
        if (!(data instanceof String)) {
          SymLogger.error(TAG, "LOAD_TRUSTED_LINK action must be sent with a String data.");
          sendCallback(callback, false, 2);
          return;
        }
        String url = (String) data;
        controller.openTrustedUrl(url);
        sendCallback(callback, true, null);
        break;
      }
      case 7: {
        if (!(data instanceof String)) {
          SymLogger.error(TAG, "LOAD_UNRATED_LINK action must be sent with a String data.");
          sendCallback(callback, false, 2);
          return;
        }
        String url = (String) data;
        controller.openUrl(url);
        sendCallback(callback, true, null);
        break;
      }
      case 6: {
        if (!(data instanceof String)) {
          SymLogger.error(TAG, "LOAD_UNSAFE_LINK action must be sent with a String data.");
          sendCallback(callback, false, 2);
          return;
        }
        String url = (String) data;
        controller.openUnsafeUrl(url);
        sendCallback(callback, true, null);
        break;
      }
      case 9: {
        if (!(data instanceof Browser)) {
          SymLogger.error(TAG, "LAUNCH_BROWSER_APP_INFO_PAGE action must be sent with a Browser data.");
          sendCallback(callback, false, 2);
          return;
        }
        Browser browser = (Browser) data;
        controller.openBrowserSettings(browser);
        sendCallback(callback, true, null);
        break;
      }
      default:
        sendCallback(callback, false, 1);
        break;
    }
  }

  /**
   * A null callback makes any action fire-and-forget. On failure, data is cast to int, so every
   * failing call must pass an Integer code; the callers here pass 1 or 2.
   */
  private static void sendCallback(Callback callback, boolean state, Object data) {
    SymLogger.debug(TAG, "Try sending ActionCallback: state - " + state + " data - " + data);
    if (callback == null) {
      SymLogger.debug(TAG, "Ignore because of empty callback");
      return;
    }
    if (state) {
      callback.onSuccess(data);
    } else {
      callback.onFailure((int)data);
    }
    SymLogger.debug(TAG, "Callback sent");
  }
}
