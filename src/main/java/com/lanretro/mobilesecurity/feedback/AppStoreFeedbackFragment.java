/*
 * Inflates the store-rating prompt and wires both of its buttons to a single click handler. "Rate
 * us now" reports acceptance to the hosting activity and "no thanks" reports decline.
 */
package com.lanretro.mobilesecurity.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;

/** Prompt encouraging the user to rate the app in the app store. */
public class AppStoreFeedbackFragment extends DialogFragment implements View.OnClickListener {

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstance) {

    View view = inflater.inflate(R.layout.fragment_app_store_feedback, container, false);

    view.findViewById(R.id.btn_rate_us_now).setOnClickListener(this);
    view.findViewById(R.id.btn_no_thanks).setOnClickListener(this);

    return view;
  }

  /**
   * The result is delivered by casting getActivity() to FeedbackCallback, so only an activity
   * implementing it can host this dialog. Clicks on other views are ignored.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_rate_us_now:
        ((FeedbackCallback) getActivity()).onFeedbackAccepted();
        break;
      case R.id.btn_no_thanks:
        ((FeedbackCallback) getActivity()).onFeedbackDeclined();
        break;
    }
  }
}
