/*
 * Gson-mapped holder for a license_ids object that maps license ids to string entries.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class LicenseIds
{
   @SerializedName( "license_ids" )
   private Map<String, String> licenseIds;

   public final Map<String, String> getLicenseIds()
   {
      return licenseIds;
   }

   /**
    * Looks up the entry for a license id and hands it to the feature evaluator; a missing map or a
    * missing key passes null to it.
    */
   @NonNull
   public final CheckResult findEntry( @NonNull String licenseId )
   {
      ServiceLocator.getInstance().createFeatureConfigNotifier();
      Map<String, String> ids = licenseIds;
      String entry = null;
      if ( ids != null )
      {
         entry = ids.get( licenseId );
      }
      return FeatureConfigNotifier.evaluateFeature( entry );
   }
}
