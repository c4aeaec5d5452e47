/*
 * Shows a dialog asking whether the user enjoys the app, with the app's name put into the message.
 * The two buttons report back to the hosting activity: "not really" as a declined response and
 * "yes" as an accepted one.
 */
package com.lanretro.mobilesecurity.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

public class AppSatisfactionFragment extends DialogFragment implements View.OnClickListener {

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_app_satisfaction,
        container, false);

    layout.findViewById(R.id.btn_not_really).setOnClickListener(this);
    layout.findViewById(R.id.btn_yes).setOnClickListener(this);

    final TextView msgView = layout.findViewById(R.id.alert_dialog_message);
    // The app name is passed as the format argument to the enjoy_using_the_app string.
    msgView.setText(getString(R.string.enjoy_using_the_app, getString(R.string.app_name)));

    return layout;
  }

  /**
   * The hosting activity must implement FeedbackCallback; otherwise the cast throws
   * ClassCastException when either button is tapped.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_not_really:
        ((FeedbackCallback) getActivity()).onFeedbackDeclined();
        break;
      case R.id.btn_yes:
        ((FeedbackCallback) getActivity()).onFeedbackAccepted();
        break;
    }
  }

}
