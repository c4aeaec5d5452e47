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

/**
 * List of block items that supports modal multi-select; every constructor calls init so click and
 * choice listeners are always installed.
 */
class BlockHistoryLogItemListView
  extends ListView
{
  ActionMode actionMode;
  AddNumberListener choiceListener;
  private final Comparator<BlockItem> defaultComparator = new BlockItemComparator(this);
  /**
   * Starts as the default comparator; isSameItem relies on this never being null.
   */
  private Comparator<BlockItem> comparator = defaultComparator;
  boolean selectionEnabled = true;
  
  public BlockHistoryLogItemListView(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public BlockHistoryLogItemListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  public BlockHistoryLogItemListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }
  
  public void setSelectionEnabled(boolean paramBoolean)
  {
    selectionEnabled = paramBoolean;
  }
  
  void finishActionMode()
  {
    if (actionMode != null) {
      actionMode.finish();
    }
  }
  
  final ArrayAdapter getArrayAdapter()
  {
    return (ArrayAdapter)getAdapter();
  }
  
  final boolean isSameItem(BlockItem paramBlockItem1, BlockItem paramBlockItem2)
  {
    // Two items count as the same when the comparator returns 0, not by equals.
    return comparator.compare(paramBlockItem1, paramBlockItem2) == 0;
  }
  
  void setChoiceListener(AddNumberListener paramAddNumberListener)
  {
    choiceListener = paramAddNumberListener;
  }
  
  void init()
  {
    BlockListManager localBlockListManager = BlockListManager.getInstance(getContext());
    // A cache color hint of 0 means a transparent list background while scrolling.
    setCacheColorHint(Color.TRANSPARENT);
    setOnItemClickListener(new BlockItemClickListener(this, localBlockListManager));
    setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    setMultiChoiceModeListener(new BlockItemChoiceListener(this, localBlockListManager));
  }
  
  final void showAlreadyOnBlockListMessage()
  {
    Snackbar.make(this, getContext().getString(CallBlockingStrings.callblocking_addphonenumber_alreadyonblocklist), Snackbar.LENGTH_LONG).show();
  }
  
  private String stripFormatting(String paramString)
  {
    return paramString.replace("+", "").replace("-", "").replace("(", "").replace(")", "");
  }
}
