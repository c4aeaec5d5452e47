/*
 * Title-less dialog built from one layout in which every part starts hidden and each setter
 * reveals and fills one part. Setters return the same dialog, so calls chain from create before
 * the dialog is shown.
 */
package com.lanretro.feature.psl;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.VisibleForTesting;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.mobilesecuritysdk.TextStyleIds;

public final class MessageDialog extends Dialog
{
   /**
    * Stays null unless create was given a nonzero iconId, in which case setIcon does nothing.
    */
   @VisibleForTesting
   ImageView iconView;
   @VisibleForTesting
   TextView titleView;
   /**
    * Looked up in every case, so setMessage and both button setters always have a view to work on.
    */
   @VisibleForTesting
   TextView messageView;
   @VisibleForTesting
   Button positiveButton;
   @VisibleForTesting
   Button negativeButton;

   public static MessageDialog create( Context context, int iconId, int titleId )
   {
      return new MessageDialog( context, iconId, titleId );
   }

   private MessageDialog( Context context, int iconId, int titleId )
   {
      super( context, TextStyleIds.textAppearanceId );

      LayoutInflater inflater = LayoutInflater.from( context );
      View contentView = inflater.inflate( R.layout.my_norton_message_dialog, null );

      // A nonzero id only causes the view to be found and hidden; the id itself is not displayed
      // here, and setIcon supplies the image later.
      if ( iconId != 0 )
      {
         iconView = (ImageView) contentView.findViewById( R.id.icon );
         iconView.setVisibility( View.GONE );
      }

      // Same rule for the subtitle: with titleId 0 the field stays null and setSubtitle is
      // ignored.
      if ( titleId != 0 )
      {
         titleView = (TextView) contentView.findViewById( R.id.subtitle );
         titleView.setVisibility( View.GONE );
      }

      messageView = (TextView) contentView.findViewById( R.id.message );
      messageView.setVisibility( View.GONE );
      positiveButton = (Button) contentView.findViewById( R.id.button_positive );
      positiveButton.setVisibility( View.GONE );
      negativeButton = (Button) contentView.findViewById( R.id.button_negative );
      negativeButton.setVisibility( View.GONE );

      // Must run before setContentView, because window features cannot be requested once content
      // has been set.
      requestWindowFeature( Window.FEATURE_NO_TITLE );
      setContentView( contentView );
   }

   public final MessageDialog setIcon( int iconId )
   {
      // Requires a positive id; 0 or a negative id leaves the icon hidden.
      if ( iconView != null && iconId > 0 )
      {
         iconView.setVisibility( View.VISIBLE );
         iconView.setImageResource( iconId );
      }

      return this;
   }

   public final MessageDialog setMessage( int messageId )
   {
      // Unlike the icon and subtitle, there is no id check: the message is shown for any id
      // passed.
      messageView.setVisibility( View.VISIBLE );
      messageView.setText( messageId );

      return this;
   }

   public final MessageDialog setSubtitle( int subTitleId )
   {
      if ( titleView != null && subTitleId > 0 )
      {
         titleView.setVisibility( View.VISIBLE );
         titleView.setText( subTitleId );
      }

      return this;
   }

   public final MessageDialog setNegativeButton( int textId, View.OnClickListener listener )
   {
      negativeButton.setVisibility( View.VISIBLE );
      negativeButton.setText( textId );
      negativeButton.setOnClickListener( listener );

      return this;
   }

   public final MessageDialog setPositiveButton( int textId, View.OnClickListener listener )
   {
      positiveButton.setVisibility( View.VISIBLE );
      positiveButton.setText( textId );
      positiveButton.setOnClickListener( listener );

      return this;
   }
}
