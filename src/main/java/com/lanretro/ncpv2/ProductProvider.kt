package com.lanretro.ncpv2

import com.lanretro.ncpv2.bridge.BridgeResponse

/**
 * Product callback interface. These callback function would be invoked by NCP Manger
 */
interface ProductProvider {

  /**
   * The response status
   */
  enum class Status(val message: String) {
    /**
     * Each status carries the JSON text of the matching BridgeResponse, so the message is fixed
     * when the enum is loaded.
     */
    SUCCESS(BridgeResponse.SUCCESS.asJson()),
    FAIL(BridgeResponse.FAIL.asJson()),
    FAIL_INVALID_ARGUMENTS(BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()),
    FAIL_NOT_SUPPORTED(BridgeResponse.FAIL_NOT_SUPPORTED.asJson())
  }

  /**
   * An action represents an interaction note between NCP and product caused by user activity, such as "Reply, OK"
   * Usually, there are several Actions to be defined for a specific notification, invoker need to provide with
   * an action when displaying a notification.
   */
  data class Action(val id: String, val text: String?)

  /**
   * Called when NCP Manager is trying to display a notification through the application
   * @param id the notification id
   * @param title the notification title
   * @param content the content of the notification, it could be plain string or website HTML code
   * @param icon the icon resources files location, could be a website URL or local path
   * @param tapAction the [Action] invoked when clicking on the notification body, cannot be null
   * @param actionButton a list of actions the command could process, if no action, an empty list could be provided
   * @param data contains some extra data intended to be delivered to the application, it could be JSON string
   */
  fun displayNotification(id: String, title: String?, content: String, icon: String?, tapAction: Action,
                          actionButton: List<Action>?, data: String): Status

  /**
   * Called when NCP Manager is trying to dismiss a notification
   * @param id the notification ID
   */
  fun dismissNotification(id: String): Status
  /**
   * Opens the product UI named by name; parameters is an array of key-value maps, and the outcome
   * is reported with a Status.
   */
  fun launchUi(name: String, parameters: Array<Map<String, String>>): Status
}
