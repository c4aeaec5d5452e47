/*
 * Binds block history cursor rows to HistoryViewHolder rows. For each row, bindCursorToHolder
 * reads the columns, builds a BlockRecord that the holder keeps for click handling, and picks the
 * title and subtitle from the contact name, number and SMS text. The holder forwards clicks to
 * itemClickListener, which the fragment sets in onResume and clears in onPause.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.feature.callblocking.util.DateFormatter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.ui.view.CursorRecyclerAdapter;

final class CallHistoryAdapter extends CursorRecyclerAdapter {
    private final Context context;
    /**
     * Read by HistoryViewHolder at click time. It is null while the fragment is paused.
     */
    ItemClickListener itemClickListener;

    public CallHistoryAdapter(@NonNull Context context, @Nullable Cursor cursor) {
        super(null);
        this.context = context;
    }

    public final void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(LayoutIds.itemBlockHistory, parent, false);
        // The holder gets this adapter so it can look up the current itemClickListener when a
        // click happens, not when the holder is created.
        return new HistoryViewHolder(this, view);
    }

    @Override
    public final void bindCursorToHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        // getColumnIndexOrThrow fails at once if the _id column is missing. The other columns are
        // read with getColumnIndex.
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        // block_type "1" marks a call, anything else an SMS
        boolean isCallType = "1".equals(cursor.getString
                (cursor.getColumnIndex("block_type")));
        long timeStamp = cursor.getLong(cursor.getColumnIndex("time"));
        String timeStr = DateFormatter.format(context, timeStamp);

        String number =
                cursor.getString(cursor.getColumnIndex("number"));
        // Calls keep the empty SMS text, so a call row never shows a message.
        String smsText = "";
        if (!isCallType) {
            smsText = cursor.getString(
                    cursor.getColumnIndex("sms_text"));
        }
        String contactName = cursor.getString(
                cursor.getColumnIndex("contact_name"));

        // Maps the string flag to the numeric type the dialog checks. For example, block_type "1"
        // gives 1, shown as a call, and "2" or any other value gives 2, shown as an SMS.
        BlockRecord record = new BlockRecord(
                number, isCallType ? 1 : 2, timeStamp);
        record.setId(id);
        record.setSmsText(smsText);
        record.setContactName(contactName);

        String formattedNumber = PhoneNumbers.formatNumber(number);
        // Only the exact name "Unknown" with a non-empty number takes this branch. A null name
        // goes to the else branch because equals is called on the literal.
        if ("Unknown".equals(contactName) && !number.isEmpty()) {
            // If it's an unknown number, it will show a formatted number
            // as the title and show the
            // message in the subtitle (the message will be empty for
            // calls.)
            historyHolder.title.setText(formattedNumber);
            if (isCallType) {
                historyHolder.subtitle.setText("");
                historyHolder.subtitle.setVisibility(View.GONE);
            } else {
                historyHolder.subtitle.setText(smsText);
                historyHolder.subtitle.setVisibility(View.VISIBLE);
            }
        } else {
            // If there is a name associated, or if there is no number,
            // we set the title to the name and set the subtitle
            // to the number for calls and to the message for texts.
            historyHolder.title.setText(contactName);
            if (isCallType) {
                // A named call with no number hides the subtitle instead of showing a blank line.
                if (number.isEmpty()) {
                    historyHolder.subtitle.setText("");
                    historyHolder.subtitle.setVisibility(View.GONE);
                } else {
                    historyHolder.subtitle.setText(formattedNumber);
                    historyHolder.subtitle.setVisibility(View.VISIBLE);
                }
            } else {
                historyHolder.subtitle.setText(smsText);
                historyHolder.subtitle.setVisibility(View.VISIBLE);
            }
        }

        historyHolder.timeText.setText(timeStr);

        // Stored last, so a click on a recycled holder opens the row that was just bound, not an
        // earlier one.
        historyHolder.record = record;
    }
}
