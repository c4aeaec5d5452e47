/*
 * Fragment for the side-panel account section, which shows a sign-in link or the signed-in
 * account's name and user name and reacts to taps. onCreateView inflates the layout, and
 * onViewCreated caches the child views and registers this fragment as click listener for the
 * header, sign-in text and account button. onResume must run after that, because it dereferences
 * those cached views, and it recomputes every visibility from ServiceLocator's product info and
 * login session. onClick routes by view id, either to the action hub's login flow or to a VIEW
 * intent for the portal URI.
 */
package com.lanretro.feature.psl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanretro.crossappsso.SsoAccount;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.mobilesecuritysdk.ViewIds;

public class AccountNavDrawerFragment extends FeatureFragment
  implements View.OnClickListener
{
  private View container;
  private ImageButton actionButton;
  private TextView emailText;
  private TextView nameText;
  private TextView signInText;
  
  /**
   * Inflates with attachToRoot false, because the fragment machinery adds the returned view to the
   * parent itself.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
  {
    return inflater.inflate(LayoutIds.account_nav_drawer, parent, false);
  }
  
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // These fields stay null until this runs, so onResume and onClick depend on it having run
    // first.
    this.container = view.findViewById(ViewIds.account_panel);
    view.findViewById(ViewIds.account_header).setOnClickListener(this);
    this.signInText = ((TextView)view.findViewById(ViewIds.sign_in));
    this.signInText.setOnClickListener(this);
    this.nameText = ((TextView)view.findViewById(ViewIds.account_name));
    this.emailText = ((TextView)view.findViewById(ViewIds.account_email));
    this.actionButton = ((ImageButton)view.findViewById(ViewIds.account_button));
    this.actionButton.setOnClickListener(this);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // The panel appears only under a provisional license.
    // This is checked on every resume, so changes made elsewhere show up on return.
    if (!ServiceLocator.getInstance().createProductInfo().isProvisionalLicense())
    {
      this.container.setVisibility(View.GONE);
      return;
    }
    this.container.setVisibility(View.VISIBLE);
    PslAccountManager loginSession = ServiceLocator.getInstance().getLoginSession(getContext());
    // Any state other than LOGGED_IN, including an expired login, shows only the sign-in text and
    // hides the account details.
    if (loginSession.getLoginState() != LoginState.LOGGED_IN)
    {
      this.signInText.setVisibility(View.VISIBLE);
      this.nameText.setVisibility(View.GONE);
      this.emailText.setVisibility(View.GONE);
      this.actionButton.setVisibility(View.GONE);
      return;
    }
    this.signInText.setVisibility(View.GONE);
    SsoAccount account = loginSession.getIdentity();
    // Name, user name and the account button are shown only for a full account.
    boolean hasAccount = (account != null) && (account.usesDefaultIdp());
    // Empty defaults mean that a null account, or one that does not use the default IdP, ends up
    // with both text views hidden below.
    String displayName = "";
    String userName = "";
    if (hasAccount)
    {
      displayName = loginSession.getDisplayName();
      userName = account.getUsername();
    }
    this.nameText.setText(displayName);
    // Each text view is hidden when its value is null or empty. For example, a full account with
    // an empty display name still shows its user name and button, but not the name row.
    this.nameText.setVisibility(TextUtils.isEmpty(displayName) ? View.GONE : View.VISIBLE);
    this.emailText.setText(userName);
    this.emailText.setVisibility(TextUtils.isEmpty(userName) ? View.GONE : View.VISIBLE);
    this.actionButton.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
  }
  
  @Override
  public void onClick(View view)
  {
    // The tag string is passed through to startLoginOrRefresh, which chooses between refresh and
    // login from the session state.
    if (view.getId() == ViewIds.sign_in)
    {
      ServiceLocator.getInstance().createActionHub().startLoginOrRefresh(getActivity(), "#SidePanel #SignIn");
      return;
    }
    // The header and the account button do the same thing: they open the portal URI from
    // ProductInfo in whatever activity handles VIEW.
    if ((view.getId() == ViewIds.account_button) || (view.getId() == ViewIds.account_header))
    {
      // If no activity can handle the intent, the exception is caught and the tap has no visible
      // effect.
      try
      {
        String portalUri = ServiceLocator.getInstance().createProductInfo().getPortalUri(getActivity());
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(portalUri)));
      }
      catch (ActivityNotFoundException ignored) {}
    }
  }
}
