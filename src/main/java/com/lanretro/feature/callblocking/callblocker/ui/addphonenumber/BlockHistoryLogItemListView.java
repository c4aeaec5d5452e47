/*
 * Hosts the block list and wires item clicks and long-press multi-selection to two listeners that
 * share one BlockListManager. Those listeners get this view so they can call back into it: to
 * finish the action mode, reach the adapter, compare items or show the "already on block list"
 * message. The fields holding the action mode, the choice listener and the selection flag are
 * package-visible so those collaborators can read and set them.
 */
package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanretro.feature.callblocking.CallBlockingStrings;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;

import java.util.Comparator;

class BlockHistoryLogItemListView
  extends ListView
{
  ActionMode actionMode;
  AddNumberListener choiceListener;
  /**
   * BlockItemComparator gets this view; field initializers run before the constructor bodies, so
   * it exists before init() builds the listeners.
   */
  private final Comparator<BlockItem> defaultComparator = new BlockItemComparator(this);
  /**
   * Defines item identity: isSameItem treats two items as the same exactly when this comparator
   * returns 0.
   */
  private Comparator<BlockItem> comparator = defaultComparator;
  boolean selectionEnabled = true;
  
  public BlockHistoryLogItemListView(Context context)
  {
    super(context);
    init();
  }
  
  public BlockHistoryLogItemListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public BlockHistoryLogItemListView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  public void setSelectionEnabled(boolean enabled)
  {
    selectionEnabled = enabled;
  }
  
  void finishActionMode()
  {
    // Does nothing when no action mode has been stored.
    if (actionMode != null) {
      actionMode.finish();
    }
  }
  
  final ArrayAdapter getArrayAdapter()
  {
    // Throws ClassCastException if the adapter set on this list is not an ArrayAdapter.
    return (ArrayAdapter)getAdapter();
  }
  
  final boolean isSameItem(BlockItem first, BlockItem second)
  {
    return comparator.compare(first, second) == 0;
  }
  
  void setChoiceListener(AddNumberListener listener)
  {
    choiceListener = listener;
  }
  
  /**
   * Called from each of the three constructors once the ListView superclass is set up.
   */
  void init()
  {
    BlockListManager blockListManager = BlockListManager.getInstance(getContext());
    // A transparent cache color hint stops ListView from painting an opaque cache color behind
    // rows while scrolling.
    setCacheColorHint(Color.TRANSPARENT);
    setOnItemClickListener(new BlockItemClickListener(this, blockListManager));
    // In modal multiple-choice mode a long press starts an action mode, which the multi-choice
    // listener below drives.
    setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    setMultiChoiceModeListener(new BlockItemChoiceListener(this, blockListManager));
  }
  
  final void showAlreadyOnBlockListMessage()
  {
    Snackbar.make(this, getContext().getString(CallBlockingStrings.callblocking_addphonenumber_alreadyonblocklist), Snackbar.LENGTH_LONG).show();
  }
  
  private String stripFormatting(String number)
  {
    return number.replace("+", "").replace("-", "").replace("(", "").replace(")", "");
  }
}
