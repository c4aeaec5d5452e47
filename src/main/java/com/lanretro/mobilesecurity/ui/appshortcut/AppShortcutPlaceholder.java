package com.lanretro.mobilesecurity.ui.appshortcut;

/**
 * An empty place holder class.
 */
final class AppShortcutPlaceholder
{
}
