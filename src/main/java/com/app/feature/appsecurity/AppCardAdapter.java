package com.app.feature.appsecurity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.reliancejio.mobilesecurity.R;

/**
 * The apps of one app advisor card: each app's icon and name; a tap hands the app to the listener.
 */
public class AppCardAdapter extends AppCardCursorAdapter {

    public interface AppCardListener {
        void onAppClick(String packageName, String appName, int position);
    }

    private final Context context;
    private final int cardType;
    private final AppCardListener listener;

    public AppCardAdapter(@NonNull Context context, @Nullable Cursor cursor, int cardType, AppCardListener listener) {
        super(cursor);
        this.context = context;
        this.cardType = cardType;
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
        String packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageOrPath"));
        PackageManager pm = context.getPackageManager();
        String appName = packageName;
        ImageView icon = holder.itemView.findViewById(R.id.app_card_icon);
        try {
            appName = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
            icon.setImageDrawable(pm.getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(R.drawable.android_icon);
        }
        ((TextView) holder.itemView.findViewById(R.id.app_card_title)).setText(appName);
        String name = appName;
        holder.itemView.setOnClickListener(v -> listener.onAppClick(packageName, name, holder.getBindingAdapterPosition()));
    }
}
