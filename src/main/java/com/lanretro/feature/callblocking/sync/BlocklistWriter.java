/*
 * Writes call-blocking data into the synced user store. Each blocked number becomes a node under
 * "/25/Blocklist/<number>" holding a name and a type, and settings become keys under
 * "/25/Settings". Every public write first fetches the editor from the factory's datastore, then
 * stamps "/25/Version" with HighestVersion 1, and only then writes its own values. None of these
 * methods calls commit. Each returns the editor it used, or null when the datastore or its editor
 * is absent, so a caller can commit the batch.
 */
package com.lanretro.feature.callblocking.sync;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.symlog.SymLogger;

public final class BlocklistWriter
{
	/**
	 * Returns null instead of throwing when either the datastore or its sync editor is missing, so
	 * every caller must treat null as "nothing written".
	 */
	private static UserEditor getEditor()
	{
		CallBlockingFactory.getInstance();
		CallBlockingOxygenDatastore callBlockingOxygenDatastore =
                CallBlockingFactory.getDatastore();
		if (callBlockingOxygenDatastore == null)
		{
			SymLogger.debug("OxygenWriter",
					"add nothing to do because CallBlockingOxygenDatastore instance not created");
			return null;
		}

		UserEditor editor = callBlockingOxygenDatastore.getSyncDataStore();
		if (editor == null)
		{
			SymLogger.debug("OxygenWriter",
                    "CallBlockingOxygenDatastore exists but Editor is NULL. This should never " +
                    "happen");
			return null;
		}
		return editor;
	}

	public static UserEditor writeItem(BlockListItem itemToBlock)
	{
		UserEditor editor = getEditor();
		if (editor != null)
		{
			writeVersion();

			editor.putString(("/25/Blocklist/" + itemToBlock.getNumber()),
					"BlockedName",
					itemToBlock.getTag());

			editor.putInt(("/25/Blocklist/" + itemToBlock.getNumber()),
					"BlockedType",
					itemToBlock.getNumberType());
		}
		return editor;
	}

	public static UserEditor removeItem(String numberToRemove)
	{
		UserEditor editor = getEditor();
		if (editor != null)
		{
			writeVersion();
			editor.remove(("/25/Blocklist/" + numberToRemove));
		}
		return editor;
	}

	/**
	 * A matching number overwrites the node in place. A changed number, for example 555 to 666,
	 * removes /25/Blocklist/555 before writing /25/Blocklist/666, so the old entry does not
	 * linger.
	 */
	public static UserEditor replaceItem(String currentNumber, BlockListItem newItem)
	{
		UserEditor editor = getEditor();
		if (editor != null)
		{
			if (currentNumber.equals(newItem.getNumber()))
			{
				writeItem(newItem);
			}
			else
			{
				removeItem(currentNumber);
				writeItem(newItem);
			}
		}
		return editor;
	}

	private static UserEditor writeVersion()
	{
		UserEditor editor = getEditor();
		if (editor != null)
		{
			editor.putInt("/25/Version",
					"HighestVersion",
					1);
		}
		return editor;
	}

	public static UserEditor writeSetting(String settingName, int newValue)
	{
		UserEditor editor = getEditor();
		if (editor != null)
		{
			writeVersion();
			editor.putInt("/25/Settings", settingName, newValue);
		}
		return editor;
	}

	public static UserEditor writeStringSetting(String settingName, String newValue)
	{
		UserEditor editor = getEditor();
		if (editor != null)
		{
			writeVersion();
			editor.putString("/25/Settings", settingName, newValue);
		}
		return editor;
	}
}
