/*
 * Wraps a user session so that writes only reach it while it still belongs to the user it was
 * created for. The constructor captures that user's id, and every put, remove and commit checks it
 * against the session's current user under the shared lock. When the ids differ, the call is
 * silently skipped.
 */
package com.lanretro.feature.callblocking.sync;

import android.support.annotation.NonNull;

import com.lanretro.oxygen.UserWrapper;
import com.lanretro.symlog.SymLogger;

public final class UserEditor
{
	protected final Object lock;
	protected final UserWrapper session;
	protected long sessionId;

	protected UserEditor(@NonNull UserWrapper user, @NonNull Object lock)
	{
		this.session = user;
		this.lock = lock;
		synchronized (this.lock)
		{
			if (user != null && user.getUser() != null)
			{
				sessionId = user.getUser().getId();
			}
			else
			{
				// An id of 0 means no user, and isCurrent rejects 0, so an editor created this way
				// never writes.
				sessionId = 0L;
			}
		}
	}

	// True while the wrapped session still belongs to the given id
	private boolean isCurrent(long session)
	{
		// Java monitors are reentrant, so the put, remove and commit methods can call this while
		// they already hold the same lock.
		synchronized (lock)
		{
			if (this.session != null && session != 0L && this.session.getUser() != null && session == this.session.getUser().getId())
			{
				return true;
			}
		}
		return false;
	}

	public final UserEditor putInt(@NonNull String path, @NonNull String key, int value)
	{
		synchronized (lock)
		{
			if (isCurrent(sessionId))
			{
				session.putInt(path, key, value);
			}
			return this;
		}
	}

	public final UserEditor putString(@NonNull String path, @NonNull String key, String value)
	{
		SymLogger.debug("UserEditor", String.format("writeValue %s = %s", key, value));
		synchronized (lock)
		{
			if (isCurrent(sessionId))
			{
				// A null value is stored as an empty string rather than being skipped.
				if (value == null)
				{
					session.putString(path, key, "");
				}
				else
				{
					session.putString(path, key, value);
				}
			}
			return this;
		}
	}

	public final UserEditor remove(@NonNull String path)
	{
		synchronized (lock)
		{
			if (isCurrent(sessionId))
			{
				session.reloadNode(path);
			}
			return this;
		}
	}

	public final void commit()
	{
		synchronized (lock)
		{
			if (isCurrent(sessionId))
			{
				session.commit();
			}
		}
	}
}
