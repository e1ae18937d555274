/*
 * Shows a list of ClassResponse items as RecyclerView rows, each with section, start time,
 * subject, duration and a running or offline state. onCreateViewHolder inflates a row and the
 * holder's constructor binds its views. onBindViewHolder then fills those views for each position.
 * Tapping join on a running class posts a ClassEvent for that item on the default EventBus, for
 * whatever subscribes to it; on a class that isn't running it only shows a toast. The adapter
 * keeps the caller's list itself, not a copy.
 */
package com.cyretia.arniko;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnlineClassAdapter extends RecyclerView.Adapter<OnlineClassAdapter.OnlineClassViewHolder> {
    Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must be non-null.
     */
    List<ClassResponse> items;

    public OnlineClassAdapter(Context context, List<ClassResponse> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Both of these overrides defer to the base class, so every row shares one view type and no
     * row has a stable id.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public OnlineClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        return new OnlineClassViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_online_class_item, parent, false));
    }

    /**
     * Turns a 24-hour "HH:mm:ss" string into 12-hour time with a marker, e.g. "14:30:00" becomes
     * "02:30 PM". Input that doesn't match throws ParseException to the caller.
     */
    public String getFormattedTime(String dateString) throws ParseException {
        Date date = new SimpleDateFormat("HH:mm:ss").parse(dateString);
        return new SimpleDateFormat("hh:mm a").format(date);
    }

    @Override
    public void onBindViewHolder(OnlineClassViewHolder holder, int position) {
        final ClassResponse item = items.get(position);

        // Assumes every item has a section; a null section fails here while the row is being
        // bound.
        holder.sectionTv.setText(item.getSection().getName());

        // The IconTextView draws the brace markup as a clock icon, so a duration of 45 shows as a
        // clock, three spaces and "45 Min".
        holder.durationTv.setText("{fa-clock-o}" + "   " + item.getDuration() + " Min");

        // A time that fails to parse is logged and shown as given.
        try {
            holder.startTimeTv.setText(getFormattedTime(item.getFromTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.startTimeTv.setText(item.getFromTime());
        }

        holder.subjectNameTv.setText(item.getName());

        // A new listener is set on every bind, so a recycled holder posts the item now at its
        // position and not the one it showed before.
        holder.joinClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isIsRunning())
                    EventBus.getDefault().post(new ClassEvent(item));
                else
                    Toast.makeText(context, "Please join the class when it's running", Toast.LENGTH_SHORT).show();
            }
        });

        // Both branches set all three views, because a recycled holder would otherwise keep the
        // previous row's running or offline state.
        if(item.isIsRunning()){
            holder.runningIndicatorView.setBackground(context.getResources().getDrawable(R.drawable.class_running_indicator));
            holder.runningTextView.setText("Running");
            holder.joinTV.setText("Join Now");
        }
        else {
            holder.runningIndicatorView.setBackground(context.getResources().getDrawable(R.drawable.class_unavailable_indicator));
            holder.runningTextView.setText("Offline");
            holder.joinTV.setText("Starts soon");
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder's fields are filled by ButterKnife.bind in the constructor.
     */
    static class OnlineClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.running_badge_view)
        View runningBadge;
        @BindView(R.id.running_indicator_view)
        View runningIndicatorView;
        @BindView(R.id.running_text_view)
        TextView runningTextView;
        @BindView(R.id.section_tv)
        TextView sectionTv;
        @BindView(R.id.start_time_tv)
        TextView startTimeTv;
        @BindView(R.id.subject_name_tv)
        TextView subjectNameTv;
        @BindView(R.id.duration_tv)
        IconTextView durationTv;
        @BindView(R.id.join_class_btn)
        View joinClassBtn;
        @BindView(R.id.root)
        View root;
        @BindView(R.id.joinTV)
        TextView joinTV;

        OnlineClassViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            // This replaces the view that bind found under R.id.root with the row's own top-level
            // view.
            this.root = root;
        }
    }
}
