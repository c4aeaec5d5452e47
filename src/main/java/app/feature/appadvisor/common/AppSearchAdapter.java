package app.feature.appadvisor.common;

import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.feature.appsecurity.AppCardCursorAdapter;
import com.reliancejio.mobilesecurity.R;
import com.squareup.picasso.Picasso;

/**
 * The apps an app search found, each with its icon (loaded by Picasso from an "app-icon" address
 * of its package) and name; a tap hands the app to the listener.
 */
public class AppSearchAdapter extends AppCardCursorAdapter {

    public interface OnAppClickListener {
        void onAppClicked(String appName, String packageName);
    }

    private final Picasso picasso;
    private final OnAppClickListener listener;

    public AppSearchAdapter(@Nullable Cursor cursor, Picasso picasso, OnAppClickListener listener) {
        super(cursor);
        this.picasso = picasso;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_card_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        final String packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageOrPath"));
        final String appName = cursor.getString(cursor.getColumnIndexOrThrow("applicationName"));
        ((TextView) holder.itemView.findViewById(R.id.app_card_title)).setText(appName);
        ImageView icon = holder.itemView.findViewById(R.id.app_card_icon);
        picasso.load(Uri.fromParts("app-icon", packageName, null)).placeholder(R.drawable.android_icon).into(icon);
        holder.itemView.setOnClickListener(v -> listener.onAppClicked(appName, packageName));
    }
}
