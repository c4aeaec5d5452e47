/*
 * Shows the device-security feature fragments: once the view exists it collects the registry
 * entries of type 6 and attaches each one into the device_security_features container through the
 * inherited attachChild, all in one transaction.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceSecurityFragment
  extends ChildTagFragment
{
  public DeviceSecurityFragment() {}
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_device_security, paramViewGroup, false);
  }
  
  public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
    List localList = new ArrayList();
    // Entries are attached in the order collectFragmentInfo leaves them in the list.
    App.fromContext(getContext()).collectFragmentInfo(6, localList);
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext()) {
      attachChild(R.id.device_security_features, localFragmentTransaction, (FragmentInfo)localIterator.next());
    }
    // One commit covers every child, so the features appear together.
    localFragmentTransaction.commit();
  }
}
