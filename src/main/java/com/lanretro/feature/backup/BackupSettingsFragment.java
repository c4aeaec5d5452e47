/*
 * Settings screen for the backup schedule: a spinner of schedule options whose selections go to
 * ScheduleSelectionListener, with state kept in a presenter created in onCreate. refreshVisibility
 * shows the controls only when the client is bound and the license state is 0, and then selects
 * the item matching the stored schedule's order.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.featurelib.FeatureFragment;

public class BackupSettingsFragment extends FeatureFragment {

	BackupSettingsPresenter presenter;
	Spinner orderSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new BackupSettingsPresenter(getActivity(), this);
		// schedulePrefs is assigned after the presenter is constructed, so the presenter's
		// constructor cannot use it.
		presenter.schedulePrefs = new BackupSchedulePrefs(presenter.context);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.attach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The receiver is unregistered and the field cleared on every pause.
		LocalBroadcastManager.getInstance(presenter.context).unregisterReceiver(presenter.configReceiver);
		presenter.configReceiver = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.backup_settings_fragment, container, false);

		orderSpinner = (Spinner) root.findViewById(R.id.backup_schedule_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.backup_schedule_options, R.layout.backup_spinner_item);
		adapter.setDropDownViewResource(R.layout.backup_spinner_item);
		orderSpinner.setAdapter(adapter);
		orderSpinner.setOnItemSelectedListener(new ScheduleSelectionListener(this));

		return root;
	}

	protected final void refreshVisibility() {
		if (!OxygenClient.getInstance().isBound()) {
			setViewVisibility(View.GONE);
		} else {
			// States 1 and 2 hide the controls; any other value leaves the current visibility
			// unchanged.
			int state = presenter.getLicenseStatus();
			if (state == 1) {
				setViewVisibility(View.GONE);
			} else if (state == 0) {
				setViewVisibility(View.VISIBLE);
				// Relies on onCreateView having run, since orderSpinner is assigned there.
				orderSpinner.setSelection(presenter.getScheduleType().getOrder());
			} else if (state == 2) {
				setViewVisibility(View.GONE);
			}
		}
	}
}
