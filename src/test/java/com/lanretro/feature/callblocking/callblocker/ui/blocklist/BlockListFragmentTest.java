package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The earlier call blocking generation's block list screen (nothing in program A opens it): it
 * lists the block list's entries, edits a tag, blocks hidden callers and deletes an entry.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entriesAreListedEditedBlockAllAndDeleted() {
        // The manager and its database are process-wide: start them for this test's app.
        ReflectionHelpers.setStaticField(BlockListManager.class, "instance", null);
        ReflectionHelpers.setStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(),
                        "com.lanretro.feature.callblocking.callblocker.model.BlockDatabaseHelper"), "instance", null);
        BlockListManager manager = BlockListManager.getInstance(app);
        assertTrue(manager.addOrUpdate("+14155550123", true, false, "Telemarketer"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlockListFragment screen = new BlockListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        idle();
        RecyclerView list = screen.getView().findViewById(R.id.callblocking_blocklist_entries);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Telemarketer",
                ((TextView) list.getChildAt(0).findViewById(R.id.callblocking_blocklist_item_tag)).getText().toString());

        // The row opens its edit dialog; a new name is saved.
        list.getChildAt(0).performClick();
        idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.callblocking_editblocklist_contact)).setText("Sales");
        edit.findViewById(R.id.callblocking_editblocklist_ok).performClick();
        idle();
        assertEquals("Sales", manager.getTag("+14155550123"));

        // Block all: hidden callers are blocked too.
        assertFalse(manager.isCallBlocked("Restricted"));
        screen.getView().findViewById(R.id.callblocking_block_all_checkbox).performClick();
        assertTrue(manager.isCallBlocked("Restricted"));

        list.getChildAt(0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.callblocking_editblocklist_delete).performClick();
        idle();
        assertEquals(0, manager.getCount());
        // The emptied list shows the empty-state layout.
        assertNull(screen.getView().findViewById(R.id.callblocking_blocklist_entries));
    }

    /** One entry in a fresh block list, its screen shown and the entry's edit dialog open. */
    private ActivityController<FragmentActivity> openEditDialog() {
        ReflectionHelpers.setStaticField(BlockListManager.class, "instance", null);
        ReflectionHelpers.setStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(),
                        "com.lanretro.feature.callblocking.callblocker.model.BlockDatabaseHelper"), "instance", null);
        assertTrue(BlockListManager.getInstance(app).addOrUpdate("+14155550123", true, false, "Telemarketer"));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BlockListFragment screen = new BlockListFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        idle();
        RecyclerView list = screen.getView().findViewById(R.id.callblocking_blocklist_entries);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();
        return controller;
    }

    private void deleteInLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.callblocking_editblocklist_delete).performClick();
        idle();
        assertEquals(0, BlockListManager.getInstance(app).getCount());
    }

    @Test
    public void editDialogDeletesAfterRotation() {
        openEditDialog().recreate();
        idle();
        deleteInLatestDialog();
    }

    @Test
    public void editDialogDeletesAfterProcessDeath() {
        Bundle state = new Bundle();
        openEditDialog().pause().stop().saveInstanceState(state);
        Robolectric.buildActivity(FragmentActivity.class).setup(state);
        idle();
        deleteInLatestDialog();
    }
}
