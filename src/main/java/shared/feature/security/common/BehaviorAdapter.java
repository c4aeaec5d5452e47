package shared.feature.security.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretro.feature.appadvisor.BehaviorUtils;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.reliancejio.mobilesecurity.R;

import java.util.List;
import java.util.Locale;

/**
 * A row of an app's behaviors, each an icon (with its title when labels are shown), as the app
 * advisor's behavior icon list: a tap selects the behavior (its icon turns to the alternative one)
 * and hands it to the listener. The behaviors' icons and titles are the app advisor's.
 */
public class BehaviorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface BehaviorSelectionListener {
        void onBehaviorSelected(@NonNull PartnerService$GreywareBehavior$Behavior behavior);
    }

    /** A gap after every item but the last (before, in a right-to-left row). */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                if (position != 0) {
                    outRect.right = spacing;
                }
            } else if (position != parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }

    private final Context context;
    private final boolean showLabels;
    private final BehaviorSelectionListener listener;
    private List<PartnerService$GreywareBehavior$Behavior> behaviors;
    private int selectedPosition = 0;

    public BehaviorAdapter(@NonNull Context context, @NonNull List<PartnerService$GreywareBehavior$Behavior> behaviors,
                           boolean showLabels, BehaviorSelectionListener listener) {
        this.context = context;
        this.behaviors = behaviors;
        this.showLabels = showLabels;
        this.listener = listener;
    }

    public void updateBehaviors(@NonNull List<PartnerService$GreywareBehavior$Behavior> behaviors, int selected) {
        this.behaviors = behaviors;
        this.selectedPosition = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return behaviors.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.behavior_icon_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PartnerService$GreywareBehavior$Behavior behavior = behaviors.get(position);
        TextView label = holder.itemView.findViewById(R.id.behavior_label);
        if (showLabels) {
            label.setVisibility(View.VISIBLE);
            label.setText(BehaviorUtils.getBehaviorTitle(context, behavior).toUpperCase(Locale.getDefault()));
        }
        ImageView icon = holder.itemView.findViewById(R.id.behavior_icon);
        icon.setImageResource(position == selectedPosition && listener != null
                ? BehaviorUtils.getBehaviorAltIconRes(behavior) : BehaviorUtils.getBehaviorIconRes(behavior));
        icon.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = clicked;
            notifyItemChanged(previous);
            notifyItemChanged(clicked);
            listener.onBehaviorSelected(behaviors.get(clicked));
        });
    }
}
