/*
 * Shows a dialog that invites a user who is having issues to leave feedback, with the app's name
 * put into the message text. "Leave feedback" reports acceptance to the hosting activity through
 * FeedbackCallback and "no thanks" reports decline.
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

public class NortonFeedbackFragment extends DialogFragment implements View.OnClickListener {

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View layout = inflater.inflate(R.layout.fragment_norton_feedback,
        container, false);

    layout.findViewById(R.id.btn_no_thanks).setOnClickListener(this);
    layout.findViewById(R.id.btn_leave_feedback).setOnClickListener(this);

    final TextView msgView = layout.findViewById(R.id.alert_dialog_message);
    // The app name fills the placeholder in user_feedback_having_issues_desc.
    msgView.setText(
        getString(R.string.user_feedback_having_issues_desc, getString(R.string.app_name)));

    return layout;
  }

  /**
   * Here "no thanks" maps to onFeedbackDeclined and "leave feedback" to onFeedbackAccepted. The
   * host activity must implement FeedbackCallback or the cast fails on click.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_no_thanks:
        ((FeedbackCallback) getActivity()).onFeedbackDeclined();
        break;
      case R.id.btn_leave_feedback:
        ((FeedbackCallback) getActivity()).onFeedbackAccepted();
        break;
    }
  }
}
